/*
 * Shows the shopping cart items in a RecyclerView, binding each DataBean to a row with two panels:
 * gwc1, a read-only summary, and gwc2, a quantity and spec editor. onBindViewHolder hands the item
 * to the ViewHolder, whose refresh fills the views and chooses the panel from the item's edit
 * flag. Then it wires clicks that forward the bound position to an OnRecyclerViewListener. The
 * adapter itself only switches panel visibility, and any change to quantities or data is left to
 * the listener. Separately, updataCart fetches the server time and then posts a request built from
 * the stored user id and the device id, showing the server's message as a toast.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.model.AllBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.gouwuche.GouWuCheList;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.Money;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 购物车列表适配器
 *
 */
public class GouWuCheAdapter extends RecyclerView.Adapter {

    /**
     * The data list is held by reference and not copied, so changes the
     * caller makes to it show up on the next bind.
     */
    private static final Logger logger = LoggerFactory.getLogger(GouWuCheAdapter.class);
    private int edit = 1;
    private CheckBox checkBox;
    private Context context;
    /**
     * Refilled from the "user_info" preferences each time updataCart runs.
     */
    private String userId = "";
    private View view;
    /**
     * May be null; every click handler below checks it first, so clicks do nothing until a
     * listener is set.
     */
    public OnRecyclerViewListener onRecyclerViewListener;
    private RecyclerView recyclerView;
    private List<Skus> skus;
    /**
     * May be null, in which case getItemCount reports zero rows and no bind reads it.
     */
    private List<GouWuCheList.DataBean> data;


    public GouWuCheAdapter(Context context, List<GouWuCheList.DataBean> data) {
        this.data = data;
        this.context = context;
    }

