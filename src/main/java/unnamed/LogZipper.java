/*
 * Writes one zip archive from a list of files or folders, recursing into folders so each entry
 * path starts with its top folder's name. One ZipOutputStream serves the whole list, and
 * try-with-resources closes it even when reading a file fails.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips log folders: each folder's files under the folder's name.
 */
public final class LogZipper {
    private LogZipper() {
    }

    public static void zipFile(String dirPath, String zipPath) throws IOException {
        // A folder "logs" holding a.txt yields the entry "logs/a.txt".
        zipFiles(java.util.Collections.singletonList(dirPath), zipPath);
    }

    /** Paths that don't exist are skipped. */
    public static void zipFiles(List<String> paths, String zipPath) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    add(zip, file, file.getName());
                }
            }
        }
    }

    /**
     * name is the entry path built so far; a directory only extends it, so empty directories get
     * no entry.
     */
    private static void add(ZipOutputStream zip, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error, and such a folder is skipped.
            if (children != null) {
                for (File child : children) {
                    add(zip, child, name + "/" + child.getName());
                }
            }
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        // The input stream closes before closeEntry, and each entry is closed before the next
        // putNextEntry.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                zip.write(buffer, 0, n);
            }
        }
        zip.closeEntry();
    }
}
