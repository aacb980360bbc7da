/*
 * Shows a list of UiState entries as rows where only one can be chosen. Each row shows the label,
 * plus an icon and text colour for its selected state. Tapping a row clears the previous choice,
 * marks the tapped one and tells the listener. selectedItem and selectedHolder are shared between
 * binding and the click handler. select and deselect also write UiState.selected, so the model
 * follows what is shown.
 */
package app.pancard.state;

import app.pancard.model.UiState;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreza.paysdk.R;

import java.util.List;

public class StateLocationAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<UiState> items;

    /**
     * Each may be null until a selected row is bound or a row is tapped.
     */
    public UiState selectedItem;
    /**
     * Optional; taps only change the selection when it is null.
     */
    public Listener listener;
    public StateViewHolder selectedHolder;

    /**
     * A null list shows no rows.
     */
    public StateLocationAdapter(Activity activity, @Nullable List<UiState> items) {
        this.activity = activity;
        this.items = items;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StateViewHolder stateViewHolder = new StateViewHolder(LayoutInflater.from(activity).inflate(R.layout.nemo_pay_item_pan_card_location_state,
                parent,
                false));

        return stateViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        StateViewHolder stateViewHolder = (StateViewHolder) holder;

        // Positions past the end of the list leave the holder as it is.
        if(items != null && position < items.size()) {
            UiState uiState = items.get(position);
            stateViewHolder.label.setText(uiState.label);
            stateViewHolder.item = uiState;

            // Rebinding a row flagged as selected makes it the current choice, so the selection is
            // restored after scrolling or a refresh.
            if(uiState.selected) {
                stateViewHolder.select();
                selectedHolder = stateViewHolder;
                selectedItem = stateViewHolder.item;
            } else {
                stateViewHolder.deselect();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }


    public class StateViewHolder extends RecyclerView.ViewHolder {

        public UiState item;
        public ImageView icon;
        public TextView label;

        public StateViewHolder(View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.state_location_ic);
            this.label = itemView.findViewById(R.id.state_location_tx);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the old model flag first, so the flag stays false even when the old
                    // row is not on screen.
                    if (outer().getSelectedItem() != null) {
                        outer().getSelectedItem().selected = false;
                    }

                    if (outer().getSelectedHolder() != null) {
                        outer().getSelectedHolder().deselect();
                    }

                    // The tapped row is recorded before select and the listener run, so both see
                    // it as current.
                    outer().selectedHolder = StateViewHolder.this;
                    outer().setSelectedItem(item);

                    select();

                    if (outer().getListener() != null) {
                        outer().getListener().onItemSelected(item);
                    }
                }
            });
        }

        /**
         * Sets the model flag along with the look; item must be bound first or this throws.
         */
        public final void select() {
            this.item.selected = true;
            this.icon.setImageResource(R.drawable.nemo_pay_ic_pan_card_state_selected);
            // Without an activity only the icon changes, not the text colour.
            if (activity != null) {
                label.setTextColor(activity.getResources().getColor(R.color.pan_card_upload));
            }
        }

        public final void deselect() {
            this.item.selected = false;
            this.icon.setImageResource(R.drawable.nemo_pay_ic_pan_card_state_unselected);
            if (activity != null) {
                label.setTextColor(activity.getResources().getColor(R.color.color_343434));
            }
        }

        private StateLocationAdapter outer() {
            return StateLocationAdapter.this;
        }
    }

    public interface Listener {
        /**
         * Called after the tapped row is selected, with its UiState.
         */
        void onItemSelected(UiState item);
    }

    private UiState getSelectedItem() {
        return selectedItem;
    }

    private UiState setSelectedItem(UiState selectedItem) {
        this.selectedItem = selectedItem;
        return selectedItem;
    }

    private StateViewHolder getSelectedHolder() {
        return selectedHolder;
    }

    private Listener getListener() {
        return listener;
    }
}
