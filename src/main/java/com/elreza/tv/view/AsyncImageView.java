/*
 * Shows the bitmap for a URL in an ImageView. It takes the bitmap from the application's image
 * cache when it is there; otherwise it shows a placeholder and starts an ImageLoadTask with this
 * view as the target. setImageUrl stores the URL as the view tag and then runs applyUrl. The load
 * callbacks display a bitmap only while the tag still equals their URL, so a view given a newer
 * URL ignores stale results. A non-null loadTask marks a load in flight, and every completion
 * callback clears it. onDraw checks the cache again on each draw and reloads when the cached
 * bitmap is missing or recycled.
 */
package com.elreza.tv.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elreza.tv.R;
import com.elreza.tv.ResourceIdArrays;
import com.elreza.tv.cache.ImageCache;
import com.elreza.tv.image.ImageLoadTask;
import com.elreza.tv.image.ImageTarget;
import com.elreza.tv.utils.WoContext;

/**
 * 图片加载器
 */
public class AsyncImageView extends ImageView implements
		ImageTarget {
	@SuppressWarnings("unused")
	private static final String TAG = AsyncImageView.class.getSimpleName();

	protected String imageUrl;// 图片地址
	protected Bitmap bitmap;//

	protected ImageLoadTask loadTask;// 图片下载任务
	protected boolean loadFailed;// 下载失败标记，为true时onDraw中不再重新下载

	protected boolean needResize;// 是否需要调整大小
	protected boolean hasSizeParams;
	protected String widthParam = ""; // 宽
	protected String heightParam = ""; // 高
	protected boolean forceLoad;// 是否强制加载
	protected ImageLoadCallback callback; // 图像加载的回调CallBack

	/**
	 * When true, onDraw skips the cache check and reload and only draws.
	 */
	boolean skipDraw = false;
	/**
	 * Picks the placeholder in showPlaceholder: 0, 2 and 3 set drawables, 1 clears the image, and
	 * any other value leaves the current image as it is.
	 */
	private int placeholderType = 0;
	/**
	 * While true, applyUrl and onDraw only use a cached bitmap and start no download; the first
	 * branch of applyUrl clears it.
	 */
	protected boolean pending = false;

	public AsyncImageView(Context context) {
		this(context, null);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The styled attributes are recycled right away; none are read into fields.
		TypedArray array = context.obtainStyledAttributes(attrs,
				ResourceIdArrays.asyncImageViewAttrs, defStyle, 0);

		array.recycle();
	}

	private void loadImage() {
		// A non-null loadTask means a load is already running, so no second one starts; a null URL
		// has nothing to load.
		if (loadTask == null && imageUrl != null) {
			bitmap = null;
			bitmap = ((WoContext) getContext().getApplicationContext())
					.getDataStore().get(imageUrl);// 在存的图片
			// On a cache hit the bitmap shows at once; on a miss the placeholder replaces the old
			// image before the task starts.
			if (bitmap != null) {
				showBitmap();
			} else {
				showPlaceholder();
				loadTask = new ImageLoadTask(imageUrl, this);
				loadTask.load(getContext(), needResize, hasSizeParams,
						widthParam, heightParam);
			}
		}
	}

	private void showBitmap() {
		setImageBitmap(bitmap);
	}

	// 显示占位图片
	private void showPlaceholder() {
		// Guarded so a placeholder never replaces a bitmap that is already held.
		if (bitmap == null) {
			switch (placeholderType) {
			case 0:
				setImageResource(R.drawable.defaultspic_bg);
				break;

			case 1:
				setImageDrawable(null);
				break;

			case 2:
				setImageResource(R.drawable.defaultpic_bg);
				break;

			case 3:
				setImageResource(R.drawable.defaultadv_bg);
				break;
			}
		}
	}

	/**
	 * 设置Url,直接加载图片
	 * 
	 * @param url
	 */
	private void applyUrl(String url) {
		// A URL containing this marker skips the cache and bitmap checks and always starts a new
		// task.
		if (!TextUtils.isEmpty(url) && url.contains("wwsid")) {
			pending = false;
			loadFailed = false;
			imageUrl = url;
			loadTask = new ImageLoadTask(imageUrl, this);
			loadTask.load(getContext(), needResize, hasSizeParams, widthParam,
					heightParam);
		} else {
			// Reload only when there is no usable bitmap or the URL changed; the same URL with a
			// live bitmap is just shown again.
			if (bitmap == null || bitmap.isRecycled() || url == null
					|| !url.equals(imageUrl)) {
				// 取消之前的图片加载
				if (loadTask != null) {
					// Cancel the old request so its result cannot arrive after the URL changes;
					// clearing the reference lets the null check in loadImage start a new task.
					loadTask.cancel();
					loadTask = null;
				}
				imageUrl = url;
				// An empty URL drops the bitmap and falls through to the placeholder; in pending
				// mode only the cache is tried, with the placeholder on a miss.
				if (TextUtils.isEmpty(imageUrl)) {
					bitmap = null;
				} else if (pending) {
					bitmap = ((WoContext) getContext().getApplicationContext())
							.getDataStore().get(imageUrl);
					if (bitmap != null) {
						showBitmap();
						return;
					}
				} else {
					loadImage();
					return;
				}
				showPlaceholder();
			} else {
				showBitmap();
			}
		}
	}

	@Override
	public final void onRequestCleared() {
		if (callback != null) {
		}
	}

	//占位图片的类型
	public final void setPlaceholderType(int type) {
		placeholderType = type;
	}
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url) {
		this.bitmap = bitmap;
		// The tag set by setImageUrl identifies the current request; a mismatch means the view got
		// another URL since, so the bitmap is kept but not shown.
		String tag = (String) getTag();
		// 如果tag没有被替换，显示bitmap
		if (tag != null && tag.equals(url)) {
			showBitmap();
			if (callback != null) {
			}
		}
		loadTask = null;// 下载完成
		loadFailed = false;
	}

	@Override
	public final void onLoadFailed(String url) {
		loadTask = null;// 加载失败
		String tag = (String) getTag();
		if (tag != null && tag.equals(url) && callback != null) {
		}
		// Stops onDraw from retrying on every frame until setImageUrl clears the flag.
		loadFailed = true;
	}

	/**
	 * Once set, hasSizeParams stays true for every later load on this view.
	 */
	public final void setSizeParams(String widthParam, String heightParam) {
		hasSizeParams = true;
		this.widthParam = widthParam;
		this.heightParam = heightParam;
	}

	@Override
	public final void onRequestCancelled() {
		loadTask = null;
		if (callback != null) {
		}
	}

	public final void setImageUrl(String imageUrl) {
		loadFailed = false;
		setTag(imageUrl);
		applyUrl(imageUrl);
	}

	public final void setImageUrlNoResize(String imageUrl) {
		// The flag is not restored afterwards, so later setImageUrl calls also load without
		// resizing.
		needResize = false;
		setImageUrl(imageUrl);
	}

	public final void setImageUrlForced(String imageUrl) {
		forceLoad = true;
		setImageUrl(imageUrl);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!skipDraw) {
			// Casts the context to Activity, so this view must live in an Activity whose
			// Application is a WoContext.
			ImageCache cache = ((WoContext) ((Activity) getContext())
					.getApplication()).getDataStore();
			Bitmap bmp = null;
			// 缓存中的bitmap为空或被回收时重新加载
			if (!TextUtils.isEmpty(imageUrl)) {
				bmp = cache.get(imageUrl);
			}
			// If the cached bitmap is missing or recycled, drop the local reference, show the
			// placeholder and reload, unless pending or an earlier failure blocks it.
			if (bmp == null ||bmp.isRecycled() ) {
				bitmap = null;
				showPlaceholder();
				if (!pending && !loadFailed) {
					loadImage();
				}
			}
		}
		// Any exception from the superclass draw is caught and ignored, so it does not leave
		// onDraw.
		try{
			super.onDraw(canvas);
		}catch (Exception e){
		
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable in) {
		// onSaveInstanceState always writes this type; the saved URL is reapplied, which reloads
		// through the cache or a new task.
		AsyncImageViewSavedState ss = (AsyncImageViewSavedState) in;
		super.onRestoreInstanceState(ss.getSuperState());
		applyUrl(ss.url);// 重新加载图片
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		AsyncImageViewSavedState ss = new AsyncImageViewSavedState(superState);
		ss.url = this.imageUrl;
		return ss;
	}
}
