/*
 * Maps ScheduleEntity objects to and from rows of the ScheduleEntity SQLite table through Room. It
 * offers single and batch upserts, batch deletes matched on dateDesc plus calendarId, one-shot
 * lookups (by calendarId, by dateDesc, by lists of either, or capped by a row limit), and two
 * LiveData lookups that query again when the table changes. All methods share one RoomDatabase.
 * Writes run inside a transaction that each call opens and closes. One-shot reads acquire a pooled
 * RoomSQLiteQuery, bind arguments by 1-based position, walk a Cursor and release both in a finally
 * block, while the LiveData reads keep their statement until their Callable is finalized. Every
 * read maps the same 29 columns the same way: strings as they are, nullable integers through
 * isNull checks, and the two flag columns through 0/1 integers.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alibaba.taurus.android.database.schedule.dao.ScheduleDao;
import com.alibaba.taurus.android.database.schedule.model.ScheduleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the ScheduleDao contract. Each instance is bound to the one RoomDatabase handed to
 * the constructor, and every write call reuses the two statement adapters built there for the life
 * of the object.
 */
public final class ScheduleDaoImpl implements ScheduleDao {
  /**
   * Database that every statement runs against. It supplies the transactions, the connection
   * behind DBUtil.query, and the invalidation tracker that drives the two LiveData methods.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter shared by insertScheduleEntity and insertScheduleEntityList. It holds the
   * INSERT text and binds one entity per execution.
   */
  private final EntityInsertionAdapter<ScheduleEntity> __insertionAdapterOfScheduleEntity;

