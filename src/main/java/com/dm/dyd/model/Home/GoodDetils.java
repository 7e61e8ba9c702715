/*
 * Holds the parsed reply for one goods: through RequestDataBean it adds to code and message a
 * DataBean with the goods' texts, pictures, price, stock, specs and reviews. Every field except
 * skus has only a getter, so it is set only when the reply is read in, while skus is set by client
 * code through setSkus.
 */
package com.dm.dyd.model.Home;

import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.model.guige.Spec;
import com.dm.dyd.model.guige.SpecArray;

import java.util.List;

/**
 * Reply of index/details (one goods). list_price is a price string like "12.50"; num (stock)
 * and com_num (comment count) are int strings. img, spec, spec_array and comment are always lists.
 */
public class GoodDetils extends RequestDataBean<GoodDetils.DataBean> {
    public static class DataBean {
        private String good_id;
        private String title;
        private String info;
        private String cover;
        /**
         * Picture list kept apart from the single cover string.
         */
        private List<String> img;
        private String list_price;
        private String sold;
        /**
         * Stock as text; comparing it with a wanted quantity needs parsing first, and non-numeric
         * text makes Integer.parseInt throw.
         */
        private String num;
        private String com_num;
        private String failure;
        private List<Spec> spec;
        private List<SpecArray> spec_array;
        private List<CommentBean> comment;
        /**
         * getSkus returns null until setSkus has been called.
         */
        private List<Skus> skus;   // built on the client from spec and spec_array

        public String getGood_id() {
            return good_id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getImg() {
            return img;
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

        public String getCom_num() {
            return com_num;
        }

        public String getFailure() {
            return failure;
        }

        public List<Spec> getSpec() {
            return spec;
        }

        public List<SpecArray> getSpec_array() {
            return spec_array;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<Skus> getSkus() {
            return skus;
        }

        /**
         * Replaces the list reference; later changes to the passed list show through getSkus.
         */
        public void setSkus(List<Skus> skus) {
            this.skus = skus;
        }

        /** A review; isAnonymity "0" shows the cover, grade is "1" bad, "2" mid, "3" good. */
        public static class CommentBean {
            private String nickname;
            private String addTime;
            private String reply;
            private String isAnonymity;
            private String cover;
            /**
             * Grade stays a string, so checks must compare with "1", "2" or "3" rather than
             * numbers.
             */
            private String grade;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getReply() {
                return reply;
            }

            public String getIsAnonymity() {
                return isAnonymity;
            }

            public String getCover() {
                return cover;
            }

            public String getGrade() {
                return grade;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
