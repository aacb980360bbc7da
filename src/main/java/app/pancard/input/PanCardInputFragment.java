/*
 * Collects the PAN card ID and first, middle and last names, and routes taps on the state,
 * birth-date and picture rows to the host PanCardUploadActivity. onActivityCreated stores the
 * activity and builds a PanCardPresenter, but the presenter field is filled only through
 * setPresenter; the watchers, focus listener and click handler read that field and skip their work
 * while it is null. On submit the presenter's submit state is recomputed and, if still enabled,
 * the form plus the presenter's image path, birth date and location are packed into a PanCardInfo
 * for the global panCardListener before the activity finishes. If the fragment is destroyed
 * without a delivered result, that listener receives null as a cancellation.
 */
package app.pancard.input;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanreza.paysdk.PanCardInfoListener;
import com.lanreza.paysdk.R;
import com.lanreza.paysdk.pancard.PanCardUploadActivity;
import com.lanreza.paysdk.pancard.model.PanCardInfo;

import app.image.MaskTransformation;
import app.pay.ui.ActivityAwareFragment;
import app.pay.ui.Event;
import app.pay.sdk.util.Tracker;

/**
 * Pan input fragment
 */
public class PanCardInputFragment extends ActivityAwareFragment implements View.OnClickListener, InputContract {

    public ImageView backIcon;
    public EditText idInput;
    public TextView idError;
    public EditText firstNameInput;
    public TextView firstNameError;
    public EditText middleNameInput;
    public TextView middleNameError;
    public EditText lastNameInput;
    public TextView lastNameError;

    /**
     * The state, birth and picture rows are tap targets handled in onClick; their labels and icons
     * are bound in onViewCreated but not changed anywhere in this class.
     */
    public RelativeLayout stateRow;
    public TextView stateLabel;
    public ImageView stateIcon;

    public RelativeLayout birthRow;
    public TextView birthLabel;
    public ImageView birthIcon;

    public LinearLayout picRow;
    public TextView picLabel;
    public TextView picError;
    public ImageView picIcon;

    public TextView submitButton;
    /**
     * Filled only by setPresenter; every watcher, the focus listener and the submit branch of
     * onClick check it for null before use.
     */
    public PanCardPresenter presenter;

