/*
 * Static helpers that a Unity game's scripts call on Android, with most of them taking their
 * context from UnityPlayer.currentActivity. They cover memory, storage and network queries, screen
 * brightness, the clipboard, dialogs, restart and exit, permission checks, an in-app review
 * request, and screen-cutout detection through reflective vendor APIs. Asset reads and existence
 * checks go to ApkExpansionUtil when expansion files are in use and to the APK's assets otherwise.
 * Results of asynchronous work return to the game through UnitySendMessage to the "Boot" object.
 * The shared static state is a trimmed text log, an input flag, the last PSS sample written by a
 * background thread, a saved brightness value and the one notice dialog kept open.
 */
package com.tencent.tmgp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.LocaleList;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class TalveRixUtility {
	/**
	 * Cap in characters on g_logBuffer: dtLog trims the oldest text once the buffer grows past
	 * this, so the buffer holds at most the last 10240 characters.
	 */
	static final int MAX_LEN=10240;
	/**
	 * Rolling log of dtLog messages, one per line, which UploadException prints as an attachment
	 * block.
	 */
	public static StringBuffer g_logBuffer=new StringBuffer();
	public static boolean g_EnableInput;
	/**
	 * Total PSS in bytes from the newest StartRecordPss sample; it stays 0 until that thread has
	 * taken its first sample.
	 */
	private static long g_totalPss ;
	/**
	 * Starts at -1, the same sentinel getScreenBrightness returns when no value can be read;
	 * getOriScreenBrightness returns it as it stands.
	 */
	public static float g_oriBrightness=-1.0f;
	/**
	 * The single notice dialog ShowMessageBox keeps; each new call dismisses the previous one
	 * before replacing it.
	 */
	private static Dialog sNoticeDialog;

	/**
	 * Runs a collection, then pending finalizers, then a second collection, so objects released by
	 * those finalizers can be reclaimed as well; the VM may treat each request as a hint.
	 */
	public static void JavaGC()
	{
		System.gc();
		System.runFinalization();
		System.gc();
	}

	/**
	 * Per-app heap limit in megabytes, as reported by ActivityManager.getMemoryClass.
	 */
	public static int getHeapSize(){
		ActivityManager manager = (ActivityManager) UnityPlayer.currentActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		int n = manager.getMemoryClass();
		Log.i("TalveRix", "JVMHeapSize: " +n);
		return n;
	}
	
	/**
	 * Heap limit in megabytes that applies when the app requests a large heap, from
	 * getLargeMemoryClass.
	 */
	public static int getLargeHeapSize(){
		ActivityManager manager = (ActivityManager) UnityPlayer.currentActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		int n = manager.getLargeMemoryClass();
		Log.i("TalveRix", "JVMLargeHeapSize: " +n);
		return n;
	}
	
	public static float getOriScreenBrightness()
	{
		Log.i("TalveRix", "getOriScreenBrightness");
		return g_oriBrightness;		
	}

	/**
	 * Prefers the window's own brightness override, which runs from 0 to 1. A negative value there
	 * means no override, so the method falls back to the system setting scaled from 0–255 to 0–1;
	 * for example 128 becomes about 0.502. It returns -1 when the window or its attributes are
	 * missing, or when the setting is absent.
	 */
	public static float getScreenBrightness()
	{
		Log.i("TalveRix", "getScreenBrightness");
		float brightness = -1;
		Window window = UnityPlayer.currentActivity.getWindow();
		if (window != null)
		{
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			if (layoutParams != null)
			{
				brightness = layoutParams.screenBrightness;
				if (layoutParams.screenBrightness < 0)
				{
					try
					{
						ContentResolver contentResolver = UnityPlayer.currentActivity.getContentResolver();
						if (contentResolver != null)
						{
							int curBrightnessValue = android.provider.Settings.System.getInt(
									contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
							Log.i("TalveRix", "getScreenBrightness curBrightnessValue is " + curBrightnessValue);
							brightness = curBrightnessValue / 255.0f;
						}
					}
					catch (Settings.SettingNotFoundException e)
					{
						Log.i("TalveRix", "getScreenBrightness No SCREEN_BRIGHTNESS");
						e.printStackTrace();
					}
				}
				Log.i("TalveRix", "getScreenBrightness brightness is " + brightness);
			}
			else
			{
				Log.i("TalveRix", "getScreenBrightness layoutParams is null");
			}
		}
		else
		{
			Log.i("TalveRix", "brightness window is null");
		}
		return brightness;		
	}
	
	/**
	 * Stores the text on the clipboard as plain text under the label "data"; any failure is
	 * printed and swallowed.
	 */
	public static void CopyTextToClipboard(String text)
	{
		try
		{
			ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
			if (clipboard != null)
			{
				ClipData clip = ClipData.newPlainText("data", text);
				if (clip != null)
				{
					clipboard.setPrimaryClip(clip);
				}
			}			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	/**
	 * Reads the device id from TelephonyManager with no exception handling, so any error from that
	 * call reaches the caller.
	 */
	public static String getIMEI()
	{
		TelephonyManager telephonyManager = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * Applies a brightness from 0 to 1 on the UI thread, because window attributes must be changed
	 * there. The system setting receives the value scaled to 0–255 and truncated, so 0.5 becomes
	 * 127, while the window override receives the raw float.
	 */
	public static void setScreenBrightness(final float brightness)
	{
		Log.i("TalveRix", "setScreenBrightness");
		if (UnityPlayer.currentActivity == null)
		{
			Log.i("TalveRix", "setScreenBrightness currentActivity is null");
			return;
		}

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {		
				Window window = UnityPlayer.currentActivity.getWindow();
				if (window != null)
				{
					WindowManager.LayoutParams layoutParams = window.getAttributes();
					if (layoutParams != null)
					{
						Log.i("TalveRix", "setScreenBrightness new brightness is " + brightness);
						try 
						{
							ContentResolver contentResolver = UnityPlayer.currentActivity.getContentResolver();
							if(contentResolver!=null)
							{
								int curBrightness = (int)(brightness * 255);
								// Writing system settings needs the write-settings permission. If
								// this call throws, the window update below is still applied.
								try
								{
									android.provider.Settings.System.putInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS,curBrightness);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
							else
							{
								Log.i("TalveRix", "setScreenBrightness contentResolver is null");
							}
							
							layoutParams.screenBrightness = brightness;
							window.setAttributes(layoutParams);

						} 
						catch (Exception e)
						{
							e.printStackTrace();
						}									
					}
					else
					{
						Log.i("TalveRix", "setScreenBrightness layoutParams is null");
					}
				}		
				else
				{
					Log.i("TalveRix", "setScreenBrightness window is null");
				}
			}				
		});			
	}		

	/**
	 * Schedules a one-shot launch of the app's own launcher activity one second from now through
	 * AlarmManager, then ends the VM, so the app returns as a fresh process. The alarm has to be
	 * set before System.exit, or no relaunch is scheduled.
	 */
	public static void Restart()
	{
		Intent mStartActivity = UnityPlayer.currentActivity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(UnityPlayer.currentActivity.getBaseContext().getPackageName());
		int mPendingIntentId = 0;
		// Uses request code 0 with FLAG_ONE_SHOT; an explicit mutability flag such as
		// FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later.
		PendingIntent mPendingIntent = PendingIntent.getActivity(UnityPlayer.currentActivity
				.getApplicationContext(), mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
		System.exit(0);		
	}
	
	public static void EnableInput(boolean enable)
	{
		g_EnableInput=enable;
		Log.i("TalveRix", "java EnableInput "+g_EnableInput);
	}
	/**
	 * Ignores null or empty messages. After it appends the message and a newline, it trims from
	 * the front so only the last MAX_LEN characters remain; for example, a 10250-character buffer
	 * loses its first 10 characters.
	 */
	public static void dtLog(String info)
	{
		if( info==null || info.length()==0 )
		{
			return;
		}
		Log.i("TalveRix", "java dtlog "+info);
		g_logBuffer.append(info);
		g_logBuffer.append("\n");
		if (g_logBuffer.length()>MAX_LEN)
		{
			g_logBuffer.delete(0, g_logBuffer.length()-MAX_LEN);
		}
		return;
	}
	/**
	 * Logs the buffered dtLog text and a message built from both arguments, then throws a
	 * RuntimeException and catches it in this same method, so nothing propagates to the caller and
	 * the logging is the only visible effect.
	 */
	public static void UploadException(String ExceptionName,String ExceptionInfo)
	{
		try 
		{
			String ss="CatchedException_(no crash)_" + ExceptionName+ExceptionInfo;
			Log.i("TalveRix", " C# CrashAttchLog\n-------\n"+g_logBuffer.toString()+"\n-----------\n");
			Log.i("TalveRix", " new java RuntimeException("+ss+")");
			throw new RuntimeException(ss);
		}
		catch(Throwable e)
		{
			
		}
		return;
	}

	public static void CrashReportUsrData(String key, String value) {
		Context applicationContext;
		if (UnityPlayer.currentActivity != null) 
		{
			applicationContext = UnityPlayer.currentActivity.getApplicationContext();
		}
	}

	/**
	 * Returns the installed APK's file path from ApplicationInfo.sourceDir, or an empty string if
	 * the lookup throws.
	 */
	public static String GetApkAbsPath()
	{
		String str = "";
		try 
		{
			ApplicationInfo appInfo = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			str = appInfo.sourceDir;
		} catch (Exception e)
		{
		}

		return str;
	}	

	/**
	 * When expansion files are enabled, the answer comes only from them: first the patch file if
	 * one is used, then the main file. The APK's assets are checked only when expansion files are
	 * off, and there opening the asset is the existence test, with the stream closed straight
	 * away.
	 */
	public static boolean IsFileExistInStreamingAssets(String path)
	{
		boolean isExist = false;
		if (ApkExpansionUtil.IsUseObb())
		{
			if (ApkExpansionUtil.IsUsePatchObb())
			{
				if (ApkExpansionUtil.IsFileExistInPatchObbAssets(path))
				{
					return true;
				}
				else
				{
					return ApkExpansionUtil.IsFileExistInMainObbAssets(path);
				}
			}
			else
			{
				return ApkExpansionUtil.IsFileExistInMainObbAssets(path);
			}
		}
		InputStream fis = null;
		try 
		{
			// Any failure to open the asset, including a missing file, lands in the catch block
			// and leaves isExist false.
			fis = UnityPlayer.currentActivity.getResources().getAssets().open(path);
			isExist = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fis!=null){
				try {
					fis.close();
				} catch (IOException e) {

				}
			}
		}
		return isExist;
	}	

	/**
	 * Returns the first entry of the user's locale preference list in Locale.toString form, such
	 * as en_US, or an empty string if reading it throws. LocaleList requires API level 24.
	 */
	public static String GetSystemLanguageStr()
	{
		String language = "";
		try
		{		
			LocaleList list = LocaleList.getDefault();
			Locale loc = list.get(0);
			language = loc.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return language;		
	}
	/**
	 * 读取assets下的文件，返回二进制
	 * 
	 * @param file
	 *            - 文件名
	 * @return 读取出的二进制文件，异常时返回null
	 */
	public static byte[] ReadFileInAssets(String file)
	{
		Log.i("TalveRix", "ReadFileInAssets: " + file);
		if (ApkExpansionUtil.IsUseObb()) // use expansion file, then read the file from the expansion file directly
		{
			if (ApkExpansionUtil.IsUsePatchObb())
			{
				byte[] tmpBytes;
				tmpBytes = ApkExpansionUtil.ReadFileInPatchObbAssets(file);
				// A miss in the patch file is detected by reference identity with
				// ApkExpansionUtil.sEmptyBytesArray, so only that exact array sends the read on to
				// the main expansion file.
				if (tmpBytes == ApkExpansionUtil.sEmptyBytesArray)
				{
					return ApkExpansionUtil.ReadFileInMainObbAssets(file);
				}
				return tmpBytes;
			}
			return ApkExpansionUtil.ReadFileInMainObbAssets(file); //use expansion file, but use only one expansion file.
		}
		else
		{
			InputStream fis = null;
			byte[] buf = null;
			try
			{
				fis = UnityPlayer.currentActivity.getResources().getAssets().open(file);			

				// The buffer length comes from available() and a single read call fills it; on any
				// exception the method returns null, and the finally block closes the stream
				// again.
				buf = new byte[fis.available()];
				fis.read(buf);
				fis.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				buf = null;
			}
			finally
			{
				if (fis!=null)
				{
					try {
						fis.close();
					} catch (IOException e) {

					}
				}
			}

			return buf;
		}
	}
	
	/**
	 * These pass-throughs let Unity scripts reach ApkExpansionUtil's expansion-file functions
	 * through this class.
	 */
	public static byte[]  ReadFileInMainObbAssets(String file)
	{
		return ApkExpansionUtil.ReadFileInMainObbAssets(file);
	}
	
	public static byte[]  ReadFileInPatchObbAssets(String file)
	{
		return ApkExpansionUtil.ReadFileInPatchObbAssets(file);
	}

	public static boolean  IsFileExistInMainObbAssets(String file)
	{
		return ApkExpansionUtil.IsFileExistInMainObbAssets(file);
	}

	public static boolean  IsFileExistInPatchObbAssets(String file)
	{
		return ApkExpansionUtil.IsFileExistInPatchObbAssets(file);
	}
	
	public static String  GetMainObbPath()
	{
		return ApkExpansionUtil.GetMainObbPath();
	}
	
	public static String  GetPatchObbPath()
	{
		return ApkExpansionUtil.GetPatchObbPath();
	}
	public static boolean IsUseObb()
	{
		return ApkExpansionUtil.IsUseObb();
	}
	public static boolean IsUsePatchObb()
	{
		return ApkExpansionUtil.IsUsePatchObb();
	}

	public static void AddYYBSaveUpdateListener()		{
	}

	public static void OpenMicroCommunity(){
	}

	/**
	 * Builds a dialog that cannot be cancelled. Its buttons report to the Boot object's
	 * OnNativeDialogCallback, sending "1" for the positive button and "0" for the negative one.
	 * The negative button is added only when cancelStr is non-empty, so cancelStr must not be
	 * null. Button text sizes are set in onShow because the buttons exist only once the dialog is
	 * shown.
	 */
	public static void ShowAlertDialog(final String title, final String text, final String yesStr, final String cancelStr) {
		final AlertDialog dialog =new AlertDialog.Builder(UnityPlayer.currentActivity).create();
		dialog.setTitle(title);
		dialog.setMessage(text);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {  
			@Override
			public void onShow(DialogInterface dialog1) {
				//更改按钮字体的大小 
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);  
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18); 
			}  
		});  		
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, yesStr,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						UnityPlayer.UnitySendMessage("Boot", "OnNativeDialogCallback", "1");
					}
				});
		if ( cancelStr.length() > 0 )
		{
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelStr,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							UnityPlayer.UnitySendMessage("Boot", "OnNativeDialogCallback", "0");
						}
					});
		}
		dialog.setCancelable(false);
		dialog.show();
	}	
	/**
	 * Available system memory in megabytes: availMem divided by 1048576 (2^20) and rounded down,
	 * or -1 when no ActivityManager is returned.
	 */
	public static long getAvailMemory() {
		ActivityManager am = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		if(am!=null){
			ActivityManager.MemoryInfo mi =new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			return mi.availMem/1048576L;
		}
		return -1L;
	}

	/**
	 * Returns the product of block size and available blocks, so 4096-byte blocks times 1000 free
	 * blocks gives 4096000; it returns -1 when the path cannot be read.
	 */
	public static long GetFreeSizeKbForPath( String szPath )
	{
		try {
			StatFs fs = new StatFs(szPath);
			@SuppressWarnings("deprecation")
			long blockSize = fs.getBlockSize();
			@SuppressWarnings("deprecation")
			long blocks = fs.getAvailableBlocks();
			long FreeSizeKb = blockSize * blocks;
			return FreeSizeKb ;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Returns null instead of throwing when the path cannot be read; calculateSizeInMB turns that
	 * null into 0.
	 */
	public static StatFs getStatFs(String path)
	{
		StatFs mStatFs = null;
		try{
			mStatFs = new StatFs(path);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return mStatFs;
	}

	public static String getExternalMemoryPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getInternalMemoryPath() {
		return Environment.getDataDirectory().getPath();
	}

	public static float getAvailableInternalMemorySize()
	{
		return calculateSizeInMB(getStatFs(getInternalMemoryPath()));
	}

	public static float getAvailableExternalMemorySize()
	{
		return calculateSizeInMB(getStatFs(getExternalMemoryPath()));
	}
	/**
	 * Converts the block size to megabytes as a float before multiplying by the available blocks:
	 * 4096 / 1048576 = 0.00390625, and times 262144 blocks that gives 1024.0. A null StatFs gives
	 * 0.
	 */
	public static float calculateSizeInMB(StatFs statFs)
	{

		if(statFs!=null)
		{
			@SuppressWarnings("deprecation")
			float size=(statFs.getBlockSize()/(1024 * 1024F))*statFs.getAvailableBlocks();
			return size;
		}else{
			return 0F;
		}
	}

	/**
	 * Forwards to the MsdkLog singleton and swallows any exception it throws.
	 */
	public static void MsdkLog(String info){
		try {
			MsdkLog.GetInstance().AddLog(info);
		} catch (Exception e) {
		}

	}

	/**
	 * Joins three ActivityManager figures and the sampled PSS as
	 * "totalMem;availMem;threshold;pss", all in bytes. The first part is empty when no
	 * ActivityManager is available, and PSS reads 0 until StartRecordPss has taken a sample.
	 */
	public static String GetMemoryInfo(){
		return geActivitytMemoryInfo()+";"+GetTotalPss();
	}

	public static String geActivitytMemoryInfo(){
		ActivityManager am = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		if(am!=null){
			am.getMemoryInfo(mi);
			String res="";
			res = res+mi.totalMem;
			res=res+";";
			res=res+mi.availMem;
			res=res+";";
			res=res+mi.threshold;
			return res;
		}
		return "";
	}

	@SuppressWarnings("unused")
	private static int[] getPidByPackageName(String packageName) {
		int pid[] = new int[1];
		pid[0] = -1;
		ActivityManager activityManager = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		String processName;
		try {
			processName = getProcessNameByPackageName(packageName);
			List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo appProcessInfo : processInfos) {
				if (appProcessInfo.processName.equals(processName)) {
					pid[0] = appProcessInfo.pid;
					break;
				}
			}

			if(pid[0] == -1)
			{
				List<ActivityManager.RunningServiceInfo> serviceProcessInfos = activityManager.getRunningServices(500);
				for (ActivityManager.RunningServiceInfo serviceInfo : serviceProcessInfos) {
					if (serviceInfo.process.equals(processName)) {
						pid[0] = serviceInfo.pid;
						break;
					}
				}
			}
		} catch (Exception e) {
		}
		return pid;
	}

	/**
	 * Returns null when the package is not installed or the lookup throws.
	 */
	private static String getProcessNameByPackageName(String packageName){
		String processName = null;
		PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(packageName, 0);
			processName = applicationInfo.processName;
		} catch (Exception e) {
		}
		return processName;
	}
	
	/**
	 * Maps the active network to AnsQueryConstants codes. No manager gives UNKNOWN; no active
	 * network or one that is not connected gives UNCONNECTED; Wi-Fi gives WIFI; any other
	 * non-mobile type gives UNKNOWN. Mobile subtypes map to 2G, 3G or 4G, and unlisted subtypes
	 * map to UNKNOWN. An exception gives UNCONNECTED.
	 */
	public static int GetNetworkType()
	{
		try 
		{
			ConnectivityManager conn = (ConnectivityManager)UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null == conn)
			{
				return AnsQueryConstants.NETWORK_TYPE_UNKNOWN;
			}
			NetworkInfo networkInfo = conn.getActiveNetworkInfo();
			if (null == networkInfo)
			{
				return AnsQueryConstants.NETWORK_TYPE_UNCONNECTED;
			}
			
			if ( !(networkInfo.isAvailable() && networkInfo.isConnected() ) )
			{
				return AnsQueryConstants.NETWORK_TYPE_UNCONNECTED;
			}
			
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) 
			{	
				return AnsQueryConstants.NETWORK_TYPE_WIFI;
			}

			if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) 
			{	
				return AnsQueryConstants.NETWORK_TYPE_UNKNOWN;
			}

			switch (networkInfo.getSubtype()) 
			{
				case TelephonyManager.NETWORK_TYPE_EDGE://2.75G
				case TelephonyManager.NETWORK_TYPE_GPRS://2.5G
				case TelephonyManager.NETWORK_TYPE_CDMA://2G
				case TelephonyManager.NETWORK_TYPE_1xRTT://2.75G
				case TelephonyManager.NETWORK_TYPE_IDEN:
				{
					return AnsQueryConstants.NETWORK_TYPE_2G;
				}
				case TelephonyManager.NETWORK_TYPE_EVDO_0: //电信的2G，3G的分界线
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				{
					return AnsQueryConstants.NETWORK_TYPE_3G;
				}
				case TelephonyManager.NETWORK_TYPE_LTE://4G
					return AnsQueryConstants.NETWORK_TYPE_4G;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					return AnsQueryConstants.NETWORK_TYPE_UNKNOWN;
				default:
				{
					return AnsQueryConstants.NETWORK_TYPE_UNKNOWN;
				}
			}
		} catch (Exception e) {
		}
		return AnsQueryConstants.NETWORK_TYPE_UNCONNECTED;
	}

	public static void RegisterHeadSet()
	{
		AudioUtility.registerHeadSetPlug(UnityPlayer.currentActivity);
	}

	/**
	 * Finishes the activity and then kills its own process; System.exit runs only if killProcess
	 * has not already ended the process.
	 */
	public static void ExitApp()
	{
		UnityPlayer.currentActivity.finish();
		Process.killProcess(Process.myPid());
		System.exit(0);
	}

	public static void StartYYBCheckVersionInfo()
	{
		Log.i("Java ", "StartYYBCheckVersionInfo");
	}

	public static void StartYYBSaveUpdate()
	{
		Log.i("Java ", "StartYYBSaveUpdate");
	}

	public static int CheckYYBInstalled()
	{
		Log.i("Java ", "CheckYYBInstalled");
		return 0;
	}

	/**
	 * Produces "CoreCount:n,CoreFreq:f,TotalMemory:m". The frequency and RAM figures from
	 * HardwareCheck are multiplied by 0.001 and truncated to int, so 1800000 becomes 1800.
	 */
	public static String WGRequestAndroidHWInfo() {
		String androidHWInfo = "";
		int cpuCoreCount = HardwareCheck.getNumCores();
		int cpuFrequence = (int) (HardwareCheck.getCpuFrequence()*0.001);
		int totalRAM = (int) (HardwareCheck.getTotalRAM()*0.001);
		androidHWInfo += "CoreCount:" + cpuCoreCount;
		androidHWInfo += ",";
		androidHWInfo += "CoreFreq:" + cpuFrequence;
		androidHWInfo += ",";
		androidHWInfo += "TotalMemory:" + totalRAM;
		return androidHWInfo;
	}

	public static long GetTotalPss()
	{
		return g_totalPss; 
	}

	/**
	 * Starts a background-priority thread that samples this process's total PSS every two seconds
	 * and stores it in g_totalPss. The loop ends only on interruption, and each call starts
	 * another thread.
	 */
	public static void StartRecordPss()
	{
		Thread mRecordThread;
		mRecordThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

				try
				{
					while(true)
					{
						Debug.MemoryInfo info = new Debug.MemoryInfo();
						Debug.getMemoryInfo(info);
						// The cast to long happens before the multiply by 1024 (kB to bytes), so
						// 3,000,000 kB gives 3,072,000,000 without int overflow.
						g_totalPss=(long) info.getTotalPss() *1024;
						Thread.sleep(2000);
					}

				}catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		});
		mRecordThread.start();

	}

	/**
	 * Application context of the current Unity activity, or null when no activity is set; the
	 * cutout helpers return their empty result on that null.
	 */
	public static Context GetUnityPlayerContext()
	{
		Context unityPlayerContext = null;
		if (UnityPlayer.currentActivity != null)
		{
			unityPlayerContext = UnityPlayer.currentActivity.getApplicationContext();
		}
		return unityPlayerContext;
	}

	/** 
	 * OPPO对向下兼容应用的处理，查询的是当前应用包名，pkg只用于确定参数类型
	 */
    public static boolean ShouldOppoNonImmersiveAdjustForPkg(String pkg)
    {
    	// Looks up a display-compat class by reflection, takes its getInstance singleton and calls
    	// shouldNonImmersiveAdjustForPkg on it. Any reflective failure leaves the result null and
    	// the method returns false; otherwise the result's toString is compared with "true",
    	// ignoring case.
    	boolean bRet = false;
    	Object bResult = null;
    	try 
    	{
			Class<?> colorDisplayClass = Class.forName("com.color.util.ColorDisplayCompatUtils");
			Method method = colorDisplayClass.getMethod("getInstance");
			Object instance = method.invoke(null);
			method = colorDisplayClass.getMethod("shouldNonImmersiveAdjustForPkg",pkg.getClass());
			bResult = method.invoke(instance, UnityPlayer.currentActivity.getApplicationContext().getPackageName());
		} 
    	catch (Exception e) 
    	{
    		e.printStackTrace();
		}   

    	if (null != bResult)
		{
			bRet = "true".equalsIgnoreCase(bResult.toString());
		}
		else
		{
			Log.println(0, "ShouldOppoNonImmersiveAdjustForPkg", "Can't found reflact method.");
		}
	    
    	return bRet;
    }
    
	/** 
	 * 获得OPPO刘海高度，由于SDK使用反射机制引用SystemAPI，请注意检查字段含义
	 */
    public static String GetNotchInOppo()
	{
        // Reads the screen-shape system property only when the package manager reports the
        // matching system feature, and returns the property text unparsed. Without a context or
        // without the feature, the result is an empty string.
        Context context = GetUnityPlayerContext();
        if (context != null && context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism"))
        {
            return SystemProperties.get("ro.oppo.screen.heteromorphism");
        }
        return "";
	}

    /** 
	 * 判断VIVO是否有刘海，由于SDK使用反射机制引用SystemAPI，请注意检查字段含义
	 */
	public static boolean GetNotchInVivo() 
	{
		try
		{
		    // Calls FtFeature.isFeatureSupport by reflection for two feature flags and returns
		    // true if either one is supported; a missing class or method, or a null context, gives
		    // false.
		    Context context = GetUnityPlayerContext();
			if (context != null)
			{
				Class<?> FtFeature = context.getClassLoader().loadClass("android.util.FtFeature");
				Class[] param = new Class[1];
				param[0] = int.class;
				java.lang.reflect.Method method = FtFeature.getMethod("isFeatureSupport", param);
				boolean result1 = (boolean)method.invoke(FtFeature, 0x00000020);
				boolean result2 = (boolean)method.invoke(FtFeature, 0x00000008);
				return (result1 || result2);
			} 
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return false;
	}

	/** 
	 * 判断HUAWEI是否有刘海，由于SDK使用反射机制引用SystemAPI，请注意检查字段含义
	 */
	public static boolean HasNotchInScreenHUAWEI(Context context)
	{
		try
		{
			// The class is loaded through the context's class loader, so on devices that lack it
			// the ClassNotFoundException branch returns false.
			Class<?> HwNotchSizeUtil =  context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
			java.lang.reflect.Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			return (boolean)get.invoke(HwNotchSizeUtil);
		} 
		catch (ClassNotFoundException e)
		{
			Log.println(0, "TalveRix", "HUAWEI hasNotchInScreen ClassNotFound");
		} 
		catch (NoSuchMethodException e)
		{
			Log.println(0, "TalveRix", "HUAWEI hasNotchInScreen NoSuchMethod");
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}   
		return false;
	}

	public static int[] GetNotchSizeHUAWEI(Context context)
	{
		// Starts as {0, 0} so callers still get two entries when reflection fails; on success the
		// array is whatever getNotchSize returns.
		int[] ret = new int[]{0, 0};
		try
		{
			Class<?> HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
			java.lang.reflect.Method get = HwNotchSizeUtil.getMethod("getNotchSize");
			ret = (int[])get.invoke(HwNotchSizeUtil);
		} 
		catch (ClassNotFoundException e)
		{
			Log.println(0, "TalveRix", "HUAWEI hasNotchInScreen ClassNotFound");
		} 
		catch (NoSuchMethodException e)
		{
			Log.println(0, "TalveRix", "HUAWEI hasNotchInScreen NoSuchMethod");
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}   
		return ret;
	}
	
	/**
	 * Returns the two sizes from GetNotchSizeHUAWEI joined by a comma, so {100, 80} gives
	 * "100,80". This happens only when a notch is reported and the secure setting
	 * display_notch_status reads 0, which is also its default here when absent; in every other
	 * case the result is empty.
	 */
	public static String GetNotchInHUAWEI()
	{
		String ret = "";
		Context context = GetUnityPlayerContext();
		if ((context != null) && HasNotchInScreenHUAWEI(context))
		{
			int ret2 = Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0);
			if (0 == ret2)
			{
				int[] notchSizes = GetNotchSizeHUAWEI(context);
				ret = String.format("%d,%d", notchSizes[0], notchSizes[1]);
			}
		} 
		return ret;
	}
	
	 /** 
	 * 获得MIUI刘海高度，由于SDK使用反射机制引用SystemAPI，请注意检查字段含义
	 */
	public static String GetNotchInMIUI()
	{
        try
        {
            String ret = "";

            Context context = GetUnityPlayerContext();
            if (context != null)
            {
            	// Requires the ro.miui.notch property to equal 1. When the force_black global
            	// setting is 0, the notch_height dimension is returned twice, with 85 used if the
            	// resource is missing. Otherwise the status bar height is returned twice, or an
            	// empty string if that resource is missing. A 90-pixel notch height therefore
            	// gives "90,90".
            	if (SystemProperties.getInt("ro.miui.notch", 0) == 1)
            	{
            		int isNotchOn = Settings.Global.getInt(context.getContentResolver(), "force_black",0); //表示状态栏是否加黑显示

            		if (0 == isNotchOn)//刘海不加黑
            		{
            			int notchHeight = 0;//刘海高度
            			int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
            			if (resourceId > 0) 
            			{
            				notchHeight = context.getResources().getDimensionPixelSize(resourceId);
            			} 
            			else
            			{
            				notchHeight = 85;
            			}
            			ret =  String.format("%d,%d", notchHeight, notchHeight);
            		}
            		else
            		{
            			int statusBarHeight = 0;//状态栏高度
            			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            			if (resourceId > 0) 
            			{
            				statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            				ret =  String.format("%d,%d", statusBarHeight, statusBarHeight);
            			}
            		}   
            	}
            }
            return ret;
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
        return "";
	}
	
	/**
	 * Hands the check to the current activity on the UI thread, and that activity must implement
	 * ICheckPermission. If the cast or the check throws, the Boot object's
	 * OnPermissionCheckCallback still receives a reply of "Exception:" + userdata + ":".
	 */
	public static void CheckPermissionRuntime(String[] permissionList, String[] textList, final String userdata, final int remindLevel )
	{
        final String[] permissionList1 =permissionList;
        final String[] textList1 =textList;

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                try
                {
                    ((ICheckPermission)UnityPlayer.currentActivity).CheckRuntimePermission(permissionList1, textList1, userdata, remindLevel);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    UnityPlayer.UnitySendMessage("Boot","OnPermissionCheckCallback","Exception:" + userdata + ":" );
                }

			}
		});
    }

    /**
     * Synchronous check through RuntimePermissionChecker, with no prompt shown to the user.
     */
    public static boolean CheckPermissionOnly(String[] permissionList)
    {
        return RuntimePermissionChecker.isPermissionsGranted( UnityPlayer.currentActivity, permissionList);
    }

    /**
     * Numeric codes; GetNetworkType returns the NETWORK_TYPE values, with -1 meaning no usable
     * connection.
     */
    private class AnsQueryConstants {
        public static final short E_ERR_SUCC = 0;
        public static final short E_ERR_ERROR = 1;
        public static final short E_ERR_DOMAIN_NOT_EXIST = 9;

        public static final short E_IP_TYPE_OC = 0;
        public static final short E_IP_TYPE_RS = 1;
        public static final short E_IP_TYPE_TEST = 2;

        public static final short E_CMD_GET_OC_LIST_REQ = 1;
        public static final short E_CMD_GET_OC_LIST_RES = 2;
        public static final short E_CMD_GET_CONF_REQ = 3;
        public static final short E_CMD_GET_CONF_RES = 4;
        public static final short E_CMD_GET_OC_LIST_EX_REQ = 5;
        public static final short E_CMD_GET_OC_LIST_EX_RES = 6;
        public static final short E_CMD_BUTT = 10;

        public static final short E_MOBILE_UNKNOWN = 0;
        public static final short E_MOBILE_TELCOM = 1;
        public static final short E_MOBILE_UNICOM = 2;
        public static final short E_MOBILE_CHINAMOBILE = 4;

        public static final short NETWORK_TYPE_UNCONNECTED = -1;
        public static final short NETWORK_TYPE_UNKNOWN = 0x0000;
        public static final short NETWORK_TYPE_WIFI = 0x0001;
        public static final short NETWORK_TYPE_2G = 0x0002;
        public static final short NETWORK_TYPE_3G = 0x0003;
        public static final short NETWORK_TYPE_4G = 0x0004;
    }

    /**
     * Any previous sNoticeDialog is dismissed first. A button appears only for a non-null
     * listener, and without a negative listener the dialog cannot be dismissed by back or an
     * outside touch. The app icon is added when the package lookup succeeds.
     */
    public static void ShowMessageBox(int titleResID, int msgResID, int yesResID, Activity activity,
    								  DialogInterface.OnClickListener positiveListener, int noResID,
    								  DialogInterface.OnClickListener negativeListener)
    {
        if (sNoticeDialog != null)
        {
        	sNoticeDialog.dismiss();
        	sNoticeDialog = null;
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SskAlertDialogStyle);       
        Drawable d = null;
        try 
        {
			d = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0).loadIcon(activity.getPackageManager());	
		} 
        catch (PackageManager.NameNotFoundException e) 
        {
			e.printStackTrace();
		}
        if (d != null)
        {
        	builder.setIcon(d);
        }
        builder.setTitle(titleResID);
        builder.setMessage(msgResID);
        if (positiveListener != null)
        {
        	builder.setPositiveButton(yesResID, positiveListener);
        }
        if (negativeListener != null)
        {
        	builder.setNegativeButton(noResID, negativeListener);
        }
        else
        {
        	builder.setCancelable(false);
        }
        sNoticeDialog = builder.create();
        sNoticeDialog.show();
    }

    /**
     * Requests review info from the Play review library and, if that succeeds, launches the review
     * flow. The Boot object's HandleReviewManagerComplete receives "1" when the launch task
     * succeeds and "0" on each failure path, including when no activity is set. A failed task can
     * trigger both a failure listener and a complete listener, so "0" may arrive twice.
     */
    public static void ShowReviewAlert()
    {
        if (UnityPlayer.currentActivity != null)
        {
            try
            {
                final ReviewManager manager = ReviewManagerFactory.create(UnityPlayer.currentActivity);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        if (task.isSuccessful()) {
                            // We can get the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            // The launch uses UnityPlayer.currentActivity as it stands when the
                            // request completes, not the activity that existed when the request
                            // started.
                            Task<Void> flow = manager.launchReviewFlow(UnityPlayer.currentActivity, reviewInfo);
                            flow.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    Log.e("TalveRix", "ShowReviewAlert launch failed " + e.getMessage());
                                    UnityPlayer.UnitySendMessage("Boot","HandleReviewManagerComplete","0");
                                }
                            }).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    // The flow has finished.
                                    if (task.isSuccessful()) {
                                        Log.i("TalveRix", "ShowReviewAlert launch success");
                                        UnityPlayer.UnitySendMessage("Boot","HandleReviewManagerComplete","1");
                                    } else {
                                        Log.i("TalveRix", "ShowReviewAlert launch failed " + task.getException().getMessage());
                                        UnityPlayer.UnitySendMessage("Boot","HandleReviewManagerComplete","0");
                                    }
                                }
                            });
                        } else {
                            // There was some problem, log or handle the error code.
                            Log.e("TalveRix", "ShowReviewAlert request failed 1");
                            UnityPlayer.UnitySendMessage("Boot","HandleReviewManagerComplete","0");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("TalveRix", "ShowReviewAlert request failed 2");
                        UnityPlayer.UnitySendMessage("Boot","HandleReviewManagerComplete","0");
                    }
                });
            }
            catch(Exception e)
            {
                Log.e("TalveRix", "ShowReviewAlert exception " + e.getMessage());
                UnityPlayer.UnitySendMessage("Boot","HandleReviewManagerComplete","0");
            }
        }
        else
        {
            UnityPlayer.UnitySendMessage("Boot","HandleReviewManagerComplete","0");
        }
    }

	/**
	 * Plays the asset timi.wav asynchronously and returns true once preparation has started, or
	 * false if setup throws. The player starts itself in onPrepared and releases itself on
	 * completion; if setup fails before prepareAsync, it is released here.
	 */
	public static boolean PlayNativeTimiAudio()
	{
		Log.d("TalveRix", "play timi audio");
		
		final MediaPlayer mediaPlayer = new MediaPlayer();
		try 
		{
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					Log.d("TalveRix", "start play timi audio");
					mediaPlayer.start();
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Log.d("TalveRix", "play timi audio fail " + what +" "+ extra);
					// Returning false lets MediaPlayer go on to call its completion listener, which
					// releases the player.
					return false;
				}
			});
			AssetFileDescriptor descriptor= UnityPlayer.currentActivity.getResources().getAssets().openFd("timi.wav");
			try
			{
			// A negative declared length means the descriptor covers the whole file, so the
			// offset-less setDataSource is used; otherwise the asset's slice inside the APK is
			// selected by offset and length.
			if(descriptor.getDeclaredLength()<0)
			{
				mediaPlayer.setDataSource(descriptor.getFileDescriptor());
			}
			else
			{
				mediaPlayer.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(),descriptor.getDeclaredLength());
			}	
			
			}
			finally
			{
				// MediaPlayer keeps its own duplicate of the descriptor, so closing it once
				// setDataSource has returned does not affect playback.
				descriptor.close();
			}
			mediaPlayer.prepareAsync();
			return true;
		} 
		catch (Exception e)
		{
			Log.e("TalveRix", "play timi audio fail, exception=" + e.getMessage());
			mediaPlayer.release();
		}
		return false;
	}
	
	/**
	 * Returns the platform API level; the 0 fallback is reached only if reading SDK_INT throws.
	 */
	public static int getAndroidVersion()
	{
		try 
		{
			return Build.VERSION.SDK_INT;	
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}		

    /**
     * Reaches the hidden android.os.SystemProperties class by reflection and invokes its static
     * get and getInt with a null receiver. When reflection fails, get returns an empty string and
     * getInt returns defValue, and the failure is logged.
     */
    public static class SystemProperties {
        public static String get(String key) {
            String ret = "";
            try {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method get =
                        SystemProperties.getMethod(
                                "get",
                                new Class[] {
                                    String.class
                                });
                Object roSN = null;
                if (get != null) {
                    ret = (String) get.invoke(roSN, key);
                }
            } catch (Exception e) {
                Log.e("TalveRix", "get error()", e);
            }
            return ret;
        }
        public static int getInt(String key, int defValue) {
            int ret = defValue;
            try {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method get =
                        SystemProperties.getMethod(
                                "getInt",
                                new Class[] {
                                    String.class, int.class
                                });
                Object roSN = null;
                if (get != null) {
                    ret = (int) get.invoke(roSN, key, defValue);
                }
            } catch (Exception e) {
                Log.e("TalveRix", "getInt error()", e);
            }
            return ret;
        }
    }
}
