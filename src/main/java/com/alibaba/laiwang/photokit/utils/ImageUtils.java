/*
 * Turns a decoded bitmap upright by reading the EXIF orientation again from the image behind its
 * content URI.
 */
package com.alibaba.laiwang.photokit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

public class ImageUtils {

    /**
     * Turns a decoded image upright by its EXIF orientation. The same bitmap comes back when there
     * is nothing to turn or the EXIF data can't be read.
     */
    public static Bitmap correctOrientation(Context context, Uri uri, Bitmap bitmap) {
        int degrees = 0;
        // The try-with-resources closes the stream on every path, including the early returns.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return bitmap;
            }
            // An image with no orientation tag reads as ORIENTATION_NORMAL and so gets no turn.
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; mirrored orientations and any other
            // value leave degrees at 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (Exception e) {
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps the sides, so a 400x300 bitmap comes back 300x400; filter
        // true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
