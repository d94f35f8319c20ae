/*
 * A custom view that draws a 24-hour dial and three hands from drawables and maps taps to a
 * shichen index. Attaching posts a runnable that invalidates and reposts itself every second, and
 * detaching removes it, so nothing runs for a detached view. Every onDraw reads the clock afresh,
 * so a late tick never shows a stale time.
 */
package com.bravoro.tcmclock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravoro.tcmclock.R;

import java.util.Calendar;

/**
 * 十二时辰表盘：子时居上，每个时辰占 30°，时针 24 小时转一圈（0:00 指向正上方）。
 */
public class TCMClock extends View {

	public interface OnClockClickListener {
		void onClick(int shiChen);
	}

	private final Drawable dial;
	private final Drawable hourHand;
	private final Drawable minHand;
	private final Drawable secondHand;
	private OnClockClickListener listener;

	/**
	 * It reposts itself, so the loop stops only through removeCallbacks in onDetachedFromWindow.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			invalidate();
			postDelayed(this, 1000);
		}
	};

	public TCMClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		dial = context.getDrawable(R.drawable.clockbj);
		hourHand = context.getDrawable(R.drawable.hour);
		minHand = context.getDrawable(R.drawable.min);
		secondHand = context.getDrawable(R.drawable.second);
	}

	public void setOnClockClickListener(OnClockClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(tick);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The dial fills the largest square centred in the view, so a view that is not square
		// leaves empty bands on two sides.
		int size = Math.min(getWidth(), getHeight());
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;
		dial.setBounds(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
		dial.draw(canvas);

		Calendar now = Calendar.getInstance();
		float second = now.get(Calendar.SECOND);
		float minute = now.get(Calendar.MINUTE) + second / 60;
		// Fractions carry down, so hands move smoothly. At 13:30:00 the hour is 13.5, which gives
		// 202.5° at 15° per hour (one turn a day). The minute and second hands turn 6° per unit.
		float hour = now.get(Calendar.HOUR_OF_DAY) + minute / 60;
		drawHand(canvas, hourHand, hour * 15, cx, cy, size);
		drawHand(canvas, minHand, minute * 6, cx, cy, size);
		drawHand(canvas, secondHand, second * 6, cx, cy, size);
	}

	/** The hand images point up from their centre; each is turned about the dial's centre. */
	private void drawHand(Canvas canvas, Drawable hand, float degrees, int cx, int cy, int size) {
		// Scales the hand to the dial's height and keeps its aspect ratio. A 20×200 image on a 400
		// px dial gives 400*20/200/2 = 20. The multiplication comes first so the integer division
		// does not truncate to zero.
		int halfWidth = size * hand.getIntrinsicWidth() / hand.getIntrinsicHeight() / 2;
		// save and restore keep this hand's rotation from carrying over to the next hand.
		canvas.save();
		canvas.rotate(degrees, cx, cy);
		hand.setBounds(cx - halfWidth, cy - size / 2, cx + halfWidth, cy + size / 2);
		hand.draw(canvas);
		canvas.restore();
	}

	/** 点击表盘时，按手指相对圆心的角度报告所在的时辰（0 为子时，与 Common.getFlag 一致） */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
			// atan2(dx, -dy) measures clockwise from straight up, in the range -180..180. A tap
			// exactly at the centre gives 0, which is 子.
			double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
			// Adding 360 makes the angle positive, and adding 15 centres each 30° sector on its
			// hour. A tap at 90° gives (90+375)/30 = 15.5, which truncates to 15, and 15 % 12 = 3.
			listener.onClick((int) ((degrees + 360 + 15) / 30) % 12);
		}
		// It consumes every event, including ACTION_DOWN, because otherwise the following
		// ACTION_UP would never arrive here.
		return true;
	}
}
