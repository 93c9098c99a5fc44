/*
 * Mutable public-field holder for changing a schedule's attendees: attendeesAdd and attendeesDel
 * list who to add and who to remove, alongside bizId, calendarId, principal and agentType.
 */
package com.alibaba.taurus.todo.model;

import com.alibaba.taurus.todo.model.agency.Principal;

import java.util.List;

/**
 * 日程更新参与人条件
 */
public class AttendeeUpdateCondition {

    public String bizId;
    public String calendarId;

    public List<Attendee> attendeesAdd;

    public List<Attendee> attendeesDel;

    public Principal principal;

    public String agentType;

}
