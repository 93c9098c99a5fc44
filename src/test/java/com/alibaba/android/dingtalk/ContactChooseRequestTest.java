/*
 * Builds a ContactChooseRequest with ContactChooseRequestBuilder, passes it through an Intent as a
 * serializable extra and checks the values read back. It also checks the builder's defaults, and
 * that a builder made from an existing request leaves that request alone. The second test parcels
 * the intent and reads it back, as starting another screen does, to check that a nested Bundle
 * survives.
 */
package com.alibaba.android.dingtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.alibaba.android.dingtalk.userbase.ContactChooseRequest;
import com.alibaba.android.dingtalk.userbase.model.FilterObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** A contact-picker request built, carried in an intent and read back on the picker's side. */
@RunWith(RobolectricTestRunner.class)
public class ContactChooseRequestTest {

    @Test
    public void builtRequestTravelsInAnIntentWithItsDefaultsAndChoices() {
        ContactChooseRequest request = new ContactChooseRequest.ContactChooseRequestBuilder().chooseMode(1)
                .title("Pick members").chooseCountLimit(5).filterObject(new FilterObject())
                .selectedUserList(new ArrayList<>(Arrays.asList(new UserIdentityObject()))).build();
        Intent intent = new Intent().putExtra("request", request);
        // Without parceling, the intent keeps the object itself, so this reads the getters rather
        // than a serialized copy.
        ContactChooseRequest received = (ContactChooseRequest) intent.getSerializableExtra("request");
        assertEquals(1, received.getChooseMode());
        assertEquals("Pick members", received.getTitle());
        assertEquals(5, received.getChooseCountLimit());
        assertEquals(1, received.getSelectedUserList().size());
        assertNotNull(received.getFilterObject());
        // hideExternalContact was never set, so true is the builder's default.
        assertTrue(received.isHideExternalContact());
        // An empty builder gives chooseMode 2, and on the next line a null selected list becomes
        // an empty one.
        assertEquals(2, new ContactChooseRequest.ContactChooseRequestBuilder().build().getChooseMode());
        assertEquals(0, new ContactChooseRequest.ContactChooseRequestBuilder().selectedUserList(null).build()
                .getSelectedUserList().size());
        // The copy builder is changed but never built; the original request must still hide
        // external contacts.
        new ContactChooseRequest.ContactChooseRequestBuilder(request).hideExternalContact(false);
        assertFalse(request.isHideExternalContact());
    }

    @Test
    public void requestWithAPassThroughBundleCrossesToAnotherScreen() {
        Bundle through = new Bundle();
        through.putString("pluginKey", "vote");
        ContactChooseRequest request = new ContactChooseRequest.ContactChooseRequestBuilder().throughBundle(through).build();
        // Starting a screen parcels the intent, which writes the request as a serializable.
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("request", request).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Recycled only after the intent has been read from it.
        parcel.recycle();
        assertEquals("vote", ((ContactChooseRequest) received.getSerializableExtra("request")).getThroughBundle()
                .getString("pluginKey"));
    }
}
