package com.alibaba.android.dingtalkim;

import android.app.Activity;

/**
 * Base activity of the IM screens.
 */
public class IMBaseActivity extends Activity {
}
