/*
 * Shows the signed-in user's profile header, order-count badges and menu rows, and sends each tap
 * to the matching screen or to login. Each onResume and each pull-to-refresh calls getPersonInfo.
 * When no user id is stored, getPersonInfo draws the logged-out header at once; otherwise it asks
 * the server for the profile, saves the reply into the "user_info" preferences and then redraws
 * the header from those preferences. The userId field is the login state that onClick checks, and
 * only setPersonInfoView sets it, so it follows the last header redraw rather than the
 * preferences. Views come from the generated binding made in onCreateView and released in
 * onDestroyView, which also drops pending refreshes and the request listener.
 */
package com.dm.dyd.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dm.dyd.R;
import com.dm.dyd.activity.AddressSuperviseActivity;
import com.dm.dyd.activity.CouponActivity;
import com.dm.dyd.activity.DydInfoActivity;
import com.dm.dyd.activity.FootActivity;
import com.dm.dyd.activity.HomeNewsActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.MyOrderActivity;
import com.dm.dyd.activity.SettingActivity;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.basal.BasalFragment;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.UserInfoBean;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.net.GetUserInfoRequest;
import com.dm.dyd.views.ItemView;
import com.dm.dyd.views.TiShiDialog;
import com.dm.dyd.views.TitleBarView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/*
 * 我的
 * */
public class MyFragment extends BasalFragment implements View.OnClickListener, BaseRefreshListener {

