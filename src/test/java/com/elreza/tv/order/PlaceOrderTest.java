/*
 * Takes the order from OrderTest with a count of 2 and passes the submit intent through a Parcel.
 * The intent is then launched as PlaceOrderActivity, and the test waits for the QR code to be
 * drawn. It checks the order summary and decodes the bitmap with ZXing to read the pay URL.
 */
package com.elreza.tv.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;

import com.elreza.tv.ShopTestBase;
import com.elreza.tv.utils.ConvertUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

public class PlaceOrderTest extends ShopTestBase {

	@Test
	public void theOrderIsPlacedAndItsPayUrlDrawnAsQrCode() throws Exception {
		OrderActivity order = OrderTest.openOrder();
		String orderId = order.goodsInfo.getOrderid();
		order.countEdit.setText("2");
		order.submitButton.performClick();
		// The intent crosses a Parcel, as it does between activities.
		Parcel parcel = Parcel.obtain();
		shadowOf(order).getNextStartedActivity().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent sent = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// After unparcelling, the extras need the app's class loader to rebuild the
		// GoodsInfoResponse Parcelable.
		sent.setExtrasClassLoader(PlaceOrderActivity.class.getClassLoader());

		PlaceOrderActivity activity = launch(sent);
		// The code image is set as the view's background asynchronously; until then the background
		// is not a BitmapDrawable.
		waitFor(() -> activity.codeImageView.getBackground() instanceof BitmapDrawable);
		assertEquals("涮肉双人套餐", activity.titleView.getText().toString());
		assertEquals("订单编号 : " + orderId, activity.orderNumView.getText().toString());
		assertEquals("购买数量 : 2", activity.buyCountView.getText().toString());
		// 2 × 98, shown with two decimals.
		assertEquals("总价  : ￥196.00", activity.totalPriceView.getText().toString());

		Bitmap code = ((BitmapDrawable) activity.codeImageView.getBackground()).getBitmap();
		// The bitmap must be exactly 266dp square in pixels, which is also the size handed to the
		// decoder.
		int size = ConvertUtils.dpToPx(266f);
		assertEquals(size, code.getWidth());
		assertEquals(size, code.getHeight());
		int[] pixels = new int[size * size];
		code.getPixels(pixels, 0, size, 0, 0, size, size);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels)));
		// The decoded text must be the test server's pay URL for this very order.
		assertEquals(server.url() + "/pay?orderid=" + orderId, new QRCodeReader().decode(image).getText());
	}
}
