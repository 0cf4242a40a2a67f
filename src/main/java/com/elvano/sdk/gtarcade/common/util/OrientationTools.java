/*
 * Chooses a background image name and a landscape flag from the orientation in the SDK's game
 * config. Only LANDSCAPE and SENSOR_LANDSCAPE count as landscape, every other value counts as
 * portrait, and a missing config counts as landscape. getBackgroundPictureName prefers an asset
 * supplied by the game over the built-in default name.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

import java.io.InputStream;

/**
 * 根据游戏横竖屏选择背景图片
 */
public class OrientationTools {

    /**
     * Passes the suffix "_bg_l" or "_bg_p" to getBackgroundPictureName.
     */
    public static String getBgDrawableString(Context context) {

        GameConfig gameConfig = SdkManager.getInstance().getConfig();
        if (gameConfig == null) {
            return getBackgroundPictureName(context, "_bg_l");
        }

        int orientation = gameConfig.getOrientation();
        String bgString = null;
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                bgString = getBackgroundPictureName(context, "_bg_l");
                break;
            default:
                bgString = getBackgroundPictureName(context, "_bg_p");
                break;
        }
        return bgString;
    }


    /**
     * true means landscape, using the same mapping as getBgDrawableString.
     */
    public static boolean getGameOrientation() {

        GameConfig gameConfig = SdkManager.getInstance().getConfig();
        if (gameConfig == null) {
            return true;
        }

        int orientation = gameConfig.getOrientation();
        boolean b = true;
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                b = true;
                break;
            default:
                b = false;
                break;
        }
        return b;
    }

    /**
     * orientation is a suffix such as "_bg_l". The default is then "yz_ic_bg_l"; if an asset named
     * exactly "game_gta_bg_l" opens, that name is returned instead. A null context skips the asset
     * check.
     */
    public static String getBackgroundPictureName(Context context, String orientation) {

        String originPictureName = "yz_ic" + orientation;

        if (context == null) {
            return originPictureName;
        }

        InputStream inputStream = null;
        try {
            // The stream is opened only to test that the asset exists and is closed in finally. A
            // missing asset makes open throw, which keeps the default name.
            inputStream = context.getResources().getAssets().open("game_gta" + orientation);
            if (inputStream != null) {
                originPictureName = "game_gta" + orientation;
            }
        } catch (Exception e) {
            GtaLog.d("背景图片 game_gta" + orientation + " 不存在");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        GtaLog.d("使用背景图片 = " + originPictureName);
        return originPictureName;
    }
}