    /**
     * MyFragment_ViewBinding writes straight into these fields from the same package, so they must
     * not be made private.
     */
    @BindView(R.id.titleBarView_frag_my)
    public TitleBarView titleBarView;
    @BindView(R.id.pulltorefresh_frag_my)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.my_dyd_info)
    RelativeLayout myDydInfo;
    @BindView(R.id.my_relative1)
    RelativeLayout myRelative1;
    @BindView(R.id.my_text_all)
    TextView myTextAll;
    @BindView(R.id.my_text_wait_send)
    TextView myTextWaitSend;
    @BindView(R.id.my_text_stay_pay)
    TextView myTextStayPay;
    @BindView(R.id.my_text_wait_get)
    TextView myTextWaitGet;
    @BindView(R.id.my_text_wait_assess)
    TextView myTextWaitAssess;
    @BindView(R.id.my_coupon)
    ItemView myCoupon;
    @BindView(R.id.my_setting)
    ItemView mySetting;
    @BindView(R.id.my_history)
    ItemView myHistory;
    @BindView(R.id.my_service)
    ItemView myService;
    @BindView(R.id.my_help)
    ItemView myHelp;
    @BindView(R.id.my_address)
    ItemView myAddress;
    /**
     * Holds the binding from onCreateView; onDestroyView calls unbind on it, which nulls every
     * bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.my_title_text1)
    TextView myTitleText1;
    @BindView(R.id.my_title_text2)
    TextView myTitleText2;
    @BindView(R.id.my_title_image)
    ImageView myTitleImage;
    @BindView(R.id.my_title_info)
    RelativeLayout rl_background;

    /**
     * Count badges for the order shortcuts; getPersonInfo shows each one only when its count is
     * above zero, and the logged-out header hides all of them.
     */
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.fa_num)
    TextView faNum;
    @BindView(R.id.zhi_num)
    TextView zhiNum;
    @BindView(R.id.shou_num)
    TextView shouNum;
    @BindView(R.id.ping_num)
    TextView pingNum;


    /**
     * Main-thread handler for the delayed refresh; onDestroyView removes whatever it still holds.
     */
    private Handler handler = new Handler();
    /**
     * Login state for onClick, where empty means logged out. Only setPersonInfoView sets it, so
     * after a login it stays empty until the next header redraw.
     */
    private String userId = "";//用户id
    /**
     * One request object is reused for every profile load; each call replaces its listener, and
     * onDestroyView clears it.
     */
    private GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();

    /**
     * Uses bound views, so it relies on running after ButterKnife.bind in onCreateView.
     */
    @Override
    protected void initView() {
        setBackgroundView();
        pullToRefreshLayout.setRefreshListener(this);
        // Only pull-down refresh is used; loadMore just closes its indicator.
        pullToRefreshLayout.setCanLoadMore(false);
        // bringToFront makes these badges draw last in their parent, over their sibling views.
        allNum.bringToFront();
        faNum.bringToFront();
        shouNum.bringToFront();
        pingNum.bringToFront();
        setTitleBar();
    }

    private void setTitleBar() {
        titleBarView.setTopTitle(getContext());
        titleBarView.setCommonTitle(View.INVISIBLE,View.INVISIBLE,View.VISIBLE);
        titleBarView.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the preferences directly, not the userId field, so this button follows the
                // stored login even before the header has been redrawn.
                if (!TextUtils.isEmpty(SPUtils.getInstance("user_info").getString("user_id"))){
                    startActivity(new Intent(getContext(), HomeNewsActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    private void setBackgroundView() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The product is divided as ints before it is stored in the float, so a screen 1080 px
        // wide gives 1080*140/720 = 210, and 1000 px gives 194 (194.4 truncated).
        float height = display.getWidth() * 140 / 720;
        ViewGroup.LayoutParams params = rl_background.getLayoutParams();
        params.height = (int) height;
        rl_background.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding it fills every @BindView field and hooks
        // every @OnClick id to onClick.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to this screen, for example after login, so the header catches up
        // without a manual refresh.
        getPersonInfo();
    }

    /**
     * Fills the header from the "user_info" preferences. Logged in, it shows the nickname, or the
     * phone number when the nickname is empty. Logged out, it shows the login prompt with the
     * default avatar and no badges.
     */
    private void setPersonInfoView() {
        SPUtils sp = SPUtils.getInstance("user_info");
        // Assigned before the network check, so onClick sees the stored login state even when
        // offline.
        userId = sp.getString("user_id");
        String userNameStr = sp.getString("user_name");
        String coverStr = sp.getString("user_image");
        // Offline, the header is left as it was and only a toast is shown.
        if (NetWork.isNetWork(getActivity())) {
            if (!TextUtils.isEmpty(userId)) {
                myTitleText2.setText("个人信息");
                if (TextUtils.isEmpty(userNameStr)) {
                    setPersonView(coverStr, sp.getString("user_phone"));
                } else {
                    setPersonView(coverStr, userNameStr);
                }
            } else {
                // The previous user's avatar and badges go with the login.
                ImageLoadUtil.loadCover(getContext(), null, myTitleImage);
                myTitleText1.setText("立即登录");
                myTitleText2.setText("登录后享受更多权限");
                titleBarView.setNewsView(null);
                allNum.setVisibility(View.GONE);
                faNum.setVisibility(View.GONE);
                zhiNum.setVisibility(View.GONE);
                shouNum.setVisibility(View.GONE);
                pingNum.setVisibility(View.GONE);
            }
        } else {
            showToastShort(getContext().getResources().getString(R.string.net_work));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void viewOption() {

    }

    @OnClick({R.id.my_dyd_info, R.id.my_relative1, R.id.my_text_all, R.id.my_text_wait_send, R.id.my_text_stay_pay, R.id.my_text_wait_get,
            R.id.my_text_wait_assess, R.id.my_coupon, R.id.my_setting, R.id.my_history, R.id.my_service, R.id.my_help, R.id.my_address})
    public void onClick(View v) {
        // Every bound item needs a login, so with an empty userId each tap goes to login and the
        // switch below never runs.
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // Shared by the order shortcuts, which differ only in the position extra: all and
        // my_relative1 pass 0, stay_pay 1, wait_send 2, wait_get 3, wait_assess 4.
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        switch (v.getId()) {
            case R.id.my_coupon:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.my_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_history:
                startActivity(new Intent(getActivity(), FootActivity.class));
                break;
            case R.id.my_help:
                // 常见问题 is the fixed article "3" of AllServiceWebActivity.
                startActivity(new Intent(getActivity(), AllServiceWebActivity.class).putExtra("webId", "3"));
                break;
            case R.id.my_dyd_info:
                if (!TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(getActivity(), DydInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.my_relative1:
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.my_text_all:
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.my_text_wait_send:
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case R.id.my_text_stay_pay:
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.my_text_wait_get:
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.my_text_wait_assess:
                intent.putExtra("position", 4);
                startActivity(intent);
                break;
            case R.id.my_address:
                startActivity(new Intent(getActivity(), AddressSuperviseActivity.class));
                break;
            case R.id.my_service:
                // Goes through the confirm dialog in setCallView before anything is dialed.
                setCallView("4000000000");
                break;
        }
    }

    /**
     * Cancel only closes the dialog; call hands the number to IntentGotoUtil.gotoCall and then
     * closes it.
     */
    private void setCallView(final String telStr) {
        final TiShiDialog tiShiDialog = new TiShiDialog("是否拨打" + telStr + "?", getContext(), "取消", "呼叫");
        tiShiDialog.getNo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiShiDialog.dis();
            }
        });
        tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGotoUtil.gotoCall(getContext(), telStr);
                tiShiDialog.dis();
            }
        });
    }

    /**
     * Shared by both logged-in branches of setPersonInfoView; the caller picks whether userName
     * holds the nickname or the phone.
     */
    private void setPersonView(String uri, String userName) {
        ImageLoadUtil.loadCover(getContext(), uri, myTitleImage);
        myTitleText1.setText(userName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every view field is null, so nothing may touch the views from here on.
        unbinder.unbind();
        // The views are gone, so a pending refresh and a profile reply still on its way must not
        // reach them; onResume asks for the profile again.
        handler.removeCallbacksAndMessages(null);
        getUserInfoRequest.setOnRequestListener(null);
    }

    @Override
    public void refresh() {
        // Waits 500 ms, closes the pull indicator and then reloads; the reload shows its own
        // progress dialog, so the indicator is not held open while the request runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.finishRefresh();
                getPersonInfo();
            }
        }, 500);
    }

    @Override
    public void loadMore() {
        // initView turns load-more off; this only closes the indicator if it ever fires.
        pullToRefreshLayout.finishLoadMore();
    }

    /*
     * 获取用户信息
     * */
    public void getPersonInfo() {
        // A local read straight from preferences that shadows the field; the field keeps its old
        // value until setPersonInfoView runs.
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (TextUtils.isEmpty(userId)) {
            setPersonInfoView();
        } else {
            // Dismissed in each of the three callbacks below.
            showCircleProgressDialog();
            // The listener is set on the object that request returns, after the call has started,
            // and it replaces any listener from an earlier load.
            getUserInfoRequest
                    .request(getContext(), userId)
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            dismissCircleProgressDialog();
                            UserInfoBean userInfoBean = (UserInfoBean) requestDataBean.getData();
                            // Only code 115 writes the profile and badges; any other code shows
                            // the server message and keeps the stored values.
                            if (115 == requestDataBean.getCode()) {
                                // These values are saved before setPersonInfoView runs below, so
                                // the header is drawn from the fresh reply.
                                SPUtils spUtils = SPUtils.getInstance("user_info");
                                spUtils.put("user_id", userInfoBean.getId());
                                spUtils.put("user_name", userInfoBean.getNickname());
                                spUtils.put("user_image", userInfoBean.getCover());
                                spUtils.put("user_phone", userInfoBean.getPhone());
                                spUtils.put("user_num_not_read", userInfoBean.getUnread_num());
                                titleBarView.setNewsView(userInfoBean.getUnread_num());
                                // Each count string is parsed as an int, and its badge is shown
                                // only above zero: "3" shows "3", while "0" hides it. fu_num
                                // drives zhiNum.
                                if (Integer.valueOf(userInfoBean.getAll_num()) > 0) {
                                    allNum.setVisibility(View.VISIBLE);
                                    allNum.setText(userInfoBean.getAll_num());
                                } else {
                                    allNum.setVisibility(View.GONE);
                                }
                                if (Integer.valueOf(userInfoBean.getFa_num()) > 0) {
                                    faNum.setVisibility(View.VISIBLE);
                                    faNum.setText(userInfoBean.getFa_num());
                                } else {
                                    faNum.setVisibility(View.GONE);
                                }
                                if (Integer.valueOf(userInfoBean.getShou_num()) > 0) {
                                    shouNum.setVisibility(View.VISIBLE);
                                    shouNum.setText(userInfoBean.getShou_num());
                                } else {
                                    shouNum.setVisibility(View.GONE);
                                }
                                if (Integer.valueOf(userInfoBean.getPing_num()) > 0) {
                                    pingNum.setVisibility(View.VISIBLE);
                                    pingNum.setText(userInfoBean.getPing_num());
                                } else {
                                    pingNum.setVisibility(View.GONE);
                                }
                                if (Integer.valueOf(userInfoBean.getFu_num()) > 0) {
                                    zhiNum.setVisibility(View.VISIBLE);
                                    zhiNum.setText(userInfoBean.getFu_num());
                                } else {
                                    zhiNum.setVisibility(View.GONE);
                                }
                            } else {
                                showToastShort(requestDataBean.getMessage());
                            }
                            // Runs after both outcomes, so the header and the userId field are
                            // redrawn from preferences after every reply.
                            setPersonInfoView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only hides the progress dialog; the header and
                            // badges keep their last state.
                            dismissCircleProgressDialog();
                        }

                        @Override
                        public void logOff(String message) {
                            dismissCircleProgressDialog();
                            // The session has ended; the handling and its message are left to
                            // IntentGotoUtil.logOff.
                            IntentGotoUtil.logOff(getContext(), message);
                        }
                    });
        }
    }
}
