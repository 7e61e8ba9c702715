/*
 * Loads the signed-in user's coupons of one type, page by page, into a one-column RecyclerView.
 * Pull-to-refresh resets to page 0 and load-more moves to the next page. loadData reads couponFull
 * from the host activity's intent and requests page 0. getCoupon sends each request and passes the
 * reply to resultSuccess, which fills couponList, the list the adapter shares. When couponFull is
 * set, tapping a coupon checks it against the coupon's threshold and sends the coupon's minus and
 * id back through IntentGotoUtil.
 */
package com.dm.dyd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dm.dyd.R;
import com.dm.dyd.adapter.CouponAdapter;
import com.dm.dyd.basal.BasalFragment;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.CouponBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.net.GetCouponRequest;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BasalFragment implements BaseRefreshListener {
    @BindView(R.id.coupon_pulltorefresh)
    PullToRefreshLayout couponPulltorefresh;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView couponRecyclerView;
    private Handler handler = new Handler();
    private CouponAdapter couponAdapter;
    private List<CouponBean> couponList = new ArrayList<>();
    /**
     * Zero-based page index. refresh sets it to 0, loadMore raises it before requesting, and a
     * failed request for a non-zero page lowers it again.
     */
    private int pageList = 0;
    private String couponType = "可消费";
    private GetCouponRequest getCouponRequest = new GetCouponRequest();
    /**
     * Stays null when the intent has no such extra, and then item taps do nothing.
     */
    private String couponFull;

    public CouponFragment() {
    }

    /**
     * couponType is also kept in the arguments, so a fragment that Android recreates with the
     * no-argument constructor gets it back in initView.
     */
    @SuppressLint("ValidFragment")
    public CouponFragment(String couponType) {
        this.couponType = couponType;
        Bundle bundle = new Bundle();
        bundle.putString("couponType", couponType);
        setArguments(bundle);
    }

    @Override
    protected void viewOption() {
    }

    @Override
    protected void loadData() {
        getIntentData();
        getCoupon(pageList, couponType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    private void getIntentData() {
        Intent intent = getActivity().getIntent();
        couponFull = intent.getStringExtra("couponFull");
    }

    @Override
    protected void initView() {
        // When there are no arguments, such as after the no-argument constructor, the field
        // default type is kept.
        if (getArguments() != null) couponType = getArguments().getString("couponType");
        couponRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The adapter holds this same list instance, so later clear and addAll calls followed by
        // notifyDataSetChanged redraw it. couponList must therefore never be reassigned.
        couponAdapter = new CouponAdapter(couponList, couponType);
        couponRecyclerView.setAdapter(couponAdapter);
        couponPulltorefresh.setRefreshListener(this);
        // Load-more stays off until a reply with code 134 arrives in resultSuccess.
        couponPulltorefresh.setCanLoadMore(false);
        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!TextUtils.isEmpty(couponFull)) {
                    // For the type matching this literal, a tap only shows a toast and never
                    // returns a coupon.
                    if (!couponType.equals("已失效")) {
                        if (compareCouponFull(couponFull, couponList.get(position).getFull())) {
                            IntentGotoUtil.backCouponActivity(getContext(), couponList.get(position).getMinus(),
                                    couponList.get(position).getId());
                        } else {
                            showToastShort("不符合使用条件");
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "优惠券已过期");
                    }
                }
            }
        });
    }

    /**
     * Parses both strings as floats and returns true when the order amount is at least the coupon
     * threshold. For example, "100" against "80" gives true and "50" against "80" gives false. An
     * empty fullStr returns false without parsing.
     */
    private boolean compareCouponFull(String fullStr, String fullStrFromList) {
        if (!TextUtils.isEmpty(fullStr)) {
            if (Float.valueOf(fullStr) >= Float.valueOf(fullStrFromList)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void refresh() {
        // After 500 ms the refresh animation is finished and page 0 is fetched again, so the next
        // load-more asks for page 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                couponPulltorefresh.finishRefresh();
                pageList = 0;
                getCoupon(pageList, couponType);
            }
        }, 500);
    }

    @Override
    public void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                couponPulltorefresh.finishLoadMore();
                // The index is raised before the request. After the first load of page 0, the
                // first load-more asks for page 1.
                pageList++;
                getCoupon(pageList, couponType);
            }
        }, 500);
    }

    public void getCoupon(final int page, String typeStr) {
        // If no user id is stored, no request is sent and no progress dialog appears.
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            showCircleProgressDialog();
            // page is final and captured by the callbacks, so each reply is handled with the page
            // it was requested for, even if pageList has changed since.
            getCouponRequest.request(getContext(), userId, page + "", typeStr).setOnRequestListener(new OnRequestListener() {
                @Override
                public void resultBack(RequestDataBean requestDataBean) {
                    dismissCircleProgressDialog();
                    resultSuccess(page, requestDataBean);
                }

                @Override
                public void onError(Throwable throwable) {
                    dismissCircleProgressDialog();
                    // The failed page is asked for again by the next load-more.
                    if (page != 0) {
                        pageList--;
                    }
                }

                @Override
                public void logOff(String data) {
                    dismissCircleProgressDialog();
                    IntentGotoUtil.logOff(getContext(),data);
                }
            });
        }

    }

    private void resultSuccess(final int page, RequestDataBean requestDataBean) {
        // On code 134, page 0 replaces the list and any later page appends to it. For example, a
        // refresh after three loaded pages clears the list and keeps only the new page 0.
        if (134 == requestDataBean.getCode()) {
            couponPulltorefresh.setCanLoadMore(true);
            if (page == 0) {
                couponList.clear();
            }
            // getData is cast without a check to a list of CouponBean before its items are
            // appended.
            couponList.addAll((List<CouponBean>) requestDataBean.getData());
            couponAdapter.notifyDataSetChanged();
        }
        // With code 135 on page 0, the list is emptied, load-more is turned off and the server
        // message is shown. On later pages only the end-of-list toast is shown.
        if (135 == requestDataBean.getCode()) {
            if (page == 0) {
                couponList.clear();
                couponAdapter.notifyDataSetChanged();
                couponPulltorefresh.setCanLoadMore(false);
                showToastShort(requestDataBean.getMessage());
            } else {
                showToastShort("已经到最底部啦");
            }
        }
    }

}
