/*
 * Describes an Android-only provider backed by libskf_ctojava.so. The constructor sets no type, so
 * it keeps whatever the Provider constructor leaves, and init forwards the context to
 * SkfProviderSanSuo.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.tf_sansuo.lib.SkfProviderSanSuo;

import java.lang.reflect.InvocationTargetException;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 三锁密码钥匙提供程序
 *
 */
public class SanSuoTFProvider extends Provider
{

	/**
	 * 创建一个 三锁密码钥匙 Provider
	 * @param context
	 */
	public SanSuoTFProvider(Context context)
	{ 
		super(context);

		this.setName("SanSuoTFv1.0");
		// 设置上下文
		this.setContext(context);

		this.getSupportPlatforms().add(Platform.Android);

		this.getLibraryFiles().put(Platform.Android,
				context.getApplicationInfo().dataDir + "/lib/libskf_ctojava.so");
	}

	/**
	 * 初始化
	 * @param context
	 */
	@Override
	public void init(Context context)
	{
		// Reflection failures from the library's init are printed and swallowed, so init returns
		// normally either way.
		try
		{
			SkfProviderSanSuo.init(context);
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
