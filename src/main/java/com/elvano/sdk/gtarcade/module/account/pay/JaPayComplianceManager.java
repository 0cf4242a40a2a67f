/*
 * Gates a purchase behind the Japanese limit check and reports the outcome through one
 * ComplianceCallback. jaPayCompliance stores the callback and amount in the shared singleton. It
 * then answers at once, opens the birthday screen, or goes straight to checkPayAmount. While the
 * screen is open, the caller gets no answer until putDateRequest completes or settingFailed is
 * called, so jaPayCompliance must run first to set mCallback and mAmount. A successful birthday
 * post saves the accepted flag, so later calls skip the screen and only post the amount.
 */
package com.elvano.sdk.gtarcade.module.account.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.ApiUrls;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;

/**
 * Japanese purchase limits: when the server switch jpRechargeLimit is on, the player's birthday
 * is asked (JaDateBirthModel) until the server has accepted it, then each amount is checked with it.
 */
public class JaPayComplianceManager {
    /**
     * Preference file holding the saved birthday parts and the accepted flag; that flag alone
     * decides whether jaPayCompliance opens the birthday screen.
     */
    private static final String FILE = "gta_ja_data";
    private static JaPayComplianceManager sInstance;
    /**
     * Caller waiting for the current result. Each jaPayCompliance call replaces it, so a purchase
     * started before the previous one is answered receives all later replies; only settingFailed
     * sets it to null.
     */
    private ComplianceCallback mCallback;
    /**
     * Amount text of the latest jaPayCompliance call, sent unchanged as the amount parameter by
     * checkPayAmount.
     */
    private String mAmount;

    public static synchronized JaPayComplianceManager getInstance() {
        if (sInstance == null) {
            sInstance = new JaPayComplianceManager();
        }
        return sInstance;
    }

    public void jaPayCompliance(Context context, ComplianceCallback callback, String amount) {
        mCallback = callback;
        mAmount = amount;
        if (!Tools.isOpenCountryPayCompliance()) {
            // With the country switch off, the callback is answered at once with code 0 and no
            // request is made.
            callback.onSuccess(0, "no limit");
        } else if (!PreferenceTools.getBoolean(context, FILE, "gta_ja_birthday_accepted")) {
            // Birthday not yet accepted: only the screen is opened here, and the callback stays
            // pending until the birthday flow ends.
            Intent intent = new Intent(context, SdkActivity.class);
            intent.putExtra("model", "com.elvano.sdk.gtarcade.module.account.pay.JaDateBirthModel");
            // CLEAR_TOP drops the activities above an SdkActivity already in the task instead of
            // stacking another one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            checkPayAmount(context);
        }
    }

    /**
     * Sends the chosen birthday; on success it is kept and the amount checked.
     */
    public void putDateRequest(final Context context, final int year, final int month, final int day, long birthMillis) {
        RequestParams params = sessionParams(context);
        // Parts are joined without zero padding, e.g. 2001, 3, 7 gives 2001-3-7.
        params.addBodyParameter("birthday", year + "-" + month + "-" + day);
        // Milliseconds become whole seconds by integer division, e.g. 986601600500 gives
        // 986601600.
        params.addBodyParameter("birthday_ts", String.valueOf(birthMillis / 1000));
        // completeRequest runs only after every body parameter is added, here and in
        // checkPayAmount.
        Tools.completeRequest(params);
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.COMMIT_DATE, params,
                new ProgressRequestCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        super.onSuccess(response);
                        if (response != null && response.isSuccess()) {
                            // The date parts and the flag are written before the screen closes and
                            // the check starts, so any later jaPayCompliance skips the screen;
                            // only the flag is read in this class.
                            PreferenceTools.createSaveInt(context, FILE, "gta_ja_saved_year", year);
                            PreferenceTools.createSaveInt(context, FILE, "gta_ja_saved_month", month);
                            PreferenceTools.createSaveInt(context, FILE, "gta_ja_saved_day", day);
                            PreferenceTools.createSaveBoolean(context, FILE, "gta_ja_birthday_accepted", true);
                            if (context instanceof Activity) {
                                // a normal close of the birthday screen, not a failed setting
                                Constants.JA_DATE_BIRTH_EXIT = 1;
                                ((Activity) context).finish();
                            }
                            // The check uses mAmount from the jaPayCompliance call that opened the
                            // screen.
                            checkPayAmount(context);
                        } else {
                            // A null or unsuccessful reply counts as a failed setting; nothing is
                            // saved, so the next purchase opens the screen again.
                            settingFailed();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        settingFailed();
                    }
                });
    }

    /**
     * Answers the pending caller once with -1 and clears it; a repeated call, or one with no
     * caller, does nothing, and later check replies then find no caller.
     */
    public void settingFailed() {
        if (mCallback != null) {
            mCallback.onFailed(-1, "birthday not set");
            mCallback = null;
        }
    }

    /**
     * The reply goes to mCallback, which is not cleared here, so it stays set until the next
     * jaPayCompliance or settingFailed.
     */
    private void checkPayAmount(Context context) {
        RequestParams params = sessionParams(context);
        params.addBodyParameter("amount", mAmount);
        Tools.completeRequest(params);
        new GtarcadeHttp().sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.PAY_DETECTION, params,
                new ProgressRequestCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        super.onSuccess(response);
                        if (mCallback == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            mCallback.onSuccess(0, response.getDesc());
                        } else {
                            // A null reply fails with -1 and a null message; otherwise the
                            // server's status and desc are passed on.
                            mCallback.onFailed(response == null ? -1 : response.getStatus(), response == null ? null : response.getDesc());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        if (mCallback != null) {
                            // Transport errors report the exception's own code with the message
                            // from the HTTP layer.
                            mCallback.onFailed(error.getExceptionCode(), msg);
                        }
                    }
                });
    }

    /**
     * Each request starts from the sessionId in the default preferences, read at the moment of the
     * call.
     */
    private static RequestParams sessionParams(Context context) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
        return params;
    }
}
