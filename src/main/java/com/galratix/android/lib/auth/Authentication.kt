/*
 * Public auth types and listener, plus internal helpers for the screen flow. AuthActivityObserver
 * keeps at most one listener, and each notify call hands the result to it and clears it. A caller
 * registers with observe before the flow starts. Once any result or cancel arrives, later
 * notifications reach nobody until observe is called again.
 */
package com.galratix.android.lib.auth

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import com.galratix.android.lib.auth.listener.TokenEventCancelReason
import com.galratix.android.lib.auth.model.HttpError
import com.galratix.android.lib.auth.service.ConfigService
import java.io.Serializable

public enum class AuthenticationType {
    REGISTER, LOGIN
}

public data class AuthenticationRequest(
    public val isGeneral: Boolean,
    public val authenticationType: AuthenticationType,
) : Serializable

public interface AuthenticationListener {
    public fun onSuccess(accessToken: String)

    public fun onFailure(error: HttpError)

    public fun onCancel(reason: TokenEventCancelReason)
}

/**
 * Holds the listener of the running auth screen flow; each result is delivered once.
 */
internal object AuthActivityObserver {
    private var listener: AuthenticationListener? = null

    fun hasObserver(): Boolean = listener != null

    /**
     * Replaces any earlier listener without notifying it.
     */
    fun observe(listener: AuthenticationListener) {
        this.listener = listener
    }

    /** The screen went away without a result: the flow ends as cancelled by the user. */
    fun cancel() {
        notifyCancel(cancelReason = TokenEventCancelReason.USER_OPERATION)
    }

    fun notifySuccess(accessToken: String) {
        take()?.onSuccess(accessToken)
    }

    fun notifyFailure(error: HttpError) {
        take()?.onFailure(error)
    }

    fun notifyCancel(cancelReason: TokenEventCancelReason) {
        take()?.onCancel(cancelReason)
    }

    /**
     * Returns the current listener and sets the field to null, so only the first notify after
     * observe reaches it.
     */
    private fun take(): AuthenticationListener? = listener.also { listener = null }
}

/**
 * Masks uiMode to its night bits: a night-mode uiMode of 0x21 masked by 0x30 gives 0x20, which
 * equals UI_MODE_NIGHT_YES.
 */
internal fun isNightMode(context: Context): Boolean =
    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * The authorize page of the login or register screen on the OAuth server.
 */
internal fun generateUrl(type: AuthenticationType, isGeneral: Boolean, isNightMode: Boolean): String {
    val config = ConfigService.getConfig()
    // The builder encodes each query value; e.g. LOGIN, general true and light mode add
    // screen=login, general=true and dark=false.
    return Uri.parse(config.serverUrl + "/oauth/authorize").buildUpon()
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("client_id", config.clientId)
        .appendQueryParameter("redirect_uri", config.redirectUri)
        .appendQueryParameter("screen", type.name.lowercase())
        .appendQueryParameter("general", isGeneral.toString())
        .appendQueryParameter("dark", isNightMode.toString())
        .build().toString()
}
