/*
 * Builds a toolbar with a row of action buttons and a hidden row of four pen-width circles. Both
 * rows come from one inflated layout. A tablet or phone style object, picked once at setup,
 * supplies the bar height, paddings, icon size and label size. Every button and circle uses this
 * view as its click listener, so onClick is the single place where clicks become ActionListener
 * callbacks. Callers add buttons with addAction and then switch them on or off, or check them, by
 * their integer action id.
 */
package com.alibaba.dinggov.docsign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.DocSignResources;
import unnamed.PenWidthUtils;
import unnamed.ActionViewStyle;
import unnamed.ExpandableActionItemView;
import unnamed.ActionItemView;
import unnamed.TabletActionViewStyle;
import unnamed.PhoneActionViewStyle;

public class DocSignActionView extends LinearLayout implements View.OnClickListener{

    /**
     * Row that holds the action buttons; initViews sets its height to the style's action bar
     * height.
     */
    private ViewGroup actionContainer;
    /**
     * Row of pen-width circles that togglePenWidthPanel shows or hides; onClick hides it after a
     * width is picked.
     */
    private ViewGroup penWidthContainer;
    private List<PenWidthRoundView> penWidthViews = new ArrayList<>();
    /**
     * Style chosen by device type; it must be set before getActionViewHeight or addAction is
     * called.
     */
    private ActionViewStyle layoutHelper;

    /**
     * Every added action button in insertion order, searched by action id in setActionEnabled and
     * setActionChecked.
     */
    private List<ActionItemView> actionViews = new ArrayList<>();
    private ActionListener listener;

    // region Construction

    public DocSignActionView(Context context) {
        super(context);
        initViews(context);
    }

