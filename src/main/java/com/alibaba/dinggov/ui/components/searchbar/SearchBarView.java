/*
 * A horizontal bar with a single-line search field that takes the free width, followed by tappable
 * text actions added one by one. Callers reach the field's text changes and its search key through
 * the pass-through listener setters, or use getEditText for anything else.
 */
package com.alibaba.dinggov.ui.components.searchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.SearchBarAction;

/**
 * A search field with text actions after it.
 */
public class SearchBarView extends LinearLayout {

    private final EditText editText;

    public SearchBarView(Context context) {
        this(context, null);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // The keyboard shows a search key. Pressing it reaches the listener given to
        // setOnEditorActionListener.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 makes the field take whatever width the action views leave, so
        // actions never push it off screen.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Each call appends another text view at the end of the row, so actions appear in the order
     * they were added.
     */
    public void addAction(SearchBarAction action) {
        TextView view = new TextView(getContext());
        view.setText(action.getText());
        // 12 dp converted to pixels. For example, a density of 3 gives 36 px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(action.getOnClickListener());
        addView(view);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }
}
