/*
 * Feeds fixed battery readings through Robolectric's BatteryManager shadow and checks what
 * BatteryMgr reads and passes on to ApmInfoMgr and GPMNativeHelper. It then checks battery-save
 * detection, which depends on the maker name given: vendor settings decide it for some makers and
 * PowerManager for the rest.
 */
package com.valneria.gpm.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.valneria.gpm.apm.ApmInfoMgr;
import com.valneria.gpm.jni.GPMNativeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Battery figures for the performance monitor, and the battery-save mode. */
@RunWith(RobolectricTestRunner.class)
public class BatteryMgrTest {

    @Test
    public void batteryDataIsPostedAndSaveModeRead() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        // The five readings all differ, so each one's slot in the posted array can be told apart.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -350000);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE, -300000);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2500000);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(-350000, BatteryMgr.getBatteryCurrent(app));

        BatteryMgr.postBatteryInfoManual(app, true);
        assertEquals(-350000, ApmInfoMgr.getInstance().getCurrentNow());
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, ApmInfoMgr.getInstance().getStatus());
        // After a leading 2, the expected array holds status, capacity, average current, current
        // now and charge counter, then two zeros.
        assertArrayEquals(new int[]{2, BatteryManager.BATTERY_STATUS_CHARGING, 80, -300000, -350000, 2500000, 0, 0},
                GPMNativeHelper.lastBatteryInfo);
        BatteryMgr.postBatteryInfoManual(app, false);
        assertEquals(0, GPMNativeHelper.lastBatteryInfo[5]); // no charge counter when not charging

        assertFalse(BatteryMgr.isBatterySaveMode(app, "Xiaomi"));
        Settings.System.putInt(app.getContentResolver(), "POWER_SAVE_MODE_OPEN", 1);
        Settings.System.putInt(app.getContentResolver(), "SmartModeStatus", 4);
        // Once both vendor settings are written, the lowercase maker name still matches, so the
        // test expects the maker check to ignore case.
        assertTrue(BatteryMgr.isBatterySaveMode(app, "xiaomi"));
        assertTrue(BatteryMgr.isBatterySaveMode(app, "HONOR"));
        // For a maker with no vendor setting, the settings just written do not count, and only
        // PowerManager's power-save flag makes the result true.
        assertFalse(BatteryMgr.isBatterySaveMode(app, "Google"));
        shadowOf(app.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        assertTrue(BatteryMgr.isBatterySaveMode(app, "Google"));
    }
}
