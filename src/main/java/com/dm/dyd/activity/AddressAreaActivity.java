/*
 * Area picker that shows ShopModel items in a one-column grid inside a pull-to-refresh layout.
 * onCreate puts a single entry in the list and hands the list to AddressAreaAdapter. The refresh
 * and load-more callbacks each post a 500 ms delayed task on the main-thread handler. That task
 * only ends the indicator, so the list never changes after creation.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.AddressAreaAdapter;
import com.dm.dyd.model.ShopModel;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressAreaActivity extends AppCompatActivity implements View.OnClickListener, BaseRefreshListener {

    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.aaa_recyclerview)
    RecyclerView aaaRecyclerview;
    @BindView(R.id.aaa_pulltorefresh)
    PullToRefreshLayout aaaPulltorefresh;

    private List<ShopModel> shopModels = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so the tasks posted here run
     * there and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_area);
        ButterKnife.bind(this);
        titleText.setText("选择地区");
        ShopModel shopModel = new ShopModel("测试");
        shopModels.add(shopModel);
        // A span count of 1 lays out one item per row, like a vertical list.
        aaaRecyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        aaaRecyclerview.setAdapter(new AddressAreaAdapter(this, shopModels));
        // Routes the layout's refresh and load-more gestures to refresh() and loadMore() below.
        aaaPulltorefresh.setRefreshListener(this);
    }

    @Override
    @OnClick({R.id.title_relative_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
        }
    }

    @Override
    public void refresh() {
        // The half-second delay keeps the indicator visible briefly before finishRefresh ends it;
        // no data is reloaded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                aaaPulltorefresh.finishRefresh();
            }
        }, 500);
    }

    @Override
    public void loadMore() {
        // Same delay pattern for load-more; finishLoadMore ends that indicator without adding
        // items.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                aaaPulltorefresh.finishLoadMore();
            }
        }, 500);
    }
}
