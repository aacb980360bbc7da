/*
 * Wraps the platform date picker and shifts months by one in each direction, so callers set and
 * read months as 1 to 12 while the platform uses 0 to 11; changes reach an optional listener in
 * the same 1-based form.
 */
package com.lanreza.paysdk.pancard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Birth date picker of the PAN card form: the platform date picker with months counted from 1.
 */
public class DatePicker extends FrameLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private final android.widget.DatePicker picker;
    private OnDateSelectedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform picker is created in code rather than from attrs and fills the frame's
        // width.
        picker = new android.widget.DatePicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMaxDate(long maxDate) {
        picker.setMaxDate(maxDate);
    }

    public void setMinDate(long minDate) {
        picker.setMinDate(minDate);
    }

    /**
     * The change callback is installed only here, so without setDate no change reaches the
     * listener; for example setDate(1990, 1, 15) hands month 0 to the platform, which reports m =
     * 0 back, forwarded as 1.
     */
    public void setDate(int year, int month, int day) {
        picker.init(year, month - 1, day, (view, y, m, d) -> {
            if (listener != null) {
                listener.onDateSelected(y, m + 1, d);
            }
        });
    }

    /**
     * The lambda reads this field at callback time, so the listener can be set before or after
     * setDate.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public int getYear() {
        return picker.getYear();
    }

    /**
     * Adds 1 so the value is in the same range that setDate takes.
     */
    public int getMonth() {
        return picker.getMonth() + 1;
    }

    public int getDay() {
        return picker.getDayOfMonth();
    }
}
