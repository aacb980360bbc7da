/*
 * Holds level progress as paired current and maximum values for amount played for and contests
 * joined, plus a condition code, a bonus level and a bonus amount.
 */
package com.alrara.mydream11.bean;

public class LevelInfo extends JsonResult<LevelInfo> {
    private int cur_level;
    private int condition;
    /**
     * Current values are stored as given with no clamping, so cur_played_for may exceed
     * max_played_for and a zero max is kept as is; a caller computing progress such as cur / max
     * must guard the zero case.
     */
    private double cur_played_for;
    private double max_played_for;
    private int cur_joined;
    private int max_joined;
    /**
     * bonus_level and bonus are separate fields; neither is derived from cur_level.
     */
    private int bonus_level;
    private double bonus;

    public int getCur_level() {
        return cur_level;
    }

    public void setCur_level(int cur_level) {
        this.cur_level = cur_level;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public double getCur_played_for() {
        return cur_played_for;
    }

    public void setCur_played_for(double cur_played_for) {
        this.cur_played_for = cur_played_for;
    }

    public double getMax_played_for() {
        return max_played_for;
    }

    public void setMax_played_for(double max_played_for) {
        this.max_played_for = max_played_for;
    }

    public int getCur_joined() {
        return cur_joined;
    }

    public void setCur_joined(int cur_joined) {
        this.cur_joined = cur_joined;
    }

    public int getMax_joined() {
        return max_joined;
    }

    public void setMax_joined(int max_joined) {
        this.max_joined = max_joined;
    }

    public int getBonus_level() {
        return bonus_level;
    }

    public void setBonus_level(int bonus_level) {
        this.bonus_level = bonus_level;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }
}
