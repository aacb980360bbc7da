/*
 * A mutable notification row. DBHelper fills id, type, time and content when it reads rows back.
 * dateStr and showTitle are display state that DBHelper never stores.
 */
package com.alrara.mydream11.bean;

/**
 * One notification; time is in seconds. Rows with type 0 are date titles made on the device.
 */
public class NotificationBean {
    /**
     * A larger id is newer; DBHelper sorts by this value and uses it as the paging cursor.
     */
    private long id;
    private int type;
    private String content;
    private long time;
    /**
     * Not written by DBHelper, so rows read back have it null until a caller sets it.
     */
    private String dateStr;
    /**
     * Also not stored, so it is false on every row DBHelper reads.
     */
    private boolean showTitle;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
