package com.dm.dyd.model;

/**
 * One viewed goods of a FootBean day. id is the footprint id sent back to delete it;
 * checked is the selection on screen and never comes from the server.
 */
public class FootDetailBean {

    private String id;
    private String good_id;
    private String title;
    private String cover;
    private String list_price;
    private boolean checked;

    public String getId() {
        return id;
    }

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
