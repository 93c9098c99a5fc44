/*
 * Describes an Android-only provider with no type set. Its static block loads two native libraries
 * when the class is first initialized, and init forwards the context to SkfProcviderZFSimKey,
 * printing rather than rethrowing its failures.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.simkey_zhongfu.lib.SkfProcviderZFSimKey;

import java.lang.reflect.InvocationTargetException;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 中孚 SimKey 提供程序
 */
public class ZFSimKeyProvider extends Provider {

    static {
        // Runs once when the class is initialized, before any constructor. If either library
        // cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be
        // used.
        System.loadLibrary("SimKeyMCmdApi");
        System.loadLibrary("mSmart_SimKey");
    }

    /**
     * 创建一个 中孚 SimKey Provider
     *
     * @param context
     */
    public ZFSimKeyProvider(Context context) {
        super(context);

        this.setName("ZFSimKeyv1.0");

        this.getSupportPlatforms().add(Platform.Android);

        this.getLibraryFiles().put(Platform.Android, context.getApplicationInfo().dataDir + "/lib/libmSmart_SimKey.so");

    }

    @Override
    public void init(Context context) {
        try {
            SkfProcviderZFSimKey.init(context);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }


}
