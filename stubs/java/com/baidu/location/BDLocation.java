/* Stand-in for Baidu's location SDK (not served by any registry): a fix holding only the city and
 * district that LocationClient reads from its settings. */
package com.baidu.location;

public class BDLocation {

	private final String city;
	private final String district;

	BDLocation(String city, String district) {
		this.city = city;
		this.district = district;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
