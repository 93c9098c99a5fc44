/*
 * Provides the shared base for the SMF interface. Construction resolves the Application, builds
 * the CDS SDK handle and its two config objects, makes sure a Bouncy Castle provider is
 * registered, and starts console and on-disk logging. The cipher and digest operations wrap JCA
 * calls and report through Result objects, carrying either an SMF_OK code or whatever logErr
 * records. The streaming calls need their Init method to run first, and the context it returns
 * carries the live Cipher or MessageDigest through Update and then Final. CURRENT is static and
 * shared by all instances; the static initializer sets it and each constructor overwrites it.
 */
package com.kl.saic.impl;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.kl.saic.ISMFInterface;
import com.kl.saic.bean.Result;
import com.kl.saic.bean.SMFCipherCtx;
import com.kl.saic.bean.SMFDigestCtx;
import com.kl.saic.constant.SmfError;
import com.kl.saic.kit.CheckKit;
import com.kl.saic.kit.StringKit;
import com.kl.saic.util.AndroidHacks;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kl.cds.android.sdk.CdsSdkFactory;
import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.certdevice.util.Args;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Subclasses inherit one SDK handle and its configs, fixed at construction, while the Application
 * in CURRENT is shared across every instance.
 */
public abstract class AbstractISMFImpl implements ISMFInterface {
	protected final Context mContext;
	public final CdsSdkExImpl sdk;
	protected final IApiClientCfg apiClientCfg;
	protected final UserInfoCfg userInfoCfg;
	/**
	 * The last writer wins, whether that is the static initializer, tryAattachAppWithMainThread or
	 * a constructor.
	 */
	protected static Application CURRENT;

	// resolve the current Application through ActivityThread when the class is loaded
	static {
		// A null Application is thrown inside the try and then caught and wrapped again, so any
		// failure leaves here as IllegalStateException. Inside a static initializer the JVM
		// surfaces that as ExceptionInInitializerError, so the class cannot be used at all until
		// ActivityThread can return an Application.
		try {
			Object app = autoAttach();
			if(null == app)
				throw new IllegalStateException("Can not get Application context, pls make sure that you didn't call this method before or inner Application#attachBaseContext(Context)");
			CURRENT = (Application) app;
			if(CURRENT == null)
				throw new IllegalStateException("Can not access Application context from ActivityThread, please make sure that you did not call this method before or inside"
						+ " Application#attachBaseContext(Context).");
		} catch (Throwable e) {
			throw new IllegalStateException("Can not access Application context by magic code, boom!", e);
		}
	}

