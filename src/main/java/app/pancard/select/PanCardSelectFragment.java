/*
 * Shows one of two pickers chosen by mode: a state list for 1 or a birth-date picker for 2, with
 * the current choice echoed in stateText. onActivityCreated makes a SelectPresenter when none is
 * attached, hands it the activity and the fragment arguments, then either shows cached states or
 * starts an area-list request whose AreaListCallback feeds the presenter, which pushes results
 * back through showStates. OK reports the choice to listener as a state label or formatted date,
 * and both OK and Cancel then go back on the activity. mode must be 1 or 2 by onActivityCreated,
 * or neither picker is set up.
 */
package app.pancard.select;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreza.paysdk.R;
import com.lanreza.paysdk.pancard.widget.DatePicker;

import app.pancard.model.UiState;
import app.pancard.state.StateLocationAdapter;
import app.pay.ui.ActivityAwareFragment;
import app.pay.ui.Event;
import app.http.RequestParams;
import app.net.request.ListRequest;

import java.util.List;
import java.util.TreeMap;

public class PanCardSelectFragment extends ActivityAwareFragment implements View.OnClickListener, SelectView {

    public TextView titleView;
    public TextView stateText;

    public RecyclerView recycler;
    public StateLocationAdapter adapter;
    public DatePicker datePicker;

    public SelectPresenter presenter;

    public TextView okButton;
    public TextView cancelButton;

    //1: pick a state, 2: pick a birth date
    public int mode = -1;

    /**
     * Last tapped state; OK in state mode reports nothing while it is null, and onActivityCreated
     * shows its label again if it is still set.
     */
    public UiState selectedItem;

    public SelectListener listener;

    /**
     * Only previews the date in stateText; the presenter's birth fields are written on OK, so
     * Cancel leaves them unchanged.
     */
    public DatePicker.OnDateSelectedListener dateListener = new DatePicker.OnDateSelectedListener() {
        @Override
        public void onDateSelected(int year, int month, int day) {
            stateText.setText(presenter.formatDate(year, month, day));
        }
    };

    /**
     * Null items are ignored, so a stray null callback keeps the previous selection and text.
     */
    public StateLocationAdapter.Listener itemListener = new StateLocationAdapter.Listener() {
        @Override
        public void onItemSelected(UiState item) {
            if (item == null) { return; }
            selectedItem = item;
            stateText.setText(item.label);
        }
    };

    @Override
    public void setPresenter(Event presenter) {
        this.presenter = (SelectPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nemo_pay_pan_card_select_frm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.pan_card_select_title);
        stateText = view.findViewById(R.id.pan_card_select_state_text);

        recycler = view.findViewById(R.id.pan_card_state_recycler);
        datePicker = view.findViewById(R.id.pan_card_date_picker);

        okButton = view.findViewById(R.id.pan_card_state_ok_btn);
        cancelButton = view.findViewById(R.id.pan_card_state_cancel_btn);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * The SelectPresenter constructor calls setPresenter, so presenter is non-null on the lines
     * after it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        if (presenter == null) {
            new SelectPresenter(this);
        }
        presenter.activity = activity;
        // Reads the merchant and user IDs and the debug flag; a null bundle keeps the previous
        // values.
        presenter.readArguments(getArguments());

        if (mode == 1) {    //选择州
            recycler.setVisibility(View.VISIBLE);
            datePicker.setVisibility(View.GONE);
            titleView.setText(R.string.pan_card_state_title);
            if (selectedItem != null) {
                stateText.setText(selectedItem.label);
            }
            if (presenter != null) {
                // Cached states skip the network, for example when an earlier load already filled
                // the list. Otherwise a fetch starts only with a non-empty merchantId and a stored
                // activity.
                if (presenter.view != null && presenter.states != null && !presenter.states.isEmpty()) {
                    ((PanCardSelectFragment) presenter.view).showStates(presenter.states);
                } else if (!TextUtils.isEmpty(presenter.merchantId) && presenter.activity != null) {
                    // states not loaded, kick off direct fetch
                    Activity act = presenter.activity;
                    // The debug flag picks the test host and skips request signing; uid and
                    // partner go in a TreeMap, so they are ordered by key.
                    boolean isDebug = presenter.debug;
                    String mid = presenter.merchantId;
                    String uid = presenter.userId;
                    AreaListCallback callback = new AreaListCallback(presenter);
                    RequestParams request = new RequestParams<>();
                    request.baseUrl = isDebug ? "http://test-lobby.example/" : "https://lobby.example/";
                    request.path = "api/general/area_list";
                    request.listener = callback;
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("uid", uid);
                    map.put("partner", mid);
                    request.extraParams = map;
                    request.skipSign = isDebug;
                    request.method = "GET";
                    // The response comes back through AreaListCallback, which calls
                    // presenter.onAreaList and from there showStates.
                    ListRequest req = new ListRequest(act, request, "api/general/area_list");
                    req.execute();
                }
            }
        } else if (mode == 2) { //选择生日
            recycler.setVisibility(View.GONE);
            if (presenter != null) {
                // getMaxDate runs before setDate because, when birthYear is still 0, it seeds
                // default birth fields, so setDate never receives zeros.
                datePicker.setMaxDate(presenter.getMaxDate());
                datePicker.setMinDate(presenter.getMinDate());
                datePicker.setDate(presenter.birthYear, presenter.birthMonth, presenter.birthDay);
                datePicker.setVisibility(View.VISIBLE);
                titleView.setText(R.string.pan_card_birth_title);
                datePicker.setOnDateSelectedListener(dateListener);
                // stateText starts with the picker's current date, so year 2000, month 3, day 7
                // shows "07-03-2000".
                String date = presenter.formatDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
                stateText.setText(date);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // OK in date mode copies the picked date into the presenter's birth fields and then
        // reports it formatted; in state mode it reports the selected label only if one was
        // tapped.
        if (v.getId() == R.id.pan_card_state_ok_btn) {
            if (mode == 2) { //日期
                if (datePicker != null && presenter != null) {
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    int day = datePicker.getDay();
                    presenter.birthYear = year;
                    presenter.birthMonth = month;
                    presenter.birthDay = day;
                    String date = presenter.formatDate(year, month, day);
                    if (listener != null) {
                        listener.onSelect(mode, date);
                    }
                }
            } else if (mode == 1) { //state
                if (selectedItem != null) {
                    if (listener != null) {
                        listener.onSelect(mode, selectedItem.label);
                    }
                }
            }
        } else if (v.getId() != R.id.pan_card_state_cancel_btn) {
            // Clicks from any other view end here without going back.
            return;
        }
        //both buttons close the picker
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Clears the presenter's activity reference as the fragment goes away.
            presenter.activity = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the mode, 1 or 2, and the chosen state label or formatted date.
     */
    public interface SelectListener {
        void onSelect(int mode, String params);
    }

    /**
     * Builds the adapter only on the first call; later calls reuse it and ignore the states
     * argument. The layout manager and adapter are attached again on every call.
     */
    public void showStates(List<UiState> states) {
        if (adapter == null) {
            adapter = new StateLocationAdapter(activity, states);
            adapter.listener = itemListener;
        }
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
    }
}
