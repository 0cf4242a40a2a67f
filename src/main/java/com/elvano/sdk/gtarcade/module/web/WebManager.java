/*
 * Starts WebActivity on the personal centre URL and keeps the LogoutCallback in the singleton.
 * MyCenterModel reads it through getLogoutCallback when the page logs out.
 */
package com.elvano.sdk.gtarcade.module.web;

import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.gtarcade.WebActivity;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.exit.LogoutCallback;

/**
 * Opens the personal centre page; a logout made there is told to its LogoutCallback.
 */
public class WebManager {
    private static WebManager sInstance;
    private LogoutCallback mLogoutCallback;

    public static synchronized WebManager getInstance() {
        if (sInstance == null) {
            sInstance = new WebManager();
        }
        return sInstance;
    }

    public void myCenter(Context context, String url, LogoutCallback callback) {
        // Each call replaces the stored callback, so only the latest myCenter caller is told of a
        // logout.
        mLogoutCallback = callback;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("model", Constants.WEB_MY_CENTER_MODEL);
        intent.putExtra("url", url);
        intent.putExtra("web_is_title", true);
        // setFlags replaces any earlier flags with NEW_TASK, which lets a context that is not an
        // Activity start the page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public LogoutCallback getLogoutCallback() {
        return mLogoutCallback;
    }
}