    public DocSignActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DocSignActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is inflated with this view as parent, so both containers are found inside
        // this view.
        View rootView = LayoutInflater.from(context).inflate(DocSignResources.layout.sign_action_view, this);
        actionContainer = (ViewGroup) rootView.findViewById(DocSignResources.id.view_action);
        penWidthContainer = (ViewGroup) rootView.findViewById(DocSignResources.id.view_pen_width);
        if (DeviceUtils.isTablet(context)) {
            layoutHelper = new TabletActionViewStyle();
        } else {
            layoutHelper = new PhoneActionViewStyle();
        }
        // The container height is fixed here, before any button is added, so buttons using
        // getActionViewHeight match the bar.
        ViewGroup.LayoutParams layoutParams = actionContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = getActionViewHeight();
            actionContainer.setLayoutParams(layoutParams);
        }
        // Four circles for pen widths 1 to 4; the circle whose width equals the saved width starts
        // selected.
        addPenWidthView(context, 1, false);
        addPenWidthView(context, 2, false);
        addPenWidthView(context, 3, false);
        addPenWidthView(context, 4, false);
    }

    /**
     * Resolved through the style each time it is called, so the value follows the tablet or phone
     * choice.
     */
    public int getActionViewHeight() {
        return layoutHelper.getActionViewHeight(getContext());
    }

    // endregion

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one square circle view sized by the pen_item_view_size dimension and adds it to the
     * pen-width row; the initial selection comes from the saved width, not from the setSelected
     * argument.
     */
    private void addPenWidthView(Context context, int penSize, boolean setSelected) {
        int size = context.getResources().getDimensionPixelSize(DocSignResources.dimen.pen_item_view_size);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);

        PenWidthRoundView view = new PenWidthRoundView(context);
        view.setPenWidth(penSize);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(this);
        penWidthContainer.addView(view);

        view.setSelected(isPenWidthSelected(penSize));
        penWidthViews.add(view);
    }

    public void addAction(int action, String icon, String name) {
        addAction(action, icon, name, false);
    }

    /**
     * The action id is stored on the button and handed back in onAction; a pen-width button uses
     * the expandable item view. Ids are not checked for uniqueness, so a repeated id makes later
     * enable or check calls affect every matching button.
     */
    public void addAction(int action, String icon, String name, boolean hasPenWidthPanel) {
        ActionItemView actionView;
        if (hasPenWidthPanel) {
            actionView = new ExpandableActionItemView(getContext());
        } else {
            actionView = new ActionItemView(getContext());
        }

        // Width wraps the content, while height equals the bar height, so every button fills the
        // bar vertically.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getActionViewHeight());
        int leftRightPadding = layoutHelper.getHorizontalPadding(getContext());
        int topBottomPadding = layoutHelper.getVerticalPadding(getContext());
        actionView.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
        actionView.action = action;
        actionView.setIconAndText(icon, name);
        actionView.setLayoutParams(layoutParams);
        actionView.setOnClickListener(this);
        actionView.setIconSize(layoutHelper.getIconSize(getContext()));
        actionView.setLabelSize(layoutHelper.getLabelSize(getContext()));
        actionContainer.addView(actionView);
        actionViews.add(actionView);
    }

    /**
     * Flips the panel's visibility; when an anchor is given, the panel takes the action row's
     * measured width and its left padding lines the circles up with the anchor. Example: anchor
     * left 400 px and pen item size 60 px give a left padding of 340 px.
     */
    public void togglePenWidthPanel(View anchorView) {
        if (penWidthContainer != null) {
            int visibility = penWidthContainer.getVisibility();
            penWidthContainer.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            MarginLayoutParams layoutParams = (MarginLayoutParams) penWidthContainer.getLayoutParams();
            if (anchorView != null && layoutParams != null) {
                // Measured width is zero until the action row has been laid out once.
                layoutParams.width = actionContainer.getMeasuredWidth();

                //配置padding
                int left = anchorView.getLeft()
                        - getContext().getResources().getDimensionPixelSize(DocSignResources.dimen.pen_item_view_size);
                int top = 0;
                int right = 0;
                int bottom = 0;
                penWidthContainer.setPadding(left, top, right, bottom);
                penWidthContainer.setLayoutParams(layoutParams);
            }
        }
    }

    public void hidePenWidthPanel() {
        if (penWidthContainer != null) {
            penWidthContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Changes every button carrying this id; unknown ids change nothing.
     */
    public void setActionEnabled(int action, boolean enabled) {
        for (ActionItemView actionView : actionViews) {
            if (actionView != null && actionView.action == action) {
                actionView.setEnabled(enabled);
            }
        }
    }

    public void setActionChecked(int action, boolean checked) {
        for (ActionItemView actionView : actionViews) {
            if (actionView != null && actionView.action == action) {
                actionView.setChecked(checked);
            }
        }
    }

    /**
     * The single click handler for both circles and buttons, told apart by their view type.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof PenWidthRoundView) {
            PenWidthRoundView penView = (PenWidthRoundView) view;
            // Selecting the tapped circle and clearing all the others keeps one circle
            // highlighted.
            penView.setSelected(true);
            //刷新颜色状态
            for (PenWidthRoundView penWidthView : penWidthViews) {
                if (penWidthView == null || penWidthView == view) {
                    continue;
                }
                penWidthView.setSelected(false);
            }
            // The panel closes before the listener hears of the new width.
            penWidthContainer.setVisibility(View.GONE);
            if (listener != null) {
                listener.onPenWidthChanged(penView.getPenWidth());
            }
        } else if (view instanceof ActionItemView) {
            ActionItemView actionView = (ActionItemView) view;
            // The checked state is flipped before the listener runs, so the handler sees the new
            // state and can reset it.
            actionView.setChecked(!actionView.isChecked());
            if (listener != null) {
                // The clicked view itself is passed on, so a handler can use it as the anchor for
                // togglePenWidthPanel.
                listener.onAction(view, actionView.action);
            }
        }

    }


    /**
     * Compares against the width that PenWidthUtils currently stores.
     */
    private boolean isPenWidthSelected(int penWidth) {
        return penWidth == PenWidthUtils.getPenWidth();
    }

    /**
     * Receives button clicks with their action id, and pen-width picks with the chosen width from
     * 1 to 4.
     */
    public interface ActionListener {
        void onAction(View view, int action);

        void onPenWidthChanged(int penWidth);
    }

}
