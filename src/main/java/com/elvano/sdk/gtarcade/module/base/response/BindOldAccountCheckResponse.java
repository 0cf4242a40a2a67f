/*
 * Adds a DataBean holding one checkToken String to BaseResponse. getData returns null while data
 * is unset. DataBean is Serializable, so the reply serializes together with its payload.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * Reply of the check before binding to an existing account.
 */
public class BindOldAccountCheckResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String checkToken;

        public String getCheckToken() {
            return checkToken;
        }
    }
}
