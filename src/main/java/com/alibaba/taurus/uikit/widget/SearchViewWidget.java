/*
 * Horizontal search bar that inflates its own layout, styles its ClearableEditText from XML
 * attributes and can append an action button. Clicks on the field and on the button arrive at this
 * class's onClick, which forwards each to the matching listener. An inner TextWatcher forwards
 * text edits to two separate listeners. Every listener field is read when the event fires, so
 * listeners can be registered after construction, and a null listener means the event is dropped.
 */
package com.alibaba.taurus.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dinggov.ui.widget.ClearableEditText;

import unnamed.DensityUtil;
import unnamed.R;

/**
 * 通用的SearchView
 */
public class SearchViewWidget extends LinearLayout implements View.OnClickListener {

    private ClearableEditText searchEdit;

    private View actionButton;

    public SearchViewWidget(Context context) {
        this(context, null);
        // The background colour is applied only on this programmatic path. Views inflated from XML
        // go through the two- and three-argument constructors and skip it.
        setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public SearchViewWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
        View root = LayoutInflater.from(context).inflate(R.layout.search_view_widget, this);

        // The dp values are converted to pixels for the current display before being used as
        // padding.
        int paddingHorizontal = DensityUtil.dp2px(context, 16);
        int paddingVertical = DensityUtil.dp2px(context, 8);

        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SearchViewWidget, defStyleAttr, 0);

        String searchHint =
            typedArray.getString(R.styleable.SearchViewWidget_taurus_search_hint);

        searchEdit = root.findViewById(R.id.contact_search_edit_text);

        searchEdit.setClearDrawable(
            searchEdit.getContext().getDrawable(R.drawable.icon_search_close));

        // An empty or missing hint attribute keeps whatever hint the inflated layout already
        // defines.
        if (!TextUtils.isEmpty(searchHint)) {
            searchEdit.setHint(searchHint);
        }

        // Editing defaults to off. The field then takes no focus and its input type is TYPE_NULL,
        // so a tap behaves like a button press and reaches onClick.
        boolean textEditEnable =
            typedArray.getBoolean(R.styleable.SearchViewWidget_taurus_enable_edit, false);

        if (!textEditEnable) {
            searchEdit.setFocusable(false);
            searchEdit.setFocusableInTouchMode(false);
            searchEdit.setInputType(InputType.TYPE_NULL);
        }

        int actionButtonLayout = typedArray.getResourceId(R.styleable.SearchViewWidget_taurus_action_button_layout, 0);
        if (actionButtonLayout != 0) {
            // Inflated without a parent, so the root layout params of the button's layout are not
            // applied. They are replaced by the WRAP_CONTENT params below with a 16dp gap from the
            // field.
            actionButton = LayoutInflater.from(context).inflate(actionButtonLayout, null);

            if (actionButton != null) {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtil.dp2px(context, 16);
                addView(actionButton, layoutParams);
                actionButton.setOnClickListener(this);
            }
        }

        // Recycled after the last attribute read. typedArray must not be read after this line.
        typedArray.recycle();

        searchEdit.setOnClickListener(this);
        // onTextChanged forwards the raw change range to searchEditTextChangeListener.
        // afterTextChanged passes the resulting Editable to textChangeListener. Either listener
        // may be null.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchEditTextChangeListener != null) {
                    searchEditTextChangeListener.onSearchEditTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(s);
                }
            }
        });

    }

    /**
     * 设置一个button 可能是一个位置，内部也可以有个View 来代理setOnClickListener
     *
     * @param actionButton
     */
    public void setActionButton(View actionButton) {
        // Only stores the view and routes its clicks to this class; it does not add the view to
        // this layout. If no action listener is registered yet, no click listener is attached, and
        // a later setOnActionButtonClickListener will not attach one to this view.
        this.actionButton = actionButton;
        if (actionButtonClickListener != null) {
            this.actionButton.setOnClickListener(this);
        }
    }

    /**
     * 设置一个提示
     *
     * @param hint
     */
    public void setSearchHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setSearchText(CharSequence searchText) {
        searchEdit.setText(searchText);
    }

    public void setSelection(int selection) {
        searchEdit.setSelection(selection);
    }

    /**
     * 覆写setOnClickListener，所有设置给整个View的OnClickListener都设置给搜索框
     *
     * @param l
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
        // Replaces the field's click listener that pointed at this class. After this call, taps on
        // the field go to l instead of OnSearchEditClickListener.
        searchEdit.setOnClickListener(v -> dispatchClick(l, v));
    }

    private void dispatchClick(OnClickListener l, View v) {
        if (l != null) {
            // Passes this widget rather than the tapped field, so the listener sees the same
            // source whether the bar or the field was clicked.
            l.onClick(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Views do not override equals, so only the exact action button and field instances match.
        // Clicks from any other view are ignored.
        if (v.equals(actionButton)) {
            if (actionButtonClickListener != null) {
                actionButtonClickListener.onActionButtonClick(actionButton);
            }
        } else if (v.equals(searchEdit)) {
            if (searchEditClickListener != null) {
                searchEditClickListener.onSearchEditClick(searchEdit);
            }
        }
    }

    /**
     * 获取下面的EditText
     *
     * @return
     */
    public EditText getEditText() {
        return searchEdit;
    }

    /**
     * 获取搜索文字
     *
     * @return
     */
    public String getSearchText() {
        // Never returns null; an empty string is returned when the field has no text.
        return searchEdit.getText() == null ? "" : searchEdit.getText().toString();
    }

    /**
     * 获取搜索的EditText
     * @return
     */
    public EditText getSearchEditText() {
        // Returns the same instance as getEditText.
        return searchEdit;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        searchEdit.setOnEditorActionListener(l);
    }

    /**
     * 设置操作按钮点击的listener
     *
     * @param l
     */
    public void setOnActionButtonClickListener(OnActionButtonClickListener l) {
        this.actionButtonClickListener = l;
    }

    /**
     * 设置EditText点击的listener
     *
     * @param l
     */
    public void setOnSearchEditClickListener(OnSearchEditClickListener l) {
        this.searchEditClickListener = l;
    }

    /**
     * 设置EditText文字变化的listener
     *
     * @param l
     */
    public void setOnSearchEditTextChangeListener(OnSearchEditTextChangeListener l) {
        this.searchEditTextChangeListener = l;
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    private OnActionButtonClickListener actionButtonClickListener;

    private OnSearchEditClickListener searchEditClickListener;

    private OnSearchEditTextChangeListener searchEditTextChangeListener;

    private OnTextChangeListener textChangeListener;

    /**
     * 操作按钮点击回调
     */
    public interface OnActionButtonClickListener {

        void onActionButtonClick(View v);
    }

    public interface OnSearchEditClickListener {

        void onSearchEditClick(ClearableEditText v);
    }

    public interface OnSearchEditTextChangeListener {

        void onSearchEditTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface OnTextChangeListener {

        void onTextChange(Editable editable);

    }

}
