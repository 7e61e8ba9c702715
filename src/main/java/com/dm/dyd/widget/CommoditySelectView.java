/*
 * Builds a vertical product specification picker: for each SKU it adds a name label followed by a
 * FlowLayout holding one checkable cell per value. The caller passes an int array with one chosen
 * value id per SKU, in the same order as the list; that id decides which cell starts checked and
 * which lower-id cells become unclickable. A selection listener and position, if set beforehand,
 * are handed to each FlowLayout while it is built.
 */
package com.dm.dyd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.listener.OnSelectedListener;
import com.dm.dyd.model.entity.SKU;
import com.dm.dyd.model.entity.Value;

import java.util.List;

/**
 * 商品列表规格属性页面
 * 根据不同规格key动态显示value
 * 流式布局
 */
public class CommoditySelectView extends LinearLayout {

    private static final String TAG = CommoditySelectView.class.getSimpleName();
    private static final int DEFAULT_FLOW_LAYOUT_MARGIN = 16;
    private static final int DEFAULT_TITLE_MARGIN = 8;
    private static final int DEFAULT_BUTTON_TOP_MARGIN = 8;
    private static final int DEFAULT_BUTTON_LEFT_MARGIN = 10;
    private static final int DEFAULT_BUTTON_HEIGHT = 25;
    private static final int DEFAULT_TEXT_PADDING = 10;
    private static final int NONE_TEXT_PADDING = 0;
    private static final boolean FIRST_SELECTED = true;
    private Context context;
    /**
     * Both are read only while views are built, so they must be set before setData to reach the
     * FlowLayouts.
     */
    private OnSelectedListener onSelectedListener;
    private int position = -1;

    public CommoditySelectView(Context context) {
        super(context);
        initView(context);
    }


    public CommoditySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        // 设置竖向显示
        setOrientation(VERTICAL);
        this.context = context;
    }

    /**
     * 将规格key、value添加至View显示
     * 规格key为一个textView 规格Value为一个checkBox
     * UI布局的Value使用的单元格选择样式
     *
     * @param skuResults 需要显示的规格列表
     */
    public void getView(int[] val, List<SKU> skuResults) {

        // Indexes val in step with skuResults, so val needs at least as many entries as the list
        // or the lookup throws ArrayIndexOutOfBoundsException.
        int skuIndex = 0;

        // Each call appends new children without removing earlier ones, so calling it twice shows
        // the specifications twice.
        for (SKU sku : skuResults) {


            // 添加规格Key TextView
            TextView skuName = new TextView(context);
            skuName.setTextSize(13);
            skuName.setTextColor(getResources().getColor(R.color.black));
            MarginLayoutParams skuNameLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int margin = dip2px(context, DEFAULT_TITLE_MARGIN);  //8dp
            skuName.setText(sku.getName());
            skuNameLP.setMargins(margin, margin, margin, margin);
            skuName.setLayoutParams(skuNameLP);
            // 将规格Key TextView添加至View
            addView(skuName);

            // 实例化流式布局
            final FlowLayout flowLayout = new FlowLayout(context);
            flowLayout.setTitle(sku.getName());
            flowLayout.setParentId(sku.getSkuId());
            flowLayout.setPadding(dip2px(context, DEFAULT_FLOW_LAYOUT_MARGIN), NONE_TEXT_PADDING,
                    dip2px(context, DEFAULT_FLOW_LAYOUT_MARGIN), NONE_TEXT_PADDING);

            if (onSelectedListener != null) {
                flowLayout.setOnSelectedListener(onSelectedListener);
                // The position is passed on only when a listener is set; without a listener the
                // FlowLayout gets neither.
                flowLayout.setPosition(position);
            }

            for (int i = 0; i < sku.getValueList().size(); i++) {
                Value value = (Value) sku.getValueList().get(i);

                // 实例化CheckBox
                final CheckBox valueBox = new CheckBox(context);

                if (value.getValueId() == -1) {
                    valueBox.setChecked(false);
                    valueBox.setClickable(false);
                    valueBox.setBackgroundResource(R.drawable.selector_commodity_text_enable);
                    valueBox.setTextColor(getResources().getColor(R.color.white));
                } else {
                    valueBox.setClickable(true);
                    valueBox.setTextColor(getResources().getColor(R.color.white));
                }

                // The clickable state set here is the final one, so it overrides the -1 branch
                // above. Ids below val[skuIndex] are not clickable.
                if (value.getValueId() < val[skuIndex]) {
                    // For example, with val[skuIndex] = 5, ids 3 and 4 become unclickable while 5
                    // and 7 stay clickable, and 5 is the one checked below.
                    valueBox.setChecked(false);
                    valueBox.setClickable(false);
                    valueBox.setBackgroundResource(R.drawable.selector_commodity_text_enable);

                } else {
                    valueBox.setClickable(true);
                    valueBox.setTextColor(getResources().getColor(R.color.white));

                }

                // The value whose id equals val[skuIndex] starts checked. The others keep their model's
                // checked flag.
                if (val[skuIndex] == value.getValueId()) {
                    valueBox.setChecked(true);
                } else {
                    valueBox.setChecked(value.isChecked());
                }

                MarginLayoutParams flowLayoutLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        dip2px(context, DEFAULT_BUTTON_HEIGHT));
                int padding = dip2px(context, DEFAULT_TEXT_PADDING);
                valueBox.setPadding(padding, NONE_TEXT_PADDING, padding, NONE_TEXT_PADDING);
                // Copies the wrap-content width and fixed 25dp height into a plain
                // MarginLayoutParams before setting the 10dp left and 8dp top margins.
                flowLayoutLP = new ViewGroup.MarginLayoutParams(flowLayoutLP);
                flowLayoutLP.leftMargin = dip2px(context, DEFAULT_BUTTON_LEFT_MARGIN);
                flowLayoutLP.topMargin = dip2px(context, DEFAULT_BUTTON_TOP_MARGIN);
                valueBox.setLayoutParams(flowLayoutLP);
                valueBox.setGravity(Gravity.CENTER);
                // These background and text settings run after the branches above, so every cell
                // ends with this selector background and black text whichever branch it took; only
                // the checked and clickable states from those branches remain.
                valueBox.setBackgroundResource(R.drawable.selector_commodity_text);
                valueBox.setButtonDrawable(android.R.color.transparent);
                valueBox.setText(value.getValueName());
                Log.e("Morgan", "value=" + value.getValueName());
                // The view id is the value id, so a cell can be matched back to its value from the
                // view alone.
                valueBox.setId(value.getValueId());
                valueBox.setTextColor(getResources().getColor(R.color.black));
                valueBox.setTextSize(12.0f);

                // 将CheckBox加入流式布局
                flowLayout.addView(valueBox);

            }
            skuIndex++;
            // 将流式布局加入View中
            addView(flowLayout);
        }
    }

    /**
     * 将dp值转成px值
     * @param context
     * @param dpValue
     * @return
     */
    private int dip2px(Context context, float dpValue) {

        // Rounds to the nearest pixel: with density 2.0, 8dp gives 8 × 2 + 0.5 = 16.5, cast to 16;
        // with density 1.5, 25dp gives 37.5 + 0.5 = 38.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将规格列表设置到view中，进行初始化界面显示
     *
     * @param skuResults 需要显示的规格列表
     */
    public void setData(int[] val, List<SKU> skuResults) {
        this.getView(val, skuResults);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
