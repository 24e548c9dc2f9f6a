/*
 * Nests a DataBean under BaseEntity. The DataBean holds a hot string and a list of BookBean, each
 * a book with an int id, title, cover, tclass and readTxt. Every level is read-only here. The hot
 * string is kept whole, and this class never splits it.
 */
package com.dorvezo.reader.bean;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import java.util.List;

/**
 * 搜索页默认信息：hot 为以分号分隔的热词，book 为推荐书。
 */
public class HotSearchEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String hot;
        private List<BookBean> book;

        public String getHot() {
            return hot;
        }

        public List<BookBean> getBook() {
            return book;
        }

        public static class BookBean {
            private int id;
            private String booktitle;
            private String cover;
            private String tclass;
            private String readTxt;

            public int getId() {
                return id;
            }

            public String getBooktitle() {
                return booktitle;
            }

            public String getCover() {
                return cover;
            }

            public String getTclass() {
                return tclass;
            }

            public String getReadTxt() {
                return readTxt;
            }
        }
    }
}
