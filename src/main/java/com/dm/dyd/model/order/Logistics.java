package com.dm.dyd.model.order;

import java.util.List;

/**
 * Reply of order/logistics: the tracking steps, newest first. time is "yyyy-MM-dd HH:mm:ss".
 */
public class Logistics {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
