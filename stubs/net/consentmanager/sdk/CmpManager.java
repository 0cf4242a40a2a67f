// Stand-in for the consent manager SDK (outside consent service): records its set-up and the
// callbacks it is given. No layer shows; nothing is consented unless a test grants purposes and
// vendors and calls a recorded callback.
package net.consentmanager.sdk;

import android.content.Context;

import net.consentmanager.sdk.common.callbacks.OnButtonClickedCallback;
import net.consentmanager.sdk.common.callbacks.OnCloseCallback;
import net.consentmanager.sdk.common.callbacks.OnErrorCallback;
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback;
import net.consentmanager.sdk.common.callbacks.OnOpenCallback;
import net.consentmanager.sdk.consentlayer.model.CmpConfig;

import java.util.HashSet;
import java.util.Set;

public class CmpManager {
    public static CmpManager last;
    public static final Set<String> grantedPurposes = new HashSet<>();
    public static final Set<String> grantedVendors = new HashSet<>();

    public final CmpConfig config;
    public final OnOpenCallback onOpen;
    public final OnCloseCallback onClose;
    public final OnNotOpenedCallback onNotOpened;
    public final OnErrorCallback onError;
    public final OnButtonClickedCallback onButtonClicked;
    public boolean initialized;

    private CmpManager(CmpConfig config, OnOpenCallback onOpen, OnCloseCallback onClose, OnNotOpenedCallback onNotOpened,
                       OnErrorCallback onError, OnButtonClickedCallback onButtonClicked) {
        this.config = config;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onNotOpened = onNotOpened;
        this.onError = onError;
        this.onButtonClicked = onButtonClicked;
    }

    public static CmpManager createInstance(Context context, CmpConfig config, OnOpenCallback onOpen, OnCloseCallback onClose,
                                            OnNotOpenedCallback onNotOpened, OnErrorCallback onError,
                                            OnButtonClickedCallback onButtonClicked) {
        last = new CmpManager(config, onOpen, onClose, onNotOpened, onError, onButtonClicked);
        return last;
    }

    /**
     * Ignores both arguments and only sets the flag, so no consent is fetched and no callback
     * runs; the real SDK checks stored consent at this point and may open its layer.
     */
    public void initialize(Context context, Object options) { initialized = true; }
    public boolean hasPurposeConsent(String id) { return grantedPurposes.contains(id); }
    public boolean hasVendorConsent(String id) { return grantedVendors.contains(id); }
}
