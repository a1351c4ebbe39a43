// Plain stand-in for the closed map SDK (com.amap.mapapi), which no registry serves. It holds only
// the members the app calls and draws no map.
package com.amap.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain View that can be inflated from XML. It keeps one controller and the list of overlays.
 */
public class MapView extends View {
	private final e controller = new e();
	private final List overlays = new ArrayList();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// The controller; the same one on every call
	public e g() {
		return controller;
	}

	// The overlays shown on this map; callers add to and remove from it directly
	public List h() {
		return overlays;
	}
}
