/*
 * A single shared instance appends text to CSV files in a "1TakeUpTimeFiles" folder on external
 * storage, reads one of them back, and deletes the folder's files. Call init first, because it
 * stores the context and builds the folder path. The saveLog overloads throw if init has not
 * stored a context, while the other methods use the path as it stands. Every save appends to
 * "<name>.csv" and creates the folder and file when they are missing.
 */
package com.norroro.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 本地文件读写工具 用于本地保存日志
 */

public class CM_LiteFileUtil {
    private Context mContext;
    private String mFilePath;

    private CM_LiteFileUtil() {
    }

    /**
     * Holder class. INST is created on the first call to getInstance, when this class is first
     * used.
     */
    static class InstClass {
        public static CM_LiteFileUtil INST = new CM_LiteFileUtil();

        private InstClass() {
        }
    }

    public static CM_LiteFileUtil getInstance() {
        return InstClass.INST;
    }
    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        // The path ends in a separator so that a file name can be appended to it directly.
        mFilePath = Environment.getExternalStorageDirectory() + File.separator +"1TakeUpTimeFiles" + File.separator ;
    }

    public String getLogFilePath() {
        return mFilePath;
    }

    /**
     * 删除1TakeUpTimeFiles文件夹下的所有文件
     */
    public void deleteLogFile() {
        File directory = new File(mFilePath);
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the folder can't be listed. A subdirectory that still
            // holds files is not removed by delete.
            for (int i = 0; files != null && i < files.length; i++) {
                File file = files[i];
                file.delete();//删除文件
            }
        }
    }

    //读取日志消息
    public String readFileContent() {
        File file = new File(mFilePath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                // The same message is returned for a missing folder, an empty folder or a read
                // error.
                return "日志文件不存在";
            }
            // Reads whichever entry listFiles returns first, and that order is not specified.
            File readFile = files[0];
            StringBuilder sb = new StringBuilder();
            BufferedReader br = null;
            try {
                FileReader fileReader = new FileReader(readFile);
                br = new BufferedReader(fileReader);
                String read = null;
                while ((read = br.readLine()) != null) {
                    // readLine strips line endings, so each line gets "\n" again. The result
                    // therefore always ends with a newline.
                    sb.append(read).append("\n");
                }
                return sb.toString();

            } catch (IOException e) {
                e.printStackTrace();
                return "日志文件不存在";
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "日志文件不存在";
    }

    /**
     * 保存日志
     *
     * @param log     日志文件名
     * @param content 日志内容
     */
    public synchronized void saveLog(String log , String content) {
        // Both overloads synchronize on the instance, so two saveLog calls don't interleave their
        // writes.
        if (mContext != null) {
            saveLogBase(log, content);
        } else {
            throw new RuntimeException("未初始化 CM_FileUtil类");
        }
    }

    /**
     * 保存日志
     *
     * @param content 日志内容
     */
    public synchronized void saveLog(String content) {
        if (mContext != null) {
            saveLogBase("sso_global_takeuptiem_log", content);
        } else {
            throw new RuntimeException("未初始化 CM_FileUtil类");
        }
    }

    /**
     * 追加写入日志文件
     *
     * @param log  日志文件名
     * @param json 写入内容
     */
    public void saveLogBase(String log, String json) {
        FileWriter fw = null;
        // For example, ".../1TakeUpTimeFiles/" plus the name "a" gives
        // ".../1TakeUpTimeFiles/a.csv".
        String filePath = mFilePath + log +".csv";
        try {
            File directory = new File(mFilePath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening with append set to true keeps earlier content. The text is written exactly
            // as given, with no separator or newline added.
            fw = new FileWriter(filePath, true);
            fw.write(json);
            fw.flush();

        } catch (IOException ex) {
            ex.printStackTrace();

        } finally {
            if (fw != null) {
                try {
                    fw.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
