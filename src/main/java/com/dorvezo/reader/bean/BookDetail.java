/*
 * Parcelable aggregate for a book detail page: a BookInfo, a SpecialInfo, a topic count, and three
 * lists of SameBook and BookComment entries. Each nested object is itself Parcelable, so parceling
 * a BookDetail writes and reads its children recursively in one pass.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookDetail implements Parcelable {
    private int topic_count;
    private List<SameBook> samebook;
    private List<BookComment> topic;
    private BookInfo book;
    private SpecialInfo special;
    private List<SameBook> author_others;

    /**
     * The read order special, book, topic_count, samebook, author_others, topic mirrors
     * writeToParcel and differs from the field declaration order; only the match between the two
     * methods matters. Each nested parcelable is read with its own class's loader so that its type
     * can be resolved.
     */
    protected BookDetail(Parcel in) {
        special = in.readParcelable(SpecialInfo.class.getClassLoader());
        book = in.readParcelable(BookInfo.class.getClassLoader());
        topic_count = in.readInt();
        samebook = in.createTypedArrayList(SameBook.CREATOR);
        author_others = in.createTypedArrayList(SameBook.CREATOR);
        topic = in.createTypedArrayList(BookComment.CREATOR);
    }

    public static final Creator<BookDetail> CREATOR = new Creator<BookDetail>() {
        @Override
        public BookDetail createFromParcel(Parcel in) {
            return new BookDetail(in);
        }

        @Override
        public BookDetail[] newArray(int size) {
            return new BookDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(special, flags);
        dest.writeParcelable(book, flags);
        dest.writeInt(topic_count);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList reads
        // that back as null. A null list therefore round-trips as null, not as an empty list.
        dest.writeTypedList(samebook);
        dest.writeTypedList(author_others);
        dest.writeTypedList(topic);
    }

    public BookInfo getBook() {
        return book;
    }

    public void setBook(BookInfo book) {
        this.book = book;
    }

    public int getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(int topicCount) {
        this.topic_count = topicCount;
    }

    public List<SameBook> getSamebook() {
        return samebook;
    }

    public void setSamebook(List<SameBook> sameBookData) {
        this.samebook = sameBookData;
    }

    public List<BookComment> getTopic() {
        return topic;
    }

    public void setTopic(List<BookComment> topicData) {
        this.topic = topicData;
    }

    public SpecialInfo getSpecial() {
        return special;
    }

    public void setSpecial(SpecialInfo special) {
        this.special = special;
    }

    public List<SameBook> getAuthor_others() {
        return author_others;
    }

    public void setAuthor_others(List<SameBook> author_others) {
        this.author_others = author_others;
    }
}
