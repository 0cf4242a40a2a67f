/*
 * Numeric result codes of tasks and uploads. Callers store getKey(), so each key, not the ordinal,
 * is the value other code compares. SUCCESS is 0, and failures count up from 1.
 */
package com.belmeno.tgpatask.transceivertool.constant;

public enum ErrorCode {
    SUCCESS(0),
    ERROR_DATA_INIT_INVALID(1),
    ERROR_PARAM_TASK_INVALID(2),
    ERROR_DATA_DNS_PARSE(3),
    ERROR_HTTP_RESP_NULL(4),
    ERROR_TASK_FAIL_UNKNOWN(5),
    NO_CALLBACK(6),
    ERROR_PRIVATE_FILE(7),
    ERROR_CONFIG_FUNC_CLOSE(8),
    ERROR_SYSTEM_FILELIST_EMPTY(9),
    ERROR_SYSTEM_FILE_SIZE(10),
    ERROR_SYSTEM_COMPRESS(11),
    ERROR_SYSTEM_IO(12),
    ERROR_SYSTEM_NO_FILE(13);

    private final int key;

    ErrorCode(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
