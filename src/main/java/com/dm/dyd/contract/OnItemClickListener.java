/*
 * Click callback passing the clicked view and its item position to implementers.
 */
package com.dm.dyd.contract;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
