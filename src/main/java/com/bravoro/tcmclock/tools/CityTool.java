/*
 * Looks up a code for a city name by finding the name's position in the citynames string-array
 * resource and returning the entry at that same position in the citycold array, which it keeps in
 * a static field.
 */
package com.bravoro.tcmclock.tools;

import android.content.Context;
import android.content.res.Resources;

import com.bravoro.tcmclock.BaseApplication;
import com.bravoro.tcmclock.R;

import java.util.Arrays;
import java.util.List;

public class CityTool {
	/**
	 * Starts at a fixed default and is overwritten on each match, so a name that is not found
	 * returns the last matched code, or this default if nothing has matched yet.
	 */
	private static String cityCode = "101010100";
	public static String getCityCode(String name){
		//得到所有城市的名字
		String cityNames[] = null;
		//得到所有城市的ID
		String cityCodes[] = null;
		Context context = BaseApplication.getContext();
		Resources resources = context.getResources();
		cityNames = resources.getStringArray(R.array.citynames);
		cityCodes = resources.getStringArray(R.array.citycold);
		List<String> cityNameList = Arrays.asList(cityNames);
		// String.replace removes every "市" in the name, not only a trailing one, before the exact
		// lookup; no match gives -1.
		int index = cityNameList.indexOf(name.replace("市", ""));
		if(index != -1){
			cityCode = cityCodes[index];
		}
	return cityCode;
	}
}
