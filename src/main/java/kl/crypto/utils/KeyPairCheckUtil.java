package kl.crypto.utils;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import javax.crypto.Cipher;

import kl.crypto.gb.SM2Engine;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;

public class KeyPairCheckUtil {

	/**
	 * Check whether the Key pair match or not
	 * 
	 * True : keyPair match.<br>
	 * False : keyPair NOT match<br>
	 * 
	 * @param keyPair
	 *            PublicKey and PrivateKey part inside
	 * @return if match return true, otherwise return false
	 * @throws Exception
	 */
	public static boolean checkKeyPair(KeyPair keyPair) throws Exception {
		byte[] tobeSignedBytes = "tobesignedbytes".getBytes();
		
		byte[] signedBytes = priSign(keyPair.getPrivate(), tobeSignedBytes);
		
		return pubVerify(keyPair.getPublic(), tobeSignedBytes, signedBytes);

	}

	public static byte[] priSign(PrivateKey prik, byte[] inputBytes) throws Exception {
		byte[] ret = null;
		
		if (prik instanceof KoalEcPrivateKey) {
			SM2Engine vRsaEngine = new SM2Engine();
			ret = vRsaEngine.sign(prik, inputBytes);

		} else {
			Signature vSignature = Signature.getInstance("SHA1withRSA");
			// 通过私钥对数据进行签名
			vSignature.initSign(prik);
			vSignature.update(inputBytes);

			ret = vSignature.sign();
		}
		return ret;
	}

	public static boolean pubVerify(PublicKey pubk, byte[] inputBytes, byte[] signedBytes)
			throws Exception {
		boolean ret = false;
		if (pubk instanceof KoalEcPublicKey) {
			SM2Engine vRsaEngine = new SM2Engine();
			ret = vRsaEngine.verify(pubk, inputBytes, signedBytes);

		} else {
			Signature vSignature = Signature.getInstance("SHA1withRSA");
			// 通过公钥对签名进行验证
			vSignature.initVerify(pubk);
			vSignature.update(inputBytes);

			ret = vSignature.verify(signedBytes);
		}
		return ret;
	}
	


	/**
	 * Check whether pubK & priK of this key pair can enc & dec each other
	 * 
	 * 
	 * @param keyPair
	 *            PublicKey and PrivateKey part inside
	 * @return if OK return true, otherwise return false
	 * @throws Exception
	 */
	public static boolean checkEncDec(KeyPair keyPair) throws Exception {
		byte[] plainBytes = "tobeencyptedbytes".getBytes();
		
		byte[] encBytes = pubEnc(keyPair.getPublic(), plainBytes);
		
		byte[] decBytes = priDec(keyPair.getPrivate(), encBytes);
		
		return Arrays.equals(plainBytes, decBytes);

	}

	public static byte[] pubEnc(PublicKey pubk, byte[] plain) throws Exception {
		byte[] ret = null;
		
		if (pubk instanceof RSAPublicKey) {
			Cipher vCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			vCipher.init(Cipher.ENCRYPT_MODE, pubk, new SecureRandom());
			ret = vCipher.doFinal(plain);

		} else {
			SM2Engine vRsaEngine = new SM2Engine();
			ret = vRsaEngine.pubEnc(pubk, plain);

		}
		
		return ret;

	}

	public static byte[] priDec(PrivateKey prik, byte[] encBytes) throws Exception {
		byte[] ret = null;
		
		if (prik instanceof RSAPrivateKey) {
			Cipher vCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			vCipher.init(Cipher.DECRYPT_MODE, prik, new SecureRandom());
			ret = vCipher.doFinal(encBytes);

		} else {
			SM2Engine vRsaEngine = new SM2Engine();
			ret = vRsaEngine.priDec(prik, encBytes);

		}
		
		return ret;

	}

}
