package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * A reply of the SDK server: status (0 = success), desc, and the payload under "data" in the
 * subclasses.
 */
public class BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int status = -1;
    private String desc;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{status=" + status + ", desc=" + desc + "}";
    }
}
