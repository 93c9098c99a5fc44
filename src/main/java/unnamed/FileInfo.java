/*
 * File record holding a path and byte size, ordered by size so the scan result's bounded queues
 * can keep the largest entries.
 */
package unnamed;

import android.os.Build;

public class FileInfo implements Comparable{

    public final long fileSize;
    public final String path;

    @Override
    public int compareTo(Object o) {

        // Casts without a type check, so comparing with a non-FileInfo throws ClassCastException.
        return compareSize((FileInfo)o);
    }

    public FileInfo(String path, long fileSize) {
        this.fileSize = fileSize;
        this.path = path;
    }

    public int compareSize(FileInfo o) {
        // A null argument ranks below this one.
        if (o == null) {
            return 1;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            return Long.compare(this.fileSize, o.fileSize);
        }

        if (this.fileSize < o.fileSize) {
            return -1;
        } else if (this.fileSize == o.fileSize) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "path='" + path + '\'' +
                ", fileSize=" + FileSizeFormatter.format(fileSize) +
                '}';
    }
}
