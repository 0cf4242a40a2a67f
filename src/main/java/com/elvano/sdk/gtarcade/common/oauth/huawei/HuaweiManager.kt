/*
 * Handles Huawei account sign-in for the SDK as a singleton. Login first tries a silent sign-in.
 * If the HMS task fails with an ApiException, it starts the interactive sign-in screen, and the
 * host Activity must pass that screen's result back through onActivityResult. Both routes end in
 * dealWithResultOfSignIn, which turns the account into a HuaweiUser and hands it to the stored
 * callback. Logout and cancelAuthorization reuse the auth service that login creates, so they do
 * nothing before such a login.
 */
package com.elvano.sdk.gtarcade.common.oauth.huawei

import android.app.Activity
import android.content.Intent
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils
import com.elvano.sdk.gtarcade.common.util.Tools
import com.elvano.sdk.gtarcade.module.base.GtaLog
import java.lang.ref.WeakReference
import org.json.JSONObject

object HuaweiManager {
    private lateinit var mAuthParam: AccountAuthParams
    private var mAuthService: AccountAuthService? = null
    /**
     * Held weakly so this singleton does not keep the caller's Activity alive; getActivity returns
     * null once the Activity has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Set by login, so every path that calls onSuccess or onFilure must run after login.
     */
    private lateinit var mCallback: LoginThirdCallback

    /**
     * Must match the request code the host forwards to onActivityResult; results with any other
     * code are ignored.
     */
    private const val REQUEST_CODE_SIGN_IN = 1000
    /**
     * Set by login and not cleared here; onActivityResult ignores sign-in results until login has
     * run at least once.
     */
    private var isLoginCalled = false
    /**
     * a silent Sign in request.
     */
    private fun silentSignInByHwId(activity: Activity) {
        // setAuthorizationCode makes the returned account carry the authorization code that
        // dealWithResultOfSignIn puts into the token.
        mAuthParam = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams()
        mAuthService = AccountAuthManager.getService(activity, mAuthParam)
        mAuthService?.let {
            val task = it.silentSignIn()
            task.addOnSuccessListener { authAccount ->
                // The sign-in is successful, and the user's ID information and authorization code are obtained.
                dealWithResultOfSignIn(authAccount!!)
            }.addOnFailureListener { e ->
                if (e is ApiException) {
                    // Silent sign-in is not possible, fall back to the interactive sign-in screen
                    val signInIntent = it.signInIntent
                    signInIntent.putExtra("intent.extra.isfullscreen", true)
                    // If the weakly held Activity is gone, the ?. skips the launch, and neither
                    // callback method is called.
                    getActivity()?.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN)
                } else {
                    // Failures that are not ApiException get no interactive fallback, so the login
                    // ends here and is reported to analytics at three levels.
                    mCallback.onFilure("silent login failed")
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败","4")
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败","4.3", "silent login failed")
                    GtaAnalysisUtils.getInstance().reportThird("HuaweiLoginFailed", "Huawei登录失败","4.3.5", "silent login failed")
                }
            }
        }
    }

    /**
     * for callback of getSignInIntent
     */
    private fun dealWithResultOfSignIn(authAccount: AuthAccount) {
        GtaLog.i("display name:${authAccount.displayName}")
        GtaLog.i("openid:${authAccount.openId}")
        GtaLog.i("unionid:${authAccount.unionId}")
        val oAuthUser = HuaweiUser()
        oAuthUser.showName = authAccount.displayName
        // userId takes the openId; the unionId is only logged.
        oAuthUser.userId = authAccount.openId
        oAuthUser.setType(10)
        // Ensure that a JSONObject is created with the necessary data.
        val jsonObject = JSONObject()
        // The token is a JSON string with one key, e.g. {"code":"<authorizationCode>"}, so whoever
        // reads it must parse it.
        jsonObject.put("code", authAccount.authorizationCode)
        oAuthUser.token = jsonObject.toString()
        mCallback.onSuccess(oAuthUser)
    }

    @JvmStatic
    fun login(activity: Activity, callback: LoginThirdCallback) {
        GtaLog.i("HuaweiManager.login")
        isLoginCalled = true
        activityRef = WeakReference(activity)
        mCallback = callback

        if (Tools.isShowHuaweiLogin()) {
            //a silent sign in
            silentSignInByHwId(activity)
        } else {
            GtaLog.i("HuaweiManager.login not show")
        }
    }

    private fun getActivity(): Activity? {
        return activityRef?.get()
    }

    private fun clearActivity() {
        activityRef?.clear()
        activityRef = null
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Tools.isShowHuaweiLogin()) {
            // Both checks are needed: other request codes belong to the host, and mCallback is
            // only set once login has run.
            if (requestCode == REQUEST_CODE_SIGN_IN && isLoginCalled) {
                GtaLog.i("onActivitResult of sigInInIntent, request code: $REQUEST_CODE_SIGN_IN")
                val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
                if (authAccountTask.isSuccessful) {
                    //The sign in is successful, and the authenticatio code of user information is obtained.
                    val authAccount = authAccountTask.result
                    dealWithResultOfSignIn(authAccount!!)
                } else {
                    // The status code goes only to the log and analytics; the callback receives
                    // the text Tools.getString returns for gta_login_failed.
                    val statusCode = (authAccountTask.exception as ApiException).statusCode
                    GtaLog.e("sign in failed : $statusCode")
                    mCallback.onFilure(Tools.getString(getActivity(), "gta_login_failed"))
                    GtaAnalysisUtils.getInstance().reportFirst("LoginFailed", "登录失败","4")
                    GtaAnalysisUtils.getInstance().reportSecond("NormalLoginFailed", "普通登录失败","4.3", "$statusCode")
                    GtaAnalysisUtils.getInstance().reportThird("HuaweiLoginFailed", "Huawei登录失败","4.3.15", "$statusCode")
                }
            }
        }
    }

    @JvmStatic
    fun logout(){
        if (Tools.isShowHuaweiLogin()){
            // signOut completes asynchronously, and its outcome is only logged, so callers get no
            // signal of success or failure.
            mAuthService?.let { authService ->
                val task = authService.signOut()
                task.addOnSuccessListener {
                    GtaLog.i("signOut Success")
                }.addOnFailureListener {
                    GtaLog.i("signOut fail")
                }
            }
        }
    }

    @JvmStatic
    fun cancelAuthorization(){
        if (Tools.isShowHuaweiLogin()){
            mAuthService?.let {
                // Like logout, this uses the service built during login, and its result is only
                // logged.
                val task = it.cancelAuthorization()
                task.addOnSuccessListener {
                    GtaLog.i("cancelAuthorization success")
                }.addOnFailureListener { e->
                    GtaLog.i("cancelAuthorization failure: ${e.javaClass.simpleName}")
                }
            }
        }
    }
}
