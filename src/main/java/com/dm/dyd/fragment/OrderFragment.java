/*
 * Lists the signed-in user's orders for one status filter, a page at a time, and lets a row delete
 * its order or confirm receipt. Refresh, load-more, resume and a successful delete each set the
 * shared pageList and call getOrderList. Its callback fills orderList, the list the adapter was
 * built on, and then notifies the adapter. Each request reads user_id from the user_info
 * preferences and sends nothing when it is empty. Otherwise it shows a progress dialog that each
 * of its callbacks dismisses, and a logOff callback passes its message to IntentGotoUtil.logOff.
 */
package com.dm.dyd.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dm.dyd.R;
import com.dm.dyd.adapter.OrderAdapter;
import com.dm.dyd.basal.BasalFragment;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.model.OrderFragmentType;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.net.AffirmOrderRequest;
import com.dm.dyd.util.net.DelOrderRequest;
import com.dm.dyd.util.net.GetOrderListRequest;
import com.dm.dyd.util.net.GetPayOrder;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is silenced for the one-argument constructor. It also keeps typeStr in the arguments, so a
 * fragment the system recreates with the no-argument one gets it back in initView.
 */
@SuppressLint("ValidFragment")
public class OrderFragment extends BasalFragment implements BaseRefreshListener{

    /**
     * Both views are bound from the layout given by getLayoutId, and the refresh layout calls
     * refresh and loadMore below.
     */
    @BindView(R.id.pulltorefresh_frag_order_list)
    PullToRefreshLayout pulltorefresh_list;
    @BindView(R.id.order_all_recycler_view)
    RecyclerView orderAllRecyclerView;

    /**
     * Status sent with every list request; the default is the all-orders code "1".
     */
    private String typeStr = OrderFragmentType.ALL;
    public OrderFragment() {
    }

    public OrderFragment(String typeStr) {
        this.typeStr = typeStr;
        Bundle bundle = new Bundle();
        bundle.putString("typeStr", typeStr);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void viewOption() {
    }

    @Override
    protected void initView() {
        // A set argument overrides the field default, and getString gives null if the bundle has
        // no typeStr key.
        if (getArguments() != null) typeStr = getArguments().getString("typeStr");
        pulltorefresh_list.setRefreshListener(this);
        orderAllRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // The adapter is given orderList, so the callbacks below change the shown rows by editing
        // this same list and calling notifyDataSetChanged.
        orderAdapter = new OrderAdapter(orderList);
        orderAllRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked child view decides the action and position indexes orderList; clicks
                // on any other view id do nothing.
                switch (view.getId()){
                    case R.id.tv_item_order_frag_delOrder:
                        delOrder(orderList.get(position));
                        break;
                    case R.id.tv_item_order_fragment_getOrder:
                        confirmationReceipt(orderList.get(position));
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    private OrderAdapter orderAdapter;
    /**
     * Delays refresh and load-more by 500 ms; the no-argument Handler posts to the looper of the
     * thread that creates the fragment.
     */
    private Handler handler = new Handler();
    private List<OrderBean> orderList = new ArrayList<>();
    /**
     * Zero-based page index. It goes back to 0 on refresh, on resume or after a delete, grows in
     * loadMore and steps back when that page fails to load.
     */
    private int pageList = 0;
    /**
     * Each request object is made once and reused for every call of its method.
     */
    private GetOrderListRequest getOrderListRequest = new GetOrderListRequest();

    @Override
    public void refresh() {
            // finishRefresh runs right after the request is sent, not when its answer arrives, so
            // the pull indicator closes while the request is still in flight.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageList = 0;
                    getOrderList(pageList,typeStr);
                    pulltorefresh_list.finishRefresh();
                }
            }, 500);

    }

