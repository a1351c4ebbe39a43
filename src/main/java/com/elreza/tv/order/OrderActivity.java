/*
 * Shows the order form for one product. onCreate binds the views and starts GoodsInfoTask;
 * showGoodsInfo, which needs goodsInfo and those views, fills in title, price, service tags and
 * mobile, then builds a QuantityControl bounded by values parsed from minCount and maxCount.
 * buyCount holds the chosen quantity and drives the total price, and QuantityTextWatcher gets the
 * same bounds. Pressing the submit button checks buyCount against minCount and maxCount, hands
 * goodsInfo, quantity, location and image URL to PlaceOrderActivity, and closes this screen.
 */
package com.elreza.tv.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.tv.BaseActivity;
import com.elreza.tv.R;
import com.elreza.tv.response.GoodsInfoResponse;
import com.elreza.tv.utils.ConvertUtils;

public class OrderActivity extends BaseActivity implements View.OnClickListener {

	EditText countEdit;
	Button submitButton;
	ScrollView scrollView;
	LinearLayout loadingView, sumLayout, refundLayout, refundView;
	TextView titleView, priceView, totalPriceView, mobileView, minusButton, plusButton, canBuyView;

	String tags, title, price, orderId, mobile, location;
	GoodsInfoResponse goodsInfo;

	String goodsId, minCount, maxCount;// 商品id,最少购买数量，最多购买数量
	int buyCount;// 当前购买数量

	Context context;
	/**
	 * OrderHandler receives this activity, so it can reach the fields above.
	 */
	Handler handler = new OrderHandler(this);
	private Intent intent;
	private String order_img_url;
	private LinearLayout layout;

