/*
 * Keeps user identity strings (tid, uid, cid, mid, imei), each empty by default. Every setter
 * persists its change at once through saveQuietly(), which turns a failure in save() into a
 * RuntimeException.
 */
package kl.cds.android.sdk.config;

import com.norroro.sdk.helper.log.LogLite;

import kl.common.config.ConfigObj;
import kl.common.config.store.IConfigStore;

public class UserInfoCfg extends ConfigObj {

	private static final long serialVersionUID = 2504967102065110005L;

	public String tid = "";

	public String uid = "";

	public String cid = "";
	public String mid = "";

	public String imei = "";

	private final IConfigStore configStore;

	/**
	 * Unlike ApiClientCfg, a null store is accepted here; getCfgStore() then returns the shared
	 * no-op store.
	 */
	public UserInfoCfg(IConfigStore configStore) {
		this.configStore = configStore;
		super.init();
	}

	@Override
	public IConfigStore getCfgStore() {
		return this.configStore == null ? NullConfigStore.getNullConfigStore() : this.configStore;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
		saveQuietly();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
		saveQuietly();

	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {

		// Logs before the assignment, so the message holds both the previous cid and the new one.
		LogLite.d("Warning important change!Cid changed from " + this.cid + " to " + cid);
		this.cid = cid;

		saveQuietly();
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
		saveQuietly();
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
		saveQuietly();
	}

	@Override
	public void verifyConfig() throws Exception {

	}

	/**
	 * The field is already updated when this throws, so memory and store can disagree after a
	 * failed write.
	 */
	private void saveQuietly() {
		try {
			save();
		} catch (Exception e) {
			throw new RuntimeException("配置写入文件失败", e);
		}
	}
}
