/*
 * Stores reading history as rows of table_read_record, which has the same 24-column layout as the
 * book table in the same database. saveInfos inserts each RecommendBook by position in one
 * transaction, and getData maps columns back by the same indexes. update replaces a record by
 * delete then insert, since the table has no key. Queries return at most 30 records for the full
 * list and the two most recently read for queryAllDataByTime.
 */
package com.dorvezo.reader.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.bean.RecommendBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:记录以添加死过得 阅读记录 做本地更新
 */
public class ReadRecordDBManager {

    /**
     * Same writable handle as the book-case manager, since both come from the singleton helper.
     */
    private final SQLiteDatabase sqLiteDatabase;

    public ReadRecordDBManager(Context context) {
        SQLiteDbHelper sqLiteDbHelper = SQLiteDbHelper.getInstance(context);
        sqLiteDatabase = sqLiteDbHelper.getWritableDatabase();
    }

    /**
     * Builds a new instance per call around the shared handle.
     */
    public static synchronized ReadRecordDBManager getInstance() {
        return new ReadRecordDBManager(AppUtils.getAppContext());
    }

    /**
     * If any insert throws, the transaction ends without being marked successful and none of the
     * rows are kept.
     */
    public void saveInfos(List<RecommendBook> infos) {
        try {
            sqLiteDatabase.beginTransaction();
            for (RecommendBook info : infos) {
                // Records with id "0" are skipped; a null id throws a NullPointerException.
                if (info.getId().equals("0")) {
                    continue;
                }
                // Repeated saves of one id create duplicate rows; update deletes first to avoid
                // that.
                sqLiteDatabase.execSQL("INSERT INTO table_read_record VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{info.getId(),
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
     * Column indexes must match the create statement order; flag columns become true only for the
     * value 1.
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

    /**
     * Returns up to 30 rows, pinned first; an empty table gives an empty list.
     */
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
     * 功能:查询并返回最近阅读的两本书籍数据
     */
    @SuppressLint("Recycle")
    public List<RecommendBook> queryAllDataByTime() {
        List<RecommendBook> userBooks = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorting on the text column recentReadingTime orders equal-length timestamps
            // correctly; limit 2 caps the result even when more rows exist.
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM table_read_record ORDER BY recentReadingTime DESC limit 2", null);
            while (cursor != null && cursor.moveToNext()) {
                userBooks.add(getData(cursor));
            }
        } finally {
            // Closes the cursor even if mapping a row throws.
            if (cursor != null){
                cursor.close();
            }
        }

        return userBooks;
    }

    /**
     * Unlike the book-case query, this does not skip rows with a null id.
     */
    private Cursor queryBookCaseCursor() {
        return sqLiteDatabase.rawQuery("SELECT * FROM table_read_record ORDER BY isTop DESC,recentReadingTime DESC limit 30", null);
    }

    public RecommendBook isExist(String bookId) {
        // a null id never matches a row
        if (bookId == null) {
            return null;
        }
        // An empty id is still queried and returns null unless a row holds an empty id.
        String sql = "SELECT * FROM table_read_record WHERE id=?";
        try (Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{bookId})) {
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
        // The delete commits on its own before the insert's transaction, so a failed insert leaves
        // the record removed.
        delete(info.getId());

        ArrayList<RecommendBook> list = new ArrayList<>(1);
        list.add(info);
        saveInfos(list);
    }

    /**
     * Deletes all rows with this id.
     */
    public void delete(String bookId) {
        String sql = "DELETE FROM table_read_record WHERE id=?";
        sqLiteDatabase.execSQL(sql, new Object[]{bookId});
    }
}
