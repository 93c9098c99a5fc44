package com.alibaba.dinggov.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.alibaba.dinggov.CaptchaInputView;
import com.alibaba.taurus.uikit.widget.EmptyLayout;
import com.alibaba.taurus.uikit.widget.SearchViewWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/** The dinggov widgets, inflated with their attributes as a layout gives them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void captchaTakesTextLengthDigitsAndTellsEachTimeItIsFull() {
        CaptchaInputView captcha = new CaptchaInputView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text_length, "4").build());
        int[] completed = {0};
        captcha.setInputCompleteListener(() -> completed[0]++);
        captcha.setText("123456");
        assertEquals("1234", captcha.getEdittext());
        assertEquals(1, completed[0]);
        captcha.clearText();
        captcha.setText("98");
        assertEquals(1, completed[0]);
        captcha.getText().append("76");
        assertEquals(2, completed[0]);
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
        search.setOnClickListener(v -> tapped[0] = v);
        search.getEditText().performClick();
        assertSame(search, tapped[0]);
    }

    @Test
    public void emptyLayoutRetriesOnItsText() {
        EmptyLayout empty = new EmptyLayout(activity);
        int[] resets = {0};
        empty.setOnResetClick(v -> resets[0]++);
        empty.findViewById(R.id.default_empty_text).performClick();
        assertEquals(1, resets[0]);
    }
}
