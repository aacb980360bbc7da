/*
 * Holds one order record, with an id, amount, type and creation time, together with display state
 * fields that share no logic with it.
 */
package com.alrara.mydream11.bean;

public class OrderRecordBean {
    private String order_id;
    /**
     * A double amount whose sign is stored as given; summing such doubles may leave small rounding
     * remainders.
     */
    private double change_amount;
    private String order_type;
    private long create_time;
    /**
     * dateStr is not derived from create_time anywhere in this class, so changing create_time
     * leaves a previously set dateStr unchanged.
     */
    private String dateStr;//格式化后的时间
    private boolean showTitle;//是否显示时间标签
    /**
     * open and startItem are plain state fields defaulting to false and 0; no method here reads or
     * changes them beyond their accessors.
     */
    private boolean open;
    private int startItem;

    public int getStartItem() {
        return startItem;
    }

    public void setStartItem(int startItem) {
        this.startItem = startItem;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getChange_amount() {
        return change_amount;
    }

    public void setChange_amount(double change_amount) {
        this.change_amount = change_amount;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
