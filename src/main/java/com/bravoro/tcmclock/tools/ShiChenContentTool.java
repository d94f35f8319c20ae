/*
 * Returns one of twelve string-array resources, content1 to content12, chosen by an id from 1 to
 * 12, and reads it from the application's Resources on every call. Any other id gives null.
 */
package com.bravoro.tcmclock.tools;

import android.content.Context;
import android.content.res.Resources;

import com.bravoro.tcmclock.BaseApplication;
import com.bravoro.tcmclock.R;

public class ShiChenContentTool {
	
/**
 * Ids run from 1 to 12, one higher than the 0–11 range that Common.getFlag returns.
 */
public static String[] getShiChenContent(int id){
		
		String[] info = null;
		// The context comes from BaseApplication on every call, so this works only once the
		// application object has supplied its context.
		Context context = BaseApplication.getContext();
		Resources resources = context.getResources();
		
		switch (id) {
		case 1:
			info = resources.getStringArray(R.array.content1);
			break;
		case 2:
			info = resources.getStringArray(R.array.content2);
			break;
		case 3:
			info = resources.getStringArray(R.array.content3);
			break;
		case 4:
			info = resources.getStringArray(R.array.content4);
			break;
		case 5:
			info = resources.getStringArray(R.array.content5);
			break;
		case 6:
			info = resources.getStringArray(R.array.content6);
			break;
		case 7:
			info = resources.getStringArray(R.array.content7);
			break;
		case 8:
			info = resources.getStringArray(R.array.content8);
			break;
		case 9:
			info = resources.getStringArray(R.array.content9);
			break;
		case 10:
			info = resources.getStringArray(R.array.content10);
			break;
		case 11:
			info = resources.getStringArray(R.array.content11);
			break;
		case 12:
			info = resources.getStringArray(R.array.content12);
			break;

		// Any id outside 1–12, including 0 and negatives, leaves info null, so callers must handle
		// a null array.
		default:
			break;
		}
		
		return info;

	}


}
