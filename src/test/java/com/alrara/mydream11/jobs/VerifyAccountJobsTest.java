/*
 * Robolectric tests that drive VerifyAccountActivity through mobile OTP binding, the PAN tab being
 * locked until a mobile is bound, picture upload with form submission and review, and form
 * validation. Native graphics mode gives real view sizes and visible rectangles and lets the test
 * encode a PNG. Before and after each test, timers are dropped and the static login is cleared.
 * Accounts without a mobile come from loginWithoutPhone, which calls the app's own login service;
 * accounts with a mobile come from AppTestSupport.loginAs.
 */
package com.alrara.mydream11.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrara.mydream11.AppTestSupport;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.VerifyAccountActivity;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.dialog.KYCDialog;
import com.alrara.mydream11.dialog.UploadSuccessDialog;
import com.alrara.mydream11.dialog.WhySubmitDialog;
import com.alrara.mydream11.fragment.VerifyCodeFragment;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.stub.StubServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.DisposableObserver;

/** Verify account, mobile and PAN KYC, driven from VerifyAccountActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyAccountJobsTest {
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** The login is static: clear it around each test so the others start logged out. */
    @Before
    @After
    public void loggedOut() {
        AppTestSupport.dropPendingTimers();
        UserInfoHelper.logout();
    }

    @Test
    public void mobileSendsOtpAndBindsThePhone() {
        loginWithoutPhone("fb-j13-mobile");
        // setup() runs the full lifecycle, so layout and initial visibility can be checked right
        // away.
        VerifyAccountActivity activity = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_unverify_root).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_mask).getVisibility());
        // the mask covers the tab strip only: the Mobile page's number field and button show below it
        assertTrue(activity.findViewById(R.id.tab_mask).getHeight() > 0);
        // The mask is exactly as tall as the tab strip, so it covers only the tabs.
        assertEquals(activity.findViewById(R.id.tl_tab).getHeight(), activity.findViewById(R.id.tab_mask).getHeight());
        // getGlobalVisibleRect returns true only when part of the view is on screen.
        assertTrue(activity.findViewById(R.id.et_mobile).getGlobalVisibleRect(new Rect()));
        assertTrue(activity.findViewById(R.id.btn_send_otp).getGlobalVisibleRect(new Rect()));

        ((EditText) activity.findViewById(R.id.et_mobile)).setText("9100000131");
        activity.findViewById(R.id.btn_send_otp).performClick();
        // Waits for both the code fragment and its view, since the code field is looked up next.
        AppTestSupport.waitFor(() -> codeFragment(activity) != null && codeFragment(activity).getView() != null);

        ViewGroup code = codeFragment(activity).getView().findViewById(R.id.vcet);
        ((EditText) code.getChildAt(1)).setText(StubServer.smsCode("919100000131"));
        // After a correct code, the fragment is removed.
        AppTestSupport.waitFor(() -> codeFragment(activity) == null);

        // The number is stored with 91 in front and shown without it.
        assertEquals("919100000131", UserInfoHelper.getMobile());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_verify_allready_root).getVisibility());
        assertEquals("9100000131", text(activity, R.id.tv_allready_phone));
        assertEquals(activity.getString(R.string.title_verify_account), text(activity, R.id.tv_title));
        // The mask is hidden once a mobile exists.
        assertEquals(View.GONE, activity.findViewById(R.id.tab_mask).getVisibility());
    }

    @Test
    public void panTabIsMaskedWithoutAMobile() {
        loginWithoutPhone("fb-j13-mask");
        VerifyAccountActivity activity = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        View mask = activity.findViewById(R.id.tab_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());

        mask.performClick();
        // Takes the last child of the decor view as the warning message shown by the tap.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.warn_verify_mobile_first),
                ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());

        // a swipe to the masked PAN page springs back
        ViewPager vp = activity.findViewById(R.id.vp);
        vp.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the pager's reset run; it falls back to page 0.
        assertEquals(0, vp.getCurrentItem());
    }

    @Test
    public void panUploadsPictureSubmitsAndShowsReview() throws Exception {
        AppTestSupport.loginAs("919100000133");
        // Granted up front so the upload path does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VerifyAccountActivity activity = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tab_mask).getVisibility());
        // a swipe to the PAN page selects its tab
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1);
        // Changing the pager page also selects the matching tab.
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tl_tab)).getSelectedTabPosition());

        activity.findViewById(R.id.tv_kyc).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof KYCDialog);

        activity.findViewById(R.id.tv_upload_pan).performClick();
        // Item 0 of the source list leads to an ACTION_PICK request for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back the generated PNG's file URI as the picked image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(activity))));
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.iv_img_sucess).getVisibility() == View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UploadSuccessDialog);

        fillForm(activity);
        activity.findViewById(R.id.ll_birth).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        // The picker's latest date is at least 18 years before now.
        assertTrue(date.getDatePicker().getMaxDate() <= adult.getTimeInMillis());
        // Months are zero-based and the field shows day/month/year: (1990, 4, 5) becomes
        // "05/05/1990".
        date.updateDate(1990, 4, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/05/1990", text(activity, R.id.tv_birth));
        activity.findViewById(R.id.ll_location).performClick();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() > 2);
        // Waits for more than two states so item 2 exists; that item is Bihar.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("Bihar", text(activity, R.id.tv_location));

        activity.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.ll_under_review_root).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.sv_unverify_root).getVisibility());
        // The PAN typed as "abcde1234f" is shown upper-cased as "ABCDE1234F".
        assertEquals("ABCDE1234F", text(activity, R.id.et_review_pan_num));
        // the PAN, name, birthday and phone go in the body, not in the URL
        assertTrue(AppTestSupport.server().received().stream().anyMatch(r -> r.contains("pancard/apply ") && r.contains("ABCDE1234F")));
        activity.findViewById(R.id.tv_review_why).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WhySubmitDialog);
    }

    @Test
    public void missingBirthAndStateShowErrorsAndBlockSubmit() throws Exception {
        AppTestSupport.loginAs("919100000134");
        // An earlier PAN picture counts as uploaded, so only the birth date and state are missing.
        UserInfoHelper.setPanUrl("/files/pan/earlier.jpg");
        VerifyAccountActivity activity = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        fillForm(activity);

        activity.findViewById(R.id.btn_submit).performClick();
        // Gives any request time to leave before the log is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error_birth).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error_location).getVisibility());
        // No apply request may carry this account's phone.
        assertTrue(AppTestSupport.server().received().stream()
                .noneMatch(r -> r.contains("pancard/apply") && r.contains("919100000134")));
    }

    private static void fillForm(Activity activity) {
        ((EditText) activity.findViewById(R.id.et_pan_no)).setText("abcde1234f");
        ((EditText) activity.findViewById(R.id.et_first_name)).setText("Ravi");
        ((EditText) activity.findViewById(R.id.et_last_name)).setText("Kumar");
    }

    private static File picture(Activity activity) throws Exception {
        // Writes a 40x30 single-colour PNG to the cache directory for the picker result.
        File file = new File(activity.getCacheDir(), "pan.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Searches only the top-level fragments and returns null when none is a VerifyCodeFragment,
     * which the waits use to detect removal.
     */
    private static VerifyCodeFragment codeFragment(VerifyAccountActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyCodeFragment) return (VerifyCodeFragment) f;
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A Facebook sign-in through the app's own call: an account without a mobile. */
    private static void loginWithoutPhone(String openId) {
        // The AtomicReference carries the login from the observer's thread to the waitFor poll.
        AtomicReference<LoginInfo> login = new AtomicReference<>();
        LoginServiceImpl.loginByFacebook("token", openId, "Player " + openId, new DisposableObserver<LoginInfo>() {
            @Override
            public void onNext(LoginInfo info) {
                login.set(info);
            }

            @Override
            public void onError(Throwable e) {
                // A failed sign-in fails the test through the observer.
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        });
        AppTestSupport.waitFor(() -> login.get() != null);
        // Only the data part of the answer is stored as the current login.
        UserInfoHelper.setLoginInfo(login.get().getData());
    }
}
