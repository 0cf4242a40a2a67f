package com.elvano.android.framework.exception;

/**
 * A failed request: the HTTP status (or -1) and a message. A transport failure keeps its cause's
 * class name in the message (e.g. "java.net.SocketTimeoutException: ...").
 */
public class HttpException extends Exception {
    private int exceptionCode = -1;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.toString(), cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
