/*
 * Static file helpers that make a File from a path, list a folder through a filter (optionally
 * into subfolders), empty a folder, and copy a file. Listing and emptying treat a null, missing or
 * non-folder argument alike, giving an empty list or false.
 */
package com.norroro.sdk.util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Consulted only by copyFile when the target exists; returning true lets the copy overwrite
     * it.
     */
    public interface OnReplaceListener {
        boolean onReplace();
    }

    public static File getFileByPath(String path) {
        // A null, empty or whitespace-only path gives null instead of a File.
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static List<File> listFilesInDir(File dir, boolean recursive) {
        return listFilesInDirWithFilter(dir, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return true;
            }
        }, recursive);
    }

    public static List<File> listFilesInDirWithFilter(File dir, FileFilter filter, boolean recursive) {
        List<File> list = new ArrayList<>();
        File[] files = isDir(dir) ? dir.listFiles() : null;
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (filter.accept(file)) {
                list.add(file);
            }
            // A subfolder's contents are searched whether or not the filter accepted the subfolder
            // itself, and each folder is listed before its contents.
            if (recursive && file.isDirectory()) {
                list.addAll(listFilesInDirWithFilter(file, filter, true));
            }
        }
        return list;
    }

    /** Deletes what the folder holds and keeps the folder. */
    public static boolean deleteAllInDir(File dir) {
        File[] files = isDir(dir) ? dir.listFiles() : null;
        if (files == null) {
            return false;
        }
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty folder; &=
                // keeps going after a failure but makes the result false.
                ok &= deleteAllInDir(file);
            }
            ok &= file.delete();
        }
        return ok;
    }

    /** Copies a file; an existing target is replaced only when the listener agrees. */
    public static boolean copyFile(File src, File dest, OnReplaceListener listener) {
        if (src == null || dest == null || !src.isFile() || src.equals(dest)) {
            return false;
        }
        // An existing target with no listener, or with a listener that refuses, returns true
        // without copying.
        if (dest.exists() && (listener == null || !listener.onReplace())) {
            return true;
        }
        try {
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
