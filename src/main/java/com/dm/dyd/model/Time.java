/*
 * Only data is kept: unlike the RequestDataBean replies, the code and message of this reply have
 * no field here.
 */
package com.dm.dyd.model;

/**
 * Reply of public/time: {"code":115,"message":"","data":{"timestamp":1500000000}}.
 */
public class Time {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long timestamp;

        public long getTimestamp() {
            return timestamp;
        }
    }
}
