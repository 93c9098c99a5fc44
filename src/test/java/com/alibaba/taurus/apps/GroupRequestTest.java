/*
 * A Robolectric test of RequestPageActivity. It puts user u1 into DirectoryServer for tenant t1
 * and opens the page with applicant extras. It waits until the name view is filled, then checks
 * the name and unit. The displayed name is expected to come from the directory user ("Lin Wei"),
 * not from applicant_name ("Budget group"). The unit comes from the user's mainPositionLine.
 * Refusing opens an AlertDialog; after a reason is typed and the positive button pressed, the page
 * must set result code 1 and return the reason under key_refuse_reason.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.taurus.user.interfaze.model.User;
import com.alibaba.taurus.user.kit.jsapi.grouprequest.RequestPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import standin.contact.DirectoryServer;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class GroupRequestTest {

    @Test
    public void applicantIsShownAndARefusalReturnsItsReason() throws Exception {
        User user = new User();
        user.accountId = "u1";
        user.name = "Lin Wei";
        user.mainPositionLine = new ArrayList<>();
        User.SimpleOrganization org = new User.SimpleOrganization();
        org.orgName = "Finance Bureau";
        user.mainPositionLine.add(org);
        DirectoryServer.get().putUser("t1", user);
        Intent intent = new Intent().putExtra("applicant_uid", "u1").putExtra("applicant_name", "Budget group")
                .putExtra("applicant_reason", "New member").putExtra("applicant_tenantId", "t1");
        RequestPageActivity page = Robolectric.buildActivity(RequestPageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_request_person_name);
        // Polls up to 100 times with a 20 ms sleep, about 2 s, idling the main looper until the
        // name view is no longer empty, because the user lookup completes asynchronously.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Lin Wei", name.getText().toString());
        assertEquals("Finance Bureau", ((TextView) page.findViewById(R.id.header_unit)).getText().toString());

        page.findViewById(R.id.tv_request_refuse_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input has no id used here, so the first EditText under its decor view is
        // taken.
        EditText reason = findEdit(dialog.getWindow().getDecorView());
        reason.setText("Not in this unit");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the dialog's click result reaches the activity before the result is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(page).getResultCode());
        assertEquals("Not in this unit", shadowOf(page).getResultIntent().getStringExtra("key_refuse_reason"));
        // Removes u1 so the directory singleton does not carry it into other tests.
        DirectoryServer.get().clear();
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none.
     */
    static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
