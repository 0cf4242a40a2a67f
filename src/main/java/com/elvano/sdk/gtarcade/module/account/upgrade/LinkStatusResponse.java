/*
 * Adds a LinkStatus payload under data to BaseResponse; getLinkStatus returns it, null while data
 * is unset.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

/**
 * Reply of getAllUserType.
 */
public class LinkStatusResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private LinkStatus data;

    public LinkStatus getLinkStatus() {
        return data;
    }
}