    @Override
    public void setPresenter(Event presenter) {
        // Unchecked cast: passing any Event that is not a PanCardPresenter throws
        // ClassCastException here.
        this.presenter = (PanCardPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nemo_pay_pan_card_upload_frm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backIcon = view.findViewById(R.id.back_ic);
        idInput = view.findViewById(R.id.pan_card_ed_id);
        idError = view.findViewById(R.id.pan_card_id_err);
        firstNameInput = view.findViewById(R.id.pan_card_ed_first_name);
        firstNameError = view.findViewById(R.id.pan_card_first_name_err);
        middleNameInput = view.findViewById(R.id.pan_card_ed_middle_name);
        middleNameError = view.findViewById(R.id.pan_card_middle_name_err);
        lastNameInput = view.findViewById(R.id.pan_card_ed_last_name);
        lastNameError = view.findViewById(R.id.pan_card_last_name_err);
        stateRow = view.findViewById(R.id.pan_card_rv_select_state);
        stateLabel = view.findViewById(R.id.pan_card_tv_select_state);
        stateIcon = view.findViewById(R.id.pan_card_select_state_icon);
        birthRow = view.findViewById(R.id.pan_card_rv_birth);
        birthLabel = view.findViewById(R.id.pan_card_tv_birth);
        birthIcon = view.findViewById(R.id.pan_card_birth_icon);
        picRow = view.findViewById(R.id.pan_card_lv_pic);
        picLabel = view.findViewById(R.id.pan_card_tv_pic);
        picError = view.findViewById(R.id.pan_card_pic_err);
        picIcon = view.findViewById(R.id.pan_card_img_icon);
        submitButton = view.findViewById(R.id.pan_card_submit);

        backIcon.setOnClickListener(this);
        stateRow.setOnClickListener(this);
        birthRow.setOnClickListener(this);
        picRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The mask only changes how the ID is drawn; getPanId still reads the underlying text from
        // getText.
        idInput.setTransformationMethod(new MaskTransformation());
        idInput.setOnFocusChangeListener(new FocusListener(this));
        // The ID field is the only one with a focus listener, and its watcher keeps an error
        // visible once the text reaches 10 characters.
        idInput.addTextChangedListener(new IdTextWatcher(this));

        //第一个点捕获值时候也需要判断
        firstNameInput.addTextChangedListener(new FirstNameTextWatcher(this));

        //中间的
        middleNameInput.addTextChangedListener(new MiddleNameTextWatcher(this));

        //姓的
        lastNameInput.addTextChangedListener(new LastNameTextWatcher(this));
    }

    /**
     * All four getters trim surrounding whitespace, so a field holding only spaces reads as empty;
     * they need onViewCreated to have bound the inputs.
     */
    public String getFirstName() {
        return firstNameInput.getText().toString().trim();
    }

    public String getLastName() {
        return lastNameInput.getText().toString().trim();
    }

    public String getMiddleName() {
        return middleNameInput.getText().toString().trim();
    }

    public String getPanId() {
        return idInput.getText().toString().trim();
    }

    /**
     * Hides the message and restores the normal background; returns early while no activity is
     * stored, because the drawable lookup needs a context. INVISIBLE keeps the message's layout
     * space, so the form does not shift when it toggles.
     */
    public void clearIdError() {
        if (activity == null) {
            return;
        }
        idError.setVisibility(View.INVISIBLE);
        idInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input));
    }

    /**
     * Same pattern as clearIdError, applied to the first-name input and its message.
     */
    public void clearFirstNameError() {
        if (activity == null) {
            return;
        }
        firstNameError.setVisibility(View.INVISIBLE);
        firstNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input));
    }

    /**
     * Same pattern as clearIdError, applied to the last-name input and its message.
     */
    public void clearLastNameError() {
        if (activity == null) {
            return;
        }
        lastNameError.setVisibility(View.INVISIBLE);
        lastNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input));
    }

    /**
     * Same pattern as clearIdError, applied to the middle-name input and its message.
     */
    public void clearMiddleNameError() {
        if (activity == null) {
            return;
        }
        middleNameError.setVisibility(View.INVISIBLE);
        middleNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input));
    }

    /**
     * Dispatches by view ID; the state, birth and picture rows act only when the host is a
     * PanCardUploadActivity, each calling a different show method on it, and back does nothing
     * until the activity is stored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ic) {     //返回
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (v.getId() == R.id.pan_card_rv_select_state) {     //选择州
            if (activity != null && activity instanceof PanCardUploadActivity) {
                ((PanCardUploadActivity) activity).showVerifyView();
            }
        } else if (v.getId() == R.id.pan_card_rv_birth) {      //生日
            if (activity != null && activity instanceof PanCardUploadActivity) {
                ((PanCardUploadActivity) activity).showUploadView();
            }
        } else if (v.getId() == R.id.pan_card_lv_pic) {   //要求照片
            if (activity != null && activity instanceof PanCardUploadActivity) {
                ((PanCardUploadActivity) activity).showTipView();
            }
        } else if (v.getId() == R.id.pan_card_submit) {  //提交
            PanCardPresenter presenter = this.presenter;
            // Submit is gated twice: the cached submitEnabled must already be true, then
            // refreshSubmitState recomputes it from the current fields, and only a result that is
            // still true reaches handleSubmit.
            if (presenter != null && presenter.submitEnabled) {
                presenter.refreshSubmitState();
                if (presenter.submitEnabled) {
                    handleSubmit(presenter);
                }
            }
        }
    }

    /**
     * Needs presenter.view to be set. When no panCardListener is registered nothing is delivered
     * and verified stays false, yet the host activity is still finished.
     */
    private void handleSubmit(PanCardPresenter presenter) {
        // The presenter's view is cast to PanCardInputFragment below, so the presenter must have
        // been built with a fragment of this type.
        InputContract<PanCardPresenter> view = presenter.view;
        if (view != null) {
            PanCardInfoListener listener = Tracker.Listeners.panCardListener;
            if (listener != null) {
                String panId = ((PanCardInputFragment) view).getPanId();
                String firstName = ((PanCardInputFragment) presenter.view).getFirstName();
                String middleName = ((PanCardInputFragment) presenter.view).getMiddleName();
                String lastName = ((PanCardInputFragment) presenter.view).getLastName();
                // Joins names with single spaces: first "A", empty middle and last "C" give "A C",
                // and middle "B" gives "A B C"; an empty first or last name leaves a leading or
                // trailing space.
                String middle = " ";
                if (!TextUtils.isEmpty(middleName)) {
                    middle = " " + middleName + " ";
                }
                String realName = firstName + middle + lastName;
                // Caps the joined name at 64 characters, so a 70-character join keeps indexes 0 to
                // 63 and drops the last six.
                if (!TextUtils.isEmpty(realName) && realName.length() > 64) {
                    realName = realName.substring(0, 64);
                }
                PanCardInfo info = new PanCardInfo();
                info.setPancard_id(panId);
                info.setFirst_name(firstName);
                info.setMiddle_name(middleName);
                info.setLast_name(lastName);
                info.setRealname(realName);
                // Image path, birth date and location come from the presenter's state, not from
                // this form's fields.
                info.setPancard(presenter.cardImagePath);
                info.setBirthday(presenter.birthDate);
                info.setPancard_area(presenter.location);
                listener.onGetInfo(info);
                // Marks the result as delivered so onDestroy does not also report a cancellation.
                presenter.verified = true;
            }
            Activity hostActivity = ((PanCardInputFragment) presenter.view).activity;
            if (hostActivity != null) {
                hostActivity.finish();
            }
        }
    }

    /**
     * Counterpart of clearIdError using the error background; it is a no-op until
     * onActivityCreated has stored the activity.
     */
    public void showIdError() {
        if (activity == null) {
            return;
        }
        idError.setVisibility(View.VISIBLE);
        idInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input_err));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is stored before the presenter is built, because the error methods and the
        // back and row clicks do nothing while it is null.
        activity = getActivity();
        // The new instance is not kept here; presenter is set only if setPresenter is called with
        // it.
        new PanCardPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Without a delivered result, the listener gets null, which marks the flow as cancelled;
        // verified is then reset to false in either case.
        if (presenter != null) {
            if (!presenter.verified) {
                //未回调清空原数据即为取消
                PanCardInfoListener listener = Tracker.Listeners.panCardListener;
                if (listener != null) {
                    listener.onGetInfo(null);
                }
            }
            presenter.verified = false;
        }
        super.onDestroy();
    }
}
