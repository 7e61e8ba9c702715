package com.dm.dyd.model.order;

import com.dm.dyd.model.RequestDataBean;

import java.util.List;

/**
 * Reply of order/logistics: the tracking steps, newest first. time is "yyyy-MM-dd HH:mm:ss".
 */
public class Logistics extends RequestDataBean<List<Logistics.DataBean>> {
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
