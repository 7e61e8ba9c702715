/*
 * A user's profile and counts, Serializable so it can be passed whole; every value, counts
 * included, is a string with only a getter.
 */
package com.dm.dyd.model;

import java.io.Serializable;

/**
 * The user of user/index and user/update. The counts are strings too (e.g. "3").
 */
public class UserInfoBean implements Serializable {

    private String id;
    private String nickname;
    private String cover;
    private String phone;
    /**
     * Counts like this need parsing before arithmetic; Integer.parseInt("3") gives 3, while null
     * or non-numeric text throws.
     */
    private String unread_num;
    private String all_num;
    private String fu_num;
    private String fa_num;
    private String shou_num;
    private String ping_num;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCover() {
        return cover;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnread_num() {
        return unread_num;
    }

    public String getAll_num() {
        return all_num;
    }

    public String getFu_num() {
        return fu_num;
    }

    public String getFa_num() {
        return fa_num;
    }

    public String getShou_num() {
        return shou_num;
    }

    public String getPing_num() {
        return ping_num;
    }
}
