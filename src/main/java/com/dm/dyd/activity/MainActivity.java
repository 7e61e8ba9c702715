/*
 * Hosts the app's two main pages in a pager, with a bottom bar of two tabs and a middle button.
 * onCreate binds the views, registers with EventBus and opens the page whose index came in the
 * "position" extra. Tab clicks restyle both tabs and switch the page, while the middle button
 * starts BuyingActivity. Back needs two presses within 2 s to finish, and the back key also closes
 * the inherited progress dialog. A posted "SettingActivity" string finishes the activity, and
 * registration and unregistration pair up in onCreate and onDestroy.
 */
package com.dm.dyd.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.fragment.HomeFragment;
import com.dm.dyd.fragment.MyFragment;
import com.dm.dyd.views.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends CheckPermissionsActivity implements View.OnClickListener {
    private int position;
    /**
     * Its length sets the page count: two entries, so the adapter is asked only for pages 0 and 1.
     */
    public static final String[] TITLE = {"首页", "我的"};
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long exitTime = 0;

    @BindView(R.id.main)
    TextView main;
    @BindView(R.id.main_goods_images1)
    RelativeLayout mainGoodsImages;
    @BindView(R.id.my)
    TextView my;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryClass();
        am.getLargeMemoryClass();
        // Binding must come before initView and the setCurrentItem call below, which both use the
        // bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Index of the page to open first; an absent extra gives 0, the home page.
        position = getIntent().getIntExtra("position", 0);
        initView();
        view_pager.setCurrentItem(position);
    }

    private void initView() {
        view_pager.setNoScroll(true);
        view_pager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Both tab cases restyle the two tabs the same way: the chosen tab gets its own drawable and
     * orange text, the other gets its alternate drawable and gray text, then the pager moves to
     * the chosen tab's index.
     */
    @OnClick({R.id.main, R.id.main_goods_images1, R.id.my})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main:
                Drawable drawable5 = getResources().getDrawable(R.drawable.my1);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first; with unset zero bounds the icon would not show.
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                my.setCompoundDrawables(null, drawable5, null, null);
                my.setTextColor(getResources().getColor(R.color.gray));

                Drawable drawable = getResources().getDrawable(R.drawable.home);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                main.setCompoundDrawables(null, drawable, null, null);
                main.setTextColor(getResources().getColor(R.color.orange));

                view_pager.setCurrentItem(0);
                break;
            case R.id.main_goods_images1:

                Intent b_intent = new Intent(getApplicationContext(), BuyingActivity.class);
                // Opened for a result with request code 0.
                startActivityForResult(b_intent, 0);
                break;
            case R.id.my:
                Drawable drawable2 = getResources().getDrawable(R.drawable.my);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                my.setCompoundDrawables(null, drawable2, null, null);
                my.setTextColor(getResources().getColor(R.color.orange));

                Drawable drawable3 = getResources().getDrawable(R.drawable.home1);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                main.setCompoundDrawables(null, drawable3, null, null);
                main.setTextColor(getResources().getColor(R.color.gray));

                view_pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with exitTime 0, a press at 10 000 ms differs by more than 2000, so the toast
        // shows and exitTime becomes 10 000. A press at 11 500 differs by 1500 and finishes, while
        // one at 12 500 would toast again. Returning true keeps the default back handling from
        // running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Only 0 and 1 occur, since getCount returns the two-entry TITLE length.
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new MyFragment();
                    break;
            }
            return fragment;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This runs for both the down and up events of the back key, before onKeyDown sees them,
        // so a showing progress dialog closes on the press; the event still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismissCircleProgressDialog();
        }
        return super.dispatchKeyEvent(event);
    }


    @Subscribe
    public void getMsg(String msgMsg) {
        // Only the "SettingActivity" string acts; any other posted String is ignored.
        switch (msgMsg) {
            case "SettingActivity":
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
