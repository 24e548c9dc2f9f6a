/*
 * Persists lists of RecommendBook in an ACache disk cache rooted at Constant.PATH_COLLECT, with
 * one list per caller-supplied KEY, and keeps PushInfo lists in a separate push directory. Each
 * mutator follows the same read-modify-write cycle: it loads the whole list with
 * getCollectionList, changes it in memory and writes it all back with putCollectionList. Nothing
 * is held between calls, so a change persists only through that final put. Books are matched by id
 * with TextUtils.equals, except in removeSome, which uses List.removeAll. Two comparators order
 * books by orderTop descending and then by a time string.
 */
package com.dorvezo.reader.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.utils.ACache;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.utils.LogUtils;
import com.dorvezo.reader.bean.PushInfo;
import com.dorvezo.reader.bean.RecommendBook;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CollectionsManager {

    private CollectionsManager() {
    }

    private static volatile CollectionsManager singleton;


    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check stops two threads that both passed the first check from
     * each creating one.
     */
    public static CollectionsManager getInstance() {
        if (singleton == null) {
            synchronized (CollectionsManager.class) {
                if (singleton == null) {
                    singleton = new CollectionsManager();
                }
            }
        }
        return singleton;
    }
    //---------------收藏实例---------------------------------------------------------------------

    /**
     * 获取缓存到本地的小说
     *
     * @return
     */
    public List<RecommendBook> getCollectionList(String KEY) {
        // A fresh ACache handle is taken for the directory on every call. Callers treat a null
        // result as "no list stored", and because the value is cast to ArrayList, whatever was
        // stored under KEY must be an ArrayList.
        ACache aCache = ACache.get(new File(Constant.PATH_COLLECT));
        return (ArrayList<RecommendBook>) aCache.getAsObject(KEY);
    }

    /**
     * 保存书到本地
     *
     * @param collectionBooks
     */
    public void putCollectionList(List<RecommendBook> collectionBooks, String KEY) {
        ACache aCache = ACache.get(new File(Constant.PATH_COLLECT));
        // The Serializable cast requires both the list implementation and its RecommendBook
        // elements to be serializable. The whole list replaces any earlier value under KEY.
        aCache.put(KEY, (Serializable) collectionBooks);
    }

    public List<PushInfo> getPushList(Context context, String KEY) {
        // Push lists live under the directory returned by FileUtils.createPushPath(context) rather
        // than under the collection path.
        ACache aCache = ACache.get(new File(FileUtils.createPushPath(context)));
        return (ArrayList<PushInfo>) aCache.getAsObject(KEY);
    }

    public void putPushList(Context context, List<PushInfo> collectionBooks, String KEY) {
        ACache aCache = ACache.get(new File(FileUtils.createPushPath(context)));
        aCache.put(KEY, (Serializable) collectionBooks);
    }


    /**
     * 删除一本收藏的小说
     *
     * @param bookId
     */
    public void remove(String bookId, String KEY) {
        // Only the first book with a matching id is removed. The method writes and returns right
        // after the removal, so the for-each iterator is never advanced over the modified list.
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks == null) {
            return;
        }
        for (RecommendBook book : collectionBooks) {
            if (TextUtils.equals(book.getId(), bookId)) {
                collectionBooks.remove(book);
                putCollectionList(collectionBooks, KEY);
                return;
            }
        }
    }

    /**
     * 是否存在
     *
     * @param bookId
     * @return
     */
    public RecommendBook isCollected(String bookId, String KEY) {
        // Returns the matching object from a freshly loaded list; changes made to it are not saved
        // unless the list is written back.
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks != null && !collectionBooks.isEmpty()) {
            for (RecommendBook book : collectionBooks) {
                if (TextUtils.equals(book.getId(), bookId)) {
                    return book;
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when a book with this id exists and its top flag is set; a missing list,
     * an empty list or an absent id all give false.
     */
    public boolean isTop(String bookId, String KEY) {
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks != null && !collectionBooks.isEmpty()) {
            for (RecommendBook book : collectionBooks) {
                if (TextUtils.equals(book.getId(), bookId)) {
                    if (book.isTop()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取这本书
     *
     * @param bookId
     * @return
     */
    public RecommendBook getBook(String bookId, String KEY) {
        // Behaves exactly like isCollected: the first book with a matching id, or null.
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks != null && !collectionBooks.isEmpty()) {
            for (RecommendBook book : collectionBooks) {
                if (TextUtils.equals(book.getId(), bookId)) {
                    return book;
                }
            }
        }
        return null;
    }

    /**
     * 删除一批书
     *
     * @param books
     * @param needRemoveFile 是否需要删除缓存文件
     */
    public void removeSome(List<RecommendBook> books, boolean needRemoveFile, String KEY) {
        // When the stored list is missing, the method returns early, so no files are deleted even
        // if needRemoveFile is true.
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks == null) {
            return;
        }
        if (needRemoveFile) {
            for (RecommendBook book : books) {
                try {
                    // For each book this deletes its book directory, its table-of-contents cache
                    // and its saved reading progress. An IOException is logged and the loop moves
                    // on to the next book.
                    FileUtils.deleteFileOrDirectory(FileUtils.getBookDir(book.getId() + ""));
                    CacheManager.getInstance().removeTocList(AppUtils.getAppContext(), book.getId() + "");
                    SettingManager.getInstance().removeReadProgress(book.getId() + "");
                } catch (IOException e) {
                    LogUtils.e(e.toString());
                }
            }
        }
        // removeAll matches elements by RecommendBook.equals, not by comparing ids as the other
        // methods do.
        collectionBooks.removeAll(books);
        putCollectionList(collectionBooks, KEY);
    }

    /**
     * 上架一本新书
     *
     * @param book
     */
    public void add(RecommendBook book, String KEY) {
        // Works as an upsert. A missing or empty list starts with just this book, an id not yet
        // present is appended at the end, and an existing entry is updated in place, keeping its
        // list position and its top, orderTop and touchTime values.
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks == null || collectionBooks.isEmpty()) {
            if (collectionBooks == null) {
                collectionBooks = new ArrayList<>();
            }
            collectionBooks.add(book);
            putCollectionList(collectionBooks, KEY);
        } else {
            RecommendBook collectionBook = null;
            for (RecommendBook mBook : collectionBooks) {
                if (TextUtils.equals(mBook.getId(), book.getId())) {
                    collectionBook = mBook;
                    break;
                }
            }
            if (collectionBook == null) {
                collectionBooks.add(book);
                putCollectionList(collectionBooks, KEY);
            } else {
                collectionBook.setAuthor(book.getAuthor());
                collectionBook.setBooklength(book.getBooklength());
                collectionBook.setBooktitle(book.getBooktitle());
                collectionBook.setCover(book.getCover());
                collectionBook.setLastUpdate(book.getLastUpdate());
                collectionBook.setLastUpdateId(book.getLastUpdateId());
                collectionBook.setLastUpdateTitle(book.getLastUpdateTitle());
                collectionBook.setVip(book.isVip());
                collectionBook.setTclass(book.getTclass());
                collectionBook.setState(book.getState());
                collectionBook.setFree(book.isFree());
                collectionBook.setFreeDays(book.getFreeDays());
                // Reading-position fields are copied only for the "read_record_list" key, so every
                // other list keeps its own stored cid, chapter counts and reading time.
                if ("read_record_list".equals(KEY)) {
                    collectionBook.setCid(book.getCid());
                    collectionBook.setTotalChapter(book.getTotalChapter());
                    collectionBook.setCurrentChapter(book.getCurrentChapter());
                    collectionBook.setRecentReadingTime(book.getRecentReadingTime());
                }
                putCollectionList(collectionBooks, KEY);
            }
        }
    }

    /**
     * Unlike add, nothing is inserted: a missing list or an absent id leaves storage untouched.
     * The reading fields and touchTime are copied whatever the KEY.
     */
    public void update(RecommendBook book, String KEY) {
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks == null) {
            return;
        } else {
            RecommendBook collectionBook = null;
            for (RecommendBook mBook : collectionBooks) {
                if (TextUtils.equals(mBook.getId(), book.getId())) {
                    collectionBook = mBook;
                    break;
                }
            }
            if (collectionBook != null) {
                collectionBook.setAuthor(book.getAuthor());
                collectionBook.setBooklength(book.getBooklength());
                collectionBook.setBooktitle(book.getBooktitle());
                collectionBook.setCover(book.getCover());
                collectionBook.setLastUpdate(book.getLastUpdate());
                collectionBook.setLastUpdateId(book.getLastUpdateId());
                collectionBook.setLastUpdateTitle(book.getLastUpdateTitle());
                collectionBook.setVip(book.isVip());
                collectionBook.setTclass(book.getTclass());
                collectionBook.setState(book.getState());
                collectionBook.setCid(book.getCid());
                collectionBook.setTotalChapter(book.getTotalChapter());
                collectionBook.setCurrentChapter(book.getCurrentChapter());
                collectionBook.setRecentReadingTime(book.getRecentReadingTime());
                collectionBook.setTouchTime(book.getTouchTime());
                collectionBook.setFree(book.isFree());
                collectionBook.setFreeDays(book.getFreeDays());
                putCollectionList(collectionBooks, KEY);
            }
        }
    }

    /**
     * Sets the top flag and order, stamps touchTime with the current epoch milliseconds as a
     * string, and moves the book to index 0. The break after the write keeps the iterator from
     * running over the modified list.
     */
    public void top(String bookId, boolean isTop, int orderTop, String KEY) {
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks == null) {
            return;
        }
        for (RecommendBook book : collectionBooks) {
            if (TextUtils.equals(book.getId(), bookId)) {
                book.setTop(isTop);
                book.setOrderTop(orderTop);
                book.setTouchTime(String.valueOf(System.currentTimeMillis()));
                collectionBooks.remove(book);
                collectionBooks.add(0, book);
                putCollectionList(collectionBooks, KEY);
                break;
            }
        }
    }

    /**
     * 设置最新章节和最近更新时间
     *
     * @param bookId
     * @param latelyUpdate
     */
    public synchronized void setLastChapterAndLatelyUpdate(String bookId, String lastChapterId, String latelyUpdate, String KEY) {
        // Moves the updated book to the end of the list. The method is synchronized on the manager
        // instance, while the other mutators are not.
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks == null) {
            return;
        }
        for (RecommendBook book : collectionBooks) {
            if (TextUtils.equals(book.getId(), bookId)) {
                book.setLastUpdateId(lastChapterId);
                book.setLastUpdate(latelyUpdate);
                collectionBooks.remove(book);
                collectionBooks.add(book);
                putCollectionList(collectionBooks, KEY);
                break;
            }
        }
    }


    /**
     * 设置最近阅读的时间
     *
     * @param bookId
     */
    public void setRecentReadingTime(String bookId, String KEY) {
        List<RecommendBook> collectionBooks = getCollectionList(KEY);
        if (collectionBooks == null) {
            return;
        }
        for (RecommendBook book : collectionBooks) {
            if (TextUtils.equals(book.getId(), bookId)) {
                // This timestamp format sorts correctly as a plain string, which
                // RecentReadingTimeComparator relies on. The book is then moved to the end of the
                // list.
                book.setRecentReadingTime(FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss.SSS"));
                collectionBooks.remove(book);
                collectionBooks.add(book);
                putCollectionList(collectionBooks, KEY);
                break;
            }
        }
    }

    /**
     * 清空
     */
    public void clear() {
        // Deletes the whole collection directory, dropping the list stored under every KEY at
        // once. A failure is only printed.
        try {
            FileUtils.deleteFileOrDirectory(new File(Constant.PATH_COLLECT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------收藏实例---------------------------------------------------------------------

    /**
     * 按置顶顺序降序，其次按最近阅读时间降序（时间为 yyyy-MM-dd HH:mm:ss.SSS，可按字符串比较，空值排最后）
     */
    public static class RecentReadingTimeComparator implements Comparator<RecommendBook> {
        @Override
        public int compare(RecommendBook ll, RecommendBook rr) {
            // Subtracting ll from rr sorts by orderTop descending: with ll at 3 and rr at 1 the
            // result is -2, so ll comes first.
            int result = rr.getOrderTop() - ll.getOrderTop();
            if (result == 0) {
                String l = ll.getRecentReadingTime() == null ? "" : ll.getRecentReadingTime();
                String r = rr.getRecentReadingTime() == null ? "" : rr.getRecentReadingTime();
                // A null time becomes "", which sorts before any real timestamp, so books never
                // read end up last in this descending order.
                result = r.compareTo(l);
            }
            return result;
        }
    }

    /**
     * 按置顶顺序降序，其次按最近更新时间降序
     */
    public static class LatelyUpdateTimeComparator implements Comparator {
        /**
         * This comparator is raw, so both arguments must be RecommendBook instances. Both
         * lastUpdate values must also be non-null, because no empty-string substitution happens
         * here.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            RecommendBook ll = (RecommendBook) lhs;
            RecommendBook rr = (RecommendBook) rhs;
            int result = rr.getOrderTop() - ll.getOrderTop();
            if (result == 0) {
                result = rr.getLastUpdate().compareTo(ll.getLastUpdate());
            }
            return result;
        }
    }
}
