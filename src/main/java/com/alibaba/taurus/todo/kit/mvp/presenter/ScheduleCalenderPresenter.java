package com.alibaba.taurus.todo.kit.mvp.presenter;

/**
 * Presenter of the todo calendar screens; the view-mode setting screen holds it without calls.
 */
public class ScheduleCalenderPresenter {
}
