// Stand-in for the schedule module's DAO interface (its package is absent): the queries that
// unnamed.ScheduleDaoImpl implements.
package com.alibaba.taurus.android.database.schedule.dao;

import androidx.lifecycle.LiveData;

import com.alibaba.taurus.android.database.schedule.model.ScheduleEntity;

import java.util.List;

public interface ScheduleDao {
    long insertScheduleEntity(ScheduleEntity scheduleEntity);

    List<Long> insertScheduleEntityList(List<ScheduleEntity> scheduleEntityList);

    void deleteScheduleEntityList(List<ScheduleEntity> scheduleEntityList);

    ScheduleEntity getScheduleEntity(String calendarId);

    LiveData<ScheduleEntity> getScheduleLiveData(String calendarId);

    List<ScheduleEntity> getScheduleList(String dateDesc);

    List<ScheduleEntity> getScheduleLists(List<String> dateDesc);

    List<ScheduleEntity> getScheduleList(List<String> calendarId);

    List<ScheduleEntity> getScheduleEntity(int offsetNum);

    LiveData<List<ScheduleEntity>> getScheduleEntityLiveData(int offsetNum);
}
