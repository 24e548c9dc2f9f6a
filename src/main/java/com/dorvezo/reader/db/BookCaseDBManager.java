/*
 * Keeps shelf books as rows of table_book_case in the database opened by the shared
 * SQLiteDbHelper. saveInfos writes each RecommendBook as 24 positional values, and getData reads
 * them back by the same column indexes, so both must follow the column order defined in
 * SQLiteDbHelper. The table has no key, so update replaces a book by deleting its rows and
 * inserting it again. setUpdateInfo and setFreeInfo instead change columns in place.
 */
package com.dorvezo.reader.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.bean.RecommendBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:记录以添加入书架的书籍 信息 做本地更新
 */
public class BookCaseDBManager {

    /**
     * Writable handle taken from the singleton helper; every manager instance shares it.
     */
    private final SQLiteDatabase sqLiteDatabase;

    public BookCaseDBManager(Context context) {
        SQLiteDbHelper sqLiteDbHelper = SQLiteDbHelper.getInstance(context);
        sqLiteDatabase = sqLiteDbHelper.getWritableDatabase();
    }

    /**
     * Creates a new manager on every call; the instances differ but all reuse the helper's single
     * database handle.
     */
    public static synchronized BookCaseDBManager getInstance() {
        return new BookCaseDBManager(AppUtils.getAppContext());
    }

    public SQLiteDatabase getSqLiteDatabase() {
        return this.sqLiteDatabase;
    }

    /**
     * All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back the whole batch.
     */
    public void saveInfos(List<RecommendBook> infos) {
        try {
            sqLiteDatabase.beginTransaction();
            for (RecommendBook info : infos) {
                // Books with id "0" are never stored; a null id throws here, so callers must set
                // an id.
                if (info.getId().equals("0")) {
                    continue;
                }
                // Values follow the table's column order, with booleans stored as 1 or 0; saving
                // an id already present adds a second row because no column is unique.
                sqLiteDatabase.execSQL("INSERT INTO table_book_case VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{info.getId(),
                        (info.isVip() ? 1 : 0), info.getTclass(),
                        info.getCover(),
                        info.getAuthor(),
                        info.getBooktitle(),
                        info.getBooklength(),
                        info.getState(),
                        info.getCid(),
                        (info.isMark() ? 1 : 0),
                        info.getLastUpdateTitle(),
                        info.getLastUpdate(),
                        info.getLastUpdateId(),
                        info.getRecentReadingTime(),
                        info.getTouchTime(),
                        info.getIsRecommend(),
                        info.getTotalChapter(),
                        info.getCurrentChapter(),
                        info.getBatch(),
                        (info.isTop() ? 1 : 0),
                        info.getOrderTop(),
                        (info.isFree() ? 1 : 0),
                        info.getFreeDays(),
                        info.getSiteid()});
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * Reads the current cursor row by column index, mapping 1 to true and any other integer to
     * false for the flag columns.
     */
    private RecommendBook getData(Cursor cursor) {
        RecommendBook info = new RecommendBook();
        info.setId(cursor.getString(0));
        info.setVip(cursor.getInt(1) == 1);
        info.setTclass(cursor.getString(2));
        info.setCover(cursor.getString(3));
        info.setAuthor(cursor.getString(4));
        info.setBooktitle(cursor.getString(5));
        info.setBooklength(cursor.getString(6));
        info.setState(cursor.getString(7));
        info.setCid(cursor.getString(8));
        info.setMark(cursor.getInt(9) == 1);
        info.setLastUpdateTitle(cursor.getString(10));
        info.setLastUpdate(cursor.getString(11));
        info.setLastUpdateId(cursor.getString(12));
        info.setRecentReadingTime(cursor.getString(13));
        info.setTouchTime(cursor.getString(14));
        info.setIsRecommend(cursor.getString(15));
        info.setTotalChapter(cursor.getString(16));
        info.setCurrentChapter(cursor.getString(17));
        info.setBatch(cursor.getString(18));
        info.setTop(cursor.getInt(19) == 1);
        info.setOrderTop(cursor.getInt(20));
        info.setFree(cursor.getInt(21) == 1);
        info.setFreeDays(cursor.getInt(22));
        info.setSiteid(cursor.getInt(23));
        return info;
    }

    public List<RecommendBook> queryAllData() {
        List<RecommendBook> userBooks = new ArrayList<>();
        try (Cursor cursor = queryBookCaseCursor()) {
            while (cursor != null && cursor.moveToNext()) {
                userBooks.add(getData(cursor));
            }
        }
        return userBooks;
    }

    /**
     * Pinned books come first, then newer reads; recentReadingTime is text, so it sorts
     * numerically only between values of equal length, e.g. "9" ranks above "10".
     */
    private Cursor queryBookCaseCursor() {
        return sqLiteDatabase.rawQuery("SELECT * FROM table_book_case WHERE id IS NOT NULL ORDER BY isTop DESC,recentReadingTime DESC", null);
    }

    /**
     * Returns the first row with this id, or null for a null or empty id or when no row matches.
     */
    public RecommendBook isExist(String bookId) {
        if (TextUtils.isEmpty(bookId)){
            return null;
        }
        String sql = "SELECT * FROM table_book_case WHERE id=?";
        try (@SuppressLint("Recycle") Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{bookId})) {
            if (cursor != null && cursor.moveToNext()) {
                return getData(cursor);
            }
        }
        return null;
    }

    /**
     * 先删除掉该条数据
     * 再 新插入一条
     */
    public void update(RecommendBook info) {
        // The delete runs before saveInfos opens its transaction, so if the insert then fails the
        // book stays removed.
        delete(info.getId());

        ArrayList<RecommendBook> list = new ArrayList<>(1);
        list.add(info);
        saveInfos(list);
    }

    /**
     * Exceptions are printed and swallowed, so callers get no sign of failure; an id with no row
     * changes nothing.
     */
    public void setUpdateInfo(String id, String time, String updateId, String updateTitle) {
        try {
            String sql = "UPDATE table_book_case SET lastUpdate=?,lastUpdateId=?,lastUpdateTitle=? WHERE id=?";
            sqLiteDatabase.execSQL(sql, new Object[]{time, updateId, updateTitle, id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFreeInfo(String bookId, int isFree) {
        try {
            String sql = "UPDATE table_book_case SET isFree=? WHERE id=?";
            sqLiteDatabase.execSQL(sql, new Object[]{isFree, bookId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row with this id, including duplicates left by repeated saves.
     */
    public void delete(String bookId) {
        String sql = "DELETE FROM table_book_case WHERE id=?";
        sqLiteDatabase.execSQL(sql, new Object[]{bookId});
    }

    public void deleteAll() {
        sqLiteDatabase.execSQL("DELETE FROM table_book_case");
    }

}
