package com.dm.dyd.model;

/**
 * A plain text row for the placeholder lists.
 */
public class ShopModel {

    private String text1;

    public ShopModel(String text1) {
        this.text1 = text1;
    }

    public String getText1() {
        return text1;
    }
}
