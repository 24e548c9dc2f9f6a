/*
 * Defines the application database: its file name, schema version 2, and the creation and upgrade
 * of two tables with identical 24-column layouts used by the book-case and read-record managers.
 * getInstance hands out one helper, so every manager shares one database handle opened by the base
 * class.
 */
package com.dorvezo.reader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteDbHelper extends SQLiteOpenFixedHelper {

    /**
     * Raising this makes the base class call onUpgrade with the stored and new versions, so
     * onUpgrade must handle each older version.
     */
    static final int DB_VERSION = 2;
    static final String DB_NAME = "lc_yk.db";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private volatile static SQLiteDbHelper sqLiteDbHelper = null;

    public SQLiteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static SQLiteDbHelper getInstance(Context context) {
        if (sqLiteDbHelper == null) {
            synchronized (SQLiteDbHelper.class) {
                if (sqLiteDbHelper == null) {
                    // Keeps the context of the first caller; contexts passed on later calls are
                    // ignored.
                    sqLiteDbHelper = new SQLiteDbHelper(context);
                }
            }
        }
        return sqLiteDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createBookCaseTable());
        db.execSQL(createReadRecordTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 tables lacked siteid; adding it as the last column keeps index 23 in the
        // managers' getData valid, and existing rows get 1.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE table_book_case ADD COLUMN siteid integer default 1");
            db.execSQL("ALTER TABLE table_read_record ADD COLUMN siteid integer default 1");
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * No primary key or unique constraint, so duplicate ids are possible; the column order here is
     * the order of the positional INSERT.
     */
    private String createBookCaseTable() {
        return "create table table_book_case(id varchar(16),isVip integer default 0,tclass varchar(8),cover varchar(32)," +
                "author varchar(8),booktitle varchar(32),booklength varchar(8),status varchar(1) default '0'," +
                "cid varchar(16) default '0',isMark integer default 0,lastUpdateTitle varchar(32),lastUpdate varchar(32)," +
                "lastUpdateId varchar(16),recentReadingTime varchar(16),touchTime varchar(16)," +
                "isRecommend varchar(1) default '0',totalChapter varchar(8),currentChapter varchar(8)," +
                "batch varchar(32),isTop integer default 0,orderTop integer," +
                "isFree integer default 0,freeDays integer,siteid integer default 1)";
    }

    private String createReadRecordTable() {
        return "create table table_read_record(id varchar(16),isVip integer default 0,tclass varchar(8),cover varchar(32)," +
                "author varchar(8),booktitle varchar(32),booklength varchar(8),status varchar(1) default '0'," +
                "cid varchar(16) default '0',isMark integer default 0,lastUpdateTitle varchar(32),lastUpdate varchar(32)," +
                "lastUpdateId varchar(16),recentReadingTime varchar(16),touchTime varchar(16)," +
                "isRecommend varchar(1) default '0',totalChapter varchar(8),currentChapter varchar(8)," +
                "batch varchar(32),isTop integer default 0,orderTop integer," +
                "isFree integer default 0,freeDays integer,siteid integer default 1)";
    }

}
