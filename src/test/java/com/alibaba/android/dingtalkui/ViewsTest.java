/*
 * Attaches the UI kit's tab bars, search buttons and small views to a LauncherActivity built per
 * test, and checks what they render and report. Through tabs, every tab bar logs each switch as
 * "old>new" into one shared list, so a single assertion checks all three bars in order. row
 * returns the ll_content container that holds one child view per tab. Another test checks how
 * ThemeHelper maps its setting and the system night mode onto AppCompat's night mode.
 */
package com.alibaba.android.dingtalkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.fps.FpsFrameView;
import com.alibaba.android.dingtalkim.adapters.taob2c.ui.RoundCornerLinearLayout;
import com.alibaba.android.dingtalkim.views.TopGuideDialog;
import com.alibaba.android.dingtalkui.button.DtCarouselSearchButton;
import com.alibaba.android.dingtalkui.button.DtSearchButton;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.navigate.tab.AbstractTabView;
import com.alibaba.android.dingtalkui.navigate.tab.DtScrollableTabView;
import com.alibaba.android.dingtalkui.navigate.tab.DtSimpleTabView;
import com.alibaba.android.dingtalkui.navigate.tab.DtSubTabView;
import com.alibaba.taurus.fujian.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.R;
import unnamed.TabItemData;
import unnamed.UiResources;

/** The UI kit's tab bars, search buttons, theme and small views in the app's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private LauncherActivity host;
    /**
     * Shared by all three tab bars in one test, so entries appear in the order the bars are
     * exercised.
     */
    private final List<String> switches = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Makes the view the activity's content and idles, so layout and posted work finish before any
     * assertion.
     */
    private <T extends View> T attach(T view) {
        host.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private <T extends AbstractTabView> T tabs(T view) {
        view.setOnTabSwitchListener((oldView, oldIndex, newView, newIndex) -> switches.add(oldIndex + ">" + newIndex));
        return view;
    }

    private static ViewGroup row(View view) {
        return (ViewGroup) view.findViewById(UiResources.id.ll_content);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabBarSwitchesTabsOnClick() {
        DtSimpleTabView simple = tabs(attach(new DtSimpleTabView(host)));
        simple.setItems(new String[]{"Chats", "Contacts", "Me"});
        shadowOf(Looper.getMainLooper()).idle();
        // After renderSkin, only the selected tab's text takes the skin color: the clicked tab 2
        // is 0xFF00AA00 and tab 0 is not.
        simple.setSkinColor("#FF00AA00");
        simple.renderSkin();
        click(row(simple).getChildAt(2));
        assertEquals(2, simple.getItemSelected());
        assertEquals(0xFF00AA00, ((TextView) row(simple).getChildAt(2)).getCurrentTextColor());
        assertNotEquals(0xFF00AA00, ((TextView) row(simple).getChildAt(0)).getCurrentTextColor());

        DtScrollableTabView scrollable = tabs(new DtScrollableTabView(host));
        // The null entry yields no tab view, so two children remain and "Unread" sits at index 1,
        // which is the index reported when it is clicked.
        scrollable.setItems(Arrays.asList(new TabItemData("All", null), null, new TabItemData("Unread", "3")));
        attach(scrollable).setRightIcon("+");
        // The badge text "5" appears in the right icon's red view.
        scrollable.setRightIconBadge(true, 1, "5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, row(scrollable).getChildCount());
        click(row(scrollable).getChildAt(1));
        assertEquals("5", ((TextView) scrollable.findViewById(UiResources.id.tab_right_icon_redview)).getText().toString());

        DtSubTabView sub = tabs(new DtSubTabView(host));
        sub.setItems(new String[]{"Day", "Week"});
        attach(sub);
        click(row(sub).getChildAt(1));
        // Clicking the tab that is already selected logs no switch, so this bar adds only its
        // initial 0>0 and one 0>1.
        click(row(sub).getChildAt(1));
        // Each bar contributes an initial 0>0 and then its click: 0>2 for simple, 0>1 for
        // scrollable, 0>1 for sub.
        assertEquals(Arrays.asList("0>0", "0>2", "0>0", "0>1", "0>0", "0>1"), switches);
    }

    @Test
    public void searchButtonsShowTheirIconAndRollTheHint() {
        DtSearchButton button = attach(new DtSearchButton(host));
        // The search icon is the left compound drawable, at index 0.
        assertNotNull(button.getCompoundDrawables()[0]);
        DtCarouselSearchButton carousel = attach(new DtCarouselSearchButton(host));
        TextSwitcher switcher = (TextSwitcher) carousel.findViewById(UiResources.id.ts);
        // Each new text goes to the other child of the switcher: the first lands on child 1 and
        // "Search files" on child 0. Repeating the same text does not switch again.
        carousel.setText("Search contacts");
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals("Search contacts", ((TextView) switcher.getCurrentView()).getText().toString());
        carousel.setText("Search files");
        carousel.setText("Search files");
        assertEquals(0, switcher.getDisplayedChild());
        // setCurrentText replaces the text shown now without moving to the other child.
        carousel.setCurrentText("Search apps");
        assertEquals(0, switcher.getDisplayedChild());
        assertEquals("Search apps", ((TextView) switcher.getCurrentView()).getText().toString());
    }

    @Test
    public void themeFollowsTheSystemOnlyInDefaultMode() {
        Configuration night = new Configuration();
        night.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
        // The night configuration is recorded as the system mode before DEFAULT is chosen.
        ThemeHelper.updateSystemUiMode(night);
        ThemeHelper.setTheme(ThemeHelper.DEFAULT);
        // In DEFAULT the helper follows that system mode, so it reports dark and sets AppCompat's
        // default night mode to MODE_NIGHT_YES.
        assertTrue(ThemeHelper.isDarkTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ThemeHelper.setTheme(ThemeHelper.LIGHT);
        // LIGHT overrides the system: the helper is not dark, the application's resources report
        // UI_MODE_NIGHT_NO, and getThemeSetting returns the stored LIGHT.
        assertFalse(ThemeHelper.isDarkTheme());
        assertEquals(Configuration.UI_MODE_NIGHT_NO, host.getApplicationContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(ThemeHelper.LIGHT, ThemeHelper.getThemeSetting());
    }

    @Test
    public void smallViewsRenderTheirValues() {
        DtIconFontTextView icon = attach(new DtIconFontTextView(host));
        icon.setText("&#x2315;");
        assertEquals("\u2315", icon.getText().toString());
        assertNotEquals(Typeface.DEFAULT, icon.getTypeface());

        FpsFrameView fps = new FpsFrameView(host);
        // updateValues writes the current and minimum values as plain numbers into two separate
        // text views.
        fps.updateValues(58, 41);
        assertEquals("58", ((TextView) fps.findViewById(R.id.tv_fps)).getText().toString());
        assertEquals("41", ((TextView) fps.findViewById(R.id.tv_fps_min)).getText().toString());

        RoundCornerLinearLayout card = attach(new RoundCornerLinearLayout(host));
        card.setBackgroundColor(Color.BLUE);
        // Layout and draw at 200 by 80 into a bitmap must complete without throwing; no pixel is
        // checked.
        card.layout(0, 0, 200, 80);
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));

        TopGuideDialog guide = new TopGuideDialog(host);
        // Showing the guide dialog inflates its image, whose height wraps its content and whose
        // bounds adjust.
        guide.show();
        ImageView img = (ImageView) guide.findViewById(R.id.img);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, img.getLayoutParams().height);
        assertTrue(img.getAdjustViewBounds());
    }
}
