/*
 * Validates a PAN form and switches the submit button between two backgrounds. The constructor
 * registers this presenter with the view, which is then cast to PanCardInputFragment to read
 * fields and show or clear errors. setImagePath, setBirthDate and setLocation store accepted
 * values and call refreshSubmitState, which combines them with the PAN and name checks into
 * submitEnabled. The PAN is checked again each time its input loses focus.
 */
package app.pancard.input;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanreza.paysdk.R;

import app.http.AppUtils2;
import app.pay.ui.Event;

public class PanCardPresenter implements Event {
    /**
     * These three values are stored only after passing their checks and stay empty until then.
     */
    public String location;
    public String birthDate;
    public String cardImagePath;
    /**
     * Holds the outcome of the last refreshSubmitState; it stays unchanged while the view is null.
     */
    public boolean submitEnabled = false;
    public InputContract<PanCardPresenter> view;
    public boolean verified = false;

    /**
     * Passes itself to the view through setPresenter; a null view fails here.
     */
    public PanCardPresenter(InputContract<PanCardPresenter> view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Validating on focus loss shows the PAN error as soon as the user leaves the field.
     */
    public void onFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            validatePan();
        }
    }

    /**
     * Returns true only for a trimmed input of exactly 10 characters that matches the pattern once
     * upper-cased, so "abcde1234f" passes. An empty input returns false without showing an error;
     * a non-matching one shows the error.
     */
    public final boolean validatePan() {
        InputContract<PanCardPresenter> v = this.view;
        if (v == null) {
            return false;
        }
        String idNo = ((PanCardInputFragment) v).idInput.getText().toString().trim();
        if (TextUtils.isEmpty(idNo)) {
            return false;
        }
        // PAN format: five letters, four digits, one letter
        String regex = "[A-Z]{5}[0-9]{4}[A-Z]";
        if (idNo.length() != 10 || !idNo.trim().toUpperCase().matches(regex)) {
            ((PanCardInputFragment) this.view).showIdError();
            return false;
        } else {
            ((PanCardInputFragment) this.view).clearIdError();
            return true;
        }
    }

    /**
     * Enables submit only when image, birth date and location are set, the PAN is valid, first and
     * last names are present and contain only letters, spaces, dots or apostrophes, and any middle
     * name given meets the same rule.
     */
    public void refreshSubmitState() {
        boolean fileOk = true;
        if (TextUtils.isEmpty(this.cardImagePath)) {
            fileOk = false;
        }
        if (TextUtils.isEmpty(this.location)) {
            fileOk = false;
        }
        if (TextUtils.isEmpty(this.birthDate)) {
            fileOk = false;
        }
        if (!validatePan()) {
            fileOk = false;
        }
        // An empty first name fails without showing an error; an invalid one shows the error text
        // and the error background.
        boolean firstNameOk = false;
        InputContract<PanCardPresenter> v = this.view;
        if (v != null) {
            String firstName = ((PanCardInputFragment) v).getFirstName();
            if (!TextUtils.isEmpty(firstName)) {
                if (firstName.trim().matches("[a-z A-Z.']+")) {
                    firstNameOk = true;
                    ((PanCardInputFragment) this.view).clearFirstNameError();
                } else {
                    PanCardInputFragment fragment = (PanCardInputFragment) this.view;
                    if (fragment.activity != null) {
                        fragment.firstNameError.setVisibility(View.VISIBLE);
                        fragment.firstNameInput.setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity,
                                R.drawable.nemo_pay_bg_pan_card_upload_input_err));
                    }
                }
            }
        }
        if (!firstNameOk) {
            fileOk = false;
        }
        boolean middleNameOk = false;
        InputContract<PanCardPresenter> v2 = this.view;
        if (v2 != null) {
            String m = ((PanCardInputFragment) v2).getMiddleName();
            if (!TextUtils.isEmpty(m)) {
                if (m.trim().matches("[a-z A-Z.']+")) {
                    middleNameOk = true;
                    ((PanCardInputFragment) this.view).clearMiddleNameError();
                } else {
                    middleNameOk = false;
                    PanCardInputFragment fragment = (PanCardInputFragment) this.view;
                    if (fragment.activity != null) {
                        fragment.middleNameError.setVisibility(View.VISIBLE);
                        fragment.middleNameInput.setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity,
                                R.drawable.nemo_pay_bg_pan_card_upload_input_err));
                    }
                }
            } else {
                // The middle name is optional, so an empty value counts as valid.
                middleNameOk = true;
            }
        }
        if (!middleNameOk) {
            fileOk = false;
        }
        // Same rule as the first name: an empty value fails silently.
        boolean lastNameOk = false;
        InputContract<PanCardPresenter> v3 = this.view;
        if (v3 != null) {
            String l = ((PanCardInputFragment) v3).getLastName();
            if (!TextUtils.isEmpty(l)) {
                if (l.trim().matches("[a-z A-Z.']+")) {
                    lastNameOk = true;
                    ((PanCardInputFragment) this.view).clearLastNameError();
                } else {
                    PanCardInputFragment fragment = (PanCardInputFragment) this.view;
                    if (fragment.activity != null) {
                        fragment.lastNameError.setVisibility(View.VISIBLE);
                        fragment.lastNameInput.setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity,
                                R.drawable.nemo_pay_bg_pan_card_upload_input_err));
                    }
                }
            }
        }
        if (!lastNameOk) {
            fileOk = false;
        }
        if (this.view != null) {
            // Only the background drawable and submitEnabled change here; the button itself is not
            // disabled.
            if (fileOk) {
                this.submitEnabled = true;
                InputContract<PanCardPresenter> v4 = this.view;
                if (v4 != null) {
                    ((PanCardInputFragment) v4).submitButton.setBackgroundResource(R.drawable.nemo_pay_bg_pan_card_upload_tip_btn);
                }
            } else {
                this.submitEnabled = false;
                InputContract<PanCardPresenter> v5 = this.view;
                if (v5 != null) {
                    ((PanCardInputFragment) v5).submitButton.setBackgroundResource(R.drawable.nemo_pay_bg_pan_card_upload_submit);
                }
            }
        }
    }

    /**
     * Rejects as empty any file of 1 byte or less, or one whose size lookup throws. Rejects as too
     * large any file over 2097152 bytes (2 MiB), e.g. 3,000,000 bytes. Errors show only while no
     * image has been accepted, and a rejection keeps the earlier path and skips
     * refreshSubmitState.
     */
    public void setImagePath(String path) {
        boolean isPhotoEmpty = false;
        try {
            if (AppUtils2.getFileSize(path) <= 1) {
                isPhotoEmpty = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isPhotoEmpty = true;
        }
        if (isPhotoEmpty) {
            if (this.view != null && TextUtils.isEmpty(this.cardImagePath)) {
                ((PanCardInputFragment) this.view).picError.setText(R.string.pan_card_pic_upload_tip_empty_err);
                ((PanCardInputFragment) this.view).picError.setVisibility(View.VISIBLE);
            }
            return;
        }
        boolean isPhotoLarge = true;
        try {
            if (AppUtils2.getFileSize(path) <= 2097152) {
                isPhotoLarge = false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (isPhotoLarge) {
            if (this.view != null && TextUtils.isEmpty(this.cardImagePath)) {
                ((PanCardInputFragment) this.view).picError.setText(R.string.pan_card_pic_upload_tip_large_err);
                ((PanCardInputFragment) this.view).picError.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The path is stored only when a view exists; the submit state is refreshed either way.
        if (this.view != null) {
            this.cardImagePath = path;
            ((PanCardInputFragment) this.view).picLabel.setText(path);
            ((PanCardInputFragment) this.view).picIcon.setImageResource(R.drawable.nemo_pay_ic_pan_card_img_valid);
            ((PanCardInputFragment) this.view).picError.setVisibility(View.INVISIBLE);
        }
        refreshSubmitState();
    }

    /**
     * An empty value is ignored and keeps any earlier date, but the submit state is still
     * refreshed.
     */
    public void setBirthDate(String birth) {
        if (!TextUtils.isEmpty(birth)) {
            this.birthDate = birth;
            if (this.view != null) {
                ((PanCardInputFragment) this.view).birthLabel.setText(birth);
                ((PanCardInputFragment) this.view).birthIcon.setImageResource(R.drawable.nemo_pay_ic_pan_card_birth_valid);
            }
        }
        refreshSubmitState();
    }

    /**
     * An empty value is ignored and keeps any earlier location, but the submit state is still
     * refreshed.
     */
    public void setLocation(String location) {
        if (!TextUtils.isEmpty(location)) {
            this.location = location;
            if (this.view != null) {
                ((PanCardInputFragment) this.view).stateLabel.setText(location);
                ((PanCardInputFragment) this.view).stateIcon.setImageResource(R.drawable.nemo_pay_ic_pan_card_location_valid);
            }
        }
        refreshSubmitState();
    }
}
