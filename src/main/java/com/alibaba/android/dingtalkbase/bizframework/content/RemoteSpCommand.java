/*
 * Encodes one shared-preferences operation as a Bundle that can cross processes. The constructor
 * stores the command, the static factories add the value type and key, and a typed setter adds the
 * value under one shared slot. This side writes the enum codes with ordinal(), and the receiver
 * reads them back with the nested enums' valueOf(int). For that to work, the declared numbers and
 * the declaration order must stay identical.
 */
package com.alibaba.android.dingtalkbase.bizframework.content;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

public class RemoteSpCommand {
    public static final String KEY_COMMAND = "key_command";
    public static final String KEY_VALUE = "key_value";
    public static final String KEY_VALUE_TYPE = "key_value_type";
    public static final String KEY_VALUE_KEY = "key_value_key";
    public static final String KEY_DEFAULT_VALUE = "key_default_value";

    /**
     * Codes go out as ordinal() and come back through valueOf(int), so inserting or reordering a
     * constant shifts every later code. Any integer outside 0 to 5 decodes to null.
     */
    public enum ValueType {
        TYPE_INTEGER(0), TYPE_LONG(1), TYPE_FLOAT(2), TYPE_BOOLEAN(3),
        TYPE_STRING(4), TYPE_STRING_SET(5);

        private int value;

        ValueType(int value) {
            this.value = value;
        }

        public static ValueType valueOf(int value) {
            switch (value) {
            case 0:
                return TYPE_INTEGER;
            case 1:
                return TYPE_LONG;
            case 2:
                return TYPE_FLOAT;
            case 3:
                return TYPE_BOOLEAN;
            case 4:
                return TYPE_STRING;
            case 5:
                return TYPE_STRING_SET;
            }
            return null;
        }
    }

    /**
     * Uses the same ordinal and valueOf(int) pairing as ValueType: EDITOR_PUT is written as 2 and
     * valueOf(2) returns it. Integers outside 0 to 6 yield null.
     */
    public enum Command {
        GET(0), CONTAINS(1), EDITOR_PUT(2), EDITOR_CLEAR(3), EDITOR_REMOVE(4), EDITOR_APPLY(5), EDITOR_COMMIT(6);

        private int value;

        Command(int value) {
            this.value = value;
        }

        public static Command valueOf(int value) {
            switch (value) {
            case 0:
                return GET;
            case 1:
                return CONTAINS;
            case 2:
                return EDITOR_PUT;
            case 3:
                return EDITOR_CLEAR;
            case 4:
                return EDITOR_REMOVE;
            case 5:
                return EDITOR_APPLY;
            case 6:
                return EDITOR_COMMIT;
            }
            return null;
        }

    }


    private Bundle bundle;
    private Command command;
    private ValueType valueType;

    /**
     * The command ordinal goes into the bundle at once, so every bundle carries KEY_COMMAND, even
     * a bare clear.
     */
    public RemoteSpCommand(Command command) {
        this.command = command;
        bundle = new Bundle();
        bundle.putInt(KEY_COMMAND, command.ordinal());
    }

    public static RemoteSpCommand newGetCommand(ValueType type, String key) {
        RemoteSpCommand command = new RemoteSpCommand(Command.GET);
        command.setValueType(type);
        command.setKey(key);
        return command;
    }

    public static RemoteSpCommand newPutCommand(ValueType type, String key) {
        RemoteSpCommand command = new RemoteSpCommand(Command.EDITOR_PUT);
        command.setValueType(type);
        command.setKey(key);
        return command;
    }
    /**
     * Remove and clear carry no value type; the receiver reads only the key for remove and nothing
     * for clear.
     */
    public static RemoteSpCommand newRemoveCommand(String key) {
        RemoteSpCommand command = new RemoteSpCommand(Command.EDITOR_REMOVE);
        command.setKey(key);
        return command;
    }
    public static RemoteSpCommand newClearCommand() {
        RemoteSpCommand command = new RemoteSpCommand(Command.EDITOR_CLEAR);
        return command;
    }
    /**
     * All value setters write the same KEY_VALUE slot, so the last call wins. The caller must use
     * the setter that matches the ValueType given to the factory, because the reader picks its
     * getter by that type.
     */
    public void setIntValue(int value) {
        bundle.putInt(KEY_VALUE, value);
    }
    public void setStringSetValue(Set<String> value) {
        // Bundle has no putter for a Set, so the set is copied into an ArrayList; null stays null.
        bundle.putStringArrayList(KEY_VALUE, value != null ? new ArrayList<String>(value) : null);
    }

    public void setLongValue(long value) {
        bundle.putLong(KEY_VALUE, value);
    }

    public void setFloatValue(float value) {
        bundle.putFloat(KEY_VALUE, value);
    }
    public void setStringValue(String value) {
        bundle.putString(KEY_VALUE, value);
    }
    public void setBooleanValue(boolean value) {
        bundle.putBoolean(KEY_VALUE, value);
    }
    public void setValueType(ValueType type) {
        bundle.putInt(KEY_VALUE_TYPE, type.ordinal());
    }
    public void setKey(String key) {
        bundle.putString(KEY_VALUE_KEY, key);
    }

    /**
     * Returns the live bundle rather than a copy, so later setter calls still change a bundle a
     * caller already holds.
     */
    public Bundle getBundle() {
        return bundle;
    }

}
