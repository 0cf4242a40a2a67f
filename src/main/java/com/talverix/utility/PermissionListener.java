/*
 * Outcomes of PermissionUtil's permission dialogs, each reported through one method that carries
 * no data.
 */
package com.talverix.utility;

/**
 * Results of PermissionUtil's dialogs.
 */
public interface PermissionListener {
    void onSucceed();

    void onUserCancel();

    void onUserReuseAndDontRemind();

    void onGotoSetting();

    void onUserRefuse();
}
