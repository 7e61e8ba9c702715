/*
 * Shows the user's orders as five tabs, each a pager page holding an order-list fragment built
 * with a status code. onCreate binds the views and registers on the default EventBus. It then
 * builds the pager and tabs in initView and jumps to the page index passed as the "position"
 * extra, which is 0 when the extra is absent. While registered, certain string events close this
 * screen; registration is dropped in onDestroy. The back key also dismisses any progress dialog
 * before normal handling.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.basal.BasalActivity;
import com.dm.dyd.fragment.OrderFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderActivity extends BasalActivity implements View.OnClickListener {

    /**
     * Tab captions in tab order; the array length sets the page count and the number of custom tab
     * views built.
     */
    public static final String[] TITLE = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.my_order_tab_layout)
    TabLayout myOrderTabLayout;
    @BindView(R.id.my_order_pager_parent)
    ViewPager myOrderPagerParent;
    private List<Fragment> listFragment;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        position = getIntent().getIntExtra("position", 0);
        titleText.setText("我的订单");
        initView();
        // Applied only after initView, because the pager needs its adapter before a page can be
        // selected.
        myOrderPagerParent.setCurrentItem(position);
    }

    private void initView() {
        myOrderPagerParent.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // A limit of 5 covers all four other pages, so once a page fragment is created it stays
        // alive while swiping between tabs.
        myOrderPagerParent.setOffscreenPageLimit(5);
        // setupWithViewPager creates one tab per adapter page, which is what lets getTabAt(i)
        // below return a tab for each index 0..4.
        myOrderTabLayout.setupWithViewPager(myOrderPagerParent);
        for (int i = 0; i < TITLE.length; i++) {
            TabLayout.Tab tab = myOrderTabLayout.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
            TextView textView = view.findViewById(R.id.text_view);
            textView.setText(TITLE[i]);
            tab.setCustomView(view);
            // Holds while the first tab is still selected, which is the case during setup because
            // the requested page is applied only after initView. It marks tab 0's custom view as
            // selected so that tab starts highlighted.
            if (myOrderTabLayout.getSelectedTabPosition() == 0) {
                myOrderTabLayout.getTabAt(0).getCustomView().setSelected(true);
                tab.setText(TITLE[i]);
            }
        }
    }

    @OnClick({R.id.title_relative_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
        }
    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new OrderFragment("1");
                    break;
                case 1:
                    fragment = new OrderFragment("5");
                    break;
                case 2:
                    fragment = new OrderFragment("2");
                    break;
                case 3:
                    fragment = new OrderFragment("3");
                    break;
                case 4:
                    fragment = new OrderFragment("4");
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }

    @Subscribe
    public void getMsg(String state) {
        switch (state){
            case "assess":
                finish();
            case "OrderFinishActivity":
                finish();
                break;
            case "SettingActivity":
                finish();
                break;
            default:break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监听返回键
            dismissCircleProgressDialog();
        }
        return super.dispatchKeyEvent(event);
    }
}