	/**
	 * The drawable ids serve only as state tokens: reduce_focus shows the minus button with its
	 * background and reduce_unfocus hides it; plus_unfocus shows the plus button and plus_focus
	 * hides it; any other id leaves that button as it is.
	 */
	final void updateButtons(int reduceState, int plusState) {
		if (reduceState == R.drawable.reduce_focus) {
			minusButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_reduce_bg));
			minusButton.setVisibility(View.VISIBLE);
		} else if (reduceState == R.drawable.reduce_unfocus) {
			minusButton.setVisibility(View.INVISIBLE);
		}
		if (plusState == R.drawable.plus_unfocus) {
			plusButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_add_bg));
			plusButton.setVisibility(View.VISIBLE);
		} else if (plusState == R.drawable.plus_focus) {
			plusButton.setVisibility(View.INVISIBLE);
		}
	}

	// 用商品信息填充界面，并创建数量选择控件
	static void showGoodsInfo(OrderActivity activity) {
		activity.title = activity.goodsInfo.getTitle();
		activity.titleView.setText(!TextUtils.isEmpty(activity.title) ? activity.title : "");
		// An empty price falls back to "0", so the Float.parseFloat for the total below does not
		// fail on it.
		activity.price = activity.goodsInfo.getPrice();
		if (TextUtils.isEmpty(activity.price)) {
			activity.price = "0";
		}
		activity.priceView.setText("￥" + activity.price);
		activity.goodsId = activity.goodsInfo.getGoodsid();
		activity.tags = activity.goodsInfo.getTags();
		if (!TextUtils.isEmpty(activity.tags)) {
			// Each comma-separated code becomes one TextView; split drops trailing empty entries
			// and the loop stops at the first empty one, so "1,5," shows two tags while ",1" shows
			// none.
			String[] tagArray = activity.tags.split(",");
			activity.refundLayout.setVisibility(View.VISIBLE);
			activity.refundView.setGravity(Gravity.RIGHT);
			// Clearing first keeps a repeated call from stacking duplicate tag views.
			activity.refundView.removeAllViews();
			Drawable guaranteeIcon = activity.context.getResources().getDrawable(R.drawable.icon_informationtag_xiaobao_1);
			// setCompoundDrawables draws with the bounds as given, so without them the icon would
			// have zero size.
			guaranteeIcon.setBounds(0, 0, guaranteeIcon.getIntrinsicWidth(), guaranteeIcon.getIntrinsicHeight());
			for (int i = 0; i < tagArray.length; i++) {
				String tag = tagArray[i];
				if (TextUtils.isEmpty(tag)) {
					break;
				}
				TextView tagView = new TextView(activity.context);
				tagView.setTextSize(26.0F);
				tagView.setCompoundDrawablePadding(ConvertUtils.dpToPx(3.0F));
				tagView.setGravity(Gravity.CENTER_VERTICAL);
				tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
				tagView.setTextColor(Color.parseColor("#a1a3a5"));
				// Codes 1 and 2 get refund icons and 5 and 6 share the guarantee icon; any other
				// code still adds a TextView, but with no text or icon.
				if (tag.equals("1")) {
					tagView.setText("支持未消费退款");
					Drawable refundIcon = activity.context.getResources().getDrawable(R.drawable.icon_informationtag_tuikuan_1);
					refundIcon.setBounds(0, 0, refundIcon.getIntrinsicWidth(), refundIcon.getIntrinsicHeight());
					tagView.setCompoundDrawables(refundIcon, null, null, null);
				} else if (tag.equals("2")) {
					tagView.setText("不支持未消费退款");
					Drawable refundIcon = activity.context.getResources().getDrawable(R.drawable.icon_informationtag_tuikuan_0);
					refundIcon.setBounds(0, 0, refundIcon.getIntrinsicWidth(), refundIcon.getIntrinsicHeight());
					tagView.setCompoundDrawables(refundIcon, null, null, null);
				} else if (tag.equals("5")) {
					tagView.setText("百万消费保证金");
					tagView.setCompoundDrawables(guaranteeIcon, null, null, null);
				} else if (tag.equals("6")) {
					tagView.setText("物流退换货保障");
					tagView.setCompoundDrawables(guaranteeIcon, null, null, null);
				}
				activity.refundView.addView(tagView);
			}
		} else {
			activity.refundLayout.setVisibility(View.GONE);
		}
		activity.mobile = activity.goodsInfo.getBuymobile();
		activity.mobileView.setText(!TextUtils.isEmpty(activity.mobile) ? activity.mobile : "");
		// The same min and max feed the label, the QuantityControl and the QuantityTextWatcher, so
		// all three agree on the range.
		int max = OrderUtils.parseLimit("999", activity.maxCount);
		int min = OrderUtils.parseQuantity(activity.minCount);
		// A stored count other than empty or "0" is reused, e.g. "4" starts the picker at 4,
		// otherwise it starts at min; parseInt throws if the stored value is not an integer.
		if (!TextUtils.isEmpty(activity.goodsInfo.getBuycount()) && !activity.goodsInfo.getBuycount().equals("0")) {
			activity.buyCount = Integer.parseInt(activity.goodsInfo.getBuycount());
		} else {
			activity.buyCount = min;
		}
		activity.canBuyView.setText("可购买数量(" + min + "-" + max + "):");
		QuantityControl picker = new QuantityControl(activity.context, min, max, activity.buyCount);
		activity.sumLayout.addView(picker.getLayout());
		activity.countEdit = picker.getSumEdit();
		// Limits typing to three characters, so at most 999 can be entered.
		activity.countEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		activity.minusButton = picker.getReduceButton();
		activity.plusButton = picker.getAddButton();
		// At or above max the plus button is hidden, at exactly min the minus button is hidden;
		// counts strictly between, or a count of zero or less, leave the buttons untouched here.
		if (activity.buyCount > 0) {
			if (activity.buyCount >= max) {
				activity.updateButtons(R.drawable.reduce_focus, R.drawable.plus_focus);
			} else if (activity.buyCount == min) {
				activity.updateButtons(R.drawable.reduce_unfocus, R.drawable.plus_unfocus);
			}
		}
		activity.countEdit.addTextChangedListener(new QuantityTextWatcher(activity, min, max));
		// Re-reads the field so buyCount matches what the picker shows before the total is
		// computed.
		if (!TextUtils.isEmpty(activity.countEdit.getText().toString())) {
			activity.buyCount = Integer.parseInt(activity.countEdit.getText().toString());
		}
		// Total is unit price times quantity, e.g. "12.50" × 3 = 37.5, formatted with
		// PRICE_FORMAT; any commas the format inserts are removed.
		activity.totalPriceView.setText("￥"
				+ OrderUtils.PRICE_FORMAT.format(Float.parseFloat(activity.price) * activity.buyCount).replaceAll(",", ""));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.uploadorder:

			// minCount and maxCount must hold integer strings here or parseInt throws; an
			// out-of-range count only shows a toast and keeps the user on this screen.
			if (buyCount < Integer.parseInt(minCount)) {
				Toast.makeText(context, "最低购买数量为" + minCount + "个", Toast.LENGTH_SHORT).show();
				return;
			}
			if (buyCount > Integer.parseInt(maxCount)) {
				Toast.makeText(context, "最高购买数量为" + maxCount + "个", Toast.LENGTH_SHORT).show();
				return;
			}
			// The quantity travels as a string extra; PlaceOrderActivity reads it back with
			// getStringExtra under the same key.
			Intent intent = new Intent(context, PlaceOrderActivity.class);
			intent.putExtra("goodsinfo", goodsInfo);
			intent.putExtra("trans_buycount", buyCount + "");
			intent.putExtra("trans_lo", location);
			intent.putExtra("order_img_url", order_img_url);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			// Finishing takes this form off the back stack, so backing out of the next screen does
			// not return here.
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_order);

		context = this;
		intent = getIntent();
		order_img_url = intent.getStringExtra("order_img_url");
		goodsId = intent.getStringExtra("trans_goodsid");
		// location is not used on this screen; onClick forwards it unchanged as trans_lo.
		location = intent.getStringExtra("trans_lo");
		layout = (LinearLayout) findViewById(R.id.layout);
		titleView = (TextView) findViewById(R.id.stitle);
		priceView = (TextView) findViewById(R.id.price);
		mobileView = (TextView) findViewById(R.id.mobile);

		scrollView = (ScrollView) findViewById(R.id.sv);
		refundLayout = (LinearLayout) findViewById(R.id.refund_layout);

		canBuyView = (TextView) findViewById(R.id.canbuy_count);

		refundView = (LinearLayout) findViewById(R.id.refund_view);
		sumLayout = (LinearLayout) findViewById(R.id.goods_sum_layout);
		totalPriceView = (TextView) findViewById(R.id.totalprice);
		submitButton = (Button) findViewById(R.id.uploadorder);
		submitButton.setOnClickListener(this);
		loadingView = (LinearLayout) findViewById(R.id.loading);
        submitButton.setOnFocusChangeListener(new ButtonFocusListener(this));
		// Views are bound before the task starts because showGoodsInfo writes to them.
		new GoodsInfoTask(this).execute((Void) null);
	}

}
