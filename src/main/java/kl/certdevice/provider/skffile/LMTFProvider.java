/*
 * Describes an Android-only provider of type 3 backed by libmTokenTF_skf.so, whose init forwards
 * the context to SkfProcviderLongMai.init.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.tf_longmai.lib.SkfProcviderLongMai;

import java.lang.reflect.InvocationTargetException;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 龙脉密码钥匙提供程序
 *
 */
public class LMTFProvider extends Provider
{

    public LMTFProvider(Context context)
    {
        super(context);

        this.setName("LMTFv1.0");

        // 设置上下文
        this.setContext(context);

        this.setType(3);

        this.getSupportPlatforms().add(Platform.Android);
        this.getLibraryFiles().put(Platform.Android,
                context.getApplicationInfo().dataDir + "/lib/libmTokenTF_skf.so");
    }

    /**
     * 初始化
     *
     * @param context
     */
    @Override
    public void init(Context context)
    {
        // The three reflection exceptions from the library's init are only printed. So init
        // returns normally even when that setup failed, and callers receive no signal of it.
        try {
            SkfProcviderLongMai.init(context);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
