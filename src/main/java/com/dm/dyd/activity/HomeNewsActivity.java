/*
 * Reads the stored user id once in onCreate, then loads that user's messages into a list shared by
 * the network callback and a RecyclerView adapter. Each load replaces the list and toggles an
 * empty-list text. Tapping an unread row sends a read request; on success the id goes into readIds
 * and the list redraws. The adapter treats a row as read when either the server flag or that set
 * says so. Session expiry in either request is handed to IntentGotoUtil.logOff.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.basal.BasalActivity;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.SystemMessageBean;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.net.GetSystemMessageRequest;
import com.dm.dyd.util.net.SetMessageReadRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息: the logged-in user's system messages (user/list, 115 = ok). Tapping an unread one marks it
 * read (user/read, 118 = ok, as for the other updates) and shows it as read.
 */
public class HomeNewsActivity extends BasalActivity {
    private TextView emptyText;
    /**
     * Filled only by the load callback and read by the adapter by position. notifyDataSetChanged
     * must follow every change.
     */
    private List<SystemMessageBean.ListBean> messages = new ArrayList<>();
    /**
     * Ids marked read on this screen; messages read before come with is_read "1".
     */
    private Set<String> readIds = new HashSet<>();
    private NewsAdapter newsAdapter = new NewsAdapter();
    /**
     * Empty until onCreate reads it from the user_info preferences; both requests send it.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_news);
        findViewById(R.id.title_relative_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("消息");
        emptyText = findViewById(R.id.tv_item_recycler_view_empty);
        emptyText.setText("暂无消息");
        RecyclerView recyclerView = findViewById(R.id.news_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newsAdapter);
        userId = SPUtils.getInstance("user_info").getString("user_id");
        getMessages();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_relative_back) {
            finish();
        }
    }

    /**
     * The dialog shown here is dismissed in each of the three callbacks below.
     */
    private void getMessages() {
        showCircleProgressDialog();
        new GetSystemMessageRequest().request(this, userId).setOnRequestListener(new OnRequestListener<SystemMessageBean>() {
            @Override
            public void resultBack(RequestDataBean<SystemMessageBean> bean) {
                dismissCircleProgressDialog();
                // The list is cleared before the code check, so a failed response shows an empty
                // list and the empty text, not stale messages.
                messages.clear();
                if (115 == bean.getCode() && bean.getData() != null && bean.getData().getList() != null) {
                    messages.addAll(bean.getData().getList());
                } else {
                    showToastShort(bean.getMessage());
                }
                newsAdapter.notifyDataSetChanged();
                emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                dismissCircleProgressDialog();
                // On a network error the old list is kept, so the empty text appears only if
                // nothing was loaded before.
                emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void logOff(String msg) {
                dismissCircleProgressDialog();
                IntentGotoUtil.logOff(HomeNewsActivity.this, msg);
            }
        });
    }

    private void setRead(final SystemMessageBean.ListBean bean) {
        // There is no progress dialog and nothing happens on a network error: the row simply stays
        // unread and can be tapped again.
        new SetMessageReadRequest().request(this, bean.getId(), userId).setOnRequestListener(new OnRequestListener() {
            @Override
            public void resultBack(RequestDataBean requestDataBean) {
                if (118 == requestDataBean.getCode()) {
                    // Recording the id locally avoids reloading the list; the next bind of the row
                    // reads readIds and shows the row as read.
                    readIds.add(bean.getId());
                    newsAdapter.notifyDataSetChanged();
                } else {
                    showToastShort(requestDataBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void logOff(String msg) {
                IntentGotoUtil.logOff(HomeNewsActivity.this, msg);
            }
        });
    }

    private class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {

        @Override
        public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_home_news_adapter, parent, false));
        }

        @Override
        public void onBindViewHolder(NewsHolder holder, int position) {
            final SystemMessageBean.ListBean bean = messages.get(position);
            // Example: a message whose is_read is not "1" and whose id is not in readIds shows 未读
            // in orange and gets a tap listener. After a 118 reply its id is in readIds, so the
            // rebind shows 已读 in gray.
            boolean read = "1".equals(bean.getIs_read()) || readIds.contains(bean.getId());
            holder.title.setText(bean.getTitle());
            holder.content.setText(bean.getContent());
            holder.time.setText(bean.getAdd_time());
            holder.state.setText(read ? "已读" : "未读");
            holder.state.setTextColor(getResources().getColor(read ? R.color.gray : R.color.orange1));
            // Setting null for read rows matters because holders are recycled. A holder that last
            // showed an unread row would otherwise keep that row's listener and send a read
            // request for the wrong message.
            holder.itemView.setOnClickListener(read ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRead(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /**
     * Static, so it holds no reference to the activity. The four text views are found once per
     * inflated row and reused on every bind.
     */
    private static class NewsHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView state;
        TextView content;
        TextView time;

        NewsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.news_title);
            state = view.findViewById(R.id.news_state);
            content = view.findViewById(R.id.news_content);
            time = view.findViewById(R.id.news_time);
        }
    }
}
