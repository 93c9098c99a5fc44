/*
 * Shows two frame-rate numbers, the current and the minimum, as text in a vertical layout inflated
 * from a resource. Callers push new numbers through updateValues, and only the values that changed
 * are rewritten.
 */
package com.alibaba.android.dingtalkbase.fps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

public class FpsFrameView extends LinearLayout {

  private TextView fpsText;
  private TextView minFpsText;

  /**
   * These hold the last values written to the text views and both start at 0, so an update of 0
   * before any other value leaves the layout's initial text untouched.
   */
  private int fps;
  private int minFps;

  public FpsFrameView(Context context) {
    this(context, null);
  }

  public FpsFrameView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FpsFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    setOrientation(VERTICAL);

    inflate(getContext(), R.layout.layout_fps_frame, this);

    fpsText = (TextView) findViewById(R.id.tv_fps);
    minFpsText = (TextView) findViewById(R.id.tv_fps_min);
  }

  public void updateValues(int fps, int minFps) {
    if (this.fps != fps) {
      this.fps = fps;
      fpsText.setText(String.valueOf(fps));
    }
    if (this.minFps != minFps) {
      this.minFps = minFps;
      minFpsText.setText(String.valueOf(minFps));
    }
  }

}
