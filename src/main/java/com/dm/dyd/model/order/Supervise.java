/*
 * Holds the address list reply, one row per saved address with receiver, phone and the address
 * split into province, city, area and detail. isDefault is the only field with a setter, so the
 * client can change a row's default flag locally.
 */
package com.dm.dyd.model.order;

import com.dm.dyd.model.RequestDataBean;

import java.util.List;

/**
 * Reply of address/list: the user's addresses. isDefault is "1" for the default one, else "0".
 */
public class Supervise extends RequestDataBean<List<Supervise.DataBean>> {
    public static class DataBean {
        private String id;
        private String receive;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String detail;
        private String isDefault;

        public String getId() {
            return id;
        }

        public String getReceive() {
            return receive;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getDetail() {
            return detail;
        }

        public String getIsDefault() {
            return isDefault;
        }

        /**
         * Stores the string as given and touches no other row, so marking one row "1" leaves any
         * earlier default row at "1" until it is set too.
         */
        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
