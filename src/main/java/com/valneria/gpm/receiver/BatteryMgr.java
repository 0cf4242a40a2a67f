/*
 * Reads battery and power-saving state through system services cached in static fields on first
 * use. postBatteryInfoManual samples capacity, average and instant current, status, and the charge
 * counter. It stores instant current and status in the shared APM info object, then posts all of
 * them to the native layer tagged as a manual sample. getBatteryCurrent returns only the instant
 * current. isBatterySaveMode combines the platform power-save flag with vendor settings keys.
 */
package com.valneria.gpm.receiver;

import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.valneria.gpm.apm.ApmInfoMgr;
import com.valneria.gpm.jni.GPMNativeHelper;
import com.valneria.gpm.utils.GPMLogger;

public class BatteryMgr {
	private static BatteryManager  sBatteryMgr  = null;
	private static PowerManager    sPowerMgr    = null;

	/**
	 * Any failure, including a missing service, yields 0, so an error looks the same as a zero
	 * reading.
	 */
	public static int getBatteryCurrent(Context ctx) {
		try {
			if (null == sBatteryMgr)
				sBatteryMgr = (BatteryManager)ctx.getSystemService(Context.BATTERY_SERVICE);
			return sBatteryMgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
		} catch (Exception e) {

		}

		return 0;
	}

	public static void postBatteryInfoManual(Context ctx, boolean bCharging) {
		if (null == ctx)
			return;
		try {
			if (null == sBatteryMgr)
				sBatteryMgr = (BatteryManager)ctx.getSystemService(Context.BATTERY_SERVICE);
			int level     = sBatteryMgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
			int current   = sBatteryMgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
			int currentNow = sBatteryMgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
			int cc        = 0;

			// The charge counter is read only while charging and is sent as 0 otherwise.
			if (bCharging)
				cc = sBatteryMgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);

			ApmInfoMgr.getInstance().setCurrentNow(currentNow);
			int status = sBatteryMgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
			ApmInfoMgr.getInstance().setStatus(status);

			// 2: manually posted battery info
			GPMNativeHelper.postBatteryInfo(
					2,
					status, level, current, currentNow, cc, 0, 0);

			GPMLogger.d(String.format("battery info : %d %d %d %d %d", status, level, current, currentNow, cc).toString());

		} catch (Exception e) {
			// When a read fails, nothing is posted, but values already stored in ApmInfoMgr before
			// the failure remain.
			GPMLogger.e("PerfDataBattery Exception ocurred");
		}
	}

	/**
	 * Determine whether the current energy-saving mode is turned on
	 * @return true：on
	 *           false：off
	 */
	private static final String HUAWEI_POWER_SAVE_MODE = "SmartModeStatus";
	private static final String XIAOMI_POWER_SAVE_MODE = "POWER_SAVE_MODE_OPEN";
	/**
	 * The platform flag wins. Only when it is off is the manufacturer string compared,
	 * case-insensitively, against vendor names, and the matching settings key counts as saving at
	 * value 4 for the first key or 1 for the second. mafrc must be non-null. Only a missing
	 * setting is caught, and that leaves the result false.
	 */
	public static boolean isBatterySaveMode(Context ctx, String mafrc) {
		boolean bPwrSaveMode = false;
		try {
			if (null == sPowerMgr)
				sPowerMgr = (PowerManager)ctx.getSystemService(Context.POWER_SERVICE);
			if (null != sPowerMgr) {
				bPwrSaveMode = sPowerMgr.isPowerSaveMode();
				if (!bPwrSaveMode) {
					if (mafrc.equalsIgnoreCase("Huawei") || mafrc.equalsIgnoreCase("Honor")) {
						int powerMode = Settings.System.getInt(ctx.getContentResolver(), HUAWEI_POWER_SAVE_MODE);
						if (powerMode == 4)
							bPwrSaveMode = true;
					} else if (mafrc.equalsIgnoreCase("Xiaomi")) {
						int powerMode = Settings.System.getInt(ctx.getContentResolver(), XIAOMI_POWER_SAVE_MODE);
						if (powerMode == 1)
							bPwrSaveMode = true;
					}
				}
			}
		} catch (Settings.SettingNotFoundException e) {
			GPMLogger.d(e.getMessage());
		}
		GPMLogger.d("Battery Mode : " + bPwrSaveMode);
		return bPwrSaveMode;
	}

}
