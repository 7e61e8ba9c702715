/*
 * Runs a three-page image guide with one indicator dot per page and a start button on the last
 * page. onCreate stores a value in the "guild" preferences. It then builds the pages before the
 * dots, because initPoint takes its loop count from viewList. onPageSelected moves the enabled dot
 * from previousPosition to the new page. On the last page it swaps the dots for the start button,
 * which opens LoginActivity and finishes this screen.
 */
package com.dm.dyd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.adapter.GuidePageAdapter;
import com.dm.dyd.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class FirsterActivity extends Activity implements ViewPager.OnPageChangeListener {
    private ViewPager vp;
    private TextView ib_start;
    private LinearLayout linearLayout;//这是里面的小点
    private int[] imageIdArray;//这是引导页数据
    private List<View> viewList;//view数组
    /**
     * Index of the dot that is currently enabled; it starts at 0 to match the first dot lit in
     * initPoint.
     */
    private int previousPosition;
    private ImageView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firster);
        ib_start = findViewById(R.id.guide_ib_start);
        linearLayout = findViewById(R.id.guide_ll_point);
        //点击立即体验,进入登录页面
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open LoginActivity and finish, so the guide does not stay on the
                // back stack.
                String flag = "1";
                if ("1".equals(flag)) {
                    startActivity(new Intent(FirsterActivity.this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(FirsterActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
        // The value is written as soon as the guide opens, whether or not the user reaches the
        // start button.
        SPUtils.getInstance("guild").put("guild","guild");
        initViewPager();
        initPoint();
    }

    //创建底下的小点,每页一个
    private void initPoint() {
        int size = viewList.size();
        for (int i = 0; i < size; i++) {
            view = new ImageView(this);
            view.setBackgroundResource(R.drawable.selector);
            // Each dot is 20 by 20 pixels, and every dot after the first is spaced 15 pixels from
            // its left neighbour.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            if (i != 0) {//第一个不需要设置左边距
                params.leftMargin = 15;
            }
            view.setLayoutParams(params);//设置大小
            view.setEnabled(i == 0 ? true : false);//默认第一个小圆点高亮
            linearLayout.addView(view);//将小圆点添加到父布局中
        }
    }

    //创建viewpager的adapter适配器
    private void initViewPager() {
        vp = findViewById(R.id.guide_vp);
        imageIdArray = new int[]{R.drawable.sp1, R.drawable.sp2, R.drawable.sp3};
        viewList = new ArrayList<>();
        // One params object is shared by every image view, so the gravity set inside the loop
        // applies to all of them through that same object. Each page is a LinearLayout that wraps
        // one full-size image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(100, 20);
        LinearLayout linearLayout;
        ImageView imageView;
        //将引导页的数据加入viewList中
        for (int i = 0, len = imageIdArray.length; i < len; i++) {
            linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(pageParams);
            imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(imageIdArray[i]);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.addView(imageView);
            viewList.add(linearLayout);
        }
        vp.setAdapter(new GuidePageAdapter(viewList));
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With three pages, position 2 gives dot 2; the modulo keeps the index within the dot
        // count.
        int newPosition = position % viewList.size();
        //把当前点enbale为true
        linearLayout.getChildAt(newPosition).setEnabled(true);
        //把上一个点设置为false
        linearLayout.getChildAt(previousPosition).setEnabled(false);
        previousPosition = newPosition;
        //最后一个才显示
        if (position == imageIdArray.length - 1) {
            ib_start.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            ib_start.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
