/*
 * Adapts a StreamCipherAlgorithm to the JCE CipherSpi contract. The three engineInit forms all end
 * in the AlgorithmParameterSpec one, which checks the key's algorithm name, sets the op mode and
 * loads the key with or without an IV. Both update and both doFinal forms reach the
 * array-returning engineUpdate, and doFinal adds a reset call. Wrap and unwrap reuse doFinal under
 * a temporary encrypt or decrypt mode. The output size is reported as equal to the input size.
 */
package kl.security.provider.symmetric;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricStreamCipher extends CipherSpi {
	/**
	 * Set once by the constructor; every engine method delegates to it and reads its op mode back
	 * as state.
	 */
	protected StreamCipherAlgorithm mCipher;
	/**
	 * Holds the IV from the last init, or null when that init carried none; engineGetIV returns it
	 * as is.
	 */
	private byte[] mIV;

	public SymmetricStreamCipher(StreamCipherAlgorithm pCipher) {
		this.mCipher = pCipher;
	}

	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		throw (new NoSuchAlgorithmException("Stream Ciphers do not allow modes"));
	}

	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		throw (new NoSuchPaddingException("Stream Ciphers do not allow padding"));
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params,
			SecureRandom random) throws InvalidKeyException {
		// The key's algorithm name must match the cipher's, ignoring case. The check runs before
		// any state changes, so a rejected key leaves the earlier mode and key in place.
		if (!key.getAlgorithm().equalsIgnoreCase(this.mCipher.getAlgorithm())) {
			throw (new InvalidKeyException("Cannot use a "
					+ key.getAlgorithm() + " key with a "
					+ this.mCipher.getAlgorithm() + " algorithm"));
		}
		this.mCipher.setOpMode(opmode);
		// A null or non-IV spec takes the else branch, which also clears an IV kept from an
		// earlier init.
		if (params instanceof IvParameterSpec) {
			this.mIV = ((IvParameterSpec) params).getIV();
			this.mCipher.setKey(key.getEncoded(), this.mIV);
		} else {
			this.mIV = null;
			this.mCipher.setKey(key.getEncoded());
		}
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameters params,
			SecureRandom random) throws InvalidKeyException {

		// An IV carried by the AlgorithmParameters is used. Parameters without one behave as if
		// no parameters were given.
		AlgorithmParameterSpec spec = null;
		if (params != null) {
			try {
				spec = params.getParameterSpec(IvParameterSpec.class);
			} catch (InvalidParameterSpecException ipse) {
				spec = null;
			}
		}
		this.engineInit(opmode, key, spec, random);
	}

	protected void engineInit(int opmode, Key key, SecureRandom random)
			throws InvalidKeyException {

		this.engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
	}

	protected byte[] engineGetIV() {
		return this.mIV;
	}

	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		// Only encrypt and decrypt modes may process data; any other op mode, including wrap or
		// unwrap, counts as not initialized.
		if ((this.mCipher.getOpMode() != Cipher.ENCRYPT_MODE)
				&& (this.mCipher.getOpMode() != Cipher.DECRYPT_MODE)) {
			throw new IllegalStateException("Cipher not initialized");
		}
		// A subrange is copied out because update takes a whole array. For example, offset 2 and
		// length 3 of a 10-byte array give a 3-byte copy; a full array is passed without copying.
		if ((inputOffset != 0) || (inputLen != input.length)) {
			byte[] inputCopy = new byte[inputLen];
			System.arraycopy(input, inputOffset, inputCopy, 0, inputLen);
			input = inputCopy;
		}
		return this.mCipher.update(input);
	}

	protected int engineUpdate(byte[] input, int inputOffset, int inputLen,
			byte[] output, int outputOffset) throws ShortBufferException {
		// The required room comes from engineGetOutputSize, which equals inputLen.
		if ((output.length - outputOffset) < this.engineGetOutputSize(inputLen)) {
			throw (new ShortBufferException("Need " + inputLen + " bytes, had only "
					+ (output.length - outputOffset)));
		}
		byte[] tmpOutput = this.engineUpdate(input, inputOffset, inputLen);
		System.arraycopy(tmpOutput, 0, output, outputOffset, tmpOutput.length);
		return tmpOutput.length;
	}

	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) {
		byte[] tmpOutput = this.engineUpdate(input, inputOffset, inputLen);
		// reset is called only after the final chunk has been processed, and both doFinal forms do
		// this.
		this.mCipher.reset();
		return tmpOutput;
	}

	protected int engineDoFinal(byte[] input, int inputOffset, int inputLen,
			byte[] output, int outputOffset) throws ShortBufferException {
		int outLen = this.engineUpdate(input, inputOffset, inputLen, output,
				outputOffset);
		this.mCipher.reset();
		return outLen;
	}

	protected byte[] engineWrap(Key key) {
		byte[] encodedKey = key.getEncoded();
		// The mode is forced to encrypt because engineUpdate refuses other modes, and it is set to
		// wrap mode afterwards.
		this.mCipher.setOpMode(Cipher.ENCRYPT_MODE);
		byte[] wrappedKey = this.engineDoFinal(encodedKey, 0,
				encodedKey.length);
		this.mCipher.setOpMode(Cipher.WRAP_MODE);
		return wrappedKey;

	}

	protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm,
			int wrappedKeyType) throws InvalidKeyException,
			NoSuchAlgorithmException {
		this.mCipher.setOpMode(Cipher.DECRYPT_MODE);
		byte[] decryptedKey = this.engineDoFinal(wrappedKey, 0,
				wrappedKey.length);
		this.mCipher.setOpMode(Cipher.UNWRAP_MODE);
		// The decrypted bytes become a SecretKeySpec, an X.509 public key or a PKCS#8 private key.
		// Any type other than SECRET_KEY and PUBLIC_KEY is read as private, and spec errors
		// surface as InvalidKeyException.
		if (wrappedKeyType == Cipher.SECRET_KEY) {
			return new SecretKeySpec(decryptedKey, wrappedKeyAlgorithm);
		} else if (wrappedKeyType == Cipher.PUBLIC_KEY) {
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(
					decryptedKey);
			KeyFactory kf = KeyFactory.getInstance(wrappedKeyAlgorithm);
			try {
				return (kf.generatePublic(x509KeySpec));
			} catch (InvalidKeySpecException ikse) {
				throw (new InvalidKeyException(ikse.getMessage()));
			}
		} else {
			PKCS8EncodedKeySpec p8KeySpec = new PKCS8EncodedKeySpec(
					decryptedKey);
			KeyFactory kf = KeyFactory.getInstance(wrappedKeyAlgorithm);
			try {
				return (kf.generatePrivate(p8KeySpec));
			} catch (InvalidKeySpecException ikse) {
				throw (new InvalidKeyException(ikse.getMessage()));
			}
		}
	}

	protected int engineGetKeySize(Key key) throws InvalidKeyException {
		// Reports the length of the encoded key in bits.
		byte[] encoded = key.getEncoded();
		// For example, a 16-byte encoded key reports 128.
		return (encoded.length * 8);
	}

	protected int engineGetBlockSize() {
		// Zero signals that there is no block structure, which matches the refusal of modes and
		// padding.
		return 0;
	}

	protected int engineGetOutputSize(int inputLen) {
		return inputLen;
	}

	protected AlgorithmParameters engineGetParameters() {
		return null;
	}
}
