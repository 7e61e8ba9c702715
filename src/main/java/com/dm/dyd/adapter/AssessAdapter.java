/*
 * Shows a product's comments in a RecyclerView, one row per GoodDetils.DataBean.CommentBean. It
 * uses the same row layout as the assessment list. onBindViewHolder gives each holder its comment,
 * then refresh writes the name, time, shop reply, avatar, grade label and text. The image views in
 * the layout are bound but refresh never sets them, so they keep the layout's state.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.model.Home.GoodDetils;
import com.dm.dyd.util.ImageLoadUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AssessAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(AssessAdapter.class);

    private Context context;
    /**
     * Held by reference; a null list counts as empty in getItemCount.
     */
    private List<GoodDetils.DataBean.CommentBean> comment;
    private View view;


    public AssessAdapter(Context context, List<GoodDetils.DataBean.CommentBean> comment) {
        this.comment = comment;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the row root's layout_* attributes are ignored.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assess_adapter, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The list must not shrink without a notify call, or this index can go out of range.
        viewHolder.setItem(comment.get(position));
        viewHolder.refresh();
        // Non-recyclable holders mean each row starts from a freshly inflated layout rather than a
        // reused one.
        holder.setIsRecyclable(false);
    }


    @Override
    public int getItemCount() {
        return comment == null ? 0 : comment.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        GoodDetils.DataBean.CommentBean commentBean;
        @BindView(R.id.assess_name)
        TextView assess_name;
        @BindView(R.id.assess_time)
        TextView assessTime;
        @BindView(R.id.assess_result)
        TextView assessResult;
        @BindView(R.id.assess_info)
        TextView assessInfo;
        @BindView(R.id.asssess_iamge1)
        ImageView asssessIamge1;
        @BindView(R.id.asssess_iamge2)
        ImageView asssessIamge2;
        @BindView(R.id.asssess_iamge3)
        ImageView asssessIamge3;
        @BindView(R.id.assess_iamge)
        ImageView assess_iamge;
        @BindView(R.id.shop_reply)
        TextView shop_reply;
        @BindView(R.id.image_linear)
        LinearLayout imageLinear;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setItem(GoodDetils.DataBean.CommentBean commentBean) {
            this.commentBean = commentBean;
        }

        /**
         * Needs setItem to have run first, since every read goes through commentBean.
         */
        void refresh() {
            assess_name.setText(commentBean.getNickname());
            assessTime.setText(commentBean.getAddTime());

            // Null or empty replies hide the reply line; otherwise it shows behind a fixed label.
            if(!TextUtils.isEmpty(commentBean.getReply())){
                shop_reply.setVisibility(View.VISIBLE);
                shop_reply.setText("商家回复："+commentBean.getReply());
            }else {
                shop_reply.setVisibility(View.GONE);
            }
            Log.i("111", "refresh: " + commentBean.getIsAnonymity());
            Log.i("111", "refresh: " + commentBean.getCover());
            // Only "0" loads the commenter's cover image; any other value, null included, falls
            // back to the fixed default drawable.
            if ("0".equals(commentBean.getIsAnonymity())) {
                ImageLoadUtil.userImage(context, commentBean.getCover(), assess_iamge);
            } else {
                assess_iamge.setImageResource(R.drawable.nmtittle);
            }
            // Grades other than "1", "2" or "3" change neither text nor icon; each icon gets
            // explicit 30 by 30 pixel bounds because setCompoundDrawables draws with the
            // drawable's bounds.
            if ("1".equals(commentBean.getGrade())) {
                assessResult.setText("差评");
                Drawable drawable = context.getResources().getDrawable(R.drawable.bad);
                drawable.setBounds(0, 0, 30, 30);
                assessResult.setCompoundDrawables(drawable, null, null, null);
            } else if ("2".equals(commentBean.getGrade())) {
                assessResult.setText("中评");
                Drawable drawable = context.getResources().getDrawable(R.drawable.comments);
                drawable.setBounds(0, 0, 30, 30);
                assessResult.setCompoundDrawables(drawable, null, null, null);
            } else if ("3".equals(commentBean.getGrade())) {
                assessResult.setText("好评");
                Drawable drawable = context.getResources().getDrawable(R.drawable.good);
                drawable.setBounds(0, 0, 30, 30);
                assessResult.setCompoundDrawables(drawable, null, null, null);
            }


            // Missing content is replaced by a fixed placeholder so the body is never blank.
            if (!TextUtils.isEmpty(commentBean.getContent())) {
                assessInfo.setText(commentBean.getContent());
            } else {
                assessInfo.setText("该用户暂无评价");
            }

        }
    }


    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

}
