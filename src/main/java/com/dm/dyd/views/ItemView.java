package com.dm.dyd.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 我的页面的一行: a clickable row showing its label (android:text in the layout).
 */
public class ItemView extends AppCompatTextView {
    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
