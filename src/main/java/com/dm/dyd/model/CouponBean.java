/*
 * Coupon record whose getFull and getMinus return the stored amounts cut at the first dot,
 * truncating rather than rounding: "100.00" becomes "100" and "9.90" becomes "9".
 */
package com.dm.dyd.model;

public class CouponBean {

    private String id;

    private int user_id;
    private String full;
    private String minus;
    private int isUse;
    private String overTime;

    public String getId(){
        return id;
    }
    public void setId(String id){
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getFull() {
        // The value must contain a dot: without one, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException, and a null value throws NullPointerException.
        int index = full.indexOf(".");
        return full.substring(0,index);
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getMinus() {
        int index = minus.indexOf(".");
        return minus.substring(0,index);
    }

    public void setMinus(String minus) {
        this.minus = minus;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }
}
