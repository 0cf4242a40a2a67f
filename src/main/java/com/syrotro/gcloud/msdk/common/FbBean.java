package com.syrotro.gcloud.msdk.common;

/** The platform's Facebook check reply: {code}, 1 when a Facebook account is linked. */
public class FbBean {
    private int code;

    public int getCode() { return code; }
}
