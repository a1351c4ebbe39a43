/*
 * Carries the detail text for one goods item (ids, counts, price, postage, delivery and tags) plus
 * an Address and three lists. All of it travels through a Parcel after the base fields. Getters
 * return "" for missing text and trim the rest, except getRefoundrule, which returns the raw value
 * and may return null. The parcel layout uses writeString for text, writeValue for the Address and
 * writeList for the lists, and the Parcel constructor reads them in the same order with this
 * class's loader.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elreza.tv.entity.Address;

import java.util.List;

/**
 * Goods details. Scalar fields arrive by key through applyField, while address, models, inventories
 * and delivery times are set only through their setters.
 */
public class GoodsInfoResponse extends BaseResponse {
	private String goodsid;

	private String title;
	/**
	 * 限购数量
	 */
	private String limitcount;

	private String teamid;

	private String orderid;

	private String buycount;

	private String buymobile;

	private String stock;

	private String postage;

	private String hasmodel;

	private String delivery;
	
	private String price; //商品价格
	
	private String minlimit;//最小购买数量
	
	private String postcount; //邮费计算的商品数量
	
	private String refoundrule; //退货规则

	private String tags; //服务标签编号，逗号分隔
	/**
	 * Written with writeValue and read back with readValue and a cast to Address, so the stored
	 * object must be a type that Parcel.writeValue can write.
	 */
	private Address address;

	/**
	 * This list and the two below are raw lists written with writeList and rebuilt with
	 * readArrayList. Each element must therefore be a type that Parcel can write and can load
	 * through this class's class loader.
	 */
	private List models;

	private List inventories;

	private List deliveryTimes;

	

	

	public final String getGoodsid() {
		if (goodsid == null) {
			return "";
		}
		return goodsid.trim();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getTitle() {
		if (title == null) {
			return "";
		}
		return title.trim();
	}

	
	public final String getLimitcount() {
		if (limitcount == null) {
			return "";
		}
		return limitcount.trim();
	}

	public final String getTeamid() {
		if (teamid == null) {
			return "";
		}
		return teamid.trim();
	}

	public final String getOrderid() {
		if (orderid == null) {
			return "";
		}
		return orderid.trim();
	}

	public final String getBuycount() {
		if (buycount == null) {
			return "";
		}
		return buycount.trim();
	}

	public final String getBuymobile() {
		if (buymobile == null) {
			return "";
		}
		return buymobile.trim();
	}

	
	public final String getHasmodel() {
		if (hasmodel == null) {
			return "";
		}
		return hasmodel.trim();
	}

	public final String getDelivery() {
		if (delivery == null) {
			return "";
		}
		return delivery.trim();
	}

	
	public final String getPrice() {
		if (price == null) {
			return "";
		}
		return price.trim();
	}

	
	
	public final String getMinlimit() {
		if (minlimit == null) {
			return "";
		}
		return minlimit.trim();
	}

	public final String getTags() {
		if (tags == null) {
			return "";
		}
		return tags.trim();
	}

	/**
	 * Unlike the other getters, this returns null when no refoundrule arrived and leaves
	 * whitespace untouched.
	 */
	public final String getRefoundrule(){
		return refoundrule;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Writes the base strings first, then the eleven strings from goodsid to delivery, the
		// Address, the three lists and the last four strings. The constructor below reads in
		// exactly this sequence.
		super.writeToParcel(out, flags);
		out.writeString(goodsid);
		out.writeString(title);
		out.writeString(limitcount);
		out.writeString(teamid);
		out.writeString(orderid);
		out.writeString(buycount);
		out.writeString(buymobile);
		out.writeString(stock);
		out.writeString(postage);
		out.writeString(hasmodel);
		out.writeString(delivery);
		out.writeValue(address);
		out.writeList(models);
		out.writeList(inventories);
		out.writeList(deliveryTimes);
		out.writeString(price);
		out.writeString(minlimit);
		out.writeString(postcount);
		out.writeString(refoundrule);
	}

	public static final Parcelable.Creator CREATOR = new GoodsInfoResponseCreator();

	public GoodsInfoResponse(Parcel in) {
		super(in);
		goodsid = in.readString();
		title = in.readString();
		limitcount = in.readString();
		teamid = in.readString();
		orderid = in.readString();
		buycount = in.readString();
		buymobile = in.readString();
		stock = in.readString();
		postage = in.readString();
		hasmodel = in.readString();
		delivery = in.readString();
		// Passing this class's loader lets readValue and readArrayList find the app's own classes,
		// not only framework types.
		address = (Address) in.readValue(GoodsInfoResponse.class
				.getClassLoader());
		models = in.readArrayList(GoodsInfoResponse.class
				.getClassLoader());
		inventories = in.readArrayList(GoodsInfoResponse.class
				.getClassLoader());
		deliveryTimes = in.readArrayList(GoodsInfoResponse.class
				.getClassLoader());
		price = in.readString();
		minlimit = in.readString();
		postcount = in.readString();
		refoundrule = in.readString();
	}

	public GoodsInfoResponse() {

	}

	@Override
	public final void applyField(String name, String value) {
		super.applyField(name, value);
		// Each key is matched on its own. The key "tc", not "tags", fills the tags field:
		// applyField("tc", "1,3") makes getTags() return "1,3". Keys such as "address" or "models"
		// match nothing here, so those fields change only through the setters.
		if ("goodsid".equals(name)) {
			this.goodsid = value;
		}
		
		if ("title".equals(name)) {
			this.title = value;
		}
		if ("price".equals(name)) {
			this.price = value;
		}
		
		if ("limitcount".equals(name)) {
			this.limitcount = value;
		}
		if ("teamid".equals(name)) {
			this.teamid = value;
		}
		if ("orderid".equals(name)) {
			this.orderid = value;
		}
		if ("buycount".equals(name)) {
			this.buycount = value;
		}
		if ("buymobile".equals(name)) {
			this.buymobile = value;
		}
		
		if ("stock".equals(name)) {
			this.stock = value;
		}
		if ("postage".equals(name)) {
            this.postage = value;
        }
		if ("hasmodel".equals(name)) {
			this.hasmodel = value;
		}
		if ("delivery".equals(name)) {
			this.delivery = value;
		}
		if ("minlimit".equals(name)) {
			this.minlimit = value;
		}
		if ("postcount".equals(name)) {
			this.postcount = value;
		}
		
		if ("refoundrule".equals(name)) {
			this.refoundrule = value;
		}
		if ("tc".equals(name)) {
			this.tags = value;
		}
	}

	/**
	 * Stores the reference as given. A null is kept and goes into the parcel as a null value,
	 * which readValue returns as null.
	 */
	public final void setAddress(Address address) {
		this.address = address;
	}

	

	/**
	 * The list is stored by reference, so later changes the caller makes to it show through this
	 * object and its parcel.
	 */
	public final void setModels(List models) {
		this.models = models;
	}

	

	public final void setInventories(List inventories) {
		this.inventories = inventories;
	}

	

	public final void setDeliveryTimes(List deliveryTimes) {
		this.deliveryTimes = deliveryTimes;
	}

}
