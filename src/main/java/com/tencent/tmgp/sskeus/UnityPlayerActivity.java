/*
 * Adds nothing of its own and only inherits from UnityPlayerNativeActivity.
 */
package com.tencent.tmgp.sskeus;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
