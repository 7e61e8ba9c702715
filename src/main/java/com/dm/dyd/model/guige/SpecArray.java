package com.dm.dyd.model.guige;

/**
 * One SKU of a goods as the server sends it: sepc is its spec values joined with "," in spec order.
 */
public class SpecArray {
    private String id;
    private String sepc;
    private String price;
    private String num;
    private String img;

    public String getId() {
        return id;
    }

    public String getSepc() {
        return sepc;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getImg() {
        return img;
    }
}
