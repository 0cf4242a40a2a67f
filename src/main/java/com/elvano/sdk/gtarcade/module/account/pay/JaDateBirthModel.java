/*
 * Shows the birthday entry screen for the Japan payment restriction. The constructor fills the
 * layout with any saved date, the select button opens a date picker that writes year, month and
 * day into the shared checked fields, and continue saves those fields and opens a confirmation
 * dialog. Confirming sends the date and its millisecond value to JaPayComplianceManager. The
 * static JA_DATE_BIRTH_EXIT flag, reset on construction and set by the back path, decides whether
 * onDestroy must report settingFailed itself.
 */
package com.elvano.sdk.gtarcade.module.account.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.view.picker.DatePickerDialog;
import com.elvano.sdk.gtarcade.common.view.picker.DateUtil;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.pay.view.JaDateBirthComfirmLayout;
import com.elvano.sdk.gtarcade.module.account.pay.view.JaDateBirthLayout;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

/**
 * 日本充值限制选择生日
 */
public class JaDateBirthModel extends BaseModel {

  private JaDateBirthLayout mLayout;
  private Dialog dateDialog;// 选择日期弹窗
  private int checkedYear;// 选择的年
  private int checkedMonth;// 选择的月
  private int checkedDay;// 选择的日
  private AlertDialog dateBirthComfirmDialog;// 生日确认弹窗

  public JaDateBirthModel(SdkActivity sdkActivity, Intent intent) {
    this.mSdkActivity = sdkActivity;
    // Reset to 0 so that onDestroy treats closing as abnormal unless getBackModel runs first.
    Constants.JA_DATE_BIRTH_EXIT = 0;
    mLayout = new JaDateBirthLayout(mSdkActivity);
    mSdkActivity.setContentView(mLayout);
    mLayout.setDataHint("1900—01—01");
    // The check below treats -1 in any of the three values as no saved date, so a partial save
    // shows nothing.
    checkedYear = PreferenceTools.getInt(mSdkActivity, "gta_ja_data",
        "gta_ja_saved_year");
    checkedMonth = PreferenceTools.getInt(mSdkActivity, "gta_ja_data",
        "gta_ja_saved_month");
    checkedDay = PreferenceTools.getInt(mSdkActivity, "gta_ja_data",
        "gta_ja_saved_day");
    // date有值设置默认值
    if (checkedYear != -1 && checkedMonth != -1 && checkedDay != -1) {
      // Month and day below 10 get a leading zero, e.g. 2000, 3, 7 shows as "2000—03—07", while 10
      // stays "10"; the separator is the same dash as the hint.
      mLayout.setData(String.format("%d—%s—%s", checkedYear,
          checkedMonth > 9 ? checkedMonth : ("0" + checkedMonth),
          checkedDay > 9 ? checkedDay : ("0" + checkedDay)));
    }
    GtaLog.d("上次选择的时间: " + mLayout.getData());
    mLayout.setOnContinueListener(confirmListener);
    mLayout.setSelectClickListener(selectDateListener);
    GtaAnalysisUtils.getInstance().reportSecond("JapanRechargeRestrictions",
        "日本充值限制", "9.2");
    
  }

