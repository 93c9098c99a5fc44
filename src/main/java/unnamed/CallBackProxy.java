package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * Starts an activity for a result on behalf of a caller that cannot receive results itself, and
 * hands the result to its handler.
 */
public interface CallBackProxy {

    /** Receives the result; false leaves it to the default handling. */
    interface ResultHandler {
        boolean handleResult(CallBackProxy proxy, int requestCode, int resultCode, Intent data);
    }

    Activity getHostActivity();

    void showForResult(FragmentActivity activity, ResultHandler callback, Intent intent, int requestCode);

    void dismiss();
}
