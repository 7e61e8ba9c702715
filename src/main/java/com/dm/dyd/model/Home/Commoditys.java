package com.dm.dyd.model.Home;

import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.model.guige.Spec;
import com.dm.dyd.model.guige.SpecArray;

import java.util.List;

/**
 * Reply of index/find (goods of a category, popular goods, search, guess-you-like).
 * list_price is a price string like "12.50"; spec and spec_array are always lists.
 */
public class Commoditys extends RequestDataBean<List<Commoditys.DataBean>> {
    public static class DataBean {
        private String good_id;
        private String title;
        private String cover;
        private String list_price;
        private String sold;
        private String num;
        private String recom_reason;
        private List<Spec> spec;
        private List<SpecArray> spec_array;
        private String guige_name;   // id of the chosen SKU, set again on the client
        private List<Skus> skus;     // built on the client from spec and spec_array

        public String getGood_id() {
            return good_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getList_price() {
            return list_price;
        }

        public String getSold() {
            return sold;
        }

        public String getNum() {
            return num;
        }

        public String getRecom_reason() {
            return recom_reason;
        }

        public List<Spec> getSpec() {
            return spec;
        }

        public List<SpecArray> getSpec_array() {
            return spec_array;
        }

        public String getGuige_name() {
            return guige_name;
        }

        public void setGuige_name(String guige_name) {
            this.guige_name = guige_name;
        }

        public List<Skus> getSkus() {
            return skus;
        }

        public void setSkus(List<Skus> skus) {
            this.skus = skus;
        }
    }
}
