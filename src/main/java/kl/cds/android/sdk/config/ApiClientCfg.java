/*
 * Holds the client's connection settings (protocols, host or domain, ports, base path, timeouts
 * and a ciphered PSK id) as public fields with defaults, and fills them through ConfigObj.init()
 * when constructed. Every setter except setDefendDosTime assigns its field and then calls
 * saveQuietly(), which runs save() against the store from getCfgStore(). A change is therefore
 * written out at once, and a failed write reaches the caller as a RuntimeException.
 */
package kl.cds.android.sdk.config;

import com.norroro.sdk.helper.log.LogUtil;
import com.norroro.sdk.util.ArgsUtils;

import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.constant.Protocol;
import kl.common.config.ConfigObj;
import kl.common.config.store.IConfigStore;

public class ApiClientCfg extends ConfigObj implements IApiClientCfg {

	private static final long serialVersionUID = 1L;

	public Protocol serviceProtocol = Protocol.HTTP;

	public Protocol publicServiceProtocol = Protocol.HTTP;

	// 域名模式 / IP模式，默认IP模式
	public String serviceDomain = "localhost";
	public String serviceHost = "127.0.0.1";
	/**
	 * Ports are plain strings, so nothing here checks their range; "8888" is kept exactly as
	 * given.
	 */
	public String servicePort = "8888";

	public String publicServicePort = "8889";

	public String serviceBasePath = "";

	/**
	 * 5 * 60 * 1000L = 300000; the trailing L makes the product a long.
	 */
	public long defendDosTime = 5 * 60 * 1000L;

	public int connectTimeOut = 30000;
	public int readTimeOut = 30000;

	public String cipheredPskId = "";

	/**
	 * Defaults to true, the IP mode that the comment above serviceDomain names as the default.
	 */
	public boolean isIPPortMode = true;

	/**
	 * Null until the constructor body assigns it, which includes the time the ConfigObj
	 * constructor runs; getCfgStore() covers that case.
	 */
	private IConfigStore configStore = null;

	/**
	 * The store is assigned before init() runs, so any getCfgStore() call during init() sees this
	 * store. The second log line shows serviceProtocol as it stands after init().
	 */
	public ApiClientCfg(IConfigStore configStore) {
		ArgsUtils.notNull(configStore, "configStore");
		this.configStore = configStore;
		LogUtil.w("read api config start");
		super.init();
		LogUtil.w("read api config success,protocol=" + serviceProtocol);
	}

	@Override
	public Protocol getServiceProtocol() {
		return serviceProtocol;
	}

	@Override
	public void setServiceProtocol(Protocol serviceProtocol) {
		this.serviceProtocol = serviceProtocol;
		saveQuietly();
	}

	@Override
	public Protocol getPublicServiceProtocol() {
		return publicServiceProtocol;
	}

	@Override
	public void setPublicServiceProtocol(Protocol publicServiceProtocol) {
		this.publicServiceProtocol = publicServiceProtocol;
		saveQuietly();
	}

	public boolean isIPPortMode() {
		return isIPPortMode;
	}

	public void setIPPortMode(boolean IPPortMode) {
		isIPPortMode = IPPortMode;
		saveQuietly();
	}

	public String getServiceDomain() {
		return serviceDomain;
	}

	public void setServiceDomain(String serviceDomain) {
		this.serviceDomain = serviceDomain;
		saveQuietly();
	}

	@Override
	public String getServiceHost() {
		return serviceHost;
	}

	@Override
	public void setServiceHost(String serviceHost) {
		this.serviceHost = serviceHost;
		saveQuietly();
	}

	@Override
	public String getServicePort() {
		return servicePort;
	}

	@Override
	public void setServicePort(String servicePort) {
		this.servicePort = servicePort;
		saveQuietly();
	}

	@Override
	public String getPublicServicePort(){
		return publicServicePort;
	}

	@Override
	public void setPublicServicePort(String publicServicePort){
		this.publicServicePort = publicServicePort;
		saveQuietly();
	}

	@Override
	public String getServiceBasePath() {
		return serviceBasePath;
	}

	@Override
	public void setServiceBasePath(String serviceBasePath) {
		this.serviceBasePath = serviceBasePath;
		saveQuietly();
	}

	@Override
	public long getDefendDosTime() {
		return defendDosTime;
	}

	@Override
	public void setDefendDosTime(long defendDosTime) {
		this.defendDosTime = defendDosTime;
	}

	@Override
	public int getConnectTimeOut(){
		return connectTimeOut;
	}

	@Override
	public void setConnectTimeOut(int connectTimeOut){
		this.connectTimeOut = connectTimeOut;
		saveQuietly();
	}

	@Override
	public int getReadTimeOut(){
		return readTimeOut;
	}

	@Override
	public void setReadTimeOut(int readTimeOut){
		this.readTimeOut = readTimeOut;
		saveQuietly();
	}

	@Override
	public String getCipheredPskId() {
		return cipheredPskId;
	}

	@Override
	public void setCipheredPskId(String cipheredPskId) {
		this.cipheredPskId = cipheredPskId;
		saveQuietly();
	}

	@Override
	public void verifyConfig() throws Exception {
	}

	@Override
	public IConfigStore getCfgStore() {
		// Falls back to the shared no-op store while configStore is null, so the result is never
		// null.
		return this.configStore == null ?  NullConfigStore.getNullConfigStore() : this.configStore;
	}

	/**
	 * Wraps any exception from save() in an unchecked RuntimeException with the original as its
	 * cause. The caller has already set the field, so the in-memory value stays changed even when
	 * the write fails.
	 */
	private void saveQuietly() {
		try {
			save();
		} catch (Exception e) {
			throw new RuntimeException("配置写入文件失败", e);
		}
	}
}
