package com.zzwxjc.common.bean;

/**
 * One tab button: id, icon resource, title and a free tag.
 */
public class ButtonBean {

    private int id;
    private int icon;
    private String title;
    private String tag;

    public ButtonBean(int id, int icon, String title, String tag) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.tag = tag;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
