/*
 * Walks an Android Activity through runtime permissions: it sorts each requested permission into
 * granted, refused, or refused with no rationale, then either reports success or opens a dialog.
 * Control runs CheckPermission, then updatePermissionType, then hasNeverShow and hasRefuse, and
 * then one of three show methods whose buttons call requestPermissions. The host must pass its
 * permission result to onRequestPermissionsResult so the check runs again. The first failing check
 * shows the need-agree dialog, and later failures move up to harsher dialogs as mRemindLevel
 * allows.
 */
package com.talverix.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionUtil {
	/**
	 * Ordinals index into mTxtList, so the constructor adds its strings in exactly this order, and
	 * SetText arrays must follow it too; Max, ordinal 10, is the required count.
	 */
	private enum TEXT_NAME {
		// 建議權限授予彈跳窗
		NeedAgreeTitle,
		NeedAgreeMsg,
		// 強制權限授予彈跳窗
		MustAgreeTitle,
		MustAgreeMsg,
		// 修正設定彈跳窗
		FixConfigTitle,
		FixConfigMsg,
		 
		BtnConfirmTxt,
		BtnQuitTxt,
		BtnRetryTxt,
		BtnOpenSettingTxt,
		Max,
	}
	
	/**
	 * On Android, shouldShowRequestPermissionRationale also returns false for a permission never
	 * asked before, so an unasked permission lands in NERVER_SHOW as well.
	 */
	private enum PERMISSION_STYLE {
		ALLOW,					//允許
		REFUSE,					//拒絕
		NERVER_SHOW,			//永遠拒絕
	}
	
	/**
	 * CheckPermission compares ordinals, so this order matters: ShowMustOnly enables the
	 * must-agree dialog, and ShowAll also enables the settings dialog.
	 */
	public enum REMIND_LEVEL {
		ShowNeedAgreeOnly,		//僅顯示"權限授予"提示
		ShowMustOnly,			//僅顯示"強制權限授予"提示
		ShowAll,				//顯示"權限授予" & "強制權限授予" & "修正設定"提示							
		Max,
	}
	
	
	
	private Activity mActivity = null;
	/**
	 * Keyed by permission string; each updatePermissionType call overwrites entries but never
	 * removes them.
	 */
	private HashMap<String,PERMISSION_STYLE> mPermissionStatesDic=new HashMap<String,PERMISSION_STYLE>();
	private String[] mNeedPermissionList = null;
	/**
	 * Set once the first need-agree dialog is shown and never cleared, so every later failure
	 * takes the escalation branch.
	 */
	private boolean  mShowNeedView = false;
	private Dialog   mNoticeDialog = null;
	private ArrayList<String> mTxtList = null;
	private PermissionListener mListener = null;
	private String mUserData = null;
	private REMIND_LEVEL mRemindLevel = REMIND_LEVEL.ShowAll;
	
	//初始化的一些資訊
	public PermissionUtil(Activity _activity, 
			PermissionListener _listener, 
			String[] _permissionList,
			Boolean _useDefaultTxt,
			String _userData,
			REMIND_LEVEL _remindLevel
		) {
		mActivity = _activity;
		mListener = _listener;
		mNeedPermissionList = _permissionList;

		// A null Boolean here throws NullPointerException when unboxed.
		if(_useDefaultTxt) {
			// 取得手機的當地語言
			mTxtList = new ArrayList<String>();
		 
			Resources res =_activity.getResources();
			mTxtList.add(res.getString(R.string.ssk_permissions_need_agree_title));
			mTxtList.add(res.getString(R.string.ssk_permissions_need_agree));
			
			mTxtList.add(res.getString(R.string.ssk_permissionsu_must_agree_title));
			mTxtList.add(res.getString(R.string.ssk_permissions_must_agree));
			
			mTxtList.add(res.getString(R.string.ssk_permissions_fix_config_title));
			mTxtList.add(res.getString(R.string.ssk_permissions_fix_config));
			
			mTxtList.add(res.getString(R.string.ssk_permissions_confirm));
			mTxtList.add(res.getString(R.string.ssk_permissions_quit));
			mTxtList.add(res.getString(R.string.ssk_permissions_retry));
			mTxtList.add(res.getString(R.string.ssk_permissions_open_setting));
			
			// 更換換行字元
			for(int i = 0; i < mTxtList.size(); i++) {
				// Resource strings may hold a literal backslash followed by n; turning it into a
				// real newline lets dialog text break lines.
				if(mTxtList.get(i) != null)
					mTxtList.set(i, mTxtList.get(i).replace("\\n", "\n"));
			}
		}
		
		mUserData = _userData;
		mRemindLevel = _remindLevel;
	}
	
	public boolean SetText(String[] _txtList) {
		boolean bRet = true;
		do {
			// Arrays shorter than 10 are rejected and the current texts are kept; longer arrays
			// are copied whole, and entries past Max go unused.
			if(_txtList.length < TEXT_NAME.Max.ordinal()) {
				 bRet = false;
				 break;
			}

			mTxtList = new ArrayList<String>();
			for(int i = 0; i < _txtList.length; i++) {
				mTxtList.add(_txtList[i]);
				
				if(mTxtList.get(i) != null)
					mTxtList.set(i, mTxtList.get(i).replace("\\n", "\n"));
			}
		} while(false);
		
		return bRet;
	}

	
	/**
	 * Builds "result:userData:perm;perm;", for example result "OK", no user data and one CAMERA
	 * permission gives "OK::android.permission.CAMERA;".
	 */
	public String MakeResultStr(String result) {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(result);
		strBuf.append(':');
		
		if(mUserData != null) {
			strBuf.append(mUserData);
		}		
		strBuf.append(':');
		
		int iMax = mNeedPermissionList.length;
		for(int idx = 0; idx < iMax; idx++) {
			strBuf.append(mNeedPermissionList[idx]);
			strBuf.append(';');
		}
		
		return strBuf.toString();
	}
	
	//檢查權限，用於本地簡單檢查權限(不含彈跳窗口)
	public static boolean CheckPermissionOnly(Activity _activity, String[] _permissionList) {
		// Below API 23 this returns true unchecked; otherwise it uses a listener-less instance
		// only for its classification and returns false if any permission is not granted.
		boolean bRet = true;
		do {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				PermissionUtil pu = new PermissionUtil(_activity, null, _permissionList, true, null, REMIND_LEVEL.ShowAll);
				pu.updatePermissionType();
				
				if(pu.hasNeverShow()) {
					bRet = false;
					break;
				}
				
				if (pu.hasRefuse()) {
					bRet = false;
					break;
				}
			}
		} while(false);
		
		return bRet;
	}
	
	public void CheckPermission(){
		//移除dialog
		if(mNoticeDialog != null) {
			mNoticeDialog.dismiss();
			mNoticeDialog = null;
		}
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			updatePermissionType();
			
			// Never-show is tested before refuse, so a mix of both takes this path.
			if (hasNeverShow()) {
				if(mShowNeedView == false) {
					this.showNeedAgreeTips();
					mShowNeedView = true;
				}
				else {
					// Only ShowAll reaches the settings dialog; lower levels hand the case to the
					// listener.
					if(mRemindLevel.ordinal() >= REMIND_LEVEL.ShowAll.ordinal()) {
						this.showUNeedFixConfig();
					}
					else {
						if(mListener != null) {
							mListener.onUserReuseAndDontRemind();
						} 
					}
				}
				return;
			}
			
			if (hasRefuse()) {
				if(mShowNeedView == false) {
					this.showNeedAgreeTips();
					mShowNeedView = true;
				}
				else {
					// ShowMustOnly and ShowAll both qualify here; ShowNeedAgreeOnly reports
					// onUserRefuse instead.
					if(mRemindLevel.ordinal() >= REMIND_LEVEL.ShowMustOnly.ordinal()) {
						this.showMustAgreeTips();
					}
					else {
						if(mListener != null) {
							mListener.onUserRefuse();
						} 
					}
				}
				
				return;
			}
		}
		
		if(mListener != null) {
			mListener.onSucceed();
			// Clearing the listener makes success reported at most once per instance.
			mListener = null;
		}
	}
	
	private boolean hasNeverShow(){		
		Boolean found = false;
		// Must run after updatePermissionType; a permission missing from the map yields null and
		// matches neither state.
		for(String permission:mNeedPermissionList){
			if (mPermissionStatesDic.get(permission) == PERMISSION_STYLE.NERVER_SHOW)
			{
				found = true;
			} 
		}
		return found;
	}
	
	private boolean hasRefuse(){		
		Boolean found = false;
		for(String permission:mNeedPermissionList){
			if (mPermissionStatesDic.get(permission) == PERMISSION_STYLE.REFUSE)
			{
				found = true;
			} 
		}
		return found;
	}
	
	//取得對應的文字
	private String getText(TEXT_NAME _key) {
		String txt = "";
		do {
			// An out-of-range ordinal or a null entry gives an empty string, so a dialog shows
			// blank text instead of failing.
			if(_key.ordinal()>=mTxtList.size()){
				break;
			}
			txt = mTxtList.get(_key.ordinal());
			if(txt==null) {
				txt = "";
			}
			
		} while(false);
		
		return txt;
	}
	
	//向系統進行權限要求
	@TargetApi(23)
	private void requestPermission(){
		// Request code 100 is fixed, and onRequestPermissionsResult here does not check it.
		mActivity.requestPermissions(mNeedPermissionList,100);
	}
	
	
	private void showNeedAgreeTips(){ 
		Drawable icon = null;
		 
		// If the app's own package info cannot be read, the error is only printed and the dialog
		// is shown without an icon.
		try {
		    ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), 0);
		    icon = info.loadIcon(mActivity.getPackageManager());
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.SskAlertDialogStyle);
		if(icon!=null)
		builder.setIcon(icon);
		builder.setTitle(this.getText(TEXT_NAME.NeedAgreeTitle));
		builder.setMessage(this.getText(TEXT_NAME.NeedAgreeMsg));
		builder.setPositiveButton(this.getText(TEXT_NAME.BtnConfirmTxt), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {				 
				mNoticeDialog.dismiss();
				mNoticeDialog = null;
				requestPermission();
			}
		});
	 
		
		// Not cancelable, so the only way out is the confirm button, which starts the system
		// request.
		builder.setCancelable(false);
		mNoticeDialog=builder.create();
		mNoticeDialog.show();
	}
	
	private void showMustAgreeTips(){ 
		Drawable icon = null;
		 
		try {
		    ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), 0);
		    icon = info.loadIcon(mActivity.getPackageManager());
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.SskAlertDialogStyle);
		if(icon!=null)
		builder.setIcon(icon);
		builder.setTitle(this.getText(TEXT_NAME.MustAgreeTitle));
		builder.setMessage(this.getText(TEXT_NAME.MustAgreeMsg));
		builder.setPositiveButton(this.getText(TEXT_NAME.BtnRetryTxt), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {				 
				mNoticeDialog.dismiss();
				mNoticeDialog = null;
				requestPermission();
			}
		});
		builder.setNegativeButton(this.getText(TEXT_NAME.BtnQuitTxt), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Quitting drops the listener, so no more callbacks reach it from this instance.
				if(mListener != null) {
					mListener.onUserCancel();
					mListener = null;
				} 
			}
		});
		
		builder.setCancelable(false);
		mNoticeDialog=builder.create();
		mNoticeDialog.show();
	}
	
	private void showUNeedFixConfig(){
		Drawable icon = null;
		 
		try {
		    ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), 0);
		    icon = info.loadIcon(mActivity.getPackageManager());
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.SskAlertDialogStyle);
		if(icon!=null)
		builder.setIcon(icon);
		builder.setTitle(this.getText(TEXT_NAME.FixConfigTitle));
		builder.setMessage(this.getText(TEXT_NAME.FixConfigMsg));
		builder.setPositiveButton(this.getText(TEXT_NAME.BtnOpenSettingTxt), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){ 
				mNoticeDialog.dismiss();
				mNoticeDialog = null;
		        // Opens this app's page in system settings, the only place a never-show permission
		        // can still be granted.
		        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mActivity.getPackageName(), null));
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        mActivity.startActivity(intent);
		        
		        if(mListener != null) {
					mListener.onGotoSetting();
				} 
		    }
		});
		// Unlike the must-agree quit, this keeps mListener, so it can still receive callbacks
		// later.
		builder.setNegativeButton(this.getText(TEXT_NAME.BtnQuitTxt), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(mListener != null) {
					mListener.onUserCancel();
				} 
			}
		});
		
		builder.setCancelable(false);
		mNoticeDialog=builder.create();
		mNoticeDialog.show();
	}
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
		// The arrays are only logged; CheckPermission re-reads the live state from the system, so
		// requestCode and grantResults do not change the outcome.
		for(String permission:permissions){
			Log.d("onRequestPermissionsResult",permission);
		}
		for(int result:grantResults){
			Log.d("onRequestPermissionsResult",""+result);
		}
		
		this.CheckPermission();
	}

	private void updatePermissionType(){
		
		for(String p:mNeedPermissionList){
			// Granted gives ALLOW; denied with a rationale gives REFUSE; denied without one gives
			// NERVER_SHOW.
			if(ContextCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED){
				mPermissionStatesDic.put(p, PERMISSION_STYLE.ALLOW);
			}else {
				if(ActivityCompat.shouldShowRequestPermissionRationale(mActivity, p)){
					mPermissionStatesDic.put(p, PERMISSION_STYLE.REFUSE);
				}else{
					mPermissionStatesDic.put(p, PERMISSION_STYLE.NERVER_SHOW);
				}
			}
			Log.i("TalveRix", p);
			Log.i("TalveRix", mPermissionStatesDic.get(p).toString());
		}
	}
}
