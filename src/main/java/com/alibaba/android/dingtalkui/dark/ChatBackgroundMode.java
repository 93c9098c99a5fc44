package com.alibaba.android.dingtalkui.dark;

/**
 * The chat background the user chose.
 */
public enum ChatBackgroundMode {
    GRAY,
    WHITE
}
