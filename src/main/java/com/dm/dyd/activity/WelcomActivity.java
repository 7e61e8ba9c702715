/*
 * Shows a splash layout full-screen for two seconds and then routes the user. With no "guild"
 * preference it opens FirsterActivity; otherwise it opens LoginActivity when no user id is stored
 * and MainActivity when one is. Both preferences are read once in onCreate, and the delayed jump
 * is cancelled in onDestroy.
 */
package com.dm.dyd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dm.dyd.R;
import com.dm.dyd.util.SPUtils;

/**
 * 欢迎页面
 */
public class WelcomActivity extends AppCompatActivity {
    //延时2s线程使用
    private Handler handler = new Handler();
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcom);
        // A null default lets the check below tell a missing entry apart from any stored value.
        final String guild = SPUtils.getInstance("guild").getString("guild", null);
        userId = SPUtils.getInstance("user_info").getString("user_id");
        //跳转页面线程
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guild != null) {
                    //已登录进入首页，否则进入登录页
                    if (TextUtils.isEmpty(userId)) {
                        startActivity(new Intent(WelcomActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(WelcomActivity.this, MainActivity.class));
                    }
                    // Finishing in both branches keeps the splash out of the back stack.
                    finish();
                } else {
                    startActivity(new Intent(WelcomActivity.this, FirsterActivity.class));
                    finish();
                }

            }
        }, 2000);


    }

    /**
     * Passing null to removeCallbacksAndMessages clears every pending runnable on this handler,
     * including the delayed jump.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //离开页面时取消跳转
        handler.removeCallbacksAndMessages(null);
    }
}
