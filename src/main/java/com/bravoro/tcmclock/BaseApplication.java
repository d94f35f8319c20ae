/*
 * Creates the process-wide Baidu location and geofence clients in onCreate and keeps the
 * application as a static context; MainActivity takes mLocationClient from here rather than
 * building its own.
 */
package com.bravoro.tcmclock;

import android.app.Application;
import android.content.Context;

import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;

public class BaseApplication extends Application {

	private static Context context;
	public LocationClient mLocationClient;
	public GeofenceClient mGeofenceClient;

	@Override
	public void onCreate() {
		super.onCreate();
		// getContext returns null until this line has run.
		context = this;
		/***
		 * 初始化定位sdk，建议在Application中创建
		 */
		mLocationClient = new LocationClient(getApplicationContext());
		mGeofenceClient = new GeofenceClient(getApplicationContext());
	}

	public static Context getContext(){
		return context;
	}

}
