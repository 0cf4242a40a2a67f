// Stand-in for the consent manager SDK's OnNotOpenedCallback (outside consent service).
package net.consentmanager.sdk.common.callbacks;

public interface OnNotOpenedCallback {
    void onConsentLayerNotOpened();
}
