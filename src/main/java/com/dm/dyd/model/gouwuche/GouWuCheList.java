/*
 * Holds the cart reply as a list of rows, each carrying the goods, its price, quantity, stock,
 * failure flag and chosen spec, plus the goods' spec and spec_array lists. Beside those reply
 * fields each row keeps state the client sets itself: checked, edit and a skus list, which the
 * Skus type describes as built from spec and spec_array. num, good_sepc and specId have setters,
 * so the client can change a row's quantity and spec in place; the other reply fields have only
 * getters.
 */
package com.dm.dyd.model.gouwuche;

import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.model.guige.Spec;
import com.dm.dyd.model.guige.SpecArray;

import java.util.List;

/**
 * Reply of index/cart: the cart rows. good_price is a price string like "12.50"; num (quantity)
 * and good_num (stock) are int strings; failure "1" marks a row that can no longer be bought.
 */
public class GouWuCheList extends RequestDataBean<List<GouWuCheList.DataBean>> {
    public static class DataBean {
        private String id;   // the cart row id
        private String good_id;
        private String title;
        private String cover;
        private String good_price;
        private String num;
        private String good_num;
        private String failure;
        private String good_sepc;
        private String specId;
        private List<Spec> spec;
        private List<SpecArray> spec_array;
        // client-side state
        private boolean checked;
        /**
         * Starts true, so a row reports isEdit() true until setEdit(false) is called.
         */
        private boolean edit = true;
        /**
         * Null until setSkus is called; nothing in this class derives it from spec or spec_array.
         */
        private List<Skus> skus;

        public String getId() {
            return id;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getGood_price() {
            return good_price;
        }

        public String getNum() {
            return num;
        }

        /**
         * Stores the string as given, with no check against good_num; keep it an int string as the
         * reply uses.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public String getGood_num() {
            return good_num;
        }

        public String getFailure() {
            return failure;
        }

        public String getGood_sepc() {
            return good_sepc;
        }

        public void setGood_sepc(String good_sepc) {
            this.good_sepc = good_sepc;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public List<Spec> getSpec() {
            return spec;
        }

        public List<SpecArray> getSpec_array() {
            return spec_array;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public List<Skus> getSkus() {
            return skus;
        }

        public void setSkus(List<Skus> skus) {
            this.skus = skus;
        }
    }
}
