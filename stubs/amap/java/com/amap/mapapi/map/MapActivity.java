// Plain stand-in for the closed map SDK (com.amap.mapapi), which no registry serves. It holds only
// the members the app calls and draws no map.
package com.amap.mapapi.map;

import android.app.Activity;

/**
 * Base of the activities that show a MapView; an ordinary Activity here.
 */
public class MapActivity extends Activity {
}
