package com.tencent.tmgp;

/**
 * End of the start-up notice and permission flow of PermissionChecker.
 */
public interface PermissionListener {
    void onComplete();
}
