/*
 * Draws a blue filled circle with the name's last character in white over the view; showAvatar
 * sets that character, stores the URL as the tag and asks for a redraw.
 */
package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A person's avatar: a round badge with the last character of the name (the picture at the URL
 * is kept as the view's tag for an image loader).
 */
public class AvatarImageView extends AppCompatImageView {

    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String initial = "";

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setColor(0xFF1E88E5);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void showAvatar(String name, String avatarUrl) {
        // A null or empty name gives no character; otherwise only the final char is kept, e.g.
        // "Wang Li" gives "i".
        initial = TextUtils.isEmpty(name) ? "" : name.substring(name.length() - 1);
        setTag(avatarUrl);
        setContentDescription(name);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn after the image content, so it covers whatever the image shows
        // inside it.
        super.onDraw(canvas);
        // Radius is half the shorter side: a 96x64 view gets r = 32, centred at (48, 32).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, circle);
        // Text size equals the radius, and the baseline sits r/3 below centre so the glyph looks
        // centred; with r = 32 the baseline is at y ≈ 42.7.
        text.setTextSize(r);
        canvas.drawText(initial, getWidth() / 2f, getHeight() / 2f + r / 3f, text);
    }
}
