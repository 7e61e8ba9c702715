package com.dm.dyd.model.Home;

import java.util.List;

/**
 * Reply of index/list: the member shops (warehouses) to choose from.
 */
public class Shop {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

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
