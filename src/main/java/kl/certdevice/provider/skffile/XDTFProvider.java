/*
 * Describes an Android-only provider of type 3 backed by libsafekey.so, whose init forwards the
 * context to SkfProviderXinDa.init.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.tf_xinda.lib.SkfProviderXinDa;

import java.lang.reflect.InvocationTargetException;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 新大密码钥匙提供程序
 *
 */
public class XDTFProvider extends Provider
{

	/**
	 * 创建一个 XDTF密码钥匙 Provider
	 * @param context
	 */
	public XDTFProvider(Context context)
	{
		super(context);

		this.setName("XDTFv1.0");

		this.setType(3);
		// 设置上下文
		this.setContext(context);

		this.getSupportPlatforms().add(Platform.Android);
		this.getLibraryFiles().put(Platform.Android,
				context.getApplicationInfo().dataDir + "/lib/libsafekey.so");
	}

	/**
	 * @param context
	 */
	@Override
	public void init( Context context)
	{
		// The three reflection exceptions are printed and swallowed, so init completes normally
		// even if the library's own init failed and the caller learns nothing of it.
		try {
			SkfProviderXinDa.init( context);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
