// Stand-in for the OFD engine UI kit's tool handler: the active tool gets the view's touches and
// draws its pending work over the page.
package com.zaltero.uiextensions;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface ToolHandler {
    String getType();

    boolean onTouchEvent(int pageIndex, MotionEvent event);

    void onDraw(int pageIndex, Canvas canvas);
}
