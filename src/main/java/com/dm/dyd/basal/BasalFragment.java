/*
 * Base fragment that inflates the subclass layout, binds ButterKnife fields to it, and then runs
 * initView, loadData and viewOption in that order from onCreateView. Like the base activity, it
 * offers a short toast and one reusable, non-cancelable circular progress dialog. Both are built
 * on the hosting activity. Subclasses supply the layout id and the three steps.
 */
package com.dm.dyd.basal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

/**
 * 基础的Fragment
 */

public abstract class BasalFragment extends Fragment {
    /**界面View*/
    private View rootView ;
    Context context = null;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(),container,false);
        // Binding comes before initialize, so bound fields are already set when initView runs.
        ButterKnife.bind(this,rootView);
        // Set before initialize, so the three setup steps can use the context.
        context = getActivity();
        initialize();
        return rootView;
    }
    /**
     * 启动，初始化，加载，显示
     */
    protected void initialize() {
        initView();
        loadData();
        viewOption();
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is detached. The toast
        // and the dialog therefore need an attached fragment.
        return getActivity();
    }
    /**
     * 显示短时间的Toast消息
     */
    protected void showToastShort(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * 显示圆圈缓冲框
     */
    private CircleProgressDialog circleProgressDialog;
    public void showCircleProgressDialog() {
        if (circleProgressDialog == null) {
            circleProgressDialog = new CircleProgressDialog(getContext());
            circleProgressDialog.setCancelable(false);
        } else {
            // Calling show while the dialog is already visible dismisses it and shows the same
            // instance again.
            if (circleProgressDialog.isShowing()) dismissCircleProgressDialog();
        }
        circleProgressDialog.showDialog();
    }
    public void dismissCircleProgressDialog() {
        if (circleProgressDialog != null && circleProgressDialog.isShowing())
            circleProgressDialog.dismiss();
    }
    public void clearCircleProgressDialog() {
        dismissCircleProgressDialog();
        // Dropping the reference makes the next show build a new dialog on the current activity.
        circleProgressDialog = null;
    }

    /**
     * 得到View的id
     */
    protected abstract int getLayoutId();
    /**
     * 初始化UI的方法
     */
    protected abstract void initView();
    /**
     * 填充数据的方法
     */
    protected abstract void loadData();
    /**
     * 控制view的改变方法
     */
    protected abstract void viewOption();
}
