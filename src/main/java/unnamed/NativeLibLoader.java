/*
 * Loads a native library by name and, when System.loadLibrary fails, finds or extracts the library
 * file itself and loads it by absolute path. The fallback checks the app's private lib directory
 * first, then the cache directory. Only if both lack the file does it delete files whose names
 * start with that name, open the APK, and copy out the entry for the first supported ABI that has
 * it. Copy attempts are retried, moving to the cache directory after repeated failures. The whole
 * search runs under the class lock.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.doraemon.utils.Preconditions;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * System.loadLibrary失败时的备用加载：
 * 先在私有lib目录中查找so库，有的话返回，没有则在缓存目录中查找，如果都没有，则按支持的abi从apk包中复制出来，最多尝试5次
 */


public class NativeLibLoader {
    private static final String LIB_DIR_NAME = "lib";

    /**
     * Retry limit, used separately for opening the APK and for copy attempts.
     */
    private static final int MAX_ATTEMPTS = 5;

    private static final int BUFFER_SIZE = 8192;

    /**
     * Cached once the reflective lookup succeeds; stays null after a failure, so the next call
     * retries.
     */
    private static Context appContext;

    /**
     * Only UnsatisfiedLinkError triggers the fallback. With no context it ends silently, while
     * errors from the fallback, such as IllegalStateException when the APK lacks the library,
     * reach the caller.
     */
    public static void loadLibrary(String libName) {
        if (TextUtils.isEmpty(libName)) {
            return;
        }

        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            Context context = resolveContext();
            if (context != null) {
                NativeLibLoader nll = new NativeLibLoader(context, libName);
                nll.load();
            }
        }
    }

    private static Context resolveContext() {
        Application application = AppContextHolder.getInstance().getApplication();
        if (application != null) {
            return application;
        }

        return currentApplication();
    }

    /**
     * Reflective call to ActivityThread.currentApplication; any exception is printed and gives
     * null.
     */
    private synchronized static Context currentApplication() {
        if (appContext == null) {
            try {
                Class<?> clz = Class.forName("android.app.ActivityThread");
                Method method = clz.getDeclaredMethod("currentApplication");
                appContext = (Context) method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return appContext;
    }

    private final Context context;
    private final String libFileName;

    public NativeLibLoader(Context context, String libName) {
        this.context = Preconditions.checkNotNull(context);
        // Platform file name, e.g. "foo" becomes "libfoo.so" on Android; used for the disk paths
        // and as the last segment of the APK entry.
        this.libFileName = System.mapLibraryName(Preconditions.checkNotNull(libName));
    }

    /**
     * 查找库文件并加载
     */
    public void load() {
        // Class-wide lock, so two instances never search, delete or copy files at the same time.
        synchronized (NativeLibLoader.class) {
            File libFile = findLibraryFile(context);
            System.load(libFile.getAbsolutePath());
        }
    }

    /**
     * 找到有效的库
     */
    private File findLibraryFile(Context context) {
        String libFileName = this.libFileName;
        File privateDir = new File(context.getDir(LIB_DIR_NAME, Context.MODE_PRIVATE),
                libFileName);//私有lib目录
        if (privateDir.isFile()) {//如果有此文件，用之
            return privateDir;
        }

        File cacheDir = new File(context.getCacheDir(), libFileName);//缓存目录
        if (cacheDir.isFile()) {//如果有，用之
            return cacheDir;
        }

        //------------以上是一般情况

        //------------下面的是不常见的

        //删除以库文件名开头的旧文件
        FilenameFilter filenameFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith(NativeLibLoader.this.libFileName);
            }
        };
        deleteMatching(privateDir, filenameFilter);
        deleteMatching(cacheDir, filenameFilter);

        //复制
        ApplicationInfo appInfo = context.getApplicationInfo();
        File apk = new File(appInfo.sourceDir);
        ZipFile zipFile = null;
        try {
            zipFile = openApkZip(apk);
            File libFile = privateDir;
            for (int i = 0; i < MAX_ATTEMPTS; i++) {
                //按支持的abi从apk中找库
                ZipEntry zipEntry = findLibraryEntry(zipFile);

                if (zipEntry == null) {
                    throw new IllegalStateException("Library " + this.libFileName + " for supported ABIs not found in APK file");
                }

                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    //设置复制流
                    inputStream = zipFile.getInputStream(zipEntry);
                    fileOutputStream = new FileOutputStream(libFile);
                    //复制
                    copyStream(inputStream, fileOutputStream);
                } catch (IOException ioException) {
                    // Removes the partial copy so a later isFile check cannot pick up a
                    // half-written file.
                    libFile.delete();
                    //复制失败三次后改用缓存目录，再次复制
                    if (i + 1 > 2) {
                        libFile = cacheDir;
                    }
                    continue;
                } finally {
                    closeQuietly(inputStream);
                    closeQuietly(fileOutputStream);
                }
                //设置高权限
                makeExecutable(libFile);
                return libFile;
            }
            return libFile;
        } finally {
            //关闭apk
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * 打开zip
     */
    private ZipFile openApkZip(File apk) {
        // Throws IllegalStateException only after every attempt has failed.
        ZipFile zipFile = null;
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            try {
                zipFile = new ZipFile(apk, ZipFile.OPEN_READ);
                break;
            } catch (IOException e) {
            }
        }

        if (zipFile == null) {
            throw new IllegalStateException("Could not open APK file: " + apk.getAbsolutePath());
        }
        return zipFile;
    }

    /**
     * 按支持的abi顺序查找库条目
     */
    private ZipEntry findLibraryEntry(ZipFile zipFile) {
        //所有的abi
        String[] supportedAbis = getSupportedAbis();
        // Device preference order decides: with arm64-v8a listed before armeabi-v7a and both
        // present in the APK, the arm64-v8a entry is returned.
        for (String supportedAbi : supportedAbis) {
            ZipEntry zipEntry = findEntryForAbi(zipFile, supportedAbi);
            if (zipEntry != null) {
                return zipEntry;
            }
        }

        return null;
    }


    private ZipEntry findEntryForAbi(ZipFile zipFile, String abi) {
        //条目路径为 lib/<abi>/<库文件名>
        String entryPath = LIB_DIR_NAME + '/' + abi + '/' + libFileName;
        // e.g. ABI "x86" and "libfoo.so" give "lib/x86/libfoo.so"; returns null if the APK lacks
        // that entry.
        return zipFile.getEntry(entryPath);
    }

    /**
     * Writes only the bytes each read returned, until read returns -1; closing both streams is
     * left to the caller.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int readCnt = inputStream.read(buffer);
            if (readCnt == -1) {
                break;
            }
            outputStream.write(buffer, 0, readCnt);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    private static String[] getSupportedAbis() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS;
        } else {
            return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
    }

    /**
     * Scans the parent directory of the given file; a directory that cannot be listed is skipped.
     */
    private static void deleteMatching(File file, FilenameFilter filenameFilter) {
        File[] files = file.getParentFile().listFiles(filenameFilter);
        if (files == null) {
            return;
        }

        for (File f : files) {
            f.delete();
        }
    }


    /**
     * Read and execute for everyone, since ownerOnly is false, and write for the owner only, which
     * is the default of the one-argument setWritable.
     */
    private static void makeExecutable(File file) {
        file.setReadable(true, false);
        file.setExecutable(true, false);
        file.setWritable(true);
    }
}
