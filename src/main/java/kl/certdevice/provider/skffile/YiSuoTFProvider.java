/*
 * Describes an Android-only provider backed by libskf_yisuo.so. It sets no type, leaving the
 * Provider constructor's value, and init forwards the context to SkfProviderYiSuo.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.tf_yisuo.lib.SkfProviderYiSuo;

import java.lang.reflect.InvocationTargetException;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 宜锁密码钥匙提供程序
 *
 */
public class YiSuoTFProvider extends Provider
{

	/**
	 * 创建一个 宜锁密码钥匙 Provider
	 * @param context
	 */
	public YiSuoTFProvider(Context context)
	{
		super(context);

		this.setName("YiSuoTFv1.0");

		// 设置上下文
		this.setContext(context);

		this.getSupportPlatforms().add(Platform.Android);

		this.getLibraryFiles().put(Platform.Android,
				context.getApplicationInfo().dataDir + "/lib/libskf_yisuo.so");
	}

	/**
	 * 初始化
	 * @param context
	 */
	@Override
	public void init(Context context)
	{
		// Reflection exceptions from the library's init are printed and dropped, so init returns
		// normally and the caller gets no error.
		try
		{
			SkfProviderYiSuo.init(context);
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

}
