/*
 * Adds a DataBean with the uuid and childrenAccount of the bound account to BaseResponse. getData
 * returns null while data is unset. DataBean is Serializable, so the whole reply, payload
 * included, can go through Java serialization.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * Reply of binding a guest to an existing account.
 */
public class BindOldAccountResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String uuid;
        private String childrenAccount;

        public String getUuid() {
            return uuid;
        }

        public String getChildrenAccount() {
            return childrenAccount;
        }
    }
}
