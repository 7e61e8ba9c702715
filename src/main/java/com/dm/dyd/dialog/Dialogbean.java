/*
 * Holds the values a product dialog passes around: an int code, a string list img, beans from
 * three model types, ids, prices, a spec string, a Skus list, a gouwuche string and a position.
 * Every field has a plain getter and setter with no checks or copying, so the object only carries
 * data.
 */
package com.dm.dyd.dialog;

import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.model.Home.GoodDetils;
import com.dm.dyd.model.gouwuche.GouWuCheList;
import com.dm.dyd.model.guige.Skus;

import java.util.List;

public class Dialogbean {
    private int code;
    private List<String> img;
    //商品所有数据
    private GoodDetils.DataBean goodDetils1;

    //商品id 商品单价
    private String goodId = "";
    /**
     * goodId and price start as empty strings, so their getters return "" rather than null before
     * any setter runs; the other strings start null.
     */
    private String price = "";
    //商品参数
    private String good_sepc;
    /**
     * dataBean's accessors sit above its declaration, and field order has no effect in Java.
     */
    public GouWuCheList.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(GouWuCheList.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    private GouWuCheList.DataBean dataBean;
    //商品实价
    private String dialog_price;
    private String dialog_goodId;
    private String dialog_title;
    /**
     * getDialog_skuList and setDialog_skuList pass the list reference straight through, so changes
     * made by either side are shared.
     */
    private List<Skus> dialog_skuList;
    private String gouwuche;
    /**
     * Defaults to 0 like code, so an unset value reads the same as an explicit 0.
     */
    private int position;

    public Commoditys.DataBean getBuying_dataBean() {
        return buying_dataBean;
    }

    public void setBuying_dataBean(Commoditys.DataBean buying_dataBean) {
        this.buying_dataBean = buying_dataBean;
    }

    private Commoditys.DataBean buying_dataBean;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public GoodDetils.DataBean getGoodDetils1() {
        return goodDetils1;
    }

    public void setGoodDetils1(GoodDetils.DataBean goodDetils1) {
        this.goodDetils1 = goodDetils1;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGood_sepc() {
        return good_sepc;
    }

    public void setGood_sepc(String good_sepc) {
        this.good_sepc = good_sepc;
    }

    public String getDialog_price() {
        return dialog_price;
    }

    public void setDialog_price(String dialog_price) {
        this.dialog_price = dialog_price;
    }

    public String getDialog_goodId() {
        return dialog_goodId;
    }

    public void setDialog_goodId(String dialog_goodId) {
        this.dialog_goodId = dialog_goodId;
    }

    public String getDialog_title() {
        return dialog_title;
    }

    public void setDialog_title(String dialog_title) {
        this.dialog_title = dialog_title;
    }

    public List<Skus> getDialog_skuList() {
        return dialog_skuList;
    }

    public void setDialog_skuList(List<Skus> dialog_skuList) {
        this.dialog_skuList = dialog_skuList;
    }

    public String getGouwuche() {
        return gouwuche;
    }

    public void setGouwuche(String gouwuche) {
        this.gouwuche = gouwuche;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
