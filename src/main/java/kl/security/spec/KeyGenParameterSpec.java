/*
 * Holds a key size and three strings that are fixed at construction and read through getters.
 */
package kl.security.spec;

import java.security.spec.AlgorithmParameterSpec;

public class KeyGenParameterSpec implements AlgorithmParameterSpec {

	private int m_keySize;

	private String m_token;

	private String m_subToken;

	private String m_type;

	/**
	 * The argument order is keySize, type, token, subToken, so type comes before token; swapping
	 * those two strings still compiles.
	 */
	public KeyGenParameterSpec(int keySize, String type, String token,
			String subToken) {
		this.m_keySize = keySize;

		this.m_token = token;
		this.m_subToken = subToken;
		this.m_type = type;
	}

	public int getKeySize() {
		return this.m_keySize;
	}

	public String getToken() {
		return this.m_token;
	}

	public String getSubToken() {
		return this.m_subToken;
	}

	public String getType() {
		return this.m_type;
	}
}
