package com.dm.dyd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动条: the outer scroll container of a dialog.
 */
public class OuterScrollView extends ScrollView {
    public OuterScrollView(Context context) {
        super(context);
    }

    public OuterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
