package com.belmeno.tgpatask.transceivertool.constant;

/**
 * End state of a command task; REDO asks the host to run the task again. A task that has not
 * ended keeps status 0.
 */
public enum TaskStatus {
    DONE(1),
    FAILED(2),
    REDO(3);

    private final int key;

    TaskStatus(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
