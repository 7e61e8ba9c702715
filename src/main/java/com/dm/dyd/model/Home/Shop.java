package com.dm.dyd.model.Home;

import com.dm.dyd.model.RequestDataBean;

import java.util.List;

/**
 * Reply of index/list: the member shops (warehouses) to choose from.
 */
public class Shop extends RequestDataBean<List<Shop.DataBean>> {
    public static class DataBean {
        private String id;
        private String entrepot_name;

        public String getId() {
            return id;
        }

        public String getEntrepot_name() {
            return entrepot_name;
        }
    }
}
