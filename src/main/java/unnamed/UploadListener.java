package unnamed;

/**
 * Events of one FileUploadService upload; onComplete gets the uploaded file's key (its media id).
 */
public abstract class UploadListener {
    public abstract void onStart();

    public abstract void onProgress(long current, long total);

    public abstract void onKeyReady(String uploadKey);

    public abstract void onComplete(String uploadKey);

    public abstract void onCancel();

    public abstract void onError(String code, String message);
}
