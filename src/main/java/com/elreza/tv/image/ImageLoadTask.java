/*
 * Downloads one image on the application's thread pool, stores it under its url and reports the
 * result on the main thread. load must come first, because it sets the context and handler that
 * run uses.
 */
package com.elreza.tv.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.elreza.tv.utils.WoContext;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载任务：在线程池中下载并解码，存入内存缓存后在主线程回调
 */
public final class ImageLoadTask implements Runnable {

	private final String url;// 图片地址，也是缓存的key
	private final ImageTarget target;
	private WoContext woContext;
	private Handler mainHandler;// 主线程的Handler
	private volatile boolean cancelled;// 取消后不再回调

	public ImageLoadTask(String url, ImageTarget target) {
		this.url = url;
		this.target = target;
	}

	/**
	 * 开始下载。尺寸参数只随调用传入，图片按原地址下载，不做缩放
	 */
	public final void load(Context context, boolean needResize, boolean hasSizeParams,
			String widthParam, String heightParam) {
		// The application context must be a WoContext, or this cast throws ClassCastException.
		woContext = (WoContext) context.getApplicationContext();
		mainHandler = new Handler(Looper.getMainLooper());
		woContext.getThreadPool().execute(this);
	}

	public final void cancel() {
		cancelled = true;
	}

	@Override
	public final void run() {
		if (cancelled) {
			return;
		}
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = conn.getInputStream();
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			// Any failure, including an image that cannot be decoded, ends as a null bitmap and so
			// leads to onLoadFailed.
			bitmap = null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// The bitmap is cached even if cancel came during the download; only the callback checks
		// the flag again.
		if (bitmap != null) {
			woContext.getDataStore().put(url, bitmap);
		}
		final Bitmap result = bitmap;
		// 回到主线程通知
		mainHandler.post(new Runnable() {
			public void run() {
				if (cancelled) {
					return;
				}
				if (result != null) {
					target.onBitmapLoaded(result, url);
				} else {
					target.onLoadFailed(url);
				}
			}
		});
	}
}
