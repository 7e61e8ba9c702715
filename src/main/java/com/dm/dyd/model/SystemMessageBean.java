/*
 * One page of system messages as a plain list of entries, each with id, title, content, time and
 * read flag as strings.
 */
package com.dm.dyd.model;

import java.util.List;

/**
 * The data of user/list: one page of system messages. Home.News wraps the same object.
 */
public class SystemMessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String content;
        private String add_time;
        private String is_read;   // "1" = read

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        /**
         * Returns the raw flag string; compare it with "1" to test for read.
         */
        public String getIs_read() {
            return is_read;
        }
    }
}
