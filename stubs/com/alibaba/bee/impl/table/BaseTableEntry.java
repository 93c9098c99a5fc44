// Stand-in for the maker's database kit (outside code): an entry's table is made from its
// annotations (columns in sort order, NOT NULL, unique indexes) and a row is written from its fields.
package com.alibaba.bee.impl.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BaseTableEntry {

    public static void createTable(SQLiteDatabase db, Class<? extends BaseTableEntry> entry) {
        String table = entry.getAnnotation(DBTable.class).name();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        Map<String, TreeMap<Integer, String>> indexes = new TreeMap<>();
        for (Field f : columns(entry)) {
            DBColumn c = f.getAnnotation(DBColumn.class);
            Class<?> t = f.getType();
            String type = (t == long.class || t == int.class || t == boolean.class) ? "INTEGER"
                    : (t == double.class || t == float.class) ? "REAL" : "TEXT";
            sql.append(", ").append(c.name()).append(' ').append(type).append(c.nullable() ? "" : " NOT NULL");
            if (!c.uniqueIndexName().isEmpty()) {
                String[] parts = c.uniqueIndexName().split(":");
                indexes.computeIfAbsent(parts[0], k -> new TreeMap<>()).put(Integer.parseInt(parts[1]), c.name());
            }
        }
        db.execSQL(sql.append(')').toString());
        for (Map.Entry<String, TreeMap<Integer, String>> index : indexes.entrySet()) {
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + index.getKey() + " ON " + table
                    + " (" + String.join(",", index.getValue().values()) + ")");
        }
    }

    /** Inserts this entry's fields as a row; the row id, or -1 when a constraint refuses it. */
    public long insert(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                String name = f.getAnnotation(DBColumn.class).name();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return db.insert(getClass().getAnnotation(DBTable.class).name(), null, values);
    }

    private static List<Field> columns(Class<?> entry) {
        TreeMap<Integer, Field> sorted = new TreeMap<>();
        for (Field f : entry.getFields()) {
            DBColumn c = f.getAnnotation(DBColumn.class);
            if (c != null) {
                sorted.put(c.sort(), f);
            }
        }
        return new ArrayList<>(sorted.values());
    }
}
