/*
 * Holds the picker's shared state: request identifiers read from arguments, the loaded state list
 * and the birth date chosen so far. It formats dates as day-month-year with zero padding, gives
 * the picker its bounds from 100 years back to 18 years ago, and turns area-list responses into
 * UiState items pushed to the view.
 */
package app.pancard.select;

import android.app.Activity;
import android.os.Bundle;

import app.net.request.ListResponse;
import app.pancard.model.UiState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectPresenter implements SelectContract {

    public SelectView<SelectPresenter> view;

    public List<UiState> states;

    public String merchantId;
    public String userId;
    public String token;
    public boolean debug;

    public int birthYear;
    public int birthMonth;
    public int birthDay;

    public Activity activity;

    public SelectPresenter(SelectView<SelectPresenter> view) {
        this.view = view;
        // Registers itself with the view during construction, so the view's presenter is set
        // before the constructor returns.
        this.view.setPresenter(this);
    }

    /**
     * Pads single-digit day and month with a zero, so (2000, 3, 7) gives "07-03-2000"; no range
     * check is done.
     */
    public String formatDate(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        String dayString = String.valueOf(day);
        if (dayString.length() <= 1) {
            dayString = "0" + dayString;
        }
        String monthString = String.valueOf(month);
        if (monthString.length() <= 1) {
            monthString = "0" + monthString;
        }
        sb.append(dayString).append("-").append(monthString).append("-").append(year);
        return sb.toString();
    }

    /**
     * Returns today's month and day in year Y minus 18, where Y is the current year. On the first
     * call, while birthYear is 0, it also seeds a default birth date in Y minus 19, adding 1
     * because Calendar months start at 0.
     */
    public long getMaxDate() {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int maxYear = curYear - 18;
        calendar.set(maxYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (birthYear == 0) {
            //默认才选择
            birthYear = maxYear - 1;
            birthMonth = calendar.get(Calendar.MONTH) + 1;
            birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Missing keys become empty strings or false; the user_source value is read but not stored.
     */
    public void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        merchantId = args.getString("mid", "");
        userId = args.getString("uid", "");
        token = args.getString("token", "");
        args.getString("user_source", "");
        debug = args.getBoolean("isDebug", false);
    }

    /**
     * Ignores any response unless status is 1 with a non-empty list, leaving states as it was. The
     * same list object is cleared and refilled, so every holder of that reference sees the new
     * items.
     */
    public final void onAreaList(ListResponse model) {
        if (model != null && model.status == 1 && model.list != null && !model.list.isEmpty()) {
            if (states == null) {
                states = new ArrayList<>();
            }
            states.clear();
            for (String item : model.list) {
                UiState info = new UiState();
                info.label = item;
                states.add(info);
            }
            if (view != null) {
                ((PanCardSelectFragment) view).showStates(states);
            }
        }
    }

    /**
     * Returns January 1 of the year 100 years back, keeping the current time of day because set
     * only changes the date fields.
     */
    public long getMinDate() {
        Calendar calendar = Calendar.getInstance();
        int minYear = calendar.get(Calendar.YEAR) - 100;
        calendar.set(minYear, 0, 1);
        return calendar.getTimeInMillis();
    }

}
