/*
 * Collects a date of birth for EU compliance and routes the user by whether they are at least 16.
 * The constructor restores a previously saved date into the layout, and the picker dialog updates
 * the three checked fields and the displayed text. On continue, the date is saved and the age is
 * measured against the server time, or else the device clock. LoginManager then opens either data
 * collection or the cannot-service page. Constants.EU_DATE_BIRTH_EXIT is reset to 0 on entry and
 * set to 1 on each deliberate exit, so onDestroy treats any other close as abnormal.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.view.picker.DatePickerDialog;
import com.elvano.sdk.gtarcade.common.view.picker.DateUtil;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.CountryResponse;
import com.elvano.sdk.gtarcade.module.login.view.EuDateBirthLayout;

public class EuDateBirthModel extends BaseModel {
    private EuDateBirthLayout mLayout;

    /**
     * Read from preferences. When true, dates are saved under interim keys and an abnormal close
     * does not report a login failure.
     */
    private boolean isGameCalled;

    public EuDateBirthModel(SdkActivity mSdkActivity, Intent mIntent) {
        this.mSdkActivity = mSdkActivity;
        Constants.EU_DATE_BIRTH_EXIT = 0;

        mLayout = new EuDateBirthLayout(mSdkActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The fixed 330 by 310 dp size replaces the MATCH_PARENT and WRAP_CONTENT values given to
        // the constructor, and the content is centred.
        params.width = LayoutUtils.dpToPx(mSdkActivity, 330);
        params.height = LayoutUtils.dpToPx(mSdkActivity, 310);
        params.gravity = Gravity.CENTER;
        mSdkActivity.setContentView(mLayout, params);


        isGameCalled = PreferenceTools.getBoolean(mSdkActivity, "gta_eu_data", "is_game_called");
        mLayout.setDataHint("1900-01-01");
        checkedYear = PreferenceTools.getInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_year");
        checkedMonth = PreferenceTools.getInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_month");
        checkedDay = PreferenceTools.getInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_day");
        // The saved date is shown only when none of its three parts is -1. Months and days are
        // zero-padded, so 2001, 3, 7 displays as "2001 - 03 - 07".
        if (checkedYear != -1 && checkedMonth != -1 && checkedDay != -1) {
            String month = checkedMonth > 9 ? (checkedMonth + "") : ("0" + checkedMonth);
            String day = checkedDay > 9 ? (checkedDay + "") : ("0" + checkedDay);
            mLayout.setData(String.format("%d - %s - %s", checkedYear, month, day));
        }
        // The first argument is true exactly when the layout shows a date.
        if (TextUtils.isEmpty(mLayout.getData())) {
            mLayout.setClickable(false, false);
        } else {
            mLayout.setClickable(true, false);
        }
        mLayout.setOnContinueListener(confirmListener);
        mLayout.setImageViewListener(imageListener);
    }

    private Dialog dateDialog;
    private int checkedYear, checkedMonth, checkedDay;

    private void saveDate() {
        // The constructor reads back only the non-interim keys, so a date picked while
        // isGameCalled is true is stored but not pre-filled next time.
        if (!isGameCalled) {
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_year", checkedYear);
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_month", checkedMonth);
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_day", checkedDay);
        } else {
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_year_interim", checkedYear);
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_month_interim", checkedMonth);
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_day_interim", checkedDay);
        }
    }

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveDate();
            GtaLog.debugLog("玩家选择的时间Year = " + checkedYear + ", Month = " + checkedMonth + ", Day = " + checkedDay);
            GtaLog.debugLog("手机当前时间 = " + DateUtil.getToday());
            // This string is unpadded, so 2001, 3, 7 becomes "2001-3-7", unlike the padded display
            // text.
            String date = String.format("%s-%s-%s", checkedYear, checkedMonth, checkedDay);
            long choosedMillis = DateUtil.timeMillis(date);
            //16年，含4个闰日
            long age16 = 1000L * 60 * 60 * 24 * (365 * 16 + 4);
            // age16 stays in long arithmetic because of the leading 1000L: 86,400,000 ms a day
            // times 5,844 days gives 504,921,600,000 ms, far beyond the int range.
            GtaLog.debugLog("16年等于 = " + age16);
            GtaLog.debugLog("玩家选择的时间 = " + choosedMillis);
            GtaLog.debugLog("手机当前时间 = " + System.currentTimeMillis());
            CountryResponse.InitCountry initCountry = SdkConfig.getInstance().getEuCountry();
            // Server time is used when the EU country config exists and reports a positive value.
            // It is given in seconds, so it is scaled to milliseconds; otherwise the device clock
            // is the reference.
            if (initCountry != null && initCountry.getService_time() > 0) {
                long serviceTime = initCountry.getService_time() * 1000L;
                GtaLog.debugLog("服务端返回时间 = " + serviceTime);
                GtaLog.debugLog("服务端返回时间 = " + DateUtil.getToDate(serviceTime));
                // A gap of at least age16 between the reference time and the chosen date counts as
                // 16 or older. Both outcomes set the exit flag before finishing, so onDestroy does
                // not report a failure.
                if ((serviceTime - choosedMillis) >= age16) {//年龄>=16
                    LoginManager.getInstance().dataCollectioon(mSdkActivity, "com.elvano.sdk.gtarcade.module.login.EuDateBirthModel");
                    Constants.EU_DATE_BIRTH_EXIT = 1;
                    mSdkActivity.finish();
                } else {//年龄<16
                    LoginManager.getInstance().cannotService(mSdkActivity);
                    Constants.EU_DATE_BIRTH_EXIT = 1;
                    mSdkActivity.finish();
                }
            } else {
                if ((System.currentTimeMillis() - choosedMillis) >= age16) {//年龄>=16
                    LoginManager.getInstance().dataCollectioon(mSdkActivity, "com.elvano.sdk.gtarcade.module.login.EuDateBirthModel");
                    Constants.EU_DATE_BIRTH_EXIT = 1;
                    mSdkActivity.finish();
                } else {//年龄<16
                    LoginManager.getInstance().cannotService(mSdkActivity);
                    Constants.EU_DATE_BIRTH_EXIT = 1;
                    mSdkActivity.finish();
                }
            }
        }
    };

    private View.OnClickListener imageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDateDialog();
            // showDateDialog has just called show(), so the arrow state follows the new dialog.
            mLayout.showHideArrow(dateDialog.isShowing());
        }
    };

    private void showDateDialog() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(mSdkActivity);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int[] dates) {
                checkedYear = dates[0];
                checkedMonth = dates[1];
                checkedDay = dates[2];
                String month = dates[1] > 9 ? dates[1] + "" : "0" + dates[1];
                String day = dates[2] > 9 ? dates[2] + "" : "0" + dates[2];
                mLayout.setData(String.format("%d - %s - %s", dates[0], month, day));
                if (TextUtils.isEmpty(mLayout.getData())) {
                    mLayout.setClickable(false, false);
                } else {
                    mLayout.setClickable(true, false);
                }
                mLayout.showHideArrow(false);
            }

            @Override
            public void onCancel() {
                mLayout.showHideArrow(false);
            }
        }).setSelectYear(DateUtil.getYear()).setSelectMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1) - 1).setSelectDay(DateUtil.getDateForString(DateUtil.getToday()).get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create(DateUtil.getYear());
        dateDialog.show();
        // Any dismissal resets the arrow, in addition to the resets in onDateSelected and
        // onCancel.
        dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mLayout.showHideArrow(false);
            }
        });
    }

    @Override
    protected String getBackModel() {
        // Setting the flag here marks a back navigation to the region screen as a deliberate exit
        // for onDestroy.
        Constants.EU_DATE_BIRTH_EXIT=1;
        return "com.elvano.sdk.gtarcade.module.login.EuSelectRegionModel";
    }

    @Override
    public void onDestroy() {
        // If the flag is still 0, neither confirm nor back ran. Such a close counts as abnormal
        // only while Constants.EXIT_TYPE is also 0, and it reports a login failure only when
        // isGameCalled is false.
        if(Constants.EU_DATE_BIRTH_EXIT==0&&Constants.EXIT_TYPE==0){
            GtaLog.debugLog("异常关闭了欧盟用户合规-生日选择界面");
            if(!isGameCalled){
                LoginManager.getInstance().loginFailed("异常关闭 欧盟用户合规-生日选择页");
            }
        }
        super.onDestroy();
    }
}
