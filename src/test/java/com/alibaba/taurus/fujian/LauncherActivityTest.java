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
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        int declared = launcher.getPackageManager().getPackageInfo(launcher.getPackageName(),
                android.content.pm.PackageManager.GET_ACTIVITIES).activities.length;
        assertEquals(declared - 1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        assertEquals(list.getAdapter().getItem(0),
                shadowOf(launcher).getNextStartedActivity().getComponent().getShortClassName()
                        .replaceAll(".*\\.", ""));
    }
}
