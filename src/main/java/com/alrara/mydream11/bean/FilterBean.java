/*
 * Holds one selectable option of the contest filter, with a display name and a selected flag. It
 * also carries a numeric range (min, max) or a contest type name, both of which are set after
 * construction.
 */
package com.alrara.mydream11.bean;

/**
 * One option of the contest filter. type: 0 entry fee, 1 team count, 2 prize pool, 3 contest
 * type; max -1 means no upper bound.
 */
public class FilterBean {
    private String name;
    private boolean select;
    /**
     * A byte, so the codes listed above fit without widening; it defaults to 0, the entry-fee
     * kind.
     */
    private byte type;
    private int min;
    /**
     * Only -1 means no upper bound; an unset max reads 0, which would cap the range at zero.
     */
    private int max;
    private String contestType;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getContestType() {
        return contestType;
    }

    public void setContestType(String contestType) {
        this.contestType = contestType;
    }

    /**
     * Leaves type, min and max at 0 and contestType null, so a range option needs setType, setMin
     * and setMax after construction.
     */
    public FilterBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }
}
