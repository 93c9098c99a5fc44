/*
 * Walks a directory tree depth-first, feeding files and non-empty directories into a shared
 * FileScanResult and reporting progress through an optional listener. scan is synchronous and
 * synchronized, so scanAsync's background runs and direct calls never overlap; the scanning flag
 * also rejects a nested call made from a listener callback. cancel sets a volatile flag that the
 * walk checks at each entry, so the scan ends early with partial totals.
 */
package unnamed;

import android.util.Log;

import java.io.File;

public class FileScanTask {
    private static final String LOG_TAG = "FileScanTask";
    /** 无最大深度限制 */
    public static final int NO_LIMIT = Integer.MAX_VALUE;
    /** 递归深度的最小值 */
    public static final int MIN_DEPTH = 0;
    /** 递归深度的最大值 */
    public static final int MAX_DEPTH = 2;

    private boolean scanning = false;
    private final FileScanResult root;
    /**
     * Volatile so a cancel from another thread reaches the scanning thread; scan clears it at the
     * start of each run.
     */
    private volatile boolean cancelled = false;
    private FileScanListener listener = null;


    public FileScanTask(FileScanResult root) {
        this.root = root;
    }

    public FileScanResult getRoot() {
        return root;
    }

    public void setListener(FileScanListener listener) {
        this.listener = listener;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isScanning() {
        return scanning;
    }

    public synchronized void scan(int depthLimit) {

        if (scanning) {
            DiagLogger.log(LOG_TAG, null, String.format("FileScanTask is scanning:%s", root.getRoot()));
            return;
        }

        if (listener != null) {
            // onScanStart runs before the flags are set, so isScanning still reports false inside
            // it.
            listener.onScanStart(this);
        }
        scanning = true;
        // A cancel issued before scan starts is discarded here.
        cancelled = false;
        DiagLogger.log(LOG_TAG, null, "FileScanTask start scan");
        root.markStart();
        // Depth 0 is the root; entries are recorded only while their depth is below depthLimit, so
        // a limit of 1 records the root directory but none of the files inside it.
        scanRecursive(root, root.getRoot(), 0, depthLimit);
        scanning = false;
        DiagLogger.log(LOG_TAG, null, "FileScanTask finish scan");
        if (listener != null) {
            listener.onScanFinish(this);
        }
    }

    public void scanAsync(final int depthLimit) {
        postTask(new Runnable() {
            @Override
            public void run() {
                scan(depthLimit);
            }
        });
    }

    public void cancel() {
        DiagLogger.log(LOG_TAG, null, "FileScanTask cancel");
        cancelled = true;
    }

    private long scanRecursive(FileScanResult result, File dir, int currentDepth, int maxDepth) {
        // Returns -1 for a null path or result, 0 for a missing path, a cancelled scan or a
        // listener veto, and otherwise the bytes found.
        if (dir == null) {
            return -1;
        }

        if (!dir.exists()) {
            return 0;
        }

        if (result == null) {
            return -1;
        }

        if (cancelled) {
            return 0;
        }

        // The listener can prune any entry, file or directory; a vetoed entry adds 0 bytes and is
        // not recorded.
        if (listener != null
                && !listener.shouldScan(this, dir)) {
            return 0;
        }

        try {
            if (dir.isFile()) {
                long fileSize = 0;
                FileInfo file = new FileInfo(dir.getPath(), dir.length());
                fileSize = file.fileSize;
                // The size always goes back to the parent, but the file is recorded and counted in
                // the totals only when its depth is below maxDepth.
                if (currentDepth < maxDepth) {
                    result.addFile(file);
                }
                if (listener != null) {
                    listener.onFileScanned(this, dir);
                }
                return fileSize;
            } else if (dir.isDirectory()) {
                File[] files = null;
                try {
                    files = dir.listFiles();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // listFiles returns null on an I/O error; such directories and empty ones
                // contribute 0 and are neither recorded nor reported.
                if (files != null && files.length > 0) {
                    long directorySize = 0;
                    int fileCount = 0;
                    for (File file : files) {
                        // Cancelling stops the loop midway; the partial size and count found so
                        // far are still recorded for this directory.
                        if (cancelled) {
                            break;
                        } else {
                            // Counts direct children visited, not every file in the subtree.
                            ++fileCount;
                            directorySize += scanRecursive(result, file, currentDepth + 1, maxDepth);
                        }
                    }
                    if (currentDepth < maxDepth) {
                        result.addDirectory(new DirectoryInfo(dir.getPath(), fileCount, directorySize));
                    }
                    if (listener != null) {
                        listener.onDirectoryScanned(this, dir);
                    }
                    return directorySize;
                } else {
                    return 0;
                }
            } else {
                // Neither a file nor a directory: logged, and it contributes 0 bytes.
                DiagLogger.log(LOG_TAG, null, StringUtils.concat("unknown file:", dir.getPath()));
            }
        } catch (Exception e) {
            // Any exception while handling this entry, including one from a listener callback, is
            // logged and the entry counts as 0 bytes; deeper entries catch their own at their own
            // level.
            DiagLogger.log(LOG_TAG, null, StringUtils.concat("unknown error:",
                    "path=", dir.getPath(),
                    ",e=",e.getMessage(),
                    ",stack=", Log.getStackTraceString(e)));
        }

        return 0;
    }
    private static void postTask(Runnable task) {
        if (task == null) {
            return;
        }
        // Each call creates a new executor via AppUtils.newThread; runs that overlap wait on
        // scan's lock.
        AppUtils.newThread("FileScanTask", 1).start(task);
    }

    /**
     * Callbacks run on the scanning thread; shouldScan is asked before every file and directory,
     * the root included.
     */
    public interface FileScanListener {
        void onScanStart(FileScanTask task);

        boolean shouldScan(FileScanTask task, File dir);

        void onScanFinish(FileScanTask task);

        void onFileScanned(FileScanTask task, File file);

        void onDirectoryScanned(FileScanTask task, File dir);
    }
}
