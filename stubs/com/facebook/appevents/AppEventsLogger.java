// Stand-in for the Facebook SDK's app events logger (outside analytics service): records each
// event as {name, Bundle or null}, each purchase as {amount, currency, Bundle or null}, and flushes.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public static final List<Object[]> events = new ArrayList<>();
    public static final List<Object[]> purchases = new ArrayList<>();
    public static int flushes;

    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }

    public void logEvent(String name) { events.add(new Object[]{name, null}); }
    public void logEvent(String name, Bundle params) { events.add(new Object[]{name, params}); }
    public void logPurchase(BigDecimal amount, Currency currency) { purchases.add(new Object[]{amount, currency, null}); }
    public void logPurchase(BigDecimal amount, Currency currency, Bundle params) { purchases.add(new Object[]{amount, currency, params}); }
    public void flush() { flushes++; }
}
