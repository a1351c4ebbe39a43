package com.elreza.tv.entity;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市
 *
 */
public class City extends BaseEntity implements Parcelable, Comparable {
	// ------------------class fields--------------------
	private String code;
	private String name;
	private String pinyin;

	// ------------------case building & operation-----------------
	public City() {
		super();
	}

	/**
	 * 从Parcel获取
	 *
	 * @param parcel
	 *            Parcel
	 */
	public City(Parcel parcel) {
		this.code = parcel.readString();
		this.name = parcel.readString();
		this.pinyin = parcel.readString();
	}

	@Override
	public final ContentValues toContentValues() {
		return null;
	}
	public final void setCode(String code) {
		this.code = code;
	}

	@Override
	public final void setAttribute(String name, String value) {

		// "py" holds the pinyin used for sorting.
		if ("code".equals(name)) {
			this.code = value;
		}
		if ("name".equals(name)) {
			this.name = value;
		}
		
		if ("py".equals(name)) {
			this.pinyin = value;
		}
		
	}

	// ------------------implements Parcelable--------------------
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 写入Parcel
	 *
	 * @param dest
	 *            Parcel
	 * @param flags
	 *            int
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order code, name, pinyin must match the Parcel constructor.
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(pinyin);
	}

	/**
	 * 使Parcelable有用
	 */
	public final static Parcelable.Creator CREATOR = new CityCreator();

	// ------------------public functions--------------------

	public final String getCode() {
		return code == null ? "" : code.trim();
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name == null ? "" : name.trim();
	}
	public final void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	/**
	 * Orders cities by trimmed pinyin, comparing char codes up to the first difference. "beijing"
	 * vs "baoding" gives 1 at the second char. Where one pinyin is a prefix of the other, the
	 * shorter comes first, as in "xi" before "xian"; equal pinyin gives 0. Null and non-City
	 * objects give 1.
	 */
	@Override
	public int compareTo(Object o) {
        if (this == o) {
            return 0;
        }
        
        if (o == null || !(o instanceof City)) {
            // this is always greater than NULL or any non-City objects
            return 1;
        }
        City city = (City) o;
        int i = 0;
        int minLen = Math.min(getPinyin().length(), city.getPinyin().length());
        // 公共前缀相同时短的在前
        int cmp = Integer.compare(getPinyin().length(), city.getPinyin().length());

        for (; i < minLen; i++) {
            if (getPinyin().charAt(i) < city.getPinyin().charAt(i)) {
                cmp = -1;
                break;
            } else if (getPinyin().charAt(i) > city.getPinyin().charAt(i)) {
                cmp = 1;
                break;

            }
        }

        return cmp;
	}
	public final String getPinyin() {
		return pinyin == null ? "" : pinyin.trim();
	}
}
