// Stand-in for what Room's annotation processor generates for ScheduleDatabase (not run here):
// the table schema, the invalidation tracker and the DAO.
package com.alibaba.taurus.android.database.schedule;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alibaba.taurus.android.database.schedule.dao.ScheduleDao;

import java.util.HashMap;

import unnamed.ScheduleDaoImpl;

public final class ScheduleDatabase_Impl extends ScheduleDatabase {
    private volatile ScheduleDao scheduleDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleEntity` (`dateDesc` TEXT, `uid` INTEGER NOT NULL, `calendarId` TEXT, `bizId` TEXT, `sourceName` TEXT, `otherAttends` TEXT, `sourceType` TEXT, `location` TEXT, `subject` TEXT, `organizer` TEXT, `startDateTimeStamp` TEXT, `endDateTimeStamp` TEXT, `attendNum` INTEGER, `acceptedNum` INTEGER, `unconfirmedNum` INTEGER, `removeFlag` INTEGER, `confirmStatus` TEXT, `meetingStatus` TEXT, `description` TEXT, `rejectedNum` INTEGER, `meetingTypeName` TEXT, `creatorUserId` TEXT, `creatorUserName` TEXT, `creatorUserPhone` TEXT, `creatorUserAvatar` TEXT, `loginAccountFlag` INTEGER, `agentType` TEXT, `eventType` TEXT, `joinPassword` TEXT, PRIMARY KEY(`dateDesc`, `calendarId`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ScheduleEntity`");
            }

            // Unlike Room's generated code, this and onOpen run none of the builder's registered
            // callbacks.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always valid here, whereas Room's generated code compares the table's columns
                // with the entity's.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // A fixed identity, unlike Room's generated schema hash, so the identity check on open
        // never sees a schema change.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new RoomOpenHelper(config, delegate, "schedule", "schedule")).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "ScheduleEntity");
    }

    @Override
    public void clearAllTables() {
        // A lone DELETE here, whereas Room's generated version runs it inside a transaction.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `ScheduleEntity`");
    }

    @Override
    public ScheduleDao scheduleDao() {
        if (scheduleDao == null) {
            synchronized (this) {
                if (scheduleDao == null) {
                    scheduleDao = new ScheduleDaoImpl(this);
                }
            }
        }
        return scheduleDao;
    }
}
