/*
 * Uses SharedPreferencesProvider the way another process would: ContentResolver.call on its
 * authority URI, with the preference file name as the arg. Writes travel as a list of
 * RemoteSpCommand bundles under KEY_VALUE and go through METHOD_COMMIT or METHOD_APPLY. A read
 * sends one command's bundle to METHOD_GET and finds the value under KEY_VALUE of the reply. The
 * second test shows that an empty file name, or extras without the command list, is refused with
 * IllegalArgumentException.
 */
package com.alibaba.android.dingtalkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.bizframework.content.RemoteSpCommand;
import com.alibaba.android.dingtalkbase.bizframework.content.RemoteSpCommand.ValueType;
import com.alibaba.android.dingtalkbase.bizframework.content.SharedPreferencesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Another process's view of a named SharedPreferences through the app's provider. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri uri = SharedPreferencesProvider.authorityUri;

    /**
     * Builds the extras that commit and apply read: each command's bundle, in argument order, in
     * one parcelable list under KEY_VALUE.
     */
    private Bundle edits(RemoteSpCommand... commands) {
        ArrayList<Bundle> list = new ArrayList<>();
        for (RemoteSpCommand command : commands) {
            list.add(command.getBundle());
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList(RemoteSpCommand.KEY_VALUE, list);
        return extras;
    }

    /**
     * Sends a single command to METHOD_GET for the ipc_prefs file and returns the provider's reply
     * bundle.
     */
    private Bundle get(RemoteSpCommand command) {
        return resolver.call(uri, SharedPreferencesProvider.METHOD_GET, "ipc_prefs", command.getBundle());
    }

    @Test
    public void putsReadsAndRemovesValuesOfANamedPreferenceFile() {
        assertEquals("content://com.alibaba.taurus.fujian.preference", uri.toString());
        RemoteSpCommand token = RemoteSpCommand.newPutCommand(ValueType.TYPE_STRING, "token");
        token.setStringValue("abc");
        RemoteSpCommand count = RemoteSpCommand.newPutCommand(ValueType.TYPE_INTEGER, "count");
        count.setIntValue(7);
        // A commit answers null, and its writes are visible at once in the app's own
        // SharedPreferences of that name.
        assertNull(resolver.call(uri, SharedPreferencesProvider.METHOD_COMMIT, "ipc_prefs", edits(token, count)));
        assertEquals("abc", RuntimeEnvironment.getApplication().getSharedPreferences("ipc_prefs", Context.MODE_PRIVATE)
                .getString("token", null));

        RemoteSpCommand read = RemoteSpCommand.newGetCommand(ValueType.TYPE_INTEGER, "count");
        assertEquals(7, get(read).getInt(RemoteSpCommand.KEY_VALUE));
        // For an absent key, the value set on the get command is the default, so 42 comes back.
        RemoteSpCommand missing = RemoteSpCommand.newGetCommand(ValueType.TYPE_LONG, "absent");
        missing.setLongValue(42L);
        assertEquals(42L, get(missing).getLong(RemoteSpCommand.KEY_VALUE));

        RemoteSpCommand tags = RemoteSpCommand.newPutCommand(ValueType.TYPE_STRING_SET, "tags");
        tags.setStringSetValue(new java.util.HashSet<>(Arrays.asList("a")));
        // One apply batch can mix a put and a remove. The contains check right after the call
        // shows the remove has already taken effect.
        resolver.call(uri, SharedPreferencesProvider.METHOD_APPLY, "ipc_prefs", edits(tags, RemoteSpCommand.newRemoveCommand("token")));
        Bundle contains = new Bundle();
        contains.putString(RemoteSpCommand.KEY_VALUE_KEY, "token");
        assertFalse(resolver.call(uri, SharedPreferencesProvider.METHOD_CONTAINS, "ipc_prefs", contains).getBoolean(RemoteSpCommand.KEY_VALUE));
        RemoteSpCommand readTags = RemoteSpCommand.newGetCommand(ValueType.TYPE_STRING_SET, "tags");
        // A string set comes back as a string ArrayList under KEY_VALUE, not as a Set.
        assertEquals(Arrays.asList("a"), get(readTags).getStringArrayList(RemoteSpCommand.KEY_VALUE));

        // A clear command empties the whole file, so count, written earlier, is gone as well.
        resolver.call(uri, SharedPreferencesProvider.METHOD_COMMIT, "ipc_prefs", edits(RemoteSpCommand.newClearCommand()));
        // The same contains bundle is reused; putString replaces the key stored under
        // KEY_VALUE_KEY.
        contains.putString(RemoteSpCommand.KEY_VALUE_KEY, "count");
        assertFalse(resolver.call(uri, SharedPreferencesProvider.METHOD_CONTAINS, "ipc_prefs", contains).getBoolean(RemoteSpCommand.KEY_VALUE));
    }

    @Test
    public void refusesACallWithoutPreferenceNameOrExtras() {
        // Each call lacks one thing: the first has an empty preference name, the second has extras
        // without the KEY_VALUE list.
        for (Runnable call : new Runnable[]{
                () -> resolver.call(uri, SharedPreferencesProvider.METHOD_GET, "", new Bundle()),
                () -> resolver.call(uri, SharedPreferencesProvider.METHOD_COMMIT, "ipc_prefs", new Bundle())}) {
            try {
                call.run();
                // Reached only if the provider accepted the call, which fails the test.
                assertTrue("expected IllegalArgumentException", false);
            } catch (IllegalArgumentException expected) {
                // the provider refuses it
            }
        }
    }
}
