/*
 * A TextView that keeps the caller's raw text but displays the form returned by
 * IconFontUtils.convertText. Its typeface is picked from the raw text through
 * IconFontUtils.getTypeface. The typeface is set on each non-null setText and again when the view
 * is attached to a window. An exception while setting it is logged, and the text is still shown.
 */
package com.alibaba.android.dingtalkbase.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.LogUtils;
import unnamed.IconFontUtils;
import unnamed.StringUtils;

public class IconFontTextView extends TextView {
  /**
   * Raw text from the last setText call, before conversion; it becomes null after setText(null),
   * and it is what getTypeface and onAttachedToWindow pass to IconFontUtils.
   */
  private CharSequence text;

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            setTypeface(IconFontUtils.getTypeface(text));
        } catch (Exception e) {
          LogUtils.log(StringUtils.join(new String[]{"setTypeface exception: ", e.getLocalizedMessage()}));
        }

        setIncludeFontPadding(false);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text skips both conversion and the typeface change, so the previously set
        // typeface stays on the view.
        if (text == null) {
            this.text = null;
        } else {
          this.text = text;
          text = IconFontUtils.convertText(this.text);
          try {
            setTypeface(IconFontUtils.getTypeface(this.text));
          } catch (Exception e) {
            LogUtils.log(StringUtils.join(new String[]{"setTypeface exception: ", e.getLocalizedMessage()}));
          }
        }
        super.setText(text, type);
    }

  /**
   * Derived from the stored raw text on every call rather than read back from the typeface last
   * applied to the view.
   */
  @Override
  public Typeface getTypeface() {
    return IconFontUtils.getTypeface(text);
  }

  /**
   * The view reports itself as unimportant whenever the content description is empty, whatever the
   * view's own importance setting says.
   */
  @Override
    public boolean isImportantForAccessibility() {
        boolean rnr;

        // if we don't have content description, we will be skipped
        if (TextUtils.isEmpty(getContentDescription())) {
            rnr = false;
        } else {
            rnr = super.isImportantForAccessibility();
        }

        return rnr;
    }
}
