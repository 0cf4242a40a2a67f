// Stand-in for the consent manager SDK's OnCloseCallback (outside consent service).
package net.consentmanager.sdk.common.callbacks;

public interface OnCloseCallback {
    void onConsentLayerClosed();
}
