/*
 * Declares native PKCS#7 engine operations as instance methods, plus a symmetric cipher setting
 * that defaults to AES-128-CBC.
 */
package kl.certdevice.loader;

import kl.certdevice.constant.SymnCipher;

public class P7EngineLoader {

	public native boolean LoadEngine(String enginePath);

	public native byte[] GetErrorStr();

	public native boolean LoadProvider(String providerDllPath);

	public native void UnInitProvider(String providerDllPath);

	public native boolean LogonContainer(String containerName, String PIN);

	public native  byte[] Sign(byte[] SignData, int flags);

	public native  boolean Verify(String containerName, String certFileName,byte[] SignData, int flags);

	/**
	 * cipherAlgor is a plain int, so it is not taken from the cipher field automatically; callers
	 * pass it explicitly.
	 */
	public native  byte[] Encrypt(byte[] EncryptData, String certFileName, int cipherAlgor);

	public native byte[] Decrypt(String containerName, String EnvelopData);

	/**
	 * Static, so setCipher on any instance changes the cipher seen by every instance.
	 */
	public static SymnCipher cipher = SymnCipher.AES_128_CBC;
	
	public P7EngineLoader() {
	}

	public SymnCipher getCipher() {
		return cipher;
	}

	public void setCipher(SymnCipher cipher) {
		P7EngineLoader.cipher = cipher;
	}
}
