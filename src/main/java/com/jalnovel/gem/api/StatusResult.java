/*
 * Holds the outcome of an operation: a code, a success flag, a message, and whether it may be
 * retried or was cancelled. All of these are public mutable fields.
 */
package com.jalnovel.gem.api;

public class StatusResult {

    public int code;
    public boolean success;
    public String message;
    public boolean retryable;
    public boolean cancelled;

    /**
     * Arguments are stored as given with no checks, so code and success are not tied to each
     * other.
     */
    public StatusResult(int err,
                        boolean suc,
                        String msg,
                        boolean canRetry,
                        boolean isCancelled) {
        code = err;
        success = suc;
        message = msg;
        retryable = canRetry;
        cancelled = isCancelled;
    }
}
