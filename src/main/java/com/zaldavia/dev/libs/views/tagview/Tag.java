/*
 * Holds one tag as a Serializable value object: a numeric id, a title string, drawable resource
 * ids for the background and the left and right sides, and a checked flag. It only stores and
 * returns these values and has no logic of its own. Any field that is never set keeps its Java
 * default of 0, null or false.
 */
package com.zaldavia.dev.libs.views.tagview;

import java.io.Serializable;

public class Tag implements Serializable {
    /**
     * A fixed id keeps already serialized tags readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 2684657309332033242L;
    private int id;
    private String title;
    private int backgroundResId;
    private int leftDrawableResId;
    private int rightDrawableResId;
    private boolean isChecked;

    public Tag() {
    }

    /**
     * Leaves all three resource ids at 0 and the tag unchecked.
     */
    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
