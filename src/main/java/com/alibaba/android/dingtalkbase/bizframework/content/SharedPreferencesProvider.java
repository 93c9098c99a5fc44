/*
 * Serves SharedPreferences to other processes only through ContentProvider.call; query, insert,
 * update, delete and getType all throw. The second argument of call names the preferences file,
 * and the method string picks a read, a contains check, or a batch of edits. Reads answer by
 * writing the result back into the incoming bundle. Commit and apply unpack an ArrayList of
 * RemoteSpCommand bundles and run them through one Editor. initAuthority must run before the
 * static authority fields are read, since they start null.
 */
package com.alibaba.android.dingtalkbase.bizframework.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.bizframework.content.RemoteSpCommand.Command;
import com.alibaba.android.dingtalkbase.bizframework.content.RemoteSpCommand.ValueType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppContextHolder;

public class SharedPreferencesProvider extends ContentProvider {
    public static String authority;
    public static Uri authorityUri;
    public static final String METHOD_GET = "method_get";
    public static final String METHOD_COMMIT = "method_commit";
    public static final String METHOD_CONTAINS = "method_contains";
    public static final String METHOD_APPLY = "method_apply";
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Bundle call(String method, String prefname, Bundle extras) {
        // A bundle and a non-empty file name are both required for every method, including
        // contains.
        if (extras == null || TextUtils.isEmpty(prefname)) {
            throw new IllegalArgumentException();
        }
        Context ctx = getContext();
        SharedPreferences sp = ctx.getSharedPreferences(prefname,
                Context.MODE_PRIVATE);
        if (METHOD_GET.equals(method)) {
            return getValue(sp, extras);
        } else if (METHOD_COMMIT.equals(method)) {
            // The edit batch travels under KEY_VALUE as an ArrayList of RemoteSpCommand bundles;
            // if it is absent, applyEdits throws.
            ArrayList<Bundle> edits = extras
                    .getParcelableArrayList(RemoteSpCommand.KEY_VALUE);
            applyEdits(sp, edits, true);
        } else if (METHOD_APPLY.equals(method)) {
            ArrayList<Bundle> edits = extras
                    .getParcelableArrayList(RemoteSpCommand.KEY_VALUE);
            applyEdits(sp, edits, false);
        } else if (METHOD_CONTAINS.equals(method)) {
            // The answer goes back in the caller's own bundle under KEY_VALUE, next to the key it
            // asked about.
            extras.putBoolean(RemoteSpCommand.KEY_VALUE,
                    sp.contains(extras.getString(RemoteSpCommand.KEY_VALUE_KEY)));
            return extras;
        }
        // Commit, apply and unknown method names all end here. ContentProvider's default call
        // returns null, so edits report no result.
        return super.call(method, prefname, extras);
    }
    /**
     * 在此函数中进行commit和apply
     */
    private void applyEdits(SharedPreferences sp, ArrayList<Bundle> edits, boolean commit) {
        if (edits == null) {
            throw new IllegalArgumentException();
        }
        SharedPreferences.Editor editor = sp.edit();
        // Edits run in list order on one Editor, and nothing is written until the single commit or
        // apply below. GET, CONTAINS, APPLY and COMMIT entries in the list are skipped.
        // SharedPreferences performs clear first at commit time, so a batch of put a then clear
        // still keeps a.
        for (Bundle editCmd : edits) {
            // A command integer outside 0 to 6 gives null here, and switching on a null enum
            // throws NullPointerException.
            Command command = Command.valueOf(editCmd.getInt(RemoteSpCommand.KEY_COMMAND));
            switch (command) {
            case EDITOR_PUT:
                putValue(editor, editCmd);
                break;
            case EDITOR_CLEAR:
                editor.clear();
                break;
            case EDITOR_REMOVE:
                editor.remove(editCmd.getString(RemoteSpCommand.KEY_VALUE_KEY));
                break;
            default:
                break;
            }
        }
        // commit writes to disk before returning; apply updates memory now and writes to disk
        // later in the background.
        if (commit) {

            editor.commit();
        }else {

            editor.apply();
        }
    }

