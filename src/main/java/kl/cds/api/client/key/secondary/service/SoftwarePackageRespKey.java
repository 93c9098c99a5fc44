/*
 * Response keys for software packages and skins: two section identifiers, then name, check code,
 * force-update flag, host address, port, logo, last uploaded package, description, last version
 * and protocol.
 */
package kl.cds.api.client.key.secondary.service;

import kl.cds.api.client.key.BaseRespKey;

public class SoftwarePackageRespKey extends BaseRespKey
{
	/**
	 * Unlike APP_SECTION, this value ends in a hyphen.
	 */
	public final static String SKIN_SECTION_TAG = "CertHelperAndroidSkin-";//	换肤列表标识
	
	public final static String APP_SECTION = "CertHelperAndroid";//	软件包列表标识
	
	public static final String APP_NAME = "app_name";//	软件包名称
	
	public static final String MD = "md";// 安全校验码
	
	/**
	 * This key is camel-case while the other keys use underscores; keys match only by exact
	 * spelling, so it must be sent as written.
	 */
	public static final String FORCEUPDATE = "forceUpdate";//	是否强制更新
	
	public static final String IP = "ip";//	地址，域名或IP地址
	
	public static final String PORT = "port";//	端口号
	
	public static final String APKLOGO="logo";//	APK图标LOGO
	
	public static final String LAST_UPLOAD_PACKAGE="last_upload_package";//	上次更新的文件包
	
	public static final String DESCRIPT = "descript";//	APK描述信息
	
	public static final String LAST_VERSION = "last_version";//	上次更新版本号
	
	public static final String PROTOCOL = "protocol";//	协议类型
	
}
