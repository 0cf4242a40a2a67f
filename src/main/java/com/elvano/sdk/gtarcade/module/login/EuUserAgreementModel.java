/*
 * Shows the EU agreement pages one at a time in a sized, centred web view. Each press of the left
 * button marks the shown page accepted and loads the next one. Once every page is accepted, it
 * saves that fact, closes the activity and continues the flow. The pages come from the remote EU
 * url config, or from two bundled asset pages when that config is empty. The static
 * Constants.EU_USER_AGREEMENT_EXIT flag is cleared on construction and set to 1 on each deliberate
 * exit (accept all, decline, back), so onDestroy can tell an unexpected close apart.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.AgreementInfo;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.login.view.EuUserAgreementLayout;

import java.util.ArrayList;
import java.util.List;

public class EuUserAgreementModel extends BaseModel {
    private EuUserAgreementLayout mLayout;

    /**
     * True when the stored is_game_called flag is set; decides what happens after all pages are
     * accepted and whether back or an unexpected close reports a login cancel or failure.
     */
    private boolean isGameCalled;

    /**
     * Index into mListInfo of the page now shown; starts at 0, only moves forward one step per
     * accept and never goes past the last index.
     */
    private int checkedPosition = 0;
    private List<AgreementInfo> mListInfo;

    public EuUserAgreementModel(SdkActivity mSdkActivity, Intent intent) {
        this.mSdkActivity = mSdkActivity;
        // Reset here so that a later onDestroy treats the page as closed unexpectedly until one of
        // the exit paths sets it to 1.
        Constants.EU_USER_AGREEMENT_EXIT = 0;

        mListInfo = new ArrayList<>();
        List<InitConfig> euList = SdkConfig.getInstance().getEuUrlConfig();
        // One AgreementInfo per config entry, in config order, holding only its url; with a null
        // or empty config the two bundled asset pages are used, so the list is never empty after
        // this block.
        if (euList != null && euList.size() > 0) {
            GtaLog.i("欧盟用户协议 = " + euList.toString());
            for (int i = 0; i < euList.size(); i++) {
                AgreementInfo agreementInfo = new AgreementInfo();
                agreementInfo.setUrl(euList.get(i).getValue());
                mListInfo.add(agreementInfo);
            }
        } else {
            AgreementInfo info1 = new AgreementInfo();
            info1.setUrl("file:///android_asset/euUserterms.html");
            mListInfo.add(info1);

            AgreementInfo info2 = new AgreementInfo();
            info2.setUrl("file:///android_asset/euPrivacy.html");
            mListInfo.add(info2);
        }

        mLayout = new EuUserAgreementLayout(mSdkActivity, mListInfo);
        // The layout is fixed at 330 x 310 dp, converted to pixels for the device, and centred;
        // the WRAP_CONTENT given here is overwritten by the explicit height.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params2.width = LayoutUtils.dpToPx(mSdkActivity, 330);
        params2.height = LayoutUtils.dpToPx(mSdkActivity, 310);
        params2.gravity = Gravity.CENTER;
        mSdkActivity.setContentView(mLayout, params2);

        //判断游戏测是否调用的欧盟接口
        isGameCalled = PreferenceTools.getBoolean(mSdkActivity, "gta_eu_data", "is_game_called");

        //同意所有协议
        mLayout.setOnLeftButtonListener(allAgreeListener);

        //随意走走
        mLayout.setOnRightButtonListener(startListener);

    }

    private View.OnClickListener allAgreeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            agree();
        }
    };

    private View.OnClickListener startListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Declining reports that service cannot be given, sets the exit flag so onDestroy
            // raises no failure, and closes the activity without saving any agreement.
            LoginManager.getInstance().cannotService(mSdkActivity);

            Constants.EU_USER_AGREEMENT_EXIT = 1;
            //若对欧盟用户不同意，则关闭当前页面
            mSdkActivity.finish();
        }
    };

    private void agree() {
        //标记当前 协议 已选
        if (mListInfo != null && mListInfo.size() > 0) {
            // Marks the shown page accepted, then advances and loads the next page's url if one
            // remains. With two pages, the first press sets page 0 and loads page 1; the second
            // press sets page 1, and because no page is left the index stays at 1.
            if (checkedPosition < mListInfo.size() - 1) {
                mListInfo.get(checkedPosition).setState(1);
            } else {
                mListInfo.get(checkedPosition).setState(1);
            }

            if (checkedPosition < mListInfo.size() - 1) {
                //协议下标右移
                checkedPosition++;
                mLayout.getWebView().loadUrl(mListInfo.get(checkedPosition).getUrl());
                GtaLog.debugLog("web加载的url =  " + mLayout.getWebView().getUrl());
            }

            // The all-accepted check runs after every press, so the flow ends on the same press
            // that accepts the last page.
            boolean isCheckedAll = true;
            for (int i = 0; i < mListInfo.size(); i++) {
                if (mListInfo.get(i).getState() == 0) {
                    isCheckedAll = false;
                }
            }

            //所有协议都同意后，关闭当前页面
            if (isCheckedAll) {
                // 记录下已经同意欧盟协议
                PreferenceTools.createSaveBoolean(mSdkActivity, "gta_eu_data", "gta_eu_saved_agreement", true);

                // Set before finish so that onDestroy, which finish leads to, does not treat this
                // as an abnormal close.
                Constants.EU_USER_AGREEMENT_EXIT = 1;

                mSdkActivity.finish();
                //再处理接下来的业务
                callWay();
            }
        } else {
            // Only reached when the agreement list is null or empty.
            ToastUtils.show(mSdkActivity, Tools.getString(mSdkActivity, "gta_agreen_protocal"));
        }
    }

    /**
     * When the game requested the EU check, copies the interim birth date and country mode saved
     * earlier into the permanent keys and reports the EU selection as done. Otherwise it starts
     * either the older login flow or the login UI, as Tools.isUsePGSLoginProcess decides.
     */
    private void callWay() {

        //上次保存的年龄、国家（模式）
        if (isGameCalled) {
            //获取临时保存的年龄和国家（模式）
            int year = PreferenceTools.getInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_year_interim");
            int month = PreferenceTools.getInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_month_interim");
            int day = PreferenceTools.getInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_day_interim");
            String mode = PreferenceTools.getSaveString(mSdkActivity, "gta_eu_data", "gta_eu_saved_countay_interim");
            //将他们放入正式的年龄
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_year", year);
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_month", month);
            PreferenceTools.createSaveInt(mSdkActivity, "gta_eu_data", "gta_eu_saved_day", day);
            PreferenceTools.createSaveString(mSdkActivity, "gta_eu_data", "gta_eu_saved_countay_mode", mode);

            //已经年龄过了
            LoginManager.getInstance().euSelectSuccess();
        } else {
            if (Tools.isUsePGSLoginProcess(mSdkActivity)) {
                LoginManager.getInstance().oldLogin(mSdkActivity);
            } else {
                LoginManager.getInstance().loginUi(mSdkActivity);
            }
        }
    }

    @Override
    protected String getBackModel() {

        // Back marks a deliberate exit; only when the page was not requested by the game is the
        // login also reported as cancelled.
        Constants.EU_USER_AGREEMENT_EXIT = 1;

        //如果是直接输入，取消则直接回退
        if (!isGameCalled) {
            LoginManager.getInstance().loginCancel("欧盟用户合规-用户协议页");
        }

        return super.getBackModel();
    }

    @Override
    public void onDestroy() {

        // A close counts as abnormal only when neither this page's exit flag nor the global
        // EXIT_TYPE was set; even then a failure is reported only outside the game-requested path.
        if (Constants.EU_USER_AGREEMENT_EXIT == 0 && Constants.EXIT_TYPE == 0) {
            if (!isGameCalled) {
                GtaLog.debugLog("异常关闭了用户协议界面");
                //异常情况，返回游戏
                LoginManager.getInstance().loginFailed("异常关闭 欧盟用户合规-用户协议页");
            }
        }

        super.onDestroy();
    }

}
