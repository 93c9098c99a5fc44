/*
 * Shows digit-only, single-line input as a row of underlined slots, one per allowed digit, with a
 * vertical bar at the next slot to fill. Construction sets the underline inset, reads the slot
 * count and installs a text watcher. The watcher stores the accepted text and its length, requests
 * a redraw and calls the completion listener once every slot is filled. Each draw reads that
 * state: it spaces letters so digits sit over their slots, then draws the underlines and the bar.
 */
package com.alibaba.dinggov;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import java.math.BigDecimal;

import unnamed.DensityUtil;
import unnamed.R;

public class CaptchaInputView extends AppCompatEditText {

    // 输入了的位数, 不是输入内容
    private int inputLength = 0;
    /**
     * Set on the first draw, so letter spacing is worked out once from the measured width and
     * later size changes keep that spacing.
     */
    private boolean letterSpaceApplied = false;
    /**
     * The vertical bar runs from this fraction of the height down to one minus it, so 0.2 spans
     * 20% to 80%.
     */
    private float lineRatio = 0.2f;
    private CharSequence currentText = "";

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLineMargin = 0;
    private int maxLength;

    private OnCompleteListener completeListener;

    public CaptchaInputView(Context context) {
        super(context);
        mLineMargin = DensityUtil.dp2px(getContext(), 10);
        readAttributes(null);
    }

    public CaptchaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineMargin = DensityUtil.dp2px(getContext(), 10);
        readAttributes(attrs);
    }

    public CaptchaInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineMargin = DensityUtil.dp2px(getContext(), 10);
        readAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        if (!letterSpaceApplied) {
            setLetterSpace(width);
        }
        setSelection(currentText.length());
        for (int i = 0; i < maxLength; ++i) {
            // Slots before and at the current position take the input colour, so the slot about to
            // be filled is highlighted too; with 2 digits entered, slots 0 to 2 are coloured.
            if (i <= inputLength) {
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.supportCaptchaLineInput));
            } else {
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.supportCaptchaLineUnInput));
            }
            // Uses integer arithmetic over the width inside the padding: with 600 px, no padding,
            // 6 slots and a 30 px margin, slot 1 spans 600*1/6+30 = 130 to 600*2/6-30 = 170, drawn
            // at the bottom edge.
            canvas.drawLine((width - getPaddingLeft() - getPaddingRight()) * i / maxLength + mLineMargin + getPaddingLeft(), height, (width - getPaddingLeft() - getPaddingRight()) * (i + 1) / maxLength - mLineMargin + getPaddingLeft(), height, mPaint);
        }
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.supportCaptchaLineInput));
        mPaint.setStrokeWidth(5);
        // Both ends share one x at the centre of slot inputLength, so the line is vertical: with
        // 600 px, 6 slots and 2 digits, x = 600/2/6*5 = 250, midway in 200..300.
        canvas.drawLine((width - getPaddingLeft() - getPaddingRight()) / 2 / maxLength * (inputLength * 2 + 1) + getPaddingLeft(), height * lineRatio, (width - getPaddingLeft() - getPaddingRight()) / maxLength / 2 * (inputLength * 2 + 1) + getPaddingLeft(), height * (1 - lineRatio), mPaint);
    }

    private void setLetterSpace(float width) {
        letterSpaceApplied = true;
        float realWidth = width - getPaddingStart() - getPaddingEnd();
        float xpadding = 1f;
        // Spacing is in ems: the slot width minus the width of one "a" plus 1 px, divided by text
        // size; with 100 px slots, a 20 px glyph and 40 px text, (100-21)/40 = 1.975, truncated to
        // 1.97 below.
        float letterSpacing = (realWidth / maxLength - (getPaint().measureText("a", 0, 1) + xpadding)) / getTextSize();
        setLetterSpacing(new BigDecimal(letterSpacing).setScale(2, BigDecimal.ROUND_DOWN).floatValue());
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CaptchaInputView);
        maxLength = a.getInt(R.styleable.CaptchaInputView_text_length, 6);
        setSingleLine();
        setCursorVisible(false);
        setBackground(null);
        setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than maxLength is replaced by the last accepted text; otherwise the
                // new text becomes current and a redraw is requested.
                if (s.length() > maxLength) {
                    setText(currentText);
                } else {
                    currentText = s;
                    inputLength = s.length();
                    invalidate();
                    // Fires on each change that leaves exactly maxLength digits; the listener is
                    // optional and skipped when null.
                    if (inputLength == maxLength && completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void clearText() {
        // setText runs the watcher, which resets inputLength to 0 and redraws before currentText
        // is cleared here.
        setText("");
        currentText = "";
    }

    public void setInputCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public String getEdittext() {
        return super.getText().toString();
    }

    // Reports no selection while the framework checks canPaste, so pasting is not offered
    @Override
    public int getSelectionStart() {
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : st) {
            if ("canPaste".equals(stackTraceElement.getMethodName())) {
                return -1;
            }
        }
        return super.getSelectionStart();
    }
}
