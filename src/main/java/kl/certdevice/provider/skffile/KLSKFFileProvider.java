/*
 * Describes an Android-only provider of type 2 backed by libSKFFileStore.so. It differs from
 * SPLIT_KLSKFFileProvider only in its name and in passing false to
 * SkfProviderFileStore.updateSkfCfg, and its init ignores the context.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.quavenia.sdk.SkfProviderFileStore;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 文件存储密码钥匙提供程序
 *
 */
public class KLSKFFileProvider extends Provider
{

	/**
	 * 创建一个文件存储 Provider
	 * @param context
	 */
	public KLSKFFileProvider(Context context)
	{
		super(context);
		this.setName("KOAL File Store v1.0");
		this.setType(2);
		this.getSupportPlatforms().add(Platform.Android);
		this.getLibraryFiles().put(Platform.Android, context.getApplicationInfo().dataDir + "/lib/libSKFFileStore.so");
	}

	@Override
	public void init(Context context)
	{
		SkfProviderFileStore.updateSkfCfg(false);
	}
	
}
