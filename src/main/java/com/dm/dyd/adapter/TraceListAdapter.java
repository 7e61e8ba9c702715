/*
 * Renders a logistics tracking timeline in a ListView. Each entry shows a date and a time split
 * from one field, the description text, and a status tag and dot derived from that text.
 * getItemViewType makes the first row TYPE_TOP (orange, top line hidden), the last row TYPE_END
 * (end line removed) and the rest TYPE_NORMAL (gray), and getViewTypeCount keeps row reuse within
 * one type. getView then takes a status from the text after the last '-', posts an EventBus
 * "condition" event for a signed-for status, and hands the description to Money helpers. The two
 * static number checkers store their last match in a shared static field.
 */
package com.dm.dyd.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.model.order.Logistics;
import com.dm.dyd.util.Money;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class TraceListAdapter extends BaseAdapter {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_END = 2;
    private List<Logistics.DataBean> data = new ArrayList<>(1);
    private Context context;
    /**
     * Static, so one value is shared by all instances; only checkCellphone and checkTelephone
     * write it.
     */
    private static String group = "";

    public TraceListAdapter(Context context, List<Logistics.DataBean> data) {
        this.context = context;
        this.data = data;
    }


    /**
     * Scans str for mobile numbers: a listed prefix followed by eight digits, so 13812345678
     * matches through 13[0-9]. Each match is printed, and the last one found is left in group;
     * with no match, group keeps its earlier value.
     */
    public static void checkCellphone(String str, Context context) {

        Pattern pattern = Pattern.compile("((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            System.out.println("查询到一个符合的手机号码：" + matcher.group());
            group = matcher.group();
        }
    }

    public static void checkTelephone(String str, Context context) {
        // Matches a landline such as 010-12345678 (0, two digits, '-', eight digits) or
        // 0571-1234567 (0, three digits, '-', seven or eight digits), each with an optional '-'
        // extension of one to four digits; the last match ends up in group.
        Pattern pattern = Pattern.compile("(0\\d{2}-\\d{8}(-\\d{1,4})?)|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            System.out.println("查询到一个符合的固定号码：" + matcher.group());
            group = matcher.group();
        }
    }

    public void setData(List<Logistics.DataBean> data) {
        this.data = data;
        // notifyDataSetChanged makes the ListView call getView again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Logistics.DataBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Logistics.DataBean trace = getItem(position);
        ViewHolder holder;
        if (convertView != null) {
            // A reused row carries its ViewHolder in its tag, set when the row was first inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.logics, viewGroup, false);
            holder.time = convertView.findViewById(R.id.time);
            holder.date = convertView.findViewById(R.id.date);
            holder.type = convertView.findViewById(R.id.type);
            holder.address = convertView.findViewById(R.id.address);
            holder.ignor = convertView.findViewById(R.id.ignor);
            holder.endLine = convertView.findViewById(R.id.end_line);
            holder.rlCenter = convertView.findViewById(R.id.rlCenter);
            holder.tvTopLine = convertView.findViewById(R.id.tvTopLine);
            holder.tvDot = convertView.findViewById(R.id.tvDot);

            convertView.setTag(holder);
        }

        // Each branch sets only some views. A row is reused only for a row of the same type, so
        // what a branch leaves alone keeps the state that type had before.
        if (getItemViewType(position) == TYPE_TOP) {
            holder.tvTopLine.setVisibility(View.INVISIBLE);
            holder.endLine.setVisibility(View.VISIBLE);
            holder.time.setTextColor(context.getResources().getColor(R.color.orange1));
            holder.address.setTextColor(context.getResources().getColor(R.color.orange1));
            holder.type.setTextColor(context.getResources().getColor(R.color.orange1));
            holder.date.setTextColor(context.getResources().getColor(R.color.orange1));
            holder.tvDot.setBackgroundResource(R.drawable.addressture);


        } else if (getItemViewType(position) == TYPE_NORMAL) {
            holder.tvTopLine.setVisibility(View.VISIBLE);
            holder.time.setTextColor(context.getResources().getColor(R.color.gray));
            holder.address.setTextColor(context.getResources().getColor(R.color.gray));
            holder.type.setTextColor(context.getResources().getColor(R.color.gray));
            holder.date.setTextColor(context.getResources().getColor(R.color.gray));

            holder.tvDot.setBackgroundResource(R.drawable.logiscircle);
        } else if (getItemViewType(position) == TYPE_END) {
            Log.i("endline", "getView: endline_endline");
            holder.endLine.setVisibility(View.GONE);

        }

        // 时间
        String[] time = trace.getTime().split(" ");
        // The time field must hold date and clock separated by a space; time[1] needs at least one
        // space to exist.
        holder.date.setText(time[0]);
        holder.time.setText(time[1]);
        // content
        holder.address.setText(trace.getContext());
        // The description is read back from the view so the Money calls below get exactly the
        // shown text.
        String address = holder.address.getText().toString().trim();
        //取出最后一个"-"号后面的物流信息
        Log.i("nn--111", "getView: " + trace.getContext());
        // With no '-' in the text, lastIndexOf gives -1 and the whole text becomes the tail; for
        // "A-B-C" the tail is "C".
        String tail = trace.getContext().substring(trace.getContext().lastIndexOf("-") + 1);
        Log.i("addresss", "getView: addresss" + tail);
        //截取物流信息前三个
        String location = (String) tail.subSequence(0, Math.min(3, tail.length()));
        Log.i("location11111111111111", "getView: location" + location);

        // Hidden first so a reused row does not keep the previous row's status tag; only the
        // matches below show it again.
        holder.type.setVisibility(View.GONE);
        if ("已签收".equals(location)) {
            // Posted each time a signed-for row is drawn, so redrawing that row posts the event
            // again.
            EventBus.getDefault().post("condition");
            Log.i("location+12222222222222", "getView: " + location);
            //匹配现状信息
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText(location);
            Log.i("location33333333333333", "getView: " + holder.type.getText().toString().trim());
        }
        // Compared against the whole tail, not its first three characters; a match also replaces
        // the dot chosen by row type with the sending icon.
        if ("已收件".equals(tail) || "派件中".equals(tail)) {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText(tail);
            holder.tvDot.setBackgroundResource(R.mipmap.sending);
        }


        Log.i("nn--", "getView: checkCellphone" + address);
        Log.i("group--", "getView: " + address);
        Money.getNumbers(address);
        Money.zhuanHuanTelUrl(context, address);
        Money.setTelUrl(context, holder.address, address);
        return convertView;
    }

    /**
     * The three row types, so a row is reused only for a row of its own type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With a single entry, position 0 is TYPE_TOP and never TYPE_END; with three entries the
        // types are TOP, NORMAL, END.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == data.size() - 1) {
            return TYPE_END;
        } else {
            return TYPE_NORMAL;
        }
    }

    static class ViewHolder {
        /**
         * 时间
         */
        public TextView time;
        /**
         * 日期
         */
        public TextView date;
        /**
         * 类型
         */
        public TextView type;
        /**
         * 地址
         */
        public TextView address;
        public TextView ignor;
        /**
         * Shown for the top row and hidden with GONE for the last one.
         */
        public TextView endLine;
        public LinearLayout rlCenter;
        public TextView tvDot;
        public TextView tvTopLine;
    }
}
