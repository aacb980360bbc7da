/*
 * Holds balance and payment amounts plus bonus usage settings, and implements Android's Parcelable
 * so the values can be written to and rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR is the entry point Android
 * uses to rebuild instances.
 */
package com.alrara.mydream11.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LowBalanceBean implements Parcelable {
    private double allBalance;
    private double totalPay;

    private double bonus;
    private double cash_1;
    private double cash_2;
    private double cash_3;
    private boolean canUseBonus;//可否使用bonus
    private int bonusPercent;//使用bonus的百分比


    public LowBalanceBean() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later read.
     */
    protected LowBalanceBean(Parcel in) {
        allBalance = in.readDouble();
        totalPay = in.readDouble();
        bonus = in.readDouble();
        cash_1 = in.readDouble();
        cash_2 = in.readDouble();
        cash_3 = in.readDouble();
        // The boolean arrives as one byte, so any non-zero byte reads as true.
        canUseBonus = in.readByte() != 0;
        bonusPercent = in.readInt();
    }


    public double getAllBalance() {
        return allBalance;
    }

    public void setAllBalance(double allBalance) {
        this.allBalance = allBalance;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public double getCash_1() {
        return cash_1;
    }

    public void setCash_1(double cash_1) {
        this.cash_1 = cash_1;
    }

    public double getCash_2() {
        return cash_2;
    }

    public void setCash_2(double cash_2) {
        this.cash_2 = cash_2;
    }

    public double getCash_3() {
        return cash_3;
    }

    public void setCash_3(double cash_3) {
        this.cash_3 = cash_3;
    }


    public boolean isCanUseBonus() {
        return canUseBonus;
    }

    public void setCanUseBonus(boolean canUseBonus) {
        this.canUseBonus = canUseBonus;
    }

    public int getBonusPercent() {
        return bonusPercent;
    }

    public void setBonusPercent(int bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special objects such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(allBalance);
        dest.writeDouble(totalPay);
        dest.writeDouble(bonus);
        dest.writeDouble(cash_1);
        dest.writeDouble(cash_2);
        dest.writeDouble(cash_3);
        // The boolean is written as a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (canUseBonus ? 1 : 0));
        dest.writeInt(bonusPercent);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates,
     * leaving each slot null.
     */
    public static final Creator<LowBalanceBean> CREATOR = new Creator<LowBalanceBean>() {
        @Override
        public LowBalanceBean createFromParcel(Parcel in) {
            return new LowBalanceBean(in);
        }

        @Override
        public LowBalanceBean[] newArray(int size) {
            return new LowBalanceBean[size];
        }
    };
}
