/*
 * Runs the home screen: clock, Gregorian and lunar date, the current shichen suggestion and the
 * local weather. onCreate loads resources, binds views, wires clicks, registers a once-a-minute
 * time-tick receiver and hooks a listener onto the location client shared through BaseApplication.
 * Location runs from onResume to onStop, and each fix goes to refreshCurrentWeather. That method
 * shows the city and, when the city changes, fetches the forecast and parses it from XML through
 * JSON into WeatherData. The city field gates those requests, and the weather field holds the
 * first forecast day for the tick receiver to reuse.
 */
package com.bravoro.tcmclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bravoro.tcmclock.bean.WeatherData;
import com.bravoro.tcmclock.tools.CityTool;
import com.bravoro.tcmclock.tools.Common;
import com.bravoro.tcmclock.utils.ClickUtils;
import com.bravoro.tcmclock.utils.DateUtil;
import com.bravoro.tcmclock.utils.Lunar;
import com.bravoro.tcmclock.utils.WeatherDrawableUtil;
import com.bravoro.tcmclock.widget.TCMClock;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class MainActivity extends Activity implements View.OnClickListener {

	private ImageView iv_bg;
	private TCMClock clock;
	private ImageView iv_shichen;

	private TextView tv_suggest;

	private String[] suggests;

	private TextView tv_weather;
	private TextView tv_temperature;
	private TextView tv_cloud;
	private TextView tv_city;// 所属城市

	private TextView tv_week;
	private TextView tv_lunar;
	/**
	 * The city code is appended to this base, and setting the system property weather.url replaces
	 * the default.
	 */
	private String weatherDataUrl = System.getProperty("weather.url", "http://wthrcdn.etouch.cn/WeatherApi?citykey=");
	/**
	 * Last city a request was sent for; a fix naming this same starting value sends none until a
	 * manual refresh clears it.
	 */
	private String city = "北京";

	private TextView tv_weather_now;
	private ImageView iv_weather;
	private TextView tv_time;

	/**
	 * First forecast day of the last good response; it stays null until one arrives, so the tick
	 * receiver skips the weather text before then.
	 */
	private WeatherData.Forecast.Weather weather;
	private Typeface typeFace;

	/******************** 以下和定位有关 ************************/
	private LocationClient mLocationClient;
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Battery_Saving;
	/**
	 * Coordinate system name handed to the SDK through setCoorType in initLocation.
	 */
	private String tempcoor = "gcj02";
	private BDLocation mLocation;
	private BDLocationListener mLocationListener = new MyLocationListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// initData must run first because initView indexes suggests and applies typeFace, and
		// setListener needs the views that initView binds.
		initData();
		initView();
		setListener();

		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		// ACTION_TIME_TICK arrives once a minute and only reaches a receiver registered in code;
		// onDestroy unregisters it.
		registerReceiver(receiver, filter);

		// 获取地理位置
		mLocationClient = ((BaseApplication) getApplication()).mLocationClient;
		// The listener added to the shared client is removed again in onDestroy; initLocation sets
		// the options before onResume starts the client.
		mLocationClient.registerLocationListener(mLocationListener);
		initLocation();

	}

	// 手动刷新天气
	public void refreshWeather(View view) {
		Toast.makeText(getApplicationContext(), "正在刷新天气数据,请稍后", Toast.LENGTH_LONG).show();
		// A refresh asks for the weather again, even for the city already shown.
		city = "";
		mLocationClient.start();
		// 一开始就实时更新有可能获取不到新位置
		if (this.mLocation != null) {
			// Reuses the last fix right away because start() may not deliver a new one at once;
			// with city cleared, that fix passes the city check and fetches again.
			refreshCurrentWeather(this.mLocation);
		}

	}

	private void initData() {
		suggests = getResources().getStringArray(R.array.array_shichen);
		typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/helveticaneue-light.ttf");
	}

	private void setListener() {
		clock.setOnClockClickListener(new TCMClock.OnClockClickListener() {

			@Override
			public void onClick(int shiChen) {
				Intent intent = new Intent(MainActivity.this, ShiChenContentActivity.class);
				// Sends the clock's value plus one, the same offset the suggestion click adds to
				// Common.getNoon().
				intent.putExtra(ShiChenListActivity.SHICHEN, shiChen + 1);
				startActivity(intent);
			}
		});

		iv_shichen.setOnClickListener(this);
		tv_suggest.setOnClickListener(this);

	}

	private void initView() {
		iv_bg = findViewById(R.id.iv_bg);
		clock = findViewById(R.id.clock);

		iv_shichen = findViewById(R.id.iv_shichen);

		tv_suggest = findViewById(R.id.tv_suggest);
		// Assumes Common.getNoon() returns an index within the array_shichen resource.
		tv_suggest.setText(suggests[Common.getNoon()]);

		tv_weather = findViewById(R.id.tv_weather);
		tv_temperature = findViewById(R.id.tv_temperature);
		tv_cloud = findViewById(R.id.tv_cloud);
		tv_city = findViewById(R.id.tv_city);

		tv_week = findViewById(R.id.tv_week);
		tv_lunar = findViewById(R.id.tv_lunar);

		iv_weather = findViewById(R.id.iv_weather);
		tv_weather_now = findViewById(R.id.tv_weather_now);

		tv_time = findViewById(R.id.tv_time);
		tv_time.setTypeface(typeFace);

		refreshDate();

	}

	private void refreshDate() {

		tv_time.setText(DateUtil.getCurrentHourMinTime());
		tv_week.setText(Lunar.getNowDateSimple() + Lunar.getWeek());

		Lunar l = new Lunar(System.currentTimeMillis());
		tv_lunar.setText(l.getLunarDateString());

		int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Uses the day background only for hours 7 through 17; at 6 or at 18 the night image is
		// used.
		if (time < 18 && time > 6) {
			iv_bg.setImageResource(R.drawable.shouye_bj);
		} else {
			iv_bg.setImageResource(R.drawable.shouye_bjnight);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 重新获取地理位置和更新画面
		mLocationClient.start();
	}

	@Override
	public void onClick(View v) {
		// Drops a click that ClickUtils reports as too soon after the previous one, so one tap
		// opens one activity.
		if (ClickUtils.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.iv_shichen:
			Intent intent1 = new Intent(this, ShiChenListActivity.class);
			startActivity(intent1);
			break;
		case R.id.tv_suggest:
			Intent intent = new Intent(this, ShiChenContentActivity.class);
			intent.putExtra(ShiChenListActivity.SHICHEN, Common.getNoon() + 1);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; the receiver must be unregistered before the
		// activity is gone.
		unregisterReceiver(receiver);

		// The client lives in the application and outlives this activity, so the listener is
		// detached before the client is stopped.
		mLocationClient.unRegisterLocationListener(mLocationListener);
		mLocationClient.stop();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping here and starting in onResume keeps location, and with it weather fetching,
		// running only while the activity is shown.
		mLocationClient.stop();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		// Every minute this redraws the time, date and background, picks the suggestion again and
		// switches the weather text between the day and night types of the stored forecast.
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("时间变化了!!");
			// TODO 判断是否到了整点,然后进行闹钟提醒
			String currentHourTime = DateUtil.getCurrentHourMinTime();
			refreshDate();
			tv_suggest.setText(suggests[Common.getNoon()]);
			// Assumes the formatted time begins with a two-digit hour, so "09:05" gives 9.
			int hour = Integer.parseInt(currentHourTime.substring(0, 2));
			if (weather != null) {
				// The night type shows from 18 onward, so 17:59 shows the day type and 18:00 the
				// night type; the same split is applied after a fetch.
				if (hour >= 18) {
					tv_weather_now.setText(weather.getNight().getType() + "");
				} else {
					tv_weather_now.setText(weather.getDay().getType() + "");
				}
			}

		}
	};

	/*****************************************
	 * 以下和定位相关
	 *******************************************/
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);
		option.setCoorType(tempcoor);
		// This span asks the SDK for repeated fixes rather than a single one, and each fix reaches
		// MyLocationListener.
		int span = 10000;
		option.setScanSpan(span);
		// The address lookup fills getCity and getDistrict, which refreshCurrentWeather depends
		// on.
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
	}

	/**
	 * 实现实位回调监听
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Kept so refreshWeather can act on the latest fix without waiting for a new one.
			mLocation = location;
			// 实时更新天气信息
			refreshCurrentWeather(location);
		}
	}

	/** 根据定位城市信息刷新天气 */
	private void refreshCurrentWeather(BDLocation location) {
		StringBuffer sb = new StringBuffer(256);
		sb.append("地址: ");
		sb.append(location.getCity());
		sb.append(location.getDistrict());
		System.out.println(sb.toString());

		// A fix without an address has a null city, and then neither the label nor the weather
		// changes.
		if (location.getCity() != null) {
			tv_city.setText(location.getCity() + location.getDistrict());
			// 判断是否这次上传的新数据里面的城市和原来保存的城市是否一样
			// 不为空和重复更新天气
			if (!city.equals(location.getCity())) {
				// city is stored before the response arrives, so the fixes that follow do not repeat
				// the request; a failed one clears it, and the next fix asks again.
				city = location.getCity();
				// CityTool maps the city name to the code that the weather URL needs.
				final String cityCode = CityTool.getCityCode(location.getCity() + "");

				AsyncHttpClient client = new AsyncHttpClient();
				// A new client is made for each request, and the handler's callbacks write
				// straight into the views.
				client.get(weatherDataUrl + cityCode, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						// 解析天气实体类
						try {
							// The XML root element becomes a key, so the payload sits under
							// "resp"; optString gives an empty string when that key is absent, and
							// Gson turns the empty string into null.
							JSONObject jsonObject = XML.toJSONObject(content);
							System.out.println("xml to json: " + jsonObject.toString());
							Gson g = new Gson();
							WeatherData weatherData = g.fromJson(jsonObject.optString("resp"), WeatherData.class);
							// An answer without the "resp" root or its forecast (an error page) is a failed one.
							if (weatherData == null || weatherData.getForecast() == null) {
								city = "";
								return;
							}
							List<WeatherData.Forecast.Weather> weathers = weatherData.getForecast().getWeather();
							// 只取第一天的预报
							if (weathers != null && weathers.size() > 0) {
								// Only the first day of the forecast list is kept and shown.
								weather = weathers.get(0);
								// 天气,气温,风向风力
								WeatherData.Forecast.Weather.WeatherCommon day = weather.getDay();
								WeatherData.Forecast.Weather.WeatherCommon night = weather.getNight();
								String type_day = day.getType() + "";
								String type_night = night.getType() + "";
								// Equal day and night types are shown once; otherwise they are
								// joined with 转, so 晴 and 多云 give 晴转多云.
								if (type_day.equals(type_night)) {
									tv_weather.setText(type_day);
								} else {
									tv_weather.setText(type_day + "转" + type_night);
								}
							}

							// Wind direction and strength and the temperature come from the top
							// level of the response, not from the forecast day.
							tv_cloud.setText(weatherData.getFengxiang() + weatherData.getFengli());
							tv_temperature.setText(weatherData.getWendu() + "℃");

							// Same 18:00 day/night split as the time-tick receiver.
							int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
							if (weather != null) {
								if (hour >= 18) {
									tv_weather_now.setText(weather.getNight().getType() + "");
								} else {
									tv_weather_now.setText(weather.getDay().getType() + "");
								}
							}

							// 天气图标
							String currentWeather = tv_weather_now.getText().toString();
							// The icon follows the text just set; if no forecast day was ever
							// stored, the text stays empty and the icon is left alone.
							if (!TextUtils.isEmpty(currentWeather)) {
								iv_weather.setImageResource(WeatherDrawableUtil.getWeatherDrawableId(currentWeather, hour));
							}

						} catch (JSONException | JsonParseException e) {
							e.printStackTrace();
							city = "";
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
						super.onFailure(statusCode, headers, error, content);
						city = "";
					}

				});
			}

		}

	}

}
