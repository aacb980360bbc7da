/*
 * Runs the PAN card flow of the pay SDK from PayService.openPanCardUploadUi through the tip screen
 * and the upload form, checking what reaches the PanCardInfo listener. Each screen is built by
 * hand from the intent the previous one started. Results are collected in call order: null when
 * the user backs out, the filled-in info on submit. The type and click helpers drive fields and
 * buttons, and click idles the main looper so posted work is done before the next assertion.
 */
package com.lanreza.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.AppTestSupport;
import com.lanreza.paysdk.pancard.PanCardTipActivity;
import com.lanreza.paysdk.pancard.PanCardUploadActivity;
import com.lanreza.paysdk.pancard.model.PanCardInfo;
import com.lanreza.paysdk.pay.model.PayOrder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class PanCardUploadTest {

    /**
     * Each listener call appends here, so the index counts the answers given so far.
     */
    private final List<PanCardInfo> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    private static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        // Focus moves to the field before its text changes, as it does for a user edit.
        edit.requestFocus();
        edit.setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void formGoesToOnGetInfo() throws Exception {
        SdkTestSupport.HostActivity host = Robolectric.buildActivity(SdkTestSupport.HostActivity.class).setup().get();
        PayService payService = new PayService(host, new PayConfig.Builder().build());
        payService.setPanCardInfoListener(results::add);
        PayOrder order = new PayOrder();
        order.setMid("cricket11_01");
        order.setUid("u1");
        // The order must be set before the upload UI opens, since its uid is what reaches the
        // upload intent.
        payService.setPayOrder(order, "no_vdm", "tok");
        payService.openPanCardUploadUi("https://pan.example/");
        Intent tipIntent = shadowOf(host).getNextStartedActivity();

        // leaving at the tip screen answers null
        PanCardTipActivity leaving = Robolectric.buildActivity(PanCardTipActivity.class, tipIntent).setup().get();
        // Backing out of the tip screen answers the listener once, with null.
        click(leaving, R.id.back_ic);
        assertEquals(1, results.size());
        assertNull(results.get(0));

        // A second tip screen from the same intent, this time going on to the form.
        PanCardTipActivity tip = Robolectric.buildActivity(PanCardTipActivity.class, tipIntent).setup().get();
        click(tip, R.id.btn_go_to_upload);
        Intent uploadIntent = shadowOf(tip).getNextStartedActivity();
        assertEquals("u1", uploadIntent.getStringExtra("uid"));
        PanCardUploadActivity form = Robolectric.buildActivity(PanCardUploadActivity.class, uploadIntent).setup().get();

        // ABC12345 is too short and ABCD12345F has letters and digits in the wrong places, so the
        // error shows; ABCDE1234F is accepted and hides it again.
        type(form, R.id.pan_card_ed_id, "ABC12345");
        type(form, R.id.pan_card_ed_id, "ABCD12345F");
        assertEquals(View.VISIBLE, form.findViewById(R.id.pan_card_id_err).getVisibility());
        type(form, R.id.pan_card_ed_id, "ABCDE1234F");
        assertEquals(View.INVISIBLE, form.findViewById(R.id.pan_card_id_err).getVisibility());
        // A digit in the first name shows that field's error.
        type(form, R.id.pan_card_ed_first_name, "Ra9");
        assertEquals(View.VISIBLE, form.findViewById(R.id.pan_card_first_name_err).getVisibility());
        type(form, R.id.pan_card_ed_first_name, "Ravi");
        type(form, R.id.pan_card_ed_last_name, "Kumar");

        click(form, R.id.pan_card_rv_select_state);
        RecyclerView states = form.findViewById(R.id.pan_card_state_recycler);
        // The state list fills asynchronously, so more than two rows must exist before row 1 is
        // clicked.
        AppTestSupport.waitFor(() -> states.getChildCount() > 2);
        states.getChildAt(1).performClick();
        click(form, R.id.pan_card_state_ok_btn);
        assertEquals("Arunachal Pradesh", ((TextView) form.findViewById(R.id.pan_card_tv_select_state)).getText().toString());

        // The date picker is confirmed with the same OK button id as the state picker, keeping its
        // default date, so only the two, two, four digit shape is checked.
        click(form, R.id.pan_card_rv_birth);
        click(form, R.id.pan_card_state_ok_btn);
        String birth = ((TextView) form.findViewById(R.id.pan_card_tv_birth)).getText().toString();
        assertTrue(birth, birth.matches("\\d\\d-\\d\\d-\\d{4}"));

        // Storage permissions are granted first so no permission prompt interrupts the gallery
        // pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        click(form, R.id.pan_card_lv_pic);
        click(form, R.id.pan_card_pic_gallery);
        assertEquals(1005, shadowOf(form).getNextStartedActivityForResult().requestCode);
        File picked = picture(form, "picked.jpg");
        // Answering the gallery request 1005 with the picked file starts the crop request 1006.
        form.onActivityResult(1005, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(1006, shadowOf(form).getNextStartedActivityForResult().requestCode);
        File cropped = form.tipFragment.presenter.imageCapturer.cropOutput;
        // The crop output file is filled with 2048 bytes before answering 1006, so the form finds
        // a non-empty file there.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[2048]);
        }
        form.onActivityResult(1006, Activity.RESULT_OK, null);
        TextView picLabel = form.findViewById(R.id.pan_card_tv_pic);
        // The label shows the crop path once the result has been handled.
        AppTestSupport.waitFor(() -> cropped.getPath().equals(picLabel.getText().toString()));

        click(form, R.id.pan_card_submit);
        assertEquals(2, results.size());
        PanCardInfo info = results.get(1);
        assertEquals("ABCDE1234F", info.pancard_id);
        // First and last name are joined with a single space into realname.
        assertEquals("Ravi Kumar", info.realname);
        assertEquals("Arunachal Pradesh", info.pancard_area);
        assertEquals(birth, info.birthday);
        // The submitted picture is the cropped file, not the picked one.
        assertEquals(cropped.getPath(), info.pancard);
        assertTrue(form.isFinishing());
    }

    private static File picture(Activity activity, String name) throws Exception {
        // Writes 1024 zero bytes into the activity's cache directory and returns that file.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file;
    }
}
