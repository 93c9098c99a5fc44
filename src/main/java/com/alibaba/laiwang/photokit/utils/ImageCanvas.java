/*
 * Loads, resizes and saves Android bitmaps through one held Context. URI and file loaders share a
 * two-pass pattern: decode with inJustDecodeBounds to learn the size, choose an inSampleSize, then
 * reopen the source and decode the pixels. Most URI loaders pass the result to
 * ImageUtils.correctOrientation and recycle the replaced bitmap unless DoraemonSwitch forbids
 * recycling. The MediaStore thumbnail path falls back to the scaled URI loader when no thumbnail
 * decodes. Failures are mostly logged and turned into a null result rather than thrown.
 */
package com.alibaba.laiwang.photokit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;

import com.alibaba.doraemon.DoraemonSwitch;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Methods to working with (Bitmaps)
 */
public class ImageCanvas {
    private static final String TAG = "ImageManager";
    /**
     * Read as a maximum edge length by loadFileThumbnail but as a maximum pixel count by
     * loadUriThumbnail.
     */
    public static int defaultSizeLimit = 1024000;

    /**
     * Supplies the ContentResolver, the app's private file storage and the context for orientation
     * correction.
     */
    private Context context;

    private static ImageCanvas instance = null;
    /**
     * Creates the shared instance on the first call and keeps that first Context; contexts passed
     * later are ignored.
     */
    public static ImageCanvas getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCanvas(context);
        }
        return instance;
    }
    public ImageCanvas(Context context) {
        this.context = context;
    }

    /**
     * A convenience method for getting a thumbnail bitmap for a particular
     * media item. Falls back to decoding a scaled bitmap if no thumbnail exists.
     *
     * @param path      the path to the asset to load
     * @return the bitmap for the asset
     */
    public Bitmap loadThumbnail(Uri path) {
        return loadThumbnailWithConfig(path, null);
    }

    /**
     * Looks up the item's _ID, asks MediaStore for the path of its mini thumbnail and decodes that
     * file, optionally in the given config. When no ID is found or no thumbnail bitmap results, it
     * decodes the original through loadScaledBitmap with an 800 pixel edge limit instead.
     */
    public Bitmap loadThumbnailWithConfig(Uri path, Bitmap.Config config) {
        ContentResolver cr = context.getContentResolver();

        // Get the _id from item, as it is used by subsequent methods
        String[] projection = {BaseColumns._ID};
        // Only the first row's ID is used.
        Cursor c = cr.query(path, projection, null, null, null);

        Long id = null;

        if (c != null) {
            if (c.moveToFirst()) {
                id = c.getLong(c.getColumnIndex(BaseColumns._ID));
            }
            c.close();
        }
        Bitmap p = null;
        if (id != null) {
            // Find the thumbnail of the item
            Cursor tc = MediaStore.Images.Thumbnails.queryMiniThumbnail(cr, id,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    new String[]{MediaStore.Images.Thumbnails.DATA});

            if (tc != null) {
                String image = null;
                if (tc.moveToFirst()) {
                    int ci = tc.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                    image = tc.getString(ci);

                }
                tc.close();

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = false;
                if (null != config) {
                    opts.inPreferredConfig = config;
                }
                p = BitmapFactory.decodeFile(image, opts);
            }

        }
        if (p == null) {
            return loadScaledBitmap(path, 800);
        }

        Bitmap oldBitmap = p;
        p = ImageUtils.correctOrientation(context, path, p);
        // correctOrientation may return the same bitmap, and only a replaced one is recycled.
        if (oldBitmap != p && !DoraemonSwitch.isBitmapRecycleForbidden()) {
            oldBitmap.recycle();
        }
        return p;

    }

    /**
     * 从Uri中读出图片的尺寸
     */
    public BitmapFactory.Options readBounds(Uri imageUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(imageUri);
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
        } catch (Throwable e) {
        } finally {
            if (in != null) {
                closeQuietly(in);
            }
        }
        return options;
    }

    /**
     * 从文件中读出图片的尺寸
     */
    public BitmapFactory.Options readFileBounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (Throwable e) {
        }
        // Also closes the stream on the path where decoding throws before the inline close.
        closeQuietly(in);
        return options;
    }

    /**
     * Integer division, so this is true only for tall images whose height is at least three times
     * the width: 1000 wide by 3000 high gives 3 and is true, 1000 by 2999 gives 2, and wide images
     * give 0.
     */
    public static boolean isExtremeAspectRatio(BitmapFactory.Options bitmapOptions) {
        if (bitmapOptions.outHeight > 0 && bitmapOptions.outWidth > 0) {
            return bitmapOptions.outHeight / bitmapOptions.outWidth >= 3;
        }
        return false;
    }

    public static boolean isExtremeAspectRatio(int width, int height) {
        if (height > 0 && width > 0) {
            return height / width >= 3;
        }
        return false;
    }

    /**
     * Opens the URI twice, once for bounds and once for pixels.
     */
    public Bitmap loadScaledBitmap(Uri imageUri, int sizeLimit) {
        BitmapFactory.Options bounds = readBounds(imageUri);

        return decodeSampledFromUri(imageUri, bounds, sizeLimit);
    }

    /**
     * Raises the sample size one step at a time until each edge divided by it fits the limit, e.g.
     * 4000x3000 with a limit of 800 stops at 5 (4000/5 = 800). Bounds of 0 skip the loop and
     * decode at full size. Any Throwable, including OutOfMemoryError, is logged, followed by a GC
     * request, and yields null.
     */
    public Bitmap decodeSampledFromUri(Uri imageUri, final BitmapFactory.Options bitmapOptions, int sizeLimit) {
        int wSampleSize = 1;
        InputStream in = null;

        try {
            while ((bitmapOptions.outWidth / wSampleSize) > sizeLimit || (bitmapOptions.outHeight / wSampleSize) > sizeLimit) {
                wSampleSize++;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = wSampleSize;

            in = context.getContentResolver().openInputStream(imageUri);

            Bitmap p = BitmapFactory.decodeStream(in, null, opts);

            if (p != null) {
                Bitmap tmp = p;
                p = ImageUtils.correctOrientation(context, imageUri, p);
                if (tmp != p && !DoraemonSwitch.isBitmapRecycleForbidden()) {
                    tmp.recycle();
                }
            }

            return p;

        } catch (Throwable e) {
            Log.e(TAG, "createThumbnailBitmap failed :", e);
            System.gc();
        } finally {
            if (in != null) {
                closeQuietly(in);
            }
        }

        return null;
    }

    /**
     * Same sampling as decodeSampledFromUri, but without orientation correction, and it requests
     * GC only for OutOfMemoryError.
     */
    public Bitmap decodeSampledFromUriSafe(Uri imageUri, final BitmapFactory.Options bitmapOptions, int sizeLimit) {
        int wSampleSize = 1;
        InputStream in = null;

        try {
            while ((bitmapOptions.outWidth / wSampleSize) > sizeLimit || (bitmapOptions.outHeight / wSampleSize) > sizeLimit) {
                wSampleSize++;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = wSampleSize;

            in = context.getContentResolver().openInputStream(imageUri);

            return BitmapFactory.decodeStream(in, null, opts);

        } catch (Throwable e) {
            Log.e(TAG, "createThumbnailBitmap failed :", e);
            if (e instanceof OutOfMemoryError) {
                try {
                    System.gc();
                } catch (Throwable th) {
                }
            }
        } finally {
            closeQuietly(in);
        }
        return null;
    }

    /**
     * Reads the bounds from one stream and closes it, then opens a second stream for the pixels;
     * the finally block closes only that second stream.
     */
    public Bitmap decodeSampledFromFile(File file, int sizeLimit) {
        InputStream fip = null;
        try {
            fip = new FileInputStream(file);
            // 第一次读取图片尺寸
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fip, null, opts);
            fip.close();
            int wSampleSize = 1;

            // 算出合适的采样倍率
            while (true) {
                // Example: 3000x2000 with a limit of 1024 stops at 3, because 3000/3 = 1000 and
                // 2000/3 = 666.
                if ((opts.outWidth / wSampleSize) <= sizeLimit && (opts.outHeight / wSampleSize) <= sizeLimit) {
                    break;
                }
                wSampleSize++;
            }

            opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = wSampleSize;

            // 用合适的采样倍率读取图片数据
            fip = new FileInputStream(file);

            return BitmapFactory.decodeStream(fip, null, opts);
        } catch (Throwable e) {
            Log.e(TAG, "createThumbnailBitmapForImageFilter failed :", e);
        } finally {
            if (fip != null) {
                closeQuietly(fip);
            }
        }
        return null;

    }

    /**
     * Treats defaultSizeLimit as a maximum edge length.
     */
    public Bitmap loadFileThumbnail(File imageFile) {
        return decodeSampledFromFile(imageFile, defaultSizeLimit);
    }

    /**
     * Treats defaultSizeLimit as a pixel budget.
     */
    public Bitmap loadUriThumbnail(Uri imageUri) {
        return loadBitmapFromUri(imageUri, defaultSizeLimit);
    }

    /**
     * sizeLimit is a maximum pixel count here; e.g. 4000x3000 (12,000,000 px) against 1,024,000
     * gives a sample size of 4, so about 1000x750 is decoded. Only IOException and
     * OutOfMemoryError are caught, and other exceptions propagate to the caller.
     */
    public Bitmap loadBitmapFromUri(Uri imageUri, int sizeLimit) {
        if (imageUri == null) {
            return null;
        }
        Bitmap bitmap = null;
        InputStream is = null;

        try {
            Log.d("============",context.getContentResolver().toString()+" ============= "+imageUri.toString());
            is = context.getContentResolver().openInputStream(imageUri);
            final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, bitmapOptions);
            closeQuietly(is);

            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = computeSampleSize(bitmapOptions, -1, sizeLimit);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            is = context.getContentResolver().openInputStream(imageUri);
            // openInputStream can return null, in which case the result stays null.
            if (null != is) {
                bitmap = BitmapFactory.decodeStream(is, null, decodeOptions);
                if (null != bitmap) {
                    Bitmap o = bitmap;
                    bitmap = ImageUtils.correctOrientation(context, imageUri, o);
                    if (o != bitmap && !DoraemonSwitch.isBitmapRecycleForbidden()) {
                        o.recycle();
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, e);
            bitmap = null;
        } catch (OutOfMemoryError e) {
            System.gc();
            bitmap = null;
        } finally {
            closeQuietly(is);
        }

        return bitmap;
    }

    /**
     * Compute the sample size as a function of targetSize
     * and maxPixels.
     * targetSize is used to specify that minimal width or height of a
     * bitmap.
     * maxPixels is used to specify the maximal size in pixels that is
     * tolerable in terms of memory usage.
     * <p/>
     * The function returns a sample size based on the constraints.
     * Both targetSize and maxPixels can be passed in as -1
     * which indicates no care of the corresponding constraint.
     * The functions prefers returning a sample size that
     * generates a smaller bitmap, unless targetSize = -1.
     * <p/>
     * Also, the function rounds up the sample size to a power of 2 or multiple
     * of 8.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int targetSize, int maxPixels) {
        int initialSize = computeRawSampleSize(options, targetSize, maxPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that keeps w*h under maxPixels; upperBound is the largest
     * that keeps both edges at least targetSize, capped at 128 when unset. Example: 4000x3000 with
     * target 500 and no pixel limit gives min(8, 6) = 6.
     */
    private static int computeRawSampleSize(BitmapFactory.Options options, int targetSize, int maxPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxPixels));
        int upperBound = (targetSize == -1) ? 128 :
                (int) Math.min(Math.floor(w / targetSize), Math.floor(h / targetSize));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxPixels == -1) && (targetSize == -1)) {
            return 1;
        } else if (targetSize == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Convert a bitmap to jpeg and save it to internal storage.
     *
     * @param image       The bitmap to save.
     * @param compression Compression level (0-100).
     * @param fileName    The filename to save to.
     */
    public void saveAsJpeg(Bitmap image, int compression, String fileName) {
        if (image == null) {
            Log.w(TAG, "Can't write file. Bitmap is null.");
            return;
        }
        BufferedOutputStream out = null;
        try {
            // openFileOutput in MODE_PRIVATE replaces any existing file of that name in the app's
            // private storage.
            out = new BufferedOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            image.compress(Bitmap.CompressFormat.JPEG, compression, out);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (out != null) {
                try {
                    // The stream is flushed and closed even when compress fails partway.
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "Could not close file.");
                }
            }
        }
    }

    /**
     * Resolves a name in the same private directory saveAsJpeg writes to, so a saved file can be
     * located by its name.
     */
    public File getStreamFile(String file) {
        return context.getFileStreamPath(file);
    }

    // Scale bitmap to the given size
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();

        float scaleWidth = ((float) newWidth) / oldWidth;
        float scaleHeight = ((float) newHeight) / oldHeight;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);

    }

    /**
     * 将字节数组转为Bitmap类型
     */
    public static Bitmap decodeBytes(byte[] bytes, BitmapFactory.Options opts) {
        Bitmap bmp = null;
        if (bytes != null) {
            if (opts != null) {
                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return bmp;
    }

    /**
     * 读取输入流中所有字节
     */
    public static byte[] readAllBytes(InputStream is) throws Exception {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        byte[] bs = bos.toByteArray();
        bos.close();
        is.close();
        return bs;
    }

    /**
     * 图片裁剪，调整大小，让整个宽高都是偶数 <br/>
     *
     * @param bitmap 输入的图片Bitmap对象 <br/>
     * @return 返回调整后的Bitmap对象
     */
    public static Bitmap cropToEvenSize(Bitmap bitmap) {
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        if (bWidth < 0 || bHeight < 0) {
            return null;
        }
        boolean recreate = false;
        if ((bWidth % 2) == 1) {
            recreate = true;
            bWidth = bWidth - 1;
        }
        if ((bHeight % 2) == 1) {
            recreate = true;
            bHeight = bHeight - 1;
        }
        if (recreate) {
            Bitmap temp = bitmap;
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight);
            if (!DoraemonSwitch.isBitmapRecycleForbidden()) {
                temp.recycle();
            }
        }

        return bitmap;
    }


    /**
     * Closes the given <code>stream</code>, logging any failure.
     *
     * @param stream        The stream to close. Can be null.
     */
    public static void closeQuietly(Closeable stream) {
        if (null != stream) {
            try {
                stream.close();
            } catch (IOException ex) {
                Log.e(TAG, "Could not close stream", ex);
            }
        }
    }

}
