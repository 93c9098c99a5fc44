// Stand-in for the schedule module's Room database (its package is absent; Room's annotation
// processor is not run here, so the generated part is written out as ScheduleDatabase_Impl).
package com.alibaba.taurus.android.database.schedule;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alibaba.taurus.android.database.schedule.dao.ScheduleDao;

public abstract class ScheduleDatabase extends RoomDatabase {
    public abstract ScheduleDao scheduleDao();

    /** A database kept in memory for the life of the process. */
    public static ScheduleDatabase createInMemory(Context context) {
        return Room.inMemoryDatabaseBuilder(context, ScheduleDatabase.class).allowMainThreadQueries().build();
    }
}
