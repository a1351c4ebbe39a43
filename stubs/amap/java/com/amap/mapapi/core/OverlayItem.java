// Plain stand-in for the closed map SDK (com.amap.mapapi), which no registry serves. It holds only
// the members the app calls and draws no map.
package com.amap.mapapi.core;

/**
 * One marker of an overlay. Only its point is kept; the title and snippet are not shown.
 */
public class OverlayItem {
	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	// The marker's point
	public GeoPoint b() {
		return point;
	}
}
