/*
 * Describes one Android-only provider. The constructor fills in its type, name, supported platform
 * and native library path, and init passes the context to the imported SkfProcviderCCIT class.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.file_ccit.lib.SkfProcviderCCIT;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 创原文件智能密码钥匙提供程序
 *
 */
public class ChuangyuanProvider extends Provider
{

	/**
	 * 创建一个 创原 Provider
	 * 
	 * @param context
	 */
	public ChuangyuanProvider(Context context)
	{
		super(context);

		this.setType(2);

		this.setName("chuangyuan provider");

		this.getSupportPlatforms().add(Platform.Android);

		this.getLibraryFiles().put(Platform.Android, context.getApplicationInfo().dataDir + "/lib/libCoreCpt.so");
	}

	@Override
	public void init(Context context)
	{
		SkfProcviderCCIT.init(context);
	}

}
