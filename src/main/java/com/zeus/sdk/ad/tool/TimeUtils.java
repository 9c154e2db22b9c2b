/*
 * Returns the current date as an eight-digit yyyyMMdd string and the current hour of day from 0 to
 * 23, both in the device's default time zone.
 */
package com.zeus.sdk.ad.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static int getCurrentHour() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));

        return c.get(Calendar.HOUR_OF_DAY);
    }
}
