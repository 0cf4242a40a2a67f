/*
 * Adds a DataBean with one flag, ok, to BaseResponse. getData returns null while data is unset,
 * and isOk is false when ok was never set.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * Reply of the activation code check.
 */
public class ActivationCodeResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private boolean ok;

        public boolean isOk() {
            return ok;
        }
    }
}
