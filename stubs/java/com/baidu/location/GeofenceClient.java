/* Stand-in for Baidu's location SDK (not served by any registry): the app only creates it. */
package com.baidu.location;

import android.content.Context;

public class GeofenceClient {

	public GeofenceClient(Context context) {
	}
}
