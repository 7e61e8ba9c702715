/*
 * Holds four strings, type, cartId, oneMoney and goodNumber, all set by the single constructor and
 * each readable and replaceable through its own getter and setter. Money and count travel as text,
 * so callers must parse them before doing arithmetic, and no value is checked for null or format.
 */
package com.dm.dyd.dialog;

public class DialogGoodDetilsMessage {
    private String type;
    private String cartId;
    private String oneMoney;
    private String goodNumber;

    public DialogGoodDetilsMessage(String type, String cartId, String oneMoney, String goodNumber) {
        this.type = type;
        this.cartId = cartId;
        this.oneMoney = oneMoney;
        this.goodNumber = goodNumber;
    }

    public String getOneMoney() {
        return oneMoney;
    }

    public void setOneMoney(String oneMoney) {
        this.oneMoney = oneMoney;
    }

    public String getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(String goodNumber) {
        this.goodNumber = goodNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
