/*
 * Describes an Android-only provider of type 4. The constructor records its name and the
 * libZDSkfInseApi.so path under the app data directory, and init only forwards the context to
 * SkfProcviderHaiSi.
 */
package kl.certdevice.provider.skffile;

import android.content.Context;

import com.example.insetools.SkfProcviderHaiSi;

import kl.certdevice.constant.Platform;
import kl.certdevice.provider.Provider;

/**
 * 海思设备提供程序
 *
 */
public class HaiSiProvider  extends Provider{

	/**
	 * 创建一个 海思 Provider
	 * @param context
	 */
	public HaiSiProvider(Context context) {
		super(context);
		this.setName("HaiSiv1.0");
		// 设置上下文
		this.setContext(context);
		this.setType(4);

		this.getSupportPlatforms().add(Platform.Android);

		this.getLibraryFiles().put(Platform.Android,
				context.getApplicationInfo().dataDir + "/lib/libZDSkfInseApi.so");
	}

	@Override
	public void init(Context context) {
		SkfProcviderHaiSi.init(context);
	}

}
