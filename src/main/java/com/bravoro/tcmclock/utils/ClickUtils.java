/*
 * Throttles taps across the app: one static timestamp is shared by all callers, so a let-through
 * tap on any view blocks taps on every other view for 500 ms.
 */
package com.bravoro.tcmclock.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickUtils {

	private static long lastClickTime;

	/** True when called again within half a second of the last call it let through. */
	public static boolean isFastDoubleClick() {
		long time = SystemClock.uptimeMillis();
		long timeD = time - lastClickTime;
		// lastClickTime starts at 0, so any call in the first 500 ms of uptime counts as a double
		// click. The tests idle one second first for this reason.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
