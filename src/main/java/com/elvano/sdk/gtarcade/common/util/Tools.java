/*
 * Static helpers the SDK shares for resource and manifest lookups, Gson parsing, request signing,
 * device identifiers, guest-account storage, input checks that show toasts, and deciding which
 * login buttons to show. Request helpers add app_id, a timestamp and a language to a
 * RequestParams, then call getSign last, so the MD5 covers every body parameter added before it.
 * Several static fields (device id, channel id, the cached ids) are filled on the first call that
 * has a usable Context and are then reused for the rest of the process. Login and upgrade button
 * lists both come from the underscore-separated order string in SdkConfig, with "0_2_5" as the
 * fallback. Building the login list also resets and then sets the Google, Facebook and Twitter
 * visibility flags on the shared GameConfig.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.vk.id.internal.auth.AuthActivity;
import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.view.InputLayout;
import com.elvano.sdk.gtarcade.common.view.InputLayoutNew;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.BaseResponse;
import com.elvano.sdk.gtarcade.module.base.response.CountryResponse;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Every field and method is static, so each cached value is shared by the whole process. The
 * fields are plain statics, read and written with no locking.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public final class Tools {

    /**
     * "0_0_0" marks the device id as not yet built. getDeviceId rebuilds it while it still holds
     * this value or is empty, and hands it back unchanged when called with a null Context.
     */
    private static String mDeviceId = "0_0_0";

    /**
     * 隐藏虚拟按键
     */
    public static void hideSystemUI(Activity activity){
        // Hides both the status bar and the navigation bar. IMMERSIVE_STICKY lets a swipe show the
        // bars for a moment before they hide again, and the LAYOUT_* flags lay the content out as
        // if the bars were absent, so it does not resize when they appear.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 打开浏览器
     *
     * @param context 上下文
     * @param url     链接地址
     */
    public static void openUrlInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app can handle ACTION_VIEW for this Uri.
        // Checking first means startActivity is never called without a handler, which would throw
        // ActivityNotFoundException, and the case is logged instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            GtaLog.e("Browser is not found");
        }
    }

    public static void hideKeyboard(Activity activity) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. Passing the decor view's
        // window token hides the keyboard whichever view in the window has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 根据资源名获取id
     *
     * @param context  上下文
     * @param name     名称
     * @param defType  下一级目录
     * @return 资源id
     */
    public static int getId(Context context, String name, String defType) {
        // getIdentifier returns 0 when no resource matches, so callers must treat 0 as "not
        // found". For example, getId(ctx, "server_client_id", "string") looks in this app's own
        // package.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /**
     * 根据资源名获取适配资源的id
     *
     * @param context  上下文
     * @param name     名称
     * @param defType  下一级目录
     * return 资源id
     */
    public static int getInteger(Context context, String name, String defType) {
        // If the name does not resolve, id is 0 and getInteger throws Resources.NotFoundException
        // to the caller, because nothing here catches it.
        int id = context.getResources().getIdentifier(name, defType, context.getPackageName());
        return context.getResources().getInteger(id);
    }

    /**
     * 根据资源名获取颜色
     *
     * @param context  上下文
     * @param name     名称
     * @param defType  下一级目录
     * @return 颜色值
     */
    public static int getColor(Context context, String name, String defType) {
        int id = context.getResources().getIdentifier(name, defType, context.getPackageName());
        // As in getInteger, an unknown name gives id 0 and getColor throws
        // Resources.NotFoundException instead of returning a default colour.
        return context.getResources().getColor(id);
    }

    /**
     * 读取Assets文件的内容
     *
     * @param applicationcontext  上下文
     * @param filename            文件名
     * @return assets下的文件的内容
     */
    public static String readAssert(Context applicationcontext, String filename) {
        try (InputStream is = applicationcontext.getResources().getAssets().open(filename)) {

            // The buffer is sized from available() and filled by a single read call. Any
            // exception, including a missing asset, is logged and turns into "", so an empty
            // result cannot be told apart from an empty file.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            return new String(buffer, "utf-8");
        } catch (Exception e) {
            GtaLog.i("读取assets文件报错 = " + e.toString());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unlike completeRequest, this variant sends ts in milliseconds, names the language key
     * "lang", and always signs with the config's app key. The sign is added last, so it covers
     * app_id, ts, lang and any parameters the caller added beforehand.
     */
    public static void completeRequestLang(RequestParams params) {
        if (params == null) {
            return;
        }
        params.addBodyParameter("app_id", SdkManager.getInstance().getConfig().getAppId());
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
        GtaLog.d("手机系统语言：" + Locale.getDefault().getLanguage());
        // Sends "zh_cn" only when the default locale's display name contains the Simplified
        // Chinese label. Every other locale sends its bare language code, such as "en" or "ja",
        // and a Chinese locale without that label sends "zh".
        if (!TextUtils.isEmpty(Locale.getDefault().getDisplayName()) && Locale.getDefault().getDisplayName().contains("简体中文")) {
            params.addBodyParameter("lang", "zh_cn");
        } else {
            params.addBodyParameter("lang", Locale.getDefault().getLanguage());
        }
        params.addBodyParameter("sign", getSign(params, SdkManager.getInstance().getConfig().getAppKey()));
    }

    /**
     * 将json解析成实体
     *
     * @param <T>   Response的子类
     * @param json  json数据
     * @param clazz 要解析的实体
     * @return 解析的数据
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        // Parse errors and type mismatches are caught and return null, so every caller has to
        // check for null before using the result.
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            GtaLog.i("gson解析报错 = " + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 实体转json
     * @param object  实例体
     * @param clazz   子类名
     * @param <T>     泛型
     * @return json 数据
     */
    public static <T> String toJson(Object object, Class<T> clazz) {
        Gson gson = new Gson();
        try {
            // The given class is passed to Gson as the declared type of the object. Any
            // serialization exception is logged and yields null instead of a JSON string.
            return gson.toJson(object, clazz);
        } catch (Exception e) {
            GtaLog.i("实体转json报错 = " + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取应用签名的keyHash
     *
     * @param context     上下文
     * @return 应用签名的keyHash
     */
    public static String printKeyHash(Context context) {
        // SHA digest of the first signing certificate, Base64-encoded with Base64.DEFAULT. That
        // flag ends the string with a newline, which callers comparing it must allow for. Returns
        // null when there is no signature or any step fails.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String keyHash;
            // An empty signatures array skips this branch and ends at the null return below, the
            // same result as an exception.
            if (packageInfo.signatures.length > 0) {

                Signature signature = packageInfo.signatures[0];
                // "SHA" is the Java alias for SHA-1, so the digest is 20 bytes. Base64 turns that
                // into 28 characters, followed by the newline that Base64.DEFAULT adds.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());

                keyHash = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);

                GtaLog.debugLog("KeyHash = " + keyHash);
                return keyHash;
            }
        } catch (Exception e) {
            GtaLog.i("KeyHash = " + e.toString());
        }
        return null;
    }

    /**
     * 获取应用签名的SHA1
     *
     * @param context  上下文
     * @return 应用签名的SHA1
     */
    public static String printSHA1(Context context) {
        // The digest of the first signature is written as uppercase two-digit hex pairs separated
        // by ':' with the trailing ':' cut. Example: bytes 0x0A, 0xFF give "0A:FF". An empty
        // signature array or any other failure returns null.
        try {
            // Reading signatures[0] from an empty array throws ArrayIndexOutOfBoundsException. The
            // catch below handles it, so that case also returns null.
            byte[] signature = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signature);
            StringBuilder hex = new StringBuilder();
            int length = digest.length;
            // Each pass appends one byte as "XX:". When i reaches the digest length, the trailing
            // ':' is cut. For a 20-byte SHA-1 digest that gives 60 characters minus 1, which is
            // 59.
            for (int i = 0; ; i++) {
                if (i >= length) {
                    String result = hex.toString();
                    GtaLog.debugLog("SHA1 = " + result.substring(0, -1 + result.length()));
                    return result.substring(0, -1 + result.length());
                }
                // Masking with 0xFF turns the signed byte into 0..255. Byte -1 becomes 255 and
                // "FF", whereas without the mask Integer.toHexString(-1) would give "FFFFFFFF".
                String hexByte = Integer.toHexString(0xFF & digest[i]).toUpperCase(Locale.US);
                // Single-digit values are padded so that every byte takes two characters. Byte
                // 0x0A gives "a", which becomes "A" and then "0A".
                if (hexByte.length() == 1) {
                    hex.append("0");
                }
                hex.append(hexByte).append(":");
            }

        } catch (Exception e) {
            GtaLog.i("SHA1 = " + e.toString());
        }
        return null;
    }

    /**
     * 获取应用的名称
     * @param context   上下文
     * @return 应用的名称
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String appName = "";
        // The configured game name wins whenever it is non-empty. The manifest label is read only
        // when the config is null or its name is empty.
        GameConfig gameConfig = SdkManager.getInstance().getConfig();
        if (gameConfig != null) {
            appName = gameConfig.getAppName();
            GtaLog.debugLog("config.getAppName = " + appName);
        }
        // 优先使用配置中的游戏名称
        if (TextUtils.isEmpty(appName)) {
            try {
                ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo;
                int labelId = applicationInfo.labelRes;
                GtaLog.debugLog("labelId = " + labelId);
                // labelRes 0 means the manifest label was written as a literal string, so
                // nonLocalizedLabel holds it. Otherwise the label is a string resource, which is
                // resolved through the current Resources so it follows the device locale.
                if (labelId == 0) {
                    appName = applicationInfo.nonLocalizedLabel.toString();
                    GtaLog.debugLog("labelName = " + appName);
                } else {
                    appName = context.getResources().getString(labelId);
                }
            } catch (Exception e) {
                // Any failure is only printed, so the method returns whatever the config supplied,
                // which can be empty or null.
                e.printStackTrace();
            }
        }

        return appName;
    }

    /**
     * 获取多语言字符串
     * @param context   上下文
     * @param pKeyName  key值
     * @return 多语言字符串
     */
    public static String getString(Context context, String pKeyName) {
        // Delegates to LanguageReader and turns a null or empty lookup into "", so callers always
        // get a non-null string.
        String pOutMsg = LanguageReader.getInstance().getString(context, pKeyName);
        if (!TextUtils.isEmpty(pOutMsg)) {
            return pOutMsg;
        }
        return "";
    }

    public static void completeRequest(RequestParams params) {
        // With no config there is no app key to sign with, so params is left exactly as passed in,
        // without app_id, ts, language or sign.
        if (SdkManager.getInstance().getConfig() == null) {
            GtaLog.debugLog("SdkManager.getInstance().getConfig() 为空，获取 AppKey 失败");
            return;
        }
        completeRequest(params, SdkManager.getInstance().getConfig().getAppKey());
    }

    /**
     * The app key is a parameter so that a caller can sign with a key other than the configured
     * one. Only app_id comes from the config here.
     */
    public static void completeRequest(RequestParams params, String appKey) {
        if (params == null) {
            return;
        }
        if (SdkManager.getInstance().getConfig() == null) {
            GtaLog.debugLog("SdkManager.getInstance().getConfig() 为空，获取 AppId 失败");
            return;
        }
        params.addBodyParameter("app_id", SdkManager.getInstance().getConfig().getAppId());
        // ts is in seconds here. For example, 12345678 ms becomes "12345" after the integer
        // division, whereas completeRequestLang sends the raw milliseconds.
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis() / 1000L));
        if (!TextUtils.isEmpty(Locale.getDefault().getDisplayName()) && Locale.getDefault().getDisplayName().contains("简体中文")) {
            // Same Chinese-label rule as completeRequestLang, but the key is "language" instead of
            // "lang".
            params.addBodyParameter("language", "zh_cn");
        } else {
            params.addBodyParameter("language", Locale.getDefault().getLanguage());
        }
        // The sign must be added after every other body parameter. getSign hashes only the
        // parameters present when it runs, so anything added afterwards is not covered.
        params.addBodyParameter("sign", getSign(params, appKey));
    }

    /**
     * 获取计算好的签名
     * @param params  请求参数
     * @param appKey  AppKey
     * @return 签名
     */
    public static String getSign(RequestParams params, String appKey) {
        // The sign is built from each body pair with a non-empty name, written as "&name=value".
        // These strings are sorted, concatenated, stripped of the leading '&', and then the appKey
        // is appended and MD5-hashed. For example, b=2 and a=1 give "a=1&b=2" plus the key. With
        // no body parameters the result is "".
        List<NameValuePair> bodyParams = params.getBodyParams();
        if ((bodyParams != null) && (bodyParams.size() > 0)) {
            ArrayList pairs = new ArrayList<String>();

            for (int i = 0; ; i++) {
                if (i >= bodyParams.size()) {
                    // Natural String order compares the whole "&name=value" text, and upper case
                    // sorts before lower case. "&a=2" sorts before "&ab=1" because '=' (0x3D) is
                    // lower than 'b' (0x62).
                    Collections.sort(pairs);
                    StringBuilder joined = new StringBuilder();
                    Iterator iterator = pairs.iterator();

                    while (iterator.hasNext())
                        joined.append((String) iterator.next());

                    // substring(1) drops the '&' of the first pair. This needs at least one pair
                    // with a non-empty name: if every name was skipped, joined is empty and
                    // substring(1) throws StringIndexOutOfBoundsException.
                    GtaLog.debugLog(joined.substring(1));
                    return CryptUtils.getMD5(joined.substring(1) + appKey);
                }

                String name = bodyParams.get(i).getName();
                String value = bodyParams.get(i).getValue();

                // Unnamed pairs are left out of the signature entirely. Values are used as they
                // are, without URL encoding, and a null value becomes the text "null" through
                // string concatenation.
                if (TextUtils.isEmpty(name))
                    continue;
                pairs.add("&" + name + "=" + value);
            }
        } else {
            return "";
        }
    }

    /**
     * Only headers are set here, with no body parameters and no signing. Each header is added only
     * when the config exists and its value is non-empty, so a request can carry neither, one, or
     * both.
     */
    public static void completeQueue(RequestParams params) {
        if (params == null) {
            return;
        }
        if ((SdkManager.getInstance().getConfig() != null) && (!TextUtils.isEmpty(SdkManager.getInstance().getConfig().getGameId()))) {
            params.setHeader("X-Game-Id", SdkManager.getInstance().getConfig().getGameId());
        }
        if ((SdkManager.getInstance().getConfig() != null) && (!TextUtils.isEmpty(SdkManager.getInstance().getConfig().getAppId()))) {
            params.setHeader("X-App-Id", SdkManager.getInstance().getConfig().getAppId());
        }
    }

    public static String getUuid(Context context) {
        DbUtils dbUtils = DbHelper.getInstance().getDbUtils(context.getApplicationContext());
        try {
            // Takes the first Account row when ordered by login_time, with true passed as the
            // ordering flag. It returns "0" when the table is empty or the query throws
            // DbException.
            Account account = dbUtils.findFirst(Selector.from(Account.class).orderBy("login_time", true));
            if (account != null) {
                return account.getUuid();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "0";
    }

    // 是否为非竖屏方向
    public static boolean screenOrientation() {
        boolean flag = true;
        GameConfig config = SdkManager.getInstance().getConfig();
        if (config == null) {
            return flag;
        } else if (config.getOrientation() == 1 || config.getOrientation() == 7) {
            flag = false;
            return flag;
        }
        return flag;
    }

    // 旧存储目录
    private static Account getOldSDGuestAccount(Context pContext) {
        // Reads only the old storage location. It is used to decide whether the old copy also
        // needs updating or deleting.
        Account oldAccount = SDCardUtils.getGuestAccount(pContext);
        GtaLog.d("旧存储目录的 guestAccount:" + oldAccount);
        return oldAccount;
    }

    // 新存储目录
    public static Account getSDGuestAccount(Context pContext) {
        // The new storage location is tried first, and the old one is read only when the new one
        // holds no guest. Callers therefore get whichever copy exists, preferring the newer.
        Account guestAccount = SDCardUtils.getNewGuestAccount(pContext);
        GtaLog.d("新存储目录的 guestAccount:" + guestAccount);
        if (guestAccount == null) {
            guestAccount = SDCardUtils.getGuestAccount(pContext);
            GtaLog.d("旧存储目录的 guestAccount:" + guestAccount);
        }
        return guestAccount;
    }

    public static void setGuestAccountToSD(Context pContext, User pGuestUser) {
        Account sdGuestAccount = Tools.getSDGuestAccount(pContext);
        // If a stored guest with a different username already exists, nothing is saved, so one
        // guest never overwrites another. pGuestUser.getUsername() must not be null, or equals
        // throws here.
        if (sdGuestAccount != null && !pGuestUser.getUsername().equals(sdGuestAccount.getUsername())) {
            // 用户和本地的用户不一致时，不做保存
            return;
        }

        GtaLog.d("save SD guestAccount :" + sdGuestAccount);
        // The stored uuid is copied onto the user before saving, so the rewritten record keeps the
        // earlier uuid instead of the one the user object carried.
        if (sdGuestAccount != null && !TextUtils.isEmpty(sdGuestAccount.getUuid())) {
            GtaLog.d("save SD guestAccount Uuid:" + sdGuestAccount.getUuid());
            pGuestUser.setUuid(sdGuestAccount.getUuid());
        }
        SDCardUtils.saveGuestUser(pContext, pGuestUser);
    }

    public static void setUpdateSDGuestAccount(Context pContext, User pGuestUser) {
        // The two-argument save always runs first. The old location is then also rewritten,
        // through the overload that takes false, but only when the guest stored there has the same
        // username.
        SDCardUtils.saveGuestUser(pContext, pGuestUser);
        Account oldSDAccount = Tools.getOldSDGuestAccount(pContext);
        if (null != oldSDAccount) {
            if (pGuestUser.getUsername().equals(oldSDAccount.getUsername())) {
                SDCardUtils.saveGuestUser(pContext, pGuestUser, false);
            }
        }
    }

    public static void deleteGuest(Context pContext, String pGuestAccount) {
        GtaLog.i("deleteGuest:" + pGuestAccount);
        // The new-location guest is always deleted. The old-location guest is deleted only when
        // its username equals pGuestAccount, so a different guest left there survives.
        SDCardUtils.deleteGuestNew(pContext);

        final Account oldSDGuest = SDCardUtils.getGuestAccount(pContext);
        if (oldSDGuest != null && oldSDGuest.getUsername().equals(pGuestAccount)) {
            SDCardUtils.deleteGuest(pContext);
        }
    }

    /**
     * 获取deviceId
     *
     * @param context   上下文
     * @return 返回deviceId，id1_id2_id3
     */
    public static String getDeviceId(Context context) {

        // Without a Context, the Android id cannot be read, so the cached value comes back as is.
        // Before the first successful build that value is the "0_0_0" sentinel.
        if (context == null) {
            return mDeviceId;
        }

        // Builds "<pseudo-uuid>_<android id or 0>_0" once and caches it. The third field is always
        // "0", and a missing Android id makes the second field "0".
        if(TextUtils.isEmpty(mDeviceId) || "0_0_0".equals(mDeviceId)) {
            StringBuilder deviceId = new StringBuilder();
            deviceId.append(getUniquePsuedoID());
            deviceId.append("_");
            // "android_id" is the value of Settings.Secure.ANDROID_ID. It can be null or empty,
            // which the next line replaces with "0".
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

            deviceId.append(!TextUtils.isEmpty(androidId) ? androidId : "0");
            deviceId.append("_0");
            GtaLog.debugLog("Tools DeviceId = " + deviceId.toString());
            mDeviceId = deviceId.toString();
        }

        return mDeviceId;
    }

    private static String getUniquePsuedoID() {
        // "35" is followed by seven digits, each being the length of one Build string mod 10. A
        // 3-character BOARD contributes '3' and a 12-character MODEL contributes '2', giving a
        // 9-character string whose hash fills the UUID's high 64 bits.
        String buildDigits = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        try {
            // The SERIAL field is read by reflection and its hash fills the low 64 bits. If the
            // field cannot be read or is null, the exception is swallowed and the fixed low value
            // below is used instead.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(buildDigits.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
        }
        return new UUID(buildDigits.hashCode(), -905839116).toString();
    }

    /**
     * 获取时区
     *
     * @return  时区
     */
    public static String getTimeZone() {
        // Returns the zone ID such as "Europe/Berlin", not an offset. The empty-string branch is
        // reached only if getDefault returns null.
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            return timeZone.getID();
        }
        return "";
    }

    /**
     * 密码检查,失败时弹Toast提示
     *
     * @param pContext  上下文
     * @param str       密码
     * @return 输入是否合法
     */
    public static boolean isPswLegitimate(Context pContext, String str) {
        // str must not be null. An empty string asks for a password, lengths 1 to 5 are too short,
        // and from 6 characters up the text is rejected if it contains any whitespace or a ' or "
        // character. For example, "abc 123" fails on the space. There is no upper length limit.
        if (str.length() <= 0) {
            ToastUtils.show(pContext, getString(pContext, "gta_input_password"));
            return false;
        } else if (str.length() < 6) {
            ToastUtils.show(pContext, getString(pContext, "gta_password_not_illegal"));
            return false;
        } else {

            // 含有空格和英文半角单双引号认为非法
            Pattern pattern = Pattern.compile("[\\s'\"]");
            Matcher match = pattern.matcher(str);
            if (match.find()) {
                ToastUtils.show(pContext, getString(pContext, "gta_password_contains_spaces"));
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 密码检查,失败时弹Toast提示
     *
     * @param inputLayout  输入框控件
     * @return 输入是否合法
     */
    public static boolean isPswLegitimate(InputLayout inputLayout) {
        // Same three rules as the String overload, read from the InputLayout. getText() is called
        // separately for each check.
        Context context = inputLayout.getContext();
        if (inputLayout.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_password"));
            return false;
        } else if (inputLayout.getText().length() < 6) {
            ToastUtils.show(context, getString(context, "gta_password_not_illegal"));
            return false;
        } else {

            // 含有空格和英文半角单双引号认为非法
            Pattern pattern = Pattern.compile("[\\s'\"]");
            Matcher match = pattern.matcher(inputLayout.getText());
            if (match.find()) {
                ToastUtils.show(context, getString(context, "gta_password_contains_spaces"));
                return false;
            } else {
                return true;
            }

        }
    }

    /**
     * 密码检查,失败时弹Toast提示
     *
     * @param inputLayout  输入框控件
     * @return 输入是否合法
     */
    public static boolean isPswLegitimate(InputLayoutNew inputLayout) {
        // Mirrors the InputLayout overload for InputLayoutNew. Keep the rules of all three
        // overloads identical when changing one of them.
        Context context = inputLayout.getContext();
        if (inputLayout.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_password"));
            return false;
        } else if (inputLayout.getText().length() < 6) {
            ToastUtils.show(context, getString(context, "gta_password_not_illegal"));
            return false;
        } else {

            // 含有空格和英文半角单双引号认为非法
            Pattern pattern = Pattern.compile("[\\s'\"]");
            Matcher match = pattern.matcher(inputLayout.getText());
            if (match.find()) {
                ToastUtils.show(context, getString(context, "gta_password_contains_spaces"));
                return false;
            } else {
                return true;
            }

        }
    }

    /**
     * 密码检查,失败时弹Toast提示
     *
     * @param pContext  上下文
     * @param str       密码
     * @return 输入是否合法
     */
    public static boolean isPswLegitimateEx(Context pContext, String str) {
        // Checks only that the password is non-empty, with no length or character rules. str must
        // not be null.
        if (str.length() <= 0) {
            ToastUtils.show(pContext, getString(pContext, "gta_input_password"));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 密码检查,失败时弹Toast提示
     *
     * @param inputLayout  输入框控件
     * @return 输入是否合法
     */
    public static boolean isPswLegitimateEx(InputLayout inputLayout) {
        // InputLayout form of the emptiness-only check. It reuses the same "gta_input_password"
        // prompt as the full checks.
        Context context = inputLayout.getContext();
        if (inputLayout.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_password"));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 密码检查,失败时弹Toast提示
     *
     * @param inputLayout  输入框控件
     * @return 输入是否合法
     */
    public static boolean isPswLegitimateEx(InputLayoutNew inputLayout) {
        // InputLayoutNew form of the emptiness-only check. It behaves exactly like the InputLayout
        // version above.
        Context context = inputLayout.getContext();
        if (inputLayout.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_password"));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 邮箱格式可行性判断
     * @param str 邮箱
     * @return 邮箱是否合法
     */
    public static boolean isAccountLegitimate(String str) {
        // This overload shows no toast. Null or empty input is rejected here, and strings shorter
        // than 5 characters are rejected before the regex runs.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean isLegal = false;
        if (str.length() <= 0) {
            isLegal = false;
        } else if (str.length() < 5) {
            isLegal = false;
        } else {
            Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            Matcher match = pattern.matcher(str);
            if (match.matches()) {
                isLegal = true;
            } else {
                isLegal = false;
            }
        }
        return isLegal;
    }

    /**
     * 邮箱格式可行性判断,失败是弹出Toast提示
     *
     * @param pContext  上下文
     * @param str       邮箱
     * @return 邮箱是否合法
     */
    public static boolean isAccountLegitimate(Context pContext, String str) {
        // Toast version of the check: empty input asks for an email, and under 5 characters or a
        // regex mismatch reports an invalid email. str must not be null.
        boolean isLegal = false;
        if (str.length() <= 0) {
            ToastUtils.show(pContext, getString(pContext, "gta_input_email"));
            isLegal = false;
        } else if (str.length() < 5) {
            ToastUtils.show(pContext, getString(pContext, "gta_invalid_email"));
            isLegal = false;
        } else {
            Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            Matcher match = pattern.matcher(str);
            if (!match.matches()) {
                ToastUtils.show(pContext, getString(pContext, "gta_invalid_email"));
                isLegal = false;
            } else {
                isLegal = true;
            }
        }
        return isLegal;
    }

    /**
     * 邮箱格式可行性判断,失败是弹出Toast提示
     *
     * @param inputLayout  输入框控件
     * @return 邮箱是否合法
     */
    public static boolean isAccountLegitimate(InputLayout inputLayout) {
        Context context = inputLayout.getContext();
        boolean isLegal = false;
        if (inputLayout.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_email"));
            isLegal = false;
        } else if (inputLayout.getEditText().length() < 5) {
            ToastUtils.show(context, getString(context, "gta_invalid_email"));
            isLegal = false;
        } else {
            Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            Matcher matcher = pattern.matcher(inputLayout.getText());
            if (!matcher.matches()) {
                ToastUtils.show(context, getString(context, "gta_invalid_email"));
                isLegal = false;
            } else {
                isLegal = true;
            }
        }
        return isLegal;
    }

    /**
     * 邮箱格式可行性判断,失败时弹出Toast提示
     *
     * @param inputLayout 输入框控件
     * @return 邮箱格式可行性判断,失败时弹出Toast提示
     */
    public static boolean isAccountLegitimate(InputLayoutNew inputLayout) {
        Context context = inputLayout.getContext();
        boolean isLegal = false;
        if (inputLayout.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_email"));
            isLegal = false;
        } else if (inputLayout.getEditText().length() < 5) {
            ToastUtils.show(context, getString(context, "gta_invalid_email"));
            isLegal = false;
        } else {
            Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            Matcher matcher = pattern.matcher(inputLayout.getText());
            if (!matcher.matches()) {
                ToastUtils.show(context, getString(context, "gta_invalid_email"));
                isLegal = false;
            } else {
                isLegal = true;
            }
        }
        return isLegal;
    }

    /**
     * Prefixes the release string, so release "13" gives "Android 13". An empty release falls back
     * to "Android 1.0".
     */
    public static String getAndroidVerion() {
        String str = Build.VERSION.RELEASE;
        StringBuilder stringBuilder = new StringBuilder().append("Android ");
        if (TextUtils.isEmpty(str)) {
            str = "1.0";
        }
        return stringBuilder.append(str).toString();
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language;
        // The Chinese check reads the JVM default locale, but the language code comes from the
        // Resources configuration locale. If the two differ, the result can mix them. The result
        // is lower-cased, for example "en".
        if (!TextUtils.isEmpty(Locale.getDefault().getDisplayName()) && (Locale.getDefault().getDisplayName().contains("简体中文"))) {
            language = "zh_cn";
        } else {
            language = locale.getLanguage();
        }
        return language.toLowerCase();
    }

    public static String getChannelId(Context context)
    {
        try
        {
            // GET_META_DATA is needed for metaData to be filled. String.valueOf lets a manifest
            // value declared as an integer, such as 1001, come back as "1001".
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if ((appInfo != null) && (appInfo.metaData != null))
            {
                Object channelId = appInfo.metaData.get("yzsdk_channelid");
                if (channelId != null)
                {
                    String str = String.valueOf(channelId);
                    if (!TextUtils.isEmpty(str)) {
                        return str;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // "0" is returned when the key is missing, the value is empty, or the package lookup
        // fails.
        return "0";
    }

    public static String getMetaData(Context context, String key)
    {
        try
        {
            // Generic form of getChannelId for any meta-data key. A stored value of "0" cannot be
            // told apart from a missing key, since both return "0".
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if ((appInfo != null) && (appInfo.metaData != null))
            {
                Object value = appInfo.metaData.get(key);
                if (value != null)
                {
                    String str = String.valueOf(value);
                    if (!TextUtils.isEmpty(str)) {
                        return str;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return "0";
    }

    private static String mDeviceName = "";

    /**
     * Build.MODEL is cached on the first call. It is re-read only while the cached value is empty.
     */
    public static String getDeviceName() {
        if (TextUtils.isEmpty(mDeviceName)) {
            mDeviceName = Build.MODEL;
        }
        return mDeviceName;
    }

    /**
     * Builds its own request instead of calling completeRequest. It adds app_id, channel, the
     * event name, OS text, language and ts in seconds, then signs with a separate fixed key via
     * getSign. It returns silently when the context or config is null.
     */
    public static void sendTimeout(Context pContext, String pTimeName) {
        if (pContext == null) {
            return;
        }
        final GameConfig config = SdkManager.getInstance().getConfig();
        if (config == null) {
            return;
        }
        String appIdStr = config.getAppId();
        String channelId = config.getChannel();
        String version = Tools.getAndroidVerion();

        RequestParams params = new RequestParams();

        params.addBodyParameter("app_id", appIdStr);
        params.addBodyParameter("channel_id", channelId);
        params.addBodyParameter("open_name", pTimeName);
        params.addBodyParameter("os", version);
        params.addBodyParameter("language", Tools.getLanguage(pContext));
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.addBodyParameter(
                "sign",
                Tools.getSign(params, "YOUR_FAILED_MONITOR_SIGN_KEY")
        );

        GtarcadeHttp http = new GtarcadeHttp();

        // Only onSuccess is overridden and it only logs, so a failed report is neither retried nor
        // shown to the user.
        http.sendRequest(HttpRequest.HttpMethod.POST, "https://sdk.vendor.example/api/monitor/failedreport", params, new RequestCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse pObj) {
                super.onSuccess(pObj);
                GtaLog.d("timeout response:" + pObj);
            }
        });
    }

    public static boolean checkPermission(Context context){
        if (context == null) {
            return false;
        }
        // Checks only WRITE_EXTERNAL_STORAGE. A null Context counts as not granted.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Each id caches a value read from SharedPreferences. Empty means not loaded yet, so an id
     * whose stored value is empty is re-read on every call.
     */
    private static String mElvanoId    = "";
    private static String mShuMeiId    = "";
    private static String mGoogleAdId    = "";
    private static String mFingerprintId  = "";
    public static String  getElvanoId(Context context){
        if (context == null) {
            return mElvanoId;
        }
        if(TextUtils.isEmpty(mElvanoId)) {
            // Read from the "yzid_sp_name" file under "elvano_id". Once a non-empty value is
            // cached it is never refreshed, even if the preference later changes.
            mElvanoId = PreferenceTools.getSaveString(context, "yzid_sp_name", "elvano_id");
        }
        return mElvanoId;
    }

    public static String getShumeiId(Context context) {
        if (context == null) {
            return mShuMeiId;
        }
        if(TextUtils.isEmpty(mShuMeiId)) {
            mShuMeiId = PreferenceTools.getSaveString(context, "elvano_device_id_sp_name", "shumei_id");
        }
        return mShuMeiId;
    }

    /**
     * Unlike the other ids, the trace id is not cached, so every call reads the current preference
     * value.
     */
    public static String getTraceId(Context context) {
        if (context == null) {
            return "";
        }
        return PreferenceTools.getSaveString(context, "elvano_device_id_sp_name", "trace_id");
    }

    public static String getGoogleAdId(Context context) {
        if (context == null) {
            return mGoogleAdId;
        }
        if(TextUtils.isEmpty(mGoogleAdId)) {
            mGoogleAdId = PreferenceTools.getSaveString(context, "analysis_sp_name", "google_ad_id");
        }
        return mGoogleAdId;
    }

    public static String getFingerprintId(Context context) {
        if (context == null) {
            return mFingerprintId;
        }
        if(TextUtils.isEmpty(mFingerprintId)) {
            mFingerprintId = PreferenceTools.getSaveString(context, "collect_sp_name", "fingerprint_id");
        }
        return mFingerprintId;
    }

    /**
     * "android_id" and "imei" both carry the composite getDeviceId value, and "client_id" repeats
     * elvano_id. udid, idfa and idfv are always empty. A null context or a JSON error returns "".
     */
    public static String getDeviceInfo(Context context){
        if (context != null) {
            JSONObject rootObj = new JSONObject();
            try {
                // getDeviceId is called twice, but the second call returns the value cached by the
                // first, so both keys always hold the same string.
                rootObj.put("android_id",getDeviceId(context));
                rootObj.put("imei",getDeviceId(context));
                rootObj.put("google_id",getGoogleAdId(context));
                rootObj.put("elvano_id",getElvanoId(context));
                rootObj.put("shumei_id",getShumeiId(context));
                rootObj.put("trace_id", getTraceId(context));
                rootObj.put("device_name",getDeviceName());
                rootObj.put("package_name",context.getPackageName());
                rootObj.put("client_id", getElvanoId(context));
                rootObj.put("fingerprint_id",getFingerprintId(context));
                rootObj.put("udid", "");
                rootObj.put("idfa", "");
                rootObj.put("idfv", "");

                return rootObj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * 根据用户协议类型转换用户协议弹框内容
     * @param agreementType 用户协议类型：EU-欧盟用户协议 KO-韩国用户协议 JP-日本用户协议
     * @return 用户协议名称
     */
    public static String userAgreementType(String agreementType){
        String description;
        // A null agreementType throws NullPointerException in the String switch. Known codes give
        // text such as "EU(欧盟协议)", and an unknown code like "XX" gives "XX(未知类型)".
        switch (agreementType){
            case "EU"://欧盟用户协议
                description = "欧盟协议";
                break;
            case "KO"://韩国用户协议
                description = "韩国协议";
                break;
            case "JP"://日本用户协议
                description = "日本协议";
                break;
            case "GDPR"://GDPR
                description = "gdpr";
                break;
            default:
                description = "未知类型";
                GtaLog.d("协议类型type无匹配值");
                break;
        }

        return agreementType +"("+description+")";
    }

    public static ArrayList<String> getShowLoginBtnList(Activity pActivity){
        ArrayList<String> list = new ArrayList<String>();

        // The server order string decides both which buttons appear and in what order. An absent
        // or empty value falls back to "0_2_5".
        InitConfig sequence = SdkConfig.getInstance().getLoginMethodOrder();

        String value = "";
        if(sequence != null) {
            value = sequence.getValue();
        }

        if (TextUtils.isEmpty(value)) {
            value = "0_2_5";
        }

        GtaLog.d("排序值 = " + value);

        String[] split = value.split("_");
        if (split.length > 0) {
            // Google、Facebook、Twitter 的可见性先赋默认值false
            if (SdkManager.getInstance().getConfig() != null) {
                SdkManager.getInstance().getConfig().setGoogleVisibility(false);
                SdkManager.getInstance().getConfig().setFacebokVisibility(false);
                SdkManager.getInstance().getConfig().setTwitterVisibility(false);
            }

            // Codes are handled in string order, so "5_0_3" yields guest, then gtarcade, then
            // facebook, each only if its own check passes. A repeated code adds a duplicate entry.
            for (String loginType : split) {
                getShowLoginBtnList(pActivity, loginType, list);
                GtaLog.d("目前添加值 = " + loginType);
            }
        }

        return list;
    }

    /**
     * Maps codes to button names: 0 gtarcade, 2 google, 3 facebook, 4 twitter, 5 guest, 7 dmm, 8
     * pgs, 9 naver, 10 huawei, 11 vk. Any other code adds nothing. Only google, facebook and
     * twitter also set a visibility flag on the config.
     */
    public static ArrayList<String> getShowLoginBtnList(Context pActivity, String login, ArrayList<String> list){
        if ("0".equals(login)) {
            if (Tools.isShowGtaLogin()) {
                list.add("gtarcade");
            }
        }
        if ("2".equals(login)) {
            if (Tools.isShowGoogleLogin(pActivity)) {
                if (SdkManager.getInstance().getConfig() != null) {
                    // 过滤登录方式用
                    SdkManager.getInstance().getConfig().setGoogleVisibility(true);
                }
                list.add("google");
            }
        }
        if ("3".equals(login)) {
            if (Tools.isShowFacebookLogin(pActivity)) {
                if (SdkManager.getInstance().getConfig() != null) {
                    // 过滤登录方式用
                    SdkManager.getInstance().getConfig().setFacebokVisibility(true);
                }
                list.add("facebook");
            }
        }
        if ("4".equals(login)) {
            if (Tools.isShowTwitterLogin(pActivity)) {
                if (SdkManager.getInstance().getConfig() != null) {
                    // 过滤登录方式用
                    SdkManager.getInstance().getConfig().setTwitterVisibility(true);
                }
                list.add("twitter");
            }
        }
        if ("5".equals(login)) {
            if (Tools.isShowGuestLogin()) {
                list.add("guest");
            }
        }
        if ("7".equals(login)) {
            if (Tools.isShowDmmLogin()) {
                list.add("dmm");
            }
        }

        if ("9".equals(login)) {
            if (Tools.isShowNaverLogin()) {
                list.add("naver");
            }
        }
        if ("10".equals(login)) {
            if (Tools.isShowHuaweiLogin()) {
                list.add("huawei");
            }
        }
        if ("11".equals(login)) {
            if (Tools.isShowVKLogin(pActivity)) {
                list.add("vk");
            }
        }
        // Code "8" adds "pgs" with no further check, unlike every other code here.
        if ("8".equals(login)) {
            list.add("pgs");
        }
        return list;
    }

    /**
     * Uses the same order string and "0_2_5" fallback, but whether each button appears is decided
     * only by the caller's flags. There is no server-membership or resource check here.
     */
    public static ArrayList<String> getShowUpgradeBtnList(boolean facebook, boolean google, boolean gtaLogin, boolean twitter, boolean dmm, boolean naver, boolean huawei, boolean vk, boolean pgs) {
        ArrayList<String> list = new ArrayList<String>();

        InitConfig sequence = SdkConfig.getInstance().getLoginMethodOrder();
        String value = "";
        if(sequence != null) {
            value = sequence.getValue();
        }

        if (TextUtils.isEmpty(value)) {
            value = "0_2_5";
        }
        GtaLog.d("排序值 = " + value);
        String[] split = value.split("_");

        for (String loginType : split) {
            getShowUpgradeBtnList(loginType, list, facebook, google, gtaLogin, twitter, dmm, naver, huawei, vk, pgs);
            GtaLog.d("目前添加值 = " + loginType);
        }
        return list;
    }

    /**
     * Code "5" has no branch, so a guest button never appears in the upgrade list even when the
     * order string contains it.
     */
    public static ArrayList<String> getShowUpgradeBtnList(String login, ArrayList<String> list, boolean facebook, boolean google, boolean gtaLogin, boolean twitter, boolean dmm, boolean naver, boolean huawei, boolean vk, boolean pgs) {
        if ("0".equals(login)) {
            if (gtaLogin) {
                list.add("gtarcade");
            }
        } else if ("2".equals(login)) {
            if (google) {
                list.add("google");
            }
        } else if ("3".equals(login)) {
            if (facebook) {
                list.add("facebook");
            }
        } else if ("4".equals(login)) {
            if (twitter) {
                list.add("twitter");
            }
        } else if ("7".equals(login)) {
            if (dmm) {
                list.add("dmm");
            }
        } else if ("8".equals(login)) {
            if (pgs) {
                list.add("pgs");
            }
        } else if ("9".equals(login)) {
            if (naver) {
                list.add("naver");
            }
        }else if ("10".equals(login)) {
            if (huawei) {
                list.add("huawei");
            }
        }else if ("11".equals(login)) {
            if (vk) {
                list.add("vk");
            }
        }
        return list;
    }

    public static boolean judgeGtaAgreementCode(Context pContext){
        boolean isUpdateGta = false;
        // The GDPR version is compared only when the GDPR flow applies. Any difference between the
        // server value and the stored one, including no stored value, returns true.
        if (isJumpGta()) {
            String localVersionCode = PreferenceTools.getSaveString(pContext, "gta_agreement_data", "gta_agreement_version_code");
            GtaLog.i("本地的gdpr协议版本号：" + localVersionCode);
            InitConfig serverConfig = SdkConfig.getInstance().getGdprVersion();
            if (serverConfig != null && !serverConfig.getValue().equals(localVersionCode)) {
                isUpdateGta = true;
            }
        }
        return isUpdateGta;
    }

    public static boolean isJumpGta () {
        // EU compliance takes precedence: when it applies, the GDPR flow is reported as off
        // whatever the server's GDPR switch says.
        if (isJumpEU()) {
            GtaLog.d("显示欧盟用户协议");
            return false;
        }

        InitConfig isOpen = SdkConfig.getInstance().getIsOpenGdpr();
        return isOpen != null && "1".equals(isOpen.getValue());

    }

    public static boolean isJumpEU () {
        CountryResponse.InitCountry euCountry = SdkConfig.getInstance().getEuCountry();
        // A server is_show of 1 wins. Otherwise, including is_show 0 or no server data, the local
        // config's isShowEUCompliance decides, and a null config means false.
        if (euCountry != null && euCountry.getIs_show() == 1) {
            GtaLog.d("服务端返回显示欧盟合规 = " + euCountry.getIs_show());
            return true;
        } else {
            GameConfig gameConfig = SdkManager.getInstance().getConfig();
            return gameConfig != null && gameConfig.isShowEUCompliance();
        }
    }

    public static boolean isGuestLoginShowLoading (boolean isShowLoading) {
        GameConfig gameConfig = SdkManager.getInstance().getConfig();
        boolean isNewUser = true;
        if (gameConfig != null) {
            // Returns false only when isShowLoading is true and the config disables guest-login
            // loading. Every other combination, including a null config, returns true.
            if (isShowLoading) {
                if (!gameConfig.isGuestLoginLoading()) {
                    isNewUser = false;
                }
            }

        }
        GtaLog.d("登录是否显示loading框(true显示  false不显示) = " + isNewUser);
        return isNewUser;
    }

    public static boolean isOpenDeviceIdLogin () {
        InitConfig isOpen = SdkConfig.getInstance().getOpenDeviceIdLogin();
        // Like the other switches here, the feature is on only when the server value is exactly
        // "1". A missing config entry means off.
        return isOpen != null && "1".equals(isOpen.getValue());
    }

    public static boolean isOpenGuestBindDeviceId() {
        InitConfig isOpen = SdkConfig.getInstance().getOpenGuestBindDeviceId();
        return isOpen != null && "1".equals(isOpen.getValue());
    }

    public static boolean isOpenCountryPayCompliance() {
        InitConfig isOpen = SdkConfig.getInstance().getOpenCountryPayCompliance();
        return isOpen != null && "1".equals(isOpen.getValue());
    }

    public static boolean isAndroidPNotchScreen(Activity pActivity) {
        View decorView = pActivity.getWindow().getDecorView();
        if (decorView != null) {
            // Display cutouts can be queried only from API 28 (P) onward, so earlier versions
            // always return false. getRootWindowInsets is null until the view is attached, so an
            // early call also returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        if (rects != null && rects.size() > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isNotchScreen(Context context) {
        // Returns only what was previously stored under these preference keys. This method
        // computes nothing itself.
        return PreferenceTools.getBoolean(context, "notch_screen", "gta_sdk_notch_screen");
    }

    public static boolean isObtainNotchScreen(Context context) {
        return PreferenceTools.getBoolean(context, "notch_screen", "gta_sdk_obtain_notch_screen");
    }

    private static String mChannelId = "";
    public static String getCpsId(Context context)
    {
        // A cached id other than "0" is returned at once. A cached "0" does not short-circuit, so
        // the APK is scanned again on the next call.
        if ((!TextUtils.isEmpty(mChannelId)) && (!"0".equals(mChannelId)))
        {
            GtaLog.d("META-INF getCpsId = " + mChannelId);
            return mChannelId;
        }
        String str = "0";
        if (context != null)
        {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            ZipFile zipFile = null;
            try
            {
                // sourceDir is the path of the installed base APK, which is opened as a zip to
                // list its entries.
                zipFile = new ZipFile(applicationInfo.sourceDir);

                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements())
                {
                    String name = ((ZipEntry)entries.nextElement()).getName();
                    // The first entry whose name contains "META-INF/cps_" and has a non-empty
                    // suffix other than "0" wins. For example, "META-INF/cps_1234" gives "1234".
                    if (name.contains("META-INF/cps_"))
                    {
                        mChannelId = name.replace("META-INF/cps_", "");
                        if ((TextUtils.isEmpty(mChannelId)) || ("0".equals(mChannelId))) {
                            continue;
                        }
                        GtaLog.d("META-INF getCpsId = " + mChannelId);
                        str = mChannelId;
                        return str;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The finally block runs even after the return above, so the zip is closed on both
                // the found and not-found paths.
                if (zipFile != null) {  // 关闭文件前需先判空
                    try {
                        zipFile.close();
                    } catch (Exception closeException) {
                        closeException.printStackTrace();
                    }
                }

                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        }

        // No usable entry, or no Context, sets "0". Because of the check at the top, "0" keeps
        // future calls rescanning.
        mChannelId = "0";
        GtaLog.d("META-INF getCpsId = " + mChannelId);
        return mChannelId;
    }

    public static boolean isRegisterCaptchaStatus() {
        InitConfig isOpen = SdkConfig.getInstance().getRegisterCaptchaStatus();
        return isOpen != null && "1".equals(isOpen.getValue());
    }

    /**
     * The GT captcha needs the register-captcha switch on and the type exactly "GT".
     * isGeeTestRegisterCaptchaUZ applies the same rule with "UZ".
     */
    public static boolean isGeeTestRegisterCaptcha() {
        InitConfig captchaType = SdkConfig.getInstance().getRegisterCaptchaType();
        return isRegisterCaptchaStatus() && captchaType != null && "GT".equals(captchaType.getValue());
    }

    public static boolean isGeeTestRegisterCaptchaUZ() {
        InitConfig captchaType = SdkConfig.getInstance().getRegisterCaptchaType();
        return isRegisterCaptchaStatus() && captchaType != null && "UZ".equals(captchaType.getValue());
    }

    public static boolean isGoogleRecommende() {
        InitConfig isOpen = SdkConfig.getInstance().getGoogleRecommende();
        return isOpen != null && "1".equals(isOpen.getValue());
    }

    public static boolean isAddLife() {
        InitConfig isAddLife = SdkConfig.getInstance().isAddLife();
        return isAddLife != null && "1".equals(isAddLife.getValue());
    }

    public static boolean isUserBrowser() {
        InitConfig isOpen = SdkConfig.getInstance().getUseBrowser();
        return isOpen != null && "1".equals(isOpen.getValue());
    }

    public static boolean isUseBrowserPay() {
        InitConfig openPayWeb = SdkConfig.getInstance().getUseBrowserPay();
        return openPayWeb != null && "1".equals(openPayWeb.getValue());
    }

    public static boolean isSawaLoginModel() {
        GameConfig gameConfig = SdkManager.getInstance().getConfig();
        if (gameConfig == null) {
            return false;
        }
        // Login model 2 is the only value that counts. A missing config counts as false.
        return gameConfig.getIsLoginModel() == 2;
    }

    public static boolean isShowGtaLogin() {
        boolean isGtaParamEmpty;
        GameConfig gameConfig = SdkManager.getInstance().getConfig();
        // Needs code "0" in the server order and both appId and appKey non-empty in the config.
        String appId = gameConfig.getAppId();
        String appKey = gameConfig.getAppKey();
        isGtaParamEmpty = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey);
        GtaLog.i("isGtaParamEmpty="+isGtaParamEmpty);
        return Tools.isShowByServer("0") && !isGtaParamEmpty;
    }

    public static boolean isShowGoogleLogin(Context pContext) {
        boolean isGoogleParamEmpty;
        // Only checks that a "server_client_id" string resource exists, not what it contains. It
        // is combined with code "2" being listed by the server.
        int identifier = pContext.getResources().getIdentifier("server_client_id", "string", pContext.getPackageName());

        if (identifier == 0) {
            isGoogleParamEmpty = true;
        } else {
            isGoogleParamEmpty = false;
        }
        GtaLog.i("isGoogleParamEmpty=" + isGoogleParamEmpty);
        return Tools.isShowByServer("2") && !isGoogleParamEmpty;
    }

    public static boolean isShowFacebookLogin(Context pContext) {
        boolean isFacebookParamEmpty;
        int facebookAppId = pContext.getResources().getIdentifier("facebook_app_id", "string", pContext.getPackageName());
        int facebookAppName = pContext.getResources().getIdentifier("facebook_app_name", "string", pContext.getPackageName());
        int facebookClientToken = pContext.getResources().getIdentifier("facebook_client_token", "string", pContext.getPackageName());

        // All three Facebook string resources must exist. A missing one hides the button even when
        // the server lists code "3".
        if (facebookAppId == 0 || facebookAppName == 0 || facebookClientToken == 0) {
            isFacebookParamEmpty = true;
        } else {
            isFacebookParamEmpty = false;
        }
        GtaLog.i("isFacebookParamEmpty="+isFacebookParamEmpty);
        return Tools.isShowByServer("3") && !isFacebookParamEmpty;
    }

    public static boolean isShowTwitterLogin(Context pContext) {
        boolean isTwitterParamEmpty;
        int twitterKey = pContext.getResources().getIdentifier("twitter_key", "string", pContext.getPackageName());
        int twitterSecret = pContext.getResources().getIdentifier("twitter_secret", "string", pContext.getPackageName());

        // Both Twitter resources must exist together with code "4" being listed by the server.
        if (twitterKey == 0 || twitterSecret == 0) {
            isTwitterParamEmpty = true;
        } else {
            isTwitterParamEmpty = false;
        }
        GtaLog.i("isTwitterParamEmpty="+isTwitterParamEmpty);
        return Tools.isShowByServer("4") && !isTwitterParamEmpty;
    }

    public static boolean isShowGuestLogin() {
        return Tools.isShowByServer("5");
    }

    public static boolean isShowDmmLogin() {
        // The button needs a non-empty DMM app id in the config and code "7" listed by the server.
        boolean b = TextUtils.isEmpty(SdkManager.getInstance().getConfig().getDmmAppId());
        GtaLog.i("isDMMParamEmpty="+b);
        return Tools.isShowByServer("7") && !b;
    }

    public static boolean isShowNaverLogin() {
        boolean isNaverParamEmpty;
        GameConfig gameConfig = SdkManager.getInstance().getConfig();
        String naverClientId = gameConfig.getNaverClientId();
        String naverClientSecret = gameConfig.getNaverClientSecret();
        String naverClientName = gameConfig.getNaverClientName();

        // All three Naver config values must be non-empty, along with code "9".
        if (TextUtils.isEmpty(naverClientId) || TextUtils.isEmpty(naverClientSecret) || TextUtils.isEmpty(naverClientName)) {
            isNaverParamEmpty = true;
        } else {
            isNaverParamEmpty = false;
        }
        GtaLog.i("isNaverParamEmpty="+isNaverParamEmpty);
        return Tools.isShowByServer("9") && !isNaverParamEmpty;
    }

    public static boolean isShowHuaweiLogin() {
        return Tools.isShowByServer("10");
    }

    public static boolean isShowVKLogin(Context pContext) {
        boolean isVKParamEmpty;
        try {
            // Reads meta-data declared on the AuthActivity component in the manifest. If that
            // activity is not declared, NameNotFoundException marks VK as unconfigured.
            ActivityInfo activityInfo = pContext.getPackageManager().getActivityInfo(
                    new ComponentName(pContext, AuthActivity.class),
                    PackageManager.GET_META_DATA
            );
            // The client id is read as an int and the secret as a string. A client id of 0 or an
            // empty secret hides the button.
            int vkClientId = activityInfo.metaData.getInt("VKIDClientID", 0);
            String vkClientSecret = activityInfo.metaData.getString("VKIDClientSecret", "");

            if (vkClientId == 0 || TextUtils.isEmpty(vkClientSecret)) {
                isVKParamEmpty = true;
            } else {
                isVKParamEmpty = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isVKParamEmpty = true;
        }
        GtaLog.i("isVKParamEmpty=" + isVKParamEmpty);
        return Tools.isShowByServer("11") && !isVKParamEmpty;
    }


    /**
     * Tests only whether the code is listed, not where it appears. The match is on whole tokens,
     * so in "0_11" the code "1" does not match but "11" does. With no config entry the default
     * "0_2_5" applies, but an entry with an empty value hides every method.
     */
    private static boolean isShowByServer(String loginMethodOrder) {
        boolean flag = false;
        InitConfig sequence = SdkConfig.getInstance().getLoginMethodOrder();

        if(sequence != null) {
            String value = sequence.getValue();

            if (!TextUtils.isEmpty(value)) {
                String[] split = value.split("_");
                flag = Arrays.asList(split).contains(loginMethodOrder);
            }
        } else {
            String value = "0_2_5";
            if (!TextUtils.isEmpty(value)) {
                String[] split = value.split("_");
                flag = Arrays.asList(split).contains(loginMethodOrder);
            }
        }
        return flag;
    }

    public static boolean isUsePGSLoginProcess(Context pContext) {
        final GameConfig config = SdkManager.getInstance().getConfig();
        if (config == null) {
            return false;
        }
        // Reads the stored flag showing whether a PGS login has ever happened. It is false until
        // that flag is set.
        boolean isBindPgs = PreferenceTools.getBoolean(pContext, "gta_play_game_data", "ever_login_pgs");
        // The PGS login process applies only while the game uses Play Games and no PGS login has
        // been recorded yet.
        return config.isPlayGame() && !isBindPgs;
    }

    public static boolean isShowPGSLogin() {
        final GameConfig config = SdkManager.getInstance().getConfig();
        if (config == null) {
            return false;
        }
        // Visibility comes straight from the config. A null config hides PGS.
        return config.isPGSVisibility();
    }

    public static Drawable getAppIcon(Context context) {
        /** 获取packageManager */
        PackageManager packageManager = context.getPackageManager();
        /** 获取应用程序图标 */
        try {
            // Looks up this app's own ApplicationInfo and returns its icon. It returns null only
            // if the package lookup fails.
            return packageManager.getApplicationIcon(packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

}
