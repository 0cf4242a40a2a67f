/*
 * Runs the link-id login screen. It takes the game server URL from its launching intent and lets
 * the base activity drive authentication and the user check. It then posts the games id to that
 * URL and returns the server's reply to the caller. The auth callback stores the returned ids on
 * the SDK singleton before the user check starts. onUserCheckSucceed sends the request on the SDK
 * executor and waits on a second task; success finishes with RESULT_OK and the reply, while
 * failures show a dialog offering retry or cancel.
 */
package com.galratix.games.android.sdk.link.id;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galratix.games.android.auth.DmmGamesAndroidAuthData;
import com.galratix.games.android.auth.DmmGamesAndroidAuthError;
import com.galratix.games.android.auth.DmmGamesAndroidAuthFailedException;
import com.galratix.games.android.auth.DmmGamesAndroidAuthIntentHelper;
import com.galratix.games.android.sdk.basement.DmmGamesSdkBasement;
import com.galratix.games.android.sdk.basement.DmmGamesSdkBasementMainActivity;
import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeErrorCode;
import com.galratix.games.android.sdk.link.id.error.CheckGamesIdErrorCode;
import com.galratix.games.android.util.view.SimpleAlertDialog;
import com.galratix.games.api.opensocial.DmmGamesMakeRequestApi;
import com.galratix.games.log.usage.ErrorKind;
import com.galratix.games.log.usage.UsageLogSender;

import java.util.concurrent.Future;

public class DmmGamesLinkIdSdkMainActivity extends DmmGamesSdkBasementMainActivity {

