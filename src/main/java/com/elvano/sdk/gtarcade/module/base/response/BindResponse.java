package com.elvano.sdk.gtarcade.module.base.response;

/**
 * Reply of the email bind queries.
 */
public class BindResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private BindInfo data;

    public BindInfo getBindInfo() {
        return data;
    }
}
