/*
 * Reads or writes a whole file in one call, turning any failure into null or false instead of an
 * exception.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Whole text files.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's text, or null when it can't be read. */
    public static StringBuilder readFile(String path, String charset) {
        try {
            // Loads the whole file into memory and then decodes it with the named charset; an
            // unknown charset name also returns null.
            return new StringBuilder(new String(Files.readAllBytes(new File(path).toPath()), charset));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean writeFile(String path, String content, boolean append) {
        try (OutputStream out = new FileOutputStream(path, append)) {
            // Always writes UTF-8, whatever charset the file was read with; append adds to the
            // end, otherwise the file is truncated first.
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