    /**
     * The type code picks the typed getter. A missing value reads as 0, 0L, 0f, false or null,
     * depending on that getter.
     */
    private void putValue(Editor editor, Bundle data) {
        String key = data.getString(RemoteSpCommand.KEY_VALUE_KEY);
        ValueType type = ValueType.valueOf(data.getInt(RemoteSpCommand.KEY_VALUE_TYPE));
        switch (type) {
        case TYPE_INTEGER:
            editor.putInt(key, data.getInt(RemoteSpCommand.KEY_VALUE));
            break;
        case TYPE_BOOLEAN:
            editor.putBoolean(key, data.getBoolean(RemoteSpCommand.KEY_VALUE));
            break;
        case TYPE_FLOAT:
            editor.putFloat(key, data.getFloat(RemoteSpCommand.KEY_VALUE));
            break;
        case TYPE_LONG:
            editor.putLong(key, data.getLong(RemoteSpCommand.KEY_VALUE));
            break;
        case TYPE_STRING:
            editor.putString(key, data.getString(RemoteSpCommand.KEY_VALUE));
            break;
        case TYPE_STRING_SET:
            ArrayList<String> values = data.getStringArrayList(RemoteSpCommand.KEY_VALUE);
            // The list is turned back into a HashSet, so duplicates sent by the caller collapse.
            editor.putStringSet(key, values == null ? null : new HashSet<>(values));
            break;
        default:
            throw new IllegalArgumentException("Unknown value type");
        }
    }

    /**
     * The request's KEY_VALUE holds the default and is replaced by the stored value. For example,
     * type TYPE_INTEGER, key k and KEY_VALUE 5 return 5 when k is absent and the stored int
     * otherwise. A stored value of another type makes the SharedPreferences getter throw
     * ClassCastException.
     */
    private Bundle getValue(SharedPreferences sp, Bundle data) {
        ValueType type = ValueType.valueOf(data.getInt(RemoteSpCommand.KEY_VALUE_TYPE));
        String key = data.getString(RemoteSpCommand.KEY_VALUE_KEY);
        switch (type) {
        case TYPE_INTEGER:
            data.putInt(RemoteSpCommand.KEY_VALUE, sp.getInt(key, data.getInt(RemoteSpCommand.KEY_VALUE)));
            break;
        case TYPE_BOOLEAN:
            data.putBoolean(RemoteSpCommand.KEY_VALUE, sp.getBoolean(key, data.getBoolean(RemoteSpCommand.KEY_VALUE)));
            break;
        case TYPE_FLOAT:
            data.putFloat(RemoteSpCommand.KEY_VALUE, sp.getFloat(key, data.getFloat(RemoteSpCommand.KEY_VALUE)));
            break;
        case TYPE_LONG:
            data.putLong(RemoteSpCommand.KEY_VALUE, sp.getLong(key, data.getLong(RemoteSpCommand.KEY_VALUE)));
            break;
        case TYPE_STRING:
            data.putString(RemoteSpCommand.KEY_VALUE, sp.getString(key, data.getString(RemoteSpCommand.KEY_VALUE)));
            break;
        case TYPE_STRING_SET:
            ArrayList<String> values = data.getStringArrayList(RemoteSpCommand.KEY_VALUE);
            // The default set is rebuilt from the list, and the result is flattened back into a
            // list for the Bundle. A null default with no stored set returns null.
            Set<String> valueSet = sp.getStringSet(key, values == null ? null : new HashSet<>(values));
            data.putStringArrayList(RemoteSpCommand.KEY_VALUE, valueSet != null ? new ArrayList<>(valueSet) : null);
            break;
        default:
            throw new IllegalArgumentException("Unknown value type");
        }
        return data;
    }
    
    public static void initAuthority() {
        authority = AppContextHolder.getInstance().getContext().getPackageName() + ".preference";
        authorityUri = Uri.parse("content://"+ authority);    
    }
}
