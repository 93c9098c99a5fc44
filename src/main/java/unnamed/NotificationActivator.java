/*
 * Offers a dialog that sends the user to notification settings while notifications are off.
 * activate wraps the dialog in a priority-5 request, uses NotificationChecker as its show
 * condition, and passes it to DialogManager. Pressing "no" clears the hint flag and stores the
 * time. The checker reads both values back and allows the dialog again only after a week.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 开启通知提醒
 */

public class NotificationActivator implements Activator {

  private static final String TAG = "NotificationActivator";

  private static final String HINT_SHOWN_KEY = "SHOW_NOTIFICATION_HINT_KEY";

  private static final String TIMESTAMP_KEY = "SHOW_NOTIFICATION_TIMESTAMP_KEY";

  private static final String HOLDER_KEY = "holder";

  @Override
  public void activate(Activity activity) {
    DialogRequest request = new DialogRequest.Builder()
            .setDialog(buildDialog(activity))
            .setPriority(5)
            .setCondition(new NotificationChecker())
            .build();
    DialogManager.getInstance().show(request);
  }

  private AlertDialog buildDialog(final Activity activity) {
    return new AlertDialog.Builder(activity)
            .setMessage(AppContextProvider.get().getString(
                    MineStrings.string.mine_msg_dialog_info))
            .setPositiveButton(
                    AppContextProvider.get().getString(
                            MineStrings.string.mine_msg_dialog_go_setting),
                    (dialog, which) -> openSettingsFromDialog(activity, dialog, which))
            .setNegativeButton(
                    AppContextProvider.get().getString(
                            MineStrings.string.mine_msg_dialog_no),
                    (dialog, which) -> recordHintDismissal(dialog, which))
            .create();
  }

  /**
   * Opens settings first, then dismisses. The stored flags are left unchanged, so the dialog can
   * return while notifications stay off.
   */
  private static void openSettingsFromDialog(Activity activity, DialogInterface dialog, int which) {
    NotificationPermissionUtils.openNotificationSettings(activity);
    dialog.dismiss();
  }

  /**
   * The time is stored as a millisecond string, which NotificationChecker parses with
   * Long.parseLong. Without a preference provider nothing is saved, but the dialog still closes.
   */
  private static void recordHintDismissal(DialogInterface dialog, int which) {
    PreferenceProvider preferenceProvider =
            ServiceLocator.get(PreferenceProvider.class);
    if (preferenceProvider != null) {
      PreferenceStore store = preferenceProvider.getStore(ModuleConfigFactory.create());
      store.put(HINT_SHOWN_KEY, false);
      String timeStamp = String.valueOf(System.currentTimeMillis());
      store.put(TIMESTAMP_KEY, timeStamp);
    }
    dialog.dismiss();
  }

  static class NotificationChecker implements ShowCondition {
    private NotificationChecker() {
    }

    @Override
    public void check(ResultCallback<Boolean> callback) {
      PreferenceProvider preferenceProvider =
              ServiceLocator.get(PreferenceProvider.class);
      if (preferenceProvider == null) {
        callback.onSuccess(false);
        return;
      }
      PreferenceStore store = preferenceProvider.getStore(ModuleConfigFactory.create());
      // A missing flag reads as true, so the hint is offered on first run if notifications are
      // off.
      boolean value = store.get(HINT_SHOWN_KEY, true);
      String timestamp = store.get(TIMESTAMP_KEY, "");
      boolean isOutOfLimit = false;
      if (!TextUtils.isEmpty(timestamp)) {
        try {
          long lastShownStamp = Long.parseLong(timestamp);
          long curTimestamp = System.currentTimeMillis();
          // Seven days in milliseconds is 604800000. Example: a dismissal eight days ago gives a
          // larger difference, so the limit counts as passed.
          if ((curTimestamp - lastShownStamp) >= 7 * 24 * 60 * 60 * 1000L) {
            isOutOfLimit = true;
          }
        } catch (Exception e) {
          // A stored value that is not a number reports failure here, and then still reports a
          // result below with the week limit unmet.
          callback.onFailure(new ResultError("NotificationErrorCode", e.getMessage()));
          AppLogger.e("UserModule", TAG, e.getMessage());
        }
      }
      boolean isConditionMet = false;
      // The dialog is allowed only while notifications are disabled and either the hint was never
      // dismissed or a week has passed since.
      if (!NotificationPermissionUtils.isNotificationEnabled(AppContextProvider.get())
              && (value || isOutOfLimit)) {
        isConditionMet = true;
      }
      callback.onSuccess(isConditionMet);
    }
  }
}
