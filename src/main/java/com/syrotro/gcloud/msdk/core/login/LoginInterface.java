/*
 * Each login channel implements both calls; login gets the game's method id and sequence id,
 * logout only the sequence id.
 */
package com.syrotro.gcloud.msdk.core.login;

import com.syrotro.gcloud.msdk.api.MSDKBaseParams;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginParams;

/** A login channel plug-in. */
public interface LoginInterface {
    void login(MSDKLoginParams params);

    void logout(MSDKBaseParams params);
}
