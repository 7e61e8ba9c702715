/*
 * Shows a list of assessments in a RecyclerView, one inflated row per AllAssess.DataBean.
 * onBindViewHolder hands the item for a position to a ViewHolder, and refresh copies its fields
 * onto the views. That covers the name, time, shop reply, avatar, grade label with icon, text, and
 * up to three attached images. setData swaps the whole list and redraws every row. Holders are
 * marked non-recyclable, so every bound row works on a freshly inflated layout.
 */
package com.dm.dyd.adapter;

import android.annotation.SuppressLint;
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
import com.dm.dyd.model.order.AllAssess;
import com.dm.dyd.util.ImageLoadUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AllAssessAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(AllAssessAdapter.class);

    private Context context;
    /**
     * Held by reference, not copied; it may be null, which getItemCount treats as an empty list.
     */
    private List<AllAssess.DataBean> data;
    /**
     * Overwritten on every inflate, so it only ever holds the most recently created row.
     */
    private View view;


    public AllAssessAdapter(Context context, List<AllAssess.DataBean> data) {
        this.data = data;
        this.context = context;
    }

          /**
           * Replaces the list reference and asks for a full redraw, because the adapter cannot
           * tell which rows changed.
           */
          public  void setData( List<AllAssess.DataBean> data){
        this.data=data;
        notifyDataSetChanged();
              }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the row's root are not applied when
        // inflating.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assess_adapter, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Positions come from getItemCount, so the list must not change size without a notify
        // call, or get(position) can go out of range.
        viewHolder.setItem(data.get(position));
        viewHolder.refresh();
        // The holder is kept out of the reuse pool, so views left untouched by refresh keep the
        // layout's defaults instead of values from an earlier item.
        holder.setIsRecyclable(false);
    }


    @Override
    public int getItemCount() {
        // A null list shows as zero rows rather than failing.
        return data == null ? 0 : data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        AllAssess.DataBean dataBean;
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

        void setItem(AllAssess.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        /**
         * setItem must be called first; every field read here goes through dataBean, which is null
         * until then.
         */
        @SuppressLint("SetTextI18n")
        void refresh() {
            assess_name.setText(dataBean.getNickname());
            assessTime.setText(dataBean.getAddTime());
            String reply = dataBean.getReply();
            Log.i("refresh", "refresh: " + reply);
            // A null or empty reply hides the reply line entirely; otherwise it is shown after a
            // fixed label.
            if (!TextUtils.isEmpty(reply)) {
                shop_reply.setVisibility(View.VISIBLE);
                shop_reply.setText("商家回复：" + reply);
            } else {
                shop_reply.setVisibility(View.GONE);
            }
            Log.i("111", "refresh: " + dataBean.getIsAnonymity());
            Log.i("111", "refresh: " + dataBean.getCover());
            // Only the exact string "0" loads the user's cover image; any other value, including
            // null, shows the fixed default drawable.
            if ("0".equals(dataBean.getIsAnonymity())) {
                ImageLoadUtil.userImage(context, dataBean.getCover(), assess_iamge);
            } else {
                assess_iamge.setImageResource(R.drawable.nmtittle);
            }
            // Grades "1", "2" and "3" each set a label and matching icon; any other value leaves
            // the text and icon as the layout defines them.
            if ("1".equals(dataBean.getGrade())) {
                assessResult.setText("差评");
                Drawable drawable = context.getResources().getDrawable(R.drawable.bad);
                // setCompoundDrawables draws using the drawable's own bounds, so without this the
                // icon would have no size; here it is 30 by 30 pixels.
                drawable.setBounds(0, 0, 30, 30);
                assessResult.setCompoundDrawables(drawable, null, null, null);
            } else if ("2".equals(dataBean.getGrade())) {
                assessResult.setText("中评");
                Drawable drawable = context.getResources().getDrawable(R.drawable.comments);
                drawable.setBounds(0, 0, 30, 30);
                assessResult.setCompoundDrawables(drawable, null, null, null);
            } else if ("3".equals(dataBean.getGrade())) {
                assessResult.setText("好评");
                Drawable drawable = context.getResources().getDrawable(R.drawable.good);
                drawable.setBounds(0, 0, 30, 30);
                assessResult.setCompoundDrawables(drawable, null, null, null);
            }


            // Missing or empty content is replaced by a fixed placeholder text so the row never
            // shows a blank body.
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                assessInfo.setText(dataBean.getContent());
            } else {
                assessInfo.setText("该用户暂无评价");
            }
            // getImg() is used without a null check, so it must return a list.
            Log.i("dyd", "refresh: " + dataBean.getImg().size());
            // One image view is shown per URL, in order; for example a size of 2 shows and loads
            // the first two views and leaves the third as inflated. Sizes above 3 match no branch,
            // so no images are loaded for them.
            if (dataBean.getImg().size() > 0) {
                if (dataBean.getImg().size() == 1) {

                    imageLinear.setVisibility(View.VISIBLE);
                    asssessIamge1.setVisibility(View.VISIBLE);
                    ImageLoadUtil.MakeImage(context, dataBean.getImg().get(0), asssessIamge1);

                } else if (dataBean.getImg().size() == 2) {
                    imageLinear.setVisibility(View.VISIBLE);
                    asssessIamge1.setVisibility(View.VISIBLE);
                    asssessIamge2.setVisibility(View.VISIBLE);
                    ImageLoadUtil.MakeImage(context, dataBean.getImg().get(0), asssessIamge1);
                    ImageLoadUtil.MakeImage(context, dataBean.getImg().get(1), asssessIamge2);


                } else if (dataBean.getImg().size() == 3) {
                    imageLinear.setVisibility(View.VISIBLE);
                    asssessIamge1.setVisibility(View.VISIBLE);
                    asssessIamge2.setVisibility(View.VISIBLE);
                    asssessIamge3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.MakeImage(context, dataBean.getImg().get(0), asssessIamge1);
                    ImageLoadUtil.MakeImage(context, dataBean.getImg().get(1), asssessIamge2);
                    ImageLoadUtil.MakeImage(context, dataBean.getImg().get(2), asssessIamge3);

                }
            } else {
                // An empty list hides the three image views and their container, so the row
                // collapses to text only.
                asssessIamge1.setVisibility(View.GONE);
                asssessIamge2.setVisibility(View.GONE);
                asssessIamge3.setVisibility(View.GONE);
                imageLinear.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Callbacks take the adapter position; onItemLongClick returns a boolean result to the caller.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

}
