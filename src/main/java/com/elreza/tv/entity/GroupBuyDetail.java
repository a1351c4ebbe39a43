/*
 * Holds one group-buy deal as strings, flags and lists, and carries it between Android components
 * as a Parcelable. The Attributes constructor walks every XML attribute and hands it to
 * applyAttribute, which maps short wire names onto fields. Lists, the vendor, the notice and the
 * reminder text arrive through setters instead. Most string getters turn null into "" and trim,
 * but the list getters can return null. getPriceTables and getReminders parse marked-up strings
 * into PriceTable and Reminder objects when called, and the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.elreza.tv.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GroupBuyDetail implements Parcelable{
	
	private String tag;
	private String saleType; //sttype
	private String groupId;  //id/goodsid/gbid
	private String mainTitle;//mtitle
	private String shortTitle;  //title
	private String longTitle; //title/ltitle
	private String smallImg; //img/smallimg
	private String largeImg; //largeimg
	private String url; //url
	private String buyUrl; //buyurl
	private String vendorName; //vendorname
	private String vendorInfo; //vendorinfo
	private String firstPrice; //firstprice/originalprice
	private String price; //price
	private String discount; //discount
	private String buyerCount; //buyercount
	private String closeTime; //closetime/expiredtime
	private String groupState; //groupstate
	private String refundRule; //refoundrule
	private String canBuy; //canbuy
	private String dealTime; //dt
	private String dealTimeXy; //dtxy
	private String categoryId; //cid
	private String tagCode; //tc
	private String wifiLargeImgSuffix; //wifilimgsuf
	private String wifiSmallImgSuffix; //wifisimgsuf
	private String extraDesc; //xd
	private String nearbyInfo; //ny
	private String city; //city
	private String priceTable; //pricetable
	private String reminderText;
	private String wuspInfo; //wusp
	private String goodsUrl; //goodsurl
	private String subTitle; //stitle
	private boolean canRefund; //canrefund
	private boolean extraFlag;
	private String goodsFlag; //goodsflag
	private String cmtScore; //cmtscore
	private String cmtUsers; //cmtusers
	private boolean hasCmt; //hascmt
	private boolean hideCmd; //hidcmd
	private String certValid; //certvalid
	private String venderCount; //vendercount
	private String noticeText; //notice
	private String type; //type
	private String saleCount; //salecount
	/**
	 * Set once a goodsid or gbid attribute has been applied, so a later plain id attribute cannot
	 * overwrite groupId.
	 */
	private boolean goodsIdSet;
	/**
	 * Set once a closetime attribute has been applied, so expiredtime cannot replace closeTime
	 * afterwards.
	 */
	private boolean closeTimeSet;
	private Vendor vendor;
	/**
	 * Element types of these raw lists are not fixed here; whatever they hold must be writable by
	 * Parcel.writeList, or writeToParcel fails.
	 */
	private List thumbImgs;
	private List shopList;
	/**
	 * Filled by getPriceTables from priceTable, or read back from a parcel; writeToParcel sends
	 * this list, not the priceTable string.
	 */
	private List priceTableList;
	private List extraList;
	/**
	 * Set through setNotice and read by getNotice; it is separate from noticeText, which comes
	 * from the notice attribute.
	 */
	private String notice;
	/**
	 * Only markReady assigns this, always to true; it travels through the parcel as 1 or 0.
	 */
	private boolean ready;
	
	public static final Parcelable.Creator CREATOR = new GroupBuyDetailCreator();
	
	public GroupBuyDetail(){}
	
	/**
	 * Reads in exactly the order writeToParcel writes, so adding or moving a field on one side
	 * without the other shifts every later value. Booleans come back as ints where only 1 means
	 * true. priceTable, shopList, goodsIdSet and closeTimeSet are not in the stream, so they keep
	 * their defaults here.
	 */
	public GroupBuyDetail(Parcel in){
		tag = in.readString();
		saleType = in.readString();
		groupId = in.readString();
		mainTitle = in.readString();
		longTitle = in.readString();
		smallImg = in.readString();
		largeImg = in.readString();
		url = in.readString();
		buyUrl = in.readString();
		vendorName = in.readString();
		vendorInfo = in.readString();
		firstPrice = in.readString();
		price = in.readString();
		discount = in.readString();
		buyerCount = in.readString();
		closeTime = in.readString();
		groupState = in.readString();
		refundRule = in.readString();
		canBuy = in.readString();
		dealTime = in.readString();
		dealTimeXy = in.readString();
		categoryId = in.readString();
		tagCode = in.readString();
		wifiLargeImgSuffix = in.readString();
		wifiSmallImgSuffix = in.readString();
		extraDesc = in.readString();
		nearbyInfo = in.readString();
		city = in.readString();
		// The class loader is used to find the creators of parcelable elements in the list.
		priceTableList = in.readArrayList(GroupBuyDetail.class.getClassLoader());
		reminderText = in.readString();
		wuspInfo = in.readString();
		extraList = in.readArrayList(GroupBuyDetail.class.getClassLoader());
		vendor = (Vendor)in.readValue(GroupBuyDetail.class.getClassLoader());
		goodsUrl = in.readString();
		subTitle = in.readString();
		ready = in.readInt() == 1? true:false;
		notice = in.readString();
		shortTitle = in.readString();
		canRefund = in.readInt() == 1? true: false;
		extraFlag = in.readInt() == 1? true: false;
		goodsFlag = in.readString();
		cmtScore = in.readString();
		cmtUsers = in.readString();
		hasCmt = in.readInt() == 1? true: false;
		hideCmd = in.readInt() == 1? true: false;
		certValid = in.readString();
		thumbImgs = in.readArrayList(GroupBuyDetail.class.getClassLoader());
		venderCount = in.readString();
		noticeText = in.readString();
		type = in.readString();
		saleCount = in.readString();
	}
	
	/**
	 * Applies each attribute in document order, looking its value up by its local name. Where two
	 * names feed one unguarded field, such as img and smallimg, the later one wins.
	 */
	public GroupBuyDetail(Attributes attributes){
		String name;
		String value;
		for(int i = 0; i< attributes.getLength(); i++){
			name = attributes.getLocalName(i);
			value = attributes.getValue(name);
			applyAttribute(name, value);
		}
	}
	
	/**
	 * Unlike most getters, this returns the tag without trimming; in this class tag is only
	 * assigned when unparceling.
	 */
	public final String getTag() {
		return tag == null ? "" : tag;
	}

	public final void setVendor(final Vendor vendor) {
		this.vendor = vendor;
	}

	public final void setSaleType(String saleType) {
		this.saleType = saleType;
	}
	
	 /**
	  * Each check is a separate if, not else-if, so one name can set several fields: title sets
	  * both shortTitle and longTitle. Unknown names are ignored, and values are stored untrimmed.
	  */
	 public final void applyAttribute(String name, String value){
		 if("sttype".equals(name)){
			 this.saleType = value; 
		 }
	     // goodsid or gbid take priority over id whatever the order. With id=5 then goodsid=9,
	     // groupId ends as 9; with goodsid=9 then id=5, the id is skipped and groupId stays 9.
	     if("id".equals(name) && !goodsIdSet){
	    	 this.groupId = value; 
	     }
	     if("goodsid".equals(name) || "gbid".equals(name)){
	         this.groupId = value; 
	         goodsIdSet = true;
	     }
	     if("mtitle".equals(name)){
	    	 this.mainTitle = value; 
	     }
	     if("title".equals(name)){
	         this.shortTitle = value; 
	     }
	     // ltitle and title both write longTitle, so the later one wins: ltitle=A then title=B
	     // leaves longTitle as B.
	     if("ltitle".equals(name) || "title".equals(name)){
	         this.longTitle = value; 
	     }
	     if("smallimg".equals(name) || "img".equals(name)){
	    	 this.smallImg = value; 
	     }
	     if("largeimg".equals(name)){
	    	 this.largeImg = value; 
	     }
	     if("url".equals(name)){
	    	 this.url = value; 
	     }
	     if("buyurl".equals(name)){
	    	 this.buyUrl = value; 
	     }
	     if("vendorname".equals(name)){
	    	 this.vendorName = value; 
	     }
	     if("vendorinfo".equals(name)){
	    	 this.vendorInfo = value; 
	     }
	     if("firstprice".equals(name) || "originalprice".equals(name)){
	    	 this.firstPrice = value; 
	     }
	     if("price".equals(name)){
	    	 this.price = value; 
	     }
	     if("discount".equals(name)){
	    	 this.discount = value; 
	     }
	     if("buyercount".equals(name)){
	    	 this.buyerCount = value; 
	     }
	     // closetime always wins over expiredtime: expiredtime is used only while no closetime has
	     // been seen, and a later closetime still replaces it.
	     if("closetime".equals(name)){
	    	 this.closeTime = value; 
	    	 this.closeTimeSet = true;
	     }
	     if("expiredtime".equals(name) && !closeTimeSet){
	         this.closeTime = value; 
	     }
	     if("groupstate".equals(name)){
	    	 this.groupState = value; 
	     }
	     if("refoundrule".equals(name)){
	    	 this.refundRule = value; 
	     }
	     if("canbuy".equals(name)){
	    	 this.canBuy = value; 
	     }
	     if("dt".equals(name)){
	    	 this.dealTime = value; 
	     }
	     if("dtxy".equals(name)){
	    	 this.dealTimeXy = value; 
	     }
	     if("cid".equals(name)){
	    	 this.categoryId = value; 
	     }
	     if("tc".equals(name)){
	    	 this.tagCode = value; 
	     }
	     if("wifilimgsuf".equals(name)){
	    	 this.wifiLargeImgSuffix = value; 
	     }
	     if("wifisimgsuf".equals(name)){
	    	 this.wifiSmallImgSuffix = value; 
	     }
	     if("xd".equals(name)){
	    	 this.extraDesc = value; 
	     }
	     if("ny".equals(name)){
	    	 this.nearbyInfo = value; 
	     }
	     if("city".equals(name)){
	    	 this.city = value; 
	     }
	     if("pricetable".equals(name)){
	    	 this.priceTable = value; 
	     }
	     if("wusp".equals(name)){
	    	 this.wuspInfo = value; 
	     }
	     if("goodsurl".equals(name)){
	    	 this.goodsUrl = value; 
	     }
	     if("stitle".equals(name)){
	    	 this.subTitle = value; 
	     }
	     // Only the exact string "1" gives true; "true", " 1" or null give false. A later
	     // attribute with the same name overrides an earlier one.
	     if("canrefund".equals(name)){
	    	 this.canRefund = "1".equals(value)?true:false; 
	     }
	     if("goodsflag".equals(name)){
	    	 this.goodsFlag = value; 
	     }
	     if("cmtscore".equals(name)){
	    	 this.cmtScore = value; 
	     }
	     if("cmtusers".equals(name)){
	    	 this.cmtUsers = value; 
	     }
	     if("hascmt".equals(name)){
	    	 this.hasCmt = "1".equals(value)?true:false; 
	     }
	     if("hidcmd".equals(name)){
	    	 this.hideCmd = "1".equals(value)?true:false; 
	     }
	     if("certvalid".equals(name)){
	    	 this.certValid = value; 
	     }
	     if("vendercount".equals(name)){
	    	 this.venderCount = value; 
	     }
	     if("notice".equals(name)){
	    	 this.noticeText = value; 
	     }
	     if("type".equals(name)){
	    	 this.type = value; 
	     }
	     if("salecount".equals(name)){
	    	 this.saleCount = value; 
	     }
	 }

	public final void setExtraList(List extraList) {
			this.extraList = extraList;
	}

	/**
	 * Null becomes "" and any other value is trimmed; most string getters below follow the same
	 * pattern.
	 */
	public final String getSaleType() {
		return saleType == null?"":saleType.trim();
	}

	public final void setPriceTable(String priceTable) {
			this.priceTable = priceTable;
	}

	public final void setShopList(List shopList) {
			this.shopList = shopList;
	}

	public final String getGroupId() {
		return groupId == null?"":groupId.trim();
	}

	public final void setReminderText(String reminderText) {
			this.reminderText = reminderText;
	}

	public final void setThumbImgs(List thumbImgs) {
			this.thumbImgs = thumbImgs;
	}

	public final String getMainTitle() {
		return mainTitle == null? "":mainTitle.trim();
	}

	public final void setNotice(String notice) {
			this.notice = notice;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getLongTitle() {
		return longTitle == null? "":longTitle.trim();
	}

	public final String getLargeImg() {
		return largeImg == null? "":largeImg.trim();
	}

	public final String getVendorName() {
		return vendorName == null?"":vendorName.trim();
	}

	public final String getFirstPrice() {
		return firstPrice == null?"":firstPrice.trim();
	}

	public final String getPrice() {
		return price == null?"":price.trim();
	}

	/**
	 * Both null and "" become "0". A whitespace-only value is not empty for TextUtils, so it is
	 * trimmed to "".
	 */
	public final String getBuyerCount() {
		return TextUtils.isEmpty(buyerCount)? "0":buyerCount.trim();
	}

	public final String getCloseTime() {
		return closeTime == null?"":closeTime.trim();
	}

	public final String getRefundRule() {
		return refundRule == null?"":refundRule.trim();
	}

	public final String getCanBuy() {
		return canBuy == null?"":canBuy.trim();
	}

	/**
	 * Returns tagCode, which comes from the tc attribute, not from the tag field.
	 */
	public final String getTags() {
		return tagCode == null?"":tagCode.trim();
	}

	/**
	 * Returns groupState, taken from the groupstate attribute.
	 */
	public final String getStatus() {
		return groupState == null?"":groupState.trim();
	}

	public final String getDealTime() {
		return dealTime == null?"":dealTime.trim();
	}

	public final String getWifiLargeImgSuffix() {
		return wifiLargeImgSuffix == null?"":wifiLargeImgSuffix.trim();
	}

	public final String getWifiSmallImgSuffix() {
		return wifiSmallImgSuffix == null ?"":wifiSmallImgSuffix.trim();
	}

	/**
	 * When priceTable holds text, this rebuilds priceTableList on every call by splitting on <tr>.
	 * Each piece becomes a PriceTable whose row keeps its inner markup and whose rowTag is the
	 * first of <tl>, <tf> or <td> found, in that priority, or null. Example:
	 * "<tr><tl>Size<tr><td>10" splits into "", "<tl>Size" and "<td>10", giving three rows tagged
	 * null, <tl> and <td>. With priceTable null or empty, the current list is returned unchanged;
	 * it may be null or the one read from a parcel.
	 */
	public final List getPriceTables() {
		if(priceTable!=null && !"".equals(priceTable)){
			priceTableList = new ArrayList();
			String table[] = priceTable.split("<tr>");
			for(String s:table){
				String tag = null;
				if(s.contains("<tl>")){
					tag = "<tl>";
				}else if(s.contains("<tf>")){
					tag = "<tf>";
				}else if(s.contains("<td>")){
					tag = "<td>";
				} 
				PriceTable pt = new PriceTable();
				pt.setRow(s);
				pt.setRowTag(tag);
				priceTableList.add(pt);
			}
		}
		return priceTableList;
	}

	/**
	 * Returns the stored list itself, possibly null; shopList is not parceled.
	 */
	public final List getShopList() {
		return shopList;
	}

	public final void markReady() {
		ready = true;
	}

	public final String getNotice() {
		return notice == null?"":notice;
	}

	/**
	 * cmtScore and cmtUsers, like notice above, are returned without trimming.
	 */
	public final String getCmtScore() {
		return cmtScore == null?"":cmtScore;
	}

	public final String getCmtUsers() {
		return cmtUsers == null? "":cmtUsers;
	}

	public final List getThumbImgs() {
		return thumbImgs;
	}
	
	
	/**
	 * Field order here is the wire format shared with the Parcel constructor. vendor goes through
	 * writeValue, so it must be a type that Parcel can write.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(tag);
			dest.writeString(saleType);
			dest.writeString(groupId);
			dest.writeString(mainTitle);
			dest.writeString(longTitle);
			dest.writeString(smallImg);
			dest.writeString(largeImg);
			dest.writeString(url);
			dest.writeString(buyUrl);
			dest.writeString(vendorName);
			dest.writeString(vendorInfo);
			dest.writeString(firstPrice);
			dest.writeString(price);
			dest.writeString(discount);
			dest.writeString(buyerCount);
			dest.writeString(closeTime);
			dest.writeString(groupState);
			dest.writeString(refundRule);
			dest.writeString(canBuy);
			dest.writeString(dealTime);
			dest.writeString(dealTimeXy);
			dest.writeString(categoryId);
			dest.writeString(tagCode);
			dest.writeString(wifiLargeImgSuffix);
			dest.writeString(wifiSmallImgSuffix);
			dest.writeString(extraDesc);
			dest.writeString(nearbyInfo);
			dest.writeString(city);
			dest.writeList(priceTableList);
			dest.writeString(reminderText);
			dest.writeString(wuspInfo);
			dest.writeList(extraList);
			dest.writeValue(vendor);
			dest.writeString(goodsUrl);
			dest.writeString(subTitle);
			// Booleans are written as 1 or 0 because the reader compares the int with 1.
			dest.writeInt(ready?1:0);
			dest.writeString(notice);
			dest.writeString(shortTitle);
			dest.writeInt(canRefund?1:0);
			dest.writeInt(extraFlag?1:0);
			dest.writeString(goodsFlag);
			dest.writeString(cmtScore);
			dest.writeString(cmtUsers);
			dest.writeInt(hasCmt?1:0);
			dest.writeInt(hideCmd?1:0);
			dest.writeString(certValid);
			dest.writeList(thumbImgs);
			dest.writeString(venderCount);
			dest.writeString(noticeText);
			dest.writeString(type);
			dest.writeString(saleCount);
	}
	
	/**
	 * Returns null, not an empty list, when reminderText is null or empty. Otherwise each piece
	 * separated by <item> becomes one Reminder: the text before the first <-> is its color, and
	 * the text after it, if any, is its content. Example: "red<->Sale<item>blue" yields (red,
	 * Sale) and (blue, no content). A new list is built on each call.
	 */
	public final List getReminders() {
		List rList = null;
		String[] item = null;
		if (!TextUtils.isEmpty(reminderText)) {
			item = reminderText.split("<item>");
			rList = new ArrayList();
			String[] temp;
			for (String s : item) {
				temp = s.split("<->");
				Reminder r = new Reminder();
				r.setColor(temp[0]);
				if (temp.length > 1) {
					r.setContent(temp[1]);
				}
				rList.add(r);
			}
		}
		return rList;
	}
}
