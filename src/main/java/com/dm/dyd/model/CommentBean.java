/*
 * Holds per-item review fields for an order as parallel string arrays, where slot i belongs to
 * element i of the given detail list. The constructor copies each item's goods id and spec and
 * sets defaults. The setItem methods then change one slot, and the getters hand back the arrays
 * themselves, so callers see later edits.
 */
package com.dm.dyd.model;

import java.util.List;

public class CommentBean {

    private String[] grade;
    private String[] content;
    private String[] img;
    private String[] goodId;
    private String[] isAnonymity;
    private String[] spec;
    private List<OrderDetailBean> specList;

    private int size = 0;
    /**
     * size is fixed here: an empty list gives zero-length arrays, and an index at or past size
     * throws ArrayIndexOutOfBoundsException in any setter.
     */
    public CommentBean(List<OrderDetailBean> specList){
        this.specList = specList;
        size = specList.size();
        init();
    }

    private void init(){
        goodId = new String[size];
        content = new String[size];
        img = new String[size];
        grade = new String[size];
        isAnonymity = new String[size];
        spec = new String[size];
        for(int i = 0; i < size; i++){
            goodId[i] = specList.get(i).getGoods_id();
            content[i] = "";
            img[i] = "";
            spec[i] = specList.get(i).getSpec();
            grade[i] = "3";
            isAnonymity[i] = "1";
        }
    }

    public String[] getContent() {
        return content;
    }
    public void setItemContent(int i,String content) {
        this.content[i] = content;
    }

    public String[] getImg() {
        return img;
    }
    public void setItemImg(int i,String img) {
        this.img[i] = img;
    }

    public String[] getGrade() {
        return grade;
    }

    public void setItemGrade(int i,String grade) {
        this.grade[i] = grade;
    }

    public String[] getIsAnonymity() {
        return isAnonymity;
    }
    public void setItemIsAnonymity(int i,String isAnonymity) {
        this.isAnonymity[i] = isAnonymity;
    }

    public String[] getGoodId() {
        return goodId;
    }
    public String[] getSpec() {
        return spec;
    }
}
