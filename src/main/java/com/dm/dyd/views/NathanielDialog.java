package com.dm.dyd.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows one custom view and no title. The builder decides whether the window keeps
 * its own background and padding (a sheet that reaches the screen edges drops both), whether the
 * back key and an outside touch cancel it, and where on the screen it sits (a Gravity value, 80
 * being the bottom).
 */
public class NathanielDialog extends android.app.Dialog {

    private NathanielDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private Context context;
        private View customView;
        private boolean noBackground;
        private boolean noPadding;
        private boolean cancelable = true;
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param noBackground the window draws no background of its own, so only the view shows
         * @param noPadding    the window adds no padding around the view, so it reaches the edges
         */
        public Builder setCustomView(View view, boolean noBackground, boolean noPadding) {
            this.customView = view;
            this.noBackground = noBackground;
            this.noPadding = noPadding;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public NathanielDialog create() {
            NathanielDialog dialog = new NathanielDialog(context);
            dialog.setContentView(customView);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            if (noBackground) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if (noPadding) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            return dialog;
        }
    }
}
