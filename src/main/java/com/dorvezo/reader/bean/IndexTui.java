/*
 * Nests a DataBean and, under it, a list of ZhubianljBean book entries, all exposed through
 * getters only. Nothing in these classes assigns a field, so a missing level reads as null. Check
 * getData() and getZhubianlj() for null before using them.
 */
package com.dorvezo.reader.bean;

import java.util.List;

/**
 * 主编推荐：data.zhubianlj 为书单。
 */
public class IndexTui {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ZhubianljBean> zhubianlj;

        public List<ZhubianljBean> getZhubianlj() {
            return zhubianlj;
        }

        /**
         * Has no id field, so an entry can't be matched to a book by id from this data alone.
         */
        public static class ZhubianljBean {
            private String booktitle;
            private String author;
            private String cover;
            private String introduction;
            private String tclass;
            private int state;
            private int booklength;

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
        }
    }
}
