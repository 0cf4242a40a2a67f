package com.galratix.games.android.sdk.basement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galratix.games.android.auth.DmmGamesAndroidAuthError;
import com.galratix.games.android.maintenance.DmmGamesMaintenance;
import com.galratix.games.android.sdk.basement.error.DmmGamesErrorCode;
import com.galratix.games.android.sdk.basement.error.DmmGamesStoreSdkInitializeErrorCode;
import com.galratix.games.android.util.view.SimpleAlertDialog;
import com.galratix.games.api.opensocial.DmmGamesMakeRequestApi;
import com.galratix.games.api.store.MaintenanceInfoModel.Maintenance;

/**
 * The SDK's login screen: the splash, the maintenance check, the login through the SDK's login
 * method, then the user check. The result goes back to the game that started it; an error is
 * shown and then returned as RESULT_CANCELED with its number under "errorCode".
 */
public abstract class DmmGamesSdkBasementMainActivity extends Activity {

    protected static final int REQUEST_CODE_AUTH = 1;
    protected static final int REQUEST_CODE_PROFILE_REGISTER = 2;

    protected abstract DmmGamesSdkBasement getSdkInstance();

    protected abstract String getSdkVersion();

    protected abstract boolean isSdkInstantiation();

    protected abstract void authResultCallbackHandler(int resultCode, Intent returnedIntent);

    protected abstract void profileRegisterCallbackHandler(int resultCode, Intent returnedIntent);

    protected abstract void onUserCheckSucceed();

    protected abstract Context getMainActivityContext();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isSdkInstantiation()) {
            showError(DmmGamesStoreSdkInitializeErrorCode.SDK_NOT_CREATED);
            return;
        }
        setSplashLogo();
        if (savedInstanceState != null) {
            // recreated while the login runs: its result comes back to onActivityResult
            return;
        }
        DmmGamesMaintenance.getInstance().showMaintenanceDialogIfNeeded(this, new DmmGamesMaintenance.MaintenanceCallback() {
            @Override
            public void onSucceed(boolean showedDialog, Maintenance maintenance) {
                if (maintenance != null) {
                    returnError(DmmGamesStoreSdkInitializeErrorCode.MAINTENANCE, null);
                } else {
                    runOnUiThread(() -> startConfigurationGetApi());
                }
            }

            @Override
            public void onFailed() {
                // an unknown maintenance state does not keep the user from logging in
                runOnUiThread(() -> startConfigurationGetApi());
            }
        }, getSdkInstance().getSettings().isSkipMaintenanceApi());
    }

    /**
     * Starts the login of the SDK's login method for the game's app id.
     */
    protected void startConfigurationGetApi() {
        Bundle params = new Bundle();
        params.putString("appId", getSdkInstance().getSettings().getAppId());
        Intent intent = getSdkInstance().getIntentHelper().getAuthStartIntent(getMainActivityContext(), params, false);
        startActivityForResult(intent, REQUEST_CODE_AUTH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AUTH) {
            authResultCallbackHandler(resultCode, data);
        } else if (requestCode == REQUEST_CODE_PROFILE_REGISTER) {
            profileRegisterCallbackHandler(resultCode, data);
        }
    }

    protected void setSplashLogo() {
        setContentView(R.layout.activity_logo);
        ((TextView) findViewById(R.id.splash_sdk_version)).setText(getSdkVersion());
    }

    /**
     * The user check: the logged-in user's id is the games id.
     */
    protected void startUserCheckApi() {
        DmmGamesSdkBasement sdk = getSdkInstance();
        sdk.setGamesId(sdk.getUniqueId());
        onUserCheckSucceed();
    }

    protected void returnToPreviousScreen() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A login that ended without ids; the error may be null when the login method gives none.
     */
    protected void showError(DmmGamesAndroidAuthError error) {
        DmmGamesErrorCode code = DmmGamesStoreSdkInitializeErrorCode.LOGIN_CANCEL;
        String message = error == null ? null : error.getMessage();
        showError(code, String.valueOf(code.getErrorCode()), null, null, message, null);
    }

    protected void showError(DmmGamesErrorCode errorCode) {
        showError(errorCode, String.valueOf(errorCode.getErrorCode()), null, null, null, null);
    }

    /**
     * Shows the error (from any thread); its button returns the error to the game. The title and
     * message default to the error title and the error's text with its label.
     */
    protected void showError(final DmmGamesErrorCode errorCode, String errorLabel, Integer status, String title,
                             String message, final DmmGamesMakeRequestApi.Response.Model makeRequestResponseModel) {
        new SimpleAlertDialog(title != null ? title : getString(R.string.error_dialog_title),
                message != null ? message : errorCode.getErrorString(this) + errorLabel,
                getString(R.string.error_dialog_button_label),
                () -> returnError(errorCode, makeRequestResponseModel), null, null).show(this);
    }

    private void returnError(DmmGamesErrorCode errorCode, DmmGamesMakeRequestApi.Response.Model makeRequestResponseModel) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("errorCode", errorCode.getErrorCode());
        if (makeRequestResponseModel != null) {
            returnIntent.putExtra("makeRequestResponseModel", makeRequestResponseModel);
        }
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
}
