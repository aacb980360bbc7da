package com.alrara.mydream11.bean;

import java.util.List;

/**
 * One page of the user's transactions; total counts all of them.
 */
public class OrderHistory extends JsonResult<OrderHistory> {
    private List<OrderRecordBean> orderRecord;
    private int total;

    public List<OrderRecordBean> getOrderRecord() {
        return orderRecord;
    }

    public int getTotal() {
        return total;
    }
}