    @Override
    public void loadMore() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index grows before the request, so a failure must undo it: from page 2
                    // this asks for page 3, and onError puts pageList back to 2. finishLoadMore
                    // likewise runs before the answer arrives.
                    pageList++;
                    getOrderList(pageList,typeStr);
                    pulltorefresh_list.finishLoadMore();
                }
            }, 500);

    }

    /**
     * page goes to the server as a decimal string and status as the filter code; with no stored
     * user id the method returns without a request or dialog.
     */
    public void getOrderList(final int page, String status){
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if(!TextUtils.isEmpty(userId)){
            showCircleProgressDialog();
            getOrderListRequest.request(getContext(),page+"",status,userId)
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            dismissCircleProgressDialog();
                            List<OrderBean> data = (List<OrderBean>) requestDataBean.getData();
                            // Code 115 carries a page of orders: a non-empty page 0 replaces the
                            // rows and later pages append, e.g. pages 0 and 1 of 10 orders each
                            // give 20 rows. An empty page 0 under this code clears nothing.
                            if(115 == requestDataBean.getCode()){
                                if(page == 0 && data.size() > 0){
                                    orderList.clear();
                                }
                                orderList.addAll(data);
                                orderAdapter.notifyDataSetChanged();
                            }else if(152 == requestDataBean.getCode()){
                                // no more orders: empty list on the first page, otherwise end reached
                                if(page == 0){
                                    orderList.clear();
                                    orderAdapter.notifyDataSetChanged();
                                }else {
                                    showToastShort("已经到最底部啦");
                                }
                            }else {
                                // Any other code only shows the server message. The rows stay, and
                                // pageList stays advanced, because only onError steps it back.
                                showToastShort(requestDataBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissCircleProgressDialog();
                            // The failed page is asked for again by the next load-more.
                            if(page != 0){
                                pageList--;
                            }
                        }

                        @Override
                        public void logOff(String message) {
                            dismissCircleProgressDialog();
                            IntentGotoUtil.logOff(getContext(),message);
                        }
                    });
        }
    }
    private DelOrderRequest delOrderRequest = new DelOrderRequest();
    /**
     * Deletes one order by its id. The server message is shown for every answer, and code 131
     * reloads from page 0 so the list is fetched again without the removed order.
     */
    public void delOrder(final OrderBean orderBean) {
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if(!TextUtils.isEmpty(userId)){
            showCircleProgressDialog();
            delOrderRequest.request(getContext(),orderBean.getId(),userId).setOnRequestListener(new OnRequestListener() {
                @Override
                public void resultBack(RequestDataBean requestDataBean) {
                    dismissCircleProgressDialog();
                    showToastShort(requestDataBean.getMessage());
                    if(131 == requestDataBean.getCode()){
                        pageList = 0;
                        getOrderList(pageList,typeStr);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissCircleProgressDialog();
                }

                @Override
                public void logOff(String message) {
                    dismissCircleProgressDialog();
                    IntentGotoUtil.logOff(getContext(),message);
                }
            });
        }
    }
    private AffirmOrderRequest affirmOrderRequest = new AffirmOrderRequest();
    /**
     * Confirms receipt of one order and, on code 159, opens the order-finish screen for that id.
     * The list is not reloaded here, but onResume reloads page 0 whenever this fragment resumes.
     */
    public void confirmationReceipt(final OrderBean orderBean) {
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if(!TextUtils.isEmpty(userId)){
            showCircleProgressDialog();
            affirmOrderRequest.request(getContext(),orderBean.getId(),userId)
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            dismissCircleProgressDialog();
                            showToastShort(requestDataBean.getMessage());
                            if(159 == requestDataBean.getCode()){
                                IntentGotoUtil.gotoOrderFinishActivity(getContext(),orderBean.getId());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissCircleProgressDialog();
                        }

                        @Override
                        public void logOff(String message) {
                            dismissCircleProgressDialog();
                            IntentGotoUtil.logOff(getContext(),message);
                        }
                    });
        }
    }
    private GetPayOrder getPayOrder = new GetPayOrder();


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 each time the fragment resumes, so page 0 replaces the rows.
        if(NetWork.isNetWork(getContext())){
            pageList = 0;
            getOrderList(pageList,typeStr);
        }else {
            showToastShort(getContext().getResources().getString(R.string.net_work));
        }
    }
}
