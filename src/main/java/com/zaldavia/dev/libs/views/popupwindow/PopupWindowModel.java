/*
 * Describes one popup row: a title string resource id, an icon drawable resource id, an int key
 * for the caller, and an optional text color. The adapter reads all of these except the key, and
 * treats a font color of 0 as "use the adapter's color". Each constructor sets a different subset
 * of fields, and any field it skips keeps the Java default of 0.
 */
package com.zaldavia.dev.libs.views.popupwindow;

public class PopupWindowModel {
    /**
     * Passed to TextView.setText(int), so it must be a string resource id, not text.
     */
    private int modelTitle;
    /**
     * Not read by the adapter; callers use it to tell clicked items apart.
     */
    private int modelKey;

    public PopupWindowModel() {
    }

    public PopupWindowModel(int model_title, int model_icon, int model_key) {
        this.modelTitle = model_title;
        this.modelIcon = model_icon;
        this.modelKey = model_key;
        fontColor = 0;
    }

    public PopupWindowModel(int modelTitle, int modelIcon, int modelKey, int fontColor) {
        this.modelTitle = modelTitle;
        this.modelIcon = modelIcon;
        this.modelKey = modelKey;
        this.fontColor = fontColor;
    }

    /**
     * Sets the icon to -1 instead of leaving it at 0, and leaves font color at 0.
     */
    public PopupWindowModel(int modelTitle, int modelKey) {
        this.modelTitle = modelTitle;
        this.modelKey = modelKey;
        modelIcon = -1;
    }

    private int modelIcon;
    private int fontColor;

    public int getModelTitle() {
        return modelTitle;
    }

    public void setModelTitle(int modelTitle) {
        this.modelTitle = modelTitle;
    }

    public int getModelIcon() {
        return modelIcon;
    }

    public void setModelIcon(int modelIcon) {
        this.modelIcon = modelIcon;
    }

    public int getModelKey() {
        return modelKey;
    }

    public void setModelKey(int modelKey) {
        this.modelKey = modelKey;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }
}
