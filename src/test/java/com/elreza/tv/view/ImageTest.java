/*
 * Loads one server image into an AsyncImageView and checks that the placeholder is shown first.
 * Once loaded, the image must match the PNG on disk and be the bitmap held in the app's
 * ImageCache. A second view for the same URL must get that cached bitmap at once.
 */
package com.elreza.tv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.elreza.tv.R;
import com.elreza.tv.ShopTestBase;
import com.elreza.tv.cache.ImageCache;
import com.elreza.tv.utils.WoContext;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ImageTest extends ShopTestBase {

	private static Bitmap shown(AsyncImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	@Test
	public void anImageShowsThePlaceholderThenTheServersImageAndStaysInTheCache() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ImageCache cache = ((WoContext) app).getDataStore();
		String url = server.url() + "/img/deal_drink.png";
		AsyncImageView view = new AsyncImageView(activity);
		// Placeholder type 2 is expected to show defaultpic_bg until the download ends.
		view.setPlaceholderType(2);
		view.setImageUrl(url);
		assertEquals(R.drawable.defaultpic_bg, shadowOf(view.getDrawable()).getCreatedFromResId());
		// Waits until the cache holds the URL's bitmap and the view shows that same object.
		waitFor(() -> cache.get(url) != null && shown(view) == cache.get(url));
		// The path is relative to the working directory; width and the centre pixel must match the
		// file.
		BufferedImage png = ImageIO.read(new File("stubs/server/img/deal_drink.png"));
		assertEquals(png.getWidth(), shown(view).getWidth());
		assertEquals(png.getRGB(png.getWidth() / 2, png.getHeight() / 2),
				shown(view).getPixel(png.getWidth() / 2, png.getHeight() / 2));

		AsyncImageView again = new AsyncImageView(activity);
		again.setImageUrl(url);
		// No waiting here: a cached URL must be shown synchronously, as the identical bitmap.
		assertSame(cache.get(url), shown(again));
	}
}
