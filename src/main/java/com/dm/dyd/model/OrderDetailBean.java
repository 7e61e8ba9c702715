package com.dm.dyd.model;

import java.io.Serializable;

/**
 * One goods row of an order. shop_num is the quantity, shop_price the unit price.
 */
public class OrderDetailBean implements Serializable {

    private String goods_id;
    private String title;
    private String cover;
    private String spec;
    private String shop_num;
    private String shop_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getSpec() {
        return spec;
    }

    public String getShop_num() {
        return shop_num;
    }

    public String getShop_price() {
        return shop_price;
    }
}
