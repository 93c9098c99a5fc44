/*
 * Adapts a block cipher algorithm to the JCE CipherSpi contract. engineSetMode and
 * engineSetPadding record the mode name, chunk size and padding. engineInit then keys the
 * algorithm and builds the Mode object (ECB, CBC, CFB or OFB) that does the actual work. Update
 * and doFinal calls copy out the caller's range and pass it to that Mode, and doFinal then resets
 * the Mode to its IV. Wrap and unwrap reuse the doFinal path by switching mOpMode for the length
 * of the call. A PBE key convertor forces CBC with PKCS5 padding and derives the key and IV at
 * init.
 */
package kl.security.provider.symmetric;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kl.security.provider.NoPadding;
import kl.security.provider.PKCS5Padding;
import kl.security.provider.Padding;
import kl.security.provider.pbe.PBEKeyConvertor;

public abstract class SymmetricBlockCipher extends CipherSpi {
    protected int mOpMode;
    protected BlockCipherAlgorithm mCipher;
    protected Padding mPadding;
    protected Mode mMode;
    /**
     * Mode family name without the bit suffix, for example "CFB" for "CFB8".
     */
    protected String mModeName;
    /**
     * Feedback chunk in bytes for CFB and OFB, parsed from the mode suffix.
     */
    protected int mModeChunkSize;
    protected AlgorithmParameterSpec mAlgorithmParameterSpec;
    protected AlgorithmParameters mAlgorithmParameters;
    /**
     * Non-null only for PBE ciphers; it switches on the PBE checks in engineSetMode,
     * engineSetPadding and engineInit.
     */
    protected PBEKeyConvertor mKeyConvertor = null;

    public SymmetricBlockCipher(BlockCipherAlgorithm cipher) {
        mModeName = "ECB";
        this.mCipher = cipher;
    }

    /**
     * PBE ciphers start in CBC with PKCS5 padding, and the setters refuse any other choice.
     */
    public SymmetricBlockCipher(BlockCipherAlgorithm cipher, PBEKeyConvertor pbeKeyConvertor) {
        this(cipher);
        mKeyConvertor = pbeKeyConvertor;
        mModeName = "CBC";
        mPadding = new PKCS5Padding();
    }

    /**
     * ECB and CBC are taken as given. CFB and OFB take a bit count after the name: "CFB8" gives a
     * 1-byte chunk and "OFB64" on an 8-byte block gives 8. "CFB12" fails because 12 is not a
     * multiple of 8, and a bare "CFB" fails to parse, so it is reported as an unknown mode.
     */
    protected void engineSetMode(String s) throws NoSuchAlgorithmException {
        if (mKeyConvertor != null && !s.equals("CBC")) {
            throw new IllegalArgumentException("PBE implies the use of CBC");
        }
        this.mModeName = s;
        if (s.equals("ECB") || s.equals("CBC")) {
            return;
        } else if (s.startsWith("CFB") || s.startsWith("OFB")) {
            // This only sees padding set before the mode; if no padding is set, engineInit later
            // picks NoPadding for these modes.
            if (mPadding instanceof PKCS5Padding) {
                throw new NoSuchAlgorithmException("Can't use PKCS5Padding with CFB or OFB");
            }
            try {
                this.mModeName = s.substring(0, 3);
                int modeChunkSizeInBits = Integer.parseInt(s.substring(3));
                mModeChunkSize = modeChunkSizeInBits / 8;
                if (mModeChunkSize < 1 || mModeChunkSize > mCipher.getBlockSize() || modeChunkSizeInBits % 8 != 0) {
                    throw new NoSuchAlgorithmException(s.substring(3) + " block size must be between 8 and " + (mCipher.getBlockSize() * 8));
                }
            } catch (NumberFormatException er) {
                throw new NoSuchAlgorithmException("Unknown mode:" + s);
            }
        } else {
            throw new NoSuchAlgorithmException("Unknown mode:" + s);
        }
    }

