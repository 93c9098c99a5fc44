/*
 * Runs a dialog-sized certificate login that picks fingerprint or password entry, checks the
 * password with GeUtils.login and returns it to the caller. onCreate sizes the window, reads the
 * more, multi and idCard extras, binds views and calls chooseLoginMode. With fingerprint hardware
 * present and fingerprint login enabled in AppConfig, verification starts; otherwise the password
 * form shows. Fingerprint uses the system BiometricPrompt when Utils.isAboveAndrP() holds and the
 * in-layout FingerprintVerifyLayout otherwise. On success, submitLogin saves the password, records
 * whether fingerprint login is on, and finishes with RESULT_OK. AppConfig is per idCard when
 * isMore is set.
 */
package com.renlatix.ofdsignsdk.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.ui.apputil.AppConfig;
import com.renlatix.ofdsignsdk.ui.apputil.LoginPasswordHelper;
import com.renlatix.ofdsignsdk.ui.fingerprint.FingerprintHelper;
import com.renlatix.ofdsignsdk.utils.Utils;
import com.renlatix.ofdsignsdk.view.FingerprintVerifyLayout;

/**
 * 签章登录界面
 */
public class SignFileLoginActivity extends Activity {
	
	/** 是否按身份证号区分配置 */
	private boolean isMore = false;

	/**
	 * When true, verifyPassword also stores each verified password in the MZT_TEMPPWD preferences.
	 */
	private boolean isMulti = false;

	/**
	 * Keys the per-card AppConfig when isMore is true; it is also copied into LoginPasswordHelper.
	 */
	private String idCard;
	
	/**
	 * The password form is shown opposite layoutFingerprint. Inside that layout, the mode methods
	 * make only one of the login, open-input and open-verify panels visible at a time.
	 */
	View passwordLayout;
	EditText passwordInput;
	View layoutFingerprint;
	View layoutFingerprintLogin;
	View layoutFingerprintOpenInput;
	View layoutFingerprintOpenVerify;
	EditText passwordFingerprintOpenInput;
	/**
	 * Hidden while the system BiometricPrompt is up, and made visible again by its cancel button
	 * or by the in-layout fingerprint path.
	 */
	LinearLayout layoutLogin;
	/**
	 * Besides verifying on the login panel, this view answers the device-support,
	 * enrolled-fingerprint and fingerprint-id queries used throughout.
	 */
	FingerprintVerifyLayout fingerprintVerifyLogin;

	/**
	 * Runs the fingerprint check that precedes enabling fingerprint login.
	 */
	FingerprintVerifyLayout fingerprintVerifyOpenVerify;
	View cancelFingerprintOpenVerifyButton;

	private Button okButton;
	private Button cancelButton;
	private View fingerprintLoginButton;
	private View cancelFingerprintButton;
	private View inputFingerprintButton;
	private View cancelFingerprintOpenInputButton;
	private View okFingerprintOpenInputButton;

	/** 是否开启指纹登录 */
	private boolean fingerprintOpenMode;
	/** 开启指纹时，是否由用户输入密码 */
	private boolean fingerprintInputMode;

	/** Biometric对话框 */
	private BiometricPrompt biometricPrompt;
	/** 指纹识别取消信号 */
	private CancellationSignal cancellationSignal;
	/** 指纹识别回调 */
	private BiometricPrompt.AuthenticationCallback authenticationCallback;
	
