/*
 * Hosts the PAN card input fragment in the info frame and swaps a picker or a select fragment into
 * the menu frame, with currentPage tracking which of them is shown. onCreate copies the intent
 * extras into fields, which then become arguments for the fragments it creates. The select
 * fragment reports chosen values through uploadCallback to the input fragment's presenter, and the
 * picker reaches the input fragment through tipCallback. A back press removes a shown menu
 * fragment before allowing normal back handling. Permission results go to the shared
 * PermissionQueue callbacks, and activity results go to the picker once it exists.
 */
package com.lanreza.paysdk.pancard;

import app.http.AppUtils2;
import app.pancard.input.PanCardInputFragment;
import app.pancard.input.PanCardPresenter;
import app.pancard.picker.PickerFragment;
import app.pancard.select.PanCardSelectFragment;
import app.permission.PermissionQueue;
import app.permission2.PermissionCallbacks;
import app.pay.ui.ActivityAwareFragment;
import app.pay.ui.FragmentHostActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanreza.paysdk.R;

import java.util.List;

public class PanCardUploadActivity extends FragmentHostActivity implements PermissionCallbacks{
    public PanCardInputFragment infoFragment;
    public PickerFragment tipFragment;
    public PanCardSelectFragment uploadFragment;

    /**
     * Values of currentPage. PAGE_TO_UPLOAD covers the select fragment in both its verify and
     * upload modes.
     */
    private static final int PAGE_NONE = 0;
    private static final int PAGE_TIP = 1;
    private static final int PAGE_TO_UPLOAD = 2;

    public int currentPage = PAGE_NONE;


    public String merchantId;
    public String loginToken;
    public String userId;
    public String userSource;
    public boolean debugMode = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved
    }

    /**
     * Mode 1 sets the location and mode 2 sets the birth date; for example, onSelect(2, "x") calls
     * setBirthDate("x"). Other modes, a missing input fragment or a missing presenter drop the
     * value.
     */
    public PanCardSelectFragment.SelectListener uploadCallback = new PanCardSelectFragment.SelectListener() {
        @Override
        public void onSelect(int mode, String params) {
            PanCardInputFragment inputFragment = infoFragment;
            if (inputFragment == null) {
                return;
            }
            if (mode == 1) {
                PanCardPresenter presenter = inputFragment.presenter;
                if (presenter != null) {
                    presenter.setLocation(params);
                }
            } else if (mode == 2) {
                PanCardPresenter presenter = inputFragment.presenter;
                if (presenter != null) {
                    presenter.setBirthDate(params);
                }
            }
        }
    };

    /**
     * Creates the select fragment once and reuses it. Its arguments capture the fields as they are
     * at that moment, so it must run after onCreate has read the extras.
     */
    public final void ensureUploadFragment() {
        if (uploadFragment == null) {
            PanCardSelectFragment fragment = new PanCardSelectFragment();
            Bundle args = new Bundle();
            args.putBoolean("isDebug", debugMode);
            args.putString("mid", merchantId);
            args.putString("uid", userId);
            args.putString("token", loginToken);
            args.putString("user_source", userSource);
            fragment.setArguments(args);
            uploadFragment = fragment;
            uploadFragment.listener = uploadCallback;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial clears every queued callback in the shared queue, not only those for this
        // requestCode.
        PermissionQueue.QueueHolder.INSTANCE.callbacks.clear();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    public void showUploadView() {
        AppUtils2.hideKeyboard(this, getWindow().getDecorView());
        ensureUploadFragment();
        // Differs from showVerifyView only in setting mode 2 instead of 1; both use
        // PAGE_TO_UPLOAD, so a back press removes the fragment.
        uploadFragment.mode = 2;
        currentPage = PAGE_TO_UPLOAD;
        replaceFragmentNow(uploadFragment, R.id.pan_card_menu_frame);
    }

    public void showTipView() {
        AppUtils2.hideKeyboard(this, getWindow().getDecorView());
        if (tipFragment == null) {
            tipFragment = new PickerFragment();
            // The callback is attached only when the picker is first created, and it returns
            // whatever infoFragment holds at the time of the call.
            tipFragment.callback = tipCallback;
        }
        currentPage = PAGE_TIP;
        replaceFragmentNow(tipFragment, R.id.pan_card_menu_frame);
    }

    public void showVerifyView() {
        AppUtils2.hideKeyboard(this, getWindow().getDecorView());
        ensureUploadFragment();
        uploadFragment.mode = 1;
        currentPage = PAGE_TO_UPLOAD;
        replaceFragmentNow(uploadFragment, R.id.pan_card_menu_frame);
    }

    public PickerFragment.PickerCallback tipCallback = new PickerFragment.PickerCallback() {
        @Override
        public PanCardInputFragment getInputFragment() {
            return infoFragment;
        }
    };

    @Override
    public void onBackPressed() {
        ActivityAwareFragment topFragment = null;
        int handled = 0;
        // PAGE_TIP and PAGE_TO_UPLOAD take back the menu fragment and keep the activity; PAGE_NONE
        // queries the input fragment and then falls through to the normal back handling.
        switch (currentPage) {
            case PAGE_TIP:
                topFragment = tipFragment;
                handled = 1;
                break;
            case PAGE_TO_UPLOAD:
                topFragment = uploadFragment;
                handled = 1;
                break;
            default:
                if (infoFragment != null) {
                    infoFragment.isPaymentInProgress();
                }
                break;
        }
        if (handled == 1) {
            removeFragment(topFragment);
            // Resetting to PAGE_NONE means the next back press reaches super.onBackPressed.
            resetPage();
            return;
        }
        super.onBackPressed();
    }

    public final void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        try {
            // commitAllowingStateLoss lets the removal go through even after state has been saved;
            // any exception is printed and the fragment stays.
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetPage() {
        currentPage = PAGE_NONE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nemo_pay_act_pan_card_upload);

        Intent intent = getIntent();
        if (intent != null) {
            debugMode = intent.getBooleanExtra("isDebug", false);
            userId = intent.getStringExtra("uid");
            userSource = intent.getStringExtra("user_source");
            merchantId = intent.getStringExtra("mid");
            loginToken = intent.getStringExtra("token");
        }
        // Missing extras leave the strings null and debugMode false, and those values are passed
        // to the input fragment as they are.
        if (infoFragment == null) {
            PanCardInputFragment fragment = new PanCardInputFragment();
            Bundle args = new Bundle();
            args.putBoolean("isDebug", debugMode);
            args.putString("uid", userId);
            args.putString("mid", merchantId);
            args.putString("token", loginToken);
            args.putString("user_source", userSource);
            fragment.setArguments(args);
            infoFragment = fragment;
        }

        replaceFragmentNow(infoFragment, R.id.pan_card_info_frame);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to every callback currently queued in the shared PermissionQueue.
        AppUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults, PermissionQueue.QueueHolder.INSTANCE.callbacks.toArray());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Once the picker exists, every activity result goes to it and super is skipped; before
        // that, the default handling runs.
        if (tipFragment != null) {
            tipFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void launch(Context context, Intent data) {
        if (context == null || data == null) {
            return;
        }
        // Reuses the caller's intent with all its extras, such as the one PanCardTipActivity
        // received, and only changes its target class.
        data.setClass(context, PanCardUploadActivity.class);
        context.startActivity(data);
    }
}
