/*
 * Converts latitude and longitude to pixel coordinates on one large square grid, pixels to
 * 256-pixel tiles, and tile coordinates to and from quadkey strings in which each digit picks one
 * of four quadrants per level. The methods are static and share no state; in bl results the x
 * value goes in a and the y value in b.
 */
package com.sydedex.minimap.map.vmap;

import android.graphics.Point;

import com.amap.mapapi.map.bl;

public final class TileSystem {
    private static double clip(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    public static bl latLongToPixelXY(double lat, double lng) {
        bl p = new bl();
        // Clipping latitude short of ±90 keeps 1 - sin(y) above zero, so the log stays finite.
        lat = clip(lat, -85.0511287798d, 85.0511287798d);
        lng = clip(lng, -180.0d, 180.0d);
        double x = (3.141592653589793d * lng) / 180.0d;
        double y = (3.141592653589793d * lat) / 180.0d;
        y = 3189068.0d * Math.log((1.0d + Math.sin(y)) / (1.0d - Math.sin(y)));
        // Each coordinate is shifted to be non-negative, divided by a fixed per-pixel size,
        // rounded by adding 0.5 before the int cast, and clipped to [0, 2.68435455E8]. At (0, 0),
        // a comes out as 134217728, the middle of the range.
        p.a = (int) clip((((6378137.0d * x) + 2.0037508342789244E7d) / 0.14929107086948487d) + 0.5d, 0.0d, 2.68435455E8d);
        // y grows with latitude, so subtracting it makes b grow southward; the long cast drops the
        // fraction of the difference before the division.
        p.b = (int) clip((((long) (2.0037508342789244E7d - y)) / 0.14929107086948487d) + 0.5d, 0.0d, 2.68435455E8d);
        return p;
    }

    /**
     * Integer division by the tile size; for example, pixel 134217728 falls in tile 524288.
     */
    public static bl pixelXYToTileXY(int x, int y) {
        bl p = new bl();
        p.a = x / 256;
        p.b = y / 256;
        return p;
    }

    /**
     * Reads the digits from the first, which sets the highest bit: 1 sets the x bit, 2 the y bit
     * and 3 both. Any other character leaves both bits clear, and an empty key gives (0, 0). For
     * example, "213" gives x 3, y 5.
     */
    public static bl quadKeyToTileXY(String quadKey) {
        int i;
        int tileX = 0;
        int tileY = 0;
        int levelOfDetail = quadKey.length();
        for (i = levelOfDetail; i > 0; i += -1) {
            int mask = 1 << (i - 1);
            switch (quadKey.charAt(levelOfDetail - i)) {
                case '0':
                    tileX &= ~mask;
                    tileY &= ~mask;
                    break;
                case '1':
                    tileX |= mask;
                    tileY &= ~mask;
                    break;
                case '2':
                    tileX &= ~mask;
                    tileY |= mask;
                    break;
                case '3':
                    tileX |= mask;
                    tileY |= mask;
                    break;
                default:
                    break;
            }
        }
        bl p = new bl();
        p.a = tileX;
        p.b = tileY;
        return p;
    }

    public static String tileXYToQuadKey(int tileX, int tileY, int levelOfDetail) {
        StringBuffer quadKey = new StringBuffer();
        // Encodes the bits from the highest down, the inverse of quadKeyToTileXY. (3, 5, 3) gives "213".
        // A level of zero or below gives "".
        for (int i = 0 + levelOfDetail; i > 0; i--) {
            long mask = (long) (1 << (i - 1));
            int value = 0;
            if ((((long) tileX) & mask) != 0) {
                value = 1;
            }
            if ((((long) tileY) & mask) != 0) {
                value += 2;
            }
            quadKey.append(value);
        }
        return quadKey.toString();
    }

    public static Point quadKeyToPoint(String quadKey) {
        int i;
        int tileX = 0;
        int tileY = 0;
        int levelOfDetail = quadKey.length();
        // Same decoding as quadKeyToTileXY, but the result is an android Point.
        for (i = levelOfDetail; i > 0; i += -1) {
            int mask = 1 << (i - 1);
            switch (quadKey.charAt(levelOfDetail - i)) {
                case '0':
                    tileX &= ~mask;
                    tileY &= ~mask;
                    break;
                case '1':
                    tileX |= mask;
                    tileY &= ~mask;
                    break;
                case '2':
                    tileX &= ~mask;
                    tileY |= mask;
                    break;
                case '3':
                    tileX |= mask;
                    tileY |= mask;
                    break;
                default:
                    break;
            }
        }
        Point p = new Point();
        p.x = tileX;
        p.y = tileY;
        return p;
    }
}
