package com.alrara.mydream11.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrara.mydream11.AppTestSupport;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.*;
import com.alrara.mydream11.api.impl.*;
import com.alrara.mydream11.bean.*;
import com.alrara.mydream11.dialog.*;
import com.alrara.mydream11.fragment.*;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.DisposableObserver;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Contests, teams and joining in ContestsActivity for the first upcoming match (PUN v JAI), each test a new user. */
@RunWith(RobolectricTestRunner.class)
public class ContestJobsTest {
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<ContestsActivity> screen;

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** Screens left open would go on hearing EventBus events of the tests after this one. */
    @After
    public void closeScreens() {
        AppTestSupport.dropPendingTimers();
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        opened.clear();
    }

    @Test
    public void contestsByTypeSortFilterDetail() {
        ContestsActivity a = open("9100000001", 0);
        RecyclerView rv = contests(a);
        assertEquals("Mega Contest", text(row(rv, 1), R.id.tv_title));
        // header "Entry fee": every contest, cheapest first (the practice contest's button reads "Join")
        click(row(rv, 0), R.id.cv_entry_fee);
        Fragment all = top(a);
        assertTrue(all instanceof AllContestsFragment);
        assertEquals("[Join, ₹25, ₹35, ₹49, ₹50, ₹99, ₹500]", entries(all).toString());
        assertEquals("7 contests available", text(all.getView(), R.id.tv_count));
        click(all.getView(), R.id.ll_entry);
        assertEquals("[₹500, ₹99, ₹50, ₹49, ₹35, ₹25, Join]", entries(all).toString());
        // its filter: entry ₹1 - ₹50
        click(all.getView(), R.id.ll_filter);
        pickFilter(0);
        assertEquals("[₹50, ₹49, ₹35, ₹25]", entries(all).toString());
        a.onBackPressed();
        // header "Contest size": fewest spots first
        click(row(rv, 0), R.id.cv_contest_size);
        assertEquals("[₹50, ₹500, ₹25, ₹99, ₹35, Join, ₹49]", entries(top(a)).toString());
        a.onBackPressed();
        // the last row's "View all": by prize pool, the largest first
        click(row(rv, rv.getAdapter().getItemCount() - 1), R.id.cv_more_all);
        assertEquals("[₹49, ₹99, ₹500, ₹35, ₹25, ₹50, Join]", entries(top(a)).toString());
        a.onBackPressed();
        // the list's filter dialog opens the filtered list
        click(row(rv, 0), R.id.ll_filter);
        pickFilter(0);
        all = top(a);
        assertEquals("[₹49, ₹35, ₹25, ₹50]", entries(all).toString());
        // detail of the Mega Contest: prize breakup, then the leaderboard page
        click(row(all.getView().findViewById(R.id.rv), 0), R.id.cv);
        Fragment detail = top(a);
        assertTrue(detail instanceof ContestsDetailFragment);
        await(() -> "₹1 Lakh".equals(text(detail.getView(), R.id.tv_total_prize)));
        ViewPager vp = detail.getView().findViewById(R.id.vp);
        RecyclerView prizes = ((ViewGroup) vp.getChildAt(0)).findViewById(R.id.rv);
        await(() -> prizes.getAdapter().getItemCount() == 6);
        assertEquals("₹25,000", text(row(prizes, 0), R.id.tv_prize));
        vp.setCurrentItem(1);
        View board = vp.getChildAt(1);
        assertEquals("All teams (0)", text(board, R.id.tv_all_team));
        click(board, R.id.ll_download);
        assertEquals("The match has not started yet", snack(a));
    }

