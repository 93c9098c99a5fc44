/*
 * Checks two photo-kit pieces under Robolectric with native graphics, so bitmaps are really
 * encoded, decoded and measured: ImageCanvas loading a file with an EXIF rotation, and ImageItem's
 * selection index.
 */
package com.alibaba.laiwang.photokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.alibaba.laiwang.photokit.picker.media.ImageItem;
import com.alibaba.laiwang.photokit.utils.ImageCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoKitTest {

    /** A 1200x600 photo taken turned (EXIF 90°) comes back scaled under 400 px and upright. */
    @Test
    public void scalesAndRotatesAGivenImage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A 1200x600 landscape bitmap, saved as JPEG at quality 90.
        Bitmap src = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream os = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // Writes the orientation tag into the file itself, where the loader reads it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap out = ImageCanvas.getInstance(RuntimeEnvironment.getApplication())
                .loadScaledBitmap(Uri.fromFile(file), 400);
        // Scaling so the longer side is 400 gives 400x200, and turning by 90° swaps that to
        // 200x400.
        assertEquals(200, out.getWidth());
        assertEquals(400, out.getHeight());
    }

    /** Unselected items report no index; an image with no thumbnail has none, and a picked item keeps its place. */
    @Test
    public void imageItemSelection() {
        ImageItem item = new ImageItem(ImageItem.IMAGE, "/x.jpg", null, 10, 1);
        // Updating an item that is not selected leaves its index at -1.
        item.updateSelected(3);
        assertEquals(-1, item.getSelectedIndex());
        assertNull(item.getThumbnailPath());
        // Once it is selected (at index 5), updateSelected(3) moves it to 3.
        item.setSelected(true, 5);
        item.updateSelected(3);
        assertEquals(3, item.getSelectedIndex());
    }
}
