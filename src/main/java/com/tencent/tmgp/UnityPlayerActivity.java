/*
 * Hosts a Unity player inside an Android activity and starts it in stages. onCreate runs a
 * permission check; when that finishes, the player is created and the expansion files are checked.
 * Only a valid check leads on to game setup, reading the brightness, an optional splash video and
 * finally starting the player. The flags mIsUnityInited and mIsUnityStarted let setup and start
 * run once each, and lifecycle callbacks reach the player only once it exists. Input is passed to
 * the player, swallowed while getEnableInput is false, and sent to the startup permission checker
 * while it is live.
 */
package com.tencent.tmgp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;

/**
 * Subclasses implement four hooks: initGame, setBrightness, isSplashVideo and getEnableInput.
 * CheckRuntimePermission is the public entry for later permission requests, and it reports every
 * outcome to the Unity object "Boot".
 */
public abstract class UnityPlayerActivity extends Activity implements ICheckPermission {

    protected UnityPlayer mUnityPlayer;
	
    /**
     * Set to the latest instance in onCreate; the click handler of the failed-OBB dialog passes it
     * to GotoGoogleStore.
     */
    private static Activity CurrentActivity;
    /**
     * Non-null only from onCreate until its listener fires; while it is set, touch events go to it
     * instead of Unity.
     */
    private PermissionChecker mPermissionChecker;
    /**
     * Holds at most one pending runtime request; each result callback reads its result string and
     * then clears it.
     */
    private RuntimePermissionChecker mRuntimePermissionChecker;

    private boolean mIsUnityInited = false;
    private boolean mIsUnityStarted = false;
    private MediaPlayer mPlayer;
    private VideoView mVideoView;
    private View mVideoContentView;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before any content view is set, and setContentView
        // only happens later in prepareUnity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        PlayerPrefs.initialize(this);
        
