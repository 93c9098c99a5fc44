/*
 * Builds widgets on a Robolectric activity, some with attribute sets as a layout would supply
 * them, and drives them with taps, text and layout passes. It covers the captcha input's length
 * cap and completion callback, the search widget's listeners and clear sign, and the empty
 * layout's retry tap. It also walks the business-line picker dialog, which needs a signed-in
 * account whose enterprise has lines on the directory server.
 */
package com.alibaba.dinggov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.dinggov.bundle.account.model.LoginResponse;
import com.alibaba.taurus.uikit.widget.EmptyLayout;
import com.alibaba.taurus.uikit.widget.SearchViewWidget;
import com.alibaba.taurus.user.kit.widget.search.DialogOrgLineSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.account.AccountStandInServer;
import standin.contact.DirectoryServer;
import unnamed.AccountBundleService;
import unnamed.R;
import unnamed.ServiceLocator;

/** The dinggov widgets, inflated with their attributes as a layout gives them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly started activity as the
     * context for its widgets.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void captchaTakesTextLengthDigitsAndTellsEachTimeItIsFull() {
        // text_length "4" caps the input at four characters.
        CaptchaInputView captcha = new CaptchaInputView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text_length, "4").build());
        int[] completed = {0};
        captcha.setInputCompleteListener(() -> completed[0]++);
        // Six digits are cut to "1234", and filling every slot fires the listener once.
        captcha.setText("123456");
        assertEquals("1234", captcha.getEdittext());
        assertEquals(1, completed[0]);
        captcha.clearText();
        // Two digits leave the view short of full, so the listener does not fire.
        captcha.setText("98");
        assertEquals(1, completed[0]);
        // Appending to the Editable brings the text to four characters, so the listener fires a
        // second time: it fires each time the text becomes full.
        captcha.getText().append("76");
        assertEquals(2, completed[0]);
    }

    @Test
    public void captchaMadeInCodeDrawsItsSixSlots() {
        // Without attributes the view has six slots, as the eight-digit text cut to six shows.
        // Laying it out and drawing it at 600 by 100 must not throw.
        CaptchaInputView captcha = new CaptchaInputView(activity);
        captcha.layout(0, 0, 600, 100);
        captcha.draw(new Canvas(Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888)));
        captcha.setText("12345678");
        assertEquals("123456", captcha.getEdittext());
    }

    @Test
    public void searchWidgetRoutesTapsAndText() {
        SearchViewWidget search = new SearchViewWidget(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.taurus_search_hint, "搜索联系人")
                .addAttribute(R.attr.taurus_action_button_layout, "@layout/item_annot_list").build());
        assertEquals("搜索联系人", search.getEditText().getHint().toString());
        // editing is off unless taurus_enable_edit: the box is a tap target only
        assertEquals(false, search.getEditText().isFocusable());

        List<Object> events = new ArrayList<Object>();
        search.setOnActionButtonClickListener(events::add);
        search.setOnSearchEditClickListener(events::add);
        search.setOnTextChangeListener(s -> events.add(s.toString()));
        // The tap on child 1 reaches the action-button listener with that child, and the tap on
        // the box reaches the edit-click listener with the box. The text change then arrives as a
        // string, giving three events in that order.
        search.getChildAt(1).performClick();
        search.getEditText().performClick();
        search.setSearchText("王");
        assertEquals(3, events.size());
        assertSame(search.getChildAt(1), events.get(0));
        assertSame(search.getEditText(), events.get(1));
        assertEquals("王", events.get(2));
        // the clear sign shows only while there is text
        assertNotNull(search.getEditText().getCompoundDrawables()[2]);
        search.setSearchText("");
        assertNull(search.getEditText().getCompoundDrawables()[2]);

        // a listener on the whole widget takes the box's taps, as the widget
        View[] tapped = new View[1];
        // Once a listener is set on the whole widget, a tap on the box reports the widget itself,
        // not the box.
        search.setOnClickListener(v -> tapped[0] = v);
        search.getEditText().performClick();
        assertSame(search, tapped[0]);
    }

    @Test
    public void emptyLayoutRetriesOnItsText() {
        EmptyLayout empty = new EmptyLayout(activity);
        int[] resets = {0};
        empty.setOnResetClick(v -> resets[0]++);
        // A tap on the default empty text fires the reset listener once.
        empty.findViewById(R.id.default_empty_text).performClick();
        assertEquals(1, resets[0]);
    }

    /**
     * A RecyclerView creates its rows only during measure and layout, so the helper forces a 600
     * by 1000 pass before reading the row as a TextView.
     */
    static TextView row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1000);
        return (TextView) list.getChildAt(position);
    }

    @Test
    public void orgLineDialogWalksTheSignedInEnterprisesBusinessLines() throws Exception {
        AccountStandInServer server = AccountStandInServer.get();
        // Signs in an account of enterprise gov-9, whose business lines the dialog then lists.
        server.addAccount("u9", "li", "pw-9", "Li Si", "13800000009", "gov-9", true);
        RuntimeEnvironment.getApplication().getSharedPreferences("server_settings", 0).edit()
                .putString("account_server_url", server.url()).commit();
        // the dialog asks for the top lines with the code ""
        DirectoryServer.get().putBusinessLine("gov-9", "", "L1", "政务");
        // L11 sits under L1 and has nothing under it, which ends the walk.
        DirectoryServer.get().putBusinessLine("gov-9", "L1", "L11", "审批");
        Got<LoginResponse> login = new Got<>();
        ServiceLocator.get(AccountBundleService.class).login("li", "pw-9", login);
        login.await();

        DialogOrgLineSearch dialog = new DialogOrgLineSearch(activity);
        dialog.show();
        RecyclerView content = dialog.findViewById(R.id.rv_content);
        // The dialog's first list loads asynchronously and holds only L1.
        Got.until(() -> content.getAdapter().getItemCount() == 1);
        row(content, 0).performClick(); // 政务: its lines come next
        Got.until(() -> "审批".contentEquals(row(content, 0).getText()));
        row(content, 0).performClick(); // 审批 has no lines under it: the pick is final
        Got.until(() -> !dialog.isShowing());
        // The selected path joins the picked names with a dash, and the walked codes are L1 then
        // L11.
        assertEquals("政务-审批", dialog.getSelectedPath());
        assertEquals(Arrays.asList("L1", "L11"), dialog.getTopNodeCodes());
    }
}
