/*
 * Runs the launch screen: on each resume it makes sure storage write permission is granted, then
 * checks the expansion file and only then opens the game activity. A helper object and a passed
 * flag hold the permission state, and the helper's success callback sets the flag and runs the
 * file check. Later resumes then skip straight to that check. A failed check shows a dialog that
 * leads to the store, and a download result in onActivityResult either starts the game or exits
 * the process.
 */
package com.tencent.tmgp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talverix.apkexpansion.SampleDownloaderActivity;
import com.talverix.utility.PermissionListener;
import com.talverix.utility.PermissionUtil;

public class TalveRixLauncherActivity extends Activity {
    /**
     * Created lazily in checkPermission and dropped once the check passes; permission results are
     * forwarded to it only while it is non-null.
     */
    private PermissionUtil mPermissionUtil = null;
    private boolean mPermissionCheckPassed = false;
    public static final String FROM_LAUNCHER = "from_launcher";
    public static String[] sNeedPermissionList = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy; the failure
     * dialog uses it as its context.
     */
    public static TalveRixLauncherActivity CurrentActivity = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ApkExpansionUtil.SetActivity(this);

        CurrentActivity = this;

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // 检查权限，检查通过后，检查obb是否存在且可用
        checkPermission();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        CurrentActivity = null;
    }

    private void checkPermission() {
        if (!mPermissionCheckPassed)
        {
            if(mPermissionUtil == null) {
                mPermissionUtil = new PermissionUtil(this, new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        // Guard so that repeated success callbacks run checkObb only once; setting
                        // the flag also makes later resumes skip the helper.
                        if(!mPermissionCheckPassed) { // 避免重复
                            mPermissionCheckPassed = true;
                            mPermissionUtil = null;
                            Log.i("TalveRix", "PermissionCheckPassed!!!");
                            checkObb();
                        }
                    }

                    @Override
                    public void onUserCancel() {
                        // Cancelling closes the launcher instead of going on to the file check.
                        finish();
                    }

                    @Override
                    public void onUserReuseAndDontRemind() {

                    }

                    @Override
                    public void onGotoSetting() {

                    }

                    @Override
                    public void onUserRefuse() {

                    }
                }, sNeedPermissionList, true, null, PermissionUtil.REMIND_LEVEL.ShowAll);
            }

            // Runs on each resume until the check passes, reusing the same helper.
            mPermissionUtil.CheckPermission();
        }
        else
        {
            checkObb();
        }
    }

    private void checkObb() {
        if (ApkExpansionUtil.CheckObbValidU2017()) {
            Log.i("TalveRix", "OBB Check succeed.");
            launchUnityActivity();
        } else {
            Log.e("TalveRix", "OBB Check fail!!!");
            showObbFailTogoStore();
        }
    }

    private void showObbFailTogoStore() {
        TalveRixUtility.ShowMessageBox(com.talverix.apkexpansion.R.string.msgbox_title_tips, com.talverix.apkexpansion.R.string.text_obb_missing_goto_store, com.talverix.apkexpansion.R.string.msgbox_button_confirm, CurrentActivity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApkExpansionUtil.GotoGoogleStore(CurrentActivity);
            }
        }, 0, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the check has passed the helper is null, so any later results stop here.
        if(mPermissionUtil != null) {
            mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SampleDownloaderActivity.RequestCode) {
            // A missing intent counts as failure, and on failure nothing further happens, so the
            // launcher stays open.
            Boolean succeed = data != null && data.getBooleanExtra("Succeed", false);
            Log.i("TalveRix", "Obb file donwload result: " + succeed);
            if (succeed)
            {
                // A successful download that comes with the close-app result code ends both the
                // activity and the whole process instead of starting the game.
                if(resultCode == SampleDownloaderActivity.ResultCodeCloseApp) {
                    Log.e("TalveRix", "onActivityResult: finish activity!!!");
                    finish();
                    System.exit(0);
                }
                else {
                    launchUnityActivity();
                }
            }
        }
    }

    private void showDownloadObbFail() {

    }

    private void showObbCheckFail() {

    }

    private void launchUnityActivity() {
        // The game activity is found by name in the app package, e.g. package a.b gives
        // a.b.TalveRixPlayerActivity.
        String activityClassName = getApplicationContext().getPackageName() + ".TalveRixPlayerActivity";
        Class<?> cls = null;
        try {
            cls = Class.forName(activityClassName);
        } catch (ClassNotFoundException e) {
            // If the class is missing, cls stays null and the Intent below is built with no target
            // class.
            e.printStackTrace();
        }

        Intent it = new Intent(getApplicationContext(), cls);

        // 启动时带有数据的，把数据和启动标识转交给游戏Activity
        if(getIntent() != null && getIntent().getDataString() != null) {
            // The launch URI is passed on only when there is one, along with ACTION_VIEW and
            // FROM_LAUNCHER set to true.
            it.setData(Uri.parse(getIntent().getDataString()));

            it.putExtra(FROM_LAUNCHER, true);
            it.setAction(Intent.ACTION_VIEW);

        }

        // The launcher finishes before the game starts, so it does not stay on the back stack.
        finish();
        startActivity(it);
    }
}