    /**
     * Set in onCreate from the "gameServerUrl" extra that DmmGamesLinkIdSdk.login puts on the
     * intent; null if the extra is absent.
     */
    private String gameServerUrl = null;
    /**
     * Set by the background task in onUserCheckSucceed and read by returnToPreviousScreen; null
     * until a reply has been parsed.
     */
    private DmmGamesMakeRequestApi.Response.Model makeRequestResponseModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameServerUrl = getIntent().getStringExtra("gameServerUrl");
    }

    @Override
    protected DmmGamesSdkBasement getSdkInstance() {
        return DmmGamesLinkIdSdk.getInstance();
    }

    @Override
    protected String getSdkVersion() {
        return DmmGamesLinkIdSdk.getSdkVersion();
    }

    @Override
    protected boolean isSdkInstantiation() {
        return DmmGamesLinkIdSdk.getInstance() != null;
    }

    @Override
    protected void startConfigurationGetApi() {
        super.startConfigurationGetApi();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The splash logo is set before the base restore runs, and only when the singleton and its
        // settings both exist.
        DmmGamesLinkIdSdk sdkInstance = DmmGamesLinkIdSdk.getInstance();
        if (sdkInstance != null && sdkInstance.getSettings() != null) {
            setSplashLogo();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void authResultCallbackHandler(int resultCode, Intent returnedIntent) {
        DmmGamesAndroidAuthIntentHelper authIntentHelper = getSdkInstance().getIntentHelper();
        // A non-OK result becomes an error through the auth helper's checkError and is shown; no
        // ids are stored.
        if (resultCode != RESULT_OK) {
            showError(authIntentHelper.checkError(this, resultCode, returnedIntent));
        } else {
            try {
                // If this throws DmmGamesAndroidAuthFailedException, no ids are stored, the user
                // check does not start and the failure is shown, then returned.
                DmmGamesAndroidAuthData auth = authIntentHelper.handleActivityResult(this, resultCode, returnedIntent);

                // The ids go onto the SDK, and the unique id also onto DmmGamesMakeRequestApi, and
                // the login-success event is logged, all before startUserCheckApi runs.
                DmmGamesLinkIdSdk linkIdSdk = DmmGamesLinkIdSdk.getInstance();
                linkIdSdk.setUniqueId(auth.getUniqueId());
                linkIdSdk.setOpenId(auth.getOpenId());
                linkIdSdk.setAccessToken(auth.getAccessToken());
                DmmGamesMakeRequestApi.setUniqueId(auth.getUniqueId());
                linkIdSdk.setSecureId(auth.getSecureId());
                UsageLogSender.sendLoginSuccessEvent(auth.getAuthType());

                startUserCheckApi();

            } catch (DmmGamesAndroidAuthFailedException e) {
                e.printStackTrace();
                showError(new DmmGamesAndroidAuthError(e.getMessage()));
            }
        }
    }

    @Override
    protected void profileRegisterCallbackHandler(int resultCode, Intent returnedIntent) {
        // A failed or cancelled profile registration is logged and shown as
        // PROFILE_REGISTER_CANCEL; on success the user check runs again from the start.
        if (resultCode != RESULT_OK) {
            UsageLogSender.sendError(ErrorKind.INITIALIZE,
                    DmmGamesStoreSdkInitializeErrorCode.PROFILE_REGISTER_CANCEL.getErrorCode());
            showError(DmmGamesStoreSdkInitializeErrorCode.PROFILE_REGISTER_CANCEL);
        } else {
            startUserCheckApi();
        }
    }

    @Override
    protected void onUserCheckSucceed() {
        final DmmGamesLinkIdSdk sdk = DmmGamesLinkIdSdk.getInstance();
        DmmGamesMakeRequestApi.Builder builder = new DmmGamesMakeRequestApi.Builder();
        builder.setUrl(gameServerUrl);
        // The games id is sent as the POST field user_id; the request itself runs on the SDK
        // executor and yields a Future.
        builder.addPostData("user_id", sdk.getGamesId());

        final Future<DmmGamesMakeRequestApi.Response> future = builder.build().execute(sdk.getExecutor());
        // A second task on the same executor blocks on that Future, so the UI thread never waits.
        // The checks run in order, and the first failure logs, shows its error and returns without
        // finishing.
        sdk.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {

                    DmmGamesMakeRequestApi.Response response = future.get();
                    if (response.getNetworkError() != null) {
                        CheckGamesIdErrorCode errorCode = CheckGamesIdErrorCode.MAKE_REQUEST_NETWORK_ERROR;
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, errorCode.getErrorCode());
                        showError(errorCode);
                        return;
                    }
                    // Integer division keeps only the status class: 200 and 204 give 2 and pass,
                    // while 302 gives 3 and 503 gives 5 and fail. The label joins the error code
                    // and the status, so a 503 ends in _503.
                    if ((response.getHttpStatus() / 100) != 2) {
                        CheckGamesIdErrorCode errorCode = CheckGamesIdErrorCode.MAKE_REQUEST_HTTP_ERROR;
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, errorCode.getErrorCode(),
                                response.getHttpStatus(), response.getRawBody());
                        showError(errorCode, errorCode.getErrorCode() + "_" + response.getHttpStatus(),
                                response.getHttpStatus());
                        return;
                    }

                    // A transport success can still carry no model, which counts as a game-server
                    // network error. It can also carry a model whose own status code is outside
                    // 2xx, which counts as a game-server error and passes the model to the dialog.
                    makeRequestResponseModel = response.get();

                    if (makeRequestResponseModel == null) {
                        CheckGamesIdErrorCode errorCode = CheckGamesIdErrorCode.GAME_SERVER_NETWORK_ERROR;
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, errorCode.getErrorCode());
                        showError(errorCode);
                        return;
                    }
                    if ((makeRequestResponseModel.getStatusCode() / 100) != 2) {
                        CheckGamesIdErrorCode errorCode = CheckGamesIdErrorCode.GAME_SERVER_ERROR;
                        UsageLogSender.sendError(ErrorKind.INITIALIZE, errorCode.getErrorCode(),
                                makeRequestResponseModel.getStatusCode(), makeRequestResponseModel.getBody());
                        showError(errorCode, errorCode.getErrorCode() + "_" + makeRequestResponseModel.getStatusCode(),
                                makeRequestResponseModel.getStatusCode(), makeRequestResponseModel);
                        return;
                    }

                } catch (Throwable e) {
                    // Any Throwable while waiting or checking, including an interrupted or failed
                    // Future, is reported as MAKE_REQUEST_NETWORK_ERROR.
                    e.printStackTrace();
                    CheckGamesIdErrorCode errorCode = CheckGamesIdErrorCode.MAKE_REQUEST_NETWORK_ERROR;
                    UsageLogSender.sendError(ErrorKind.INITIALIZE, errorCode.getErrorCode());
                    showError(errorCode);
                    return;
                }
                // Reached only when every check passed; finishing is posted to the UI thread.
                runOnUiThread(() -> returnToPreviousScreen());
            }
        });
    }

    @Override
    protected void returnToPreviousScreen() {
        Intent returnIntent = new Intent();
        // The caller reads the reply from the "makeRequestResponseModel" extra of the RESULT_OK
        // intent.
        returnIntent.putExtra("makeRequestResponseModel", makeRequestResponseModel);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void showError(final CheckGamesIdErrorCode errorCode) {
        String message = "";
        // The message is the error's text immediately followed by its code, with no separator.
        message += errorCode.getErrorString(this);
        message += errorCode.getErrorCode();

        // Cancel finishes with RESULT_CANCELED and the code under "errorCode". Retry calls
        // onUserCheckSucceed again, which resends only the game-server request without repeating
        // login or the user check.
        SimpleAlertDialog dialog = new SimpleAlertDialog(getString(R.string.error_dialog_title), message,
                getString(R.string.error_dialog_button_cancel_label), () -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("errorCode", errorCode.getErrorCode());
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }, getString(com.galratix.games.android.sdk.basement.R.string.error_dialog_button_retry_label),
                () -> onUserCheckSucceed());

        dialog.show(this);
    }

    protected void showError(final CheckGamesIdErrorCode errorCode, final String errorLabel, final Integer status) {
        // Both overloads hand the label, status and optional model to the base class's
        // six-argument showError and fill the remaining arguments with null.
        showError(errorCode, errorLabel, status, null, null, null);
    }

    protected void showError(final CheckGamesIdErrorCode errorCode, final String errorLabel,
                             final Integer status, final DmmGamesMakeRequestApi.Response.Model makeRequestResponseModel) {
        showError(errorCode, errorLabel, status, null, null, makeRequestResponseModel);
    }

    @Override
    protected Context getMainActivityContext() {
        return this;
    }
}
