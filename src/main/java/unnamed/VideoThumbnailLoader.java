package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Video thumbnails of the photo picker: the first frame of a video is written once as a JPEG beside
 * the cache and its path is kept for the video's path.
 */
public class VideoThumbnailLoader {
    private static final VideoThumbnailLoader sInstance = new VideoThumbnailLoader();
    private final ConcurrentHashMap<String, String> mPaths = new ConcurrentHashMap<>();

    public static VideoThumbnailLoader getInstance() {
        return sInstance;
    }

    /** The thumbnail file of the video, made on first use; null when no frame can be read. */
    public String getThumbnailPath(String videoPath) {
        if (videoPath == null) {
            return null;
        }
        String known = mPaths.get(videoPath);
        if (known != null) {
            return known;
        }
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return null;
        }
        File out = new File(videoPath + ".thumb.jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 85, os);
        } catch (Exception e) {
            return null;
        }
        mPaths.put(videoPath, out.getPath());
        return out.getPath();
    }
}
