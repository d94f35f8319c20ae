/*
 * Formats the current system time, in the device's default time zone, as either a compact
 * timestamp or an hour-and-minute string.
 */
package com.bravoro.tcmclock.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 获取系统的日期时间
 *
 */
public class DateUtil {
    public static String getWeatherDate() {
        // Gives twelve zero-padded digits: year, month, day, 24-hour hour and minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);

        Date date = new Date();
        return sdf.format(date);
    }

    public static String getCurrentHourMinTime() {
        // HH is the 24-hour field, so a quarter past three in the afternoon gives 15:15.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);

        Date date = new Date();
        return sdf.format(date);
    }
}
