/*
 * Opens record.db at schema version 1 and, on first creation, builds the single records table that
 * SqliteManager reads and writes. onCreate runs only when the database file does not yet exist.
 */
package com.zaldavia.dev.libs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteOpenHelper extends SQLiteOpenHelper {

    private static String name = "record.db"; //数据库名字
    private static Integer version = 1; //数据库版本

    public SqliteOpenHelper(Context context) {
        super(context, name, null, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the varchar length, so 200 is no hard limit on name.
        String sql = "create table records(" + "id integer primary key autoincrement,"
                + "name varchar(200))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
