package com.elvano.sdk.gtarcade.common.view.picker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as "yyyy-M-d" texts and milliseconds (device time zone).
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * [year, month (1-12), day] of a "y-m-d" text.
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<Integer>();
        for (String part : date.split("-")) {
            parts.add(Integer.parseInt(part.trim()));
        }
        return parts;
    }

    public static String getToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * Start of the day of a "y-m-d" text in milliseconds, or 0 when it is no date.
     */
    public static long timeMillis(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
