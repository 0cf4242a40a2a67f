/*
 * Callbacks through which RuntimePermissionChecker reports the outcome of a check.
 */
package com.tencent.tmgp;

public interface RuntimePermissionListener
{
    void onSucceed();

    void onUserDefuse();

    void onUserReuseAndDontRemind();
}
