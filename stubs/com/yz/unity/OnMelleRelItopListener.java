// Stand-in for the platform sign-in SDK's reply listener (see YzSDK).
package com.yz.unity;

public interface OnMelleRelItopListener {
    void onMellerelItop(String method, String action, String response);
}
