package com.elvano.sdk.gtarcade.module.register;

import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

/**
 * Reply of checkAccount: whether the account name is taken (data.exist = 1).
 */
public class AccountStatus extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private Data data;

    public boolean isExist() {
        return data != null && data.exist == 1;
    }

    static class Data {
        int exist;
    }
}
