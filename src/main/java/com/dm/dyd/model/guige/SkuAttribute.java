/*
 * A key/value pair that can travel through a Parcel, used as one attribute of a Skus. Writing and
 * reading go through writeToParcel and the Parcel constructor, which must handle the fields in the
 * same order: key, then value.
 */
package com.dm.dyd.model.guige;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One spec of a SKU, e.g. key "颜色" with value "红".
 */
public class SkuAttribute implements Parcelable {

    private String key;
    private String value;

    public SkuAttribute() {
    }

    /**
     * Reads key then value, mirroring writeToParcel; a field added to one must be added to the
     * other at the same position.
     */
    protected SkuAttribute(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SkuAttribute> CREATOR = new Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel in) {
            return new SkuAttribute(in);
        }

        @Override
        public SkuAttribute[] newArray(int size) {
            return new SkuAttribute[size];
        }
    };
}
