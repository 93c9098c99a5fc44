/*
 * Describes an Android-only provider of type 3 whose native library is libskf_ga.so in the app's
 * data lib folder. Init forwards the context to SkfProcviderHuaShen without catching anything, so
 * whatever it throws reaches the caller.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.tf_huashen.lib.SkfProcviderHuaShen;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 华申密码钥匙提供程序
 *
 */
public class HuaShenTFProvider extends Provider
{

	/**
	 * 创建一个华申密码钥匙 Provider
	 * @param context
	 */
	public HuaShenTFProvider(Context context)
	{
		super(context);

		this.setName("HuaShenTFv1.0");
		this.setType(3);

		this.getSupportPlatforms().add(Platform.Android);
		this.getLibraryFiles().put(Platform.Android,
				context.getApplicationInfo().dataDir + "/lib/libskf_ga.so");
	}

	/**
	 * 初始化
	 * @param context
	 */
	@Override
	public void init(Context context)
	{
		SkfProcviderHuaShen.init(context);
	}
}