    public void setOnRecyclerViewListener(
            OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must notify
     * the adapter before rows show the new list.
     */
    public void setData(List<GouWuCheList.DataBean> data) {
        this.data = data;
    }


    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied against the RecyclerView, which gives the row default layout params instead.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gou_wu_che_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // setItem must come before refresh, because refresh reads the stored item.
        viewHolder.setItem(data.get(position));
        viewHolder.refresh();

        // With recycling turned off, this holder is not reused for another position, so the
        // listeners below, which capture position and viewHolder, stay tied to the item bound
        // here.
        holder.setIsRecyclable(false);
        // Stores the row position as a tag on gwc2Info, which is the view handed to updateGuiGe
        // when it is clicked.
        viewHolder.gwc2Info.setTag(position);
        // Raises the close icon and its container above their siblings in drawing order, so a row
        // marked as failed shows them on top of the rest.
        viewHolder.dydClose.bringToFront();
        viewHolder.linearClose.bringToFront();

        // setOnClickListener keeps one listener per view, so binding again replaces the handler
        // instead of stacking a second one.
        viewHolder.gwc2Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewListener != null) {
                    // Passes this row's spec text and quantity field so the listener can write the
                    // chosen spec and amount straight into the row.
                    onRecyclerViewListener.updateGuiGe(view, position, viewHolder.gwcGuige, viewHolder.gwcDeadText);
                }
            }
        });

        //条目点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(position);
                }

            }

        });
        // 单项选择
        holder.itemView.findViewById(R.id.gwc_goods_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.oneSelect(v, position);
                }
            }
        });
        //编辑
        holder.itemView.findViewById(R.id.gwc_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onRecyclerViewListener != null) {

                    onRecyclerViewListener.editext(viewHolder.gwcDeadText, position);
                    // Switches to the editor only after the listener has been told, and only when
                    // a listener is set.
                    viewHolder.gwc2.setVisibility(View.VISIBLE);
                    viewHolder.gwc1.setVisibility(View.GONE);

                }
            }
        });

        //完成
        holder.itemView.findViewById(R.id.gwc2_finishi_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    // Returns to the summary panel first, then passes the untrimmed text of the
                    // quantity field to finishi, then calls editext again with that same field.
                    viewHolder.gwc2.setVisibility(View.GONE);
                    viewHolder.gwc1.setVisibility(View.VISIBLE);
                    onRecyclerViewListener.finishi(v, position, viewHolder.gwcDeadText.getText().toString());
                    Log.d("zhg", "Edit onClick: " + viewHolder.gwcDeadText.getText().toString().trim());
                    onRecyclerViewListener.editext(viewHolder.gwcDeadText, position);

                }
            }
        });

        // 增加
        holder.itemView.findViewById(R.id.gwc_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    // Forwards only the view and position; this handler changes neither the item
                    // nor any text on the row.
                    onRecyclerViewListener.addNUmber(v, position);
                }

            }
        });
        // 减少
        holder.itemView.findViewById(R.id.gwc_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.deleteNumber(v, position);
                }
            }
        });


        // 手动更新购物车的数量
        holder.itemView.findViewById(R.id.gwc_dead_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    // The cast holds because gwc_dead_text is bound as an EditText in the
                    // ViewHolder.
                    onRecyclerViewListener.editext((EditText) v, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Each callback gets the position captured when the row was bound, not one read again at click
     * time.
     */
    public interface OnRecyclerViewListener {

        void edit(View view, int position);

        /**
         * text is the raw contents of the quantity field, taken before any trimming.
         */
        void finishi(View view, int position, String text);

        void deleteNumber(View view, int position);

        void addNUmber(View view, int position);

        void editext(EditText editText, int position);

        void oneSelect(View view, int position);

        void onItemClick(int position);

        boolean onItemLongClick(int position);

        void updateGuiGe(View view, int position, TextView gwcGuige, EditText gwcDeadText);
    }

    /**
     * An inner class, not a static one, so its handlers can reach the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gwc1_name)
        TextView gwc1_name;//标题
        @BindView(R.id.gwc_goods_image)//图片
                ImageView gwcGoodsImage;
        @BindView(R.id.gwc_edit)//编辑
                ImageView gwcEdit;
        @BindView(R.id.gwc1)
        RelativeLayout gwc1;
        @BindView(R.id.gwc2)
        RelativeLayout gwc2;
        @BindView(R.id.gwc2_finishi_text)
        TextView gwc2FinishiText;
        @BindView(R.id.gwc_add)
        ImageView gwcAdd;
        @BindView(R.id.gwc_delete)
        ImageView gwcDelete;
        @BindView(R.id.gwc_dead_text)
        EditText gwcDeadText;
        @BindView(R.id.gwc2_info)
        RelativeLayout gwc2Info;
        @BindView(R.id.gwc1_number)
        TextView gwc1Number;
        @BindView(R.id.gwc_relative_all)
        RelativeLayout gwc_relative_all;
        @BindView(R.id.gwc_goods_check)
        CheckBox gwc_goods_check;
        @BindView(R.id.gwc1_spec)
        TextView gwc1Spec;
        @BindView(R.id.gwca_money)
        TextView gwca_money;
        @BindView(R.id.gwc_guige)
        TextView gwcGuige;
        @BindView(R.id.dyd_close)
        ImageView dydClose;
        @BindView(R.id.lin_close)
        LinearLayout linearClose;

        /**
         * Set by setItem and read by refresh and by the row click handler.
         */
        GouWuCheList.DataBean dataBean;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Registered once per holder, and it reads dataBean only when clicked, so it opens
            // whichever item is bound at that moment.
            gwc_relative_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens details only while the summary panel is showing, so taps on a row in
                    // edit mode do not leave the cart.
                    if(gwc1.getVisibility()==View.VISIBLE){
                        Intent intent = new Intent(context, GoodDetilsActivity.class);
                        // NEW_TASK lets startActivity work from a context that is not an Activity,
                        // and EXCLUDE_FROM_RECENTS keeps the started task out of the recent apps
                        // list.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("goodId", dataBean.getGood_id());
                        context.startActivity(intent);
                    }
                    }
            });

        }

        void setItem(GouWuCheList.DataBean item) {
            this.dataBean = item;
        }

        void refresh() {
           String failure=dataBean.getFailure();
            Log.i("failure", "refresh: "+failure);
            // Only the string "1" shows the close icon; any other value, null included, leaves its
            // visibility untouched.
            if("1".equals(failure)){
               linearClose.bringToFront();
                dydClose.bringToFront();
                dydClose.setVisibility(View.VISIBLE);
            }
            gwc1_name.setText(dataBean.getTitle());
            // The price string is parsed as a Float and printed back, so "12.50" becomes 12.5f and
            // shows as "￥12.5", and "10" shows as "￥10.0". A null price leaves the old text in
            // place, and a non-numeric one makes Float.valueOf throw NumberFormatException.
            if(dataBean.getGood_price()!=null){
               Float aFloat=Float.valueOf(dataBean.getGood_price());
                Log.i("aFloat", "refresh: "+aFloat);
                String money="￥"+aFloat;
                gwca_money.setText(Money.money(context,money));
            }
            gwc_goods_check.setChecked(dataBean.isChecked());
            gwc1Spec.setText("规格：" + dataBean.getGood_sepc());//规格
            gwc1Number.setText("×" + dataBean.getNum());//底部数量
            ImageLoadUtil.MakeImage(context,dataBean.getCover(),gwcGoodsImage);//图片
            gwcDeadText.setText(dataBean.getNum());//数量
            gwcGuige.setText(dataBean.getGood_sepc());

            // isEdit false shows the editor panel gwc2, and true shows the summary gwc1.
            if (!dataBean.isEdit()) {


                gwc1.setVisibility(View.GONE);
                gwc2.setVisibility(View.VISIBLE);
            } else {
                gwc1.setVisibility(View.VISIBLE);
                gwc2.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds a JSON body from the stored user id and the device id, fetches the server time, then
     * chains the getSuggestion call on that timestamp. The network work runs on the io scheduler
     * and the result is handled on the main thread.
     */
    public void updataCart() {
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "getSuggetion: " + userId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(context));
            Log.i("nn--", "getSuggetion: " + userId + "," + ExampleUtil.getDeviceId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // flatMap makes the time request finish first, and its timestamp is turned into a string
        // and passed as the first argument of the second call.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AllBean>>() {
            @Override
            public Observable<AllBean> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).getSuggestion("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either request is only logged, and the user sees no toast.
                        Log.i("dyd", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AllBean allBean) {

                        // Both outcomes show the server's message, whatever the code is.
                        if (allBean.getCode() == 118) {
                            Toast.makeText(context, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
