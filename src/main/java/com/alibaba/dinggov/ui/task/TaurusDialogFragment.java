package com.alibaba.dinggov.ui.task;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public class TaurusDialogFragment extends DialogFragment {
}
