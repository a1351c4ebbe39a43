/*
 * Receives the outcome of an image request; ImageLoadTask calls onBitmapLoaded or onLoadFailed.
 */
package com.elreza.tv.image;

import android.graphics.Bitmap;

/**
 * 图片加载结果的接收者，回调都在主线程
 */
public interface ImageTarget {

	public void onRequestCleared();

	public void onBitmapLoaded(Bitmap bitmap, String url);

	public void onLoadFailed(String url);

	public void onRequestCancelled();
}
