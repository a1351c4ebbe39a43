/*
 * Holds one advertisement entry and moves it between three forms: SAX attributes parsed through
 * BaseEntity into setAttribute, a database row read by the Cursor constructor, and a Parcel.
 * toContentValues writes the same column names the Cursor constructor reads, so a stored row
 * reloads into the same strings. Every attribute is also handed to an embedded GroupBuyDetail,
 * which travels in the Parcel but not in the row. Getters turn a null field into an empty string.
 */
package com.elreza.tv.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.xml.sax.Attributes;

/**
 * 广告
 *
 */
public class Advertisement extends BaseEntity implements Parcelable {
    private String type; // 类型
    private String name; // 活动名
    private String imageUrl; // 图片地址
    private String showTime; // 展示时间
    private String backAlt; // 背景图片的替代文字
    private String desc; // 描述
    private String browserType;//点击广告打开方式
    private String id; // 广告对应的团购分类id
    // 由同一组属性解析出的团购详情
    private GroupBuyDetail detail;

    public Advertisement() {
    }

    /**
     * BaseEntity's loop calls setAttribute from inside this super call, before this class's own
     * constructor body runs. The fields have no initializers, so the values set there survive;
     * adding an initializer would overwrite them once super returns.
     */
    public Advertisement(Attributes attributes) {
        super(attributes);
    }

    /**
     * Reads in exactly the order writeToParcel writes. id and browserType are not in the parcel,
     * so they stay null here.
     */
    public Advertisement(Parcel parcel) {
        this.type = parcel.readString();
        this.name = parcel.readString();
        this.imageUrl = parcel.readString();
        this.showTime = parcel.readString();
        this.desc = parcel.readString();
        this.backAlt = parcel.readString();
        // Uses this class's loader so the GroupBuyDetail class can be found when the value is
        // rebuilt.
        detail = (GroupBuyDetail) parcel.readValue(Advertisement.class.getClassLoader());
    }

    /**
     * A column missing from the cursor leaves its field null. detail is not stored in the table,
     * so it stays null here.
     */
    public Advertisement(Cursor cursor) {
        // getColumnIndex gives -1 for an absent column, and each check below skips that case.
        int columnIndex = cursor
                .getColumnIndex("type");
        if (columnIndex >= 0) {
            this.type = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("cn");
        if (columnIndex >= 0) {
            this.name = cursor.getString(columnIndex);
        }
        columnIndex = cursor
                .getColumnIndex("imgurl");
        if (columnIndex >= 0) {
            this.imageUrl = cursor.getString(columnIndex);
        }
        columnIndex = cursor
                .getColumnIndex("showtime");
        if (columnIndex >= 0) {
            this.showTime = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("desc");
        if (columnIndex >= 0) {
            this.desc = cursor.getString(columnIndex);
        }
        columnIndex = cursor
                .getColumnIndex("backalt");
        if (columnIndex >= 0) {
            this.backAlt = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("id");
        if (columnIndex >= 0) {
            this.id = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("browsertype");
        if (columnIndex >= 0) {
            this.browserType = cursor.getString(columnIndex);
        }
    }

    @Override
    public final ContentValues toContentValues() {
        // Null fields go in as empty strings, through the getters or the inline checks. Every
        // value except backalt is trimmed.
        ContentValues values = new ContentValues();

        values.put("type", getType());
        values.put("cn", getName());
        values.put("imgurl", getImageUrl());
        values.put("showtime",
                showTime == null ? "" : showTime.trim());
        values.put("desc", desc == null ? "" : desc
                .trim());
        values.put("backalt", getBackAlt());
        values.put("id", getId());
        values.put("browsertype", getBrowserType());
        return values;
    }

    @Override
    public final void setAttribute(String name, String value) {
        if ("type".equals(name)) {
            this.type = value;
        }
        // goodsid also fills name, so whichever of cn and goodsid comes later in the attribute
        // list wins.
        if ("cn".equals(name) || "goodsid".equals(name)) {
            this.name = value;
        }
        if ("imgurl".equals(name)) {
            this.imageUrl = value;
        }
        if ("showtime".equals(name)) {
            this.showTime = value;
        }
        if ("desc".equals(name)) {
            this.desc = value;
        }
        if ("backalt".equals(name)) {
            this.backAlt = value;
        }
        if ("browsertype".equals(name)) {
            this.browserType = value;
        }
        if ("id".equals(name)) {
            this.id = value;
        }
        // 以上字段为本类自用字段
        if (this.detail == null) {
            // Created on the first attribute. Every attribute, including those matched above, is
            // then passed on to it.
            this.detail = new GroupBuyDetail();
        }
        // 所有属性也交给团购详情解析
        this.detail.applyAttribute(name, value);
    }

    public final String getType() {
        return type == null ? "" : type.trim();
    }

    public final String getName() {
        return name == null ? "" : name.trim();
    }

    public final String getImageUrl() {
        return imageUrl == null ? "" : imageUrl.trim();
    }

    public final String getId() {
        return id == null ? "" : id.trim();
    }

    /**
     * 点击广告的打开方式（browsertype），"1"时打开分类列表
     */
    public final String getBrowserType() {
        return browserType == null ? "" : browserType.trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getBackAlt() {
        // Unlike the other getters, this one keeps surrounding whitespace.
        return backAlt == null ? "" : backAlt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. detail goes through writeValue, which also
        // handles null.
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(showTime);
        dest.writeString(desc);
        dest.writeString(backAlt);
        dest.writeValue(detail);
    }

    public final static Parcelable.Creator CREATOR = new AdvertisementCreator();

}
