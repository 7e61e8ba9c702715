/*
 * onCreate builds the title bar, grid and empty view in code, then loads the images at once if the
 * read permission is held, or after the permission answer otherwise. load runs findImages on a new
 * thread and swaps the result into entries on the UI thread, clearing any ticks; the grid cells
 * draw through the app's ImageLoader. Taps go through toggle, which keeps picked within limit.
 * answerPicked copies each ticked image into the cache, skipping any copy that fails, before
 * finishing with the items.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the image picker library's grid screen (com.lzy.imagepicker): lists the device's
 * image files (the media store, then .jpg/.png files in the Pictures and DCIM folders) in a grid,
 * lets the user tick up to ImagePicker's select limit and answers "完成" with RESULT_CODE_ITEMS and
 * the ticked images under EXTRA_RESULT_ITEMS. The items point at copies in the app's cache, because
 * the app recompresses picked files in place. Back answers RESULT_CANCELED with no data. There is
 * no camera: EXTRAS_TAKE_PICKERS and EXTRAS_IMAGES are not read. Views are built in code.
 * Written from this app's calls.
 */
public class ImageGridActivity extends Activity {
    public static final String EXTRAS_IMAGES = "IMAGES";
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_READ = 1;

    /** One image found on the device. */
    private static class Entry {
        Uri uri;
        String path;
        String name;
        long addTime;
    }

    private final List<Entry> entries = new ArrayList<>();
    private final List<Entry> picked = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView title;
    private int limit;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = ImagePicker.getInstance().getSelectLimit();
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        int padding = cellSize / 12;

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding / 2, padding, padding / 2);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerPicked();
            }
        });
        bar.addView(done);

        adapter = new GridAdapter();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap anywhere on a cell ticks or unticks it; the library instead opens a
                // full-screen preview when the image itself is tapped in multi-select mode.
                toggle(entries.get(position));
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        FrameLayout body = new FrameLayout(this);
        body.addView(grid);
        body.addView(empty);
        grid.setEmptyView(empty);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();

        // Apps that target API 33 or later read images with their own permission.
        String permission = Build.VERSION.SDK_INT >= 33 && getApplicationInfo().targetSdkVersion >= 33
                ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ) {
            // Without the permission the lists may come back empty; the empty view then says so.
            load();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void showCount() {
        title.setText("选择图片 " + picked.size() + "/" + limit);
    }

    private void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Entry> found = findImages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        entries.clear();
                        entries.addAll(found);
                        picked.clear();
                        adapter.notifyDataSetChanged();
                        showCount();
                    }
                });
            }
        }).start();
    }

    /**
     * All images go into one flat list: media store rows first, newest first, then scanned files
     * the store did not list. The library instead groups images by folder and lets the user switch
     * between folders.
     */
    private List<Entry> findImages() {
        List<Entry> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(images, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                Entry entry = new Entry();
                entry.uri = ContentUris.withAppendedId(images, cursor.getLong(0));
                entry.path = cursor.getString(1);
                entry.name = cursor.getString(2);
                entry.addTime = cursor.getLong(3) * 1000;
                found.add(entry);
                seen.add(entry.path);
            }
        } catch (SecurityException e) {
            // No read permission: only the folder scan below may find something.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 3, found, seen);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 3, found, seen);
        return found;
    }

    private void scan(File dir, int depth, List<Entry> found, Set<String> seen) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                if (depth > 0) {
                    scan(file, depth - 1, found, seen);
                }
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                    && seen.add(file.getAbsolutePath())) {
                Entry entry = new Entry();
                entry.uri = Uri.fromFile(file);
                entry.path = file.getAbsolutePath();
                entry.name = file.getName();
                entry.addTime = file.lastModified();
                found.add(entry);
            }
        }
    }

    private void toggle(Entry entry) {
        if (!picked.remove(entry)) {
            if (picked.size() >= limit) {
                Toast.makeText(this, "最多选择" + Math.max(limit, 0) + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            picked.add(entry);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void answerPicked() {
        if (picked.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Entry entry : picked) {
            String name = TextUtils.isEmpty(entry.name) ? "image.jpg" : entry.name;
            File copy = new File(dir, System.currentTimeMillis() + "_" + items.size() + "_" + name);
            if (copy(entry.uri, copy)) {
                ImageItem item = new ImageItem();
                item.name = name;
                item.path = copy.getAbsolutePath();
                item.size = copy.length();
                item.addTime = entry.addTime;
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private boolean copy(Uri from, File to) {
        try (InputStream in = getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("cannot open " + from);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            to.delete();
            return false;
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView name = new TextView(ImageGridActivity.this);
                name.setTextColor(Color.WHITE);
                name.setBackgroundColor(0x99000000);
                name.setSingleLine();
                name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                cell.addView(name, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                CheckBox check = new CheckBox(ImageGridActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            Entry entry = entries.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, entry.path != null ? entry.path : entry.uri.toString(),
                        image, cellSize, cellSize);
            }
            ((TextView) cell.getChildAt(1)).setText(entry.name);
            ((CheckBox) cell.getChildAt(2)).setChecked(picked.contains(entry));
            return cell;
        }
    }
}
