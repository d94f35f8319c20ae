/*
 * Checks of plain rules: shichen numbering by hour, lunar date wording, and the choice of weather
 * icon by hour. They run under Robolectric so that android.icu and the R ids are available.
 */
package com.bravoro.tcmclock;

import static org.junit.Assert.assertEquals;

import com.bravoro.tcmclock.tools.Common;
import com.bravoro.tcmclock.utils.Lunar;
import com.bravoro.tcmclock.utils.WeatherDrawableUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void getFlagNumbersTheShichenFromZiAtTheirBoundaries() {
		// Each shichen spans two hours, starting at the odd hour. 23 and 0 are 子 (0), 1 and 2 are
		// 丑 (1), and so on up to 21 and 22 as 亥 (11).
		int[][] hourToFlag = { { 23, 0 }, { 0, 0 }, { 1, 1 }, { 2, 1 }, { 3, 2 }, { 12, 6 }, { 13, 7 }, { 20, 10 }, { 21, 11 },
				{ 22, 11 } };
		for (int[] pair : hourToFlag) {
			assertEquals("hour " + pair[0], pair[1], (int) Common.getFlag(pair[0]));
		}
	}

	private static String lunarOf(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// Noon keeps the instant well inside the given Gregorian day.
		calendar.set(year, month - 1, day, 12, 0, 0);
		return new Lunar(calendar.getTimeInMillis()).getLunarDateString();
	}

	@Test
	public void lunarDatesAreWrittenTheChineseWay() {
		// Between them these cover a plain day, New Year, a leap month (闰), day 20 with its
		// special 二十, and day 21 with the 廿 prefix.
		assertEquals("冬月初七", lunarOf(2026, 12, 15));
		assertEquals("正月初一", lunarOf(2026, 2, 17));
		assertEquals("闰六月初一", lunarOf(2025, 7, 25));
		assertEquals("冬月二十", lunarOf(2026, 12, 28));
		assertEquals("冬月廿一", lunarOf(2026, 12, 29));
	}

	@Test
	public void weatherIconsAreDayFromSixToEighteenWithADayFallback() {
		// Hours 6 to 18 inclusive use day icons, while 5 and 19 switch to night icons. An unknown
		// or null type falls back to d1 at any hour.
		assertEquals(R.drawable.d0, WeatherDrawableUtil.getWeatherDrawableId("晴", 6));
		assertEquals(R.drawable.d32, WeatherDrawableUtil.getWeatherDrawableId("霾", 18));
		assertEquals(R.drawable.n0, WeatherDrawableUtil.getWeatherDrawableId("晴", 5));
		assertEquals(R.drawable.n32, WeatherDrawableUtil.getWeatherDrawableId("霾", 19));
		assertEquals(R.drawable.d1, WeatherDrawableUtil.getWeatherDrawableId("未知", 22));
		assertEquals(R.drawable.d1, WeatherDrawableUtil.getWeatherDrawableId(null, 12));
	}
}
