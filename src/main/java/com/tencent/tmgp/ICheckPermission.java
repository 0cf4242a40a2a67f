package com.tencent.tmgp;

/**
 * An activity that can run a runtime permission check for the game; TalveRixUtility casts the
 * current activity to it.
 */
public interface ICheckPermission {
    void CheckRuntimePermission(String[] permissions, String[] rationales, String message, int requestCode);
}
