/*
 * Wraps VK ID for the SDK. init sets up VKID once with the application context, and login launches
 * VK authorization on the main thread, with results delivered through a VKAuthCallback. Both steps
 * are skipped when Tools.isShowVKLogin is false. login uses VKID.instance, which init sets up, so
 * init must run first.
 */
package com.elvano.sdk.gtarcade.common.oauth.vk

import android.app.Activity
import android.content.Context
import com.vk.id.VKID
import com.vk.id.auth.VKIDAuthParams
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback
import com.elvano.sdk.gtarcade.common.util.Tools
import com.elvano.sdk.gtarcade.module.base.GtaLog
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object VKManager {
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Guards against initialising VKID twice; once true, later init calls only log.
     */
    private var inited = false

    @JvmStatic
    fun init(context: Context) {
        GtaLog.i("VKManager.init")
        if (!inited && Tools.isShowVKLogin(context)){
            // Using applicationContext keeps VKID from holding the Activity passed in.
            VKID.init(context.applicationContext)
            VKID.setLogsEnabled(true)
            inited = true
        }else{
            GtaLog.i("inited:$inited,isShowVKLogin:${Tools.isShowVKLogin(context)}")
        }
    }

    @JvmStatic
    fun login(activity: Activity, callback: LoginThirdCallback) {
        GtaLog.i("VKManager.login")
        activityRef = WeakReference(activity)
        if (Tools.isShowVKLogin(activity)){
            // A new main-thread scope is created on each call; the outcome arrives later through
            // VKAuthCallback, not from this method.
            val mainScope = CoroutineScope(Dispatchers.Main)
            mainScope.launch{
                // vk id authorize config
                val authConfig = VKIDAuthParams.Builder().apply {
                    // Requests the phone and email scopes from the VK account.
                    scopes = setOf("phone", "email")
                }.build()
                VKID.instance.authorize(callback = VKAuthCallback(callback), authParams = authConfig)
            }
        }else{
            GtaLog.i("VKManager.login not show")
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
    fun logout(){
    }
}
