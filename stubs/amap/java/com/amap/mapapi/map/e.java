// Plain stand-in for the closed map SDK (com.amap.mapapi), which no registry serves. It holds only
// the members the app calls and draws no map. getZoom and getCenter let a test read what was set.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

/**
 * The map controller: it keeps the zoom level and the centre that were last set.
 */
public final class e {
	private int zoom;
	private GeoPoint center;

	e() {
	}

	// Sets the zoom level
	public void a(int level) {
		zoom = level;
	}

	// Centres the map on the point
	public void a(GeoPoint point) {
		center = point;
	}

	// The zoom level last set, 0 before any
	public int getZoom() {
		return zoom;
	}

	// The centre last set, or null before any
	public GeoPoint getCenter() {
		return center;
	}
}
