/*
 * Describes an Android-only provider of type 2 that shares libSKFFileStore.so with
 * KLSKFFileProvider. It is told apart by its name and by init passing true to
 * SkfProviderFileStore.updateSkfCfg, with the context unused.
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
public class SPLIT_KLSKFFileProvider extends Provider
{

	/**
	 * 创建一个文件存储 Provider
	 * @param context
	 */
	public SPLIT_KLSKFFileProvider(Context context)
	{
		super(context);

		this.setType(2);

		this.setName("KOAL File Store v2.0");
		
		this.getSupportPlatforms().add(Platform.Android);

		this.getLibraryFiles().put(Platform.Android, context.getApplicationInfo().dataDir + "/lib/libSKFFileStore.so");
	}

	@Override
	public void init(Context context)
	{
		SkfProviderFileStore.updateSkfCfg(true);
	}

}
