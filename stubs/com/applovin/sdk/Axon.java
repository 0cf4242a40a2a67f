// Stand-in for the AppLovin Axon SDK (outside ad service): records what it is given.
package com.applovin.sdk;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Axon {
    public interface InitializationListener {
        void onInitialized();
    }

    public static class EventService {
        /** Each tracked event as {name, params}. */
        public final List<Object[]> events = new ArrayList<>();

        public void trackEvent(String name, Map<String, String> params) { events.add(new Object[]{name, params}); }
    }

    private static Axon instance = new Axon();

    public AxonInitializationConfiguration configuration;
    public final List<Uri> deepLinks = new ArrayList<>();
    private final EventService eventService = new EventService();

    public static Axon getInstance() { return instance; }
    public static void reset() { instance = new Axon(); }

    /**
     * Unlike the real SDK, this stub never calls the listener and only keeps the configuration.
     */
    public void initialize(AxonInitializationConfiguration configuration, InitializationListener listener) {
        this.configuration = configuration;
    }

    public EventService getEventService() { return eventService; }
    public void processDeepLink(Uri uri) { deepLinks.add(uri); }
}
