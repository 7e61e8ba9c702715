/*
 * Shows the user's coupons in two tabs, with one CouponFragment per coupon status, in a ViewPager
 * linked to a TabLayout. The title bar has a back button and a right-hand button that opens a web
 * page. Clicks on the right button go through a short RxJava stream, so a burst of taps starts the
 * web screen only once. The activity listens on the default EventBus for String messages and
 * closes on "SettingActivity". It registers in onCreate, and onDestroy unregisters and ends the
 * click stream.
 */
package com.dm.dyd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.adapter.FragmentAdapter;
import com.dm.dyd.basal.BasalActivity;
import com.dm.dyd.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponActivity extends BasalActivity implements View.OnClickListener {
    @BindView(R.id.coupon_pager_parent)
    ViewPager viewPager;
    @BindView(R.id.coupon_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;//返回
    @BindView(R.id.title_text)
    TextView titleText;//标题
    @BindView(R.id.title_right_text)
    TextView titleRightText;//右侧内容
    @BindView(R.id.title_right_relative)
    RelativeLayout titleRightRelative;//右侧按钮
    ;
    private int page=0;
    /**
     * Stream started by the latest right-button click. It is kept so that the next click or
     * onDestroy can end it.
     */
    private Subscription mSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("优惠券");
        titleRightText.setText("使用说明");
        initViews();
    }
    private void initViews(){
        // The fragment list and titleList are matched by index: fragment 0 gets title 0 and
        // fragment 1 gets title 1. Adding a tab means adding to both lists.
        List<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(new CouponFragment("可消费"));
        fragmentList.add(new CouponFragment("已失效"));
        List<String> titleList=new ArrayList<>();
        titleList.add("可用");
        titleList.add("已过期");
        FragmentAdapter fragmentAdapter=new FragmentAdapter(getSupportFragmentManager(),fragmentList,titleList);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 3 is above the two pages, so both fragments stay created while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so the TabLayout can build its tabs from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    @OnClick({R.id.title_relative_back, R.id.title_right_relative})
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.title_right_relative:
                // Each click ends the previous stream before starting a new one, so only the most
                // recent click can still lead to a launch.
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                // 500毫秒内点击按钮无效，防止多次点击跳转
                mSubscription = Observable.create(new Observable.OnSubscribe<View>() {
                    @Override
                    public void call(Subscriber<? super View> subscriber) {
                        subscriber.onNext(v);
                    }
                }).buffer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<View>>() {
                            @Override
                            public void call(List<View> list) {
                                // Skips the empty lists that buffer keeps emitting every 500 ms
                                // after the first one.
                                if (list.size() != 0) {
                                    View view = list.get(list.size() - 1);
                                    //跳转操作
                                    Intent intent = new Intent(CouponActivity.this, AllServiceWebActivity.class);
                                    intent.putExtra("webId", "2");
                                    startActivity(intent);
                                }
                            }
                        });

                break;
        }
    }
    @Subscribe
    public void getMsg(String msg){
        // Any other String posted on the bus is ignored.
        switch (msg){
            case "SettingActivity":
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // Unsubscribing stops buffer's timer, which would otherwise keep emitting after the
        // activity is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
