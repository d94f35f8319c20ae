/*
 * Launches the activity the manifest names as the launcher instead of MainActivity directly. It
 * waits up to five seconds for weather text, prints the texts and renders the decor view to a PNG.
 * The fixed size qualifier gives the layout definite dimensions, and native graphics mode makes
 * the drawing produce real pixels.
 */
package com.bravoro.tcmclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import weatherapi.WeatherServer;

/**
 * The README's start, not a test: opens the app in its host, Robolectric, as the launcher does, with
 * the weather replacement serving and the location stand-in reporting the city and district given on
 * the command line. It prints the main screen's texts and writes its picture to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class Start {

	@Test
	public void start() throws Exception {
		WeatherServer.start();
		Context context = RuntimeEnvironment.getApplication();
		// The component comes from the manifest's launcher entry and is loaded by class name, so
		// renaming the launcher activity needs no change here.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ActivityInfo info = context.getPackageManager().getActivityInfo(launch.getComponent(), 0);
		Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
		TextView weather = activity.findViewById(R.id.tv_weather);
		// Sleeping gives background work real time to finish, and idle() then runs whatever it has
		// posted to the main thread. The loop ends at the first non-empty weather text or after
		// five seconds, and raises no error either way.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && weather.length() == 0;) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The bitmap takes the decor view's laid-out size from setup(), so it matches the
		// configured screen.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory. If target does not exist,
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/main-screen.png");
	}

	private static void print(View view) {
		// Only TextViews that have an id are printed, each under its resource entry name.
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
		}
		// Walks depth-first in child order. For a view that is not a group, the loop condition is
		// false at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
