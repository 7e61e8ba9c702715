/*
 * Lists the user's saved addresses, one row per Supervise.DataBean showing receiver, phone, the
 * joined address and a default checkbox. The delete button, after a confirmation dialog, and the
 * checkbox on a non-default entry both go through setOrDeleteAddress. That method fetches the
 * server time, posts a JSON request and, from the reply code, removes the entry, moves it to the
 * top as the new default, logs the user off or shows the message. The holder also handles row
 * taps, which can return the address to AddressSuperviseActivity, and the edit button, which opens
 * MyAddressActivity with the entry's fields.
 */
package com.dm.dyd.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;
import com.dm.dyd.activity.AddressSuperviseActivity;
import com.dm.dyd.activity.MyAddressActivity;
import com.dm.dyd.model.AllBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.order.Supervise;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.dm.dyd.views.TiShiDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddressSuperviseAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(AddressSuperviseAdapter.class);
    /**
     * The list passed to the constructor, held by reference; replies in setOrDeleteAddress remove
     * and reorder its entries in place.
     */
    private List<Supervise.DataBean> data;
    private Activity context;
    private View view;
    public OnRecyclerViewListener onRecyclerViewListener;
    private RecyclerView recyclerView;
    private TextView textView;
    private int checkId = 1;
    /**
     * Reloaded from the "user_info" preferences on every request, so a change of login between
     * requests is picked up.
     */
    private String userId = "";

    public AddressSuperviseAdapter(Activity context, List<Supervise.DataBean> data) {
        this.data = data;
        this.context = context;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_supervise_adapter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.i("dyd", "onBindViewHolder: " + position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // setItem must come before refresh, which reads the stored entry.
        viewHolder.setItem(data.get(position));
        viewHolder.refresh();
        // The holder is kept out of the recycle pool; the listeners below are reattached on every
        // bind and capture that bind's position, and notifyDataSetChanged after each successful
        // change rebinds all rows, so the captured positions follow the updated list.
        holder.setIsRecyclable(false);
        //删除
        viewHolder.asDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TiShiDialog tiShiDialog = new TiShiDialog("确定删除地址？", context, "取消", "确定");
                tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "2" asks the server to delete; only the confirm button is wired
                        // here, and the dialog closes as soon as the request starts, not when it
                        // finishes.
                        setOrDeleteAddress(position, "2");
                        tiShiDialog.dis();
                    }
                });


            }
        });
        //设为默认
        viewHolder.adaCheckTure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so for the current default it is forced
                // back to checked; a default cannot be unset from here. Any other entry sends type
                // "1" to make it the default.
                if (data.get(position).getIsDefault().equals("1")) {
                    viewHolder.adaCheckTure.setChecked(true);
                    Toast.makeText(context, "已经是默认地址", Toast.LENGTH_SHORT).show();
                } else {
                    setOrDeleteAddress(position, "1");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void showNormalDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setMessage("确认删除地址？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        // 显示
        normalDialog.show();
    }

    public void deleteAddress() {

    }

    public void setOrDeleteAddress(final int postion, final String type) {
        Log.i("dyd", "ViewHolder: " + postion);
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "getSuggetion: " + userId);
        final Supervise.DataBean address = data.get(postion);
        // Request body holds userId, a device id, the address id and type, where the callers here
        // pass "1" for set-default and "2" for delete.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(context));
            jsonObject.put("addressId", address.getId());
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("dyd", "addAddress: " + jsonObject.toString());

        // The address request needs a server timestamp, so getTime runs first and flatMap sends
        // the request with it as a string (42 becomes "42"). Network work runs on the io scheduler
        // and the subscriber on the main thread, where the Toasts and notifyDataSetChanged below
        // must run.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AllBean>>() {
            @Override
            public Observable<AllBean> call(Time time) {
                return RetrofitHelper.getService(RequestService.class)
                        .deletOrSetAddress("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list is left unchanged.
                        Log.i("dyd", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AllBean allBean) {
                        Log.i("nn", "onNext: " + allBean.getCode());
                        // 131 is treated as a successful delete: show the server's message, drop
                        // the captured entry and redraw.
                        if (allBean.getCode() == 131) {
                            Toast.makeText(context, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                            // The entry is the one sent, even if the list changed in the meantime.
                            data.remove(address);
                            notifyDataSetChanged();
                            // Once the last address is gone, the string "address" is posted on
                            // EventBus for any subscriber to react to.
                            if (data.size() == 0){
                                EventBus.getDefault().post("address");
                            }
                        } else if (allBean.getCode() == 129) {
                            Log.i("2222", "onNext: " + postion);
                            // Clearing every flag before setting the captured entry's flag leaves
                            // exactly one entry marked "1".
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setIsDefault("0");
                            }
                            address.setIsDefault("1");
                            // Example: for [A,B,C] with C sent, removing C and adding it at 0 gives
                            // [C,A,B].
                            data.remove(address);
                            data.add(0, address);
                            notifyDataSetChanged();
                            Toast.makeText(context, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (allBean.getCode() == 105 || allBean.getCode() == 106 || allBean.getCode() == 112
                                || allBean.getCode() == 117) {
                            // Codes 105, 106, 112 and 117 send the user through
                            // IntentGotoUtil.logOff with the server's message.
                            Log.i("dyd------", "onNext: nn---");
                            IntentGotoUtil.logOff(context, allBean.getMessage());
                        } else {
                            // Any other code only shows the server's message.
                            Toast.makeText(context, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Holds one row's views and the entry last given to setItem; the click listeners set once in
     * the constructor read dataBean at click time, so they act on whatever entry is bound then.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private int adapterPosition;
        private boolean checkChoose;
        @BindView(R.id.as_name)
        TextView as_name;
        @BindView(R.id.as_edit)
        TextView asEdit;
        @BindView(R.id.as_delete)
        TextView asDelete;
        @BindView(R.id.ada_check_ture)
        CheckBox adaCheckTure;
        @BindView(R.id.asa_linarlayout1)
        LinearLayout asaLinarlayout;
        @BindView(R.id.asa_phone)
        TextView asaPhone;
        @BindView(R.id.asa_address)
        TextView asaAddress;

        Supervise.DataBean dataBean;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            asaLinarlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only when the "order_info" preference order_id equals "1" does a row tap
                    // return the address; otherwise the tap does nothing.
                    String orderId = SPUtils.getInstance("order_info").getString("order_id");
                    if ("1".equals(orderId)) {
                        Intent intent = new Intent();
                        String name = as_name.getText().toString().trim();
                        String phone = asaPhone.getText().toString();
                        String address = asaAddress.getText().toString();
                        // The extras come from dataBean, and the result goes back with code 5
                        // before the screen closes; the casts require the adapter to have been
                        // created with an AddressSuperviseActivity.
                        intent.putExtra("addressid", dataBean.getId());
                        intent.putExtra("as_name", dataBean.getReceive());
                        intent.putExtra("asa_phone", dataBean.getPhone());
                        // Address parts are joined with no separator, e.g. "A", "B", "C", "D"
                        // gives "ABCD"; refresh builds the shown text the same way.
                        intent.putExtra("asaAddress", dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getDetail());
                        ((AddressSuperviseActivity) context).setResult(5, intent);
                        ((AddressSuperviseActivity) context).finish();

                    }
                }
            });
            asEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyAddressActivity.class);
                    // EXCLUDE_FROM_RECENTS keeps the edit screen out of the recent-apps list; the
                    // extras carry each field of the entry along with its id.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("editName", dataBean.getReceive());
                    intent.putExtra("editPhone", dataBean.getPhone());
                    intent.putExtra("editProvince", dataBean.getProvince());
                    intent.putExtra("editCity", dataBean.getCity());
                    intent.putExtra("editArea", dataBean.getArea());
                    intent.putExtra("editDetail", dataBean.getDetail());
                    intent.putExtra("editDefault", dataBean.getIsDefault());
                    intent.putExtra("addressId", dataBean.getId());
                    intent.putExtra("distinguish", "2");
                    context.startActivity(intent);
                }
            });

        }


        void setItem(Supervise.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        @SuppressLint("SetTextI18n")
        void refresh() {
            as_name.setText(dataBean.getReceive());
            asaPhone.setText(dataBean.getPhone());
            asaAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getDetail());
            // Only "0" unchecks the box; "1", any other value or null shows it checked.
            if ("0".equals(dataBean.getIsDefault())) {
                adaCheckTure.setChecked(false);
            } else {
                adaCheckTure.setChecked(true);
            }
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
