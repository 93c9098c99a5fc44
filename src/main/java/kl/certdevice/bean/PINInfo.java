/*
 * Holds a PIN's maximum and remaining retry counts and whether it is still the default PIN; values
 * are stored as given, with no range checks.
 */
package kl.certdevice.bean;

/**
 * 密码信息类
 *
 */
public class PINInfo {
	/**
	 * 最大重试次数
	 */
	private int maxRetryCount;
	/**
	 * 剩余重试次数
	 */
	private int remainingRetryCount;
	/**
	 * 是否默认口令
	 */
	private boolean isDefaultPIN;
	
	public int getMaxRetryCount() {
		return maxRetryCount;
	}

	public void setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
	}

	public int getRemainingRetryCount() {
		return remainingRetryCount;
	}

	public void setRemainingRetryCount(int remainingRetryCount) {
		this.remainingRetryCount = remainingRetryCount;
	}

	public boolean isDefaultPIN() {
		return isDefaultPIN;
	}

	public void setIsDefaultPIN(boolean isDefaultPIN) {
		this.isDefaultPIN = isDefaultPIN;
	}

}
