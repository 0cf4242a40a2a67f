package com.mellerel.framework;

import org.json.JSONObject;

/** The answer of an asynchronous MelleRelHttpApi request, on the sending thread. */
public interface IHttpRequestJsonCallBack {
    void onSuccess(JSONObject result);

    void onFailure(String error);
}
