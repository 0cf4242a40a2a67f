/*
 * Answers the game's expansion-data queries on an app-bundle install instead of mounting .obb zip
 * files. CheckObbValidU2017 reads the "unity.build-id" metadata, the install-time asset packs and
 * the split APK paths, then records in static fields whether main and patch data exist and where
 * they are. IsUseObb, IsUsePatchObb, GetMainObbPath and GetPatchObbPath only report those fields,
 * so they are meaningful only after that check has run. File lookups for main and patch data both
 * go to the app's bundled AssetManager. SetActivity must be called first, because the check and
 * the asset helpers read the shared static activity.
 */
package com.tencent.tmgp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * APK扩展文件工具类
 */
public class ApkExpansionUtil 
{
    /**
     * Request code that GotoGoogleStore passes to startActivityForResult, so the activity's result
     * handler can tell the return from the store page apart from other results.
     */
    public static int RequestCode = 0x66;

    /**
     * Tag for most log calls here; the path helpers and the build-id check log some lines under a
     * separate fixed tag.
     */
    private static final String TAG = "AabExpansionUtil";

    /**
     * Null until SetActivity runs. CheckObbValidU2017 returns false on null, while the asset
     * helpers catch the resulting exception and report an empty array or a missing file.
     */
    private static Activity sActivity;
    /**
     * Set only by CheckObbValidU2017: true when a split path contains "InstallTimeData1" and the
     * pack manager also reports that pack.
     */
    private static boolean sUseObb = false;
    private static boolean sUsePatchObb = false;
    private static Bundle sSettings = new Bundle();
    private static boolean sIsSettingParsed = false;
    //压缩文件
    private static ZipResourceFile sObbZipResourceFile = null;
    private static ZipResourceFile sPatchZipResourceFile = null;
    /**
     * Path of the split APK chosen as main data, not an .obb file. It stays null until a split
     * matches, and it is reset to null when CheckObbValidU2017 throws.
     */
    private static String sMainObbPath = null;
    private static String sPatchObbPath = null;



    /**
     * Call before any other method here that reads sActivity.
     */
    public static void SetActivity(Activity activity) {
        sActivity = activity;
    }

    //Java初始化Obb
    public static void InitObb() {
        // Only logs a message, so no zip is opened and both ZipResourceFile fields stay null.
        Log.i(TAG, "【AAB 兼容】调用了 InitObb()，AAB 模式下无需挂载 Zip，自动跳过。");
    }
    /**
     * Finds the removable storage volumes and builds the expansion-file path under
     * "<volume>/Android/obb/<package>/". When several volumes are removable, the last one in the
     * list wins. Returns null when none is removable or when any reflective call fails.
     */
    private static String getExtSDCardObbPath(Context context,boolean isMain) {
        StorageManager storageManager = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);

        try {
            // The StorageVolume class and its methods are looked up by name and invoked
            // reflectively, so a missing method throws and lands in the catch, which gives null.
            Class<?> storageVolumeClass = Class
                    .forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod(
                    "getVolumeList");
            Method getPath = storageVolumeClass.getMethod("getPath");
            Method isRemovable = storageVolumeClass.getMethod("isRemovable");

            Object result = getVolumeList.invoke(storageManager);
            final int length = Array.getLength(result);

            String sdCardPath = null;
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);

                Log.i("TalveRix", "getExtendedMemoryPath: " + path);

                boolean removable = (Boolean) isRemovable
                        .invoke(storageVolumeElement);

