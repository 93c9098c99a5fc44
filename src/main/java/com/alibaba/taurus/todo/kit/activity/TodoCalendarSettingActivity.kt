package com.alibaba.taurus.todo.kit.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.ding.calaner.enumeration.EnumCalendarMode
import com.alibaba.dinggov.ui.BaseActionBarActivity
import com.alibaba.dinggov.ui.widget.header.HeaderWidget
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.todo.kit.mvp.presenter.ScheduleCalenderPresenter

import unnamed.PreferenceUtil
import unnamed.RouterUtil
import unnamed.TodoR

class TodoCalendarSettingActivity : BaseActionBarActivity<ScheduleCalenderPresenter>(), View.OnClickListener {
    override val layoutId: Int
        get() = TodoR.layout.activity_todo_calendar_setting

    private lateinit var calendarViewListLayout: LinearLayout
    private lateinit var calendarViewNormalLayout: LinearLayout
    private lateinit var calendarViewListText: TextView
    private lateinit var calendarViewNormalText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendarViewListLayout = findViewById(TodoR.id.ll_calendar_view_list)
        calendarViewNormalLayout = findViewById(TodoR.id.ll_calendar_view_normal)
        calendarViewListText = findViewById(TodoR.id.tv_calendar_view_list)
        calendarViewNormalText = findViewById(TodoR.id.tv_calendar_view_normal)
        setRightIcon(TodoR.drawable.icon_todo_setting)

        calendarViewListLayout.setOnClickListener(this)
        calendarViewNormalLayout.setOnClickListener(this)

        // Returning true for the right item marks the click as handled; other items return false.
        headerMenuClickListener = object : HeaderWidget.OnItemClickListener {
            override fun onItemClick(item: View, id: String): Boolean {
                if (TextUtils.equals(id, "right")) {
                    RouterUtil.getInstance().build("/todo/setting/path").navigation(this@TodoCalendarSettingActivity)
                    return true
                }
                return false
            }
        }

        // With nothing stored, DIURNAL is the default, so the normal view is highlighted; a stored
        // value that matches neither mode leaves both options unhighlighted.
        val calendarType = PreferenceUtil.getInt(this, "calendar_view_type", EnumCalendarMode.DIURNAL.value)
        if (calendarType == EnumCalendarMode.LIST.value) {
            calendarViewListText.setBackgroundResource(TodoR.drawable.bg_btn_calendar_enable)
        } else if (calendarType == EnumCalendarMode.DIURNAL.value) {
            calendarViewNormalText.setBackgroundResource(TodoR.drawable.bg_btn_calendar_enable)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            TodoR.id.ll_calendar_view_list -> {
                PreferenceUtil.putInt(this, "calendar_view_type", EnumCalendarMode.LIST.value)
                calendarViewListText.setBackgroundResource(TodoR.drawable.bg_btn_calendar_enable)
                // Resetting the other option to plain white keeps exactly one option highlighted.
                calendarViewNormalText.setBackgroundResource(TodoR.color.white)
                ToastUtil.show(this, String.format(resources.getString(TodoR.string.todo_calendar_change), resources.getString(TodoR.string.todo_calender_view_list)))
            }
            TodoR.id.ll_calendar_view_normal -> {
                calendarViewListText.setBackgroundResource(TodoR.color.white)
                calendarViewNormalText.setBackgroundResource(TodoR.drawable.bg_btn_calendar_enable)
                // Same steps as the list branch, except that the preference is written after the
                // backgrounds change instead of before.
                PreferenceUtil.putInt(this, "calendar_view_type", EnumCalendarMode.DIURNAL.value)
                ToastUtil.show(this, String.format(resources.getString(TodoR.string.todo_calendar_change), resources.getString(TodoR.string.todo_calendar_view_normal)))
            }
        }
    }
}
