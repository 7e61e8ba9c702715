package com.dm.dyd.dialog;

/**
 * Posted by MyDialog after an add to the cart from the goods list: type, the shown price text,
 * the chosen sku id (guige) and the cart row id.
 */
public class DialogMessage {
    private String type;
    private String money;
    private String guige;
    private String cartId;

    public DialogMessage(String type, String money, String guige, String cartId) {
        this.type = type;
        this.money = money;
        this.guige = guige;
        this.cartId = cartId;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getGuige() {
        return guige;
    }

    public String getCartId() {
        return cartId;
    }
}
