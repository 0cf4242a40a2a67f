package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * Reply of the check whether a Play Games player already has an account (type 1) or not (0).
 */
public class CheckOtherAccountResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int type;

        public int getType() {
            return type;
        }
    }
}
