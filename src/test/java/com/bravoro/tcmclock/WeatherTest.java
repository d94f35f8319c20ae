/*
 * Drives the weather path end to end. LocationClient reports a city from system properties, the
 * app fetches that city's XML from the local WeatherServer, and the test idles the main looper
 * until the result reaches the screen. The tests cover a report with and without a city, a manual
 * refresh, retries after failed fetches, a destroyed screen, and city code lookup. The properties
 * are cleared after each test so one test's city cannot leak into the next.
 */
package com.bravoro.tcmclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.tcmclock.tools.CityTool;
import com.bravoro.tcmclock.utils.WeatherDrawableUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Calendar;

import weatherapi.WeatherServer;

/** The location stand-in reports the city and district properties; the weather replacement serves stubs/weather-data. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	@BeforeClass
	public static void startWeatherServer() throws Exception {
		// Binds the port once for the whole class. Creating another server on a port that is still
		// bound throws.
		WeatherServer.start();
	}

	@After
	public void clearFix() {
		System.clearProperty("location.city");
		System.clearProperty("location.district");
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static MainActivity openAndWait(long millis) throws InterruptedException {
		return waitForWeather(Robolectric.buildActivity(MainActivity.class).setup().get(), millis);
	}

	/** Idles the main looper until the weather response has been shown, or for the given time. */
	private static MainActivity waitForWeather(MainActivity activity, long millis) throws InterruptedException {
		// The wait uses real time because idling alone does not finish the fetch. It returns even
		// if nothing arrived, so callers can assert that the text is still empty.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end
				&& text(activity, R.id.tv_weather).isEmpty();) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static MainActivity openWithCity() throws InterruptedException {
		System.setProperty("location.city", "北京市");
		System.setProperty("location.district", "朝阳区");
		// The five seconds only bound the wait. The assertions decide whether weather arrived.
		return openAndWait(5000);
	}

	@Test
	public void aFixWithACityShowsItsWeather() throws Exception {
		MainActivity activity = openWithCity();
		assertEquals("北京市朝阳区", text(activity, R.id.tv_city));
		// These strings are the contents of 101010100.xml in the data folder, the same file that
		// is later copied in for 杭州市.
		assertEquals("晴转多云", text(activity, R.id.tv_weather));
		assertEquals("北风3级", text(activity, R.id.tv_cloud));
		assertEquals("5℃", text(activity, R.id.tv_temperature));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Before 18:00 the day type (晴) is expected as the current weather, and from 18:00 the
		// night type (多云).
		String now = hour >= 18 ? "多云" : "晴";
		assertEquals(now, text(activity, R.id.tv_weather_now));
		ImageView icon = activity.findViewById(R.id.iv_weather);
		assertEquals(WeatherDrawableUtil.getWeatherDrawableId(now, hour), shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aFixWithoutACityChangesNothing() throws Exception {
		// Without the location properties the report has no city, so after 1.5 s every weather
		// field must still be empty.
		MainActivity activity = openAndWait(1500);
		assertEquals("", text(activity, R.id.tv_city));
		assertEquals("", text(activity, R.id.tv_weather));
		assertEquals("", text(activity, R.id.tv_temperature));
	}

	@Test
	public void refreshWithAFixHeldRefreshesAtOnce() throws Exception {
		MainActivity activity = openWithCity();
		((TextView) activity.findViewById(R.id.tv_city)).setText("");
		((TextView) activity.findViewById(R.id.tv_weather)).setText("");
		// The View argument, which an onClick handler would receive, is passed here as null.
		activity.refreshWeather(null);
		assertEquals("正在刷新天气数据,请稍后", ShadowToast.getTextOfLatestToast());
		// The city is back on screen at once, before any new weather arrives.
		assertEquals("北京市朝阳区", text(activity, R.id.tv_city));
		// The same city's weather is asked for again.
		assertEquals("晴转多云", text(waitForWeather(activity, 5000), R.id.tv_weather));
	}

	/** 杭州市 has no data at first (404), then an error page, then data. */
	@Test
	public void aFailedFetchIsAskedAgainAtTheNextFix() throws Exception {
		// The 杭州市 file is created and replaced inside the shared data folder. It is deleted in
		// finally so that other tests see a 404 again.
		File data = new File(System.getProperty("weather.data"), CityTool.getCityCode("杭州市") + ".xml");
		try {
			System.setProperty("location.city", "杭州市");
			// No file exists yet, so the server answers 404 and the weather stays empty.
			MainActivity activity = openAndWait(1000);
			// From now on the server answers HTTP 200, because the key is numeric and the file
			// exists, but the body holds no weather.
			Files.write(data.toPath(), "<error>invilad-citykey</error>".getBytes(StandardCharsets.UTF_8));
			// Advancing the main looper by ten seconds runs any report LocationClient has
			// scheduled in that time, and each report leads to another fetch.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			assertEquals("", text(waitForWeather(activity, 1000), R.id.tv_weather));
			// Copying 北京's data under 杭州's code makes the next fetch succeed with the same
			// strings.
			Files.copy(new File(data.getParent(), "101010100.xml").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			assertEquals("晴转多云", text(waitForWeather(activity, 5000), R.id.tv_weather));
		} finally {
			data.delete();
		}
	}

	@Test
	public void aClosedScreenGetsNoMoreFixes() throws Exception {
		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
		// The screen is destroyed first. Its tv_city staying empty while a later screen gets a
		// city shows that it no longer receives reports.
		closed.pause().stop().destroy();
		openWithCity();
		assertEquals("", text(closed.get(), R.id.tv_city));
	}

	@Test
	public void cityToolDropsShiAndKeepsTheLastCodeForUnknownNames() {
		// A name missing from the table, such as 火星, gets the same code as 杭州市.
		assertEquals("101210101", CityTool.getCityCode("杭州市"));
		assertEquals("101210101", CityTool.getCityCode("火星"));
	}
}
