/*
 * Lets the user search a shop's goods by keyword, keeps a comma-joined history of past keywords in
 * the "input" preferences file, and shows results in a two-column grid with pull-to-refresh
 * paging. A search starts from the search button or from a tapped history entry. Either way the
 * history panel is hidden, page is reset to 0 and getSecrchResult runs, which sends page, shopId
 * and key and then replaces or appends the result list depending on page. refresh and loadMore set
 * page before making the same request. Emptying the search field brings the history panel back,
 * and an EventBus string closes the screen.
 */
package com.dm.dyd.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.RecommendAdapter;
import com.dm.dyd.adapter.SearchHistoryAdapter;
import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.util.InputMethod;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.MyItemDecoration;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.net.CommodityRequest;
import com.dm.dyd.views.SpacesItemDecoration;
import com.dm.dyd.views.TiShiDialog;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/********************************
 * 类用途:商品搜索
 ********************************/
public class SearchActivity extends AppCompatActivity implements View.OnClickListener, BaseRefreshListener {

    /**
     * Bound views are package-private because SearchActivity_ViewBinding assigns them directly as
     * target fields.
     */
    @BindView(R.id.tv_item_recycler_view_empty)
    TextView emptyTextView;
    @BindView(R.id.s_clean_history)
    ImageView sCleanHistory;
    @BindView(R.id.search_history_recyclerview)
    RecyclerView searchHistoryRecyclerview;
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.search_pulltorefreshlayout)
    PullToRefreshLayout searchPulltorefreshlayout;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_tex)
    TextView searchTex;
    @BindView(R.id.search_goodslist_recycleview)
    RecyclerView searchGoodslistRecycleview;
    @BindView(R.id.search_background)
    RelativeLayout searchBackground;
    @BindView(R.id.search_history)
    RelativeLayout searchHistory;

    /**
     * Zero-based page index sent with each request; 0 means a first page, whose result replaces
     * the list instead of being appended.
     */
    private int page = 0;
    /**
     * Read once in onCreate from the "shop_info" preferences and sent with every search request.
     */
    private String shopId = "";
    private Handler handler = new Handler();
    /**
     * Keyword used by the current paging. It is set only when a new search starts, so refresh and
     * loadMore keep asking for it even if the field text changes afterwards.
     */
    private String key = "";
    /**
     * Becomes true once the spacing decoration is added. RecyclerView applies the offsets of every
     * added decoration, so adding one on each first page would keep widening the gaps.
     */
    private boolean centerNumber = false;
    /**
     * On a first page this is replaced by the server's list. Later pages are appended to that same
     * list, which the current adapter holds.
     */
    private List<Commoditys.DataBean> data = new ArrayList<>();//搜索的商品
    private RecommendAdapter searchAdapter;//商品的适配器

    public static final String EXTRA_KEY_TYPE = "extra_key_type";
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";

    //搜索历史需要用到
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";
    /**
     * Assigned in initSearchHistory; save reads it, so initView must have run before any save.
     */
    private SharedPreferences mPref;
    // 历史记录集合
    private List<String> mHistoryKeywords = new ArrayList<>();
    // 适配器
    private SearchHistoryAdapter searchHistoryAdapter;

    private LayoutInflater mInflater;

    private MyItemDecoration mMyItemDecoration;
    /**
     * Shown when each request starts and dismissed in both result callbacks.
     */
    private CircleProgressDialog circleProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window's
        // decor view.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Stays hidden until a first page comes back with code 142.
        emptyTextView.setVisibility(View.GONE);
        // Needed so getMsg receives posted strings; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mMyItemDecoration = new MyItemDecoration(this);

        InputMethod.openInputMethod(searchEdit);
        circleProgressDialog = new CircleProgressDialog(this);

        shopId = SPUtils.getInstance("shop_info").getString("shop_id");

        // Needs the bound views and the preferences, so it runs after binding.
        initView();
        searchGoodslistRecycleview.setLayoutManager(new GridLayoutManager(this, 2));
        searchPulltorefreshlayout.setRefreshListener(this);
        // The result area is hidden until a search actually runs.
        searchPulltorefreshlayout.setVisibility(View.GONE);
        mInflater = LayoutInflater.from(SearchActivity.this);
    }

    /**
     * Loads the stored history into the flex-wrapped keyword list, wires taps on a keyword to
     * start a search, and watches the field so clearing it switches back to the history view.
     */
    private void initView() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        searchHistoryRecyclerview.setLayoutManager(layoutManager);

        // Must come before the adapter is built because initSearchHistory can swap
        // mHistoryKeywords for a new list. save and cleanHistory later change that list in place
        // and then notify the adapter.
        initSearchHistory();

        Log.i("1111", "initView: " + mHistoryKeywords.size());
        searchHistoryAdapter = new SearchHistoryAdapter(this, mHistoryKeywords);

        searchHistoryRecyclerview.setAdapter(searchHistoryAdapter);

        searchHistoryAdapter.setOnRecyclerViewListener(new SearchHistoryAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position, String text) {
                // Setting the text fires afterTextChanged, which does nothing for non-empty text.
                // save reads the keyword from the field, so the field has to be set first.
                searchEdit.setText(text);
                save();
                key = text;
                // Empties the list the current adapter holds, so old results vanish before the new
                // request returns.
                data.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                searchGoodslistRecycleview.removeAllViews();
                searchHistoryRecyclerview.setVisibility(View.GONE);
                searchHistory.setVisibility(View.GONE);
                searchGoodslistRecycleview.setBackgroundColor(getResources().getColor(R.color.background_color));
                searchBackground.setBackgroundColor(getResources().getColor(R.color.background_color));
                // searchHistory was hidden just above, so only the network check decides. Without
                // a network the keyword is still saved, but nothing is requested and no toast
                // appears.
                if (NetWork.isNetWork(SearchActivity.this) && searchHistory.getVisibility() == View.GONE) {
                    hintKbTwo();
                    searchPulltorefreshlayout.setVisibility(View.VISIBLE);
                    page = 0;
                    getSecrchResult();
                    mMyItemDecoration.setOrientation(RecyclerView.VERTICAL);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty and also returns to the history view,
                // hiding any results.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    emptyTextView.setVisibility(View.GONE);
                    searchHistory.setVisibility(View.VISIBLE);
                    searchHistoryRecyclerview.setVisibility(View.VISIBLE);
                    searchHistoryAdapter.notifyDataSetChanged();
                    searchPulltorefreshlayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.search_tex, R.id.title_relative_back, R.id.s_clean_history})
    public void onClick(View v) {
        // The three ids are wired to this method by SearchActivity_ViewBinding.
        switch (v.getId()) {
            case R.id.search_tex://搜索
                // key is trimmed, but save stores the untrimmed field text; "  tea " is searched
                // as "tea" and saved with its spaces.
                key = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(this, "请输入搜索商品", Toast.LENGTH_SHORT).show();
                } else {
                    InputMethod.closeInputMethod(this, searchTex);
                    searchGoodslistRecycleview.removeAllViews();
                    searchHistoryRecyclerview.setVisibility(View.GONE);
                    searchHistory.setVisibility(View.GONE);
                    searchGoodslistRecycleview.setBackgroundColor(getResources().getColor(R.color.background_color));
                    searchBackground.setBackgroundColor(getResources().getColor(R.color.background_color));
                    if (NetWork.isNetWork(SearchActivity.this)){
                        if (searchHistory.getVisibility() == View.GONE){
                            searchPulltorefreshlayout.setVisibility(View.VISIBLE);
                            data.clear();
                            if (searchAdapter != null) {
                                searchAdapter.notifyDataSetChanged();
                            }
                            page = 0;
                            getSecrchResult();
                            mMyItemDecoration.setOrientation(RecyclerView.VERTICAL);
                        }
                        // History is only saved when the network check passes.
                        save();
                    }else{
                        // The history panel is already hidden, so the screen stays blank until the
                        // field is cleared or a search succeeds.
                        Toast.makeText(this, R.string.net_work, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.title_relative_back:
                finish();
                break;

            case R.id.s_clean_history:
                // Only the OK button gets a listener here; it clears the history and then closes
                // the dialog.
                TiShiDialog tiShiDialog = new TiShiDialog("确定删除历史搜索？", SearchActivity.this, "取消", "确定");
                tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cleanHistory();
                        tiShiDialog.dis();
                    }
                });
                break;
        }
    }

    /**
     * 初始化搜索历史
     */
    private void initSearchHistory() {
        // 本地存储文件"input", 以及常量"KEY_SEARCH_HISTORY_KEYWORD"
        mPref = getSharedPreferences("input", MODE_PRIVATE);
        // 获取本地历史记录, 中间用逗号隔开
        String history = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        // With nothing stored, the initial empty list is kept.
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<>();
            // "shoes,bag" gives [shoes, bag], newest first. String.split drops trailing empty
            // strings, so a stored "shoes," reads back as [shoes].
            String[] split = history.split(",");
            for (String keyword : split) {
                list.add(keyword);
            }
            mHistoryKeywords = list;
        }

        // The panel shows only when at least one keyword was loaded.
        if (mHistoryKeywords.size() > 0) {
            searchHistory.setVisibility(View.VISIBLE);
        } else {
            searchHistory.setVisibility(View.GONE);
        }
    }


    /**
     * 添加历史
     */
    public void save() {
        // Saves the raw field text; an empty field saves nothing.
        String text = searchEdit.getText().toString();

        // Read here only for the log lines; the stored string is rebuilt from mHistoryKeywords
        // below.
        String oldText = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        Log.e("tag", "" + oldText);
        Log.e("Tag", "" + text);
        Log.e("Tag", "" + oldText.contains(text));
        SharedPreferences.Editor editor = mPref.edit();
        // The list keeps at most 20 entries: a new keyword drops the oldest one of a full list.
        if (!TextUtils.isEmpty(text)) {
            // 已存在的关键字先移除, 再放到最前面
            if (mHistoryKeywords.contains(text)) {
                // Scans from the end and removes only the last match it finds, so the keyword is
                // not listed twice once it is re-added at the front.
                for (int i = mHistoryKeywords.size() - 1; i > -1; i--) {
                    if (text.equals(mHistoryKeywords.get(i))) {
                        mHistoryKeywords.remove(i);
                        break;
                    }
                }
            }
            if (mHistoryKeywords.size() >= 20) {
                mHistoryKeywords.remove(mHistoryKeywords.size() - 1);
            }

            // Joins the remaining keywords with commas. For history [b, a] and text "a": "a" is
            // removed, giving [b]; "a,b" is stored; the list becomes [a, b]. With an empty list
            // the stored string is "a,", which reads back as [a].
            oldText = "";
            for (int o = 0; o < mHistoryKeywords.size(); o++) {
                if (TextUtils.isEmpty(oldText)) {
                    oldText = mHistoryKeywords.get(o);
                } else {
                    oldText = oldText + "," + mHistoryKeywords.get(o);
                }

            }

            editor.putString(KEY_SEARCH_HISTORY_KEYWORD, text + "," + oldText);
            Log.i("11111", "save: " + text + "," + oldText);
            // commit writes synchronously, so the next read of the preferences sees the new
            // string.
            editor.commit();
            // Keeps the in-memory list in the same newest-first order as the stored string.
            mHistoryKeywords.add(0, text);
            searchHistoryAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 清空搜索历史
     */
    public void cleanHistory() {
        // Clears both the stored string and the in-memory list the adapter shows.
        mPref = getSharedPreferences("input", MODE_PRIVATE);
        mPref.edit().remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
        mHistoryKeywords.clear();
        // The list was just cleared, so this always takes the else branch and hides the panel.
        if (mHistoryKeywords.size() > 0) {
            searchHistory.setVisibility(View.VISIBLE);
        } else {
            searchHistory.setVisibility(View.GONE);
        }
        searchHistoryAdapter.notifyDataSetChanged();

        Toast.makeText(this, "清除搜索历史成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Requests the page held in page for key and shopId. Its callback decides the outcome from the
     * response code: 115 fills or extends the list, 142 means no results, four codes log the user
     * off, and any other code shows the server message. The pull-to-refresh indicator matching
     * page is stopped in each branch except the log-off one.
     */
    public void getSecrchResult() {
        Log.i("getSecrchResult", "getSecrchResult: getSecrchResult");
        circleProgressDialog.showDialog();
        // The empty string and "3" are fixed arguments passed as they stand.
        CommodityRequest.getIntense().Commodity(this, page, shopId, "", key, "3")
                .setListensr(new CommodityRequest.commodityRequestListensr() {
                    @Override
                    public void resultBack(Commoditys commoditys) {
                        circleProgressDialog.dismiss();
                        if (commoditys.getCode() == 115) {
                            emptyTextView.setVisibility(View.GONE);
                            // The first page, even an empty one, replaces the data and builds a
                            // new adapter. Every later page takes the append branch.
                            if (page == 0) {
                                searchPulltorefreshlayout.finishRefresh();
                                // Empties the list held by the previous adapter before the field
                                // is pointed at the server's list.
                                data.clear();
                                data = commoditys.getData();
                                searchAdapter = new RecommendAdapter(getApplicationContext(), data);
                                searchGoodslistRecycleview.setAdapter(searchAdapter);
                                searchAdapter.notifyDataSetChanged();
                                if (!centerNumber) {
                                    // Added only on the first successful first page; see
                                    // centerNumber.
                                    searchGoodslistRecycleview.addItemDecoration(new SpacesItemDecoration(6, 6));
                                    centerNumber = true;
                                }
                            } else {
                                searchPulltorefreshlayout.finishLoadMore();
                                data.addAll(commoditys.getData());
                                searchAdapter.notifyDataSetChanged();
                            }
                        } else if (commoditys.getCode() == 142) {
                            if (page == 0) {
                                emptyTextView.setVisibility(View.VISIBLE);
                                emptyTextView.setText("暂无商品信息");
                                searchPulltorefreshlayout.finishRefresh();
                            } else {
                                searchPulltorefreshlayout.finishLoadMore();
                            }

                        } else if (commoditys.getCode() == 105 || commoditys.getCode() == 106
                                || commoditys.getCode() == 112 || commoditys.getCode() == 117) {
                            Log.i("dyd------", "onNext: nn---");
                            // Hands the server's message to IntentGotoUtil.logOff; no indicator is
                            // stopped in this branch.
                            IntentGotoUtil.logOff(SearchActivity.this, commoditys.getMessage());
                        } else {
                            if (page == 0) {
                                searchPulltorefreshlayout.finishRefresh();
                            } else {
                                searchPulltorefreshlayout.finishLoadMore();
                                // Same rollback as onError: a failed loadMore that went from page
                                // 1 to 2 returns to 1, so the next loadMore requests 2 again.
                                page--;
                            }
                            Toast.makeText(SearchActivity.this, commoditys.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        circleProgressDialog.dismiss();
                        // Stops whichever indicator matches the request: refresh for page 0,
                        // load-more otherwise, whose page is asked for again by the next one.
                        if (page == 0) {
                            searchPulltorefreshlayout.finishRefresh();
                        } else {
                            searchPulltorefreshlayout.finishLoadMore();
                            page--;
                        }
                        Log.i("dyd", "onError: " + e.toString());
                    }
                });
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Runs on the main thread after 500 ms; resetting page to 0 makes the result replace the
        // list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                getSecrchResult();
            }
        }, 500);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Also delayed 500 ms through the same main-thread handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request; a failed request rolls it back.
                page++;
                getSecrchResult();

            }
        }, 500);
    }

    /**
     * 接收消息
     */
    @Subscribe
    public void getMsg(String state) {
        // "SettingActivity" is SettingActivity.TUICHU, posted when the user logs out there.
        switch (state) {
            case "OrderFinishActivity":
                finish();
                break;
            case "SettingActivity":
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


    /**
     * 收起键盘
     */
    @SuppressWarnings("deprecation")
    private void hintKbTwo() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && SearchActivity.this.getCurrentFocus() != null) {
            if (SearchActivity.this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
