package com.alibaba.android.dingtalkui.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import unnamed.SkinColor;

/**
 * A view's skin colour attributes by name, and whether the view takes skin colours.
 */
public class DtSkinAttributes {

    private final Map<String, SkinColor> colors = new HashMap<>();
    private boolean supportSkin;

    public DtSkinAttributes(Context context, AttributeSet attrs) {
    }

    public void addColorAttribute(String name, ColorStateList defaultColor) {
        colors.put(name, new SkinColor(defaultColor));
    }

    /**
     * Sets the attribute from a colour string such as "#FF0089FF"; an unparsable one gives the default.
     */
    public void setColorAttribute(String name, String colorValue, ColorStateList defaultColor) {
        ColorStateList color;
        try {
            color = ColorStateList.valueOf(Color.parseColor(colorValue));
        } catch (RuntimeException e) {
            color = defaultColor;
        }
        colors.put(name, new SkinColor(color));
    }

    public SkinColor getColorAttribute(String name) {
        return colors.get(name);
    }

    public boolean isSupportSkin() {
        return supportSkin;
    }

    public void setSupportSkin(boolean supportSkin) {
        this.supportSkin = supportSkin;
    }
}
