/*
 * Adds a DataBean payload to BaseResponse: bound account, upgrade token, uuid and childrenAccount,
 * all read-only Strings. getData returns null while data is unset.
 */
package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * Reply of a guest upgrade.
 */
public class AccountUpgradeResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable itself, because serializing the reply also serializes this field and would fail
     * otherwise.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String bindAccount;
        private String upgradeToken;
        private String uuid;
        private String childrenAccount;

        public String getBindAccount() {
            return bindAccount;
        }

        public String getUpgradeToken() {
            return upgradeToken;
        }

        public String getUuid() {
            return uuid;
        }

        public String getChildrenAccount() {
            return childrenAccount;
        }
    }
}
