/*
 * Shows a product's reviews in a paged, pull-to-refresh list that can be filtered by tab. onCreate
 * reads the user id from the "user_info" preferences and goodId from the intent, connects the
 * adapter to the shared data list and loads page 0. A tab click resets page, sets type and
 * reloads. refresh and loadMore set page after a 500 ms delay and then call getAllAssess. A page 0
 * response replaces the list and a later page is appended to it. A posted "SettingActivity" string
 * closes the screen through EventBus, so the register in onCreate and the unregister in onDestroy
 * must stay paired.
 */
package com.dm.dyd.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.AllAssessAdapter;
import com.dm.dyd.model.ShopModel;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.order.AllAssess;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EvaluateActivity extends AppCompatActivity implements View.OnClickListener, BaseRefreshListener {
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.assess_all)
    RadioButton assessAll;
    @BindView(R.id.assess_bad)
    RadioButton assessBad;
    @BindView(R.id.assess_comments)
    RadioButton assessComments;
    @BindView(R.id.assess_image)
    RadioButton assessImage;
    @BindView(R.id.assess_good)
    RadioButton assessGood;
    @BindView(R.id.evaluate_recyclerview)
    RecyclerView evaluateRecyclerview;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.evaluate_pulltorefresh)
    PullToRefreshLayout evaluate_pulltorefresh;
    private String goodId;
    private String userId;
    private CircleProgressDialog circleProgressDialog;
    /**
     * Zero-based page number sent to the server; 0 means the response replaces the list instead of
     * being appended.
     */
    private int page = 0;
    /**
     * Posts the delayed refresh and load-more work on the main thread, so getAllAssess always
     * starts from the UI thread.
     */
    private Handler handler = new Handler();
    private List<ShopModel> shopModels = new ArrayList<>();
    /**
     * The list the adapter shows. After a page 0 success this field points to the response's own
     * list, so later clears and appends act on that list.
     */
    private List<AllAssess.DataBean> data = new ArrayList<>();
    private AllAssessAdapter assessAdapter;
    /**
     * Filter sent as the type parameter and set by onClick: "1" all, "2" good, "3" comments, "4"
     * bad, "5" with images; it starts as all.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        titleText.setText("全部评价");
        circleProgressDialog = new CircleProgressDialog(this);
        EventBus.getDefault().register(this);
        userId = SPUtils.getInstance("user_info").getString("user_id");
        goodId = getIntent().getStringExtra("goodId");
        Log.i("nn--", "onCreate: " + goodId);
        evaluateRecyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        evaluate_pulltorefresh.setRefreshListener(this);
        // The adapter is built over data, and each response passes the current list back to it
        // through setData.
        assessAdapter = new AllAssessAdapter(this, data);
        evaluateRecyclerview.setAdapter(assessAdapter);
        getAllAssess();

    }

    @Override
    @OnClick({R.id.title_relative_back, R.id.assess_all, R.id.assess_bad, R.id.assess_comments, R.id.assess_good, R.id.assess_image})
    public void onClick(View v) {
        page = 0;       // a tab starts its filter from the first page
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            // Each filter empties the list and notifies the adapter before requesting, so reviews
            // from the previous tab disappear right away.
            case R.id.assess_good:
                data.clear();
                assessAdapter.notifyDataSetChanged();
                type = "2";
                getAllAssess();
                break;
            case R.id.assess_all:
                data.clear();
                assessAdapter.notifyDataSetChanged();
                type = "1";
                getAllAssess();
                break;
            case R.id.assess_bad:
                data.clear();
                assessAdapter.notifyDataSetChanged();
                type = "4";
                getAllAssess();
                break;
            case R.id.assess_image:
                data.clear();
                assessAdapter.notifyDataSetChanged();
                type = "5";
                getAllAssess();
                break;
            case R.id.assess_comments:
                data.clear();
                assessAdapter.notifyDataSetChanged();
                type = "3";
                getAllAssess();
                break;
        }
    }

    //全部评价的接口
    public void getAllAssess() {
        Log.i("123", "getAllAssess: 123123");
        // The dialog is dismissed in both onNext and onError, so every request path closes it.
        circleProgressDialog.showDialog();
        // Request body; page is sent as a string, so page 2 becomes "2".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("goodId", goodId);
            jsonObject.put("type", type);
            jsonObject.put("page", page + "");
            Log.i("dyd", "getGoodDetils: " + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fetches the server timestamp first and flatMaps it into the review request, which sends
        // that timestamp with the JSON body. Both calls run on the io scheduler and the result is
        // delivered on the main thread.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AllAssess>>() {
            @Override
            public Observable<AllAssess> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).allAssess(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllAssess>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        circleProgressDialog.dismiss();
                        // The indicator that is stopped depends on page: page 0 came from a
                        // refresh or filter, and a higher page came from load-more.
                        if (page == 0) {
                            evaluate_pulltorefresh.finishRefresh();
                        } else {
                            evaluate_pulltorefresh.finishLoadMore();
                            page--;         // the failed page is asked for again by the next load-more
                        }
                        Log.i("dyd", "onError: " + e.toString());

                    }


                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onNext(AllAssess allAssess) {
                        circleProgressDialog.dismiss();
                        // Code 115 takes the data path: page 0 replaces the shown list and later
                        // pages append to it. For example, 10 reviews on page 0 and then 10 on
                        // page 1 give 20 rows.
                        if (allAssess.getCode() == 115) {
                            if (page == 0) {
                                evaluate_pulltorefresh.finishRefresh();
                                data.clear();
                                data = allAssess.getData();
                                assessAdapter.setData(data);
                            } else {
                                evaluate_pulltorefresh.finishLoadMore();
                                data.addAll(allAssess.getData());
                                assessAdapter.setData(data);
                            }

                        } else if (allAssess.getCode() == 105 || allAssess.getCode() == 106 || allAssess.getCode() == 112|| allAssess.getCode() == 117) {
                            // Codes 105, 106, 112 and 117 pass the server message to
                            // IntentGotoUtil.logOff and leave the list untouched.
                            Log.i("dyd------", "onNext: nn---");
                            IntentGotoUtil.logOff(EvaluateActivity.this, allAssess.getMessage());

                        } else {
                            // Any other code stops the matching indicator and shows the message;
                            // the list keeps what it had.
                            if (page == 0) {
                                evaluate_pulltorefresh.finishRefresh();
                            } else {
                                evaluate_pulltorefresh.finishLoadMore();
                            }
                            ToastUtil.showToast(EvaluateActivity.this, allAssess.getMessage());
                        }

                    }
                });
    }

    @Override
    public void refresh() {
        // Waits 500 ms, then reloads page 0 with the current type; finishRefresh runs only when
        // the response or error arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                getAllAssess();
            }
        }, 500);

    }

    @Override
    public void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances page before requesting, e.g. 0 becomes 1; onError steps it back.
                page++;
                getAllAssess();
            }
        }, 500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog in case a request is still running when the screen goes away.
        if (circleProgressDialog != null) {
            circleProgressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * 接受事件   收到 SettingActivity 时关闭本页面
     */
    @Subscribe
    public void getMsg(String state) {
        // Only the "SettingActivity" string acts; any other posted string is ignored.
        switch (state) {
            case "SettingActivity":
                finish();
                break;
        }
    }
}
