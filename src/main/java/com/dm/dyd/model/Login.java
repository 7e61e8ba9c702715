/*
 * Envelope whose data carries a user's id, phone, nickname, cover and access token; every field
 * has only a getter, so values come solely from the parsed reply.
 */
package com.dm.dyd.model;

public class Login extends RequestDataBean<Login.DataBean> {
    public static class DataBean {
        private String id;
        private String phone;
        private String nickname;
        private String cover;
        private String access_token;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCover() {
            return cover;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
