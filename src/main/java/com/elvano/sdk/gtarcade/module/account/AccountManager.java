/*
 * Fetches the signed-in account's user name with one POST to the USER_NAME endpoint, then passes
 * the name or an error code to a UserNameCallback. The request carries the stored sessionId and is
 * completed with the stored sessionKey, and the reply is mapped onto UserNameResponse.
 */
package com.elvano.sdk.gtarcade.module.account;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.callback.UserNameCallback;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.ApiUrls;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

/**
 * Queries the current account's user name from the SDK server (userName).
 */
public class AccountManager {
    private static AccountManager sInstance;

    /**
     * The instance is created lazily; synchronized makes concurrent first calls share one
     * instance.
     */
    public static synchronized AccountManager getInstance() {
        if (sInstance == null) {
            sInstance = new AccountManager();
        }
        return sInstance;
    }

    public void queryGTaUserName(Context context, final UserNameCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
        Tools.completeRequest(params, PreferenceTools.getString(context, "sessionKey"));
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.USER_NAME, params,
                new ProgressRequestCallback<UserNameResponse>(context, false) {
                    @Override
                    public void onSuccess(UserNameResponse response) {
                        // The base callback runs before the game's callback.
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            // A successful reply without data still counts as success, with an
                            // empty name.
                            callback.onSuccess(response.data == null ? "" : response.data.username);
                        } else {
                            // A null reply reports code -1 and no message; otherwise the server's
                            // status and description pass through.
                            callback.onFailed(response == null ? -1 : response.getStatus(), response == null ? null : response.getDesc());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        // A transport failure reports the exception's code together with the
                        // message.
                        callback.onFailed(error.getExceptionCode(), msg);
                    }
                });
    }

    /**
     * The reply's shape is a data object that holds username.
     */
    static class UserNameResponse extends BaseResponse {
        private static final long serialVersionUID = 1L;
        Data data;

        static class Data {
            String username;
        }
    }
}
