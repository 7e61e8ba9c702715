/*
 * Bundles a selected Skus, an int position and an optional goodNumber string into one mutable
 * object, each field with a plain getter and setter.
 */
package com.dm.dyd.dialog;

import com.dm.dyd.model.guige.Skus;

public class DialogGouwucheMessage {
    private Skus selectedSku;
    private int position;
    private String goodNumber;


    public DialogGouwucheMessage(Skus selectedSku, int position, String goodNumber) {
        this.selectedSku = selectedSku;
        this.position = position;
        this.goodNumber = goodNumber;
    }

    /**
     * This constructor leaves goodNumber null, so getGoodNumber returns null until setGoodNumber
     * is called.
     */
    public DialogGouwucheMessage(Skus selectedSku, int position) {
        this.selectedSku = selectedSku;
        this.position = position;
    }

    public Skus getSelectedSku() {
        return selectedSku;
    }

    public String getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(String goodNumber) {
        this.goodNumber = goodNumber;
    }

    public void setSelectedSku(Skus selectedSku) {
        this.selectedSku = selectedSku;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
