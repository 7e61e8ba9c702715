package com.dm.dyd.model.order;

import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.Home.GoodDetils;

import java.util.List;

/**
 * Reply of index/all: the reviews of a goods. isAnonymity "0" shows the cover; grade is
 * "1" bad, "2" mid, "3" good; img holds picture URLs and is always a list.
 */
public class AllAssess extends RequestDataBean<List<AllAssess.DataBean>> {
    /** A review as the goods detail shows it, plus its pictures. */
    public static class DataBean extends GoodDetils.DataBean.CommentBean {
        private List<String> img;

        public List<String> getImg() {
            return img;
        }
    }
}
