/*
 * Formats an instant as a lunar month and day in Chinese numerals through ICU's ChineseCalendar.
 * The static helpers give today's Gregorian month, day and weekday from the default Calendar.
 */
package com.bravoro.tcmclock.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 农历日期与公历日期、星期
 */
public class Lunar {

	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] DIGITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	private static final String[] WEEKS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private final int month;
	private final int day;
	private final boolean leap;

	public Lunar(long millis) {
		ChineseCalendar calendar = new ChineseCalendar();
		calendar.setTimeInMillis(millis);
		// MONTH is 0-based here, so it indexes MONTHS directly. A leap month repeats the number of
		// the month before it and is marked only by IS_LEAP_MONTH.
		month = calendar.get(ChineseCalendar.MONTH);
		day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
		leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
	}

	/** 如 冬月初七、正月初一、闰六月廿三 */
	public String getLunarDateString() {
		return (leap ? "闰" : "") + MONTHS[month] + "月" + getDayString();
	}

	private String getDayString() {
		if (day == 10) {
			return "初十";
		} else if (day == 20) {
			return "二十";
		} else if (day == 30) {
			return "三十";
		}
		String[] tens = { "初", "十", "廿" };
		// Day 7 gives 初 + DIGITS[6] = 初七, and day 21 gives 廿 + DIGITS[0] = 廿一. Multiples of ten
		// are caught above, because this formula would turn day 10 into 十十.
		return tens[day / 10] + DIGITS[(day - 1) % 10];
	}

	/** 今天的公历日期，如 12月15日 */
	public static String getNowDateSimple() {
		Calendar calendar = Calendar.getInstance();
		return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
	}

	/** 今天是星期几，如 星期二 */
	public static String getWeek() {
		// DAY_OF_WEEK counts from SUNDAY = 1, so subtracting one indexes WEEKS from 星期日.
		return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
	}
}
