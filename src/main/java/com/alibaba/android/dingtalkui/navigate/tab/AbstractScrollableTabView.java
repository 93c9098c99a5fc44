/*
 * Adds tab switching that centres the chosen tab, for tab strips whose tab container sits inside a
 * horizontally scrolling RecyclerView. scrollToItem jumps the indicator under the chosen tab and
 * scrolls the list at once so that tab's centre meets the list's centre. animateToItem reaches the
 * same end state by running an indicator animator and a scroll animator together in one
 * AnimatorSet over animationDuration. Subclasses must assign recyclerView and contentLayout and
 * must put a LinearLayout in tabContainer, because getContainer casts it. A new animated switch
 * cancels the set still running and starts from the indicator's current translation and width.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class AbstractScrollableTabView extends AbstractTabView {
    private static final String TAG2 = "AbstractScrollableTabView";
    /**
     * The set started by the latest animateToItem call, kept so the next call can cancel it before
     * starting another.
     */
    private AnimatorSet animatorSet;
    protected RecyclerView recyclerView;
    protected FrameLayout contentLayout;

//---------------Constructors----------------------------------------------------------------------

    public AbstractScrollableTabView(Context context) {
        super(context);
    }

    public AbstractScrollableTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractScrollableTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //---------------Helpers---------------------------------------------------------------------------
    protected LinearLayout getContainer() {
        return ((LinearLayout) tabContainer);
    }

    protected View getIndicator() {
        return indicator;
    }

    //---------------Indicator Animators---------------------------------------------------------

    /**
     * Scrolls the RecyclerView by the given distance, step by step while animating.
     */
    private ValueAnimator createScrollAnimator(float delta) {
        final RecyclerView recyclerView = this.recyclerView;

        PropertyValuesHolder scrollPvh = PropertyValuesHolder.ofFloat("scrollX", 0, delta);

        // A one-element array lets the listener keep the last rounded position it applied. It
        // starts at 0 to match the start of the animated range.
        final float[] lastValue = {0};
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(scrollPvh);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float newScrollX = (float) animation.getAnimatedValue("scrollX");
                // Example with delta 3: animated values 0.4, 1.2 and 2.6 round to 0, 1 and 3,
                // giving steps of 0, 1 and 2 pixels. The steps always add up to round(delta).
                int target = Math.round(newScrollX);
                int dx = target - (int) lastValue[0];

                // Each step is the difference between rounded running totals, so rounding does not
                // accumulate and left and right steps are rounded alike.
                recyclerView.scrollBy(dx, 0);
                lastValue[0] = target;
            }
        });

        return animator;
    }

    /**
     * Animates the indicator's translation and width between two tab items.
     */
    private ValueAnimator createIndicatorAnimator(float fromTransX, float toTransX, float fromWidth, float toWidth) {
        // Width and translation share one interpolator and duration, so they change in step.
        PropertyValuesHolder pvhWidth = PropertyValuesHolder.ofFloat("width", fromWidth, toWidth);
        PropertyValuesHolder pvhTranX = PropertyValuesHolder.ofFloat("transX", fromTransX, toTransX);

        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(pvhWidth, pvhTranX);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float transX = (float) animation.getAnimatedValue("transX");
                float width = (float) animation.getAnimatedValue("width");

                // Called once per frame with the interpolated width and translation.
                moveIndicator(width, transX);
            }
        });

        return animator;
    }

    /**
     * Hook for placing the indicator. The base version sets only translationX and leaves the width
     * argument to overriding classes.
     */
    protected void moveIndicator(float width, float translationX) {
        getIndicator().setTranslationX(translationX);
    }

    @Override
    protected void scrollToItem(int index) {
        LinearLayout container = getContainer();
        View newView = container.getChildAt(index);

        // Centres the indicator under the tab. A tab at left 200 and 100 wide, with an indicator
        // 40 wide, gives 200 + 50 - 20 = 230.
        float toTransX = newView.getLeft() + newView.getWidth() / 2.0f - getIndicator().getWidth() / 2.0f;
        float toWidth = newView.getWidth();

        int[] newViewPosition = new int[2];
        newView.getLocationOnScreen(newViewPosition);
        int[] listViewPosition = new int[2];
        recyclerView.getLocationOnScreen(listViewPosition);
        // Screen-space centre of the visible list. Comparing on-screen positions measures how far
        // the tab now sits from that centre, after any earlier scrolling.
        float screenX = listViewPosition[0] + recyclerView.getWidth() / 2.0f;

        float deltaScrollX = newViewPosition[0] + newView.getWidth() / 2.0f - screenX;

        moveIndicator(toWidth, toTransX);
        // Applies the whole offset at once with no animation. A tab right of centre gives a
        // positive delta, which moves the content left and brings that tab to the centre.
        recyclerView.scrollBy(Math.round(deltaScrollX), 0);
    }

    @Override
    protected void animateToItem(int index) {
        // Captured now, so this run reports to the listener that was set when it started, even if
        // the field changes later.
        final OnAnimatingListener animatingListener = this.animatingListener;

        // Cancelling first keeps two sets from scrolling the list at the same time. The old set's
        // cancel callback fires before the new set starts.
        if (animatorSet != null)
            animatorSet.cancel();

        LinearLayout container = getContainer();
        View newView = container.getChildAt(index);

        View indicator = getIndicator();

        float fromTransX = indicator.getTranslationX();
        float toTransX = newView.getLeft() + newView.getWidth() / 2.0f - indicator.getWidth() / 2.0f;

        // The indicator's current visible width, including any horizontal scale applied to it.
        float fromWidth = indicator.getScaleX() * indicator.getWidth();
        float toWidth = newView.getWidth();

        int[] newViewPosition = new int[2];
        newView.getLocationOnScreen(newViewPosition);
        int[] listViewPosition = new int[2];
        recyclerView.getLocationOnScreen(listViewPosition);

        // Distance from the list's centre to the tab's centre. A list at screen x 0 and 400 wide,
        // with a tab at screen x 500 and 100 wide, gives 500 - 0 + (100 - 400) / 2 = 350, the gap
        // between centres 550 and 200.
        float deltaScrollX = newViewPosition[0] - listViewPosition[0] + (newView.getWidth() - recyclerView.getWidth()) / 2.0f;

        ValueAnimator indicatorAnimator = createIndicatorAnimator(fromTransX, toTransX, fromWidth, toWidth);
        ValueAnimator realScrollAnimator = createScrollAnimator(deltaScrollX);

        animatorSet = new AnimatorSet();
        // Playing both together makes the indicator slide and the list scroll start and end on the
        // same frames.
        animatorSet.playTogether(indicatorAnimator, realScrollAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animatingListener != null)
                    animatingListener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatingListener != null)
                    animatingListener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animatingListener != null)
                    animatingListener.onAnimationCancel();
            }
        });
        animatorSet.start();
    }

}
