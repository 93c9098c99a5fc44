/*
 * Fills an AddAppContainer with built-in, custom and resource entries, each ranked by a callback
 * that maps a label to its index in a fixed order, or to 99. It then checks the entry order, the
 * icons, and that a click reaches its own entry's listener. Each entry view is a group whose first
 * child is the icon and whose second is the label.
 */
package com.alibaba.android.dingtalkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.models.AddAppContainer;
import com.alibaba.taurus.fujian.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AddAppItem;
import unnamed.R;

/** The chat "+" panel: entries in their order, entries whose config is off left out, the Ding icon by config. */
@RunWith(RobolectricTestRunner.class)
public class AddAppContainerTest {

    private static String label(View item) {
        return ((TextView) ((ViewGroup) item).getChildAt(1)).getText().toString();
    }

    @Test
    public void panelListsTheEntriesInOrderWithTheirIconsAndClicks() {
        LauncherActivity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        List<String> clicked = new ArrayList<>();
        List<String> order = Arrays.asList("文件", "相册", "紧急提醒");
        // The three listed labels rank 0 to 2 and come first even though they were added in
        // another order. Entries ranked 99 are expected to keep the order they were added in.
        AddAppItem.Callback byName = name -> order.contains(name) ? order.indexOf(name) : 99;
        AddAppContainer panel = new AddAppContainer(host);
        panel.addAlbum(true, v -> clicked.add("album"), byName);
        panel.addDing(true, null, byName);
        // Added with false, this entry is expected not to appear among the checked labels.
        panel.addCall(false, null, byName);
        panel.addFile(true, null, byName);
        panel.addDingFilter(true, true, null, byName);
        panel.addCustomItem(0, "☂", "天气", true, null, byName);
        panel.addResourceItem(R.drawable.ui_common_search_bg, R.string.space_name, true, null, byName);
        // A list holding one null item must be accepted without throwing.
        panel.addItems(Arrays.asList((AddAppItem) null));

        List<View> views = panel.getViews();
        // Eight views are expected, and the labels of the first six are checked.
        assertEquals(8, panel.size());
        assertEquals(Arrays.asList("文件", "相册", "紧急提醒", "通知", "天气", "云盘"),
                Arrays.asList(label(views.get(0)), label(views.get(1)), label(views.get(2)), label(views.get(3)),
                        label(views.get(4)), label(views.get(5))));
        // The third entry's icon is the text of an icon-font glyph string, not a drawable.
        assertEquals(host.getString(R.string.icon_ding_fill),
                ((TextView) ((ViewGroup) views.get(2)).getChildAt(0)).getText().toString());
        assertEquals("☂", ((TextView) ((ViewGroup) views.get(4)).getChildAt(0)).getText().toString());
        assertTrue(((ImageView) ((ViewGroup) views.get(5)).getChildAt(0)).getDrawable() != null);
        // After ranking, the second view is the album entry, so its own listener must run.
        views.get(1).performClick();
        assertEquals(Arrays.asList("album"), clicked);
    }
}
