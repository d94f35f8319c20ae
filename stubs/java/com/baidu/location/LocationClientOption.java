/* Stand-in for Baidu's location SDK (not served by any registry): the options the app sets; only the
 * scan span changes what LocationClient does. */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Battery_Saving
	}

	int scanSpan;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/**
	 * Ignored here. Baidu's SDK returns city and district only when this is true.
	 */
	public void setIsNeedAddress(boolean isNeedAddress) {
	}
}
