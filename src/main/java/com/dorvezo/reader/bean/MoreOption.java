/*
 * Describes one settings row: type picks page, theme or font from the MORE_OPTION_* type
 * constants, and state holds one of the MORE_OPTION_STATE_* values. The constructor fixes every
 * field except state, which setState moves between those values.
 */
package com.dorvezo.reader.bean;

/**
 * 阅读器“更多设置”列表中的一行：翻页方式、主题或字体。
 */
public class MoreOption {
    public static final int MORE_OPTION_PAGE = 0;
    public static final int MORE_OPTION_THEME = 1;
    public static final int MORE_OPTION_FONT = 2;

    /**
     * There are two groups: 0 and 1 mark whether an option is in use, and 2 to 4 follow a
     * download. One int field holds a value from either group.
     */
    public static final int MORE_OPTION_STATE_UN_USE = 0;
    public static final int MORE_OPTION_STATE_USED = 1;
    public static final int MORE_OPTION_STATE_UN_DOWNLOAD = 2;
    public static final int MORE_OPTION_STATE_DOWNLOADING = 3;
    public static final int MORE_OPTION_STATE_DOWNLOADED = 4;

    private String typeTitle;
    private String name;
    private int iconId;
    private int type;
    private int state;
    private int value;
    private String url;
    private long fontSize;
    private String fontName;

    /**
     * Takes nine positional arguments with repeated types. Swapping two ints, such as type and
     * state, still compiles but builds a wrong row.
     */
    public MoreOption(String typeTitle, String name, int iconId, int type, int state, int value, String url, long fontSize, String fontName) {
        this.typeTitle = typeTitle;
        this.name = name;
        this.iconId = iconId;
        this.type = type;
        this.state = state;
        this.value = value;
        this.url = url;
        this.fontSize = fontSize;
        this.fontName = fontName;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public long getFontSize() {
        return fontSize;
    }

    public String getFontName() {
        return fontName;
    }
}
