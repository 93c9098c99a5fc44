/*
 * Describes an Android-only provider of type 3 backed by libswskf.so, whose init forwards the
 * context to SkfProcviderSanWei.init.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.tf_sanwei.lib.SkfProcviderSanWei;

import java.lang.reflect.InvocationTargetException;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 三未信安密码钥匙提供程序
 *
 */
public class SanWeiTFProvider extends Provider
{

	/**
	 * 创建一个 三未信安密码钥匙 Provider
	 * @param context
	 */
	public SanWeiTFProvider(Context context)
	{
		super(context);
		this.setName("SWTFv1.0");

		// 设置上下文
		this.setContext(context);

		this.setType(3);

		this.getSupportPlatforms().add(Platform.Android);
		this.getLibraryFiles().put(Platform.Android,
				context.getApplicationInfo().dataDir + "/lib/libswskf.so");
	}

	@Override
	public void init(Context context)
	{
		// NoSuchMethodException, InvocationTargetException and IllegalAccessException are each
		// only printed. A failed library setup therefore still lets init return normally, and the
		// caller cannot tell.
		try {
			SkfProcviderSanWei.init(context);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
