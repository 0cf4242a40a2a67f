/*
 * Classifies each requested permission as allowed, refused (the system would show a rationale) or
 * never-show (neither granted nor explainable), then maps the whole set to one listener callback.
 * Check issues a request only when some permission is in the never-show state;
 * OnRequestPermissionsResult classifies again and reports. The permission list and the state map
 * are shared instance fields, so Check must run before OnRequestPermissionsResult or
 * MakeResultStr.
 */
package com.tencent.tmgp;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

public class RuntimePermissionChecker
{
    private Activity mActivity = null;
    private String mUserData = null;
    private String[] mPermissionList = null;
    private RuntimePermissionListener mListener =null;

    /**
     * Cleared and refilled on every updatePermissionType call.
     */
    private HashMap<String, PERMISSION_STYLE> mPermissionStatesDic = new HashMap<String, RuntimePermissionChecker.PERMISSION_STYLE>();

    public void Check(@NonNull final Activity context, @NonNull final String[] permissions, final String userData, final RuntimePermissionListener listener)
    {
        mActivity = context;
        mUserData = userData;
        mListener = listener;

        mPermissionList = permissions;

        updatePermissionType();

        // Never-show takes priority over refused, which takes priority over success. A permission
        // not yet requested has no rationale, so it counts as never-show and triggers the request
        // with code 101. If the only ungranted permissions are refused ones, the listener gets
        // onUserDefuse without any request.
        if (hasNeverShow())
        {
            if(permissions != null && permissions.length > 0) {
                ActivityCompat.requestPermissions(mActivity, permissions, 101);
            }
        }
        else if (hasRefuse())
        {
            if(mListener != null) {
                mListener.onUserDefuse();
            }
        }
        else
        {
            if(mListener != null) {
                mListener.onSucceed();
            }
        }
    }



    /**
     * Same priority as Check, but a never-show state now maps to onUserReuseAndDontRemind and
     * nothing is requested again; requestCode is not checked.
     */
    public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        updatePermissionType();

        if (hasNeverShow())
        {
            if(mListener != null) {
                mListener.onUserReuseAndDontRemind();
            }
        }
        else if (hasRefuse())
        {
            if(mListener != null) {
                mListener.onUserDefuse();
            }
        }
        else
        {
            if(mListener != null) {
                mListener.onSucceed();
            }
        }
    }

    /**
     * Produces "code:userData:perm1;perm2;", for example "0:tag:a;b;". A null userData leaves the
     * middle field empty.
     */
    public String MakeResultStr(@NonNull final String resultCode)
    {
        StringBuilder result = new StringBuilder();
        result.append(resultCode);
        result.append(':');

        if(mUserData != null)
        {
            result.append(mUserData);
        }

        result.append(':');
        for(String perm:mPermissionList)
        {
            result.append(perm);
            result.append(';');
        }

        return result.toString();
    }

    private void updatePermissionType()
    {
        mPermissionStatesDic.clear();
        for(String perm:mPermissionList)
        {
            if (ContextCompat.checkSelfPermission(mActivity, perm) == PackageManager.PERMISSION_GRANTED)
            {
                mPermissionStatesDic.put(perm, PERMISSION_STYLE.ALLOW);
            }
            else if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, perm))
            {
                mPermissionStatesDic.put(perm, PERMISSION_STYLE.REFUSE);
            }
            else
            {
                mPermissionStatesDic.put(perm, PERMISSION_STYLE.NERVER_SHOW);
            }
        }
    }

    private boolean hasNeverShow()
    {
        Boolean hasNeverShow = false;

        for(String perm:mPermissionList)
        {
            if(mPermissionStatesDic.get(perm) == PERMISSION_STYLE.NERVER_SHOW)
            {
                hasNeverShow = true;
            }
        }

        return hasNeverShow;
    }

    private boolean hasRefuse()
    {
        Boolean hasRefuse = false;
        for(String perm:mPermissionList)
        {
            if(mPermissionStatesDic.get(perm) == PERMISSION_STYLE.REFUSE)
            {
                hasRefuse = true;
            }
        }

        return hasRefuse;
    }

    /**
     * Uses a temporary instance with no listener; the result is true only when every listed
     * permission is granted.
     */
    public static boolean isPermissionsGranted(@NonNull final Activity context, @NonNull final String[] permissions)
    {
        RuntimePermissionChecker checker = new RuntimePermissionChecker();
        checker.mActivity = context;
        checker.mPermissionList = permissions;
        checker.updatePermissionType();
        if(checker.hasNeverShow())
        {
            return false;
        }

        if(checker.hasRefuse())
        {
            return false;
        }

        return true;
    }

    private enum PERMISSION_STYLE
    {
        ALLOW,
        REFUSE,
        NERVER_SHOW
    }
}