        UnityPlayerActivity.CurrentActivity = this;
        ApkExpansionUtil.SetActivity(this);
        mPermissionChecker = new PermissionChecker();
        // Player creation waits for onComplete; nulling the checker first ends the touch routing
        // in onTouchEvent and dispatchTouchEvent.
        mPermissionChecker.Check(this, new PermissionListener() {
            @Override
            public void onComplete() {
                mPermissionChecker = null;
                prepareUnity();
            }
        });
    }

    private void checkObb() {
        // On success, InitObb runs only when OBB use is enabled, then setup continues; on failure
        // only the dialog is shown and Unity is never started.
        if (ApkExpansionUtil.CheckObbValidU2017()) {
            Log.i("TalveRix", "OBB Check succeed.");
            if (ApkExpansionUtil.IsUseObb()) {
                ApkExpansionUtil.InitObb();
            }
            initUnity();
        } else {
            Log.e("TalveRix", "OBB Check fail!!!");
            showObbFailTogoStore();
        }
    }

    private void showObbFailTogoStore() {
        TalveRixUtility.ShowMessageBox(R.string.msgbox_title_tips, R.string.text_obb_missing_goto_store,
                R.string.msgbox_button_confirm, this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApkExpansionUtil.GotoGoogleStore(UnityPlayerActivity.CurrentActivity);
            }
        }, 0, null);
    }

    /**
     * The player becomes the content view before the OBB check, so a splash view added later by
     * addContentView sits on top of it.
     */
    protected final void prepareUnity() {
        // Create UnityPlayer
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);

        checkObb();
    }
    
    private void initUnity() {
    	// Guards against a second setup run, which would call initGame again and could show a
    	// second splash.
    	if (mIsUnityInited) {
    		return;
    	}
    	
    	mIsUnityInited = true;
    	
    	initGame();
    	
    	initBrightness();
    	
    	// If showSplashVideo throws (for example when the splash.mp4 asset cannot be opened),
    	// Unity starts at once; startUnity's closeSplashVideo releases any player that was already
    	// created.
    	if (!isSplashVideo()) {
    		startUnity();
    	} else {
    		try {
    			showSplashVideo();
    		} catch (Exception e) {
    			startUnity();
    		}
    	}
    }
    
    /**
     * Reports the window override first, then the system value if there is no override. For
     * example, with no override (-1) and a system setting of 128, setBrightness gets -1 and then
     * 128/255 ≈ 0.502. If the setting is missing, only the negative value is reported.
     */
    private void initBrightness() {
    	// current brightness
    	Window wd = this.getWindow();
        if (null != wd) {
        	WindowManager.LayoutParams lp = wd.getAttributes();
        	if (null != lp) {
        		setBrightness(lp.screenBrightness);
        		
        		// A negative value means no window override; fall back to the system setting
        		if (lp.screenBrightness >= 0) {
        			return;
        		}
        		
        		try {
        			ContentResolver cr = this.getContentResolver();
        			if (null != cr) {
        				int curBrightnessValue = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        				Log.i("TalveRix", "curBrightnessValue is " + curBrightnessValue);
        				setBrightness((float) curBrightnessValue / 255);
        			}
        		} catch (Settings.SettingNotFoundException e) {
        			Log.i("TalveRix", "No SCREEN_BRIGHTNESS");
        			e.printStackTrace();
        		}
        	} else {
        		Log.i("TalveRix", "getScreenBrightness layoutParams is null");
            	// -1 reports that no brightness could be read.
            	setBrightness(-1);
        	}
        } else {
        	Log.i("TalveRix", "getScreenBrightness window is null");
        	setBrightness(-1);
        }
    }
    
    /**
     * Reachable from the non-splash path, the splash exception, and the error and completion
     * listeners; the flag makes every call after the first a no-op. onStart and onResume are
     * driven here because the lifecycle overrides skip them until mIsUnityStarted is true.
     */
    private void startUnity() {
    	if (mIsUnityStarted) {
    		Log.e("TalveRix", "Unity is started");
    		return;
    	}
    	
    	// Removes the video overlay before Unity takes focus, so the player is not left hidden
    	// behind it.
    	closeSplashVideo();
    	mUnityPlayer.requestFocus();
		getWindow().setCallback(UnityPlayerActivity.this);
		mUnityPlayer.onStart();
    	mUnityPlayer.onResume();
    	mIsUnityStarted = true;
    }
    
    /**
     * Builds a MediaPlayer for the packaged splash.mp4, prepares it asynchronously, and lays a
     * full-screen VideoView over the Unity view; each way playback can end leads to startUnity.
     */
    private void showSplashVideo() throws IOException {
    	if (mPlayer != null) {
    		closeSplashVideo();
    	}
    	
    	mPlayer = new MediaPlayer();
    	mPlayer.reset();
    	
    	mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A playback error skips the rest of the splash and starts Unity.
                startUnity();
            	return false;
            }
        });
    	
    	mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
            	// After normal completion, startUnity releases the player and removes the overlay.
            	mPlayer.stop();
            	startUnity();
            }
        });
    	
    	mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { 
            public void onPrepared(MediaPlayer mp) { 
            	// Crop scaling fills the screen while keeping the aspect ratio; playback starts
            	// only here, once async preparation has finished.
            	mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            	mp.start(); 
            	mp.setLooping(false); 
            }
        });
    	
    	mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            	int vWidth = mp.getVideoWidth();
                int vHeight = mp.getVideoHeight();
            }
        });
    	
    	AssetFileDescriptor afd = this.getResources().getAssets().openFd("splash.mp4");
    	try {
    		// MediaPlayer lets the caller close the descriptor as soon as setDataSource returns,
    		// so the finally block closes it whether or not the call succeeds.
    		mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    	} finally {
    		afd.close();
    	}
		// Returns at once; the surface callback below may attach the display before or after
		// onPrepared fires.
		mPlayer.prepareAsync();
        
    	// 全屏显示视频.
    	mVideoContentView = this.getLayoutInflater().inflate(R.layout.videoview, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // addContentView layers the video on top of the Unity view instead of replacing it.
        this.addContentView(mVideoContentView, lp);
        
    	// 加载SurfaceView,在闪屏的时候显示黑屏.
    	mVideoView = (VideoView)this.findViewById(R.id.videoView);
    	// Puts the video surface above the Unity player's surface so the splash is visible.
    	mVideoView.setZOrderOnTop(true);
    	mVideoView.setZOrderMediaOverlay(true);
    	mVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
            	// The surface can appear after closeSplashVideo has nulled the player, so the null
            	// check skips attaching in that case.
            	if (mPlayer != null) {
            		mPlayer.setDisplay(holder);
            	}
            }
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }
    
    /**
     * Can be called more than once: each part runs only while its field is non-null and clears
     * that field afterwards.
     */
    private void closeSplashVideo() {
    	if (mPlayer != null) {
            try {
                // stop throws IllegalStateException in some player states, such as before
                // preparation finishes; catching it lets release still run.
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Log.i("TalveRix", "Splash player could not be stopped");
            }
            mPlayer.release();
            mPlayer = null;
        }

    	if (mVideoContentView != null) {
    		// The view's parent is the container that addContentView put it in.
    		ViewGroup vg = (ViewGroup)(mVideoContentView.getParent());
    		vg.removeView(mVideoContentView);
    		mVideoContentView = null;
    		mVideoView = null;
		}
    }
    
    protected abstract void initGame();
    protected abstract void setBrightness(float brightness);
    protected abstract boolean isSplashVideo();

    public void CheckRuntimePermission(String[] permissions, String[] rationales, String message, int requestCode) {
        // Only one request is tracked: a still-pending one is reported to Unity as "Replaced"
        // before the new checker takes its place.
        if (mRuntimePermissionChecker!=null) {
            String result = mRuntimePermissionChecker.MakeResultStr("Replaced");
            mRuntimePermissionChecker = null;
            UnityPlayer.UnitySendMessage("Boot", "OnPermissionCheckCallback", result);
        }

		mRuntimePermissionChecker = new RuntimePermissionChecker();
        mRuntimePermissionChecker.Check(this, permissions, message, new RuntimePermissionListener() {
            public void onSucceed() {
                // Each outcome builds its result string before clearing the field, because
                // MakeResultStr is called on that checker.
                String result = mRuntimePermissionChecker.MakeResultStr("Succeed");
                mRuntimePermissionChecker = null;
                UnityPlayer.UnitySendMessage("Boot", "OnPermissionCheckCallback", result);
            }

            public void onUserDefuse() {
                String result = mRuntimePermissionChecker.MakeResultStr("UserRefuse");
                mRuntimePermissionChecker = null;
                Log.i("TalveRix", "CheckRuntimePermission: " + result);
                UnityPlayer.UnitySendMessage("Boot", "OnPermissionCheckCallback", result);
            }

            public void onUserReuseAndDontRemind() {
                String result = mRuntimePermissionChecker.MakeResultStr("ReuseAndDontRemind");
                mRuntimePermissionChecker = null;
                Log.i("TalveRix", "CheckRuntimePermission: " + result);
                UnityPlayer.UnitySendMessage("Boot", "OnPermissionCheckCallback", result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.i("TalveRix resultCode", Integer.toString(resultCode));

    	// Finishes the activity on a result with ApkExpansionUtil.RequestCode; other results go to
    	// the default handling.
    	if (requestCode == ApkExpansionUtil.RequestCode) {
    		this.finish();
        } else {
        	super.onActivityResult(requestCode, resultCode, data);
        }
	}

	@Override protected void onNewIntent (Intent intent)
	{
		// Makes getIntent return the newest intent rather than the one that started the activity.
		setIntent(intent);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// Releases the splash player and views before telling the player it has quit, then clears
		// the activity held by ApkExpansionUtil.
		closeSplashVideo();
		if (mUnityPlayer!=null) mUnityPlayer.onUnityPlayerQuitted();
		super.onDestroy();
		ApkExpansionUtil.SetActivity(null);
	}

	// Pause Unity
	@Override protected void onPause()
	{
	      super.onPause();
	      if (mUnityPlayer!=null) mUnityPlayer.onPause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
	      super.onResume();
          // Before startUnity has run, the player is not resumed here; startUnity resumes it
          // itself.
          if (mUnityPlayer!=null && mIsUnityStarted)  mUnityPlayer.onResume();
	}

	@Override protected void onStart()
	{
	      super.onStart();
          if (mUnityPlayer!=null && mIsUnityStarted) mUnityPlayer.onStart();
	}

	@Override protected void onStop()
	{
	      super.onStop();
	      // Unlike onStart and onResume, stopping is not gated on mIsUnityStarted.
	      if(mUnityPlayer!=null) mUnityPlayer.onStop();
	}

	@Override protected void onRestart() {
		super.onRestart();
		// Registers the activity with ApkExpansionUtil again after a restart.
		ApkExpansionUtil.SetActivity(this);
    }
	
	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		if (mUnityPlayer!=null) mUnityPlayer.lowMemory();
	}

	// Trim Memory Unity
	@Override public void onTrimMemory(int level)
	{
	    super.onTrimMemory(level);
	    // Of all trim levels, only TRIM_MEMORY_RUNNING_CRITICAL is passed to the player as low
	    // memory.
	    if (level == TRIM_MEMORY_RUNNING_CRITICAL)
	    {
	        if (mUnityPlayer!=null) mUnityPlayer.lowMemory();
	    }
	}

	// Forward configuration changes to Unity.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (mUnityPlayer!=null) mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (mUnityPlayer!=null) mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Inject multiple-key events directly into Unity.
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events are injected here; down and up events use normal dispatch
		// and reach onKeyDown or onKeyUp. Returning true while input is disabled consumes the
		// event.
		if (this.getEnableInput()) {
			if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
				if (mUnityPlayer==null) 
					return super.dispatchKeyEvent(event);
				else
					return mUnityPlayer.injectEvent(event);
			}
			return super.dispatchKeyEvent(event);
		} else {
			return true;
		}
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     
	{
		if (this.getEnableInput()) {
			if (mUnityPlayer==null) 
				return super.onKeyUp(keyCode, event);
			else
				return mUnityPlayer.injectEvent(event);
		} else {
			return true;
		}
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   
	{ 
		if (this.getEnableInput()) {
			if (mUnityPlayer==null)
				return super.onKeyDown(keyCode, event);
			else
				return mUnityPlayer.injectEvent(event);
		} else {
			return true;
		}
	}
	@Override public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		if (this.getEnableInput()) {
			// Unlike the other handlers, this one reports the event as handled when there is no
			// player yet.
			if (mUnityPlayer==null)
				return true;
			else
				return  mUnityPlayer.injectEvent(event);
		} else {
			return true;
		}
	}
	@Override public boolean onTouchEvent(MotionEvent event)
	{
        // The startup permission checker gets touches first, whatever getEnableInput returns.
        if (mPermissionChecker!=null) 
            return mPermissionChecker.onTouchEvent(event);
        else if (this.getEnableInput()) {
			if (mUnityPlayer==null)
				return super.onTouchEvent(event);
			else
				return  mUnityPlayer.injectEvent(event);
		} else {
			return true;
		}
	}

	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
	{
		if (this.getEnableInput()) {
			if (mUnityPlayer==null)
				return super.onGenericMotionEvent(event);
			else
				return mUnityPlayer.injectEvent(event);
		} else {
			return true;
		}
	}

	@Override public boolean dispatchTouchEvent(MotionEvent event) {
        // Keeps touches away from the normal view tree while the startup checker is live.
        if (mPermissionChecker!=null) 
            return mPermissionChecker.dispatchTouchEvent(event);
        else if (this.getEnableInput()) {
			return super.dispatchTouchEvent(event);
		} else {
			return true;
		}
    }
	@Override public boolean dispatchGenericMotionEvent(MotionEvent event)
	{
		if (this.getEnableInput()) {
			return super.dispatchGenericMotionEvent(event);
		} else {
			return true;
		}
	}
	@Override public boolean dispatchKeyShortcutEvent(KeyEvent event)
	{
		if (this.getEnableInput()) {
			return super.dispatchKeyShortcutEvent(event);
		} else {
			return true;
		}
	}
	@Override public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
	{
		if (this.getEnableInput()) {
			return super.dispatchPopulateAccessibilityEvent(event);
		} else {
			return true;
		}
	}
	@Override public boolean dispatchTrackballEvent(MotionEvent event)
	{
		if (this.getEnableInput()) {
			return super.dispatchTrackballEvent(event); 
		} else {
			return true;
		}
	}
	
	protected abstract boolean getEnableInput();

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// The result goes to both checkers whenever they are set, so the startup check and a
		// runtime request can both see the same result.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionChecker != null)
        	mPermissionChecker.OnRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRuntimePermissionChecker != null)
        	mRuntimePermissionChecker.OnRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
