// Stand-in for the consent manager SDK's OnErrorCallback (outside consent service).
package net.consentmanager.sdk.common.callbacks;

import net.consentmanager.sdk.common.CmpError;

public interface OnErrorCallback {
    void onErrorOccurred(CmpError error, String message);
}
