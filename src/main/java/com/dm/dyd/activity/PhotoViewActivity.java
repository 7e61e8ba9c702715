/*
 * Shows a list of image strings in a ViewPager whose adapter builds a new ImageView for each page,
 * loads the string through ImageLoadUtil, and removes the view when the pager drops the page. The
 * list is read once in onCreate and the adapter reads that same field, so it must be set before
 * the adapter is attached.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dm.dyd.R;
import com.dm.dyd.util.ImageLoadUtil;

import java.util.ArrayList;

/**
 * 查看大图: the images of extra "imgList" full screen, swiped one by one, starting at extra
 * "position". A tap on an image closes the screen.
 */
public class PhotoViewActivity extends AppCompatActivity {
    private ArrayList<String> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        imgList = getIntent().getStringArrayListExtra("imgList");
        // Without the extra, the list would be null and getCount() would throw. An empty list
        // gives a pager with no pages.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        ViewPager viewPager = findViewById(R.id.photo_viewpager);
        viewPager.setAdapter(new PhotoAdapter());
        // ViewPager clamps the position to the page range, so an out-of-range extra shows the
        // nearest page instead of failing.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtil.MakeImage(PhotoViewActivity.this, imgList.get(position), iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }
    }
}
