/*
 * Shows each dialog builder of the UI kit in a LauncherActivity built fresh for every test, and
 * checks the views by UiResources ids and the callbacks through shared recorders. Each builder's
 * show returns a DialogFragment, and shown runs the pending transaction and idles the main looper
 * so that getDialog returns the live dialog. record logs the given name plus the button's which
 * value into clicks, so one list shows both the order and the slot of every click. The last test
 * covers DtDialogItemBuilder's enabled and active rules without any dialog.
 */
package com.alibaba.android.dingtalkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtBottomAlertDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtBottomCommonDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtImageDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtImageDialogV2Fragment;
import com.alibaba.android.dingtalkui.dialog.DtInputDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtListDialogFragment;
import com.alibaba.taurus.fujian.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UiResources;

/** The UI kit's dialogs, shown in the app's launcher activity as host. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Rebuilt in setUp for every test, so fragments from one test never sit in the next test's
     * fragment manager.
     */
    private LauncherActivity host;
    /**
     * JUnit creates a new test instance per method, so this list starts empty in each test.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Appends the name followed by which; for example, "cancel" with BUTTON_NEGATIVE, which is -2,
     * gives "cancel-2".
     */
    private DialogInterface.OnClickListener record(String name) {
        return (dialog, which) -> clicks.add(name + which);
    }

    /**
     * DialogFragment.show only commits a transaction, so pending transactions are executed and the
     * looper idled before the dialog is read.
     */
    private Dialog shown(DialogFragment fragment) {
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    /**
     * Idling after the click lets posted work, such as a dismissal, finish before the next
     * assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alertDialogAnswersItsButtonsAndThePrimaryButtonTakesThePositiveSlot() {
        AlertDialog plain = (AlertDialog) shown(new DtAlertDialogFragment.AlertDialogBuilder(host, host.getSupportFragmentManager())
                .setTitle("Delete?").setMessage("It cannot be undone")
                .setPositiveButton("OK", record("ok")).setNegativeButton("Cancel", record("cancel")).show());
        // With a title and no icon text, the header title shows and the icon stays gone.
        assertEquals("Delete?", text(plain, UiResources.id.dialog_header_title));
        assertEquals(View.GONE, plain.findViewById(UiResources.id.dialog_header_icon).getVisibility());
        click(plain.getButton(AlertDialog.BUTTON_NEGATIVE));

        AlertDialog primary = (AlertDialog) shown(new DtAlertDialogFragment.AlertDialogBuilder(host, host.getSupportFragmentManager())
                .setMessage("Leave the group?").setIconText("!").setPositiveButton("OK", record("ok"))
                .setPrimaryButton("Leave", record("leave")).show());
        // Icon text swaps the header: the title is gone and the icon shows.
        assertEquals(View.GONE, primary.findViewById(UiResources.id.dialog_header_title).getVisibility());
        assertEquals(View.VISIBLE, primary.findViewById(UiResources.id.dialog_header_icon).getVisibility());
        // setPrimaryButton takes the positive slot, so its "Leave" label and listener replace the
        // OK set before it.
        assertEquals("Leave", primary.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(primary.getButton(AlertDialog.BUTTON_POSITIVE));
        // One list spans both dialogs: cancel from the first, then leave from the second. The
        // replaced ok listener never fires.
        assertEquals(Arrays.asList("cancel" + AlertDialog.BUTTON_NEGATIVE, "leave" + AlertDialog.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void inputDialogHandsTheTypedTextToItsCallback() {
        List<String> results = new ArrayList<>();
        AlertDialog dialog = (AlertDialog) shown(new DtInputDialogFragment.InputDialogBuilder(host, host.getSupportFragmentManager())
                .setInputHint("Group name").setInputText("Team").setInputCallback(results::add)
                .setTitle("Rename").setPositiveText("Save").setNegativeText("Cancel").show());
        EditText input = (EditText) dialog.findViewById(UiResources.id.dialog_header_input);
        assertEquals("Group name", input.getHint().toString());
        // The cursor sits after the four characters of the preset "Team".
        assertEquals(4, input.getSelectionStart());
        input.setText("Team Fujian");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The callback receives the text present at click time, not the preset.
        assertEquals(Arrays.asList("Team Fujian"), results);
    }

    @Test
    public void listDialogReportsTheClickedIndexAndSkipsDisabledItems() {
        List<DtDialogItemBuilder> items = Arrays.asList(new DtDialogItemBuilder(host).setText("Copy"),
                new DtDialogItemBuilder(host).setText("Forward").setEnabled(false), new DtDialogItemBuilder(host).setText("Delete"));
        AlertDialog dialog = (AlertDialog) shown(new DtListDialogFragment.ListDialogBuilder(host, host.getSupportFragmentManager())
                .setItems(items, record("item")).setTitle("Message").show());
        // All three items become adapter rows, and the disabled second item's row reports
        // isEnabled false.
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        assertFalse(dialog.getListView().getAdapter().isEnabled(1));
        // Clicking row 2 passes 2 as which, so the recorded entry is "item2".
        shadowOf(dialog.getListView()).performItemClick(2);
        assertEquals(Arrays.asList("item2"), clicks);
    }

    @Test
    public void imageDialogsHandTheirHeaderImageToTheListenerAndV2ClosesOnItsIcon() {
        List<ImageView> images = new ArrayList<>();
        AlertDialog dialog = (AlertDialog) shown(new DtImageDialogFragment.ImageDialogBuilder(host, host.getSupportFragmentManager())
                .setHeaderListener(images::add).setTitle("New").setPositiveButton("Try", record("try")).show());
        // The header listener receives the dialog's own header ImageView.
        assertEquals(dialog.findViewById(UiResources.id.dialog_header_image), images.get(0));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        // The builder is kept in a variable so that setMessage can be called on it. The V2 dialog
        // still hides the message view after setMessage.
        DtImageDialogV2Fragment.ImageDialogV2Builder v2 = new DtImageDialogV2Fragment.ImageDialogV2Builder(host, host.getSupportFragmentManager());
        v2.setHeaderListener(images::add).setTitle("Guide");
        v2.setMessage("ignored");
        Dialog second = shown(v2.show());
        assertEquals(View.GONE, second.findViewById(UiResources.id.dialog_header_message).getVisibility());
        // The close icon dismisses the V2 dialog without any button click, so clicks gains
        // nothing. images ends with one view from each dialog.
        click(second.findViewById(UiResources.id.dialog_header_icon_close));
        assertFalse(second.isShowing());
        assertEquals(2, images.size());
        assertEquals(Arrays.asList("try" + AlertDialog.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void bottomAlertDialogShowsOnlyTheButtonsWithTextAndDismissesAfterAClick() {
        DialogFragment one = new DtBottomAlertDialogFragment.BottomAlertDialogBuilder(host, host.getSupportFragmentManager())
                .setTitle("Sign out?").setPositiveButton("Sign out", record("out")).show();
        Dialog dialog = shown(one);
        // With only a positive button, both the second button and the spacer are gone.
        assertEquals(View.GONE, dialog.findViewById(UiResources.id.button2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(UiResources.id.spacer).getVisibility());
        // After the click and the idle, the fragment holds no dialog any more, so the click also
        // dismissed it.
        dialog.findViewById(UiResources.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(one.getDialog());

        Dialog both = shown(new DtBottomAlertDialogFragment.BottomAlertDialogBuilder(host, host.getSupportFragmentManager())
                .setMessage("Call?").setPositiveButton("Call", record("call")).setNegativeButton("No", record("no")).show());
        // With both buttons the spacer shows, and without icon text the header icon stays gone.
        assertEquals(View.VISIBLE, both.findViewById(UiResources.id.spacer).getVisibility());
        assertEquals(View.GONE, both.findViewById(UiResources.id.dialog_header_icon).getVisibility());
        // The listener runs inside performClick, so its entry is recorded even though no idle
        // follows.
        both.findViewById(UiResources.id.button2).performClick();
        // The which values are the DialogInterface constants, which AlertDialog inherits, so they
        // match the earlier tests' entries.
        assertEquals(Arrays.asList("out" + DialogInterface.BUTTON_POSITIVE, "no" + DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    @Test
    public void bottomCommonDialogFillsItsContentAndClosesOnTheNavIcon() {
        List<View> frames = new ArrayList<>();
        DialogFragment fragment = new DtBottomCommonDialogFragment.BottomCommonDialogBuilder(host, host.getSupportFragmentManager())
                .setTitle("Members").setActionTitle("Done").setContentCallback((context, view) -> frames.add(view)).show();
        Dialog dialog = shown(fragment);
        // The title fills the bottom sheet's title view, and the nav icon shows the icon_close
        // string.
        assertEquals("Members", text(dialog, UiResources.id.tv_common_bottom_title));
        assertEquals(host.getString(UiResources.string.icon_close), text(dialog, UiResources.id.ic_common_bottom_nav_icon));
        // The content callback receives a FrameLayout to fill.
        assertTrue(frames.get(0) instanceof FrameLayout);
        // Clicking the nav icon closes the sheet, so the fragment's dialog is null after idling.
        click(dialog.findViewById(UiResources.id.ic_common_bottom_nav_icon));
        assertNull(fragment.getDialog());
    }

    @Test
    public void itemRulesDeactivatingDisablesAndReactivatingRestoresTheLastEnabledValue() {
        // A null context is enough for every call in this test.
        DtDialogItemBuilder item = new DtDialogItemBuilder(null).setText("Pin");
        // Deactivating forces disabled. Reactivating restores the enabled value held before: true
        // by default, false once setEnabled(false) has been called.
        item.setActive(false);
        assertFalse(item.isEnabled());
        item.setActive(true);
        assertTrue(item.isEnabled());
        item.setEnabled(false).setActive(false).setActive(true);
        assertFalse(item.isEnabled());
        // Here setText with a resource id leaves the text as "Pin", and setOptions(null) still
        // leaves getOptions non-null.
        item.setText(UiResources.string.icon_close).setOptions(null);
        assertEquals("Pin", item.getText());
        assertNotNull(item.getOptions());
    }
}