	/**
	 * create instance
	 * if <code>ctx</code> is null, the Application is resolved through ActivityThread by reflection.
	 * @param ctx
	 */
	public AbstractISMFImpl(Context ctx) {
		// Without a context, CURRENT comes from ActivityThread and is used as the context.
		if (ctx == null) {
			// This re-runs the same lookup as the static initializer and throws
			// IllegalStateException if it fails.
			tryAattachAppWithMainThread();
			ctx = CURRENT;
		} else {
			// Any non-Application context contributes its application context, which is cast to
			// Application.
			if( ctx instanceof Application ) {
				CURRENT = (Application) ctx;
			} else {
				CURRENT = (Application) ctx.getApplicationContext();
			}
		}
		// The SDK must exist before its configs are read. mContext is set before setupProvider and
		// initLogger because initLogger calls mContext.getDir.
		sdk = (CdsSdkExImpl) CdsSdkFactory.genSDKEx(ctx);
		apiClientCfg = sdk.getApiClientCfg();
		userInfoCfg = sdk.getUserInfoCfg();
		mContext = ctx;
		setupProvider();

		// Logger setup failures are printed and swallowed, so construction still succeeds, just
		// without logging.
		try {
			initLogger();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Obtains the ActivityThread through AndroidHacks and calls its getApplication. If that yields
	 * null, it reads the private mInitialApplication field instead. The result can still be null,
	 * and callers must check it.
	 */
	protected static Object autoAttach() throws ReflectiveOperationException {
		Object activityThread = AndroidHacks.getActivityThread();
		Class<?> clazz = Class.forName("android.app.ActivityThread");
		Method applicationMethod = clazz.getMethod("getApplication");
		applicationMethod.setAccessible(true);
		Object app = applicationMethod.invoke(activityThread);
		if(app == null) {
			Field field = clazz.getDeclaredField("mInitialApplication");
			field.setAccessible(true);
			app = field.get(activityThread);
		}
		return app;
	}

	protected static void tryAattachAppWithMainThread() {
		try{
			Object app = autoAttach();
			if(null == app)
				throw new IllegalStateException("Can not get Application context, pls make sure that you didn't call this method before or inner Application#attachBaseContext(Context)");
			CURRENT = (Application) app;
			if(CURRENT == null)
				throw new IllegalStateException("Can not access Application context from ActivityThread, please make sure that you did not call this method before or inside"
				+ " Application#attachBaseContext(Context).");
		} catch (Throwable e) {
			throw new IllegalStateException("Can not access Application context by magic code, boom!", e);
		}
	}

	
	/**
    * get the current Application, falling back to the application of the context.
    * @return Application
    */
   public Application getApplication() {
      return CURRENT == null ? (Application) mContext.getApplicationContext() : CURRENT;
   }
	
	/**
	 * For example, a registered "BC" reporting 1.56 is removed and replaced with the bundled
	 * provider, while 1.57 or higher is left alone. When no "BC" is registered at all, the bundled
	 * one is added.
	 */
	protected void setupProvider() {
		Provider provider = Security.getProvider("BC");

		if (provider != null) {
			// replace an outdated BC provider with the bundled one
			if (Double.valueOf(provider.getVersion()) < 1.57) {
				Security.removeProvider("BC");
				Security.addProvider(new BouncyCastleProvider());
			}
		} else {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	/**
	 * Sums the lengths of regular files recursively, and directories add nothing themselves. For
	 * example, a 3 MB file plus a subdirectory holding a 2 MB file gives 5 MB.
	 */
	private long getFileSize(File f) {
		long size = 0;
		if (!f.isDirectory()) {
			size += f.length();
		} else {
			File flist[] = f.listFiles();
			for (File file : flist) {
				if (!file.isDirectory()) {
					size += file.length();
				} else {
					size += getFileSize(file);
				}
			}
		}
		return size;
	}

	private void initLogger() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {
		// setup LoggerSetting
		PrettyFormatStrategy loggerSetting = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0)
				.methodOffset(7).tag("smf").build();
		Logger.addLogAdapter(new AndroidLogAdapter(loggerSetting));

		File workingDirectory = mContext.getDir("logger", Context.MODE_PRIVATE);
		// Integer division truncates, so 10.9 MB counts as 10 and is kept. Deletion starts only at
		// 11534336 bytes (11 MB).
		if(getFileSize(workingDirectory) / 1024 / 1024 > 10){
			// directory is bigger than 10M.
			boolean result = deleteDir(workingDirectory);
			// Only the console adapter is registered at this point, so this message never reaches
			// the disk log.
			Logger.d("log rotate. delete dir " + workingDirectory.getAbsolutePath() + " :" + result);
		}

		// A dedicated thread whose looper runs the disk writes. It must be started before
		// getLooper is called.
		HandlerThread handlerThread = new HandlerThread("AndroidFileLogger." + workingDirectory.getName());
		handlerThread.start();

		// DiskLogStrategy.WriteHandler is not accessible, so its constructor is reached through reflection.
		Class<?> c = Class.forName("com.orhanobut.logger.DiskLogStrategy$WriteHandler");
		// The arguments are the looper, the log folder path, and an int of 512 * 1024 = 524288.
		Constructor cons = c.getDeclaredConstructor(Looper.class, String.class, Integer.TYPE);
		cons.setAccessible(true);
		Handler handler = (Handler) cons.newInstance(handlerThread.getLooper(), workingDirectory.getAbsolutePath(),
				512 * 1024);
		DiskLogStrategy logger = new DiskLogStrategy(handler);

		// setup AppenderSetting
		CsvFormatStrategy appenderSetting = CsvFormatStrategy.newBuilder().logStrategy(logger)
				.tag("smf").build();
		Logger.addLogAdapter(new DiskLogAdapter(appenderSetting));

		Logger.d("============ start logging =============");
	}

	/**
	 * Only fills the message and error code on the result and writes nothing to the log.
	 */
	protected void logErrStr(String desc, Result ret, double error) {
		ret.setMessage(desc);
		ret.setErrorCode(error);
	}

	/**
	 * If CheckKit recognizes the exception, its description and code win. Otherwise the caller's
	 * desc is used with SMF_FAILED. In both cases the full stack trace goes into the detail.
	 */
	protected void logErr(Throwable e, String desc, Result ret) {
		// put all throw info in the detail like comments.
		e.printStackTrace();
		Logger.e(e, desc);
		ret.setDetail(getStringFromThrow(e));
		CheckKit.ErrorKit err = CheckKit.checkException(e);
		logErrStr(err != null ? err.description : desc, ret, err == null ? SmfError.SMF_FAILED.getId() : err.code);
	}

	/**
	 * Marks the result as pending rather than failed and puts the remote status caption in the
	 * message.
	 */
	protected void logPending(StatusRemoteCert certState, Result ret) {
		ret.setErrorCode(SmfError.SMF_PENDING.getId());
		String desc = String.format("Wrong Remote Status:%s", certState.getCaption());
		ret.setMessage(desc);
		Logger.d(desc);
	}

	protected void logPending(StatusRemoteCert expected, StatusRemoteCert actual, Result ret) {
		ret.setErrorCode(SmfError.SMF_PENDING.getId());
		String desc = String.format("Wrong Remote Status.Expected:%s Actual:%s", expected.getCaption(),
				actual.getCaption());
		ret.setMessage(desc);
		Logger.d(desc);
	}

	/**
	 * The trace is wrapped in CRLF on both sides so it stands apart when the detail is appended to
	 * other text.
	 */
	protected String getStringFromThrow(Throwable e) {
		// put all throw info in the detail like comments.
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		return "\r\n" + writer.toString() + "\r\n";
	}
	
	/**
	 * The argument checks run before the try, so whatever Args.notNull does on null is never
	 * turned into a Result. Only the listed checked exceptions are converted, and runtime
	 * exceptions propagate. mode is a Cipher mode constant such as Cipher.ENCRYPT_MODE.
	 */
	@Override
	public Result<Byte> SMF_Cipher(String algorithm, byte[] key, byte[] iv, byte[] in, int mode) {
		Args.notNull(algorithm, "cipherName");
		Args.notNull(key, "key");
		Args.notNull(in, "in");
		if (CheckKit.needIV(algorithm)) {
			Args.notNull(iv, "iv");
		}
		Result<Byte> result = new Result<Byte>();
		try {
			SecretKey k = null;
			// The key is always wrapped as AES whatever algorithm was requested. A transformation
			// that rejects an AES key fails at init, and that failure is caught and reported.
			k = SecretKeyFactory.getInstance("AES").generateSecret(new SecretKeySpec(key, "AES"));
			Cipher crypt = Cipher.getInstance(algorithm);
			// CheckKit.needIV must answer the same as for the argument check above, so the iv
			// known to be non-null is the one used here.
			if (CheckKit.needIV(algorithm)) {
				crypt.init(mode, k, new IvParameterSpec(iv));
			} else {
				crypt.init(mode, k);
			}
			byte[] retB = crypt.doFinal(in);
			result.setErrorCode(SmfError.SMF_OK.getId());
			result.setObjectArray(StringKit.translateByteArray(retB));
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
				| InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException e) {
			logErr(e, "SMF_Cipher failed.", result);
		}

		return result;
	}

	/**
	 * The returned context holds an initialized Cipher. Feed it to SMF_CipherUpdate any number of
	 * times, then SMF_CipherFinal. No doFinal runs here, so padding and block-size errors can only
	 * show up at final.
	 */
	@Override
	public Result<SMFCipherCtx> SMF_CipherInit(String algorithm, byte[] key, byte[] iv, int mode) {
		Args.notNull(algorithm, "cipherName");
		Args.notNull(key, "key");
		if (CheckKit.needIV(algorithm)) {
			Args.notNull(iv, "iv");
		}
		Result<SMFCipherCtx> result = new Result<SMFCipherCtx>();
		try {

			SecretKey k = null;
			k = SecretKeyFactory.getInstance("AES").generateSecret(new SecretKeySpec(key, "AES"));

			Cipher crypt = Cipher.getInstance(algorithm);

			if (CheckKit.needIV(algorithm)) {
				crypt.init(mode, k, new IvParameterSpec(iv));
			} else {
				crypt.init(mode, k);
			}

			SMFCipherCtx smfCipherCtx = new SMFCipherCtx();
			smfCipherCtx.cipher = crypt;
			result.setObject(smfCipherCtx);
			result.setErrorCode(SmfError.SMF_OK.getId());
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
				| InvalidKeyException | InvalidKeySpecException e) {
			logErr(e, "SMF_CipherInit failed.", result);
		}

		return result;
	}

	@Override
	public Result<Byte> SMF_CipherUpdate(SMFCipherCtx smfCipherCtx, byte[] in) {
		Args.notNull(in, "in");
		Result<Byte> result = new Result<Byte>();
		if (!CheckKit.validSMFCipherCtx(smfCipherCtx)) {
			Result.setResult(result, SmfError.SMF_INVALIED_SMFCIPHER_CTX);
			return result;
		}

		// A block cipher may buffer input and emit nothing yet. For example, 10 bytes into a
		// 16-byte block cipher produce output only on a later update or at final.
		byte[] retB = smfCipherCtx.cipher.update(in);
		result.setObjectArray(StringKit.translateByteArray(retB));
		result.setErrorCode(SmfError.SMF_OK.getId());

		return result;
	}

	/**
	 * doFinal flushes buffered bytes and handles padding. JCA then resets the Cipher to its
	 * initialized state, so the same context can start a new message with the same key and IV.
	 */
	@Override
	public Result<Byte> SMF_CipherFinal(SMFCipherCtx smfCipherCtx) {
		Result<Byte> result = new Result<Byte>();
		if (!CheckKit.validSMFCipherCtx(smfCipherCtx)) {
			Result.setResult(result, SmfError.SMF_INVALIED_SMFCIPHER_CTX);
			return result;
		}
		Cipher crypt = smfCipherCtx.cipher;
		byte[] retB;
		try {
			retB = crypt.doFinal();
			result.setObjectArray(StringKit.translateByteArray(retB));
			result.setErrorCode(SmfError.SMF_OK.getId());
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			logErr(e, "SMF_CipherFinal failed.", result);
		}

		return result;
	}

	/**
	 * The name is resolved against the registered providers. For example, "SHA-256" yields a
	 * 32-byte result.
	 */
	@Override
	public Result<Byte> SMF_Digest(String dgstName, byte[] in) {
		Args.notNull(dgstName, "dgstName");
		Args.notNull(in, "in");
		Result<Byte> result = new Result<Byte>();
		try {
			MessageDigest md = MessageDigest.getInstance(dgstName);
			md.update(in);
			byte[] retB = md.digest();
			result.setErrorCode(SmfError.SMF_OK.getId());
			result.setObjectArray(StringKit.translateByteArray(retB));
		} catch (NoSuchAlgorithmException e) {
			logErr(e, "SMF_Digest failed.", result);
		}

		return result;
	}

	/**
	 * The returned context keeps the MessageDigest for SMF_DigestUpdate and SMF_DigestFinal.
	 */
	@Override
	public Result<SMFDigestCtx> SMF_DigestInit(String dgstName) {
		Args.notNull(dgstName, "dgstName");
		Result<SMFDigestCtx> result = new Result<SMFDigestCtx>();
		try {
			MessageDigest MD = MessageDigest.getInstance(dgstName);
			SMFDigestCtx smfDigestCtx = new SMFDigestCtx();
			smfDigestCtx.messageDigest = MD;
			result.setErrorCode(SmfError.SMF_OK.getId());
			result.setObject(smfDigestCtx);
		} catch (NoSuchAlgorithmException e) {
			logErr(e, "SMF_DigestInit failed.", result);
		}
		return result;
	}

	/**
	 * Only a status code is returned. The hash state stays inside the context until
	 * SMF_DigestFinal.
	 */
	@Override
	public Result SMF_DigestUpdate(SMFDigestCtx smfDigestCtx, byte[] in) {
		Args.notNull(in, "in");
		Result result = new Result();
		if (!CheckKit.validSMFDigestCtx(smfDigestCtx)) {
			Result.setResult(result, SmfError.SMF_INVALIED_SMFDIGEST_CTX);
			return result;
		}
		smfDigestCtx.messageDigest.update(in);
		result.setErrorCode(SmfError.SMF_OK.getId());

		return result;
	}

	@Override
	public Result<Byte> SMF_DigestFinal(SMFDigestCtx smfDigestCtx) {

		Result<Byte> result = new Result<Byte>();
		if (!CheckKit.validSMFDigestCtx(smfDigestCtx)) {
			Result.setResult(result, SmfError.SMF_INVALIED_SMFDIGEST_CTX);
			return result;
		}
		// digest() resets the MessageDigest, so the same context can begin a new hash afterwards.
		byte[] retB = smfDigestCtx.messageDigest.digest();
		result.setErrorCode(SmfError.SMF_OK.getId());
		result.setObjectArray(StringKit.translateByteArray(retB));

		return result;
	}

	/**
	 * Deletes depth-first, then the entry itself. The first child that fails to delete stops the
	 * walk and returns false, leaving later children in place.
	 */
	private boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i=0; i<children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

}
