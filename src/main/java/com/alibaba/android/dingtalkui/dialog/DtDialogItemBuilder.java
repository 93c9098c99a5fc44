package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;

import unnamed.DefaultDialogItemOptions;
import unnamed.DialogItem;
import unnamed.DialogItemOptions;

/**
 * A dialog list item builder, construct a list item to add to a dialog's list.
 * <p>通用弹窗列表构造器（图标、文案、选中状态</p>
 */
public class DtDialogItemBuilder implements DialogItem {

    /**
     * The id for the list item.
     */
    private long id;

    /**
     * The text for the list item.
     */
    private String text;

    /**
     * The style for the item.
     * <p>标识图标构造器</p>
     */
    private DialogItemOptions options = new DefaultDialogItemOptions();

    /**
     * Is the item enabled by the user?
     */
    private boolean enabled = true;

    /**
     * Is the item active?
     */
    private boolean active = true;

    /**
     * Cache for enabled when it's dim forcibly.
     */
    private boolean enabledWhenActive = true;

    /**
     * Is the dialog closed when the item clicked?
     */
    private boolean closeOnClick = true;

    /**
     * The context for getting the string from resource.
     */
    private Context context;

    /**
     * @param context The context for getting the string from resource.
     */
    public DtDialogItemBuilder(Context context) {
        this.context = context;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public DtDialogItemBuilder setId(long id) {
        this.id = id;

        return this;
    }

    @Override
    public DtDialogItemBuilder setText(String text) {
        this.text = text;

        return this;
    }

    /**
     * Deactivating forces enabled to false. Reactivating restores the last value passed to
     * setEnabled, e.g. setEnabled(false), setActive(false), setActive(true) leaves the item
     * disabled.
     */
    @Override
    public DtDialogItemBuilder setActive(boolean active) {
        this.active = active;

        if (active) {
            this.enabled = enabledWhenActive;
        } else {
            this.enabled = false;
        }

        return this;
    }

    public String getText() {
        return text;
    }

    @Override
    public DtDialogItemBuilder setText(int text) {
        // Without a context the id is ignored and the text stays unchanged.
        if (context != null) {
            setText(context.getResources().getString(text));
        }

        return this;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public DtDialogItemBuilder setEnabled(boolean enabled) {
        // Also records the value for setActive(true) to restore. Called while the item is
        // inactive, it still sets enabled directly.
        this.enabled = enabled;
        this.enabledWhenActive = enabled;

        return this;
    }

    public DialogItemOptions getOptions() {
        // A null passed to setOptions is replaced by a fresh default on the next read.
        if (options == null) {
            options = new DefaultDialogItemOptions();
        }

        return options;
    }

    @Override
    public DtDialogItemBuilder setOptions(DialogItemOptions dialogItemOptions) {
        this.options = dialogItemOptions;
        return this;
    }

    /**
     * There is no setter for closeOnClick here, so it stays true.
     */
    public boolean isCloseOnClick() {
        return closeOnClick;
    }
}
