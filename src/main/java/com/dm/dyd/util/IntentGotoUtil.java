/*
 * Collects the app's navigation and session helpers. Each method builds an Intent for one screen,
 * attaches extras under string keys such as orderId, OrderBean and goodId, and starts it from the
 * given context, so those keys are the names the receiving screens must look up. logOff wipes both
 * stored preference sets and shows a login prompt dialog. Two helpers cast the context to a
 * specific activity to start for a result or return one, so they work only from that screen.
 */
package com.dm.dyd.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.dm.dyd.activity.CommentActivity;
import com.dm.dyd.activity.CouponActivity;
import com.dm.dyd.activity.DeleteOrderActivity;
import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.LogisticsActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.activity.MyOrderActivity;
import com.dm.dyd.activity.OrderFinishActivity;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.util.image_zoom.ImageZoomActivity;
import com.dm.dyd.views.TiShiDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntentGotoUtil {


    public static void logOff(Context context, String message) {
        SPUtils spUtilsUser = SPUtils.getInstance("user_info");
        SPUtils spUtilsShop = SPUtils.getInstance("shop_info");
        // Acts only when a user id is stored, so a second logoff report while already logged out
        // neither clears again nor shows another dialog.
        if (spUtilsUser.contains("user_id")) {
            spUtilsUser.clear();
            spUtilsShop.clear();
            IntentGotoUtil.gotoLoginActivity(context, message);
        }
    }


    public static void gotoLoginActivity(final Context context, String str) {
        final TiShiDialog tiShiDialog = new TiShiDialog(str, context, "确定", "否");
        // With the ok button hidden, getNo is the only visible button, so the dialog's single
        // action opens the login screen.
        tiShiDialog.getOk().setVisibility(View.GONE);
        tiShiDialog.getNo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LoginActivity.class));
                // Posts the plain string "SettingActivity" so EventBus subscribers that take a
                // String can react to the logout, then the dialog closes.
                EventBus.getDefault().post("SettingActivity");
                tiShiDialog.dis();
            }
        });

        tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiShiDialog.dis();
            }
        });
    }


    public static void gotoImageGridActivity(Context context, int position, int maxCount) {
        // The picker is a shared singleton, so its limit is set before each launch; callers pass
        // the slots left, for example 2 from ItemBean.getChoiceCount when one of three images is
        // chosen.
        ImagePicker.getInstance().setSelectLimit(maxCount);
        // The request code is the item position, so the result can be matched back to its entry;
        // the context must be a CommentActivity or the cast throws ClassCastException.
        Intent intent = new Intent(context, ImageGridActivity.class);
        ((CommentActivity) context).startActivityForResult(intent, position);      //启动图片选择页
    }

    public static void gotoImageZoomActivity(Context context, int positionItem, int positionPhoto, List<ImageItem> images) {
        Intent intent = new Intent(context, ImageZoomActivity.class);
        // The list is cast to Serializable for the extra, so the List implementation passed in
        // must be serializable.
        intent.putExtra("image_list", (Serializable) images);
        intent.putExtra("positionItem", positionItem);
        intent.putExtra("positionPhoto", positionPhoto);
        context.startActivity(intent);
    }

    public static void gotoMyOrderActivity(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    public static void gotoCommentActivity(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("OrderBean", orderBean);
        context.startActivity(intent);
    }

    public static void gotoLogisticsActivity(Context context) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        context.startActivity(intent);
    }

    public static void gotoOrderFinishActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderFinishActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Returns the chosen coupon to the screen that opened CouponActivity with result code 3, then
     * closes it; the context must be that CouponActivity.
     */
    public static void backCouponActivity(Context context, String couponMinus, String couponId) {
        Intent intent = new Intent();
        intent.putExtra("couponMinus", couponMinus);
        intent.putExtra("couponId", couponId);
        ((CouponActivity) context).setResult(3, intent);
        ((CouponActivity) context).finish();
    }

    public static void gotoGoodDetilsActivity(Context context, String mallId) {
        Intent intent = new Intent(context, GoodDetilsActivity.class);
        intent.putExtra("goodId", mallId);
        context.startActivity(intent);
    }

    public static void gotoDeleteOrderActivity(Context context,String orderId) {
        Intent intent = new Intent(context, DeleteOrderActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void gotoAssessActivity(Context context, String orderId,OrderBean orderDetail) {
        // Opens the same CommentActivity as gotoCommentActivity but adds orderId alongside the
        // OrderBean.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("OrderBean", orderDetail);
        context.startActivity(intent);
    }

    public static void gotoMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position",0);
        context.startActivity(intent);
    }

    public static void gotoCall(Context context, String sPhone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sPhone));
        // Without CALL_PHONE granted the call is skipped with no feedback, and no permission
        // request is made here.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(intent);
        }
    }
}
