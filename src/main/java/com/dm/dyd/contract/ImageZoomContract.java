/*
 * Callback interface receiving an image position and a list of picked images.
 */
package com.dm.dyd.contract;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public interface ImageZoomContract {
    void MakeAdapterImagine(int imagePosition, List<ImageItem> initialImages);
}