  private View.OnClickListener selectDateListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      showDateDialog();
      GtaAnalysisUtils.getInstance().reportThird("PopupAppears", "弹出日本充值限制弹窗", "9.2.1");
      // The arrow follows whether the picker dialog actually opened.
      mLayout.showHideArrow(dateDialog.isShowing());
    }
  };

  private View.OnClickListener confirmListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      GtaLog.d("提交选择的生日: " + mLayout.getData());
      // The date is saved before the confirmation dialog opens, so it stays stored even if the
      // user cancels that dialog.
      if (!TextUtils.isEmpty(mLayout.getData())) {
        saveDate();
        GtaAnalysisUtils.getInstance().reportThird("SelectAge", "输入年龄并点击确认", "9.2.2");
        showDialog();//展示生日确认弹窗
      } else {
        ToastUtils.show(mSdkActivity, "生年月日をお選びください");
      }
    }
  };

  private void showDialog() {
    GtaLog.d("选择生日确认页");
    // The dialog is reused across clicks, but each call builds a new content layout and new button
    // listeners for it.
    if (dateBirthComfirmDialog == null) {
      dateBirthComfirmDialog = new AlertDialog.Builder(mSdkActivity).create();
    }
    dateBirthComfirmDialog.setCancelable(true);
    // The back key closes the dialog, but a touch outside it does not.
    dateBirthComfirmDialog.setCanceledOnTouchOutside(false);
    dateBirthComfirmDialog.getWindow().setBackgroundDrawableResource(
        android.R.color.transparent);
    JaDateBirthComfirmLayout jaDateBirthLayout = new JaDateBirthComfirmLayout(
        mSdkActivity);
    jaDateBirthLayout
        .setHintText("生年月日は一度設定すると変更できません。設定しますか？");
    jaDateBirthLayout.setButtonText("キャンセル", "設定する");
    jaDateBirthLayout.setRightTextColor(0xFFFF9933);
    jaDateBirthLayout.setOnLeftButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GtaLog.d("取消");
        if (dateBirthComfirmDialog != null) {
          dateBirthComfirmDialog.dismiss();
        }
      }
    });
    jaDateBirthLayout.setOnRightButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GtaLog.d("确定");
        // Unlike the display text this has no padding and uses hyphens, e.g. "2000-3-7";
        // DateUtil.timeMillis parses it into milliseconds.
        String birthDate = String.format("%s-%s-%s", checkedYear, checkedMonth,
            checkedDay);
        long timeMillis = DateUtil.timeMillis(birthDate);
        GtaLog.debugLog("手机当前时间 = " + System.currentTimeMillis());
        GtaLog.debugLog("手机当前时间 = " + DateUtil.getToday());
        GtaLog.debugLog("玩家选择的时间 = " + timeMillis);
        GtaLog.debugLog("玩家选择的时间Year = " + checkedYear + ", Month = "
            + checkedMonth + ", Day = " + checkedDay);
        // 埋点，上传二次确认
        GtaAnalysisUtils.getInstance().reportThird("DoubleCheck", "二次确认", "9.2.3");
        // Both the raw fields and the parsed milliseconds go to the compliance request.
        JaPayComplianceManager.getInstance().putDateRequest(mSdkActivity,checkedYear,checkedMonth,checkedDay,timeMillis);
        if (dateBirthComfirmDialog != null) {
          dateBirthComfirmDialog.dismiss();
        }
      }
    });
    dateBirthComfirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        GtaLog.d("点击外部关闭了Dialog");
      }
    });
    dateBirthComfirmDialog.setView(jaDateBirthLayout);
    dateBirthComfirmDialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    GtaLog.d("onActivityResult|requestCode: " + requestCode + " ,resultCode: "
        + resultCode);
  }

  /**
   * 保存日期到本地sp下
   */
  private void saveDate() {
    PreferenceTools.createSaveInt(mSdkActivity, "gta_ja_data",
        "gta_ja_saved_year", checkedYear);
    PreferenceTools.createSaveInt(mSdkActivity, "gta_ja_data",
        "gta_ja_saved_month", checkedMonth);
    PreferenceTools.createSaveInt(mSdkActivity, "gta_ja_data",
        "gta_ja_saved_day", checkedDay);
  }

  /**
   * 展示日期弹窗
   */
  private void showDateDialog() {
    // A builder is made on every call, but only the one from the first call becomes the dialog,
    // which later calls reuse.
    DatePickerDialog.Builder builder = new DatePickerDialog.Builder(
        mSdkActivity);
    builder.setOnDateSelectedListener(
        new DatePickerDialog.OnDateSelectedListener() {

          @Override
          public void onDateSelected(int[] date) {
            checkedYear = date[0];
            checkedMonth = date[1];
            checkedDay = date[2];
            mLayout.setData(String.format("%d—%s—%s",
                date[0],
                date[1] > 9 ? date[1] : ("0" + date[1]),
                date[2] > 9 ? date[2] : ("0" + date[2])));
            mLayout.showHideArrow(false);
          }

          @Override
          public void onCancel() {
            mLayout.showHideArrow(false);
          }
        })
        .setRealSelectYear(DateUtil.getYear() - 20)
        .setSelectMonth(0)
        .setSelectDay(0);
    builder.setMaxYear(DateUtil.getYear());
    builder.setMaxMonth(
        (Integer) DateUtil.getDateForString(DateUtil.getToday()).get(1));
    builder.setMaxDay(
        (Integer) DateUtil.getDateForString(DateUtil.getToday()).get(2));
    if (dateDialog == null) {
      dateDialog = builder.create(DateUtil.getYear());
    }
    dateDialog.show();
    // Set after show so every dismissal, whether chosen, cancelled or closed, hides the arrow.
    dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        mLayout.showHideArrow(false);
      }
    });
  }

  @Override
  protected String getBackModel() {
    // Marks the exit as a back action that already reports settingFailed, so onDestroy does not
    // report it again.
    Constants.JA_DATE_BIRTH_EXIT = 1;
    JaPayComplianceManager.getInstance().settingFailed();
    return super.getBackModel();
  }

  @Override
  public void onDestroy() {
    // Reports failure only when neither the back path nor the EXIT_TYPE flag marked this close.
    if (Constants.JA_DATE_BIRTH_EXIT == 0 && Constants.EXIT_TYPE == 0) {
      //异常关闭，通知游戏
      GtaLog.debugLog("异常关闭了日本充值限制选择生日页");
      JaPayComplianceManager.getInstance().settingFailed();
    }
    super.onDestroy();
  }
}
