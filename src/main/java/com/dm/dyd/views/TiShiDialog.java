/*
 * Builds and immediately shows an alert dialog with a message and up to two text buttons. The
 * constructor does all of this through initView. The left button closes the dialog itself. The
 * right button gets no listener here, so callers attach one through getOk() and close the dialog
 * with dis().
 */
package com.dm.dyd.views;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dm.dyd.R;

public class TiShiDialog {
    String message;
    String left;
    String right;
    private AlertDialog mDialog;
    private TextView mNo, mOk;
    private LayoutInflater mInflater;

    public TiShiDialog(String message, Context context, String left, String right) {
        this.message = message;
        this.left = left;
        this.right = right;
        initView(context);
    }

    private void initView(Context c) {
        mInflater =LayoutInflater.from(c);
        View view = mInflater.inflate(R.layout.tishi_dialog, null);
        mDialog = new AlertDialog.Builder(c).create();
        mDialog.setView(view);
        TextView msg = view.findViewById(R.id.tishi_msg);
        msg.setText(message);

        mNo = view.findViewById(R.id.tishi_no);
        mOk = view.findViewById(R.id.tishi_ok);
        // With empty left text, the left button is hidden and only the right button shows.
        if (TextUtils.isEmpty(left)) {
            mNo.setVisibility(View.GONE);
        } else {
            mNo.setText(left);
        }
        mOk.setText(this.right);


        mNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            dis();
            }
        });


        mDialog.show();

        // Back presses and taps outside do not close the dialog; only the left button or dis()
        // does.
        mDialog.setCancelable(false);
    }

    public void dis() {
        if (mDialog!=null) {
            mDialog.dismiss();
        }
    }

    public TextView getNo() {
        return mNo;
    }

    /**
     * Changes only the field that getNo returns; the shown button and its listener stay as built.
     */
    public void setNo(TextView no) {
        mNo = no;
    }

    public TextView getOk() {
        return mOk;
    }

    public void setOk(TextView ok) {
        mOk = ok;
    }


}
