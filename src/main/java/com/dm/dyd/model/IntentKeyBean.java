/*
 * String keys for intent extras passed between screens, plus one broadcast action name; sender and
 * receiver must use the same constant for a value to arrive.
 */
package com.dm.dyd.model;

public class IntentKeyBean {

    public final static String OrderBean = "OrderBean";
    public final static String orderId = "orderId";
    public final static String couponId = "couponId";
    public final static String couponFull = "couponFull";
    public final static String couponMinus = "couponMinus";

    public final static String goodId = "goodId";

    /**
     * Keys for the image list, the current image position and a photo-change broadcast.
     */
    public static final String EXTRA_IMAGE_LIST = "image_list";
    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";
    public static final String BROADCAST_PHOTO_CHANGE = "broadcast_photo_change";
    public static final String positionPhoto = "positionPhoto";
    public static final String positionItem = "positionItem";
}
