// Plain stand-in for the closed map SDK (com.amap.mapapi), which no registry serves. It holds only
// the members the app calls and draws no map.
package com.amap.mapapi.map;

/**
 * A pair of ints, a and b (x and y of a pixel or a tile).
 */
public final class bl {
	public int a;
	public int b;
}
