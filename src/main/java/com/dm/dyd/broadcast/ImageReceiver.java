/*
 * Receives a broadcast carrying a serializable image list under "image_list" and an item index
 * under "positionItem", and passes both to the CommentActivity that is the receiving context. One
 * shared instance is exposed through getInstance.
 */
package com.dm.dyd.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dm.dyd.activity.CommentActivity;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class ImageReceiver extends BroadcastReceiver {
    private static ImageReceiver instance =  new ImageReceiver();
    private ImageReceiver(){ }
    public static ImageReceiver getInstance(){ return instance; }

    /**
     * The receiving context must be a CommentActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing list extra arrives as null, and a missing index falls back to -1; both are
        // passed on without checks.
        List<ImageItem> list = (List<ImageItem>) intent.getSerializableExtra("image_list");
        int position = intent.getIntExtra("positionItem",-1);
        ((CommentActivity)context).getBroadcast(position, list);
    }

}
