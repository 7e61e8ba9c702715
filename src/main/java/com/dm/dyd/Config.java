/*
 * Shared constants: the API base address, preference keys for stored user, order and shop data, a
 * service phone number, and integer request codes. Keys are plain strings, so reader and writer
 * must use the same constant.
 */
package com.dm.dyd;

public class Config {
    public static final String URL = "http://api.shop.example/v1/";

    /**
     * Name of the preference store. AddressSuperviseActivity opens it with the literal
     * "user_info", so the two values must stay equal.
     */
    public static final String USER_INFO = "user_info";
    public static final String USER_ID = "user_id";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_NAME = "user_name";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_IMAGE = "user_image";

    public static final String ORDER_INFO = "order_info";
    public static final String ORDER_ID = "order_id";
    public static final String SHOP_INFO = "shop_info";
    public static final String SHOP_ID = "shop_id";
    public static final String USER_NUM_NOT_READ = "user_num_not_read";


    public static final String TEL_SERVICE = "4000000000";

    /**
     * Seven distinct integers, 1 to 7. Code that compares a returned request code relies on them
     * staying unique.
     */
    public static final int REQUESTCODE = 1;
    public static final int REQUESTCODEBUY = 2;
    public static final int REQUESTCODECOUPONE = 3;
    public static final int REQUESTCODEADDRESS = 4;
    public static final int REQUESTCODEEDITE = 5;
    public static final int REQUESTCODDELETE = 6;
    public static final int REQUESTGUIGE = 7;
}
