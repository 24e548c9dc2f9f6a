/*
 * Serializable book volume: volume metadata plus a chapter list whose per-chapter VIP flag and
 * prices can be patched by id or all at once. setBookChapters replaces the volume with fresh data.
 * It carries over the price state already set on chapters with matching ids, so those updates
 * survive a reload of the chapter list.
 */
package com.dorvezo.reader.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookChapters implements Serializable {

    private int id;
    private int volumeLenght;
    private int volumeOrder;
    private String volumeTitle;
    private List<Chapters> chapters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVolumeTitle() {
        return volumeTitle;
    }

    public void setVolumeTitle(String volumeTitle) {
        this.volumeTitle = volumeTitle;
    }

    public int getVolumeOrder() {
        return volumeOrder;
    }

    public void setVolumeOrder(int volumeOrder) {
        this.volumeOrder = volumeOrder;
    }

    public int getVolumeLenght() {
        return volumeLenght;
    }

    public void setVolumeLenght(int volumeLenght) {
        this.volumeLenght = volumeLenght;
    }

    public List<Chapters> getChapters() {
        return chapters;
    }

    public void setChapters(List<Chapters> chapters) {
        this.chapters = chapters;
    }

    /**
     * Linear scan that returns the first chapter whose title equals cname, or null. chapters must
     * be non-null, and a non-null chapter with a null title throws NullPointerException.
     */
    public Chapters getChaptersWithTitle(String cname) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i) != null
                    && chapters.get(i).getTitle().equals(cname)) {
                return chapters.get(i);
            }
        }
        return null;
    }

    /**
     * Updates only the first chapter whose id equals cid, then stops. A null list or no match
     * changes nothing. Any exception inside is caught and dropped, so callers get no failure
     * signal.
     */
    public void setChaptersVipMoney(int cid, int num, boolean isVip, int oldPrice) {
        try {
            if (chapters != null) {
                for (int i = 0; i < chapters.size(); i++) {
                    if (i < chapters.size()) {
                        if ((chapters.get(i) != null)
                                && chapters.get(i).getId() == cid) {
                            chapters.get(i).setVip(isVip);
                            chapters.get(i).setChapterMoney(num);
                            chapters.get(i).setOriginChapterMoney(oldPrice);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置价格
     *
     * @param money
     */
    public void setChaptersVipMoney(int money) {
        // Sets one price on every non-null chapter and leaves the VIP flags and original prices
        // untouched.
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i) != null) {
                    chapters.get(i).setChapterMoney(money);
                }
            }
        }
    }

    public void setBookChapters(BookChapters book) {
        setId(book.getId());
        setVolumeLenght(book.getVolumeLenght());
        setVolumeOrder(book.getVolumeOrder());
        setVolumeTitle(book.getVolumeTitle());

        // The old chapters are copied before clear() because clear() empties the list object
        // itself, which would leave nothing to replay. It also empties that list for anything else
        // holding a reference to it.
        List<Chapters> oldChapterList = new ArrayList<>();
        oldChapterList.addAll(chapters);
        chapters.clear();
        chapters = book.getChapters();

        // Replays each old chapter's VIP flag, price and original price onto the new chapter with
        // the same id. Example: an old chapter with id 7, vip=true, price 20 and original 30 gives
        // the new chapter with id 7 those same values. Old ids absent from the new list are
        // dropped.
        for (int i = 0; i < oldChapterList.size(); i++) {
            Chapters chapters = oldChapterList.get(i);
            if (chapters != null) {
                setChaptersVipMoney(chapters.getId(), chapters.getChapterMoney(), chapters.isVip(), chapters.getOriginChapterMoney());
            }
        }
    }
}
