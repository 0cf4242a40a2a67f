/*
 * Runs the login-bind screen: the layout collects account, password, code and captcha key, and
 * submit sends them to LoginManager.loginBindRequest with a shared error listener. When the
 * account field loses focus holding text, the server is asked whether the account exists, and a
 * missing account is marked on the layout. Error codes 15 and 17 lead to a captcha: the GT widget
 * when the session asks for it, otherwise the layout's image captcha. A passed GT captcha is
 * verified on the server, and the login is retried with the verify token through the same error
 * listener, so a further captcha demand repeats the cycle.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.text.TextUtils;

import com.geetest.captcha.GTCaptcha4Client;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.CenterScrollViewLayout;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.OnLoseFocusListener;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.gtarcade.module.login.view.GtarcadeLoginBindLayout;
import com.elvano.sdk.gtarcade.module.register.AccountStatus;
import com.elvano.sdk.gtarcade.module.register.CaptchaManager;
import com.elvano.sdk.gtarcade.module.register.CaptchaResponse;
import com.elvano.sdk.gtarcade.module.register.RegisterManager;

import org.json.JSONObject;

public class GtarcadeLoginBindModel extends BaseModel {

    protected GtarcadeLoginBindLayout mLayout;
    private GTCaptcha4Client gtCaptcha4Client;
    /**
     * isSelfSingleLogin and goToPage come from intent extras; they are protected so subclasses can
     * read them, and the flag is passed on to the login retried after a captcha.
     */
    protected boolean isSelfSingleLogin;
    protected String goToPage;
    private boolean showClose;
    //刷新验证码的key
    private String mCaptchaKey = "";
    /**
     * Counts failed GT captcha answers; set to 0 on construction and again when the widget is
     * cancelled after too many failures.
     */
    private int failedSum;


    public GtarcadeLoginBindModel(final SdkActivity sdkActivity, Intent intent) {
        this.mSdkActivity = sdkActivity;
        // Cleared on construction; getBackModel sets it to 1 when the user leaves by back.
        Constants.GTARCADE_LOGIN_BIND_MODEL_EXIT = 0;

        failedSum = 0;

        // 界面
        mLayout = new GtarcadeLoginBindLayout(sdkActivity);
        mSdkActivity.setContentView(mLayout);

        mLayout.setOnLoseFocus(onLoseFocus);

        mLayout.getTitle().setIsCallBack(true);
        // 检查逻辑
        showClose = intent.getBooleanExtra("show_close", false);
        // The intent must not be null; missing extras default to false, or to null for go_to_page.
        goToPage = intent.getStringExtra("go_to_page");
        isSelfSingleLogin = intent.getBooleanExtra("is_self_single_login", false);
        mLayout.setOnLoginListener(mLoginListener);
    }


    private OnLoseFocusListener onLoseFocus = new OnLoseFocusListener() {
        @Override
        public void loseFocus(String newValue) {
            // Only a non-empty value triggers the remote check, and only an account reported as
            // not existing marks the error; an existing account leaves the view unchanged.
            if (!TextUtils.isEmpty(newValue)) {
                //查询账号是否存在
                RegisterManager.getInstance().checkAccount(mSdkActivity, newValue, false, new OnRequestListener<AccountStatus>() {
                    @Override
                    public void onSuccess(AccountStatus data) {
                        if (!data.isExist()) {
                            mLayout.setAccountErrorView(mSdkActivity, true, -1630922);
                        }
                    }
                });
            } else {
                GtaLog.debugLog("输入账号为空");
            }
        }
    };

    private CenterScrollViewLayout.onLoginListener mLoginListener = new CenterScrollViewLayout.onLoginListener() {
        @Override
        public void onClick(String account, String password, String code, String captchaKey) {
            // An empty key keeps the previous mCaptchaKey, so a later image captcha refresh still
            // has a key; submit still receives the key exactly as passed, even when it is empty.
            if (!TextUtils.isEmpty(captchaKey)) {
                mCaptchaKey = captchaKey;
            }
            //调用登录接口
            submit(account, password, code, captchaKey);
        }
    };

    /**
     * Protected so a subclass can send the same fields to another request; the shared error
     * listener drives the captcha and field error handling.
     */
    protected void submit(String account, String password, String code, String captchaKey) {
        LoginManager.getInstance().loginBindRequest(mSdkActivity, account, password, code, captchaKey, mLoginErrorListener);
    }

    protected onLoginErrorListener mLoginErrorListener = new onLoginErrorListener() {
        @Override
        public void onError(SessionResponse data, int code, String msg, String account, String password) {
            // Codes 15 and 17 return at once, so the refresh at the end is skipped; every other
            // code, including 201 and 203 after their field is marked, reaches setRefresh.
            switch (code) {
                case 15:
                case 17: {
                    // The GT widget is used only when the session's captcha type is exactly "GT";
                    // a null data or session leads to the image captcha, and its toast is shown
                    // only when data is present.
                    if (data != null && data.getSession() != null && "GT".equals(data.getSession().getCaptchaType())) {
                        verifyWithCaptcha(account, password);
                        mLayout.setCaptchaVisibility(false);
                    } else {
                        GtaAnalysisUtils.getInstance().reportThird("GtaLgCaptchaUZ", "登录调用图形验证码", "2.4.2");
                        mLayout.showCaptcha(mCaptchaKey);
                        if (data != null) {
                            ToastUtils.show(mSdkActivity, data.getDesc());
                        }
                    }
                }
                return;
                case 201:
                    mLayout.setAccountErrorView(mSdkActivity, true, -1630922);
                    break;
                case 203:
                    mLayout.setPasswordErrorView(mSdkActivity, true, -1630922);
                    break;
                default:
                    break;
            }
            mLayout.setRefresh();
        }
    };

    /**
     * 极验验证码
     */
    private void verifyWithCaptcha(final String name, final String password) {
        GtaAnalysisUtils.getInstance().reportThird("GtaLgCaptchaGT", "登录调用极验验证码", "2.3.9");
        // A new client is built on each call and kept in gtCaptcha4Client, which the failure limit
        // cancels and onDestroy destroys.
        gtCaptcha4Client = GTCaptcha4Client.getClient(mSdkActivity).init("YOUR_GEETEST_CAPTCHA_ID")
                .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean status, String response) {
                        GtaLog.i("GTa登录, 极验 onSuccess: status(用户答案验证是否正确) : " + status + " , response : " + response);
                        // status is the widget's verdict on the user's answer; only a correct
                        // answer goes on to server verification.
                        if (status) {//验证成功

                            try {
                                // For an offline result the captcha id is added to the JSON before
                                // it is sent; a parse failure is logged and the response is sent
                                // unchanged.
                                JSONObject obj = new JSONObject(response);
                                if (obj.has("isOffline") && obj.getBoolean("isOffline")) {
                                    obj.put("captcha_id", "YOUR_GEETEST_CAPTCHA_ID");
                                    response = obj.toString();
                                }
                            } catch (Exception e) {
                                GtaLog.i("GTa注册, 极验 onSuccess, 返回 response 解析异常");
                            }

                            GtaAnalysisUtils.getInstance().reportThird("GtaLgCaptchaGTSuccess", "登录极验验证成功", "2.4.0");
                            CaptchaManager.getInstance().captchaVerify(mSdkActivity, response, new OnRequestListener<CaptchaResponse>() {
                                @Override
                                public void onSuccess(CaptchaResponse captchaResponse) {
                                    // Retries through loginRequest, not loginBindRequest, with the
                                    // verify token in place of the code and key, and with the same
                                    // error listener.
                                    LoginManager.getInstance().loginRequest(mSdkActivity,
                                            name,
                                            password,
                                            null,
                                            null,
                                            captchaResponse.getData().getVerifyToken(),
                                            isSelfSingleLogin,
                                            mLoginErrorListener);
                                }

                                @Override
                                public void onFailed(int errorCode) {
                                    // A failed server verification runs only the base handling;
                                    // the layout is not refreshed here.
                                    super.onFailed(errorCode);
                                }
                            });
                        } else {//验证失败
                            GtaAnalysisUtils.getInstance().reportThird("GtaLgCaptchaGTFailed", "登录极验验证失败", "2.4.1");
                            failedSum++;
                            GtaLog.i("GTa注册, 极验失败次数 : " + failedSum);
                            // The widget is cancelled at the fifth failed answer and the counter
                            // restarts from 0. For example, failures 1 to 4 are only logged, and
                            // the fifth shows the too-many-attempts toast.
                            if (failedSum > 4 && gtCaptcha4Client != null) {
                                gtCaptcha4Client.cancel();
                                failedSum = 0;
                                ToastUtils.show(mSdkActivity, Tools.getString(mSdkActivity, "gta_too_many_attempts"));
                            }
                        }
                    }
                }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String argError) {
                        GtaLog.i("GTa登录, 极验 onFailure: error : " + argError);
                    }
                }).addOnWebViewShowListener(new GTCaptcha4Client.OnWebViewShowListener() {
                    @Override
                    public void onWebViewShow() {
                        GtaLog.i("GTa登录, 极验 onWebViewShow");
                    }
                }).verifyWithCaptcha();
    }

    @Override
    protected String getBackModel() {
        //设置关闭登录-绑定手机界面标志位
        Constants.GTARCADE_LOGIN_BIND_MODEL_EXIT = 1;
        // Returns an empty string when no go_to_page extra was given, otherwise that page name, as
        // the model to go back to.
        if (TextUtils.isEmpty(goToPage)) {
            return "";
        } else {
            return goToPage;
        }
    }

    @Override
    public void onDestroy() {
        // The captcha client exists only if verifyWithCaptcha ran; it is released after the base
        // teardown.
        super.onDestroy();
        if (gtCaptcha4Client != null) {
            gtCaptcha4Client.destroy();
        }
    }
}
