package com.dm.dyd.model;

import java.util.List;

/**
 * One day of footprints from user/track: time is "yyyy-MM-dd".
 */
public class FootBean {

    private String time;
    private List<FootDetailBean> info;

    public String getTime() {
        return time;
    }

    public List<FootDetailBean> getInfo() {
        return info;
    }
}
