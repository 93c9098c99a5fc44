// Stand-in for the schedule module's table row (its package is absent): one calendar event as the
// schedule DAO stores it; the key is (dateDesc, calendarId).
package com.alibaba.taurus.android.database.schedule.model;

public class ScheduleEntity {
    private String dateDesc;
    private long uid;
    private String calendarId;
    private String bizId;
    private String sourceName;
    private String otherAttends;
    private String sourceType;
    private String location;
    private String subject;
    private String organizer;
    private String startDateTimeStamp;
    private String endDateTimeStamp;
    private Integer attendNum;
    private Integer acceptedNum;
    private Integer unconfirmedNum;
    private Boolean removeFlag;
    private String confirmStatus;
    private String meetingStatus;
    private String description;
    private Integer rejectedNum;
    private String meetingTypeName;
    private String creatorUserId;
    private String creatorUserName;
    private String creatorUserPhone;
    private String creatorUserAvatar;
    private Boolean loginAccountFlag;
    private String agentType;
    private String eventType;
    private String joinPassword;

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getOtherAttends() {
        return otherAttends;
    }

    public void setOtherAttends(String otherAttends) {
        this.otherAttends = otherAttends;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getStartDateTimeStamp() {
        return startDateTimeStamp;
    }

    public void setStartDateTimeStamp(String startDateTimeStamp) {
        this.startDateTimeStamp = startDateTimeStamp;
    }

    public String getEndDateTimeStamp() {
        return endDateTimeStamp;
    }

    public void setEndDateTimeStamp(String endDateTimeStamp) {
        this.endDateTimeStamp = endDateTimeStamp;
    }

    public Integer getAttendNum() {
        return attendNum;
    }

    public void setAttendNum(Integer attendNum) {
        this.attendNum = attendNum;
    }

    public Integer getAcceptedNum() {
        return acceptedNum;
    }

    public void setAcceptedNum(Integer acceptedNum) {
        this.acceptedNum = acceptedNum;
    }

    public Integer getUnconfirmedNum() {
        return unconfirmedNum;
    }

    public void setUnconfirmedNum(Integer unconfirmedNum) {
        this.unconfirmedNum = unconfirmedNum;
    }

    public Boolean getRemoveFlag() {
        return removeFlag;
    }

    public void setRemoveFlag(Boolean removeFlag) {
        this.removeFlag = removeFlag;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(String meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getRejectedNum() {
        return rejectedNum;
    }

    public void setRejectedNum(Integer rejectedNum) {
        this.rejectedNum = rejectedNum;
    }

    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public String getCreatorUserName() {
        return creatorUserName;
    }

    public void setCreatorUserName(String creatorUserName) {
        this.creatorUserName = creatorUserName;
    }

    public String getCreatorUserPhone() {
        return creatorUserPhone;
    }

    public void setCreatorUserPhone(String creatorUserPhone) {
        this.creatorUserPhone = creatorUserPhone;
    }

    public String getCreatorUserAvatar() {
        return creatorUserAvatar;
    }

    public void setCreatorUserAvatar(String creatorUserAvatar) {
        this.creatorUserAvatar = creatorUserAvatar;
    }

    public Boolean getLoginAccountFlag() {
        return loginAccountFlag;
    }

    public void setLoginAccountFlag(Boolean loginAccountFlag) {
        this.loginAccountFlag = loginAccountFlag;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getJoinPassword() {
        return joinPassword;
    }

    public void setJoinPassword(String joinPassword) {
        this.joinPassword = joinPassword;
    }
}
