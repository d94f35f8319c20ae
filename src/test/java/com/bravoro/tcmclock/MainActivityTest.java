/*
 * Robolectric checks of the main screen. A helper recomputes every expected field from the same
 * utilities the app uses and compares them with the screen. The tests cover the first show, a
 * refresh on the time-tick broadcast, a tap on the dial and a tap on the advice. Each test gets a
 * fresh activity through the field initializer.
 */
package com.bravoro.tcmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.tcmclock.tools.Common;
import com.bravoro.tcmclock.utils.DateUtil;
import com.bravoro.tcmclock.utils.Lunar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs create, start, resume and visible, so the views exist and the broadcast
	 * receivers registered in those steps are live.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Expected values are read from the clock at the moment of the assertion, not captured when
	 * the screen was filled.
	 */
	private void assertScreenIsCurrent() {
		assertEquals(DateUtil.getCurrentHourMinTime(), text(R.id.tv_time));
		assertEquals(Lunar.getNowDateSimple() + Lunar.getWeek(), text(R.id.tv_week));
		assertEquals(new Lunar(System.currentTimeMillis()).getLunarDateString(), text(R.id.tv_lunar));
		String[] advice = activity.getResources().getStringArray(R.array.array_shichen);
		// Common.getNoon is used as a 0-based index into the advice array.
		assertEquals(advice[Common.getNoon()], text(R.id.tv_suggest));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The day background runs from 07:00 up to, but not including, 18:00, so hour 18 expects
		// the night image.
		int background = hour >= 7 && hour < 18 ? R.drawable.shouye_bj : R.drawable.shouye_bjnight;
		ImageView bg = activity.findViewById(R.id.iv_bg);
		// getCreatedFromResId reveals which resource the drawable was loaded from, since the
		// drawables themselves can't be compared by resource.
		assertEquals(background, shadowOf(bg.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void mainScreenShowsTimeDatesAndAdvice() {
		assertScreenIsCurrent();
	}

	@Test
	public void timeTickBringsTheScreenUpToDate() {
		// Blanking every field and swapping in an unrelated background makes the later assertions
		// prove that the tick handler rewrote each one.
		for (int id : new int[] { R.id.tv_time, R.id.tv_week, R.id.tv_lunar, R.id.tv_suggest }) {
			((TextView) activity.findViewById(id)).setText("");
		}
		((ImageView) activity.findViewById(R.id.iv_bg)).setImageResource(R.drawable.clockbj);
		activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// The broadcast is delivered through the main looper, so it has to be idled before
		// checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertScreenIsCurrent();
	}

	@Test
	public void tappingTheDialOpensTheShichenUnderTheFinger() {
		View clock = activity.findViewById(R.id.clock);
		// Right of the centre is 90°, 6:00 on the 24-hour dial: 卯时, index 3.
		float x = clock.getWidth() - 1, y = clock.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		clock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		clock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShiChenContentActivity.class.getName(), started.getComponent().getClassName());
		// The dial reports 3, and the extra carries 4, so the content page is given the index plus
		// one.
		assertEquals(4, started.getIntExtra(ShiChenListActivity.SHICHEN, 0));
	}

	@Test
	public void tappingTheAdviceOpensTheCurrentShichenOnce() {
		// A device has been up for longer than ClickUtils' double-tap window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.findViewById(R.id.tv_suggest).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShiChenContentActivity.class.getName(), started.getComponent().getClassName());
		// The advice opens the current shichen with the same plus-one offset.
		assertEquals(Common.getNoon() + 1, started.getIntExtra(ShiChenListActivity.SHICHEN, 0));

		// 200 ms is inside the 500 ms window of ClickUtils, so the second tap is swallowed and no
		// activity is queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		activity.findViewById(R.id.tv_suggest).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
