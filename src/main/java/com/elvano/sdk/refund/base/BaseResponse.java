package com.elvano.sdk.refund.base;

/**
 * The code and message that every refund server answer carries; code 1 is success.
 */
public class BaseResponse {

    private int code;
    private String message;

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
