/*
 * Read-only text with a boolean isSel flag; nothing here assigns either field.
 */
package com.dorvezo.reader.bean;

public class NormalKVBean {
    private String text;
    private boolean isSel;

    public String getText() {
        return text;
    }

    public boolean isSel() {
        return isSel;
    }
}
