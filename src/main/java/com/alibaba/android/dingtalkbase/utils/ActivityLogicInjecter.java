package com.alibaba.android.dingtalkbase.utils;

import java.io.Serializable;

/**
 * Logic a caller hands to a screen it opens (e.g. what the contact picker does with its result);
 * travels with the screen's request.
 */
public interface ActivityLogicInjecter extends Serializable {
}
