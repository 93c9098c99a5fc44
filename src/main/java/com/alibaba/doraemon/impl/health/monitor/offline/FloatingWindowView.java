/*
 * Draggable translucent overlay that subclasses fill with content. show calls the hooks
 * onInitialize then onPrepare once, then adds the view to the WindowManager at the initial
 * position; touches move it by rewriting the same layout parameters, and hide removes it. show and
 * hide do nothing unless CommonUtils.isRimet(context) returns true.
 */
package com.alibaba.doraemon.impl.health.monitor.offline;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.doraemon.impl.health.utils.CommonUtils;

public abstract class FloatingWindowView extends LinearLayout {
    public static String TARGET_MODEL = "MI 4W";
    public static float VIEW_ALPHA = 0.6f;

    public static int INITIAL_X = 120;
    public static int INITIAL_Y = 0;

    public Context context;

    /**
     * The initializer runs after the LinearLayout constructor, so getContext() is already set; the
     * application context's WindowManager is used.
     */
    private WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(
            Context.WINDOW_SERVICE);
    /**
     * One parameter object shared by buildLayoutParams and updatePosition, so a drag changes the
     * same values that show later resets.
     */
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private float touchRawX = 0.0f, touchRawY = 0.0f;
    private float touchOffsetX = 0.0f, touchOffsetY = 0.0f;
    private int statusBarHeight = 0;
    private boolean initialized = false;

    public FloatingWindowView(Context context) {
        super(context);
        this.context = context;

        this.setAlpha(VIEW_ALPHA);
        this.setBackgroundColor(Color.rgb(0x9a, 0xff, 0x9a));
        this.setPadding(0, 0, 10, 0);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public abstract void onInitialize();

    public abstract void onPrepare();

    public static boolean isDeviceModel(String modelName) {
        return Build.MODEL.equalsIgnoreCase(modelName);
    }

    /**
     * The window type is TYPE_TOAST on the device model in TARGET_MODEL and TYPE_PHONE elsewhere;
     * the flags keep the overlay from taking focus and let touches outside it reach the windows
     * behind.
     */
    private WindowManager.LayoutParams buildLayoutParams() {
        if (isDeviceModel(TARGET_MODEL)) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.alpha = VIEW_ALPHA;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Each show resets the position, so a dragged window reappears at INITIAL_X, INITIAL_Y.
        layoutParams.x = INITIAL_X;
        layoutParams.y = INITIAL_Y;
        return layoutParams;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchRawX = event.getRawX();
        // Raw Y is screen-relative; subtracting the status bar height puts it in the same vertical
        // frame as layoutParams.y.
        touchRawY = event.getRawY() - getStatusBarHeight();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Records where inside the view the finger landed, so the view keeps that offset while
            // it is dragged.
            touchOffsetX = event.getX();
            touchOffsetY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            updatePosition();
            break;
        case MotionEvent.ACTION_UP:
            updatePosition();
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    private void updatePosition() {
        // Example: pressed at (20, 10) inside the view, then raw move to (300, 500) with a 60 px
        // status bar gives x = 300 - 20 = 280 and y = 440 - 10 = 430.
        layoutParams.x = (int) (touchRawX - touchOffsetX);
        layoutParams.y = (int) (touchRawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    public int getStatusBarHeight() {
        // Caches the first positive lookup; if the system dimen is missing, 0 is returned and the
        // lookup is retried on the next call.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void show() {
        if (!CommonUtils.isRimet(context)) {
            return;
        }

        // The hooks run once per instance, before the first addView.
        if (!initialized) {
            this.onInitialize();
            this.onPrepare();
            initialized = true;
        }
        try {
            // Removing first lets show be called on a view that is already added without addView
            // failing; the exception thrown when it is not attached is ignored.
            windowManager.removeViewImmediate(this);
        } catch (Exception ignore) {
        }
        windowManager.addView(this, buildLayoutParams());
    }

    public void hide() {
        if (!CommonUtils.isRimet(context)) {
            return;
        }

        try {
            // Exceptions, such as when the view was never added, are swallowed so hide can be
            // called at any time.
            windowManager.removeView(this);
        } catch (Exception e) {
            // Ignore
        }
    }
}
