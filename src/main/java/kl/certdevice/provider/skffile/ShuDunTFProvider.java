/*
 * Describes an Android-only provider backed by libskf_shudun.so. No type is set here, so the value
 * left by the Provider constructor stays, and init forwards the context to SkfProviderShuDun.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.tf_shudun.lib.SkfProviderShuDun;

import java.lang.reflect.InvocationTargetException;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 数盾密码钥匙提供程序
 *
 */
public class ShuDunTFProvider extends Provider
{

	/**
	 * 创建一个 数盾密码钥匙 Provider
	 * @param context
	 */
	public ShuDunTFProvider(Context context)
	{ 
		super(context);

		this.setName("ShuDunTFv1.0");
		// 设置上下文
		this.setContext(context);

		this.getSupportPlatforms().add(Platform.Android);

		this.getLibraryFiles().put(Platform.Android,
				context.getApplicationInfo().dataDir + "/lib/libskf_shudun.so");
	}

	/**
	 * 初始化
	 * @param context
	 */
	@Override
	public void init(Context context)
	{
		// Any of the three reflection exceptions is printed and dropped, so callers cannot tell
		// from init whether the library was set up.
		try
		{
			SkfProviderShuDun.init(context);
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
