/*
 * Callback that receives the index of the selected item.
 */
package com.dm.dyd.util.wheel;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
