/*
 * Robolectric tests of private contests: creating one from the contests screen, joining through a
 * shared invite link and a typed code, and sharing a public contest's code. Accounts come from
 * newUserWithTeam, which logs in, builds a team in match 103 through MatchServiceImpl and tops up
 * through topUp. topUp creates an order and then posts the payment callback to the server with
 * OkHttp. Service calls go through call, which waits with AppTestSupport.waitFor for the
 * observer's value or error. Screens started with launch are destroyed after each test, and
 * nextStarted picks intents of a given screen out of the application's queue.
 */
package com.alrara.mydream11.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.alrara.mydream11.AppTestSupport;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.CopyInviteCodeActivity;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.api.impl.RechargeServiceImpl;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.ContestCodeBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import io.reactivex.observers.DisposableObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Private contests and invite codes, driven through the screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivateContestJobsTest {
    /**
     * The match every test plays in; contestsIntent passes it with the team names PUN and JAI.
     */
    private static final int MATCH = 103;
    /**
     * An instance field: JUnit 4 builds a new test object for each test method, so the list starts
     * empty without being cleared.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** Screens left open would keep their EventBus subscriptions and AppManager entries for the next tests. */
    @After
    public void closeScreens() {
        // Pending timers are dropped before the screens are torn down.
        AppTestSupport.dropPendingTimers();
        for (ActivityController<?> c : started) {
            // Each controller is torn down on its own, so one that throws does not stop the
            // remaining screens from being destroyed.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    @Test
    public void createPrivateContestAfterTopUpThenCopyAndShareItsCode() {
        // No cash, so creating the contest has to go through the top-up screen.
        newUserWithTeam("9111000011", 0);
        ActivityController<ContestsActivity> controller = launch(ContestsActivity.class, contestsIntent());
        ContestsActivity contests = controller.get();
        // the entry per team is figured from the app config, which comes in its own answer
        AppTestSupport.waitFor(() -> contests.findViewById(R.id.cv_create_contest) != null && AppConfigs.getConfig() != null);
        // The create card opens the form with the name, winning amount and size fields.
        contests.findViewById(R.id.cv_create_contest).performClick();
        idle();

        // an exact entry is shown as it is: 1.15 x 40 / 2
        ((EditText) contests.findViewById(R.id.et_winning_amount)).setText("40");
        ((EditText) contests.findViewById(R.id.et_contest_size)).setText("2");
        // 400 ms of looper time is more than the 300 ms check, so the check after the last edit
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 1.15 × 40 = 46, and 46 / 2 = 23, a whole number shown with no decimal part.
        assertEquals("₹23", ((TextView) contests.findViewById(R.id.tv_entry_per_team)).getText().toString());
        ((EditText) contests.findViewById(R.id.et_name)).setText("Friends");
        ((EditText) contests.findViewById(R.id.et_winning_amount)).setText("100");
        // a size emptied within the 300 ms check leaves no entry and no warning
        ((EditText) contests.findViewById(R.id.et_contest_size)).setText("10");
        ((EditText) contests.findViewById(R.id.et_contest_size)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, contests.findViewById(R.id.tv_entry_per_team).getVisibility());
        assertFalse(shows(contests.getWindow().getDecorView(), contests.getString(R.string.warn_private_contest_entry)));
        ((EditText) contests.findViewById(R.id.et_contest_size)).setText("10");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 1.15 × 100 = 115, and 115 / 10 = 11.5.
        assertEquals("₹11.5", ((TextView) contests.findViewById(R.id.tv_entry_per_team)).getText().toString());
        contests.findViewById(R.id.btn_create_contest).performClick();
        // After a valid form the flow moves to the winners step, whose rl_choose is awaited.
        AppTestSupport.waitFor(() -> contests.findViewById(R.id.rl_choose) != null);

        contests.findViewById(R.id.rl_choose).performClick();
        // The main looper is run so that the winners dialog opened by the click is showing before
        // it is read.
        idle();
        Dialog winners = ShadowDialog.getLatestDialog();
        RecyclerView rows = winners.findViewById(R.id.rv);
        // Row index 1 is the two-winner option, as the label check on the next line shows.
        rows.getChildAt(1).findViewById(R.id.ll_root).performClick();
        assertEquals("2" + contests.getString(R.string.choose_winner_winners), ((TextView) contests.findViewById(R.id.tv_winner_count)).getText().toString());

        // btn_create_contest appears on more than one page, so click picks the copy on the page
        // that holds rl_choose.
        click(contests, R.id.btn_create_contest, R.id.rl_choose);
        // too little cash: the user tops up, and on coming back the confirm dialog opens by itself
        nextStarted(MyBalanceActivity.class);
        // A top-up of 20 takes the balance from 0 to above the 11.5 entry.
        topUp("9111000011", 20);
        // Restarting the activity is how the test returns from the balance screen, which is what
        // makes the confirm dialog open by itself.
        controller.pause().stop().restart().start().resume();
        // a loading dialog shows first, while the contest is being created
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != winners && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_join_contests) != null);
        // tv_join_contests belongs to the confirm dialog; its click creates the contest and leads
        // to the copy-code screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_join_contests).performClick();
        Intent copy = nextStarted(CopyInviteCodeActivity.class);

        CopyInviteCodeActivity screen = launch(CopyInviteCodeActivity.class, copy).get();
        String code = ((TextView) screen.findViewById(R.id.tv_code)).getText().toString();
        // Read back through the service, the contest must carry the 11.5 entry worked out on the
        // form.
        PrivateContest contest = call((DisposableObserver<PrivateContest> o) -> MatchServiceImpl.checkPrivateContestCode(UserInfoHelper.getToken(), code, 100, o)).getData();
        assertEquals(11.5, contest.getEntry(), 0);
        screen.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the displayed code on the clipboard.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.ll_share).performClick();
        // Sharing goes through a chooser, so the actual share intent is the one held in its
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invite_contest?code=" + code));
    }

    @Test
    public void joinPrivateContestFromInviteLinkAfterTopUp() {
        // The creator gets 100 in cash and pays the 11.5 entry through the service call below, for
        // a two-team contest.
        int team = newUserWithTeam("9111000021", 100);
        PrivateContest created = call((DisposableObserver<PrivateContest> o) -> MatchServiceImpl.createContest(UserInfoHelper.getToken(),
                UserInfoHelper.getUserId(), MATCH, 100, 2, 11.5, false, 1, new int[]{team}, "Friends", o)).getData();

        // The share URL of the private code is what the second user opens.
        ContestCodeBean link = call((DisposableObserver<ContestCodeBean> o) -> MatchServiceImpl.getPrivateCode(created.getPrivate_contest_id(), 100, o)).getData();

        newUserWithTeam("9111000022", 0);
        // MainActivity is given the URL as an ACTION_VIEW intent and must start
        // InviteCodeActivity, which is then created from the captured intent.
        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link.getShare_url())));
        ActivityController<InviteCodeActivity> controller = launch(InviteCodeActivity.class, nextStarted(InviteCodeActivity.class));
        InviteCodeActivity invite = controller.get();
        EditText field = invite.findViewById(R.id.et_invite_code);
        // The code from the link must already be filled in.
        assertEquals(created.getPrivate_code(), field.getText().toString());
        field.setText("NOSUCH");
        invite.findViewById(R.id.btn_join).performClick();
        // An unknown code must show the error_code_10010 message somewhere in the screen's views.
        AppTestSupport.waitFor(() -> shows(invite.getWindow().getDecorView(), invite.getString(R.string.error_code_10010)));

        field.setText(created.getPrivate_code());
        invite.findViewById(R.id.btn_join).performClick();
        // With no cash the join sends the user to My Balance with key_type 1.
        assertEquals(1, nextStarted(MyBalanceActivity.class).getIntExtra("key_type", 0));
        topUp("9111000022", 20);
        controller.pause().stop().restart().start().resume();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_join_contests) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_join_contests).performClick();
        // After a successful join the invite screen finishes itself.
        AppTestSupport.waitFor(invite::isFinishing);

        // the contest of two is full now: a third friend's join is refused
        newUserWithTeam("9111000023", 20);
        // This third user has 20, enough for the 11.5 entry, so the refusal can only come from the
        // contest being full.
        InviteCodeActivity late = launch(InviteCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteCodeActivity.class)).get();
        ((EditText) late.findViewById(R.id.et_invite_code)).setText(created.getPrivate_code());
        late.findViewById(R.id.btn_join).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_join_contests) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_join_contests).performClick();
        // The refusal must show the error_code_10020 message.
        AppTestSupport.waitFor(() -> shows(late.getWindow().getDecorView(), late.getString(R.string.error_code_10020)));
    }

    @Test
    public void sharePublicContestCodeFromContestsList() {
        int team = newUserWithTeam("9111000031", 100);
        // Code 0 is success: the user joins contest 1032 with the new team before the list is
        // opened.
        JsonResult joined = call((DisposableObserver<JsonResult> o) -> MatchServiceImpl.joinContest(MATCH, UserInfoHelper.getToken(), UserInfoHelper.getUserId(), 1032, new int[]{team}, o));
        assertEquals(0L, (long) joined.getCode());
        ContestsActivity contests = launch(ContestsActivity.class, contestsIntent()).get();
        // Waits until the contests screen shows three tabs; tab 1 is then selected.
        AppTestSupport.waitFor(() -> ((TabLayout) contests.findViewById(R.id.tl_tab)).getTabCount() == 3);
        ((TabLayout) contests.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // ll_share is an id shared by several pages, so visible finds the one actually on screen.
        AppTestSupport.waitFor(() -> visible(contests.getWindow().getDecorView(), R.id.ll_share) != null);
        visible(contests.getWindow().getDecorView(), R.id.ll_share).performClick();

        CopyInviteCodeActivity screen = launch(CopyInviteCodeActivity.class, nextStarted(CopyInviteCodeActivity.class)).get();
        String code = ((TextView) screen.findViewById(R.id.tv_code)).getText().toString();
        // The code is included in the failure message so a mismatch shows what was displayed.
        assertTrue(code, code.startsWith("BC"));
        assertEquals("PUN vs JAI", ((TextView) screen.findViewById(R.id.tv_match_name)).getText().toString());
        PrivateContest contest = call((DisposableObserver<PrivateContest> o) -> MatchServiceImpl.checkPrivateContestCode(UserInfoHelper.getToken(), code, 1, o)).getData();
        // The shared code must resolve back to contest 1032, the one joined above.
        assertEquals(1032, contest.getPrivate_contest_id());
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // Like start in MatchesJobsTest, but this returns the controller so tests can drive the
        // lifecycle themselves, as the top-up return does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The first shown view of this id under the root, or null. */
    private static View visible(View root, int id) {
        // Depth-first, parent before children. isShown also requires every ancestor to be visible,
        // so copies of the id on hidden pages are skipped.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visible(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    private static boolean shows(View root, String text) {
        // Compares against any TextView in the tree, shown or not; contentEquals takes the
        // CharSequence as it is, so styled text also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of the given id inside the page that holds the other id (several pages share ids). */
    private static void click(Activity activity, int id, int pageId) {
        View page = activity.findViewById(pageId);
        while (page.findViewById(id) == null) page = (View) page.getParent();
        page.findViewById(id).performClick();
    }

    private static Intent contestsIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContestsActivity.class);
        intent.putExtra("key_match_id", MATCH);
        // Start time in seconds, one hour ahead, so the match counts as upcoming.
        intent.putExtra("key_match_start_time", System.currentTimeMillis() / 1000 + 3600);
        intent.putExtra("key_left_team_name", "PUN");
        intent.putExtra("key_right_team_name", "JAI");
        return intent;
    }

    private static Intent nextStarted(Class<?> type) {
        AtomicReference<Intent> found = new AtomicReference<>();
        AppTestSupport.waitFor(() -> {
            Intent next;
            // Each check drains the whole queue: intents for other screens are discarded, and the
            // last intent for the given screen is the one kept.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found.set(next);
            return found.get() != null;
        });
        return found.get();
    }

    /** A fresh user, logged in, with one team in the match (its id is returned) and cash topped up. */
    private static int newUserWithTeam(String phone, long cash) {
        // Each phone number gives a separate account, so the tests do not share cash or teams.
        AppTestSupport.loginAs(phone);
        OpInfo op = call((DisposableObserver<OpInfo> o) -> MatchServiceImpl.getOpTeam(MATCH, o)).getData();
        // getOpTeam returns players for sides A and B. The first player of A gets setC and the
        // first of B gets setVc before the team is sent to addTeam.
        op.getTeams().getA().getPlayers().get(0).setC(true);
        op.getTeams().getB().getPlayers().get(0).setVc(true);
        AddTeamResult added = call((DisposableObserver<AddTeamResult> o) -> MatchServiceImpl.addTeam(MATCH, UserInfoHelper.getToken(), UserInfoHelper.getUserId(), "", op.getTeams(), o));
        assertEquals(0L, (long) added.getCode());
        // A cash of 0 skips the top-up and leaves the user with no balance.
        if (cash > 0) topUp(phone, cash);
        // The id of the one team just added, which the tests pass on to createContest and
        // joinContest.
        return added.getData().getTeam_id();
    }

    /** A top-up order, then what the payment gateway's server does once the user has paid: it calls the backend back. */
    private static void topUp(String phone, long cash) {
        String orderId = call((DisposableObserver<JsonResult<String>> o) -> RechargeServiceImpl.createChargeOrder(cash, phone, o)).getData();
        // The body has order_id and a data field whose value is itself a JSON string; for an order
        // id X the sent text is {"order_id":"X","data":"{\"txStatus\":\"SUCCESS\"}"}.
        String json = "{\"order_id\":\"" + orderId + "\",\"data\":\"{\\\"txStatus\\\":\\\"SUCCESS\\\"}\"}";
        Request request = new Request.Builder().url(AppTestSupport.server().url() + "/api/pay/callback/sdk_callback")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // A blocking OkHttp call. try-with-resources closes the response, and any status other
        // than 200 fails the test.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        } catch (java.io.IOException e) {
            // IOException is checked, so it is wrapped to leave topUp without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<DisposableObserver<T>> request) {
        // Holds either the delivered value or the error Throwable. RxJava 2 never passes null to
        // onNext, so null here means no answer yet.
        AtomicReference<Object> got = new AtomicReference<>();
        request.accept(new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                got.set(t);
            }

            @Override
            public void onError(Throwable e) {
                got.set(e);
            }

            @Override
            public void onComplete() {
            }
        });
        AppTestSupport.waitFor(() -> got.get() != null);
        // A service error fails the test with the error as the cause, instead of being returned as
        // a value.
        if (got.get() instanceof Throwable) throw new AssertionError((Throwable) got.get());
        // Unchecked cast: only onNext stores a T, and errors have already been thrown above.
        return (T) got.get();
    }
}
