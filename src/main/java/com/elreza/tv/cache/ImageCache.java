/*
 * In-memory bitmap cache keyed by image url, bounded by the bytes its bitmaps take rather than by
 * how many it holds.
 */
package com.elreza.tv.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 应用级图片内存缓存，以图片地址为key
 */
public final class ImageCache {

	private final LruCache<String, Bitmap> cache;

	private ImageCache(int maxSize) {
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String url, Bitmap bitmap) {
				// Each entry weighs its pixel bytes, so a bitmap 100 rows high with 400-byte rows
				// counts 40000 against the limit.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	/**
	 * 创建缓存，最多占用可用内存的八分之一
	 */
	public static ImageCache create(Context context) {
		return new ImageCache((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	/**
	 * 取缓存的图片，没有时返回null
	 */
	public final Bitmap get(String url) {
		return url == null ? null : cache.get(url);
	}

	public final void put(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}
}
