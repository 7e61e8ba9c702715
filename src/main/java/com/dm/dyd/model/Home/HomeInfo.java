package com.dm.dyd.model.Home;

import com.dm.dyd.model.RequestDataBean;

import java.util.List;

/**
 * Reply of index/index (home page). recom and guess are always lists; entrepot and img may be
 * null; list_price is a price string like "12.50" or null.
 */
public class HomeInfo extends RequestDataBean<HomeInfo.DataBean> {
    public static class DataBean {
        private EntrepotBean entrepot;
        private List<ImgBean> img;
        private List<MarketBean> market;
        private List<RecomBean> recom;
        private List<GuessBean> guess;

        public EntrepotBean getEntrepot() {
            return entrepot;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public List<MarketBean> getMarket() {
            return market;
        }

        public List<RecomBean> getRecom() {
            return recom;
        }

        public List<GuessBean> getGuess() {
            return guess;
        }

        /** The warehouse (shop) the page shows. */
        public static class EntrepotBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /** A banner; link is a web address, or "" / "#" for none. */
        public static class ImgBean {
            private String cover;
            private String link;

            public String getCover() {
                return cover;
            }

            public String getLink() {
                return link;
            }
        }

        /** A tile; link is the good_id it opens. */
        public static class MarketBean extends ImgBean {
        }

        /** A recommended goods: a guessed one with its reason, sales, stock and category. */
        public static class RecomBean extends GuessBean {
            private String recom_reason;
            private String sold;
            private String num;
            private String classify_id;

            public String getRecom_reason() {
                return recom_reason;
            }

            public String getSold() {
                return sold;
            }

            public String getNum() {
                return num;
            }

            public String getClassify_id() {
                return classify_id;
            }
        }

        public static class GuessBean {
            private String good_id;
            private String title;
            private String cover;
            private String list_price;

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
        }
    }
}
