/*
 * Shows a paged list of recommended goods for the shop and category passed in the intent, with
 * pull-to-refresh and load-more. getRecommendList asks CommodityRequest for the current page and
 * handles the reply. Page 0 replaces the list and creates the adapter, later pages are appended,
 * and logout codes go to the login flow. Other codes and errors close the pull indicator.
 * refresh() and loadMore() change page after a 500 ms delay and then call getRecommendList, so
 * page is shared state that every reply reads. The screen also closes on two EventBus messages.
 */
package com.dm.dyd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.RecommendAdapter;
import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.net.CommodityRequest;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendActivity extends AppCompatActivity implements View.OnClickListener, BaseRefreshListener {
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recommend_recycler)
    RecyclerView recommendRecycler;
    @BindView(R.id.recommend_pulltorefreshlayout)
    PullToRefreshLayout recommendPulltorefreshlayout;

    /**
     * Both ids come from intent extras and are sent with every request. A missing extra leaves its
     * id null.
     */
    private String shopId;
    private String classifyId;
    /**
     * Created in a field initializer on the activity, so the postDelayed runnables in refresh and
     * loadMore run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Page 0 is the first page. refresh() resets it to 0 and loadMore() increments it before each
     * request; a failed load-more takes it back.
     */
    private int page = 0;
    /**
     * Replaced by the first page's list, which is then passed to the adapter. Later pages are
     * appended to it before notifyDataSetChanged is called.
     */
    private List<Commoditys.DataBean> data = new ArrayList<>();
    private CircleProgressDialog circleProgressDialog;
    private RecommendAdapter recommendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("人气推荐");
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        classifyId = intent.getStringExtra("classifyId");
        Log.i("dyd", "onCreate: " + shopId);
        circleProgressDialog = new CircleProgressDialog(this);
        recommendPulltorefreshlayout.setRefreshListener(this);

        // A GridLayoutManager with a span count of 1 lays the items out one per row.
        recommendRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // Without a network only a toast is shown and nothing is requested. A later
        // pull-to-refresh still requests page 0.
        if (NetWork.isNetWork(this)) {
            getRecommendList();
        } else {
            Toast.makeText(this, R.string.net_work, Toast.LENGTH_SHORT).show();
        }

    }

    public void getRecommendList() {
        // The dialog is shown for every request, including pulls. resultBack dismisses it before
        // looking at the code, and onError does the same.
        circleProgressDialog.showDialog();
        CommodityRequest.getIntense()
                .Commodity(this, page, shopId, classifyId, "", "2")
                .setListensr(new CommodityRequest.commodityRequestListensr() {

                    @Override
                    public void resultBack(Commoditys commoditys) {
                        circleProgressDialog.dismiss();
                        switch (commoditys.getCode()){
                            case 115: //115为请求成功
                                // The adapter is created only here, from the first page. Until
                                // then recommendAdapter stays null, which is why the other
                                // branch checks for null.
                                if (page == 0) {
                                    recommendPulltorefreshlayout.finishRefresh();
                                    data.clear();
                                    data = commoditys.getData();
                                    recommendAdapter = new RecommendAdapter(RecommendActivity.this, data);
                                    recommendRecycler.setAdapter(recommendAdapter);
                                }else {
                                    recommendPulltorefreshlayout.finishLoadMore();
                                    // Rows appended before any first page has loaded are not
                                    // displayed. They are also lost when page 0 arrives, because
                                    // that branch clears and replaces data.
                                    data.addAll(commoditys.getData());
                                    if (recommendAdapter != null) {
                                        recommendAdapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                            case 105://105 106 112 117为请求失败后重新登录
                            case 106:
                            case 112:
                            case 117:
                                Log.i("dyd------", "onNext: nn---");
                                IntentGotoUtil.logOff(RecommendActivity.this, commoditys.getMessage());//跳出登陆页
                                break;
                            default:
                                // Each request must close the indicator that started it:
                                // finishRefresh for page 0, finishLoadMore otherwise. If it
                                // doesn't, the layout keeps showing its spinner. A failed page is
                                // asked for again by the next load-more.
                                if ((page == 0)) {
                                    recommendPulltorefreshlayout.finishRefresh();
                                } else {
                                    recommendPulltorefreshlayout.finishLoadMore();
                                    page--;
                                }
                                Toast.makeText(RecommendActivity.this, commoditys.getMessage(), Toast.LENGTH_SHORT).show();
                        }



                    }

                    @Override
                    public void onError(Throwable e) {
                        circleProgressDialog.dismiss();
                        // onError mirrors the default branch. For example, a failed load-more of
                        // page 3 closes the load-more indicator and sets page back to 2, so the
                        // next load-more asks for page 3 again.
                        if ((page == 0)) {
                            recommendPulltorefreshlayout.finishRefresh();
                        } else {
                            recommendPulltorefreshlayout.finishLoadMore();
                            page--;
                        }
                        Log.i("dyd", "onError: " + e.toString());
                    }
                });
    }


    @Override
    public void refresh() {
        // The 500 ms delay comes before page is reset, so a reply that arrives within that window
        // still sees the old page value.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                //刷新事件
                getRecommendList();

            }
        }, 500);
    }

    @Override
    public void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is incremented when the runnable runs, not when the gesture happens. Two
                // load-more calls in quick succession each add one.
                page++;
                //加载更多
                getRecommendList();
            }
        }, 500);
    }

    @OnClick(R.id.title_relative_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                this.finish();
                break;
        }
    }
    @Subscribe
    public void getMsg(String msg) {
        // Both the "OrderFinishActivity" and the "SettingActivity" message close this screen; any
        // other string is ignored.
        switch (msg) {
            case "OrderFinishActivity":
                RecommendActivity.this.finish();
                break;
            case "SettingActivity":
                RecommendActivity.this.finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