  /**
   * Delete adapter used by deleteScheduleEntityList. Only the dateDesc and calendarId of each
   * entity take part in matching rows, so the other fields of the entity passed in are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ScheduleEntity> __deletionAdapterOfScheduleEntity;

  /**
   * Builds both adapters up front so the write methods only execute them. The RoomDatabase passed
   * in must be the one that owns the ScheduleEntity table, because every SQL string here names
   * that table directly.
   */
  public ScheduleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // In this anonymous adapter, createQuery supplies the SQL text and bind fills the 29
    // placeholders from one entity. The base class obtains the statement, calls bind, then
    // executes it for each entity it is given.
    this.__insertionAdapterOfScheduleEntity = new EntityInsertionAdapter<ScheduleEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one on a unique or primary key
        // constraint replaces that row instead of failing, so inserting twice with the same key
        // updates rather than duplicates. The column order here fixes the placeholder positions
        // that bind must use: dateDesc is 1, uid is 2, and so on up to joinPassword at 29.
        return "INSERT OR REPLACE INTO `ScheduleEntity` (`dateDesc`,`uid`,`calendarId`,`bizId`,`sourceName`,`otherAttends`,`sourceType`,`location`,`subject`,`organizer`,`startDateTimeStamp`,`endDateTimeStamp`,`attendNum`,`acceptedNum`,`unconfirmedNum`,`removeFlag`,`confirmStatus`,`meetingStatus`,`description`,`rejectedNum`,`meetingTypeName`,`creatorUserId`,`creatorUserName`,`creatorUserPhone`,`creatorUserAvatar`,`loginAccountFlag`,`agentType`,`eventType`,`joinPassword`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        // Each nullable String field follows this pattern: null binds SQL NULL, and any other
        // value binds as TEXT, because bindString does not accept a null argument.
        if (value.getDateDesc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDateDesc());
        }
        // uid is bound with no null check: its getter feeds bindLong directly, so the column
        // always receives an integer, zero included.
        stmt.bindLong(2, value.getUid());
        if (value.getCalendarId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCalendarId());
        }
        if (value.getBizId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBizId());
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSourceName());
        }
        if (value.getOtherAttends() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOtherAttends());
        }
        if (value.getSourceType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSourceType());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocation());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubject());
        }
        if (value.getOrganizer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrganizer());
        }
        // Both timestamp fields are bound as TEXT, not as numbers, so the database stores whatever
        // string form the entity holds, and reads give back that same string unparsed.
        if (value.getStartDateTimeStamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartDateTimeStamp());
        }
        if (value.getEndDateTimeStamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndDateTimeStamp());
        }
        // The Integer count fields (attendNum, acceptedNum, unconfirmedNum, rejectedNum) keep null
        // as SQL NULL and otherwise widen to long for bindLong. A stored 0 therefore stays
        // distinct from a missing count.
        if (value.getAttendNum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAttendNum());
        }
        if (value.getAcceptedNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAcceptedNum());
        }
        if (value.getUnconfirmedNum() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUnconfirmedNum());
        }
        // The Boolean removeFlag is stored as an INTEGER through this temporary: true becomes 1,
        // false becomes 0, and null stays NULL, so all three states survive the round trip.
        final Integer _tmp;
        if (value.getRemoveFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRemoveFlag() ? 1 : 0;
        }
        // Conversion and binding are split so the null case never reaches bindLong, where unboxing
        // a null Integer would throw NullPointerException.
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp);
        }
        if (value.getConfirmStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConfirmStatus());
        }
        if (value.getMeetingStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMeetingStatus());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        if (value.getRejectedNum() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRejectedNum());
        }
        if (value.getMeetingTypeName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMeetingTypeName());
        }
        if (value.getCreatorUserId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreatorUserId());
        }
        if (value.getCreatorUserName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreatorUserName());
        }
        if (value.getCreatorUserPhone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreatorUserPhone());
        }
        if (value.getCreatorUserAvatar() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCreatorUserAvatar());
        }
        // loginAccountFlag uses the same 1/0/NULL encoding as removeFlag, and every read path
        // below decodes it the same way.
        final Integer _tmp_1;
        if (value.getLoginAccountFlag() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getLoginAccountFlag() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_1);
        }
        if (value.getAgentType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAgentType());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEventType());
        }
        // joinPassword is the 29th and last placeholder. The number of binds here must match the
        // number of question marks in createQuery.
        if (value.getJoinPassword() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getJoinPassword());
        }
      }
    };
    // Anonymous delete adapter. handleMultiple runs its statement once for each entity in the list
    // it receives.
    this.__deletionAdapterOfScheduleEntity = new EntityDeletionOrUpdateAdapter<ScheduleEntity>(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both columns match. Because SQL equality with NULL is never
        // true, an entity whose dateDesc or calendarId is null deletes nothing.
        return "DELETE FROM `ScheduleEntity` WHERE `dateDesc` = ? AND `calendarId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        // Binds the two key values in the same order as the WHERE clause: position 1 is dateDesc,
        // position 2 is calendarId.
        if (value.getDateDesc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDateDesc());
        }
        if (value.getCalendarId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCalendarId());
        }
      }
    };
  }

  /**
   * Upserts one entity and returns the row id that SQLite reports for the inserted row. Under OR
   * REPLACE a conflicting old row is removed first, so the returned id belongs to the newly
   * written row.
   */
  @Override
  public long insertScheduleEntity(final ScheduleEntity scheduleEntity) {
    // Checked before the transaction opens. Room throws here when a suspending transaction is
    // active and the current thread is not the one bound to it, so a misplaced call fails fast.
    __db.assertNotSuspendingTransaction();
    // The insert runs in an explicit transaction so that the success mark and the rollback path
    // below control whether it is kept.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the entity through the adapter above, executes the statement and
      // returns the new row id.
      long _result = __insertionAdapterOfScheduleEntity.insertAndReturnId(scheduleEntity);
      // Success is marked only after the insert returns. If insertAndReturnId throws, this line is
      // skipped and endTransaction in the finally block rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction begun above is always closed and the
      // connection is not left holding it.
      __db.endTransaction();
    }
  }

  /**
   * Upserts all entities in one transaction: either every row is written or, if any insert throws,
   * none are. An empty input list writes nothing and yields an empty id list.
   */
  @Override
  public List<Long> insertScheduleEntityList(final List<ScheduleEntity> scheduleEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned list holds one row id per input entity, in input order. Two entities with the
      // same key both get ids, and the later one's row is the one that remains.
      List<Long> _result = __insertionAdapterOfScheduleEntity.insertAndReturnIdsList(scheduleEntityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given entity's row inside one transaction. A failure on any entity rolls back the
   * deletions already made earlier in the same call.
   */
  @Override
  public void deleteScheduleEntityList(final List<ScheduleEntity> scheduleEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the delete statement once per list element. The count of affected rows that
      // handleMultiple returns is discarded, so an entity with no stored match passes silently.
      __deletionAdapterOfScheduleEntity.handleMultiple(scheduleEntityList);
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction whether or not the deletions succeeded. It commits only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose calendarId equals the argument, or null when none does. The query
   * has no ORDER BY, so if several rows share the calendarId, which one comes back depends on
   * SQLite's scan order.
   */
  @Override
  public ScheduleEntity getScheduleEntity(final String calendarId) {
    // Every column is aliased to its own name so that the cursor lookups below find it by name,
    // whatever the table's column order.
    final String _sql = "select `ScheduleEntity`.`dateDesc` AS `dateDesc`, `ScheduleEntity`.`uid` AS `uid`, `ScheduleEntity`.`calendarId` AS `calendarId`, `ScheduleEntity`.`bizId` AS `bizId`, `ScheduleEntity`.`sourceName` AS `sourceName`, `ScheduleEntity`.`otherAttends` AS `otherAttends`, `ScheduleEntity`.`sourceType` AS `sourceType`, `ScheduleEntity`.`location` AS `location`, `ScheduleEntity`.`subject` AS `subject`, `ScheduleEntity`.`organizer` AS `organizer`, `ScheduleEntity`.`startDateTimeStamp` AS `startDateTimeStamp`, `ScheduleEntity`.`endDateTimeStamp` AS `endDateTimeStamp`, `ScheduleEntity`.`attendNum` AS `attendNum`, `ScheduleEntity`.`acceptedNum` AS `acceptedNum`, `ScheduleEntity`.`unconfirmedNum` AS `unconfirmedNum`, `ScheduleEntity`.`removeFlag` AS `removeFlag`, `ScheduleEntity`.`confirmStatus` AS `confirmStatus`, `ScheduleEntity`.`meetingStatus` AS `meetingStatus`, `ScheduleEntity`.`description` AS `description`, `ScheduleEntity`.`rejectedNum` AS `rejectedNum`, `ScheduleEntity`.`meetingTypeName` AS `meetingTypeName`, `ScheduleEntity`.`creatorUserId` AS `creatorUserId`, `ScheduleEntity`.`creatorUserName` AS `creatorUserName`, `ScheduleEntity`.`creatorUserPhone` AS `creatorUserPhone`, `ScheduleEntity`.`creatorUserAvatar` AS `creatorUserAvatar`, `ScheduleEntity`.`loginAccountFlag` AS `loginAccountFlag`, `ScheduleEntity`.`agentType` AS `agentType`, `ScheduleEntity`.`eventType` AS `eventType`, `ScheduleEntity`.`joinPassword` AS `joinPassword` from ScheduleEntity where calendarId = ?";
    // Takes a statement from Room's shared pool with room for one argument. It must be released
    // exactly once, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null calendarId binds NULL. Since `calendarId = NULL` never matches, a null argument makes
    // the method return null rather than throw.
    if (calendarId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarId);
    }
    // The same suspending-transaction check as the write methods, applied before this read touches
    // the connection.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly instead of first being copied into memory, and null
    // means the query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before any row is read. getColumnIndexOrThrow throws
      // if a column is absent from the result, so a schema mismatch surfaces on the first query
      // rather than as wrong values.
      final int _cursorIndexOfDateDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDesc");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int _cursorIndexOfOtherAttends = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttends");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfStartDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTimeStamp");
      final int _cursorIndexOfEndDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimeStamp");
      final int _cursorIndexOfAttendNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attendNum");
      final int _cursorIndexOfAcceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedNum");
      final int _cursorIndexOfUnconfirmedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unconfirmedNum");
      final int _cursorIndexOfRemoveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "removeFlag");
      final int _cursorIndexOfConfirmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmStatus");
      final int _cursorIndexOfMeetingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingStatus");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRejectedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedNum");
      final int _cursorIndexOfMeetingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTypeName");
      final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserId");
      final int _cursorIndexOfCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserName");
      final int _cursorIndexOfCreatorUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserPhone");
      final int _cursorIndexOfCreatorUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserAvatar");
      final int _cursorIndexOfLoginAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountFlag");
      final int _cursorIndexOfAgentType = CursorUtil.getColumnIndexOrThrow(_cursor, "agentType");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfJoinPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPassword");
      final ScheduleEntity _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which leads to
      // the null branch.
      if(_cursor.moveToFirst()) {
        _result = new ScheduleEntity();
        _result.setDateDesc(_cursor.getString(_cursorIndexOfDateDesc));
        // uid is read with getLong and set with no null check, matching the primitive binding on
        // the write side.
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setCalendarId(_cursor.getString(_cursorIndexOfCalendarId));
        _result.setBizId(_cursor.getString(_cursorIndexOfBizId));
        _result.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
        _result.setOtherAttends(_cursor.getString(_cursorIndexOfOtherAttends));
        _result.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
        _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _result.setOrganizer(_cursor.getString(_cursorIndexOfOrganizer));
        // The timestamps are read back as strings, the same TEXT form in which bind stored them.
        _result.setStartDateTimeStamp(_cursor.getString(_cursorIndexOfStartDateTimeStamp));
        _result.setEndDateTimeStamp(_cursor.getString(_cursorIndexOfEndDateTimeStamp));
        // Cursor leaves the result of getInt on a NULL column implementation-defined, so isNull is
        // checked first and the setter receives null instead of a number.
        _result.setAttendNum(_cursor.isNull(_cursorIndexOfAttendNum)?null:_cursor.getInt(_cursorIndexOfAttendNum));
        _result.setAcceptedNum(_cursor.isNull(_cursorIndexOfAcceptedNum)?null:_cursor.getInt(_cursorIndexOfAcceptedNum));
        _result.setUnconfirmedNum(_cursor.isNull(_cursorIndexOfUnconfirmedNum)?null:_cursor.getInt(_cursorIndexOfUnconfirmedNum));
        final Integer _tmp;
        // Decodes the flag: NULL gives null, 0 gives false, and any other integer gives true, so a
        // stored 1, or for example 2, reads back as true.
        _tmp = _cursor.isNull(_cursorIndexOfRemoveFlag)?null:_cursor.getInt(_cursorIndexOfRemoveFlag);
        _result.setRemoveFlag(_tmp == null ? null : _tmp != 0);
        _result.setConfirmStatus(_cursor.getString(_cursorIndexOfConfirmStatus));
        _result.setMeetingStatus(_cursor.getString(_cursorIndexOfMeetingStatus));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setRejectedNum(_cursor.isNull(_cursorIndexOfRejectedNum)?null:_cursor.getInt(_cursorIndexOfRejectedNum));
        _result.setMeetingTypeName(_cursor.getString(_cursorIndexOfMeetingTypeName));
        _result.setCreatorUserId(_cursor.getString(_cursorIndexOfCreatorUserId));
        _result.setCreatorUserName(_cursor.getString(_cursorIndexOfCreatorUserName));
        _result.setCreatorUserPhone(_cursor.getString(_cursorIndexOfCreatorUserPhone));
        _result.setCreatorUserAvatar(_cursor.getString(_cursorIndexOfCreatorUserAvatar));
        final Integer _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfLoginAccountFlag)?null:_cursor.getInt(_cursorIndexOfLoginAccountFlag);
        _result.setLoginAccountFlag(_tmp_1 == null ? null : _tmp_1 != 0);
        _result.setAgentType(_cursor.getString(_cursorIndexOfAgentType));
        _result.setEventType(_cursor.getString(_cursorIndexOfEventType));
        _result.setJoinPassword(_cursor.getString(_cursorIndexOfJoinPassword));
      } else {
        // An empty result maps to null, so callers must null-check the return value.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even when
      // a column lookup throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that reruns the same single-row lookup by calendarId whenever the
   * ScheduleEntity table is invalidated while the LiveData is observed. Each run emits the first
   * matching entity or null.
   */
  @Override
  public LiveData<ScheduleEntity> getScheduleLiveData(final String calendarId) {
    final String _sql = "select `ScheduleEntity`.`dateDesc` AS `dateDesc`, `ScheduleEntity`.`uid` AS `uid`, `ScheduleEntity`.`calendarId` AS `calendarId`, `ScheduleEntity`.`bizId` AS `bizId`, `ScheduleEntity`.`sourceName` AS `sourceName`, `ScheduleEntity`.`otherAttends` AS `otherAttends`, `ScheduleEntity`.`sourceType` AS `sourceType`, `ScheduleEntity`.`location` AS `location`, `ScheduleEntity`.`subject` AS `subject`, `ScheduleEntity`.`organizer` AS `organizer`, `ScheduleEntity`.`startDateTimeStamp` AS `startDateTimeStamp`, `ScheduleEntity`.`endDateTimeStamp` AS `endDateTimeStamp`, `ScheduleEntity`.`attendNum` AS `attendNum`, `ScheduleEntity`.`acceptedNum` AS `acceptedNum`, `ScheduleEntity`.`unconfirmedNum` AS `unconfirmedNum`, `ScheduleEntity`.`removeFlag` AS `removeFlag`, `ScheduleEntity`.`confirmStatus` AS `confirmStatus`, `ScheduleEntity`.`meetingStatus` AS `meetingStatus`, `ScheduleEntity`.`description` AS `description`, `ScheduleEntity`.`rejectedNum` AS `rejectedNum`, `ScheduleEntity`.`meetingTypeName` AS `meetingTypeName`, `ScheduleEntity`.`creatorUserId` AS `creatorUserId`, `ScheduleEntity`.`creatorUserName` AS `creatorUserName`, `ScheduleEntity`.`creatorUserPhone` AS `creatorUserPhone`, `ScheduleEntity`.`creatorUserAvatar` AS `creatorUserAvatar`, `ScheduleEntity`.`loginAccountFlag` AS `loginAccountFlag`, `ScheduleEntity`.`agentType` AS `agentType`, `ScheduleEntity`.`eventType` AS `eventType`, `ScheduleEntity`.`joinPassword` AS `joinPassword` from ScheduleEntity where calendarId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once here, outside the Callable, so every later query reuses the same
    // calendarId. Watching a different id needs a new call and a new LiveData.
    int _argIndex = 1;
    if (calendarId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarId);
    }
    // The table-name array tells the invalidation tracker which table's changes trigger a
    // recompute. false means the Callable is not wrapped in a transaction. The Callable runs on
    // Room's query executor, not on the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ScheduleEntity"}, false, new Callable<ScheduleEntity>() {
      @Override
      public ScheduleEntity call() throws Exception {
        // Each recompute opens a fresh cursor over the same bound statement. The statement itself
        // is kept between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDesc");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
          final int _cursorIndexOfOtherAttends = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttends");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
          final int _cursorIndexOfStartDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTimeStamp");
          final int _cursorIndexOfEndDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimeStamp");
          final int _cursorIndexOfAttendNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attendNum");
          final int _cursorIndexOfAcceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedNum");
          final int _cursorIndexOfUnconfirmedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unconfirmedNum");
          final int _cursorIndexOfRemoveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "removeFlag");
          final int _cursorIndexOfConfirmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmStatus");
          final int _cursorIndexOfMeetingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingStatus");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRejectedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedNum");
          final int _cursorIndexOfMeetingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTypeName");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserId");
          final int _cursorIndexOfCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserName");
          final int _cursorIndexOfCreatorUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserPhone");
          final int _cursorIndexOfCreatorUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserAvatar");
          final int _cursorIndexOfLoginAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountFlag");
          final int _cursorIndexOfAgentType = CursorUtil.getColumnIndexOrThrow(_cursor, "agentType");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfJoinPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPassword");
          final ScheduleEntity _result;
          // As in getScheduleEntity, only the first row is mapped, so the emitted entity is
          // whichever matching row SQLite returns first on that run.
          if(_cursor.moveToFirst()) {
            _result = new ScheduleEntity();
            _result.setDateDesc(_cursor.getString(_cursorIndexOfDateDesc));
            _result.setUid(_cursor.getLong(_cursorIndexOfUid));
            _result.setCalendarId(_cursor.getString(_cursorIndexOfCalendarId));
            _result.setBizId(_cursor.getString(_cursorIndexOfBizId));
            _result.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
            _result.setOtherAttends(_cursor.getString(_cursorIndexOfOtherAttends));
            _result.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
            _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
            _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _result.setOrganizer(_cursor.getString(_cursorIndexOfOrganizer));
            _result.setStartDateTimeStamp(_cursor.getString(_cursorIndexOfStartDateTimeStamp));
            _result.setEndDateTimeStamp(_cursor.getString(_cursorIndexOfEndDateTimeStamp));
            _result.setAttendNum(_cursor.isNull(_cursorIndexOfAttendNum)?null:_cursor.getInt(_cursorIndexOfAttendNum));
            _result.setAcceptedNum(_cursor.isNull(_cursorIndexOfAcceptedNum)?null:_cursor.getInt(_cursorIndexOfAcceptedNum));
            _result.setUnconfirmedNum(_cursor.isNull(_cursorIndexOfUnconfirmedNum)?null:_cursor.getInt(_cursorIndexOfUnconfirmedNum));
            final Integer _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfRemoveFlag)?null:_cursor.getInt(_cursorIndexOfRemoveFlag);
            _result.setRemoveFlag(_tmp == null ? null : _tmp != 0);
            _result.setConfirmStatus(_cursor.getString(_cursorIndexOfConfirmStatus));
            _result.setMeetingStatus(_cursor.getString(_cursorIndexOfMeetingStatus));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setRejectedNum(_cursor.isNull(_cursorIndexOfRejectedNum)?null:_cursor.getInt(_cursorIndexOfRejectedNum));
            _result.setMeetingTypeName(_cursor.getString(_cursorIndexOfMeetingTypeName));
            _result.setCreatorUserId(_cursor.getString(_cursorIndexOfCreatorUserId));
            _result.setCreatorUserName(_cursor.getString(_cursorIndexOfCreatorUserName));
            _result.setCreatorUserPhone(_cursor.getString(_cursorIndexOfCreatorUserPhone));
            _result.setCreatorUserAvatar(_cursor.getString(_cursorIndexOfCreatorUserAvatar));
            final Integer _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfLoginAccountFlag)?null:_cursor.getInt(_cursorIndexOfLoginAccountFlag);
            _result.setLoginAccountFlag(_tmp_1 == null ? null : _tmp_1 != 0);
            _result.setAgentType(_cursor.getString(_cursorIndexOfAgentType));
            _result.setEventType(_cursor.getString(_cursorIndexOfEventType));
            _result.setJoinPassword(_cursor.getString(_cursorIndexOfJoinPassword));
          } else {
            // Emitting null lets observers see that the row is gone, for example after
            // deleteScheduleEntityList removes it.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement must stay usable for later
          // recomputes, so it is not released here.
          _cursor.close();
        }
      }

      // Returns the pooled statement when the Callable object is finalized by the garbage
      // collector. This is the only point where the statement bound above is released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row whose dateDesc equals the argument, in SQLite's scan order. No match, or a
   * null argument, gives an empty list, never null.
   */
  @Override
  public List<ScheduleEntity> getScheduleList(final String dateDesc) {
    final String _sql = "select `ScheduleEntity`.`dateDesc` AS `dateDesc`, `ScheduleEntity`.`uid` AS `uid`, `ScheduleEntity`.`calendarId` AS `calendarId`, `ScheduleEntity`.`bizId` AS `bizId`, `ScheduleEntity`.`sourceName` AS `sourceName`, `ScheduleEntity`.`otherAttends` AS `otherAttends`, `ScheduleEntity`.`sourceType` AS `sourceType`, `ScheduleEntity`.`location` AS `location`, `ScheduleEntity`.`subject` AS `subject`, `ScheduleEntity`.`organizer` AS `organizer`, `ScheduleEntity`.`startDateTimeStamp` AS `startDateTimeStamp`, `ScheduleEntity`.`endDateTimeStamp` AS `endDateTimeStamp`, `ScheduleEntity`.`attendNum` AS `attendNum`, `ScheduleEntity`.`acceptedNum` AS `acceptedNum`, `ScheduleEntity`.`unconfirmedNum` AS `unconfirmedNum`, `ScheduleEntity`.`removeFlag` AS `removeFlag`, `ScheduleEntity`.`confirmStatus` AS `confirmStatus`, `ScheduleEntity`.`meetingStatus` AS `meetingStatus`, `ScheduleEntity`.`description` AS `description`, `ScheduleEntity`.`rejectedNum` AS `rejectedNum`, `ScheduleEntity`.`meetingTypeName` AS `meetingTypeName`, `ScheduleEntity`.`creatorUserId` AS `creatorUserId`, `ScheduleEntity`.`creatorUserName` AS `creatorUserName`, `ScheduleEntity`.`creatorUserPhone` AS `creatorUserPhone`, `ScheduleEntity`.`creatorUserAvatar` AS `creatorUserAvatar`, `ScheduleEntity`.`loginAccountFlag` AS `loginAccountFlag`, `ScheduleEntity`.`agentType` AS `agentType`, `ScheduleEntity`.`eventType` AS `eventType`, `ScheduleEntity`.`joinPassword` AS `joinPassword` from ScheduleEntity where dateDesc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dateDesc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateDesc);
    }
    // Checked after binding but before the query, as in the other one-shot reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDesc");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int _cursorIndexOfOtherAttends = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttends");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfStartDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTimeStamp");
      final int _cursorIndexOfEndDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimeStamp");
      final int _cursorIndexOfAttendNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attendNum");
      final int _cursorIndexOfAcceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedNum");
      final int _cursorIndexOfUnconfirmedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unconfirmedNum");
      final int _cursorIndexOfRemoveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "removeFlag");
      final int _cursorIndexOfConfirmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmStatus");
      final int _cursorIndexOfMeetingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingStatus");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRejectedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedNum");
      final int _cursorIndexOfMeetingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTypeName");
      final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserId");
      final int _cursorIndexOfCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserName");
      final int _cursorIndexOfCreatorUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserPhone");
      final int _cursorIndexOfCreatorUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserAvatar");
      final int _cursorIndexOfLoginAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountFlag");
      final int _cursorIndexOfAgentType = CursorUtil.getColumnIndexOrThrow(_cursor, "agentType");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfJoinPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPassword");
      // getCount sizes the list to the number of rows up front, so adding rows in the loop never
      // needs to grow it.
      final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row. With zero rows the body never runs.
      while(_cursor.moveToNext()) {
        final ScheduleEntity _item;
        _item = new ScheduleEntity();
        _item.setDateDesc(_cursor.getString(_cursorIndexOfDateDesc));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setCalendarId(_cursor.getString(_cursorIndexOfCalendarId));
        _item.setBizId(_cursor.getString(_cursorIndexOfBizId));
        _item.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
        _item.setOtherAttends(_cursor.getString(_cursorIndexOfOtherAttends));
        _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _item.setOrganizer(_cursor.getString(_cursorIndexOfOrganizer));
        _item.setStartDateTimeStamp(_cursor.getString(_cursorIndexOfStartDateTimeStamp));
        _item.setEndDateTimeStamp(_cursor.getString(_cursorIndexOfEndDateTimeStamp));
        _item.setAttendNum(_cursor.isNull(_cursorIndexOfAttendNum)?null:_cursor.getInt(_cursorIndexOfAttendNum));
        // These temporaries carry the same null-preserving conversion as the inline form used for
        // attendNum. Both shapes produce identical values.
        final Integer _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfAcceptedNum)?null:_cursor.getInt(_cursorIndexOfAcceptedNum);
        _item.setAcceptedNum(_tmp);
        final Integer _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfUnconfirmedNum)?null:_cursor.getInt(_cursorIndexOfUnconfirmedNum);
        _item.setUnconfirmedNum(_tmp_1);
        final Integer _tmp_2;
        // Same 1/0/NULL decoding as the single-row reads: 0 becomes false, any other integer
        // becomes true, and NULL stays null.
        _tmp_2 = _cursor.isNull(_cursorIndexOfRemoveFlag)?null:_cursor.getInt(_cursorIndexOfRemoveFlag);
        final Boolean _tmp_3;
        _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setRemoveFlag(_tmp_3);
        _item.setConfirmStatus(_cursor.getString(_cursorIndexOfConfirmStatus));
        _item.setMeetingStatus(_cursor.getString(_cursorIndexOfMeetingStatus));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        final Integer _tmp_4;
        _tmp_4 = _cursor.isNull(_cursorIndexOfRejectedNum)?null:_cursor.getInt(_cursorIndexOfRejectedNum);
        _item.setRejectedNum(_tmp_4);
        _item.setMeetingTypeName(_cursor.getString(_cursorIndexOfMeetingTypeName));
        _item.setCreatorUserId(_cursor.getString(_cursorIndexOfCreatorUserId));
        _item.setCreatorUserName(_cursor.getString(_cursorIndexOfCreatorUserName));
        _item.setCreatorUserPhone(_cursor.getString(_cursorIndexOfCreatorUserPhone));
        _item.setCreatorUserAvatar(_cursor.getString(_cursorIndexOfCreatorUserAvatar));
        final Integer _tmp_5;
        _tmp_5 = _cursor.isNull(_cursorIndexOfLoginAccountFlag)?null:_cursor.getInt(_cursorIndexOfLoginAccountFlag);
        final Boolean _tmp_6;
        _tmp_6 = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setLoginAccountFlag(_tmp_6);
        _item.setAgentType(_cursor.getString(_cursorIndexOfAgentType));
        _item.setEventType(_cursor.getString(_cursorIndexOfEventType));
        _item.setJoinPassword(_cursor.getString(_cursorIndexOfJoinPassword));
        // Each row yields a new entity, so the returned objects share no state with one another or
        // with the cursor, which is closed before the caller sees them.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose dateDesc equals any string in the list. The SQL is built on each call
   * because the number of placeholders depends on the list size.
   */
  @Override
  public List<ScheduleEntity> getScheduleLists(final List<String> dateDesc) {
    // For a list of three dates the builder yields `select * from ScheduleEntity where dateDesc in
    // (?,?,?)`. For an empty list the clause becomes `in ()`, which SQLite accepts and which
    // matches no rows, so the result is an empty list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from ScheduleEntity where dateDesc in (");
    // Calling size on a null list throws NullPointerException before any SQL is built or run.
    final int _inputSize = dateDesc.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 counts parameters outside the IN list, and this query has none. The total
    // gives the pooled statement one slot per list element.
    final int _argCount = 0 + _inputSize;
    // The pool hands out a statement sized for this argument count. It is returned in the finally
    // block below like every other one-shot read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the elements in list order to positions 1 through n. A null element binds NULL, which
    // equals no dateDesc, so it adds no rows. Duplicate dates in the list do not duplicate
    // results, because IN tests each row for membership once.
    for (String _item : dateDesc) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With `select *` the columns come in the table's own order, which is why each index is
      // resolved by name rather than assumed.
      final int _cursorIndexOfDateDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDesc");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int _cursorIndexOfOtherAttends = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttends");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfStartDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTimeStamp");
      final int _cursorIndexOfEndDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimeStamp");
      final int _cursorIndexOfAttendNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attendNum");
      final int _cursorIndexOfAcceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedNum");
      final int _cursorIndexOfUnconfirmedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unconfirmedNum");
      final int _cursorIndexOfRemoveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "removeFlag");
      final int _cursorIndexOfConfirmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmStatus");
      final int _cursorIndexOfMeetingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingStatus");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRejectedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedNum");
      final int _cursorIndexOfMeetingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTypeName");
      final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserId");
      final int _cursorIndexOfCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserName");
      final int _cursorIndexOfCreatorUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserPhone");
      final int _cursorIndexOfCreatorUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserAvatar");
      final int _cursorIndexOfLoginAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountFlag");
      final int _cursorIndexOfAgentType = CursorUtil.getColumnIndexOrThrow(_cursor, "agentType");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfJoinPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPassword");
      // Result rows come back in SQLite's scan order, not in the order of the input list.
      final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleEntity _item_1;
        _item_1 = new ScheduleEntity();
        _item_1.setDateDesc(_cursor.getString(_cursorIndexOfDateDesc));
        _item_1.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item_1.setCalendarId(_cursor.getString(_cursorIndexOfCalendarId));
        _item_1.setBizId(_cursor.getString(_cursorIndexOfBizId));
        _item_1.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
        _item_1.setOtherAttends(_cursor.getString(_cursorIndexOfOtherAttends));
        _item_1.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
        _item_1.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item_1.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _item_1.setOrganizer(_cursor.getString(_cursorIndexOfOrganizer));
        _item_1.setStartDateTimeStamp(_cursor.getString(_cursorIndexOfStartDateTimeStamp));
        _item_1.setEndDateTimeStamp(_cursor.getString(_cursorIndexOfEndDateTimeStamp));
        _item_1.setAttendNum(_cursor.isNull(_cursorIndexOfAttendNum)?null:_cursor.getInt(_cursorIndexOfAttendNum));
        final Integer _tmp_7;
        _tmp_7 = _cursor.isNull(_cursorIndexOfAcceptedNum)?null:_cursor.getInt(_cursorIndexOfAcceptedNum);
        _item_1.setAcceptedNum(_tmp_7);
        final Integer _tmp_8;
        _tmp_8 = _cursor.isNull(_cursorIndexOfUnconfirmedNum)?null:_cursor.getInt(_cursorIndexOfUnconfirmedNum);
        _item_1.setUnconfirmedNum(_tmp_8);
        final Integer _tmp_9;
        // Same flag decoding as elsewhere: a stored 0 becomes false, any other integer becomes
        // true, and NULL becomes null.
        _tmp_9 = _cursor.isNull(_cursorIndexOfRemoveFlag)?null:_cursor.getInt(_cursorIndexOfRemoveFlag);
        final Boolean _tmp_10;
        _tmp_10 = _tmp_9 == null ? null : _tmp_9 != 0;
        _item_1.setRemoveFlag(_tmp_10);
        _item_1.setConfirmStatus(_cursor.getString(_cursorIndexOfConfirmStatus));
        _item_1.setMeetingStatus(_cursor.getString(_cursorIndexOfMeetingStatus));
        _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
        final Integer _tmp_11;
        _tmp_11 = _cursor.isNull(_cursorIndexOfRejectedNum)?null:_cursor.getInt(_cursorIndexOfRejectedNum);
        _item_1.setRejectedNum(_tmp_11);
        _item_1.setMeetingTypeName(_cursor.getString(_cursorIndexOfMeetingTypeName));
        _item_1.setCreatorUserId(_cursor.getString(_cursorIndexOfCreatorUserId));
        _item_1.setCreatorUserName(_cursor.getString(_cursorIndexOfCreatorUserName));
        _item_1.setCreatorUserPhone(_cursor.getString(_cursorIndexOfCreatorUserPhone));
        _item_1.setCreatorUserAvatar(_cursor.getString(_cursorIndexOfCreatorUserAvatar));
        final Integer _tmp_12;
        _tmp_12 = _cursor.isNull(_cursorIndexOfLoginAccountFlag)?null:_cursor.getInt(_cursorIndexOfLoginAccountFlag);
        final Boolean _tmp_13;
        _tmp_13 = _tmp_12 == null ? null : _tmp_12 != 0;
        _item_1.setLoginAccountFlag(_tmp_13);
        _item_1.setAgentType(_cursor.getString(_cursorIndexOfAgentType));
        _item_1.setEventType(_cursor.getString(_cursorIndexOfEventType));
        _item_1.setJoinPassword(_cursor.getString(_cursorIndexOfJoinPassword));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like getScheduleLists but matches on calendarId: one placeholder per list element, null
   * elements match nothing, an empty list yields an empty result, and a null list throws
   * NullPointerException at size.
   */
  @Override
  public List<ScheduleEntity> getScheduleList(final List<String> calendarId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from ScheduleEntity where calendarId in (");
    final int _inputSize = calendarId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // For two ids the SQL is `select * from ScheduleEntity where calendarId in (?,?)`, and the
    // statement is acquired with 2 argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // _argIndex advances after each bind, so the element at list index i lands on placeholder i+1.
    for (String _item : calendarId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDesc");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int _cursorIndexOfOtherAttends = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttends");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfStartDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTimeStamp");
      final int _cursorIndexOfEndDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimeStamp");
      final int _cursorIndexOfAttendNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attendNum");
      final int _cursorIndexOfAcceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedNum");
      final int _cursorIndexOfUnconfirmedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unconfirmedNum");
      final int _cursorIndexOfRemoveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "removeFlag");
      final int _cursorIndexOfConfirmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmStatus");
      final int _cursorIndexOfMeetingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingStatus");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRejectedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedNum");
      final int _cursorIndexOfMeetingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTypeName");
      final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserId");
      final int _cursorIndexOfCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserName");
      final int _cursorIndexOfCreatorUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserPhone");
      final int _cursorIndexOfCreatorUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserAvatar");
      final int _cursorIndexOfLoginAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountFlag");
      final int _cursorIndexOfAgentType = CursorUtil.getColumnIndexOrThrow(_cursor, "agentType");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfJoinPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPassword");
      // Rows for different ids may come back interleaved in any order. Callers that need grouping
      // or ordering must do it themselves.
      final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleEntity _item_1;
        _item_1 = new ScheduleEntity();
        _item_1.setDateDesc(_cursor.getString(_cursorIndexOfDateDesc));
        _item_1.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item_1.setCalendarId(_cursor.getString(_cursorIndexOfCalendarId));
        _item_1.setBizId(_cursor.getString(_cursorIndexOfBizId));
        _item_1.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
        _item_1.setOtherAttends(_cursor.getString(_cursorIndexOfOtherAttends));
        _item_1.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
        _item_1.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item_1.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _item_1.setOrganizer(_cursor.getString(_cursorIndexOfOrganizer));
        _item_1.setStartDateTimeStamp(_cursor.getString(_cursorIndexOfStartDateTimeStamp));
        _item_1.setEndDateTimeStamp(_cursor.getString(_cursorIndexOfEndDateTimeStamp));
        _item_1.setAttendNum(_cursor.isNull(_cursorIndexOfAttendNum)?null:_cursor.getInt(_cursorIndexOfAttendNum));
        final Integer _tmp_14;
        _tmp_14 = _cursor.isNull(_cursorIndexOfAcceptedNum)?null:_cursor.getInt(_cursorIndexOfAcceptedNum);
        _item_1.setAcceptedNum(_tmp_14);
        final Integer _tmp_15;
        _tmp_15 = _cursor.isNull(_cursorIndexOfUnconfirmedNum)?null:_cursor.getInt(_cursorIndexOfUnconfirmedNum);
        _item_1.setUnconfirmedNum(_tmp_15);
        final Integer _tmp_16;
        // Decodes removeFlag as in every other read: NULL gives null, 0 gives false, and any other
        // integer gives true.
        _tmp_16 = _cursor.isNull(_cursorIndexOfRemoveFlag)?null:_cursor.getInt(_cursorIndexOfRemoveFlag);
        final Boolean _tmp_17;
        _tmp_17 = _tmp_16 == null ? null : _tmp_16 != 0;
        _item_1.setRemoveFlag(_tmp_17);
        _item_1.setConfirmStatus(_cursor.getString(_cursorIndexOfConfirmStatus));
        _item_1.setMeetingStatus(_cursor.getString(_cursorIndexOfMeetingStatus));
        _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
        final Integer _tmp_18;
        _tmp_18 = _cursor.isNull(_cursorIndexOfRejectedNum)?null:_cursor.getInt(_cursorIndexOfRejectedNum);
        _item_1.setRejectedNum(_tmp_18);
        _item_1.setMeetingTypeName(_cursor.getString(_cursorIndexOfMeetingTypeName));
        _item_1.setCreatorUserId(_cursor.getString(_cursorIndexOfCreatorUserId));
        _item_1.setCreatorUserName(_cursor.getString(_cursorIndexOfCreatorUserName));
        _item_1.setCreatorUserPhone(_cursor.getString(_cursorIndexOfCreatorUserPhone));
        _item_1.setCreatorUserAvatar(_cursor.getString(_cursorIndexOfCreatorUserAvatar));
        final Integer _tmp_19;
        _tmp_19 = _cursor.isNull(_cursorIndexOfLoginAccountFlag)?null:_cursor.getInt(_cursorIndexOfLoginAccountFlag);
        final Boolean _tmp_20;
        _tmp_20 = _tmp_19 == null ? null : _tmp_19 != 0;
        _item_1.setLoginAccountFlag(_tmp_20);
        _item_1.setAgentType(_cursor.getString(_cursorIndexOfAgentType));
        _item_1.setEventType(_cursor.getString(_cursorIndexOfEventType));
        _item_1.setJoinPassword(_cursor.getString(_cursorIndexOfJoinPassword));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most offsetNum rows of the table, with no filter and no ORDER BY, so which rows
   * appear depends on SQLite's scan order.
   */
  @Override
  public List<ScheduleEntity> getScheduleEntity(final int offsetNum) {
    final String _sql = "select `ScheduleEntity`.`dateDesc` AS `dateDesc`, `ScheduleEntity`.`uid` AS `uid`, `ScheduleEntity`.`calendarId` AS `calendarId`, `ScheduleEntity`.`bizId` AS `bizId`, `ScheduleEntity`.`sourceName` AS `sourceName`, `ScheduleEntity`.`otherAttends` AS `otherAttends`, `ScheduleEntity`.`sourceType` AS `sourceType`, `ScheduleEntity`.`location` AS `location`, `ScheduleEntity`.`subject` AS `subject`, `ScheduleEntity`.`organizer` AS `organizer`, `ScheduleEntity`.`startDateTimeStamp` AS `startDateTimeStamp`, `ScheduleEntity`.`endDateTimeStamp` AS `endDateTimeStamp`, `ScheduleEntity`.`attendNum` AS `attendNum`, `ScheduleEntity`.`acceptedNum` AS `acceptedNum`, `ScheduleEntity`.`unconfirmedNum` AS `unconfirmedNum`, `ScheduleEntity`.`removeFlag` AS `removeFlag`, `ScheduleEntity`.`confirmStatus` AS `confirmStatus`, `ScheduleEntity`.`meetingStatus` AS `meetingStatus`, `ScheduleEntity`.`description` AS `description`, `ScheduleEntity`.`rejectedNum` AS `rejectedNum`, `ScheduleEntity`.`meetingTypeName` AS `meetingTypeName`, `ScheduleEntity`.`creatorUserId` AS `creatorUserId`, `ScheduleEntity`.`creatorUserName` AS `creatorUserName`, `ScheduleEntity`.`creatorUserPhone` AS `creatorUserPhone`, `ScheduleEntity`.`creatorUserAvatar` AS `creatorUserAvatar`, `ScheduleEntity`.`loginAccountFlag` AS `loginAccountFlag`, `ScheduleEntity`.`agentType` AS `agentType`, `ScheduleEntity`.`eventType` AS `eventType`, `ScheduleEntity`.`joinPassword` AS `joinPassword` from ScheduleEntity limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound to LIMIT. For example, 5 returns at most five rows, 0 returns an empty
    // list, and a negative value such as -1 removes the cap, so every row is returned.
    _statement.bindLong(_argIndex, offsetNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDesc");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int _cursorIndexOfOtherAttends = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttends");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfStartDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTimeStamp");
      final int _cursorIndexOfEndDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimeStamp");
      final int _cursorIndexOfAttendNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attendNum");
      final int _cursorIndexOfAcceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedNum");
      final int _cursorIndexOfUnconfirmedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unconfirmedNum");
      final int _cursorIndexOfRemoveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "removeFlag");
      final int _cursorIndexOfConfirmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmStatus");
      final int _cursorIndexOfMeetingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingStatus");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRejectedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedNum");
      final int _cursorIndexOfMeetingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTypeName");
      final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserId");
      final int _cursorIndexOfCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserName");
      final int _cursorIndexOfCreatorUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserPhone");
      final int _cursorIndexOfCreatorUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserAvatar");
      final int _cursorIndexOfLoginAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountFlag");
      final int _cursorIndexOfAgentType = CursorUtil.getColumnIndexOrThrow(_cursor, "agentType");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfJoinPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPassword");
      // The list is sized to the rows actually returned, which can be fewer than the limit when
      // the table is small.
      final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleEntity _item;
        _item = new ScheduleEntity();
        _item.setDateDesc(_cursor.getString(_cursorIndexOfDateDesc));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setCalendarId(_cursor.getString(_cursorIndexOfCalendarId));
        _item.setBizId(_cursor.getString(_cursorIndexOfBizId));
        _item.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
        _item.setOtherAttends(_cursor.getString(_cursorIndexOfOtherAttends));
        _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _item.setOrganizer(_cursor.getString(_cursorIndexOfOrganizer));
        _item.setStartDateTimeStamp(_cursor.getString(_cursorIndexOfStartDateTimeStamp));
        _item.setEndDateTimeStamp(_cursor.getString(_cursorIndexOfEndDateTimeStamp));
        _item.setAttendNum(_cursor.isNull(_cursorIndexOfAttendNum)?null:_cursor.getInt(_cursorIndexOfAttendNum));
        final Integer _tmp;
        _tmp = _cursor.isNull(_cursorIndexOfAcceptedNum)?null:_cursor.getInt(_cursorIndexOfAcceptedNum);
        _item.setAcceptedNum(_tmp);
        final Integer _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfUnconfirmedNum)?null:_cursor.getInt(_cursorIndexOfUnconfirmedNum);
        _item.setUnconfirmedNum(_tmp_1);
        final Integer _tmp_2;
        // Same tri-state decoding of removeFlag as in the other list reads.
        _tmp_2 = _cursor.isNull(_cursorIndexOfRemoveFlag)?null:_cursor.getInt(_cursorIndexOfRemoveFlag);
        final Boolean _tmp_3;
        _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setRemoveFlag(_tmp_3);
        _item.setConfirmStatus(_cursor.getString(_cursorIndexOfConfirmStatus));
        _item.setMeetingStatus(_cursor.getString(_cursorIndexOfMeetingStatus));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        final Integer _tmp_4;
        _tmp_4 = _cursor.isNull(_cursorIndexOfRejectedNum)?null:_cursor.getInt(_cursorIndexOfRejectedNum);
        _item.setRejectedNum(_tmp_4);
        _item.setMeetingTypeName(_cursor.getString(_cursorIndexOfMeetingTypeName));
        _item.setCreatorUserId(_cursor.getString(_cursorIndexOfCreatorUserId));
        _item.setCreatorUserName(_cursor.getString(_cursorIndexOfCreatorUserName));
        _item.setCreatorUserPhone(_cursor.getString(_cursorIndexOfCreatorUserPhone));
        _item.setCreatorUserAvatar(_cursor.getString(_cursorIndexOfCreatorUserAvatar));
        final Integer _tmp_5;
        _tmp_5 = _cursor.isNull(_cursorIndexOfLoginAccountFlag)?null:_cursor.getInt(_cursorIndexOfLoginAccountFlag);
        final Boolean _tmp_6;
        _tmp_6 = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setLoginAccountFlag(_tmp_6);
        _item.setAgentType(_cursor.getString(_cursorIndexOfAgentType));
        _item.setEventType(_cursor.getString(_cursorIndexOfEventType));
        _item.setJoinPassword(_cursor.getString(_cursorIndexOfJoinPassword));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getScheduleEntity(int). While observed, the limited, unfiltered list is
   * computed again and emitted after each invalidation of the ScheduleEntity table.
   */
  @Override
  public LiveData<List<ScheduleEntity>> getScheduleEntityLiveData(final int offsetNum) {
    final String _sql = "select `ScheduleEntity`.`dateDesc` AS `dateDesc`, `ScheduleEntity`.`uid` AS `uid`, `ScheduleEntity`.`calendarId` AS `calendarId`, `ScheduleEntity`.`bizId` AS `bizId`, `ScheduleEntity`.`sourceName` AS `sourceName`, `ScheduleEntity`.`otherAttends` AS `otherAttends`, `ScheduleEntity`.`sourceType` AS `sourceType`, `ScheduleEntity`.`location` AS `location`, `ScheduleEntity`.`subject` AS `subject`, `ScheduleEntity`.`organizer` AS `organizer`, `ScheduleEntity`.`startDateTimeStamp` AS `startDateTimeStamp`, `ScheduleEntity`.`endDateTimeStamp` AS `endDateTimeStamp`, `ScheduleEntity`.`attendNum` AS `attendNum`, `ScheduleEntity`.`acceptedNum` AS `acceptedNum`, `ScheduleEntity`.`unconfirmedNum` AS `unconfirmedNum`, `ScheduleEntity`.`removeFlag` AS `removeFlag`, `ScheduleEntity`.`confirmStatus` AS `confirmStatus`, `ScheduleEntity`.`meetingStatus` AS `meetingStatus`, `ScheduleEntity`.`description` AS `description`, `ScheduleEntity`.`rejectedNum` AS `rejectedNum`, `ScheduleEntity`.`meetingTypeName` AS `meetingTypeName`, `ScheduleEntity`.`creatorUserId` AS `creatorUserId`, `ScheduleEntity`.`creatorUserName` AS `creatorUserName`, `ScheduleEntity`.`creatorUserPhone` AS `creatorUserPhone`, `ScheduleEntity`.`creatorUserAvatar` AS `creatorUserAvatar`, `ScheduleEntity`.`loginAccountFlag` AS `loginAccountFlag`, `ScheduleEntity`.`agentType` AS `agentType`, `ScheduleEntity`.`eventType` AS `eventType`, `ScheduleEntity`.`joinPassword` AS `joinPassword` from ScheduleEntity limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is fixed when the LiveData is created. Observers keep receiving lists capped at
    // this value until they request a new LiveData.
    _statement.bindLong(_argIndex, offsetNum);
    // Any committed write to ScheduleEntity, including the upserts and deletes in this class,
    // invalidates the table and schedules this Callable to run again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ScheduleEntity"}, false, new Callable<List<ScheduleEntity>>() {
      @Override
      public List<ScheduleEntity> call() throws Exception {
        // Each run reuses the statement bound above and opens a new cursor over it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDesc");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "bizId");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
          final int _cursorIndexOfOtherAttends = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttends");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
          final int _cursorIndexOfStartDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTimeStamp");
          final int _cursorIndexOfEndDateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTimeStamp");
          final int _cursorIndexOfAttendNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attendNum");
          final int _cursorIndexOfAcceptedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedNum");
          final int _cursorIndexOfUnconfirmedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unconfirmedNum");
          final int _cursorIndexOfRemoveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "removeFlag");
          final int _cursorIndexOfConfirmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmStatus");
          final int _cursorIndexOfMeetingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingStatus");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRejectedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectedNum");
          final int _cursorIndexOfMeetingTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTypeName");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserId");
          final int _cursorIndexOfCreatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserName");
          final int _cursorIndexOfCreatorUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserPhone");
          final int _cursorIndexOfCreatorUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserAvatar");
          final int _cursorIndexOfLoginAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountFlag");
          final int _cursorIndexOfAgentType = CursorUtil.getColumnIndexOrThrow(_cursor, "agentType");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfJoinPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPassword");
          // Each emission is a newly built list, so this code never mutates a list that was
          // emitted earlier.
          final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduleEntity _item;
            _item = new ScheduleEntity();
            _item.setDateDesc(_cursor.getString(_cursorIndexOfDateDesc));
            _item.setUid(_cursor.getLong(_cursorIndexOfUid));
            _item.setCalendarId(_cursor.getString(_cursorIndexOfCalendarId));
            _item.setBizId(_cursor.getString(_cursorIndexOfBizId));
            _item.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
            _item.setOtherAttends(_cursor.getString(_cursorIndexOfOtherAttends));
            _item.setSourceType(_cursor.getString(_cursorIndexOfSourceType));
            _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
            _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _item.setOrganizer(_cursor.getString(_cursorIndexOfOrganizer));
            _item.setStartDateTimeStamp(_cursor.getString(_cursorIndexOfStartDateTimeStamp));
            _item.setEndDateTimeStamp(_cursor.getString(_cursorIndexOfEndDateTimeStamp));
            _item.setAttendNum(_cursor.isNull(_cursorIndexOfAttendNum)?null:_cursor.getInt(_cursorIndexOfAttendNum));
            _item.setAcceptedNum(_cursor.isNull(_cursorIndexOfAcceptedNum)?null:_cursor.getInt(_cursorIndexOfAcceptedNum));
            final Integer _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfUnconfirmedNum)?null:_cursor.getInt(_cursorIndexOfUnconfirmedNum);
            _item.setUnconfirmedNum(_tmp);
            final Integer _tmp_1;
            // Flags are decoded as everywhere else: 0 becomes false, any other integer becomes
            // true, and NULL becomes null.
            _tmp_1 = _cursor.isNull(_cursorIndexOfRemoveFlag)?null:_cursor.getInt(_cursorIndexOfRemoveFlag);
            final Boolean _tmp_2;
            _tmp_2 = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setRemoveFlag(_tmp_2);
            _item.setConfirmStatus(_cursor.getString(_cursorIndexOfConfirmStatus));
            _item.setMeetingStatus(_cursor.getString(_cursorIndexOfMeetingStatus));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            final Integer _tmp_3;
            _tmp_3 = _cursor.isNull(_cursorIndexOfRejectedNum)?null:_cursor.getInt(_cursorIndexOfRejectedNum);
            _item.setRejectedNum(_tmp_3);
            _item.setMeetingTypeName(_cursor.getString(_cursorIndexOfMeetingTypeName));
            _item.setCreatorUserId(_cursor.getString(_cursorIndexOfCreatorUserId));
            _item.setCreatorUserName(_cursor.getString(_cursorIndexOfCreatorUserName));
            _item.setCreatorUserPhone(_cursor.getString(_cursorIndexOfCreatorUserPhone));
            _item.setCreatorUserAvatar(_cursor.getString(_cursorIndexOfCreatorUserAvatar));
            final Integer _tmp_4;
            _tmp_4 = _cursor.isNull(_cursorIndexOfLoginAccountFlag)?null:_cursor.getInt(_cursorIndexOfLoginAccountFlag);
            final Boolean _tmp_5;
            _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
            _item.setLoginAccountFlag(_tmp_5);
            _item.setAgentType(_cursor.getString(_cursorIndexOfAgentType));
            _item.setEventType(_cursor.getString(_cursorIndexOfEventType));
            _item.setJoinPassword(_cursor.getString(_cursorIndexOfJoinPassword));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays bound for the next
          // recompute.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the Callable is finalized by the garbage collector.
      // Until then the statement stays out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
