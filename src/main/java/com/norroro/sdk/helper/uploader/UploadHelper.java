/*
 * Turns path strings into a file list and packs them into one zip4j archive, using the recursion
 * flag, file filter, target path and zip parameters from a ZipConfig. getFiles expands each path
 * into plain files, which getZipFile hands to createZipFile; zipAgain reopens an existing archive
 * and drops entries for the largest files until it is no larger than 1 MiB.
 */
package com.norroro.sdk.helper.uploader;

import com.norroro.sdk.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class UploadHelper {

    /**
     * Copied from ZipConfig once at construction, so later setter calls on that config do not
     * reach these fields; only the zip parameters are read from the config on each createZipFile.
     */
    private final boolean recursive;
    private final String zipFilePath;
    private final ZipConfig zipConfig;
    private final FileFilter fileFilter;

    public UploadHelper(ZipConfig zipConfig) {
        this.zipConfig = zipConfig;

        recursive = zipConfig.isRecursive();
        fileFilter = zipConfig.getFileFilter();
        zipFilePath = zipConfig.getZipFilePath();
    }


    /**
     * Returns the largest file; because of >= a later file of equal size wins, and an empty list
     * gives null.
     */
    private static File scanMaxFileName(ArrayList<File> files) {
        long lastSize = 0;
        File lastFile = null;
        for (File f : files) {
            if (f.length() >= lastSize) {
                lastSize = f.length();
                lastFile = f;
            }
            f.length();
        }
        return lastFile;
    }


    public ZipFile getZipFile(String... filePaths) throws ZipException {
        if (filePaths == null || filePaths.length == 0) throw new IllegalArgumentException("待压缩文件路径不能为空");

        ArrayList<File> files = getFiles(filePaths);

        return createZipFile(zipFilePath, files);
    }

    public File getFile(String filePath) {
        ArrayList<File> files = getFiles(filePath);
        return files == null || files.size() == 0 ? null : files.get(0);
    }


    public ArrayList<File> getFiles(String... filePaths) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : filePaths) {
            File file = FileUtils.getFileByPath(path);
            // Paths that FileUtils cannot resolve are skipped silently, so the result can be
            // empty.
            if (file == null) continue;
            if (!FileUtils.isDir(file)) {
                files.add(file);
            } else {
                if (fileFilter == null) {
                    files.addAll(FileUtils.listFilesInDir(file, recursive));
                } else {
                    files.addAll(FileUtils.listFilesInDirWithFilter(file, fileFilter, recursive));
                }
            }
        }
        return files;
    }

    public ZipFile zipAgain(File sourceZipFile, String... filePaths) throws ZipException {
        ArrayList<File> files = getFiles(filePaths);

        ZipFile zipFile = new ZipFile(sourceZipFile);
        long fileSize = zipFile.getFile().length();

        // Threshold is 1024 * 1024 = 1,048,576 bytes. Example: a 1.5 MiB archive built from files
        // of 800 KB and 300 KB loses the 800 KB entry first, then its size is measured again.
        while (fileSize > 1024 * 1024) {
            File maxFile = scanMaxFileName(files);
            // The entry is looked up by the file's bare name, without its directory.
            zipFile.removeFile(maxFile.getName());
            files.remove(maxFile);
            fileSize = zipFile.getFile().length();
        }
        return zipFile;
    }


    private ZipFile createZipFile(String zipFilePath, ArrayList<File> files) throws ZipException {
        File zipFile = new File(zipFilePath);
        // Creates the missing parent directories before zip4j writes the archive there.
        if (!zipFile.getParentFile().exists() && !zipFile.getParentFile().isDirectory()) {
            zipFile.getParentFile().mkdirs();
        }

        ZipFile zip = new ZipFile(zipFile);
        zip.addFiles(files, zipConfig.getZipParameters());
        return zip;
    }
}
