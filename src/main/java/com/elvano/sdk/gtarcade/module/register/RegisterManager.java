/*
 * Sends registration requests to the SDK server and opens the register screen. checkAccount and
 * both registrations post form params through GtarcadeHttp with a ProgressRequestCallback and
 * report to an OnRequestListener. They report success only for a non-null reply whose isSuccess is
 * true. Otherwise they call onFailed with the reply's status and desc, with -1 and null when there
 * is no reply, or with the HTTP exception code and message. Both registrations share the private
 * register, differing only in URL, type and password handling.
 */
package com.elvano.sdk.gtarcade.module.register;

import android.content.Context;
import android.content.Intent;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.ApiUrls;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;

import java.util.UUID;

/**
 * Account registration: the name check, the register screen and the guest account (a random
 * name and password registered with the SDK server).
 */
public class RegisterManager {
    private static RegisterManager sInstance;

    /**
     * A lazily built, synchronized singleton; the instance holds no fields.
     */
    public static synchronized RegisterManager getInstance() {
        if (sInstance == null) {
            sInstance = new RegisterManager();
        }
        return sInstance;
    }

    /**
     * The AccountStatus is passed on unchanged, so the caller reads isExist to learn whether the
     * name is taken. showLoading goes straight to ProgressRequestCallback.
     */
    public void checkAccount(Context context, String account, boolean showLoading, final OnRequestListener<AccountStatus> listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", account);
        Tools.completeRequest(params);
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CHECK_ACCOUNT, params,
                new ProgressRequestCallback<AccountStatus>(context, showLoading) {
                    @Override
                    public void onSuccess(AccountStatus response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFailed(response == null ? -1 : response.getStatus(), response == null ? null : response.getDesc());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        listener.onFailed(error.getExceptionCode(), msg);
                    }
                });
    }

    /**
     * Opens the register screen; currentPage is the page to return to.
     */
    public void register(Context context, String currentPage) {
        // go_to_page is read by RegisterModelNew's constructor and returned as its back model.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.gtarcade.module.register.RegisterModelNew");
        intent.putExtra("go_to_page", currentPage);
        // CLEAR_TOP closes the activities above an existing SdkActivity in the task instead of
        // stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Registers a guest (random name and password) and hands it back with the server's uuid.
     */
    public void registerGuestAccount(Context context, boolean showBack, final OnRequestListener<User> listener) {
        // A UUID without dashes has 32 hex characters. The name is guest plus characters 0 to 11
        // and the password is characters 12 to 23, so the two never share characters.
        String random = UUID.randomUUID().toString().replace("-", "");
        // Type "0" sends the generated password as it is, without MD5.
        register(context, ApiUrls.REGISTER, "guest" + random.substring(0, 12), random.substring(12, 24), "0", listener);
    }

    /**
     * Registers a GTA account (email and password, sent as its MD5) and hands it back.
     */
    public void registerAccount(Context context, String email, String password, final OnRequestListener<User> listener) {
        // Type "1" makes register send the MD5 of the password, while the listener still receives
        // the raw password in User.
        register(context, ApiUrls.GTA_REGISTER, email, password, "1", listener);
    }

    private void register(Context context, String url, final String username, final String password, String type, final OnRequestListener<User> listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        // Only type "1" is hashed; any other type sends the password unchanged.
        params.addBodyParameter("password", "1".equals(type) ? CryptUtils.getMD5(password) : password);
        params.addBodyParameter("type", type);
        Tools.completeRequest(params);
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, url, params,
                new ProgressRequestCallback<AccountStatus>(context) {
                    @Override
                    public void onSuccess(AccountStatus response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            // The User is built from this call's arguments, not from the reply,
                            // and it carries the unhashed password.
                            listener.onSuccess(new User(username, password));
                        } else {
                            listener.onFailed(response == null ? -1 : response.getStatus(), response == null ? null : response.getDesc());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        listener.onFailed(error.getExceptionCode(), msg);
                    }
                });
    }
}
