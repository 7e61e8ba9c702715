package com.dm.dyd.util;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 分割线: the support library's divider, vertical until setOrientation says otherwise.
 */
public class MyItemDecoration extends DividerItemDecoration {
    public MyItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
