/*
 * Shows the image list from the starting Intent in a full-screen pager, opening at the given photo
 * index, with a "current/total" label that is refreshed on every page change. The activity keeps
 * its own list, which the inner adapter reads directly. The delete button removes the current
 * entry and rebuilds the pages. finish() then sends the remaining list in a broadcast, together
 * with the item position the activity was started with. Any change to images must be followed by
 * notifyDataSetChanged before the pager lays out again.
 */
package com.dm.dyd.util.image_zoom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.contract.ImageZoomContract;
import com.dm.dyd.model.IntentKeyBean;
import com.dm.dyd.util.ImageLoadUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看/删除已选评价图片：a full-screen pager over the picked local images of one comment item.
 * On leaving it broadcasts the edited list with the item position it was given, which
 * broadcast/ImageReceiver hands back to CommentActivity.
 */
public class ImageZoomActivity extends AppCompatActivity implements ImageZoomContract, View.OnClickListener {
    private ViewPager viewPager;
    private TextView tv_index;
    /**
     * Shared by the adapter, the label and finish(); filled only through MakeAdapterImagine and
     * shrunk only by the delete button.
     */
    private List<ImageItem> images = new ArrayList<>();
    private ZoomPagerAdapter zoomPagerAdapter = new ZoomPagerAdapter();
    /**
     * Not used here; it is only carried back in the broadcast so the receiver knows which item the
     * list belongs to.
     */
    private int positionItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        viewPager = findViewById(R.id.viewPager_act_image_zoom);
        tv_index = findViewById(R.id.tv_act_image_zoom_index);
        findViewById(R.id.tv_act_image_zoom_back).setOnClickListener(this);
        findViewById(R.id.tv_act_image_zoom_delete).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        Intent intent = getIntent();
        // -1 when the starting Intent carries no position.
        positionItem = intent.getIntExtra(IntentKeyBean.positionItem, -1);
        // A missing photo index starts at page 0; a missing list arrives as null and leaves the
        // pager empty.
        MakeAdapterImagine(intent.getIntExtra(IntentKeyBean.positionPhoto, 0),
                (List<ImageItem>) intent.getSerializableExtra(IntentKeyBean.EXTRA_IMAGE_LIST));
    }

    @Override
    public void MakeAdapterImagine(int imagePosition, List<ImageItem> initialImages) {
        // The list is refilled in place rather than replaced, and a null list leaves it empty.
        images.clear();
        if (initialImages != null) {
            images.addAll(initialImages);
        }
        viewPager.setAdapter(zoomPagerAdapter);
        // Set after the adapter so the page exists; ViewPager clamps an index past the end to the
        // last page.
        viewPager.setCurrentItem(imagePosition);
        showIndex();
    }

    private void showIndex() {
        // Pager index is 0-based, so the third of five images reads "3/5".
        tv_index.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_act_image_zoom_back:
                finish();
                break;
            case R.id.tv_act_image_zoom_delete:
                // Removes the shown image; with none left there is nothing to view.
                if (!images.isEmpty()) {
                    // Deleting index 1 of 3 leaves 2 images; the pager stays at index 1, which now
                    // shows what was the third image.
                    images.remove(viewPager.getCurrentItem());
                }
                if (images.isEmpty()) {
                    finish();
                } else {
                    // Must follow the removal, since ViewPager throws when getCount changes
                    // without being notified.
                    zoomPagerAdapter.notifyDataSetChanged();
                    showIndex();
                }
                break;
        }
    }

    /**
     * Every way out (back key, back button, last image deleted) passes here, so the comment
     * screen always gets the list as left.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(IntentKeyBean.BROADCAST_PHOTO_CHANGE);
        // Restricts delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        // A fresh ArrayList is put in because the extra must be Serializable while the field is
        // only typed as List.
        intent.putExtra(IntentKeyBean.EXTRA_IMAGE_LIST, (Serializable) new ArrayList<>(images));
        intent.putExtra(IntentKeyBean.positionItem, positionItem);
        sendBroadcast(intent);
        // The broadcast goes out before the activity closes, whichever way the activity is left.
        super.finish();
    }

    private class ZoomPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built anew each time they are needed, so no view outlives a delete.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtil.loadImagine(ImageZoomActivity.this, images.get(position).path, imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete, so the remaining images move into place.
            return POSITION_NONE;
        }
    }
}
