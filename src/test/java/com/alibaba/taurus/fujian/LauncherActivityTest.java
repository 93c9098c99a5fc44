/*
 * Checks the launcher screen and the hand-written R classes under Robolectric. The launcher's list
 * must hold one entry fewer than the activities the package declares. Clicking a row must start
 * the activity whose simple class name is that row's item. The second test resolves ids from two
 * library R classes against the app's resources, so each id must name a real resource entry.
 */
package com.alibaba.taurus.fujian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void startsWithTheAppAndListsEachDeclaredScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FujianApplication);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The list is taken as the first child of the content frame, so the launcher is expected
        // to use it as its content view.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        int declared = launcher.getPackageManager().getPackageInfo(launcher.getPackageName(),
                android.content.pm.PackageManager.GET_ACTIVITIES).activities.length;
        // For example, a package declaring 12 activities should show 11 rows.
        assertEquals(declared - 1, list.getAdapter().getCount());

        // A null view is passed; the click still reaches the list's item-click listener.
        list.performItemClick(null, 0, 0);
        // The started component's name is cut to the text after its last dot, so an item
        // "FooActivity" matches a component named "com.x.FooActivity".
        assertEquals(list.getAdapter().getItem(0),
                shadowOf(launcher).getNextStartedActivity().getComponent().getShortClassName()
                        .replaceAll(".*\\.", ""));
    }

    @Test
    public void handWrittenRClassesNameTheirResources() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // getResourceEntryName throws for an id that names no resource, so a matching name proves
        // the hand-written id points at the right entry.
        assertEquals("network_security_config",
                app.getResources().getResourceEntryName(com.renlatix.gecert.R.xml.network_security_config));
        assertEquals("mz_push_notification_small_icon", app.getResources()
                .getResourceEntryName(com.alibaba.laiwang.alive.R.drawable.mz_push_notification_small_icon));
        // The layout is inflated with a null parent, only to check that its ids resolve to the
        // expected view types.
        android.view.View layout = android.view.LayoutInflater.from(app)
                .inflate(com.alibaba.laiwang.alive.R.layout.push_expandable_big_text_notification, null);
        assertTrue(layout.findViewById(com.alibaba.laiwang.alive.R.id.push_big_notification_title)
                instanceof android.widget.TextView);
    }
}
