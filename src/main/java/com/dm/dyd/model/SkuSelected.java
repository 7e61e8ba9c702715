/*
 * Serializable wrapper around one chosen Skus; serializing it with a value set also needs Skus to
 * be serializable.
 */
package com.dm.dyd.model;

import com.dm.dyd.model.guige.Skus;

import java.io.Serializable;

public class SkuSelected implements Serializable{



    private Skus selectSku;


    public Skus getSelectSku() {
        return selectSku;
    }

    public void setSelectSku(Skus selectSku) {
        this.selectSku = selectSku;
    }
}
