/*
 * Shows a paged, pull-to-refresh list of FootBean groups, each holding FootDetailBean items that
 * can be checked and deleted. getFoot fills footList, which FootTimeAdapter shares. An item
 * checkbox click recomputes the check-all box, and the check-all box sets every item. Delete joins
 * the checked ids and calls delFoot, which reloads from page 0 when the server returns code 138.
 * Load-more stays off until a page loads. The EventBus register in onCreate and the unregister in
 * onDestroy must stay paired.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.FootTimeAdapter;
import com.dm.dyd.basal.BasalActivity;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.FootBean;
import com.dm.dyd.model.FootDetailBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.net.DelFootRequest;
import com.dm.dyd.util.net.GetFootRequestRequest;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FootActivity extends BasalActivity implements View.OnClickListener, BaseRefreshListener {
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.my_history_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cbx_act_foot_checkAll)
    CheckBox cbx_checkAll;
    @BindView(R.id.mh_delete)
    TextView mh_delete;
    @BindView(R.id.pulltorefresh_act_foot)
    PullToRefreshLayout footPulltorefresh;
    /**
     * Shared with the adapter and only changed in place, never reassigned, so notifyDataSetChanged
     * is enough for the adapter to see changes.
     */
    private List<FootBean> footList = new ArrayList<>();
    /**
     * Page index for getFoot; reset to 0 by refresh and by a successful delete, and raised by
     * loadMore.
     */
    private int pageList = 0;
    private Handler handler = new Handler();
    private FootTimeAdapter footTimeAdapter;
    private GetFootRequestRequest getFootRequestRequest = new GetFootRequestRequest();
    private DelFootRequest delFootRequest = new DelFootRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot);
        ButterKnife.bind(this);
        titleText.setText("我的足迹");
        EventBus.getDefault().register(this);
        initView();
        getFoot(pageList);
    }

    private void initView() {
        footPulltorefresh.setRefreshListener(this);
        // Load-more stays off until a page returns code 115, so an empty first load cannot be
        // paged.
        footPulltorefresh.setCanLoadMore(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        footTimeAdapter = new FootTimeAdapter(footList);
        recyclerView.setAdapter(footTimeAdapter);
        recyclerView.scrollToPosition(0);
        footTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.cbox_item_foot_act_check:
                        // A per-item checkbox click recomputes the check-all box from every item,
                        // so the box is checked only when no item is left unchecked.
                        cbx_checkAll.setChecked(CheckedAll(footList));
                        footTimeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private boolean CheckedAll(List<FootBean> list) {
        // Returns true only when no detail item in any group is unchecked; an empty list, with
        // nothing to check, also gives true.
        boolean result = true;
        for (FootBean dataBean : list) {
            for (FootDetailBean item : dataBean.getInfo()) {
                if (!item.isChecked()) {
                    result = false;
                }
            }
        }
        return result;
    }

    private void setAllChecked(boolean isChecked) {
        for (FootBean dataBean : footList) {
            for (FootDetailBean item : dataBean.getInfo()) {
                item.setChecked(isChecked);
            }
        }
    }

    /**
     * Joins the ids of checked items with commas and drops the trailing comma. Checked ids 7 and 9
     * give "7,9". When nothing is checked the result is an empty string, which delFoot rejects
     * with a toast.
     */
    private String getDelItem() {
        String delStr = "";
        for (FootBean footBean : footList) {
            for (FootDetailBean item : footBean.getInfo()) {
                if (item.isChecked()) {
                    delStr += item.getId();
                    delStr += ",";
                }
            }
        }
        if (delStr.length() > 1) {
            delStr = delStr.substring(0, delStr.length() - 1);
        }
        return delStr;
    }

    @Override
    @OnClick({R.id.title_relative_back, R.id.cbx_act_foot_checkAll, R.id.mh_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.cbx_act_foot_checkAll:
                setAllChecked(cbx_checkAll.isChecked());
                footTimeAdapter.notifyDataSetChanged();
                break;
            case R.id.mh_delete:
                delFoot(getDelItem());
                break;
        }
    }

    /**
     * 获得足迹
     */
    public void getFoot(int pages) {
        final String user_id = SPUtils.getInstance("user_info").getString("user_id");
        // Without a stored user id nothing is requested and no dialog is shown.
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        showCircleProgressDialog();
        // Page 0 empties the list before requesting, so a refresh shows an empty list until the
        // response arrives.
        if (pages == 0) {
            footList.clear();
            footTimeAdapter.notifyDataSetChanged();
        }
        getFootRequestRequest.request(this, pages + "", user_id).setOnRequestListener(new OnRequestListener() {
            @Override
            public void resultBack(RequestDataBean requestDataBean) {
                dismissCircleProgressDialog();
                // Code 115 appends the page's groups to the existing list and turns load-more on.
                if (115 == requestDataBean.getCode()) {
                    footPulltorefresh.setCanLoadMore(true);
                    footList.addAll((Collection<? extends FootBean>) requestDataBean.getData());
                    footTimeAdapter.notifyDataSetChanged();
                } else if (137 == requestDataBean.getCode()) {//137 没有数据接口继续执行返回业务代码 ,
                    // On page 0, code 137 clears the list, turns load-more off and shows the
                    // server message. On a later page it only shows a toast saying the bottom was
                    // reached and keeps the list.
                    if (pages == 0) {
                        footPulltorefresh.setCanLoadMore(false);
                        showToastShort(requestDataBean.getMessage());
                        footList.clear();
                        footTimeAdapter.notifyDataSetChanged();
                    } else {
                        showToastShort("已经到最底部啦");
                    }
                } else {
                    // Any other code clears the whole list, including pages already loaded, and
                    // shows the server message.
                    footList.clear();
                    footTimeAdapter.notifyDataSetChanged();
                    showToastShort(requestDataBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the dialog; the list is left as it is.
                dismissCircleProgressDialog();
            }

            @Override
            public void logOff(String message) {
                dismissCircleProgressDialog();
                IntentGotoUtil.logOff(FootActivity.this, message);
            }
        });
    }

    /**
     * 删除足迹
     */
    public void delFoot(String trackId) {
        // An empty id string means nothing is checked, so a "nothing selected" toast is shown and
        // no request is sent.
        if (TextUtils.isEmpty(trackId)) {
            showToastShort("未选中任何足迹！");
        } else {
            final String user_id = SPUtils.getInstance("user_info").getString("user_id");
            if (TextUtils.isEmpty(user_id)) {
                return;
            }
            showCircleProgressDialog();
            delFootRequest.request(this, trackId, user_id).setOnRequestListener(new OnRequestListener() {
                @Override
                public void resultBack(RequestDataBean requestDataBean) {
                    dismissCircleProgressDialog();
                    showToastShort(requestDataBean.getMessage());
                    // The server message is shown for every code. Only code 138 reloads from page
                    // 0 and clears the check-all box, because the deleted items are gone from the
                    // new list.
                    if (138 == requestDataBean.getCode()) {
                        pageList = 0;
                        getFoot(pageList);
                        if (cbx_checkAll.isChecked()) {
                            cbx_checkAll.setChecked(false);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissCircleProgressDialog();
                }

                @Override
                public void logOff(String message) {
                    dismissCircleProgressDialog();
                    IntentGotoUtil.logOff(FootActivity.this, message);
                }
            });
        }
    }

    @Override
    public void refresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the refresh indicator before requesting; the progress dialog from getFoot
                // shows the loading instead.
                footPulltorefresh.finishRefresh();
                pageList = 0;
                getFoot(pageList);
            }
        }, 500);

    }

    @Override
    public void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                footPulltorefresh.finishLoadMore();
                // The pre-increment stores the next page in pageList before requesting it, e.g. 0
                // becomes 1.
                getFoot(++pageList);
            }
        }, 500);
    }

    /**
     * 接受事件   收到 SettingActivity 时关闭本页面
     */
    @Subscribe
    public void getMsg(String msg) {
        // Only the "SettingActivity" string closes the screen; other posted strings are ignored.
        switch (msg) {
            case "SettingActivity":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
