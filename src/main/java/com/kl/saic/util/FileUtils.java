/*
 * Deletes named plain files in one folder. Directories and absent names are skipped, and failed
 * deletes are ignored.
 */
package com.kl.saic.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {
    /**
     * 删除目录下给出名字的文件，不存在的跳过
     */
    public static void deleteFiles(String dir, String[] fileNames) {
        for (String name : fileNames) {
            File file = new File(dir, name);
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
