/*
 * Keeps a list of names in the records table of the database opened by SqliteOpenHelper,
 * supporting listing, adding without duplicates, deleting, clearing and substring search. Each
 * method gets the database from the helper itself, so callers need no open or close calls between
 * them, and most methods close it again before returning. addRecords and delRecords first call
 * isHasRecord, which scans every row.
 */
package com.zaldavia.dev.libs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SqliteManager {

    private SQLiteOpenHelper mSQLiteOpenHelper;
    private SQLiteDatabase recordsDb;

    public SqliteManager(Context context) {
        mSQLiteOpenHelper = new SqliteOpenHelper(context);
    }

    public List<String> getRecordsList() {
        List<String> records = new ArrayList<>();
        recordsDb = mSQLiteOpenHelper.getReadableDatabase();
        // Ordered by id descending, so the most recently inserted name comes first; an empty table
        // gives an empty list.
        Cursor cursor = recordsDb.query("records", null, null, null
                , null, null, "id desc");
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            records.add(name);
        }
        recordsDb.close();
        cursor.close();
        return records;
    }

    public void addRecords(String recordsName) {
        //防止数据重复
        if (!isHasRecord(recordsName)) {
            // Inserts one row, and the autoincrement column assigns its id.
            recordsDb = mSQLiteOpenHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", recordsName);
            recordsDb.insert("records", null, values);
            recordsDb.close();
        }
    }

    public void delRecords(String recordsName) {
        // Removes every row whose name equals recordsName exactly; nothing happens when there is
        // no such row.
        if (isHasRecord(recordsName)) {
            recordsDb = mSQLiteOpenHelper.getReadableDatabase();
            recordsDb.delete("records", "name=?", new String[]{recordsName});
            recordsDb.close();
        }
    }

    /**
     * Reads all rows and compares each name with equals, so the match is exact and case-sensitive
     * and recordsName must not be null. The cost grows with the table size.
     */
    public boolean isHasRecord(String recordsName) {
        boolean flag = false;
        recordsDb = mSQLiteOpenHelper.getReadableDatabase();
        Cursor cursor = recordsDb.query("records", null, null, null
                , null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            if (recordsName.equals(name)) {
                flag = true;
            }
        }
        recordsDb.close();
        cursor.close();
        return flag;
    }

    public void deleteAllRecords() {
        recordsDb = mSQLiteOpenHelper.getWritableDatabase();
        // Removes all rows. With AUTOINCREMENT, SQLite keeps the sequence counter, so new ids
        // continue past the old maximum.
        String sql = "delete from records";
        recordsDb.execSQL(sql);
        recordsDb.close();
    }

    //查询相似记录
    public List<String> querySimlarRecord(String recordsName) {
        String sql = "select * from records where name like ? order by name ";
        List<String> records = new ArrayList<>();
        // Wraps the input in % for a substring match: "ab" matches both "cab" and "abc". A % or _
        // in the input also acts as a wildcard, and results are sorted by name.
        Cursor cursor = mSQLiteOpenHelper.getReadableDatabase().rawQuery(sql, new String[]{"%" + recordsName + "%"});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            records.add(name);
        }
        cursor.close();
        return records;
    }

}
