/*
 * Holds the parsed weather response: current temperature, wind strength and direction, and a
 * forecast list whose entries each carry a day and a night weather type. There are only getters,
 * so any field or nested object left unfilled by whoever builds it reads as null.
 */
package com.bravoro.tcmclock.bean;

import java.util.List;

/**
 * 天气接口返回的 resp 节点
 */
public class WeatherData {

	private String wendu;
	private String fengli;
	private String fengxiang;
	private Forecast forecast;

	public String getWendu() {
		return wendu;
	}

	public String getFengli() {
		return fengli;
	}

	public String getFengxiang() {
		return fengxiang;
	}

	public Forecast getForecast() {
		return forecast;
	}

	public static class Forecast {
		private List<Weather> weather;

		public List<Weather> getWeather() {
			return weather;
		}

		public static class Weather {
			private WeatherCommon day;
			private WeatherCommon night;

			public WeatherCommon getDay() {
				return day;
			}

			public WeatherCommon getNight() {
				return night;
			}

			/** 白天或夜间的天气 */
			public static class WeatherCommon {
				private String type;

				public String getType() {
					return type;
				}
			}
		}
	}
}
