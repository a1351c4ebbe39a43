// Plain stand-in for the closed map SDK (com.amap.mapapi), which no registry serves. It holds only
// the members the app calls and draws no map.
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay of marker items. Subclasses supply the items through a() and a(int); b() takes a
 * snapshot of them, which getItem reads.
 */
public abstract class a {
	private List items = new ArrayList();

	// The stand-in draws no markers, so the marker is not kept
	public a(Drawable marker) {
	}

	// Sets the marker's bounds so its bottom centre sits on the item's point, and returns it
	protected static Drawable a(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	// Number of items the subclass holds
	public abstract int a();

	// Item at the index, from the subclass
	protected abstract OverlayItem a(int index);

	// Takes a snapshot of the subclass's current items
	protected final void b() {
		List snapshot = new ArrayList();
		for (int i = 0; i < a(); i++) {
			snapshot.add(a(i));
		}
		items = snapshot;
	}

	// Tap on the item at the index; true when handled
	protected boolean c(int index) {
		return false;
	}

	// Draws the overlay; the stand-in renders no map, so nothing is drawn
	public void a(Canvas canvas, MapView mapView, boolean shadow) {
	}

	// Tap on the map at the point; true when handled
	public boolean a(GeoPoint point, MapView mapView) {
		return false;
	}

	public OverlayItem getItem(int index) {
		return (OverlayItem) items.get(index);
	}
}
