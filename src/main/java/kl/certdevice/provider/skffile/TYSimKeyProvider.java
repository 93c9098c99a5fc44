/*
 * Describes an Android-only provider of type 1 backed by libtysimkey.so. Init forwards the context
 * to SkfProcviderTianYu with no exception handling, so its failures reach the caller.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.simkey_tianyu.lib.SkfProcviderTianYu;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 天喻 SimKey 提供程序
 *
 */
public class TYSimKeyProvider extends Provider
{
	/**
	 * 创建一个 天喻 SimKey Provider
	 * @param context
	 */
	public TYSimKeyProvider(Context context)
	{
		super(context);

		this.setType(1);

		this.setName("TYSimKeyv1.0");

		this.getSupportPlatforms().add(Platform.Android);

		this.getLibraryFiles().put(Platform.Android, context.getApplicationInfo().dataDir + "/lib/libtysimkey.so");
	}

	@Override
	public void init(Context context)
	{
		SkfProcviderTianYu.init(context);

	}

}
