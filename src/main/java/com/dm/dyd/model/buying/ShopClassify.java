package com.dm.dyd.model.buying;

import java.util.List;

/**
 * Reply of index/classify: the goods categories.
 */
public class ShopClassify {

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
        private String classify_id;
        private String name;
        private boolean flage;   // the selected category; set on the client only

        public String getClassify_id() {
            return classify_id;
        }

        public String getName() {
            return name;
        }

        public boolean isFlage() {
            return flage;
        }

        public void setFlage(boolean flage) {
            this.flage = flage;
        }
    }
}
