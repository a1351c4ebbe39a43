// Plain stand-in for the closed map SDK (com.amap.mapapi), which no registry serves. It holds only
// the members the app calls and draws no map. Its two getters let a test read a point.
package com.amap.mapapi.core;

/**
 * A point on the map in microdegrees (degrees times 1E6).
 */
public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
