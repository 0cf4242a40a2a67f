/*
 * Carries the result of an account withdraw flow to the app's listener. The flow registers a
 * listener with InactivateAccountObserver.observe, and the first notify call after that hands it
 * success, a failure or a cancel reason. Session cancel reasons are first mapped onto withdraw
 * cancel reasons.
 */
package com.galratix.android.lib.auth

import com.galratix.android.lib.auth.listener.SessionEventCancelReason
import com.galratix.android.lib.auth.model.InactivateError

public enum class InactivateCancelReason {
    USER_OPERATION, NO_USER_ID, NO_ACCESS_TOKEN
}

internal fun SessionEventCancelReason.toInactivateCancelReason(): InactivateCancelReason = when (this) {
    SessionEventCancelReason.NO_USER_ID -> InactivateCancelReason.NO_USER_ID
    SessionEventCancelReason.NO_ACCESS_TOKEN -> InactivateCancelReason.NO_ACCESS_TOKEN
}

public interface InactivateAccountListener {
    public fun onSuccess()

    public fun onFailure(error: InactivateError)

    public fun onCancel(reason: InactivateCancelReason)
}

/**
 * Holds the listener of the running withdraw flow; each result is delivered once.
 */
internal object InactivateAccountObserver {
    private var listener: InactivateAccountListener? = null

    val hasObserver: Boolean
        get() = listener != null

    fun observe(listener: InactivateAccountListener) {
        this.listener = listener
    }

    fun notifySuccess() {
        take()?.onSuccess()
    }

    fun notifyFailure(error: InactivateError) {
        take()?.onFailure(error)
    }

    fun notifyCancel(reason: InactivateCancelReason) {
        take()?.onCancel(reason)
    }

    /**
     * Returns the listener and clears it in one step, so a second notify before the next observe
     * reaches nobody and the listener is not held after its result.
     */
    private fun take(): InactivateAccountListener? = listener.also { listener = null }
}
