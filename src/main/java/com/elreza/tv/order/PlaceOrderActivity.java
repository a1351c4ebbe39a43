/*
 * Second step of ordering. onCreate reads goodsInfo, quantity, location and image URL from the
 * Intent that OrderActivity builds, reads the city name from the wowoPrefs preferences, binds the
 * views and starts PlaceOrderTask. imageDraw turns a string into a QR code drawable and keeps the
 * bitmap in qrBitmap, which onDestroy recycles. PlaceOrderHandler receives this activity, and the
 * two response fields are left for other code to set.
 */
package com.elreza.tv.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elreza.tv.R;
import com.elreza.tv.response.GoodsInfoResponse;
import com.elreza.tv.response.PayOrderResponse;
import com.elreza.tv.response.PlaceOrderResponse;
import com.elreza.tv.view.AsyncImageView;

import java.util.Hashtable;

public class PlaceOrderActivity extends Activity {

	TextView titleView, orderNumView, buyCountView, totalPriceView, tipView;
	GoodsInfoResponse goodsInfo;
	LinearLayout loadingView, loadingView2;
	ScrollView scrollView;
	ImageView codeImageView;

	Context context;

	Handler handler = new PlaceOrderHandler(this);
	/**
	 * Null until something assigns them; nothing in onCreate sets them.
	 */
	PlaceOrderResponse placeOrderResponse;
	PayOrderResponse payOrderResponse;
	private Intent intent;
	String price, location, cityName, buyCount, goodsId;

	/**
	 * Renders text as a width × height QR code. Empty input or an encoding failure returns the
	 * shape_null_bg drawable instead.
	 */
	final Drawable imageDraw(String text, int width, int height) {

		if (TextUtils.isEmpty(text)) {
			return getResources().getDrawable(R.drawable.shape_null_bg);
		}
		try {
			// UTF-8 lets non-ASCII text be encoded, and MARGIN 1 keeps the quiet border around the
			// code to one module.
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 1);
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);

			// Row-major buffer: pixel (x, y) sits at y * width + x, e.g. with width 200, (3, 2) is
			// index 403; set modules become opaque black and the rest opaque white.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			// RGB_565 has no alpha channel, which is enough because every pixel is opaque.
			qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return new BitmapDrawable(qrBitmap);
		} catch (WriterException e) {
			// An encoding failure is only logged, and control falls through to the placeholder
			// below.
			e.printStackTrace();
		}
		return getResources().getDrawable(R.drawable.shape_null_bg);
	}

	private AsyncImageView imageView;
	private String imageUrl;
	/**
	 * Holds the bitmap from the last imageDraw call; each call replaces it, and only the bitmap
	 * held here is recycled in onDestroy.
	 */
	private Bitmap qrBitmap;
	LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_order);

		intent = getIntent();
		// The extra must be present, because getGoodsid is called on it a few lines below without
		// a null check.
		goodsInfo = (GoodsInfoResponse) intent.getParcelableExtra("goodsinfo");
		// Defaults to "" when no city name has been saved.
		cityName = getBaseContext().getSharedPreferences("wowoPrefs", MODE_PRIVATE).getString("cityname", "");
		imageUrl = intent.getStringExtra("order_img_url");
		location = intent.getStringExtra("trans_lo");
		buyCount = intent.getStringExtra("trans_buycount");
		goodsId = goodsInfo.getGoodsid();
		price = goodsInfo.getPrice();

		context = this;

		imageView = (AsyncImageView) findViewById(R.id.imageview);
		imageView.setImageUrl(imageUrl);

		titleView = (TextView) findViewById(R.id.stitle);
		orderNumView = (TextView) findViewById(R.id.ordernum);
		buyCountView = (TextView) findViewById(R.id.buycount);
		totalPriceView = (TextView) findViewById(R.id.totalprice);
		codeImageView = (ImageView) findViewById(R.id.codeimg);
		scrollView = (ScrollView) findViewById(R.id.sv);

		layout = (LinearLayout) findViewById(R.id.layout);

		loadingView = (LinearLayout) findViewById(R.id.loading);
		loadingView2 = (LinearLayout) findViewById(R.id.loading2);
		tipView = (TextView) findViewById(R.id.tip);

		new PlaceOrderTask(this).execute((Void) null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the QR pixels once the screen is gone; a view must not draw this bitmap
		// after that.
		if (qrBitmap != null) {
			qrBitmap.recycle();
		}
	}

}
