/*
 * Shows a full-width text-input dialog at the bottom of the screen and passes the entered text to
 * an OnConfirmListener. getEditorDialog dismisses any earlier dialog, inflates the layout, builds
 * the dialog, wires both buttons to OnClickEvent, shows it and opens the keyboard shortly after.
 * The dialog and its EditText are kept in static fields, so only the latest dialog is tracked, and
 * OnClickEvent reads the text through the static field. All calls touch views, so they belong on
 * the UI thread.
 */
package com.dm.dyd.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dyd.R;

public class EditorDialogUtils {
    /**
     * Replaced on each getEditorDialog call and shared by every OnClickEvent through the enclosing
     * class.
     */
    private static NathanielDialog nathanielDialog;
    private static EditText editText;


    public static EditText getEditorDialog(final Context context, @Nullable CharSequence title, CharSequence hint, OnConfirmListener onConfirmListener) {
        // Dismissing the previous dialog first keeps an older dialog from staying on screen once
        // its reference is overwritten.
        if (nathanielDialog != null) {
            if (nathanielDialog.isShowing())
                nathanielDialog.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.common_editor_dialog_layout, null);
        TextView textView = view.findViewById(R.id.common_editor_dialog_title_tv);
        textView.setText(title);


        editText = view.findViewById(R.id.common_editor_dialog_editor_et);
        // An empty or null hint leaves whatever hint the layout defines.
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);


        nathanielDialog = new NathanielDialog.Builder(context)
                .setCustomView(view, true, true)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create();
        // Both buttons get an OnClickEvent, which tells them apart by view id in onClick.
        view.findViewById(R.id.common_editor_dialog_cancel_tv).setOnClickListener(new EditorDialogUtils.OnClickEvent(nathanielDialog, onConfirmListener));
        view.findViewById(R.id.common_editor_dialog_confirm_tv).setOnClickListener(new EditorDialogUtils.OnClickEvent(nathanielDialog, onConfirmListener));
        // The width is set after create and before show, so the dialog opens full width.
        setDialogWidthMatchParent(context, nathanielDialog);
        nathanielDialog.show();
        // Focus and the keyboard are requested 200 ms after show(). The task runs once, on the
        // UI thread that owns the views.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
        // The EditText is returned so the caller can fill it in or read it directly.
        return editText;
    }

    private static void setDialogWidthMatchParent(Context context, NathanielDialog nathanielDialog) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = nathanielDialog.getWindow().getAttributes();
        // Display width in pixels, so the window spans the whole screen.
        layoutParams.width = display.getWidth();
        nathanielDialog.getWindow().setAttributes(layoutParams);
    }


    public static class OnClickEvent implements View.OnClickListener {
        private NathanielDialog nathanielDialog;
        private OnConfirmListener onConfirmListener;

        OnClickEvent(NathanielDialog nathanielDialog, OnConfirmListener onConfirmListener) {
            this.nathanielDialog = nathanielDialog;
            this.onConfirmListener = onConfirmListener;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.common_editor_dialog_cancel_tv) {
                dismissDialog(view.getContext());
            }
            if (view.getId() == R.id.common_editor_dialog_confirm_tv) {

                if (onConfirmListener != null) {
                    String hint = editText.getHint().toString();
                    String edit = editText.getText().toString().trim();
                    // Text that is blank after trimming, or equal to the hint, is passed on as
                    // null. For example, with the hint "Name", typing " Name " trims to "Name" and
                    // gives null.
                    if (hint.equals(edit) || TextUtils.isEmpty(edit)) {
                        edit = null;
                    }
                    onConfirmListener.onConfirm(edit);
                }
                // The dialog closes after a confirm even when no listener was given.
                dismissDialog(view.getContext());
            }
        }


        private void dismissDialog(Context context) {
            if (nathanielDialog != null && nathanielDialog.isShowing()) {
                nathanielDialog.dismiss();
            }
            editText.clearFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This toggles the keyboard instead of hiding it; because the keyboard was opened
            // after show, the toggle normally closes it.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        }
    }

    public interface OnConfirmListener {
        void onConfirm(String data);
    }
}
