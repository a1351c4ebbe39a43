/*
 * Holds the result of placing an order on top of RcodeResponse: string fields such as amounts,
 * order id, payment and limit values, plus three lists and three flags. Single values arrive one
 * at a time through applyField, keyed by lowercase field names, while the lists are supplied only
 * through their setters. writeToParcel and the Parcel constructor move the superclass state first
 * and then this class's fields in one fixed order, so the two must be kept in step. The getters
 * return trimmed text, or an empty string when a field was never set.
 */
package com.elreza.tv.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlaceOrderResponse extends RcodeResponse
{

    /**
     * Android uses this to recreate instances from a Parcel; it delegates to the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator CREATOR = new PlaceOrderResponseCreator();
    private String balance;
    private String account;
    private String amount;
    // 购买个数
    private String buyCount;
    private String payedAmount;
    private String mobile;
    // 支持的支付方式
    private String payType;
    // 限购个数
    private String upperLimit;
    private String userMsg;
    // 订单号
    private String orderId;
    private String timestamp;
    // 是否有支付密码
    private String hasPayPwd;
    // 是否用余额支付
    private String useBalance;
    private String teamId;
    private String hasWwq;
    private List messageList;
    private List inventoryList;
    /**
     * Set from the cs field, where any value other than "0" makes it true, including an empty
     * string or null.
     */
    private boolean csFlag;
    // 使用券的规则, true 为使用, false为不使用
    private boolean useCoupons = true;
    /**
     * Like messageList and inventoryList, this is filled only by its setter and never by
     * applyField; the setter stores the given reference.
     */
    private List payTypeList;
    private String supportRefund;
    // 是否需要预约
    private boolean needBespeak;
    private String leftTime;




    public PlaceOrderResponse()
    {
        super();
    }

    /**
     * Reads the superclass state first, then each field in exactly the order writeToParcel writes
     * them, which is not declaration order: orderId follows buyCount, and leftTime precedes
     * supportRefund. Reordering either side shifts every later read onto the wrong value.
     */
    public PlaceOrderResponse(Parcel in)
    {
        super(in);
        balance = in.readString();
        account = in.readString();
        amount = in.readString();
        buyCount = in.readString();
        orderId = in.readString();
        payedAmount = in.readString();
        mobile = in.readString();
        payType = in.readString();
        upperLimit = in.readString();
        userMsg = in.readString();
        timestamp = in.readString();
        hasPayPwd = in.readString();
        useBalance = in.readString();
        teamId = in.readString();
        hasWwq = in.readString();
        // Lists are read with this class's loader so that elements written by writeList can be
        // resolved back into their classes; a list written as null comes back as null.
        messageList = in.readArrayList(PlaceOrderResponse.class.getClassLoader());
        inventoryList = in.readArrayList(PlaceOrderResponse.class.getClassLoader());
        // Booleans travel as ints, 1 for true and 0 for false, mirroring writeToParcel.
        csFlag =  in.readInt() == 1;
        useCoupons = in.readInt() == 1;
        payTypeList = in.readArrayList(PlaceOrderResponse.class.getClassLoader());
        leftTime = in.readString();
        supportRefund = in.readString();
        needBespeak = in.readInt() == 1;
    }

    /**
     * Called once per incoming name and value pair, after the superclass has handled its own names
     * such as rcode. Each check is a separate if, and names must match exactly in lowercase, so
     * "orderId" would be ignored while "orderid" is stored.
     */
    @Override
    public final void applyField(String fieldName, String value)
    {
        super.applyField(fieldName, value);
        if ("balance".equals(fieldName))
        {
            this.balance = value;
        }
        if ("account".equals(fieldName))
        {
            this.account = value;
        }
        if ("amount".equals(fieldName))
        {
            this.amount = value;
        }
        if ("buycount".equals(fieldName))
        {
            this.buyCount = value;
        }
        if ("orderid".equals(fieldName))
        {
            this.orderId = value;
        }
        if ("payedamount".equals(fieldName))
        {
            this.payedAmount = value;
        }
        if ("mobile".equals(fieldName))
        {
            this.mobile = value;
        }
        if ("paytype".equals(fieldName))
        {
            this.payType = value;
        }
        if ("upperlimit".equals(fieldName))
        {
            this.upperLimit = value;
        }
        if ("usermsg".equals(fieldName))
        {
            this.userMsg = value;
        }
        // The incoming name is tmstamp, not timestamp.
        if ("tmstamp".equals(fieldName))
        {
            this.timestamp = value;
        }
        if ("haspaypwd".equals(fieldName))
        {
            this.hasPayPwd = value;
        }
        if ("usebalance".equals(fieldName))
        {
            this.useBalance = value;
        }
        if ("teamid".equals(fieldName))
        {
            this.teamId = value;
        }
        if ("haswwq".equals(fieldName))
        {
            this.hasWwq = value;
        }
        if ("cs".equals(fieldName))
        {
            // For example cs=1 or cs=yes gives true, and only cs=0 gives false.
            this.csFlag = !"0".equals(value);
        }
        if ("usecoupons".equals(fieldName)){
            this.useCoupons = !"0".equals(value);
        }
        if ("lefttime".equals(fieldName)){
            this.leftTime = value;
        }
        if ("supportrefund".equals(fieldName)){
            this.supportRefund = value;
        }
        if( "needbespeak".equals(fieldName)){
            // Stricter than cs and usecoupons: only exactly "1" gives true, so "2" or "true" gives
            // false.
            this.needBespeak = "1".equals(value);
        }
        
    }

    /**
     * Never returns null; an unset amount yields "" and " 12.50 " yields "12.50".
     */
    public final String getAmount()
    {
        return amount == null ? "" : amount.trim();
    }

    public final String getOrderId()
    {
        return orderId == null ? "" : orderId.trim();
    }


    public final void setMessageList(List list)
    {
        this.messageList = list;
    }

    public final void setInventoryList(List list)
    {
        this.inventoryList = list;
    }
    
    public final void setPayTypeList(List list)
    {
        this.payTypeList = list;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public final String getTimestamp()
    {
        return timestamp == null ? "" : timestamp.trim();
    }

    /**
     * This order defines the layout the Parcel constructor reads; a new field must be added at the
     * same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel out, int flag)
    {
        super.writeToParcel(out, flag);
        out.writeString(balance);
        out.writeString(account);
        out.writeString(amount);
        out.writeString(buyCount);
        out.writeString(orderId);
        out.writeString(payedAmount);
        out.writeString(mobile);
        out.writeString(payType);
        out.writeString(upperLimit);
        out.writeString(userMsg);
        out.writeString(timestamp);
        out.writeString(hasPayPwd);
        out.writeString(useBalance);
        out.writeString(teamId);
        out.writeString(hasWwq);
        out.writeList(messageList);
        out.writeList(inventoryList);
        out.writeInt(csFlag ? 1 : 0);
        out.writeInt(useCoupons ? 1 : 0);
        out.writeList(payTypeList);
        out.writeString(leftTime);
        out.writeString(supportRefund);
        out.writeInt(needBespeak ? 1 : 0);
    }

}