	/**
	 * 生命周期方法：Activity创建后被调用
	 * @param savedInstanceState 保存实例的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Layout and view ids are resolved by name and type through Utils.getDrawableId rather
		// than R constants.
		setContentView(Utils.getDrawableId(this, "renlatix_ofd_cert_login", "layout"));
		
		Window window = getWindow();
        // 获取屏幕宽、高用　
		Display d = getWindowManager().getDefaultDisplay();
		// The window is shifted 150 px up from its gravity position and sized to 70% of the
		// display width, for example 1080 px wide gives 756 px, with content height.
		WindowManager.LayoutParams lp = window.getAttributes();
		// 位置向上偏移
		lp.y = -150;
		// 宽度取屏幕宽度的70%
		lp.width = (int) (d.getWidth() * 0.7); 
		// 高度自适应　
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 用lp对窗口进行设置
		window.setAttributes(lp);
        
		// Missing boolean extras default to false, and a missing idCard is null.
		Intent intent = getIntent();
		isMore = intent.getBooleanExtra("more", false);
		isMulti = intent.getBooleanExtra("multi", false);
		idCard = intent.getStringExtra("idCard");

		layoutLogin = (LinearLayout) findViewById(Utils.getDrawableId(this, "layout_login", "id"));
		passwordLayout = findViewById(Utils.getDrawableId(this, "layout_input", "id"));
		
		//确定
		okButton = (Button)findViewById(Utils.getDrawableId(this, "OK_btn", "id"));
		//取消
		cancelButton=(Button)findViewById(Utils.getDrawableId(this, "cancel_btn", "id"));

		passwordInput = (EditText) findViewById(Utils.getDrawableId(this, "password", "id"));

		// 以下指纹相关
		fingerprintLoginButton = findViewById(Utils.getDrawableId(this, "btn_fingerprint_login", "id"));

		layoutFingerprint = findViewById(Utils.getDrawableId(this, "layout_fingerprint", "id"));
		layoutFingerprintLogin = findViewById(Utils.getDrawableId(this, "layout_fingerprint_login", "id"));
		fingerprintVerifyLogin = findViewById(Utils.getDrawableId(this, "fingerprint_verify_layout_login", "id"));
		cancelFingerprintButton = findViewById(Utils.getDrawableId(this, "btn_cancel_fingerprint_login", "id"));
		inputFingerprintButton = findViewById(Utils.getDrawableId(this, "btn_input_fingerprint_login", "id"));

		layoutFingerprintOpenInput = findViewById(Utils.getDrawableId(this, "layout_fingerprint_open_input", "id"));
		passwordFingerprintOpenInput = (EditText) findViewById(Utils.getDrawableId(this, "et_password_fingerprint_open_input", "id"));
		cancelFingerprintOpenInputButton = findViewById(Utils.getDrawableId(this, "btn_cancel_fingerprint_open_input", "id"));
		okFingerprintOpenInputButton = findViewById(Utils.getDrawableId(this, "btn_ok_fingerprint_open_input", "id"));

		layoutFingerprintOpenVerify = findViewById(Utils.getDrawableId(this, "layout_fingerprint_open_verify", "id"));
		fingerprintVerifyOpenVerify = findViewById(Utils.getDrawableId(this, "fingerprint_verify_layout_open_verify", "id"));
		cancelFingerprintOpenVerifyButton = findViewById(Utils.getDrawableId(this, "btn_cancel_fingerprint_open_verify", "id"));
		
		// Runs after all views are bound, since every mode method touches them.
		chooseLoginMode();
	}

	/**
	 * 登录选择
	 */
	private void chooseLoginMode() {

		// Sets the static LoginPasswordHelper fields before any helper call below; being static,
		// they keep whatever the most recent call set.
		LoginPasswordHelper.isMore = isMore;
		LoginPasswordHelper.idCard = idCard;

		// A fresh FingerprintHelper checks hardware support; without it the password form is the
		// only path.
		boolean isHardwareDetected = new FingerprintHelper(getApplicationContext()).isDeviceSupport();
		
		if (isHardwareDetected) {
			// 硬件存在
			chooseFingerprintOrPassword();
			
		} else {
			// 硬件不存在
			showPasswordLogin();
		}
	}

