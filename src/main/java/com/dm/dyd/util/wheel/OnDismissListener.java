/*
 * Callback for a dismiss event, passed an untyped Object.
 */
package com.dm.dyd.util.wheel;

public interface OnDismissListener {
    void onDismiss(Object o);
}
