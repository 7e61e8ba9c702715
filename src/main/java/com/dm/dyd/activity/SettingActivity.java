/*
 * Shows the settings screen: the current cache size with a confirmed cache clear, a confirmed
 * logout, and a link to the about page. Logout clears the "user_info" preferences, opens
 * LoginActivity and posts TUICHU on EventBus. This activity and SearchActivity both finish when
 * they receive that string. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.dm.dyd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.util.CacheUtils;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.views.TiShiDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/********************************
 * 类用途:设置页面
 ********************************/

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Its value is the same string SearchActivity.getMsg matches to finish itself.
     */
    public static final String TUICHU = "SettingActivity";

    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.set_cache)
    TextView setCache;
    @BindView(R.id.set_relative)
    RelativeLayout set_relative;
    @BindView(R.id.set_delete_longin)
    TextView setDeleteLongin;
    @BindView(R.id.about_relative)
    RelativeLayout aboutRelative;
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("设置");
         /*显示设置当前缓存文件大小*/
        try {
            // Any exception from the size lookup is only printed, leaving the label unchanged.
            setCache.setText(CacheUtils.getIntense().getTotalCacheSize(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面点击事件
     */
    @Override
    @OnClick({R.id.title_relative_back, R.id.set_relative, R.id.set_delete_longin, R.id.about_relative})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back://返回
                finish();
                break;
            case R.id.set_relative://清除缓存
                if ("0.0KB".equals(setCache.getText().toString().trim())) {
                    Toast.makeText(this, "已清除缓存", Toast.LENGTH_SHORT).show();
                } else {
                    TiShiDialog tiShiDialog = new TiShiDialog("确定清除缓存？", SettingActivity.this, "取消", "确定");
                    tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tiShiDialog.dis();
                            CacheUtils.getIntense().clearAllCache(SettingActivity.this);
                            setCache.setText("0.0KB");
                            Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;
            case R.id.set_delete_longin://退出登录
                TiShiDialog tiShiDialog1 = new TiShiDialog("确定退出登录？", SettingActivity.this, "取消", "确定");
                tiShiDialog1.getOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // User data is cleared before LoginActivity is started.
                        SPUtils.getInstance("user_info").clear();
                        SettingActivity.this.startActivity(new Intent(SettingActivity.this.getApplicationContext(), LoginActivity.class));
                        tiShiDialog1.dis();
                        SettingActivity.this.finish();
                        // Posted after finish(). This activity stays registered until onDestroy,
                        // so its own getMsg receives the string too, along with any open
                        // SearchActivity.
                        EventBus.getDefault().post(SettingActivity.TUICHU);
                    }
                });

                break;
            case R.id.about_relative://说明
                startActivity(new Intent(this, AboutUserActivity.class));
                break;

        }
    }

    /**
     * 接收消息
     */
    @Subscribe
    public void getMsg(String state) {
        // Only TUICHU is handled; any other string is ignored.
        switch (state) {
            case SettingActivity.TUICHU:
                finish();
                break;

        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