    /**
     * Only the exact, case-sensitive names NoPadding and PKCS5Padding are recognised.
     */
    protected void engineSetPadding(String s) throws NoSuchPaddingException {
        if (mKeyConvertor != null && !s.equals("PKCS5Padding")) {
            throw new IllegalArgumentException("PBE implies the use of PKCS5Padding");
        }
        if (s.equals("NoPadding")) {
            mPadding = new NoPadding();
        } else if (s.equals("PKCS5Padding")) {
            mPadding = new PKCS5Padding();
        } else {
            throw new NoSuchPaddingException("Unknown padding: " + s);
        }
    }

    protected Key makeKey(byte[] key, String cipherName) {
        return new SecretKeySpec(key, cipherName);
    }

    protected void engineInit(int opmode, java.security.Key key, AlgorithmParameterSpec algParamSpec, SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
        mAlgorithmParameterSpec = algParamSpec;
        Key localKey = key;
        AlgorithmParameterSpec localAlgorithmSpec = algParamSpec;
        // For PBE, the password key and salt/count spec become real key bytes plus an IV, and that
        // IV replaces the caller's spec for the rest of init.
        if (mKeyConvertor != null) {
            if (!(algParamSpec instanceof PBEParameterSpec)) {
                throw new InvalidAlgorithmParameterException("Must initialize PBE ciphers with a PBEParameterSpec");
            }
            PBEParameterSpec pbeSpec = (PBEParameterSpec) algParamSpec;
            byte[] keyBytes = mKeyConvertor.getKeyBytes(key, pbeSpec);
            byte[] iv = mKeyConvertor.getIVBytes(key, pbeSpec);
            localKey = new SecretKeySpec(keyBytes, mCipher.getAlgorithm());
            localAlgorithmSpec = new IvParameterSpec(iv);
        }
        // If no padding was set, ECB and CBC get PKCS5 padding and the chunk-based CFB and OFB get
        // none.
        if (mPadding == null) {
            if (mModeName.equals("CBC") || mModeName.equals("ECB")) {
                mPadding = new PKCS5Padding();
            } else {
                mPadding = new NoPadding();
            }
        }
        // Algorithm names are compared ignoring case, so a key naming the cipher's algorithm in
        // lower case still passes.
        if (!localKey.getAlgorithm().equalsIgnoreCase(mCipher.getAlgorithm())) {
            throw new InvalidKeyException("Cannot use a " + localKey.getAlgorithm() + " key with a " + mCipher.getAlgorithm() + " cipher.");
        }
        mCipher.setKey(localKey.getEncoded());
        mOpMode = opmode;
        // To the Mode, wrap means encrypt and unwrap means decrypt. mOpMode keeps the caller's
        // value for the state checks in update, doFinal, wrap and unwrap.
        int modeOpcode = mOpMode;
        if (modeOpcode == Cipher.WRAP_MODE) {
            modeOpcode = Cipher.ENCRYPT_MODE;
        } else if (modeOpcode == Cipher.UNWRAP_MODE) {
            modeOpcode = Cipher.DECRYPT_MODE;
        }

        if (mModeName.equals("ECB")) {
            mMode = new ECBMode(modeOpcode, mCipher, mPadding);
        } else {
            byte[] iv;
            // Encrypting without a spec creates a random IV one block long and records it in
            // mAlgorithmParameterSpec. Decrypting without a spec reaches the exception, since the
            // IV cannot be made up.
            if (localAlgorithmSpec == null && modeOpcode == Cipher.ENCRYPT_MODE) {
                iv = new byte[mCipher.getBlockSize()];
                random.nextBytes(iv);
                mAlgorithmParameterSpec = new IvParameterSpec(iv);
            } else if (localAlgorithmSpec instanceof IvParameterSpec) {
                iv = ((IvParameterSpec) localAlgorithmSpec).getIV();
            } else if (localAlgorithmSpec instanceof RC2ParameterSpec) {
                iv = ((RC2ParameterSpec) localAlgorithmSpec).getIV();
            } else {
                throw new InvalidAlgorithmParameterException("Must pass in an AlgorithmParameterSpec for " + mModeName + " mode");
            }
            if (mModeName.equals("CBC")) {
                mMode = new CBCMode(modeOpcode, mCipher, mPadding, iv);
            } else if (mModeName.startsWith("CFB")) {
                mMode = new CFBMode(modeOpcode, mCipher, mModeChunkSize, iv);
            } else {
                mMode = new OFBMode(modeOpcode, mCipher, mModeChunkSize, iv);
            }
        }
    }

