package com.dd121.orange.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unix timestamps in seconds to and from date text.
 */
public class TimeFormat {

    /**
     * The date text in the given pattern as Unix seconds; "" if it doesn't parse.
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unix seconds as date text in the given pattern; "" when empty or not a number.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Unix seconds as "yyyy-MM-dd HH:mm".
     */
    public static String timeStampToDate(String seconds) {
        return timeStamp2Date(seconds, "yyyy-MM-dd HH:mm");
    }
}
