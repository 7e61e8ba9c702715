/*
 * A SKU that can be stored in a Parcel, including its list of SkuAttribute entries. The Parcel
 * constructor and writeToParcel must stay in step: id, sellingPrice, stockQuantity, img, then the
 * typed attribute list, which relies on SkuAttribute.CREATOR to rebuild each entry.
 */
package com.dm.dyd.model.guige;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One SKU of a goods, built on the client from spec and spec_array: id is the spec_array id,
 * sellingPrice a price string, stockQuantity an int string, attributes one entry per spec.
 */
public class Skus implements Parcelable {

    private String id;
    private String sellingPrice;
    /**
     * SkuSelectScrollView parses this with Integer.parseInt; a value that is not an int, or is 0
     * or less, counts as out of stock there, so its values can show disabled.
     */
    private String stockQuantity;
    private String img;
    /**
     * The selector compares each entry's value with the value selected for its key, so a sku
     * matches only when every attribute agrees.
     */
    private List<SkuAttribute> attributes;

    public Skus() {
    }

    protected Skus(Parcel in) {
        id = in.readString();
        sellingPrice = in.readString();
        stockQuantity = in.readString();
        img = in.readString();
        // A null list written by writeTypedList comes back null here, not as an empty list.
        attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sellingPrice);
        dest.writeString(stockQuantity);
        dest.writeString(img);
        dest.writeTypedList(attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Skus> CREATOR = new Creator<Skus>() {
        @Override
        public Skus createFromParcel(Parcel in) {
            return new Skus(in);
        }

        @Override
        public Skus[] newArray(int size) {
            return new Skus[size];
        }
    };
}
