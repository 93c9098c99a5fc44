/*
 * Immutable value, built only through create. It keeps the three strings exactly as given, so a
 * null or an empty path reaches whoever reads it unchanged.
 */
package unnamed;

/**
 * A file to upload: its path, its business type and its MIME type.
 */
public class UploadRequest {
    private final String filePath;
    private final String fileType;
    private final String mimeType;

    private UploadRequest(String filePath, String fileType, String mimeType) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.mimeType = mimeType;
    }

    public static UploadRequest create(String filePath, String fileType, String mimeType) {
        return new UploadRequest(filePath, fileType, mimeType);
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
