/*
 * Robolectric tests of the signature pad screen, checking what happens when the pad is saved or
 * cancelled before and after anything has been drawn. The stroke helper feeds the pad one line of
 * touches, which is what moves the screen from its empty behaviour to its drawn behaviour. Both
 * tests read the outcome from the result code, the result intent and whether the activity is
 * finishing. The first test also sets static fields that the screen reads while it is created.
 */
package com.renlatix.ofdsignsdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renlatix.ofdsignsdk.ui.SignFileContents;
import com.renlatix.ofdsignsdk.utils.Global;
import com.renlatix.ofdsignsdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /**
     * Sends one down, move and up sequence that shares the down time t and advances 10 ms per
     * event, drawing a line from (10,10) to (60,40); one segment is enough for the pad to count as
     * drawn.
     */
    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
    }

    @Test
    public void savesTheDrawingAsTheNextNumberedImage() throws Exception {
        // The ID card value names the folder SignImages/<idCard> under the files directory, where
        // saved drawings are numbered.
        Global.idCard = "350100199001011234";
        // set by the sign-file screen that opens this one
        SignFileContents.screenWidth = 1280;
        SignFileContents.screenHeight = 720;
        // setup() runs the activity through create, start and resume, so the static fields above
        // must be set before this line.
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        File dir = new File(activity.getFilesDir(), "SignImages/" + Global.idCard);
        dir.mkdirs();
        // With 0.png and 10.png present the next name is 11.png, one past the highest number
        // rather than the file count (which would give 2.png).
        new File(dir, "0.png").createNewFile();
        new File(dir, "10.png").createNewFile();

        // nothing drawn: save refuses and cancel returns 1
        activity.findViewById(Utils.getDrawableId(activity, "save_sign_btn", "id")).performClick();
        // Still running after the click, so with an empty pad the save button neither finished the
        // screen nor wrote a file.
        assertTrue(!activity.isFinishing());
        stroke(activity.findViewById(Utils.getDrawableId(activity, "sign_view", "id")));
        activity.findViewById(Utils.getDrawableId(activity, "save_sign_btn", "id")).performClick();

        assertEquals(0, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("PATH");
        assertEquals(new File(dir, "11.png").getPath(), new File(path).getPath());
        // A non-empty file shows that the drawn bitmap was actually written, not just that a path
        // was returned.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void cancelAfterDrawingAsksFirstAndColourPopupSetsThePen() {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        // On an untouched pad cancel finishes at once with result code 1 and shows no dialog.
        activity.findViewById(Utils.getDrawableId(activity, "cancel_sign_btn", "id")).performClick();
        assertEquals(1, shadowOf(activity).getResultCode());

        // A fresh activity is needed because the first one is already finishing.
        activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        activity.findViewById(Utils.getDrawableId(activity, "paint_btn", "id")).performClick();
        assertTrue(activity.paintPopup.isShowing());
        // Confirming without picking a colour keeps the popup's old colour, and that colour is
        // applied to the pen.
        activity.paintPopup.getContentView().findViewById(Utils.getDrawableId(activity, "colorOK_btn", "id")).performClick();
        assertEquals(activity.paintPopup.getOldColor(), activity.signView.getPenColor());

        stroke(activity.signView);
        activity.findViewById(Utils.getDrawableId(activity, "cancel_sign_btn", "id")).performClick();
        // Runs the main-looper work posted by the click so the confirmation dialog exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button confirms throwing the drawing away, which is what finishes the
        // screen with RESULT_CANCELED.
        ShadowDialog.getLatestDialog().findViewById(Utils.getDrawableId(activity, "positiveButton", "id")).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