                if (removable) {
                    Log.i("TalveRix", "getExtSDCardObbPath: " + path);
                    sdCardPath = path;
                }
            }

            if(sdCardPath != null && !sdCardPath.isEmpty()) {
                // The installed version code picks the file name; for example, version 12 gives
                // "main.12.<package>.obb" for the main file.
                String packageName = sActivity.getPackageName();
                PackageInfo info = sActivity.getPackageManager()
                        .getPackageInfo(packageName, 0);
                String fileName = getExpansionAPKFileName(sActivity,isMain,info.versionCode);
                String sdCardObbPath = sdCardPath + "/Android/obb/" + info.packageName + "/" + fileName;
                Log.e("TalveRix", "sdCardObbPath: " + sdCardObbPath);

                return sdCardObbPath;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the path inside the app's own OBB directory. On failure it returns an empty string
     * rather than null, unlike getExtSDCardObbPath.
     */
    private static String getObbPath(boolean isMain)
    {
        String str = "";
        try
        {
            String packageName = sActivity.getPackageName();
            PackageInfo info = sActivity.getPackageManager().getPackageInfo(packageName, 0);
            String fileName = getExpansionAPKFileName(sActivity, isMain, info.versionCode);
            String obbFullPath = sActivity.getObbDir().getPath() + "/" + fileName;
            Log.e("TalveRix", "packageName:" + packageName + "obbPath:" + obbFullPath);
            return obbFullPath;
        }
        catch (Exception e)
        {
            Log.e("TalveRix", "get obb path fail!! ");
            e.printStackTrace();
            return str;
        }
    }

    /**
     * After a match this is a split APK path; otherwise it is null.
     */
    public static String GetMainObbPath() {
        Log.e(TAG, "GetMainObbPath return="+sMainObbPath);
        return sMainObbPath;
    }

    public static String GetPatchObbPath() {
        return sPatchObbPath;
    }

    /**
     * Main and patch lookups query the same bundled assets, so both methods give the same answer
     * for a given name.
     */
    public static boolean IsFileExistInMainObbAssets(String name) {
        return IsAssetExist(name);
    }

    public static boolean IsFileExistInPatchObbAssets(String name) {
        return IsAssetExist(name);
    }

    /**
     * Reads the same assets as ReadFileInPatchObbAssets; a failed read gives the shared empty
     * array, not null.
     */
    public static byte[] ReadFileInMainObbAssets(String name) {
        return ReadAsset(name);
    }

    public static byte[] ReadFileInPatchObbAssets(String name) {
        return ReadAsset(name);
    }

    /**
     * Shared zero-length array returned on every failed read, so callers can test the length
     * instead of checking for null.
     */
    public static byte[] sEmptyBytesArray = new byte[0];

    private static byte[] ReadAsset(String name) {
        // AssetManager paths are relative to the assets root, so "assets/data/a.bin" becomes
        // "data/a.bin"; names without the prefix pass through unchanged.
        if (name.startsWith("assets/")) {
            name = name.substring(7);
        }

        try {
            InputStream is = sActivity.getAssets().open(name);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1, so the result size depends only on the
            // bytes actually read.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            is.close();
            Log.i(TAG, "读取成功:" + name);
            return baos.toByteArray();
        }catch (Exception e) {
            Log.e(TAG, "读取失败:" + name);
            e.printStackTrace();
            return sEmptyBytesArray;
        }
    }

    private static boolean IsAssetExist(String name) {
        if (name.startsWith("assets/")) {
            name = name.substring(7);
        }

        try {
            // A name exists only if open succeeds. Any exception, including one from a null
            // activity, counts as absent.
            InputStream is = sActivity.getAssets().open(name);
            is.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "文件不存在:" + name);
            return false;
        }
    }

    /**
     * The check passes (true) when the build id matches the fixed value, or when main or patch
     * data is found and confirmed. It fails (false) on a null activity, missing pack locations,
     * missing split paths or any exception. The flags and paths are not cleared on entry, so
     * values from an earlier call stay unless they are overwritten or an exception resets them.
     */
    public static boolean CheckObbValidU2017() {
        Log.i(TAG, "================ CheckObbValidU2017 ================");

        try {
            if (sActivity == null) {
                Log.e(TAG, "Activity is null");
                return false;
            }

            // 1. 判断是否需要 OBB (build-id 逻辑)
            final ApplicationInfo ai = sActivity.getPackageManager().getApplicationInfo(sActivity.getPackageName(), PackageManager.GET_META_DATA);
            // Throws if the metadata bundle or the key is absent. The catch below then clears all
            // four fields and returns false.
            String buildId = ai.metaData.get("unity.build-id").toString();
            Log.d("TalveRix", "unity.build-id=" + buildId);

            // When the build id equals this fixed value, no expansion data is used: the check
            // passes with sUseObb false and both paths left as they are.
            if (buildId.equals("AAAAAAAA-BBBB-CCCC-DDDD-EEEEEEEEEEEE")) {
                Log.d("TalveRix", "not use obb");
                sUseObb = false;
                return true;
            }

            // 2. 获取 AAB Pack 信息
            AssetPackManager packManager = AssetPackManagerFactory.getInstance(sActivity);
            // This map is used only for the null test and for logging; the paths come from the
            // split APK list below.
            Map<String, AssetPackLocation> packLocations = packManager.getPackLocations();

            if (packLocations == null) {
                Log.e(TAG, "没有 AssetPack");
                return false;
            }
            Log.i(TAG, "AssetPack数量:" + packLocations.size());

            // 打印所有 Pack 名字用于调试
            for (String name : packLocations.keySet()) {
                Log.i(TAG, "发现Pack:" + name);
            }

            // 直接扫描 Split APK 文件路径
            String[] splits = sActivity.getApplicationInfo().splitSourceDirs;
            if (splits == null) {
                Log.e(TAG, "splitSourceDirs == null");
                return false;
            }

            for (String path : splits) {
                Log.i(TAG, "split apk = " + path);

                //这里 直接赋值为 apk 路径
                // 只要路径里包含 "InstallTimeData1"，我们就认为它是主 OBB
                if (path.contains("InstallTimeData1")) {
                    sMainObbPath = path;
                    sUseObb = true;
                    Log.i(TAG, "main obb -> data1 apk:" + sMainObbPath);
                }

                // 只要路径里包含 "InstallTimeData2"，我们就认为它是补丁 OBB
                if (path.contains("InstallTimeData2")) {
                    sPatchObbPath = path;
                    sUsePatchObb = true;
                    Log.i(TAG, "patch obb -> data2 apk:" + sPatchObbPath);
                }
            }

            // 辅助判断：检查是否存在对应的 Pack (用于日志和兜底)
            AssetPackLocation loc1 = packManager.getPackLocation("InstallTimeData1");
            if (loc1 == null) {
                Log.e(TAG, "InstallTimeData1 不存在");
                sUseObb = false;
            }

            AssetPackLocation loc2 = packManager.getPackLocation("InstallTimeData2");
            if (loc2 == null) {
                Log.e(TAG, "InstallTimeData2 不存在");
                sUsePatchObb = false;
            }

            // Either data set is enough; for example, only InstallTimeData2 present and confirmed
            // gives true with sUseObb false.
            boolean result = (sUseObb || sUsePatchObb);

            Log.i(TAG, "sMainObbPath=" + sMainObbPath);
            Log.i(TAG, "sPatchObbPath=" + sPatchObbPath);
            Log.i(TAG, "result=" + result);
            return result;
        } catch (Exception e) {
            Log.e(TAG, "CheckObb Exception", e);
            sUseObb = false;
            sUsePatchObb = false;
            sMainObbPath = null;
            sPatchObbPath = null;
            return false;
        }
    }
    public static boolean IsUseObb() {
        return sUseObb;
    }

    public static boolean IsUsePatchObb() {
        return sUsePatchObb;
    }

    /**
     * Opens the app's Google Play listing with a VIEW intent. If starting the activity throws, for
     * example when no app can handle the link, a short toast is shown instead.
     */
    public static void GotoGoogleStore(Activity activity)
    {
        try {
	        String uri = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
	        Log.i("TalveRix", uri);
	        Uri mUri = Uri.parse(uri);
	        Intent _intent = new Intent("android.intent.action.VIEW", mUri);
	        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        activity.startActivityForResult(_intent, RequestCode);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.msgbox_msg_no_go, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Get the name of the APK expansion file
     * @param c the context
     * @param mainFile true for main file, false for patch file
     * @param versionCode the versionCode of the file
     */
    public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
        // For example, the main file, version 7, package "a.b" gives "main.7.a.b.obb"; the patch
        // file gives "patch.7.a.b.obb".
        return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
    }
}
