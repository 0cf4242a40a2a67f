// Stand-in for the consent manager SDK's OnOpenCallback (outside consent service).
package net.consentmanager.sdk.common.callbacks;

public interface OnOpenCallback {
    void onConsentLayerOpened();
}
