/*
 * Test double for an ad network: `init` takes the element's sdk_id from the raw JSON text, and
 * each lifecycle callback then appends that id and the call name to one static list. This lets a
 * test check the order in which the plug-in drove several instances.
 */
package com.elvano.adsdk;

import android.app.Activity;

import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.ArrayList;
import java.util.List;

/** A network loaded by class name that records "<sdk_id>:<call>"; each getInstance is a new one. */
public class FakeAd extends AdvertTemplate {
    /**
     * Static, so it is shared by every instance and outlives a test; setUp in the plug-in test
     * clears it before each run.
     */
    static final List<String> calls = new ArrayList<>();
    private String id;

    public static FakeAd getInstance() {
        return new FakeAd();
    }

    @Override
    public void init(Activity activity, String adSdkInfo) {
        // The pattern keeps only the text between "sdk_id":" and the next quote, so
        // {"jar_name":"x","sdk_id":"a"} gives "a". If no such pair is present, the whole input
        // string is kept as the id.
        id = adSdkInfo.replaceAll(".*\"sdk_id\":\"([^\"]*)\".*", "$1");
        calls.add(id + ":init");
    }

    @Override
    public void onStart() { calls.add(id + ":onStart"); }

    @Override
    public void onResume() { calls.add(id + ":onResume"); }

    @Override
    public void onPause() { calls.add(id + ":onPause"); }

    @Override
    public void onStop() { calls.add(id + ":onStop"); }
}
