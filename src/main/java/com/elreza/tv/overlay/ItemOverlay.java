/*
 * Keeps map overlay items in a list and serves them to the inherited overlay code by count and by
 * index. addItem and clear change the list and then call the inherited b().
 */
package com.elreza.tv.overlay;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.a;

import java.util.ArrayList;

public final class ItemOverlay extends a {
	/**
	 * Raw list. a(int) casts each entry to OverlayItem, and addItem only ever adds that type.
	 */
	private ArrayList items = new ArrayList();
	
	@Override
	public final int a() {
		return this.items.size();
	}
	
	public ItemOverlay(Drawable d) {
		 super(a(d));
	}
	
	@Override
	protected final boolean c(int index) {
		return true;
	}
	
	@Override
	protected final OverlayItem a(int index) {
		return (OverlayItem) items.get(index);
	}
	
	@Override
	public final void a(Canvas canvas, MapView mapView, boolean shadow) {
		super.a(canvas, mapView, shadow);
	};
	
	@Override
    public final boolean a(GeoPoint p, MapView mapView) {
    	 return super.a(p, mapView);
    }

	public final void addItem(OverlayItem item) {
		items.add(item);
		b();
	}
	
	public final void clear() {
		items.removeAll(items);
		b();
	}
}
