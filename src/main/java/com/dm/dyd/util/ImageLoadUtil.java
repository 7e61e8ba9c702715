/*
 * Wraps Glide to load images into ImageViews with a default placeholder and error drawable, and
 * recompresses a local image file to JPEG until it is about 500 KB or less. The loaders differ
 * only in whether they size the request to the view, whether they cache every form on disk, and
 * which fallback drawable they use. compressBitmap decodes the source at full resolution, writes
 * it out, then hands the bitmap to compressImageToFile, which overwrites the same file with the
 * smaller result.
 */
package com.dm.dyd.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dm.dyd.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageLoadUtil {


    private DrawableRequestBuilder drawableRequestBuilder;

    public static void loadImage(Context context, ImageView view, String url) {
        DrawableRequestBuilder mDrawableRequestBuilder = Glide.with(context).load(url);
        // Width and height are 0 before the view is laid out, so the override applies only after
        // layout; otherwise Glide's own sizing is used.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            mDrawableRequestBuilder.override(view.getWidth(), view.getHeight());
        }
        mDrawableRequestBuilder.placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .priority(Priority.HIGH)
                .crossFade()
                .into(view);
    }

    public static void MakeImage(Context context, String path, ImageView img) {
        DrawableRequestBuilder drawableRequestBuilder = Glide.with(context).load(path);
        if (img.getWidth() > 0 && img.getHeight() > 0) {
            drawableRequestBuilder.override(img.getWidth(), img.getHeight());
        }
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk, unlike
        // loadImage, which leaves the default strategy.
        drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .priority(Priority.HIGH)
                .crossFade()
                .into(img);
    }

    public static void userImage(Context context, String path, ImageView img) {
        // Builds the same request as MakeImage: sized to the view after layout and fully
        // disk-cached.
        DrawableRequestBuilder drawableRequestBuilder = Glide.with(context).load(path);
        if (img.getWidth() > 0 && img.getHeight() > 0) {
            drawableRequestBuilder.override(img.getWidth(), img.getHeight());
        }
        drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .priority(Priority.HIGH)
                .crossFade()
                .into(img);
    }

    /**
     * 加载本地图片
     *
     * @param url
     * @param iv
     */
    public static void loadImagine(Context context, String url, ImageView iv) {

        // No size override here, so the request does not use the view's current dimensions.
        Glide.with(context).load(url) //加载数据源
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .into(iv);// 加载到哪个控件上
    }

    public static void loadCover(Context context, String url, ImageView iv) {

        // No placeholder is set, so nothing is shown for loading; a failed load shows icon_cover.
        Glide.with(context).load(url) //加载数据源
                .error(R.mipmap.icon_cover)
                .into(iv);// 加载到哪个控件上
    }


    //压缩返回File
    public static File compressBitmap(String path, File outfile) {
        File file = null;
        // With no outfile the source path is also the destination, so the original file is
        // overwritten.
        if (outfile == null) {
            file = new File(path);    //就是你要压缩的文件
        } else {
            file = outfile;
        }
        File outputFile = file;
        if (file != null) {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // inSampleSize 1 decodes at full resolution, so a large photo is held in memory whole.
            op.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(path, op);
            int per = 100;
            // If the path cannot be decoded, bitmap is null and the file is returned without being
            // written.
            if (bitmap != null) {
                Log.i("111", "compressBitmap: " + file.length());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, per, baos);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // 把ByteArrayOutputStream中的数据写入FileOutputStream即生成图片
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Rewrites the file just written with the size-capped JPEG; the returned File
                // becomes the result.
                outputFile = compressImageToFile(bitmap, outputFile);
            }
        }


        return outputFile;
    }

    //压缩函数
    public static File compressImageToFile(Bitmap bmp, File file) {
        // maxSize is in KB and the loop compares whole kilobytes, so 512,999 bytes counts as 500
        // and ends the loop, while 513,024 bytes counts as 501 and does not.
        int maxSize = 500;
        // 最大文件大小
        int maxPicFileSize = 1024 * 1024 * 8;
        //先转换成流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)

        int quality = 100;

        // 循环判断如果压缩后图片是否大于指定大小,大于继续压缩
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        if (baos.toByteArray().length >= maxPicFileSize) {
            // Scales quality by how far the first output overshoots 8 MB: for 16,777,216 bytes,
            // 8,388,608 / 16,777,216 = 0.5, so quality becomes 50.
            double percent = maxPicFileSize / (double) baos.toByteArray().length;
            quality = (int) (percent * 100);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Starting from 100, quality goes 90, 80 and so on, stopping once the output is 500 KB or
        // less, or quality reaches 10 or less.
        while (baos.toByteArray().length / 1024 > maxSize) {

            // A quality already at 10 or below stays where it is: at 104,857,600 bytes the scaling
            // above gives quality 8, so the loop compresses once more at 8 and then breaks.
            if (quality > 10) {
                quality -= 10;// 每次都减少10
            }

            // 重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            if (quality <= 10) {
                break;
            }
        }

        //对于质量压缩后的流，进行保存
        try {
            // Write failures are only printed; the same File is returned even if writing failed.
            FileOutputStream fos = new FileOutputStream(file);
            // 把ByteArrayOutputStream中的数据写入FileOutputStream即生成图片
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    public static int getBitmapSize(Bitmap bitmap) {
        // getAllocationByteCount can exceed getByteCount when a reused bitmap's buffer is larger
        // than its current size. The last branch multiplies row bytes by height, so a 100×100
        // ARGB_8888 bitmap with 400-byte rows gives 40,000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //API 19
            return bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


}
