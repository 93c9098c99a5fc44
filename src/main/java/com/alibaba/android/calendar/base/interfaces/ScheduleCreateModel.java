package com.alibaba.android.calendar.base.interfaces;

/**
 * The parameters of a schedule event to create or modify.
 */
public class ScheduleCreateModel {
}
