/*
 * Wraps a single BalanceBean in a JsonResult subtype; getMy_balance is null until set, so callers
 * must check before reading amounts.
 */
package com.alrara.mydream11.bean;

public class BalanceInfo extends JsonResult<BalanceInfo> {
    private BalanceBean my_balance;

    public BalanceBean getMy_balance() {
        return my_balance;
    }

    public void setMy_balance(BalanceBean my_balance) {
        this.my_balance = my_balance;
    }
}