	/**
	 * 弹出Toast提示
	 */
	void showToast(Context context, String text) {
		// Replaces an error whose remaining-attempt count is 0. For "…还可尝试0次", the substring from
		// four characters past the marker up to the last character is "0". Any exception is
		// swallowed and then no toast appears, for example an out-of-range substring when the
		// marker ends the text.
		try {
			if (!TextUtils.isEmpty(text) && text.contains("还可尝试") && "0".equals(text.substring(text.indexOf("还可尝试")+4, text.length()-1))) {
				text = "证书密码错误多次，请重新申请证书";
			}
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			/* 关闭键盘 */
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Each toast also hides the soft keyboard using the decor view's window token.
			if (null != imm) {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-runs the hardware and AppConfig checks each time the activity comes back from being
		// stopped.
		chooseLoginMode();
	}

	/**
	 * 开启指纹，提示验证口令
	 */
	void showFingerprintOpenInput(boolean isShowToast) {

		// isShowToast false is the fingerprint-button path, which jumps straight to verification
		// if fingerprint login is already on. isShowToast true comes from the changed-fingerprints
		// case; it always shows this panel and skips the extra toast, because the caller already
		// showed one.
		AppConfig appConfig = isMore ? AppConfig.getInstance(getApplicationContext(), idCard) : AppConfig.getInstance(getApplicationContext());
		boolean isOpen = appConfig.isFingerprintsLoginOpen();
		if (isOpen && !isShowToast) {
			startFingerprintVerify();
			return;
		}

		layoutFingerprint.setVisibility(View.VISIBLE);
		passwordLayout.setVisibility(View.GONE);
		layoutFingerprintLogin.setVisibility(View.GONE);
		layoutFingerprintOpenInput.setVisibility(View.VISIBLE);
		layoutFingerprintOpenVerify.setVisibility(View.GONE);

		if (!isShowToast) {
			showToast(getApplicationContext(), "开启指纹登录需验证口令");
		}

		passwordFingerprintOpenInput.setText("");
		// Fresh listeners are attached on every call: cancel returns to the password form, and OK
		// goes through LoginClickListener.
		cancelFingerprintOpenInputButton.setOnClickListener(new PasswordLoginClickListener(this));
		okFingerprintOpenInputButton.setOnClickListener(new LoginClickListener(this));

		// Stops verification on both fingerprint layouts while the password panel is up.
		fingerprintVerifyLogin.stopVerifying();
		fingerprintVerifyOpenVerify.stopVerifying();
	}

	/**
	 * 指纹验证通过后登录，未保存密码且非输入密码方式时改为密码登录
	 *
	 * @param fingerprintInputMode 是否由用户输入密码
	 */
	void loginByFingerprint(boolean fingerprintInputMode) {
		// Fingerprint-only login (input mode false) submits the saved password; with none saved,
		// the user falls back to the password form.
		if (!fingerprintInputMode && !LoginPasswordHelper.hasPasswordSaved(getApplicationContext())) {
			showPasswordLogin();
			return;
		}
		submitLogin(true, fingerprintInputMode);
	}

	/**
	 * 登录
	 *
	 * @param fingerprintOpenMode 是否开启指纹登录
	 * @param fingerprintInputMode 开启指纹时，是否由用户输入密码
	 */
	void submitLogin(boolean fingerprintOpenMode, boolean fingerprintInputMode) {

		// The modes are stored in fields before the password is chosen. (false, any) reads the
		// main box, (true, true) reads the open-input box, and (true, false) uses the saved
		// password.
		this.fingerprintOpenMode = fingerprintOpenMode;
		this.fingerprintInputMode = fingerprintInputMode;

		String password = null;
		// 是否开启指纹登录
		if (!this.fingerprintOpenMode) { // 未开启指纹，用户输入密码登录
			password = passwordInput.getText().toString().trim();
		} else if (this.fingerprintOpenMode && this.fingerprintInputMode) { // 开启指纹，用户输入密码方式登录
			password = passwordFingerprintOpenInput.getText().toString().trim();
		} else if (this.fingerprintOpenMode && !this.fingerprintInputMode) { // 开启指纹，用户指纹登录
			password = LoginPasswordHelper.getLoginPassword(getApplicationContext());
		}

		// On failure, verifyPassword has already toasted the error and the activity stays open.
		boolean isLogin = verifyPassword(password);
		if (isLogin) {

			boolean isOpen = this.fingerprintOpenMode;

			// 保存密码
			LoginPasswordHelper.saveLoginPassword(getApplicationContext(), password);

			AppConfig appConfig = isMore ? AppConfig.getInstance(getApplicationContext(), idCard) : AppConfig.getInstance(getApplicationContext());
			// A successful password-only login turns fingerprint login off; both fingerprint modes
			// turn it on.
			appConfig.setFingerprintsLoginOpen(isOpen);

			// When enabling, the current enrolled fingerprint ids are saved if the device supports
			// it; startFingerprintVerify compares against them later. When disabling, the saved
			// ids are cleared.
			if (isOpen) {
				if (fingerprintVerifyLogin.isDeviceSupport()) {
					// 保存指纹信息
					int[] fingerprintsId = fingerprintVerifyLogin.getEnrolledFingerprintsId(getApplicationContext());
					LoginPasswordHelper.saveFingerprintsId(getApplicationContext(), fingerprintsId);
				}
			} else {
				LoginPasswordHelper.clearFingerprintsId(getApplicationContext());
			}
			// The caller receives the verified password under "pwd" in the result intent.
			Bundle bundle = new Bundle();
	        bundle.putString("pwd", password);
	        Intent intent = new Intent();
	        intent.putExtras(bundle);
	        SignFileLoginActivity.this.setResult(Activity.RESULT_OK, intent);
			SignFileLoginActivity.this.finish();
		}
	}

	/**
	 * 验证口令是否有效，无效则提示错误信息
	 */
	boolean verifyPassword(String password) {
		// GeUtils.login returns an error message; null or empty means the password is correct.
		String errorMsg = GeUtils.login(this, password);
		boolean isPasswordRight = TextUtils.isEmpty(errorMsg);
		if (!isPasswordRight) {
			showToast(getApplicationContext(), errorMsg);
		} else {
			// commit() writes the temporary password synchronously before this method returns.
			if (isMulti) {
				// 暂存口令
				SharedPreferences sharedPreferences = getSharedPreferences("MZT_TEMPPWD", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("MZTPwd", password);
				editor.commit();
			}
		}
		return isPasswordRight;
	}

	/**
	 * 选择指纹或者密码登录
	 */
	private void chooseFingerprintOrPassword() {

		// Starts verification only when fingerprint login is enabled in the selected AppConfig.
		AppConfig appConfig = isMore ? AppConfig.getInstance(getApplicationContext(), idCard) : AppConfig.getInstance(getApplicationContext());
		boolean isOpen = appConfig.isFingerprintsLoginOpen();

		if (isOpen) {
			startFingerprintVerify();
		} else {
			showPasswordLogin();
		}
	}
		
	/**
	 * 开始指纹验证
	 */
	void startFingerprintVerify() {

		hideSoftKeyboard();

		// The enabled flag is checked again here because this method is also reached from
		// showFingerprintOpenInput.
		AppConfig appConfig = isMore ? AppConfig.getInstance(getApplicationContext(), idCard) : AppConfig.getInstance(getApplicationContext());
		boolean isOpen = appConfig.isFingerprintsLoginOpen();
		if (!isOpen) {
			showPasswordLogin();
			return;
		}

		// Stops the enable-verify panel and resets the login panel before deciding which path to
		// take.
		fingerprintVerifyOpenVerify.stopVerifying();
		fingerprintVerifyLogin.reset();

		// There are three outcomes. If verification can run, it continues; with no enrolled
		// fingerprints, a toast appears and the password form shows; in any other case, the
		// password form shows.
		if (fingerprintVerifyLogin.canVerifyFingerprint()) {

			// When Utils.isAboveP() is false, saved fingerprint ids are required. If the currently
			// enrolled set differs from them, fingerprint login is switched off and the password
			// must be entered again through showFingerprintOpenInput(true).
			if (!Utils.isAboveP()) {
				boolean hasFingerprintsId = LoginPasswordHelper.hasFingerprintsIdSaved(getApplicationContext());
				if (!hasFingerprintsId) {
					showPasswordLogin();
					return;
				} else {
					boolean changed = LoginPasswordHelper.hasFingerprintsChanged(getApplicationContext(),
							fingerprintVerifyLogin.getEnrolledFingerprintsId(getApplicationContext()));
					if (changed) {
						showToast(this, "您设备中的指纹发生改变，请重新验证密码");
						AppConfig appConfig2 = isMore ? AppConfig.getInstance(getApplicationContext(), idCard) : AppConfig.getInstance(getApplicationContext());
						appConfig2.setFingerprintsLoginOpen(false);
						showFingerprintOpenInput(true);
						return;
					}
				}
			}
			
		} else if (!fingerprintVerifyLogin.hasEnrolledFingerprints()) {
			showToast(this, "录入指纹后可开启指纹登录");
			showPasswordLogin();
			return;
		} else {
			// 无法进行指纹识别，则使用密码登录
			showPasswordLogin();
			return;
		}

		// Cancel finishes through FinishClickListener, and the input button uses
		// ResetClickListener.
		cancelFingerprintButton.setOnClickListener(new FinishClickListener(this));
		inputFingerprintButton.setOnClickListener(new ResetClickListener(this));

		// With Utils.isAboveAndrP(), the whole in-activity layout is hidden and the system prompt
		// is shown. Otherwise the in-layout sensor view runs with FingerprintPasswordCallback and
		// only the fingerprint-login panel is visible.
		if(Utils.isAboveAndrP()) {
			layoutLogin.setVisibility(View.GONE);
			showBiometricPrompt(false);
		} else {
			layoutLogin.setVisibility(View.VISIBLE);
			fingerprintVerifyLogin.startVerifying(new FingerprintPasswordCallback(this));

			layoutFingerprint.setVisibility(View.VISIBLE);
			passwordLayout.setVisibility(View.GONE);
			layoutFingerprintLogin.setVisibility(View.VISIBLE);
			layoutFingerprintOpenInput.setVisibility(View.GONE);
			layoutFingerprintOpenVerify.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 使用系统的指纹验证对话框
	 */
	void showBiometricPrompt(Boolean isFingerprintOpen) {

		// A new prompt, cancellation signal and callback are built on each call and kept in
		// fields. BiometricPrompt and getMainExecutor both require API level 28.
		this.biometricPrompt = new BiometricPrompt.Builder(this)
				.setTitle("指纹验证")
				.setNegativeButton("取消", getMainExecutor(), new FingerprintCancelDialogListener(this))
				.build();

		this.cancellationSignal = new CancellationSignal();
		// Cancelling this signal invokes BiometricCancelListener with this activity.
		this.cancellationSignal.setOnCancelListener(new BiometricCancelListener(this));

        // 指纹识别回调
        this.authenticationCallback = new BiometricAuthCallback(this, isFingerprintOpen);
        // Callbacks run on the main executor, so they can update views directly.
        this.biometricPrompt.authenticate(this.cancellationSignal, getMainExecutor(), this.authenticationCallback);
    }

	/**
	 * 用户选择弹出密码登录界面
	 */
    final void showPasswordLogin() {
		
		// This is the fallback of the other mode methods, and it is safe to call repeatedly. Each
		// call clears the input, re-attaches fresh listeners and stops both fingerprint layouts.
		passwordLayout.setVisibility(View.VISIBLE);
		layoutFingerprint.setVisibility(View.GONE);

		//是否是指纹可用设备，显示指纹登录按钮
		fingerprintLoginButton.setVisibility(fingerprintVerifyLogin.isDeviceSupport()
				? View.VISIBLE : View.GONE);

		// Clears any previous entry each time the form is shown.
		passwordInput.setText("");

		// 登录
		okButton.setOnClickListener(new PasswordSubmitClickListener(this));

		// 取消
		cancelButton.setOnClickListener(new FinishClickListener(this));

		// 指纹登录
		fingerprintLoginButton.setOnClickListener(new FingerprintLoginClickListener(this));

		fingerprintVerifyLogin.stopVerifying();
		fingerprintVerifyOpenVerify.stopVerifying();
	}

	/**
	 * 开启指纹登录时进行指纹验证
	 */
	void startFingerprintOpenVerify() {

		// Verifies a fingerprint before fingerprint login is turned on, using the open-verify
		// panel.
		hideSoftKeyboard();

		layoutFingerprint.setVisibility(View.VISIBLE);
		passwordLayout.setVisibility(View.GONE);
		layoutFingerprintLogin.setVisibility(View.GONE);
		layoutFingerprintOpenVerify.setVisibility(View.VISIBLE);
		layoutFingerprintOpenInput.setVisibility(View.GONE);

		fingerprintVerifyLogin.stopVerifying();
		fingerprintVerifyOpenVerify.reset();

		// If verification cannot run, the enroll hint appears only when no fingerprints are
		// enrolled, and the password form shows in every case.
		if (!fingerprintVerifyOpenVerify.canVerifyFingerprint()) {
			if (!fingerprintVerifyOpenVerify.hasEnrolledFingerprints()) {
				showToast(this, "录入指纹后可开启指纹登录");
			}
			showPasswordLogin();
			return;
		}

		// The cancel button uses RetryClickListener, and scan results go to
		// FingerprintLoginCallback.
		cancelFingerprintOpenVerifyButton.setOnClickListener(new RetryClickListener(this));
		fingerprintVerifyOpenVerify.startVerifying(new FingerprintLoginCallback(this));
	}

	/**
	 * 隐藏键盘
	 */
    final void hideSoftKeyboard() {
		// Hides the keyboard only when a focused view with a window token exists. HIDE_NOT_ALWAYS
		// leaves a keyboard that was forced open.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
		}
	}
}
