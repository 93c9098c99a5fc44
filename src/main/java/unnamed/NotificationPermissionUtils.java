/*
 * Tells whether the app may post notifications, and opens the matching system settings screen.
 * From API 26 on, the check calls the notification service's per-package query by reflection, with
 * the public NotificationManager call as a fallback. Earlier versions read the hidden
 * post-notification app-op through AppOpsManager, also by reflection. Reflection failures caught
 * here are logged and give false or a fallback answer.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {

  public static final String TAG = "SystemCompatUtils";
  /**
   * Request code passed to startActivityForResult for every settings screen opened here.
   */
  public static final int REQUEST_CODE = 0x666;

  /**
   * 判断通知是否开启
   */
  public static boolean isNotificationEnabled(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return isNotificationEnabledByService(context);
    } else {
      return isOpNotificationAllowed(context);
    }
  }

  /**
   * 检测通知是否开启，通过AppOpsManager
   */
  public static boolean isOpNotificationAllowed(Context context) {
    boolean result;
    AppOpsManager mAppOps =
        (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;
    Class appOpsClass = null;
    try {
      // Class.forName on AppOpsManager's own name returns AppOpsManager.class.
      appOpsClass = Class.forName(AppOpsManager.class.getName());
      // checkOpNoThrow是隐藏方法（@hide），通过反射调用
      Method checkOpNoThrowMethod =
          appOpsClass.getMethod(CHECK_OP_METHOD, int.class, int.class, String.class);
      Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION_FIELD);

      // The field is static, so the argument to get is ignored; the int read here is the op code
      // passed to checkOpNoThrow.
      int value = (Integer) opPostNotificationValue.get(Integer.class);
      // Mode 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as disabled.
      result = (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0;
    } catch (ClassNotFoundException e) {
      Log.e(TAG, e.getMessage());
      return false;
    } catch (NoSuchMethodException e) {
      Log.e(TAG, e.getMessage());
      return false;
    } catch (NoSuchFieldException e) {
      Log.e(TAG, e.getMessage());
      return false;
    } catch (InvocationTargetException e) {
      Log.e(TAG, String.valueOf(e.getMessage()));
      return false;
    } catch (IllegalAccessException e) {
      Log.e(TAG, e.getMessage());
      return false;
    }
    return result;
  }

  private static final String OP_POST_NOTIFICATION_FIELD = "OP_POST_NOTIFICATION";

  private static final String CHECK_OP_METHOD = "checkOpNoThrow";

  /**
   * 检测通知是否开启，通过NotificationManagerService
   */
  public static boolean isNotificationEnabledByService(Context context) {
    try {
      NotificationManager mManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // getService is hidden, so setAccessible is needed before invoking it; it returns the
      // service object whose per-package query is called next.
      Method urMethod = mManager.getClass().getDeclaredMethod("getService");
      urMethod.setAccessible(true);
      Object urInstance = urMethod.invoke(mManager);
      ApplicationInfo appInfo = context.getApplicationInfo();
      String pkg = context.getApplicationContext().getPackageName();
      int uid = appInfo.uid;
      Method isNotificationEnabledManager =
          urInstance.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
      isNotificationEnabledManager.setAccessible(true);
      // The package name and uid identify this app to the service.
      return (boolean) isNotificationEnabledManager.invoke(urInstance, pkg, uid);
    } catch (Exception e) {
      Log.e(TAG, String.valueOf(e.getMessage()));
      // The public areNotificationsEnabled exists only from API 24, so on older versions a failure
      // gives false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
      }
    }
    return false;
  }

  /**
   * 打开通知设置
   */
  public static void openNotificationSettings(Activity activity) {
    ApplicationInfo appInfo = activity.getApplicationInfo();
    String pkg = activity.getApplicationContext().getPackageName();
    int uid = appInfo.uid;
    try {
      Intent intent = null;
      // API 21 and later open the per-app notification page. The package and uid are sent under
      // the public extras and again under literal keys.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
        intent.putExtra("app_package", pkg);
        intent.putExtra("app_uid", uid);
        activity.startActivityForResult(intent, REQUEST_CODE);
      } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
        intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
      } else {
        // Older versions open the general settings screen.
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivityForResult(settingsIntent, REQUEST_CODE);
      }
    } catch (Exception e) {
      // If starting the chosen screen throws, the general settings screen is opened instead.
      Intent intent = new Intent(Settings.ACTION_SETTINGS);
      activity.startActivityForResult(intent, REQUEST_CODE);
      Log.e(TAG, e.getMessage());
    }
  }
}
