package com.dm.dyd.model.buying;

import com.dm.dyd.model.RequestDataBean;

import java.util.List;

/**
 * Reply of index/classify: the goods categories.
 */
public class ShopClassify extends RequestDataBean<List<ShopClassify.DataBean>> {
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
