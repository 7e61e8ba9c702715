package com.dm.dyd.model.order;

import java.util.List;

/**
 * Reply of index/all: the reviews of a goods. isAnonymity "0" shows the cover; grade is
 * "1" bad, "2" mid, "3" good; img holds picture URLs and is always a list.
 */
public class AllAssess {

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
        private String nickname;
        private String addTime;
        private String reply;
        private String isAnonymity;
        private String cover;
        private String grade;
        private String content;
        private List<String> img;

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

        public List<String> getImg() {
            return img;
        }
    }
}
