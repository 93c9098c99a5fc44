/*
 * Loads the SKFFileStore native library and, while the class loads, finds the running Application
 * through reflection on ActivityThread; if that fails, the class cannot be used at all. The first
 * call to getThresholdCfg, updateSkfCfg or init runs initialize. It creates the DFK, copies the
 * SKF config and database assets into dataDir/assets, sets SKF_FILE_CONFIG to that folder, and
 * builds a Threshold over the copied ini file. CURRENT, isInitialized and threshold are static
 * state shared by these methods, and initialize depends on CURRENT having been set by the static
 * block.
 */
package com.quavenia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.kl.saic.util.AndroidHacks;

import kl.cds.tools.dfk.DeviceManager;
import kl.common.config.store.IniFileConfigStore;
import kl.cds.tools.test.Testing;

/**
 * 文件后端模式初始化
 *
 */
public class SkfProviderFileStore {
    /**
     * SKFConfig.ini与skf@Root.db将动态写入asset文件夹内，等待SDK调用
     */
    private final static String[] SKFFILES = {"SKFConfig.ini", "skf@Root.db"};

    /**
     * 文件后端的名字
     */
    public static final String CSP_NAME = "KOAL File Store v1.0";
    //分段密钥版的CSP名称有所不同
    public static final String SPLIT_CSP_NAME = "KOAL File Store v2.0";

    /**
     * 如果没有执行初始化的话，会调用初始化函数
     */
    private static boolean isInitialized = false;

    /**
     * Null until initialize runs, then the Threshold that reads and writes
     * dataDir/assets/SKFConfig.ini.
     */
    private static Threshold threshold = null;

    static {
        // This sits outside the try, so a missing native library makes class loading fail before
        // the Application lookup starts.
        System.loadLibrary("SKFFileStore");

        /**
         * 自动获取当前Application
         */
        try {
            // autoAttach gives either the Application or null, and null is turned into an
            // exception on the next lines.
            Object app = SkfProviderFileStore.autoAttach();
            if (app != null) {
                CURRENT = (Application) app;
            } else {
                throw new IllegalStateException("Can not get Application context, pls make sure that you didn't call this method before or inner Application#attachBaseContext(Context)");
            }
            if (SkfProviderFileStore.CURRENT == null) {
                throw new IllegalStateException("Can not access Application context from ActivityThread, please make sure that you did not call this method before or inside Application#attachBaseContext(Context).");
            }
        } catch (Throwable e) {
            // Every Throwable is wrapped here, including the IllegalStateExceptions thrown just
            // above. Escaping a static initializer, it fails class loading with
            // ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
            throw new IllegalStateException("Can not access Application context by magic code, boom!", e);
        }
    }

    // 定义全局的Application
    protected static final Application CURRENT;


    /**
     * 获取配置
     *
     * @return Threshold
     */
    public static Threshold getThresholdCfg() {
        // If the asset copy failed, each call runs initialize again, and a newly built Threshold
        // is still returned.
        if (!isInitialized) {
            initialize();
        }
        return threshold;
    }

    public static void updateSkfCfg(boolean updateConfigStore){
        if (!isInitialized) {
            initialize();
        }
        updateCfg(updateConfigStore);
    }

    /**
     * 创建DFK、释放配置文件并设置配置目录的环境变量，只执行一次
     */
    private static void initialize(){
        if (isInitialized) {
            return;
        }
        // Runs on every pass that gets beyond the flag check, including retries after a failed
        // copy.
        new DeviceManager().createDFK();

        //释放资源文件到应用数据目录
        boolean released = releaseAssetsFiles(CURRENT, SKFFILES, false);
        threshold = new Threshold(new IniFileConfigStore(CURRENT.getApplicationInfo().dataDir + "/assets/SKFConfig.ini") {
            @Override
            public String decryptString(String encryptedString) {
                return null;
            }

            @Override
            public String encryptString(String plainString) {
                return null;
            }
        });
        // Points at the same dataDir/assets folder that releaseAssetsFiles writes to. Existing
        // copies are kept, since forceCopy is false.
        Testing.SetEnv("SKF_FILE_CONFIG", CURRENT.getApplicationInfo().dataDir + "/assets", 1);
        // the SKS threshold settings are kept in the released SKFConfig.ini
        threshold = new Threshold(new IniFileConfigStore(CURRENT.getApplicationInfo().dataDir + "/assets/SKFConfig.ini") {
            @Override
            protected String decryptString(String sEnc) {
                return sEnc;
            }

            @Override
            protected String encryptString(String sDec) {
                return sDec;
            }
        });
        // A failed copy leaves isInitialized false, so the next call copies again.
        isInitialized = released;
    }

    /**
     * 为了保证SDK可以正常的使用，此函数提供初始化函数
     * Deprecated
     * 其他入口在使用前会自动初始化，无需再调用此函数。
     */
    @Deprecated
    public static void init(Context context){
        // The context argument is ignored, and initialize uses the CURRENT found at class load.
        initialize();
    }

    private static void updateCfg(boolean updateConfigStore) {
    }

    /**
     * 将assets目录下的文件释放到应用数据目录的assets文件夹中
     *
     * @param fileName  要释放的文件名数组
     * @param forceCopy 是否覆盖已存在的文件
     * @return false when an IOException stopped the copy
     */
    public static boolean releaseAssetsFiles(Context context, String[] fileName, boolean forceCopy) {
        // A null or empty array counts as success, with nothing copied and no directory created.
        if (fileName == null || fileName.length == 0) {
            return true;
        }
        try {
            String path = context.getApplicationInfo().dataDir + "/assets";
            File outDir = new File(path);
            // The result of mkdirs is not checked. If the directory is missing, FileOutputStream
            // throws FileNotFoundException, an IOException, and the method returns false.
            outDir.mkdirs();
            AssetManager assets = context.getResources().getAssets();
            for (String name : fileName) {
                // The asset is opened before the exists check, so a name missing from assets
                // throws even when its file already exists. Any IOException stops the loop, leaves
                // the remaining names uncopied and is printed, and false is returned.
                InputStream is = assets.open(name);
                File outFile = new File(outDir, name);
                if (outFile.exists() && !forceCopy) {
                    is.close();
                    continue;
                }

                int readBytes;
                // A 1 MiB buffer is allocated for each file copied. For example, a 2.5 MiB asset
                // takes reads of 1 MiB, 1 MiB and 0.5 MiB, then -1 ends the loop.
                byte[] buffer = new byte[1024 * 1024];
                FileOutputStream fos = null;
                try {
                    // With forceCopy true, opening the stream truncates the existing file before
                    // it is rewritten.
                    fos = new FileOutputStream(outFile);
                    while ((readBytes = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, readBytes);
                    }
                } finally {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static Object autoAttach() throws ReflectiveOperationException {
        Object activityThread = AndroidHacks.getActivityThread();
        Class<?> thezClass = Class.forName("android.app.ActivityThread");

        // getApplication is a public method and is invoked on the ActivityThread object obtained
        // above.
        Method method = thezClass.getMethod("getApplication");
        method.setAccessible(true);
        Object app = method.invoke(activityThread);

        if (app == null) { // Possibly called too early
            // As a fallback, the private mInitialApplication field is read directly.
            Field field = thezClass.getDeclaredField("mInitialApplication");
            field.setAccessible(true);
            app = field.get(activityThread);
            // app could still be null
        }

        return app;
    }
}
