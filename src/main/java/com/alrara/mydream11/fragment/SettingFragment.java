/*
 * Shows and edits the signed-in user's profile. On view setup it registers for bus events, wires
 * listeners, fetches the profile and preloads the state list. The fetched profile fills the form
 * and is deep-copied through Gson into newInfo, the only object that later carries edits to the
 * server. Tapping the update row runs checkResult, which validates each field and copies each
 * valid value into newInfo; the fragment then sends newInfo and caches a further copy as the
 * current user info. Gender lives in mGender and state names in mAreas, and both are shared by the
 * listeners, the dialogs and validation.
 */
package com.alrara.mydream11.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.RechargeServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.LogoutEvent;
import com.alrara.mydream11.utils.EmailCheckUtil;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single onClick dispatches taps by view id; initEvent registers this fragment as the listener
 * for the logout, birth, mobile, state and update views.
 */
public class SettingFragment extends BaseLoginChildFragment implements View.OnClickListener {
    /**
     * The views below are assigned by SettingFragment_ViewBinding from fragment_setting and set
     * back to null on unbind, so callbacks that arrive after that must not touch them.
     */
    @BindView(R.id.sv_setting_root)
    ScrollView sv_setting_root;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;
    @BindView(R.id.tv_update_profile)
    TextView       tv_update_profile;
    //个人信息
    @BindView(R.id.til_name)
    TextInputLayout til_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.til_email)
    TextInputLayout til_email;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.til_birth)
    TextInputLayout til_birth;
    @BindView(R.id.et_birth)
    EditText et_birth;
    @BindView(R.id.rg_gender)
    RadioGroup rg_gender;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tb1)
    ToggleButton tb1;
    //通信地址
    @BindView(R.id.til_address)
    TextInputLayout til_address;
    @BindView(R.id.et_address)
    EditText       et_address;

    @BindView(R.id.til_city)
    TextInputLayout til_city;
    @BindView(R.id.et_city)
    EditText et_city;

    @BindView(R.id.til_pin_code)
    TextInputLayout til_pin_code;
    @BindView(R.id.et_pin_code)
    EditText et_pin_code;

    //state
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.til_state)
    TextInputLayout til_state;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_state)
    ImageView iv_state;

    @BindView(R.id.til_country)
    TextInputLayout til_country;
    @BindView(R.id.et_country)
    EditText et_country;

    /**
     * Built on the first birth-date tap and then reused, so its date bounds are fixed at that
     * first tap.
     */
    DatePickerDialog mDatePickerDialog;

    /**
     * A separate copy of the fetched profile. It stays null until getUserInfo succeeds, and while
     * it is null checkResult still validates but nothing is sent.
     */
    private UserInfo newInfo;
    /**
     * 0 means not chosen. 1 and 2 match the male and female buttons, and checkResult rejects any
     * other value.
     */
    private int mGender;
    /**
     * State names for the picker dialog; null until the first successful area-list load.
     */
    String[] mAreas;
    String mBirth;

    @Override
    protected void initView() {
        // Guarded because the view can be created again for the same fragment instance, and
        // EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initEvent();
        // Both requests start without waiting for each other; getAreaList(false) only fills mAreas
        // and opens no dialog.
        getUserInfo();

        getAreaList(false);
    }

    /**
     * On success the profile is cached globally and shown, and a Gson round trip makes newInfo a
     * distinct object, so edits to it do not change the object just cached.
     */
    private void getUserInfo() {
        UserServiceImpl.getUserInfo(new NetworkSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    UserInfoHelper.setUserInfo(userInfo);
                    refreshUI(userInfo);
                    Gson gson = new Gson();
                    newInfo = gson.fromJson(gson.toJson(userInfo), UserInfo.class);


                }

            }
        });
    }


    private void refreshUI(UserInfo info) {
        // et_name is null once the bindings are cleared, which means the view is gone and nothing
        // should be filled.
        if (info == null || et_name == null) {
            return;
        }

        // Empty server values leave a field's current text in place rather than clearing it.
        if (!TextUtils.isEmpty(info.getNickname())) {
            et_name.setText(info.getNickname());

        }

        if (!TextUtils.isEmpty(info.getEmail())) {
            et_email.setText(info.getEmail());

        }

        if (!TextUtils.isEmpty(info.getBirth_date())) {
            et_birth.setText(info.getBirth_date());
        }

        // A gender of 0 leaves both buttons and mGender untouched; any nonzero value other than 1
        // checks the female button.
        if (info.getGender() != 0) {
            mGender = info.getGender();
            if (mGender == 1) {
                rb_male.setChecked(true);
            } else {
                rb_female.setChecked(true);
            }
        }

        // The mobile number comes from the cached helper, not from info. A valid number is shown
        // without its area code and locked; otherwise the field stays enabled so a tap can start
        // binding.
        if (MobileCheckUitls.checkPhone(UserInfoHelper.getMobile())) {
            et_mobile.setText(MobileCheckUitls.removeAreaCode(UserInfoHelper.getMobile()));
            et_mobile.setEnabled(false);
        } else {
            et_mobile.setEnabled(true);
        }


        // Only 1 turns the toggle on; checkResult writes it back as 1 or 2.
        tb1.setChecked(info.getIs_sms_noti() == 1);


        if (!TextUtils.isEmpty(info.getAddress())) {
            et_address.setText(info.getAddress());
        }

        if (!TextUtils.isEmpty(info.getCity())) {
            et_city.setText(info.getCity());
        }


        // With an empty area, tv_state keeps its hint text, which checkResult treats as no state
        // chosen.
        if (!TextUtils.isEmpty(info.getArea())) {
            tv_state.setText(info.getArea());
        }

        // The country is set to this fixed value each time and copied into newInfo on update.
        et_country.setText("India");

    }

    /**
     * isOpen is true only when the user tapped the state row before the list had loaded. In that
     * case the dialog opens once the data arrives, if the page is still attached. Errors are
     * ignored, so a failed load leaves the tap with no effect.
     */
    private void getAreaList(boolean isOpen) {
        RechargeServiceImpl.getAreaList(new DisposableObserver<AreaListBean>() {

            @Override
            public void onNext(AreaListBean result) {

                if (result == null || result.getData() == null || result.getData().getList() == null) {
                    return;
                }

                // The array is rebuilt on each successful response. An empty list gives a
                // zero-length array, which onClick treats like missing data and loads again.
                mAreas = new String[result.getData().getList().size()];

                result.getData().getList().toArray(mAreas);

                if (isOpen && isAdded()) {
                    showAreaDialog();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Must run after the views are bound, because it dereferences them directly.
     */
    private void initEvent() {
        ll_logout.setOnClickListener(this);
        et_birth.setOnClickListener(this);
        et_mobile.setOnClickListener(this);
        // Keeps mGender in step with the buttons. setChecked in refreshUI also fires this
        // listener, so a loaded gender is set on both paths.
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_female:
                        mGender = 2;
                        break;

                    case R.id.rb_male:
                        mGender = 1;
                        break;

                    default:
                        break;
                }
            }
        });

        ll_state.setOnClickListener(this);
        tv_update_profile.setOnClickListener(this);


        // Name input accepts only letters, space, apostrophe and period. Returning TYPE_CLASS_TEXT
        // keeps a text keyboard instead of the numeric one DigitsKeyListener reports by default.
        et_name.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = "'. abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });

        // Each of these watchers turns off its field's error on any edit, so a message from
        // checkResult disappears on the next keystroke.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_name.setErrorEnabled(false);
            }
        });

        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_email.setErrorEnabled(false);
            }
        });

        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_address.setErrorEnabled(false);
            }
        });

        et_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_city.setErrorEnabled(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_logout:
                logout();
                break;
            case R.id.et_birth:
                // The keyboard is closed first so it does not stay open behind the picker.
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                showDatePickDlg();
                break;
            case R.id.tv_update_profile:
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                // checkResult must run first. Besides validating, it copies the field values into
                // newInfo, which is what gets sent; nothing is sent before the profile has loaded.
                if (!checkResult() || newInfo == null) {
                    return;
                }
                // The response is handled even if the page has since detached. Only the snackbar
                // needs isAdded; the cache update below runs either way.
                UserServiceImpl.updateUserInfo(newInfo, new NetworkSubscriber<JsonResult>() {
                    @Override
                    public void onSuccess(JsonResult data) {
                        if (isAdded()) {
                            TopSnackbarUtils.showSuccessTSnack(getActivity(), getString(R.string.setting_update_success));
                        }
                        Gson gson = new Gson();
                        // A fresh copy is cached so later edits to newInfo, before the next
                        // successful update, do not change the cached profile.
                        UserInfoHelper.setUserInfo(gson.fromJson(gson.toJson(newInfo), UserInfo.class));
                    }
                });

                break;

            case R.id.et_mobile:
                // Only an empty field starts binding. Once a number is bound the field is disabled
                // and gets no clicks.
                if (TextUtils.isEmpty(et_mobile.getText().toString())) {
                    bindMobile();
                }
                break;
            case R.id.ll_state:
                KeyBoardUtils.forceCloseKayBoard(getActivity());

                iv_state.performClick();
                // A null or empty list triggers a reload with isOpen true, which opens the dialog
                // when the data arrives.
                if (mAreas != null && mAreas.length > 0) {
                    showAreaDialog();
                } else {
                    getAreaList(true);
                }

                break;
        }
    }

    private void bindMobile() {
        GotoUtils.startLoginActivity(getActivity(), 3);
    }

    private void logout() {
        // Local sign-out and the LogoutEvent happen only in the success callback, so the fragment
        // changes no local state unless the server call succeeds.
        LoginServiceImpl.logout(new NetworkSubscriber<JsonResult>() {
            @Override
            public void onSuccess(JsonResult data) {
                UserInfoHelper.logout();
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    /**
     * Lists mAreas as plain items. Picking one writes the name into tv_state and clears the state
     * error, which also makes checkResult accept the state.
     */
    private void showAreaDialog() {

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setItems(mAreas, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Rejects an index outside mAreas before it is used.
                        if (which < 0 || which >= mAreas.length) {
                            return;
                        }

                        tv_state.setText(mAreas[which]);
                        til_state.setErrorEnabled(false);
                    }
                })
                .setCancelable(true)
                .create();
        dialog.show();
    }

    /**
     * Limits the picker to dates between 100 and 18 years before the day of the first tap, opening
     * on the latest allowed day. For example, a first tap in year Y allows the same day and month
     * from Y-100 to Y-18.
     */
    protected void showDatePickDlg() {
        if (mDatePickerDialog == null) {
            Calendar tday = Calendar.getInstance();
            tday.set(tday.get(Calendar.YEAR) - 18, tday.get(Calendar.MONTH), tday.get(Calendar.DAY_OF_MONTH));
            Calendar limit_tday = Calendar.getInstance();
            limit_tday.set(limit_tday.get(Calendar.YEAR) - 100, limit_tday.get(Calendar.MONTH), limit_tday.get(Calendar.DAY_OF_MONTH));
            mDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // DatePicker months are zero-based, so the value is shifted up before padding.
                    // Month 2 and day 5 become "03" and "05", giving year-03-05.
                    month++;
                    String sday, smonth;

                    if (day > 9) {
                        sday = String.valueOf(day);
                    } else {
                        sday = "0" + day;
                    }
                    if (month > 9) {
                        smonth = String.valueOf(month);
                    } else {
                        smonth = "0" + month;
                    }

                    mBirth = year + "-" + smonth + "-" + sday;
                    et_birth.setText(mBirth);
                    til_birth.setErrorEnabled(false);
                }
            }, tday.get(Calendar.YEAR), tday.get(Calendar.MONTH), tday.get(Calendar.DAY_OF_MONTH));
            mDatePickerDialog.getDatePicker().setMaxDate(tday.getTime().getTime());
            mDatePickerDialog.getDatePicker().setMinDate(limit_tday.getTime().getTime());
        }
        mDatePickerDialog.show();
    }


    /**
     * Checks every field without stopping at the first failure, so all errors show together. Each
     * valid value is copied into newInfo when it exists, even if another field fails, so newInfo
     * can be partly updated while nothing is sent.
     */
    private boolean checkResult() {
        boolean isCorrect = true;
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            til_name.setErrorEnabled(true);
            til_name.setError(getString(R.string.setting_error_name));
            isCorrect = false;
        } else if (newInfo != null) {
            newInfo.setNickname(et_name.getText().toString());
        }

        if (TextUtils.isEmpty(et_birth.getText().toString())) {
            til_birth.setErrorEnabled(true);
            til_birth.setError(getString(R.string.setting_error_birth));
            isCorrect = false;
        } else if (newInfo != null) {
            newInfo.setBirth_date(et_birth.getText().toString());
        }


        // Email validity is decided entirely by EmailCheckUtil; an empty string counts only if
        // that check accepts it.
        if (!EmailCheckUtil.checkEmail(et_email.getText().toString())) {
            til_email.setErrorEnabled(true);
            til_email.setError(getString(R.string.setting_error_email));
            isCorrect = false;
        } else if (newInfo != null) {
            newInfo.setEmail(et_email.getText().toString());
        }

        if ((mGender != 1) && (mGender != 2)) {
            TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warning_select_gender));
            isCorrect = false;
        } else if (newInfo != null) {
            newInfo.setGender(mGender);
        }

        if (TextUtils.isEmpty(et_address.getText().toString())) {
            til_address.setErrorEnabled(true);
            til_address.setError(getString(R.string.setting_error_address));
            isCorrect = false;
        } else if (newInfo != null) {
            newInfo.setAddress(et_address.getText().toString());
        }

        if (TextUtils.isEmpty(et_city.getText().toString())) {
            til_city.setErrorEnabled(true);
            til_city.setError(getString(R.string.setting_error_city));
            isCorrect = false;
        } else if (newInfo != null) {
            newInfo.setCity(et_city.getText().toString());
        }

        // The state counts as missing while tv_state still shows the hint string.
        if (getString(R.string.setting_state_hint).equals(tv_state.getText().toString())) {
            til_state.setErrorEnabled(true);
            til_state.setError(getString(R.string.setting_error_state));
            isCorrect = false;
        } else if (newInfo != null) {
            newInfo.setArea(tv_state.getText().toString());
        }

        // Country and SMS preference are written without validation whenever newInfo exists.
        if (newInfo != null) {
            newInfo.setCountry(et_country.getText().toString());

            // The SMS preference is stored as 1 when the toggle is on and 2 when it is off.
            newInfo.setIs_sms_noti(tb1.isChecked() ? 1 : 2);
        }


        return isCorrect;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initView, so a re-created view can register again
        // without a duplicate.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because it changes views. Only a successful bind reruns the
     * same mobile-field logic as refreshUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        if (event.bind) {
            if (MobileCheckUitls.checkPhone(UserInfoHelper.getMobile())) {
                et_mobile.setText(MobileCheckUitls.removeAreaCode(UserInfoHelper.getMobile()));
                et_mobile.setEnabled(false);
            } else {
                et_mobile.setEnabled(true);
            }
        }
    }
}
