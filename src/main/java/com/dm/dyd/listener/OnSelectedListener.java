/*
 * Callback that receives a chosen grade and content text with an item position and a size.
 */
package com.dm.dyd.listener;

public interface OnSelectedListener {
    void onSelected(String grade,String content,int position,int size);
}