    @Test
    public void createTeamWithinRulesAndSave() {
        ContestsActivity a = open("9100000002", 0);
        click(a.findViewById(R.id.vp), R.id.tv_create_team);
        CreateTeamActivity ct = teamScreen(next(a));
        View bar = ct.getWindow().getDecorView();
        // dearest first; a tap on "Credits" turns the order round
        RecyclerView wk = rolePage(ct, 0).getView().findViewById(R.id.rv_members);
        assertEquals("8.5", text(row(wk, 0), R.id.tv_credits));
        click(rolePage(ct, 0).getView(), R.id.ll_credits);
        assertEquals("8.0", text(row(wk, 0), R.id.tv_credits));
        // 100 credits: ten dear players leave 7, too few for the cheapest (7.5)
        pick(ct, 1, "Hemant Joshi", "Dev Reddy", "Rishi Dutta", "Gautam Malhotra");
        pick(ct, 2, "Manav Menon", "Aarav Iyer");
        pick(ct, 3, "Kabir Chauhan", "Rohan Pillai", "Arjun Mehta");
        pick(ct, 0, "Jai Reddy");
        assertEquals("7.0", text(bar, R.id.tv_credits_left));
        assertEquals("Not enough credits left for this player", pick(ct, 3, "Jai Nair"));
        assertEquals("10", text(bar, R.id.tv_selected_count));
        // show PUN only, clear the team, show both sides again
        filterSide(ct, 0);
        click(bar, R.id.ib_delete);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_ok);
        assertEquals("0", text(bar, R.id.tv_selected_count));
        assertEquals("100.0", text(bar, R.id.tv_credits_left));
        filterSide(ct, 2);
        // at most 7 from one side
        pick(ct, 0, "Karan Iyer");
        pick(ct, 1, "Tarun Bose", "Om Rao");
        pick(ct, 2, "Rishi Tiwari");
        pick(ct, 3, "Sahil Mehta", "Imran Saxena", "Arjun Mehta");
        assertEquals("You can pick at most 7 players from one team", pick(ct, 0, "Parth Dutta"));
        assertEquals("7", text(bar, R.id.tv_left_team_count));
        // the last free place is kept for the missing batsman
        pick(ct, 0, "Sahil Kapoor", "Jai Reddy");
        pick(ct, 2, "Aditya Mehta");
        assertEquals("Pick at least 3 batsmen", text(rolePage(ct, 0).getView(), R.id.tv_msg));
        assertFalse(ct.findViewById(R.id.btn_continue).isEnabled());
        pick(ct, 1, "Vihaan Chauhan");
        assertEquals("11", text(bar, R.id.tv_selected_count));
        assertEquals("9.5", text(bar, R.id.tv_credits_left));
        click(bar, R.id.tv_preview_team);
        assertEquals(3, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_wk_container)).getChildCount());
        // captain and vice-captain, save: the team is in My Teams
        save(ct, 0, 4);
        RecyclerView teams = myTeams(a);
        await(() -> teams.getAdapter().getItemCount() == 1);
        assertEquals("7", text(row(teams, 0), R.id.tv_left_members_count));
        assertEquals("My Teams (1)", tab(a, 2));
    }

    @Test
    public void myTeamsPreviewEditCopy() {
        ContestsActivity a = open("9100000003", 0);
        addOpTeam(a);
        RecyclerView teams = myTeams(a);
        await(() -> teams.getAdapter().getItemCount() == 1);
        assertEquals("6", text(row(teams, 0), R.id.tv_left_members_count));
        click(row(teams, 0), R.id.cv);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("Team 1", text(preview.getWindow().getDecorView(), R.id.tv_team_name));
        assertEquals(4, ((ViewGroup) preview.findViewById(R.id.ll_bowl_container)).getChildCount());
        preview.dismiss();
        // edit: a PUN bowler for a JAI one; captain and vice-captain stay
        click(row(teams, 0), R.id.iv_edit);
        CreateTeamActivity ct = teamScreen(next(a));
        assertEquals("11", text(ct.getWindow().getDecorView(), R.id.tv_selected_count));
        pick(ct, 3, "Jai Nair", "Sahil Mehta");
        save(ct, -1, -1);
        await(() -> "7".equals(text(row(teams, 0), R.id.tv_left_members_count)));
        assertEquals("Dev Reddy", text(row(teams, 0), R.id.tv_c));
        // copy: a second team from the first
        click(row(teams, 0), R.id.iv_copy);
        save(teamScreen(next(a)), -1, -1);
        await(() -> teams.getAdapter().getItemCount() == 2);
        assertEquals("My Teams (2)", tab(a, 2));
    }

    @Test
    public void teamLimitHidesCreateAndStopsJoin() {
        ContestsActivity a = open("9100000007", 0);
        addOpTeam(a);
        // five more of the same through the app's own call: six is the configured most
        AtomicReference<OpInfo> op = new AtomicReference<>();
        MatchServiceImpl.getOpTeam(ContestsActivity.getMatchId(), observer(op));
        await(() -> op.get() != null);
        Runnable another = () -> {
            AtomicReference<AddTeamResult> added = new AtomicReference<>();
            MatchServiceImpl.addTeam(ContestsActivity.getMatchId(), UserInfoHelper.getToken(), UserInfoHelper.getUserId(), UserInfoHelper.getUserName(),
                    DataConvertUtils.convert2TeamMemberForCreateTeam(DataConvertUtils.convert2TeamMemberBeans(op.get().getData().getTeams())), observer(added));
            await(() -> added.get() != null);
        };
        for (int i = 0; i < 4; i++) another.run();
        // the sixth comes (as from another phone) while a copy is being saved here: the server refuses the copy
        ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(2).select();
        await(() -> myTeams(a).getAdapter().getItemCount() == 5);
        click(row(myTeams(a), 0), R.id.iv_copy);
        CreateTeamActivity ct = teamScreen(next(a));
        click(ct.getWindow().getDecorView(), R.id.btn_continue);
        ChooseCaptainActivity copy = start(ChooseCaptainActivity.class, next(ct));
        another.run();
        click(copy.getWindow().getDecorView(), R.id.btn_save);
        await(() -> "No more teams are allowed for this match".equals(snack(copy)));
        ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(0).select(); // back on the list: My Teams again loads its six
        ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(2).select();
        await(() -> myTeams(a).getAdapter().getItemCount() == 6);
        ViewGroup pages = a.findViewById(R.id.vp);
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.tv_create_team).getVisibility());
        assertEquals(View.GONE, pages.getChildAt(2).findViewById(R.id.tv_create_team).getVisibility());
        // all six in the practice contest; joining again makes no seventh team but warns
        RecyclerView rv = contests(a);
        click(row(rv, contestRow(rv, "Practice Contest")), R.id.tv_per_prize);
        await(() -> top(a) instanceof SelectTeamsFragment);
        click(top(a).getView(), R.id.cb_all);
        click(top(a).getView(), R.id.btn_join);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_join_contests);
        click(row(rv, contestRow(rv, "Practice Contest")), R.id.tv_per_prize);
        await(() -> "You can create at most 6 teams".equals(snack(a)));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void joinWithLowBalanceResumesAfterTopUp() throws Exception {
        ContestsActivity a = open("9100000004", 0);
        RecyclerView rv = contests(a);
        // no team yet: joining the Mega Contest makes one first (the suggested team)
        click(row(rv, contestRow(rv, "Mega Contest")), R.id.tv_per_prize);
        addOpTeam(teamScreen(next(a)));
        // no cash, the bonus covers 4.9 of 49: the balance screen opens to top up
        Intent balance = next(a);
        assertEquals(MyBalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals(1, balance.getIntExtra("key_type", 0));
        assertEquals(49, ((LowBalanceBean) balance.getParcelableExtra("key_low_balance_bean")).getTotalPay(), 0);
        screen.pause().stop();
        topUp("9100000004", 100);
        screen.restart().resume();
        await(() -> ShadowDialog.getLatestDialog() instanceof JoinConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("- ₹4.9", text(confirm, R.id.tv_bonus));
        assertEquals("₹44.1", text(confirm, R.id.tv_need_pay));
        click(confirm, R.id.tv_join_contests);
        RecyclerView mine = ((ViewGroup) a.findViewById(R.id.vp)).getChildAt(1).findViewById(R.id.rv_contests);
        await(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("Mega Contest", text(row(mine, 0), R.id.tv_contest_name));
        assertEquals("My Contests (1)", tab(a, 1));
        // two teams into a multi-entry contest: both picked, bonus 10% of each entry
        click(row(myTeams(a), 0), R.id.iv_copy);
        save(teamScreen(next(a)), -1, -1);
        await(() -> myTeams(a).getAdapter().getItemCount() == 2);
        click(row(rv, contestRow(rv, "Hot Contest")), R.id.tv_per_prize);
        await(() -> top(a) instanceof SelectTeamsFragment);
        View select = top(a).getView();
        click(select, R.id.cb_all);
        assertEquals("2", text(select, R.id.tv_selected_count));
        click(select, R.id.btn_join);
        confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("₹50", text(confirm, R.id.tv_total_pay));
        assertEquals("- ₹5", text(confirm, R.id.tv_bonus));
        click(confirm, R.id.tv_join_contests);
        await(() -> mine.getAdapter().getItemCount() == 2);
        // a single-entry contest: each row shows its team and tick box; the second one ticked joins
        topUp("9100000004", 500);
        click(row(rv, contestRow(rv, "Winner Takes All")), R.id.tv_per_prize);
        await(() -> top(a) instanceof SelectTeamsFragment);
        RecyclerView pick = top(a).getView().findViewById(R.id.rv);
        assertTrue(row(pick, 0).findViewById(R.id.tv_team_name).getGlobalVisibleRect(new Rect()));
        assertTrue(row(pick, 0).findViewById(R.id.cb).getGlobalVisibleRect(new Rect()));
        click(row(pick, 1), R.id.cb);
        assertEquals("Team 2", text(top(a).getView(), R.id.tv_selected_count));
        click(top(a).getView(), R.id.btn_join);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_join_contests);
        await(() -> mine.getAdapter().getItemCount() == 3);
    }

    @Test
    public void switchTeamInJoinedContest() {
        ContestsActivity a = open("9100000005", 0);
        addOpTeam(a);
        RecyclerView rv = contests(a);
        click(row(rv, contestRow(rv, "Practice Contest")), R.id.tv_per_prize);
        await(() -> ShadowDialog.getLatestDialog() instanceof JoinConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_join_contests);
        click(row(myTeams(a), 0), R.id.iv_copy);
        save(teamScreen(next(a)), -1, -1);
        await(() -> myTeams(a).getAdapter().getItemCount() == 2);
        // the contest's leaderboard: my team with the switch button
        click(row(rv, contestRow(rv, "Practice Contest")), R.id.cv);
        Fragment detail = top(a);
        ViewPager vp = detail.getView().findViewById(R.id.vp);
        vp.setCurrentItem(1);
        RecyclerView board = ((ViewGroup) vp.getChildAt(1)).findViewById(R.id.rv);
        await(() -> mine(board) >= 0);
        assertTrue(text(row(board, mine(board)), R.id.tv_team_name).endsWith("(T1)"));
        click(row(board, mine(board)), R.id.iv_switch_team);
        Fragment sw = top(a);
        assertTrue(sw instanceof SwitchTeamsFragment);
        RecyclerView teams = sw.getView().findViewById(R.id.rv);
        await(() -> teams.getAdapter().getItemCount() == 2);
        click(row(teams, 1), R.id.ll_root);
        assertEquals("You can select at most 1 teams", snack(a));
        click(row(teams, 0), R.id.ll_root);
        click(row(teams, 1), R.id.ll_root);
        click(sw.getView(), R.id.btn_switch_teams);
        await(() -> top(a) == detail);
        await(() -> mine(board) >= 0 && text(row(board, mine(board)), R.id.tv_team_name).endsWith("(T2)"));
        // T1 joins too, a third team is made: switching T2 for T3 keeps T1 in
        a.onBackPressed();
        click(row(rv, contestRow(rv, "Practice Contest")), R.id.tv_per_prize);
        await(() -> ShadowDialog.getLatestDialog() instanceof JoinConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_join_contests);
        click(row(myTeams(a), 0), R.id.iv_copy);
        save(teamScreen(next(a)), -1, -1);
        await(() -> myTeams(a).getAdapter().getItemCount() == 3);
        click(row(rv, contestRow(rv, "Practice Contest")), R.id.cv);
        ViewPager pages = top(a).getView().findViewById(R.id.vp);
        pages.setCurrentItem(1);
        RecyclerView board2 = ((ViewGroup) pages.getChildAt(1)).findViewById(R.id.rv);
        await(() -> mineNames(board2).equals("(T1)(T2)"));
        click(row(board2, mine(board2)), R.id.iv_switch_team);
        RecyclerView teams2 = top(a).getView().findViewById(R.id.rv);
        await(() -> teams2.getAdapter().getItemCount() == 3);
        click(row(teams2, 1), R.id.ll_root);
        click(row(teams2, 2), R.id.ll_root);
        click(top(a).getView(), R.id.btn_switch_teams);
        await(() -> mineNames(board2).equals("(T1)(T3)"));
        // T3 unticked, a fourth team made from the switch page itself: it can be ticked and switched in
        click(row(board2, mine(board2)), R.id.iv_switch_team);
        RecyclerView teams3 = top(a).getView().findViewById(R.id.rv);
        await(() -> teams3.getAdapter().getItemCount() == 3);
        click(row(teams3, 2), R.id.ll_root);
        click(top(a).getView(), R.id.btn_create_new_team);
        // the suggested team is saved already, so "add" only fills the picks in
        CreateTeamActivity ct = teamScreen(next(a));
        await(() -> ct.findViewById(R.id.iv_op).isEnabled());
        click(ct.getWindow().getDecorView(), R.id.iv_op);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_add_op);
        save(ct, -1, -1);
        await(() -> teams3.getAdapter().getItemCount() == 4);
        click(row(teams3, 3), R.id.ll_root);
        assertNotEquals("You can select at most 2 teams", snack(a));
        click(top(a).getView(), R.id.btn_switch_teams);
        await(() -> mineNames(board2).equals("(T1)(T4)"));
    }

    @Test
    public void deadlinePassedShowsDeadlineDialog() throws Exception {
        // the match starts while its contests are open
        long start = System.currentTimeMillis() / 1000 + 15;
        ContestsActivity a = open("9100000006", start);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DeadlineDialog);
        Thread.sleep(Math.max(0, start * 1000 + 1000 - System.currentTimeMillis()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog deadline = ShadowDialog.getLatestDialog();
        assertTrue(deadline instanceof DeadlineDialog && deadline.isShowing());
        click(deadline.getWindow().getDecorView(), R.id.tv_ok);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ driving the screens

    /** Logs in and opens the contests of the first upcoming match (startTime > 0: with that start instead). */
    private ContestsActivity open(String phone, long startTime) {
        AppTestSupport.loginAs(phone);
        AtomicReference<UpcomingMatchBean> up = new AtomicReference<>();
        MatchServiceImpl.getUpcomingMatch("", observer(up));
        await(() -> up.get() != null);
        MatchBean m = up.get().getData().getMatches().get(0);
        Intent intent = new Intent().putExtra("key_match_id", m.getMatch_id())
                .putExtra("key_match_start_time", startTime > 0 ? startTime : m.getStart_time())
                .putExtra("key_left_team_name", m.getTeams().getA().getShort_name()).putExtra("key_right_team_name", m.getTeams().getB().getShort_name());
        screen = Robolectric.buildActivity(ContestsActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Waits for network answers, letting delayed posts (list refreshes after 200 ms) run as time goes by. */
    static void await(BooleanSupplier condition) {
        AppTestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static <T> DisposableObserver<T> observer(AtomicReference<T> into) {
        return new DisposableObserver<T>() {
            public void onNext(T t) { into.set(t); }
            public void onError(Throwable e) { throw new AssertionError(e); }
            public void onComplete() { }
        };
    }

    /** The page on top of a screen (the last added visible fragment). */
    static Fragment top(FragmentActivity a) {
        Fragment top = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) top = f;
        return top;
    }

    /** The row view at an adapter position, scrolled into view. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        return h.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue(v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String tab(ContestsActivity a, int i) {
        return ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(i).getText().toString();
    }

    /** The text of the message bar TopSnackbar put on the screen last. */
    static String snack(Activity a) {
        ViewGroup root = (ViewGroup) a.findViewById(android.R.id.content).getRootView();
        View last = root.getChildAt(root.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    /** The leaderboard row of my team (the one with the switch button), -1 if none. */
    static int mine(RecyclerView board) {
        for (int i = 0; i < board.getAdapter().getItemCount(); i++) if (row(board, i).findViewById(R.id.iv_switch_team).getVisibility() == View.VISIBLE) return i;
        return -1;
    }

    /** The names' ends ("(T1)") of my teams on the leaderboard, in order of their numbers. */
    static String mineNames(RecyclerView board) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < board.getAdapter().getItemCount(); i++)
            if (row(board, i).findViewById(R.id.iv_switch_team).getVisibility() == View.VISIBLE) names.add(text(row(board, i), R.id.tv_team_name).replaceAll(".*\\(", "("));
        names.sort(null);
        return String.join("", names);
    }

    /** The next activity the screen starts, once its network answer has come. */
    static Intent next(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The Contests tab's list (header first). */
    static RecyclerView contests(ContestsActivity a) {
        RecyclerView rv = ((ViewGroup) a.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.rv_contests);
        await(() -> rv.getAdapter().getItemCount() > 1);
        return rv;
    }

    /** The position of the first contest row of this name. */
    static int contestRow(RecyclerView rv, String name) {
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++)
            if (row(rv, i).findViewById(R.id.tv_contest_name) != null && text(row(rv, i), R.id.tv_contest_name).equals(name)) return i;
        throw new AssertionError("no contest " + name);
    }

    /** Entry buttons of the rows an AllContestsFragment shows. */
    static List<String> entries(Fragment all) {
        RecyclerView rv = all.getView().findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(row(rv, i), R.id.tv_per_prize));
        return out;
    }

    /** In the open filter dialog, ticks an entry-fee range and applies. */
    static void pickFilter(int entryRange) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(row(dialog.findViewById(R.id.rv_entry), entryRange), R.id.tv_name);
        click(dialog, R.id.tv_apply);
    }

    /** My Teams, the third tab page. */
    static RecyclerView myTeams(ContestsActivity a) {
        return ((ViewGroup) a.findViewById(R.id.vp)).getChildAt(2).findViewById(R.id.rv_contests);
    }

    /** CreateTeamActivity from its intent, once the players are shown. */
    static CreateTeamActivity teamScreen(Intent intent) {
        assertEquals(CreateTeamActivity.class.getName(), intent.getComponent().getClassName());
        CreateTeamActivity ct = start(CreateTeamActivity.class, intent);
        await(() -> ((RecyclerView) rolePage(ct, 0).getView().findViewById(R.id.rv_members)).getAdapter().getItemCount() > 0);
        return ct;
    }

    /** The tab page of a role (0 WK, 1 BAT, 2 AR, 3 BOWL) in CreateTeamActivity. */
    static Fragment rolePage(FragmentActivity a, int role) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + role);
    }

    /** Taps the players' cards on their role's tab; returns the tab's message line. */
    static String pick(CreateTeamActivity a, int role, String... names) {
        Fragment f = rolePage(a, role);
        RecyclerView rv = f.getView().findViewById(R.id.rv_members);
        for (String name : names) {
            int i = 0;
            while (!text(row(rv, i), R.id.tv_name).equals(name)) assertTrue("no player " + name, ++i < rv.getAdapter().getItemCount());
            click(row(rv, i), R.id.cv);
        }
        return text(f.getView(), R.id.tv_msg);
    }

    /** The WK tab's filter: 0 left side, 1 right side, 2 both. */
    static void filterSide(CreateTeamActivity ct, int item) {
        click(rolePage(ct, 0).getView(), R.id.ll_filter);
        ListView menu = shadowOf(ct.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_list);
        menu.performItemClick(menu.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the suggested op team from CreateTeamActivity (its preview, then "add"). */
    static void addOpTeam(CreateTeamActivity ct) {
        await(() -> ct.findViewById(R.id.iv_op).isEnabled());
        click(ct.getWindow().getDecorView(), R.id.iv_op);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_add_op);
        await(ct::isFinishing);
    }

    static void addOpTeam(ContestsActivity a) {
        click(a.findViewById(R.id.vp), R.id.tv_create_team);
        addOpTeam(teamScreen(next(a)));
    }

    /** Continue to ChooseCaptainActivity, tap captain and vice-captain rows (-1: keep), save, hand the result back. */
    static void save(CreateTeamActivity ct, int c, int vc) {
        click(ct.getWindow().getDecorView(), R.id.btn_continue);
        Intent intent = shadowOf(ct).getNextStartedActivityForResult().intent;
        ChooseCaptainActivity cap = start(ChooseCaptainActivity.class, intent);
        RecyclerView rv = cap.findViewById(R.id.rv);
        assertEquals(11, rv.getAdapter().getItemCount());
        if (c >= 0) click(row(rv, c), R.id.tv_c);
        if (vc >= 0) click(row(rv, vc), R.id.tv_vc);
        click(cap.getWindow().getDecorView(), R.id.btn_save);
        await(cap::isFinishing);
        shadowOf(ct).receiveResult(intent, shadowOf(cap).getResultCode(), shadowOf(cap).getResultIntent());
        assertTrue(ct.isFinishing());
    }

    /** What a paid top-up comes to: an order the payment gateway reports paid to the server. */
    static void topUp(String phone, long money) throws Exception {
        AtomicReference<JsonResult<String>> order = new AtomicReference<>();
        RechargeServiceImpl.createChargeOrder(money, phone, observer(order));
        await(() -> order.get() != null);
        String paid = URLEncoder.encode("{\"txStatus\":\"SUCCESS\"}", "UTF-8");
        new OkHttpClient().newCall(new Request.Builder().url(AppTestSupport.server().url()
                + "/api/pay/callback/sdk_callback?order_id=" + order.get().getData() + "&data=" + paid).build()).execute().close();
    }
}
