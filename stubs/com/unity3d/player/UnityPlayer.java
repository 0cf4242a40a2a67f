// Stand-in for the game engine's player view (the engine is not rebuilt here). It is a plain View
// that records what the activity hands it, and records each UnitySendMessage: that is how the game
// receives the Java side's answers, and how runs and tests read them.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    /** Each message as {gameObject, method, argument}, in order. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());
    /** The calls that the activity made on the player, in order (e.g. "onStart", "injectEvent:KeyEvent"). */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        messages.add(new String[]{gameObject, method, argument});
    }

    public void onStart() { calls.add("onStart"); }
    public void onResume() { calls.add("onResume"); }
    public void onPause() { calls.add("onPause"); }
    public void onStop() { calls.add("onStop"); }
    public void onUnityPlayerQuitted() { calls.add("onUnityPlayerQuitted"); }
    public void lowMemory() { calls.add("lowMemory"); }
    public void configurationChanged(Configuration configuration) { calls.add("configurationChanged"); }
    public void windowFocusChanged(boolean hasFocus) { calls.add("windowFocusChanged:" + hasFocus); }

    public boolean injectEvent(InputEvent event) {
        calls.add("injectEvent:" + event.getClass().getSimpleName());
        return true;
    }
}
