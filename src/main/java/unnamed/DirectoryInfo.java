/*
 * Adds an entry count to the size-ranked file record, so directories rank by total size in the
 * same bounded queues as files.
 */
package unnamed;

public class DirectoryInfo extends FileInfo {

    public final int fileCount;

    public DirectoryInfo(String path, int fileCount, long fileSize) {
        super(path, fileSize);
        this.fileCount = fileCount;
    }

    @Override
    public String toString() {
        return "DirectoryInfo{" +
                "path='" + path + '\'' +
                ", fileCount=" + fileCount +
                ", fileSize=" + FileSizeFormatter.format(fileSize) +
                '}';
    }
}
