/*
 * Wraps a list of DataBean book entries under BaseEntity. Each entry holds an int id, text
 * details, and int state, booklength and grade. Both classes have getters only and nothing in them
 * assigns a field, so absent values stay null or 0 and getData() may return null.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import java.util.List;

/**
 * 排行榜的书。
 */
public class RankListInfoEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String booktitle;
        private String author;
        private String cover;
        private String introduction;
        private String tclass;
        private int state;
        private int booklength;
        /**
         * An int, so any fractional score is not kept in this form.
         */
        private int grade;

        public int getId() {
            return id;
        }

        public String getBooktitle() {
            return booktitle;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getTclass() {
            return tclass;
        }

        public int getState() {
            return state;
        }

        public int getBooklength() {
            return booklength;
        }

        public int getGrade() {
            return grade;
        }
    }
}
