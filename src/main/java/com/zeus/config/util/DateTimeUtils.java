/*
 * Reads fields of the current local time. Most getters format the clock with a one-field
 * SimpleDateFormat pattern and parse the digits back, returning 0 when the text is not plain
 * digits. getDayOfWeek uses Calendar instead and renumbers the week to start on Monday.
 */
package com.zeus.config.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    public static int getYear() {
        // Building the formatter inside the call keeps threads from sharing a SimpleDateFormat,
        // which is not thread-safe; it uses the default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String text = format.format(new Date(System.currentTimeMillis()));
        if(!TextUtils.isEmpty(text) && ValueTypeUtils.isInteger(text)){
            return Integer.valueOf(text);
        }
        return 0;
    }


    public static int getMonth() {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        String text = format.format(new Date(System.currentTimeMillis()));
        // Example: "MM" yields "03", which passes isInteger and parses to 3; text with any
        // character outside 0-9 fails the check and gives 0.
        if(!TextUtils.isEmpty(text) && ValueTypeUtils.isInteger(text)){
            return Integer.valueOf(text);
        }
        return 0;
    }

    /**
     * 获取当前时间星期几
     * @return 1代表周一，2代表周二，…
     */
    public static int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // Calendar counts Sunday as 1 and Saturday as 7; the return shifts Monday (2) to 1 through
        // Saturday (7) to 6 and moves Sunday to 7.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // 1-星期天  2-星期一  3-星期二 ....
        return day != Calendar.SUNDAY? day - 1 : 7;
    }

    public static int getDay() {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        String text = format.format(new Date(System.currentTimeMillis()));
        if(!TextUtils.isEmpty(text) && ValueTypeUtils.isInteger(text)){
            return Integer.valueOf(text);
        }
        return 0;
    }

    public static int getHour() {
        // HH is the 24-hour clock, so this ranges 0 to 23; a failed parse also gives 0, which
        // cannot be told apart from midnight.
        SimpleDateFormat format = new SimpleDateFormat("HH");
        String text = format.format(new Date(System.currentTimeMillis()));
        if(!TextUtils.isEmpty(text) && ValueTypeUtils.isInteger(text)){
            return Integer.valueOf(text);
        }
        return 0;
    }

    public static int getMinute() {
        SimpleDateFormat format = new SimpleDateFormat("mm");
        String text = format.format(new Date(System.currentTimeMillis()));
        if(!TextUtils.isEmpty(text) && ValueTypeUtils.isInteger(text)){
            return Integer.valueOf(text);
        }
        return 0;
    }
}
