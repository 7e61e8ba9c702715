package com.dm.dyd.util.lunbo.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dm.dyd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: a ViewPager over the ImageViews it is given, with one dot per picture. In cycle mode the
 * caller pads the views with a copy of the last picture in front and of the first at the end
 * (C, A, B, C, A for infos A, B, C): resting on a copy jumps to its original, so paging runs round,
 * and pager position p shows infos entry p - 1. With the wheel on it turns one page every time ms
 * while no finger holds it.
 */
public class CycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private RelativeLayout.LayoutParams pagerParams;
    private List<ImageView> imageViews = new ArrayList<>();
    private List<ADInfo> infos = new ArrayList<>();
    private List<View> indicators = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean isCycle = false;
    private boolean isWheel = false;
    private boolean indicatorCenter = false;
    private int time = 5000;
    private CycleViewPagerHandler handler;

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isWheel && viewPager != null && imageViews.size() > 1) {
                snapToOriginal();
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size(), true);
                restartWheel();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        handler = new CycleViewPagerHandler(getActivity());
        RelativeLayout root = new RelativeLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        viewPager.setId(View.generateViewId());
        viewPager.setLayoutParams(pagerParams != null ? pagerParams : new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(viewPager);
        indicatorLayout = new LinearLayout(getActivity());
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewPager.getId());
        int padding = dp(8);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        indicatorLayout.setGravity(indicatorCenter ? Gravity.CENTER : Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        root.addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the pager holds the wheel; once the pages rest it runs again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(wheelRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    snapToOriginal();
                    restartWheel();
                }
            }
        });
        if (!imageViews.isEmpty()) {
            bindPages();
        }
        return root;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Size of the pictures (the dots lie over their bottom edge).
     */
    public void setLayoutPams(RelativeLayout.LayoutParams params) {
        pagerParams = params;
        if (viewPager != null) {
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * Shows views (padded at both ends in cycle mode); infos are the pictures' data, one per dot.
     * Both lists are copied, so the caller may refill its own lists for the next setData.
     */
    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        this.imageViews = new ArrayList<>(views);
        this.infos = new ArrayList<>(list);
        this.listener = listener;
        for (int i = 0; i < imageViews.size(); i++) {
            final int page = i;
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = toInfoIndex(page);
                    if (CycleViewPager.this.listener != null && index >= 0 && index < infos.size()) {
                        // In cycle mode a padded copy reports its original's position.
                        CycleViewPager.this.listener.onImageClick(infos.get(index), isCycle ? index + 1 : index, v);
                    }
                }
            });
        }
        if (viewPager != null) {
            bindPages();
        }
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        restartWheel();
    }

    /**
     * Milliseconds between two turns of the wheel.
     */
    public void setTime(int time) {
        this.time = time;
        restartWheel();
    }

    public void setIndicatorCenter() {
        indicatorCenter = true;
        if (indicatorLayout != null) {
            indicatorLayout.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restartWheel();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(wheelRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(wheelRunnable);
        viewPager = null;
        indicatorLayout = null;
    }

    private void bindPages() {
        viewPager.setAdapter(new BannerAdapter(imageViews));
        indicatorLayout.removeAllViews();
        indicators.clear();
        int size = dp(8);
        for (int i = 0; i < infos.size(); i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }
        viewPager.setCurrentItem(isCycle && imageViews.size() > 2 ? 1 : 0, false);
        showIndicator(viewPager.getCurrentItem());
    }

    /**
     * Moves from a padded copy to the original picture it copies, without a visible scroll.
     */
    private void snapToOriginal() {
        if (viewPager == null || !isCycle || imageViews.size() <= 2) {
            return;
        }
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            viewPager.setCurrentItem(imageViews.size() - 2, false);
        } else if (position == imageViews.size() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * The infos entry a pager position shows.
     */
    private int toInfoIndex(int position) {
        if (!isCycle || imageViews.size() <= 2) {
            return position;
        }
        if (position == 0) {
            return imageViews.size() - 3;
        }
        if (position == imageViews.size() - 1) {
            return 0;
        }
        return position - 1;
    }

    private void showIndicator(int position) {
        int current = toInfoIndex(position);
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setBackgroundColor(getResources().getColor(i == current ? R.color.orange : R.color.white));
        }
    }

    private void restartWheel() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(wheelRunnable);
        if (isWheel && isResumed()) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static class BannerAdapter extends PagerAdapter {
        private final List<ImageView> views;

        BannerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
