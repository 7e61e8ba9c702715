/*
 * A reusable title bar that inflates the common title bar layout into itself and binds its child
 * views by id, then lets callers show or hide the left, center and right parts, attach click
 * listeners, show a count badge and apply a color or image theme. Applying a theme also makes the
 * activity's status bar translucent and sizes the top strip to the status bar height, so the theme
 * shows behind the status bar.
 */
package com.dm.dyd.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.dyd.R;

import java.lang.reflect.Field;

public class TitleBarView extends RelativeLayout{

    Context mContext;

    @BindView(R.id.title_bar_left)
    TextView title_bar_left;

    @BindView(R.id.title_bar_center)
    LinearLayout title_bar_center;

    @BindView(R.id.title_bar_right)
    FrameLayout title_bar_right;

    @BindView(R.id.title_bar)
    LinearLayout title_bar;

    @BindView(R.id.title_bar_top)
    TextView title_bar_top;

    @BindView(R.id.title_bar_right_point)
    TextView title_bar_right_point;

    /**
     * Theme keys accepted by setTitleBarTheme; they are final constants so they can serve as
     * switch case labels.
     */
    public final String orange = "orange";

    public final String orangeBitmap = "orangeBitmap";

    public TitleBarView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TitleBarView(Context context, AttributeSet attrs){
        super(context,attrs);
        mContext = context;
        initView();
    }

    /**
     * Inflation must come first, since binding looks up each child by id among this view's
     * inflated children.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.common_title_bar,this);
        ButterKnife.bind(this);
    }

    /**
     * 设置左、中、右三部分的显示状态
     * @param LeftVisibility
     * @param centerVisibility
     * @param rightVisibility
     */
    public void setCommonTitle(int LeftVisibility, int centerVisibility
            , int rightVisibility) {
        // Each value is a View visibility constant such as VISIBLE, INVISIBLE or GONE; GONE also
        // frees that part's space.
        title_bar_left.setVisibility(LeftVisibility);
        title_bar_center.setVisibility(centerVisibility);
        title_bar_right.setVisibility(rightVisibility);
    }

    public void setLeftText(String text) {
        title_bar_left.setText(text);
    }

    /**
     * 左边按钮事件监听
     * @param onClickListener
     */
    public void setLeftBtnOnclickListener(OnClickListener onClickListener){
        title_bar_left.setOnClickListener(onClickListener);
    }

    /**
     * 右边按钮事件监听
     * @param onClickListener
     */
    public void setRightBtnOnclickListener(OnClickListener onClickListener){
        title_bar_right.setOnClickListener(onClickListener);
    }

    /**
     * 中间图文按钮事件监听
     * @param onClickListener
     */
    public void setCenterBtnOnclickListener(OnClickListener onClickListener){
        title_bar_center.setOnClickListener(onClickListener);
    }

    public void setTitleBarTheme(String theme,Context context){
        // A null theme throws, as a string switch calls hashCode on it; any other unknown key
        // leaves the bar unchanged.
        switch(theme){
            case orange:
                title_bar.setBackgroundColor(getResources().getColor(R.color.orange));
                title_bar_top.setBackgroundColor(getResources().getColor(R.color.orange));
                // The context must be an Activity, since setTopTitle casts it to reach the window.
                setTopTitle(context);
                break;
            case orangeBitmap:
                title_bar.setBackgroundResource(R.drawable.my_background);
                title_bar_top.setBackground(getResources().getDrawable(R.drawable.my_background));
                setTopTitle(context);
                break;
            default:
                break;
        }
    }

    /**
     * 设置小红点显示数量
     * @param num
     */
    public void setNewsView(String num){
        // TextUtils.isEmpty also covers null, and INVISIBLE keeps the badge's space in the layout;
        // for example "3" shows a badge reading 3, while "" or "0" hides it.
        if(TextUtils.isEmpty(num) || num.equals("0")){
            title_bar_right_point.setVisibility(View.INVISIBLE);
        }else{
            title_bar_right_point.setVisibility(View.VISIBLE);
            title_bar_right_point.setText(num);
        }
    }

    /**
     沉浸式状态栏;
     * */
    public void setTopTitle(Context context){
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //获取状态栏高度
        int height = getStatusHeight(context);
        // The top strip becomes exactly as tall as the status bar, so the content below starts
        // just under it once the status bar is translucent.
        title_bar_top.setHeight(height);
    }

    /**
     * 获取状态栏的高度
     * @param ctx 上下文
     * @return 状态栏高度(px)
     */
    public static int getStatusHeight(Context ctx) {
        // Reads the status bar height resource id by reflection from the platform's internal
        // dimension class, then converts that dimension to pixels for this context's display.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resourceId = 0;
        // If any step below throws, the exception is printed and the platform's own
        // status_bar_height resource is looked up by name instead.
        int statusHeight = -1;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds an int resource id; it is turned into text and parsed back to get
            // the id for the pixel lookup.
            resourceId = Integer.parseInt(field.get(obj).toString());
            statusHeight = ctx.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = ctx.getResources().getDimensionPixelSize(
                    ctx.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        }
        return statusHeight;
    }
}
