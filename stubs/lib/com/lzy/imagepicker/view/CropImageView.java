package com.lzy.imagepicker.view;

/**
 * Stand-in for the image picker library's crop view (com.lzy.imagepicker): the picker here does
 * not crop, so only the crop shape the app names is kept. Written from this app's calls.
 */
public final class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