    /**
     * getAlgorithmParameterSpec returns null in this class, so the params supply no IV unless a
     * subclass overrides it. Without that, non-ECB decryption here fails for lack of an IV.
     */
    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
        mAlgorithmParameters = params;
        engineInit(opmode, key, getAlgorithmParameterSpec(params), random);
    }

    /**
     * Parameter errors, such as CBC decryption with no IV, come out as InvalidKeyException because
     * this overload cannot throw InvalidAlgorithmParameterException.
     */
    protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
        try {
            engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
        } catch (InvalidAlgorithmParameterException er) {
            throw new InvalidKeyException("InvalidAlgorithmParameterException");
        }
    }

    /**
     * Returns only what the AlgorithmParameters overload of engineInit stored, and null otherwise,
     * even when an IV was generated.
     */
    protected AlgorithmParameters engineGetParameters() {
        return mAlgorithmParameters;
    }

    /**
     * This method, engineGetOutputSize and engineGetIV all delegate to mMode, so engineInit must
     * have run first.
     */
    protected int engineGetBlockSize() {
        return mMode.getBlockSize();
    }

    protected int engineGetOutputSize(int inputLen) {
        return mMode.getOutputSize(inputLen);
    }

    protected AlgorithmParameterSpec getAlgorithmParameterSpec(AlgorithmParameters params) throws InvalidAlgorithmParameterException {
        return null;
    }

    protected byte[] engineGetIV() {
        return mMode.getIV();
    }

    /**
     * Wrap and unwrap states are refused here. A sub-range is copied out first because Mode.update
     * takes whole arrays. The result is null until a full buffer of bytes has built up.
     */
    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        if (mOpMode != Cipher.ENCRYPT_MODE && mOpMode != Cipher.DECRYPT_MODE) {
            throw new IllegalStateException("Cipher is not in ENCRYPT_MODE or DECRYPT_MODE");
        }

        byte[] partialData = input;
        if (inputOffset != 0 || inputLen != input.length) {
            partialData = new byte[inputLen];
            System.arraycopy(input, inputOffset, partialData, 0, inputLen);
        }

        return mMode.update(partialData);
    }

    /**
     * The room check runs before any data is consumed, so a ShortBufferException leaves the
     * buffered state unchanged.
     */
    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws ShortBufferException {
        if (output.length - outputOffset < mMode.getUpdateOutputSize(inputLen)) {
            throw new ShortBufferException("Need " + mMode.getUpdateOutputSize(inputLen) + " bytes in the output array, only have " + (output.length - outputOffset));
        }
        byte[] cipherText = engineUpdate(input, inputOffset, inputLen);
        // the mode returns null while it is still buffering a partial block
        if (cipherText == null) {
            return 0;
        }
        System.arraycopy(cipherText, 0, output, outputOffset, cipherText.length);
        return cipherText.length;
    }

    /**
     * A null input counts as empty, so doFinal with no data still finishes what update buffered.
     * The Mode is then reset, so the next message starts fresh with the same key and IV.
     */
    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) throws BadPaddingException, IllegalBlockSizeException {
        if (mOpMode != Cipher.ENCRYPT_MODE && mOpMode != Cipher.DECRYPT_MODE) {
            throw new IllegalStateException("Cipher is not in ENCRYPT_MODE or DECRYPT_MODE");
        }
        if (input == null) {
            input = new byte[0];
        }
        byte[] partialData = input;
        if (inputOffset != 0 || inputLen != input.length) {
            partialData = new byte[inputLen];
            System.arraycopy(input, inputOffset, partialData, 0, inputLen);
        }

        byte[] ret = mMode.doFinal(partialData);
        mMode.reset();

        return ret;
    }

    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws ShortBufferException, BadPaddingException, IllegalBlockSizeException {
        if (output.length - outputOffset < mMode.getOutputSize(inputLen)) {
            throw new ShortBufferException("Need " + mMode.getOutputSize(inputLen) + " bytes in the output array, only have " + (output.length - outputOffset));
        }
        byte[] cipherText = engineDoFinal(input, inputOffset, inputLen);
        System.arraycopy(cipherText, 0, output, outputOffset, cipherText.length);
        return cipherText.length;
    }

    /**
     * Encrypts the key's encoded form by briefly switching to ENCRYPT_MODE, so the state check in
     * engineDoFinal passes. The finally block restores WRAP_MODE and resets the Mode even when
     * encryption throws.
     */
    protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
        if (mOpMode != Cipher.WRAP_MODE) {
            throw new IllegalStateException("Cipher is not in WRAP_MODE");
        }

        byte[] encodedKey = key.getEncoded();
        try {
            mOpMode = Cipher.ENCRYPT_MODE;
            byte[] ret = engineDoFinal(encodedKey, 0, encodedKey.length);
            return ret;
        } catch (BadPaddingException er) {
            // The wrap signature has no BadPaddingException, so the error is rethrown as
            // IllegalBlockSizeException.
            throw new IllegalBlockSizeException(er.getMessage());
        } finally {
            mMode.reset();
            mOpMode = Cipher.WRAP_MODE;
        }
    }

    /**
     * Uses the same temporary switch, here to DECRYPT_MODE; block and padding errors become
     * InvalidKeyException before the key is rebuilt.
     */
    protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType) throws InvalidKeyException, NoSuchAlgorithmException {
        if (mOpMode != Cipher.UNWRAP_MODE) {
            throw new IllegalStateException("Cipher is not in UNWRAP_MODE");
        }
        byte[] encodedKey;
        try {
            mOpMode = Cipher.DECRYPT_MODE;
            encodedKey = engineDoFinal(wrappedKey, 0, wrappedKey.length);
        } catch (IllegalBlockSizeException er) {
            throw new InvalidKeyException(er.getMessage());
        } catch (BadPaddingException er) {
            throw new InvalidKeyException(er.getMessage());
        } finally {
            mMode.reset();
            mOpMode = Cipher.UNWRAP_MODE;
        }
        // Secret keys keep the raw bytes. Public keys are read as X.509 encodings, and every other
        // type as PKCS#8, through a KeyFactory for wrappedKeyAlgorithm.
        if (wrappedKeyType == Cipher.SECRET_KEY) {
            return new SecretKeySpec(encodedKey, wrappedKeyAlgorithm);
        } else if (wrappedKeyType == Cipher.PUBLIC_KEY) {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
            KeyFactory kf = KeyFactory.getInstance(wrappedKeyAlgorithm);
            try {
                return kf.generatePublic(keySpec);
            } catch (InvalidKeySpecException er) {
                throw new InvalidKeyException(er.getMessage());
            }
        } else {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encodedKey);
            KeyFactory kf = KeyFactory.getInstance(wrappedKeyAlgorithm);
            try {
                return kf.generatePrivate(keySpec);
            } catch (InvalidKeySpecException er) {
                throw new InvalidKeyException(er.getMessage());
            }
        }
    }

    /**
     * Size in bits from the encoded length; for example, a 16-byte key gives 128.
     */
    protected int engineGetKeySize(Key key) throws InvalidKeyException {
        return key.getEncoded().length * 8;
    }
}
