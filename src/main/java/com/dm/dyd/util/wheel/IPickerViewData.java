/*
 * Gives the text a picker shows for one item.
 */
package com.dm.dyd.util.wheel;

public interface IPickerViewData {
    String getPickerViewText();
}
