package com.dm.dyd.model.order;

import com.dm.dyd.model.RequestDataBean;

import java.util.List;

/**
 * Reply of order/get (checkout preview of cart rows). address is always an object, its id ""
 * when there is none; total_num is the money total, e.g. "36.50".
 */
public class CartGoOrder extends RequestDataBean<CartGoOrder.DataBean> {
    public static class DataBean {
        private AddressBean address;
        private List<ListBean> list;
        private String total_num;

        public AddressBean getAddress() {
            return address;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getTotal_num() {
            return total_num;
        }

        /** address is the full address as one text. */
        public static class AddressBean {
            private String id;
            private String receive;
            private String phone;
            private String address;

            public String getId() {
                return id;
            }

            public String getReceive() {
                return receive;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }

        /** A goods row: num is the quantity, good_price the unit price. */
        public static class ListBean {
            private String good_id;
            private String title;
            private String num;
            private String good_price;
            private String cover;
            private String good_sepc;

            public String getGood_id() {
                return good_id;
            }

            public String getTitle() {
                return title;
            }

            public String getNum() {
                return num;
            }

            public String getGood_price() {
                return good_price;
            }

            public String getCover() {
                return cover;
            }

            public String getGood_sepc() {
                return good_sepc;
            }
        }
    }
}
