/*
 * Works out the current hour on a 24-hour clock from the 12-hour Calendar.HOUR and the AM_PM
 * field, then maps it into one of twelve two-hour period indexes from 0 to 11. getNoon chains
 * these steps, getTWhour stops at the 24-hour value, and getFlag can be given any hour. The static
 * preferences and map fields are shared holders that any class can read or assign.
 */
package com.bravoro.tcmclock.tools;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 公共参数类：可以用作获取时间，存储时间设置数据的类型等
 *
 */
public class Common extends Activity {
	
	/**
	 * 共享偏好设置，主要用于设置一些全局变量
	 */
	public static SharedPreferences preferences = null;
	
	//日志输出格式
	public static final String TAG = "CLOCK";
	
	//使用Hashmap来存储一些数据
	public static Map map = new HashMap();
	
	/**
	 * 根据当前数据判断上午还是下午，再求出当前的时间
	 */
	public static Integer getNoon(){
		Integer time;
		GregorianCalendar gc = new GregorianCalendar();
		// AM_PM comes from a separate calendar, and getHour reads the clock again, so the two
		// values come from different instants.
		Integer noon = gc.get(Calendar.AM_PM);
		if(noon == Calendar.PM){
			if(getHour() >= 12){
				time = getHour();
			}else{
				// Calendar.HOUR runs 0–11, so a PM reading adds 12; for example 3 in the afternoon
				// becomes 15.
				time = getHour() + 12;
			}
		}else{
			time = getHour();
		}		
		Log.i(TAG,"time = "+time); 
		// Continuing the example, 15 falls in [15,17), so the result is 8.
		return getFlag(time);
	}
	
	/**
	 * 将24小时制的小时数换算为时辰序号：23:00～1:00 为 0，之后每两小时加 1，21:00～23:00 为 11
	 */
	public static Integer getFlag(int time){ 
		int flag = 0;
		 // The first period spans midnight, so it is tested as 23 or later or below 1; any int
		 // outside 0–22, negatives included, also lands here and gives 0.
		 if(time>=23 || time<1){
			 flag = 0;
		 }else if(time>=1 && time<3){
			 flag = 1;
		 }else if(time>=3 && time<5){
			 flag = 2;
		 }else if(time>=5 && time<7){
			 flag = 3;
		 }else if(time>=7 && time<9){
			 flag = 4;
		 }else if(time>=9 && time<11){
			 flag = 5;
		 }else if(time>=11 && time<13){
			 flag = 6;
		 }else if(time>=13 && time<15){
			 flag = 7;
		 }else if(time>=15 && time<17){
			 flag = 8;
		 }else if(time>=17 && time<19){
			 flag = 9;
		 }else if(time>=19 && time<21){
			 flag = 10;
		 }else if(time>=21 && time<23){
			 flag = 11;
		 }
		return flag;
	}
	
	/**
	 * 获取24小时时间数
	 */
	public static Integer getTWhour(){
		Integer whour = null;
		GregorianCalendar gc = new GregorianCalendar();
		Integer noon = gc.get(Calendar.AM_PM);
		if(noon == Calendar.PM){
			if(getHour() >= 12){
				whour = getHour();
			}else{
				whour = getHour() + 12;
			}
		}else{
			whour = getHour();
		}		

		return whour;
	}
	
	/**
	 * 获取当前小时数(12小时制)
	 */
	public static Integer getHour(){
		long currentTime = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTime);
		
		// Calendar.HOUR is the 12-hour field, so both noon and midnight read 0.
		return calendar.get(Calendar.HOUR);
	}
}
