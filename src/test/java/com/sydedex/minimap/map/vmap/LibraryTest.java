package com.sydedex.minimap.map.vmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.amap.mapapi.map.bl;

import org.junit.Test;

/** The map library's point, tile and quadkey conversions, on the values their comments give. */
public class LibraryTest {

	@Test
	public void pointsTilesAndQuadkeys() {
		// Longitude 0 is the middle of the 2^28-pixel world and ±180° its edges (2^28 - 1 at most);
		// north has the smaller y, and latitudes are clamped to ±85.0511287798°.
		assertEquals(134217728, TileSystem.latLongToPixelXY(0d, 0d).a);
		assertEquals(268435455, TileSystem.latLongToPixelXY(0d, 180d).a);
		assertEquals(0, TileSystem.latLongToPixelXY(0d, -200d).a);
		assertTrue(TileSystem.latLongToPixelXY(40d, 0d).b < TileSystem.latLongToPixelXY(0d, 0d).b);
		assertEquals(TileSystem.latLongToPixelXY(85.0511287798d, 0d).b, TileSystem.latLongToPixelXY(90d, 0d).b);
		assertEquals(TileSystem.latLongToPixelXY(-85.0511287798d, 0d).b, TileSystem.latLongToPixelXY(-90d, 0d).b);

		bl tile = TileSystem.pixelXYToTileXY(1000, -1);
		assertEquals(3, tile.a);
		assertEquals(0, tile.b);

		bl key = TileSystem.quadKeyToTileXY("213");
		assertEquals(3, key.a);
		assertEquals(5, key.b);
		assertEquals(0, TileSystem.quadKeyToTileXY("").a);
		assertEquals(0, TileSystem.quadKeyToTileXY("x").b);
		assertEquals("213", TileSystem.tileXYToQuadKey(3, 5, 3));
		assertEquals("", TileSystem.tileXYToQuadKey(3, 5, 0));
		assertEquals(new Point(3, 5), TileSystem.quadKeyToPoint("213"));
	}
}
