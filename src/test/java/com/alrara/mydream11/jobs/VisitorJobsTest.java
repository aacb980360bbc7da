/*
 * Drives the app's visitor mode end to end under Robolectric: the splash screen's visitor button,
 * the sport tabs and matches, team building within credits and role limits, captain choice,
 * contests, registration by SMS code, and the final join. Each screen is opened through start,
 * which records its controller so closeScreens can destroy every screen after the test, and the
 * user is logged out before and after each test. Helper methods find fragments by walking the
 * fragment tree and lay out lists at a fixed size so their rows exist. They tap a player row by
 * matching its side label and credits text. Answers from the server are awaited with waitFor, and
 * idling the main looper runs posted UI work before each check.
 */
package com.alrara.mydream11.jobs;

import static com.alrara.mydream11.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrara.mydream11.AppTestSupport;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.bean.ContestList;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.dialog.DeadlineDialog;
import com.alrara.mydream11.dialog.JoinConfirmDialog;
import com.alrara.mydream11.fragment.AllContestsFragment;
import com.alrara.mydream11.fragment.ContestsDetailFragment;
import com.alrara.mydream11.fragment.ContestsFragment;
import com.alrara.mydream11.fragment.HomeFragment;
import com.alrara.mydream11.fragment.VisitorChooseCaptainFragment;
import com.alrara.mydream11.fragment.VisitorCreateTeamFragment;
import com.alrara.mydream11.fragment.VisitorReadyJoinFragment;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.stub.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Visitor mode, driven from Splash's Visitor button against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VisitorJobsTest {
    @BeforeClass
    public static void startServer() {
        // Runs once before the first test of the class; AppTestSupport.server() is called only for
        // its side effect and its result is dropped.
        AppTestSupport.server();
    }

    /**
     * Controllers of every activity opened through start, in the order they were opened; static so
     * the teardown can reach them, and emptied after each test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume with the given intent, which may
     * be null as for the splash. The controller is recorded for teardown, and the looper is idled
     * so work posted during startup runs before the caller reads the screen.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** A visitor: no login left in memory by earlier tests. */
    @Before
    public void loggedOut() {
        // Without this, a login left by the registration test would make the app skip visitor
        // mode.
        UserInfoHelper.logout();
    }

    /** Closes what a test opened, so its screens stop answering the next test's events. */
    @After
    public void closeScreens() {
        // Timers go first so none of them fires into a screen that is being destroyed.
        AppTestSupport.dropPendingTimers();
        // The newest screen is torn down first, each one through pause, stop and destroy,
        // mirroring how a back stack unwinds.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        started.clear();
        // The registration test ends logged in, so the logout is repeated here as well as before
        // each test.
        UserInfoHelper.logout();
        // Runs callbacks that were posted while the screens were being destroyed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The guide overlay on screen, or null. */
    private static GuideCaseView guide(VisitorPlayerActivity a) {
        // The overlay is added as a child of the window's decor view, so scanning from the last
        // child finds the topmost overlay first.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--)
            if (decor.getChildAt(i) instanceof GuideCaseView) return (GuideCaseView) decor.getChildAt(i);
        return null;
    }

    /** Splash, Visitor, then skip on the first guide (marks every guide seen). */
    private static VisitorPlayerActivity openVisitorSkippingGuides() {
        VisitorPlayerActivity a = openVisitor();
        // Needs a guide on screen, because guide(a) returns null otherwise; the assertion that
        // follows checks that skip removed it.
        guide(a).findViewById(R.id.tv_skip).performClick();
        assertNull(guide(a));
        return a;
    }

    private static VisitorPlayerActivity openVisitor() {
        // The splash gets no intent. Clicking visitor only records the intent the splash asked to
        // start, and that same intent opens the visitor screen so its extras come through.
        SplashActivity splash = start(SplashActivity.class, null);
        splash.findViewById(R.id.tv_visitor_login).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VisitorPlayerActivity.class.getName(), next.getComponent().getClassName());
        return start(VisitorPlayerActivity.class, next);
    }

    /** The first fragment of that type anywhere on the screen, or null. */
    private static <T extends Fragment> T find(VisitorPlayerActivity a, Class<T> type) {
        // Breadth-first walk: child fragments are appended while looping, and size() is re-read on
        // each pass, so nested fragments are visited after their parents and the shallowest match
        // wins.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) return type.cast(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    @Test
    public void homeShowsSportTabsAndMatchesAndAMatchOpensTeamCreation() {
        VisitorPlayerActivity a = openVisitor();
        TabLayout tabs = a.findViewById(R.id.tl_ball);
        // Tab 0 lists cricket matches and tab 1 is football, which has none.
        assertEquals(3, tabs.getTabCount());
        HomeFragment home = find(a, HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.rv_matches);
        // Matches arrive asynchronously, so the count is polled rather than read once.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // football has no matches; cricket lists them again, the nearest first
        tabs.getTabAt(1).select();
        // Switching to football needs no server wait here; one idle is enough for the empty view
        // to show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.tv_empty).getVisibility());
        tabs.getTabAt(0).select();
        // Both conditions are needed: the empty view must hide and the cricket list must be filled
        // again.
        waitFor(() -> home.getView().findViewById(R.id.tv_empty).getVisibility() == View.GONE && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its child views only on layout, so without this getChildAt(0)
        // would be null.
        layout(list);
        assertEquals("PUN", text(list.getChildAt(0), R.id.tv_left_name));
        VisitorCreateTeamFragment create = openCreateTeam(a);
        assertEquals("PUN", text(create.getView(), R.id.tv_left_team_name));
        // The title is expected to be visible once the team-creation step is open.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title).getVisibility());
    }

    /** Home, first match card, then the create-team step with its four pages filled. */
    private static VisitorCreateTeamFragment openCreateTeam(VisitorPlayerActivity a) {
        HomeFragment home = find(a, HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.rv_matches);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // The click goes to the card view inside the row, not to the row itself.
        list.getChildAt(0).findViewById(R.id.cv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VisitorCreateTeamFragment create = find(a, VisitorCreateTeamFragment.class);
        TextView left = create.getView().findViewById(R.id.tv_left_team_name);
        // The team names load asynchronously, so a non-empty left name marks the step as ready.
        waitFor(() -> left.getText().length() > 0);
        // Moves the looper clock 300 ms so that delayed posts run before the caller reads the four
        // role pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return create;
    }

    private static void layout(View v) {
        // An exact size of 1080 by 8000 pixels. The tall height lets the list bind rows well past
        // a phone screen, so rows() sees whole role lists; rows beyond 8000 pixels would still be
        // left unbound.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    private static Fragment page(VisitorCreateTeamFragment create, int role) {
        ViewPager vp = create.getView().findViewById(R.id.vp);
        // The role number is the pager position. As used here, 0 is keepers, 1 batsmen, 2
        // all-rounders and 3 bowlers.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(role);
    }

    /** The rows of a role page, laid out. */
    private static List<View> rows(Fragment page) {
        return rows(page, R.id.rv_members);
    }

    private static List<View> rows(Fragment page, int list) {
        // The list is laid out first so its children exist. Only the bound children are copied,
        // not the adapter's items.
        RecyclerView rv = page.getView().findViewById(list);
        layout(rv);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    /** Taps the row of the player of that side ("PUN") with those credits on the role page. */
    private static void tap(VisitorCreateTeamFragment create, int role, String side, double credits) {
        for (View row : rows(page(create, role))) {
            String label = ((TextView) row.findViewById(R.id.tv_team_role)).getText().toString();
            String cr = ((TextView) row.findViewById(R.id.tv_credits)).getText().toString();
            // Credits are compared as Java prints a double, so 8.5 gives "8.5" and 9.0 gives
            // "9.0". The label must start with the side name and a hyphen, and the first matching
            // row is the one tapped.
            if (label.startsWith(side + "-") && cr.equals(String.valueOf(credits))) {
                row.findViewById(R.id.cv).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row matched; the message names the side, credits and page that were
        // looked for.
        fail("no row " + side + " " + credits + " on page " + role);
    }

    /** 4 batsmen, 2 all-rounders, 4 bowlers (half from each side); with pickKeeper a left keeper: 11 for 90 credits. */
    private static void pickTen(VisitorCreateTeamFragment create) {
        // Credits: batsmen 8.5+8.5+9+9=35, all-rounders 16 and bowlers 7.5+7.5+8+8=31, which makes
        // 82 for ten. The keeper's 8.0 brings it to 90, leaving 10.0 of 100. The left side gets
        // five here and six with the keeper.
        View v = create.getView();
        String l = text(v, R.id.tv_left_team_name), r = text(v, R.id.tv_right_team_name);
        tap(create, 1, l, 8.5); tap(create, 1, r, 8.5); tap(create, 1, l, 9.0); tap(create, 1, r, 9.0);
        tap(create, 2, l, 8.0); tap(create, 2, r, 8.0);
        tap(create, 3, l, 7.5); tap(create, 3, r, 7.5); tap(create, 3, l, 8.0); tap(create, 3, r, 8.0);
    }

    private static void pickKeeper(VisitorCreateTeamFragment create) {
        tap(create, 0, text(create.getView(), R.id.tv_left_team_name), 8.0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int picked(VisitorCreateTeamFragment create) {
        int n = 0;
        for (int role = 0; role < 4; role++)
            for (View row : rows(page(create, role)))
                if (shadowOf(((ImageView) row.findViewById(R.id.iv_add_member)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_delete_member) n++;
        return n;
    }

    @Test
    public void createTeamWithinCreditsAndLimitsThenPreviewFilterSortClearAndBack() {
        VisitorPlayerActivity a = openVisitorSkippingGuides();
        VisitorCreateTeamFragment create = openCreateTeam(a);
        View v = create.getView();
        String l = text(v, R.id.tv_left_team_name), r = text(v, R.id.tv_right_team_name);
        pickTen(create);
        assertEquals("10", text(v, R.id.tv_selected_count));
        // the last slot must be a wicket-keeper: a fifth bowler is refused with the role message
        tap(create, 3, l, 9.0);
        assertEquals("10", text(v, R.id.tv_selected_count));
        assertEquals(a.getString(R.string.cricketWKMinMsg), text(page(create, 3).getView(), R.id.tv_msg));
        assertFalse(v.findViewById(R.id.btn_continue).isEnabled());
        pickKeeper(create);
        assertEquals("11", text(v, R.id.tv_selected_count));
        // 100 minus the 90 spent, as worked out at pickTen.
        assertEquals("10.0", text(v, R.id.tv_credits_left));
        // With all eleven picked, the keeper page shows the maximum message.
        assertEquals(a.getString(R.string.cricketMaxMsg), text(page(create, 0).getView(), R.id.tv_msg));
        assertTrue(v.findViewById(R.id.btn_continue).isEnabled());
        assertEquals(11, picked(create));

        v.findViewById(R.id.tv_preview_team).performClick();
        // The preview shows exactly the eleven picks.
        assertEquals(11, previewRows());
        // sort by credits, low to high, then show only the left side
        page(create, 1).getView().findViewById(R.id.ll_credits).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> bats = rows(page(create, 1));
        assertEquals("8.5", text(bats.get(0), R.id.tv_credits));
        // The highest batsman is a 10.0 that was not picked; sorting covers every row, picked or
        // not.
        assertEquals("10.0", text(bats.get(bats.size() - 1), R.id.tv_credits));
        // "Sel by": high to low, then low to high
        for (boolean highFirst : new boolean[]{true, false}) {
            page(create, 1).getView().findViewById(R.id.ll_select_by).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<Double> rates = new ArrayList<>();
            for (View row : rows(page(create, 1)))
                rates.add(Double.valueOf(text(row, R.id.tv_team_info).replaceAll("[^0-9.]", "")));
            List<Double> sorted = new ArrayList<>(rates);
            // A null comparator sorts in natural ascending order.
            sorted.sort(highFirst ? Collections.reverseOrder() : null);
            assertEquals(sorted, rates);
            // Makes sure the rates differ, so the order check cannot pass on equal values.
            assertNotEquals(rates.get(0), rates.get(rates.size() - 1));
        }
        filter(create, 0);
        // Only the four left-side batsmen remain after filtering.
        assertEquals(4, rows(page(create, 1)).size());
        assertTrue(text(rows(page(create, 1)).get(0), R.id.tv_team_role).startsWith(l + "-"));

        // clear the team while only one side shows: every pick goes, on both sides
        v.findViewById(R.id.ib_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms on the dialog that the delete button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(v, R.id.tv_selected_count));
        assertEquals("100.0", text(v, R.id.tv_credits_left));
        assertFalse(v.findViewById(R.id.btn_continue).isEnabled());
        // Shows both sides again so that picked() sees every row.
        filter(create, 2);
        assertEquals(0, picked(create));
        v.findViewById(R.id.tv_preview_team).performClick();
        assertEquals(0, previewRows());

        // back with a pick asks first; confirming returns home
        tap(create, 0, r, 8.5);
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The positive button confirms leaving, and the step's fragment is removed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(a, VisitorCreateTeamFragment.class));
    }

    private static int previewRows() {
        // Idles so the dialog opened by the click is shown before it is read as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        int n = 0;
        // Batsmen and bowlers each fill two containers, so all six containers are summed.
        for (int id : new int[]{R.id.ll_wk_container, R.id.ll_bat_container, R.id.ll_bat_container_2, R.id.ll_ar_container,
                R.id.ll_bowl_container, R.id.ll_bowl_container_2})
            n += ((ViewGroup) preview.findViewById(id)).getChildCount();
        // Dismissed so that the next getLatestDialog check does not find this preview.
        preview.dismiss();
        return n;
    }

    /** Filter popup of the batsmen page: 0 left side, 1 right side, 2 both. */
    private static void filter(VisitorCreateTeamFragment create, int item) {
        page(create, 1).getView().findViewById(R.id.ll_filter).performClick();
        // Robolectric records the last popup shown in the application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = pop.getContentView().findViewById(R.id.menu_list);
        // A fresh view for the item comes from the adapter, and the item number is used as both
        // position and id.
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Create team, continue, captain and vice-captain, save: the team is kept locally and the ready step opens. */
    private static VisitorChooseCaptainFragment chooseCaptain(VisitorPlayerActivity a) {
        VisitorCreateTeamFragment create = openCreateTeam(a);
        pickTen(create);
        pickKeeper(create);
        // Continue is enabled only when eleven are picked, which pickTen and pickKeeper together
        // provide.
        create.getView().findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VisitorChooseCaptainFragment choose = find(a, VisitorChooseCaptainFragment.class);
        List<View> rows = rows(choose, R.id.rv);
        assertEquals(11, rows.size());
        // Save stays disabled until both a captain and a vice-captain are chosen.
        assertFalse(choose.getView().findViewById(R.id.btn_save).isEnabled());
        // The captain and vice-captain are put on different rows, because one player cannot hold
        // both roles here.
        rows.get(1).findViewById(R.id.tv_c).performClick();
        rows.get(2).findViewById(R.id.tv_vc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rows are read again because the list rebinds after a choice; the old views may be
        // stale.
        rows = rows(choose, R.id.rv);
        assertEquals("2x", text(rows.get(1), R.id.tv_c));
        assertEquals("1.5x", text(rows.get(2), R.id.tv_vc));
        return choose;
    }

    @Test
    public void chooseCaptainAndViceCaptainSavesTheTeamLocally() {
        VisitorPlayerActivity a = openVisitorSkippingGuides();
        VisitorChooseCaptainFragment choose = chooseCaptain(a);
        // The captain's name is taken before saving so it can be matched in the stored team.
        String captain = text(rows(choose, R.id.rv).get(1), R.id.tv_name);
        choose.getView().findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VisitorTeam team = UserInfoHelper.getVisitorTeam();
        assertNotNull(team);
        List<TeamMemberBean> players = new ArrayList<>(team.getTeams().getA().getPlayers());
        players.addAll(team.getTeams().getB().getPlayers());
        assertEquals(11, players.size());
        // Side A holds the six left picks: five from pickTen plus the keeper.
        assertEquals(6, team.getTeams().getA().getPlayers().size());
        // Exactly one captain and exactly one vice-captain must be stored.
        long captains = players.stream().filter(TeamMemberBean::isC).count(), vices = players.stream().filter(TeamMemberBean::isVc).count();
        assertEquals(1, captains);
        assertEquals(1, vices);
        assertEquals(captain, players.stream().filter(TeamMemberBean::isC).findFirst().get().getName());
        assertNotNull(find(a, VisitorReadyJoinFragment.class));
    }

    private static Dialog joinDialog() {
        // Returns the first join dialog that is still showing, or null, so it can serve as a
        // waitFor condition.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof JoinConfirmDialog && d.isShowing()) return d;
        return null;
    }

    /** The contest rows (cards with a join button) of a contests list, laid out. */
    private static List<View> contestRows(Fragment f, int list) {
        List<View> rows = new ArrayList<>();
        // Only rows with a per-prize view are contest cards; other kinds of row are dropped.
        for (View row : rows(f, list)) if (row.findViewById(R.id.tv_per_prize) != null) rows.add(row);
        return rows;
    }

    @Test
    public void readyToJoinShowsVisitorContestsAndJoinAsksToRegister() {
        VisitorPlayerActivity a = openVisitorSkippingGuides();
        chooseCaptain(a);
        // The click goes to the save button found in the activity, which is on the captain step.
        a.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(a, VisitorReadyJoinFragment.class).getView().findViewById(R.id.btn_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContestsFragment contests = find(a, ContestsFragment.class);
        assertNotNull(contests);
        RecyclerView list = contests.getView().findViewById(R.id.rv_contests);
        // Waits for more than one item, not just any item.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        List<View> rows = contestRows(contests, R.id.rv_contests);
        assertFalse(rows.isEmpty());

        // a contest opens its details
        rows.get(0).findViewById(R.id.cv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContestsDetailFragment detail = find(a, ContestsDetailFragment.class);
        assertNotNull(detail);
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(a, ContestsDetailFragment.class));

        // all contests of the match
        View more = null;
        // The last row whose "more" section is visible supplies the card that opens the full list.
        for (View row : contestRows(contests, R.id.rv_contests))
            if (row.findViewById(R.id.rl_more_all).getVisibility() == View.VISIBLE) more = row.findViewById(R.id.cv_more_all);
        assertNotNull(more);
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AllContestsFragment all = find(a, AllContestsFragment.class);
        assertNotNull(all);
        // the list reaches its adapter 200 ms after the answer
        waitFor(() -> {
            // Each poll advances the clock by 250 ms, which is longer than the 200 ms delay, so
            // the list can reach its adapter between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !contestRows(all, R.id.rv).isEmpty();
        });
        // a contest of the full list opens its details too; join there asks to register
        View practice = null;
        for (View row : contestRows(all, R.id.rv))
            if (row.findViewById(R.id.tv_contest_name) != null && text(row, R.id.tv_contest_name).equals("Practice Contest")) practice = row;
        practice.findViewById(R.id.cv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContestsDetailFragment detail2 = find(a, ContestsDetailFragment.class);
        assertNotNull(detail2);
        TextView name = detail2.getView().findViewById(R.id.tv_contest_name);
        // The details load asynchronously, so a non-empty name marks them as shown.
        waitFor(() -> name.getText().length() > 0);
        detail2.getView().findViewById(R.id.tv_per_prize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still a visitor, so joining records a login intent instead of joining.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("key_type", 0));
        // Read before registering, so the joined contest can be checked after the visitor team is
        // cleared.
        int contestId = UserInfoHelper.getVisitorTeam().getContestBean().getContest_id();

        // register with a new phone and its SMS code
        LoginActivity reg = start(LoginActivity.class, login);
        ((EditText) reg.findViewById(R.id.et_mobile)).setText("9000000555");
        reg.findViewById(R.id.btn_register).performClick();
        // Waits both for the code field to appear and for the server to have issued a code for
        // that number.
        waitFor(() -> reg.findViewById(R.id.vcet) != null && StubServer.smsCode("919000000555") != null);
        ViewGroup vcet = reg.findViewById(R.id.vcet);
        EditText code = null;
        // The last EditText child of the code view receives the code.
        for (int i = 0; i < vcet.getChildCount(); i++) if (vcet.getChildAt(i) instanceof EditText) code = (EditText) vcet.getChildAt(i);
        code.setText(StubServer.smsCode("919000000555"));
        // Entering the code finishes registration, which then starts the next screen.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        // The visitor screen is closed once registration succeeds.
        assertTrue(a.isFinishing());

        // the main screen hands the visitor's team to the match's contests, which upload it and offer the join
        MainActivity main = start(MainActivity.class, shadowOf(reg).getNextStartedActivity());
        // The main screen at once starts the match's contests screen.
        Intent toContests = shadowOf(main).getNextStartedActivity();
        assertEquals(ContestsActivity.class.getName(), toContests.getComponent().getClassName());
        start(ContestsActivity.class, toContests);
        waitFor(() -> joinDialog() != null);
        joinDialog().findViewById(R.id.tv_join_contests).performClick();
        // The visitor team being cleared is taken as the sign that the upload and the join have
        // finished.
        waitFor(() -> UserInfoHelper.getVisitorTeam() == null);
        AtomicReference<ContestList> mine = new AtomicReference<>();
        // Asks the server for this user's contests in the current match, using the new login's
        // token and user id.
        MatchServiceImpl.getMyContest(UserInfoHelper.getToken(), ContestsActivity.getMatchId(), UserInfoHelper.getUserId(), new NetworkSubscriber<ContestList>(false) {
            @Override
            public void onSuccess(ContestList list) {
                mine.set(list);
            }
        });
        waitFor(() -> mine.get() != null);
        // The contest chosen as a visitor must now be among the user's contests.
        assertTrue(mine.get().getMy_contests().stream().anyMatch(c -> c.getContest_id() == contestId));
    }

    @Test
    public void guidesShowOnceAndAPassedDeadlineReturnsHome() throws Exception {
        VisitorPlayerActivity a = openVisitor();
        // first visit: the home guide; back only dismisses it
        assertNotNull(guide(a));
        // Back removes the home guide without finishing the screen.
        a.onBackPressed();
        assertNull(guide(a));
        assertFalse(a.isFinishing());
        // the four team guides come one after another
        openCreateTeam(a);
        // Each of the four team guides is advanced with next before the following one appears.
        for (int i = 0; i < 4; i++) {
            assertNotNull(guide(a));
            guide(a).findViewById(R.id.tv_next).performClick();
        }
        assertNull(guide(a));

        // the match starts while the visitor builds the team (the clock is moved past the start)
        Field start = VisitorPlayerActivity.class.getDeclaredField("mMatchStartTime");
        start.setAccessible(true);
        start.setLong(a, System.currentTimeMillis() / 1000 - 1);
        // The deadline dialog must appear within one second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog deadline = ShadowDialog.getLatestDialog();
        assertTrue(deadline instanceof DeadlineDialog && deadline.isShowing());
        deadline.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(a, VisitorCreateTeamFragment.class));
        // Confirming the deadline leaves team creation, and the home logo shows again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_logo).getVisibility());

        // a second visit shows the guides no more
        VisitorPlayerActivity b = openVisitor();
        assertNull(guide(b));
        openCreateTeam(b);
        assertNull(guide(b));
    }
}
