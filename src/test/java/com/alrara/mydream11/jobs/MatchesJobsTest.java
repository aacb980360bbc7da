/*
 * Robolectric tests that log in one fixed account before each test, start real activities, and
 * drive the home lists, the My Matches tabs, the contests of a live and a completed match, the
 * player screens and the side menu by clicking views and reading TextViews. Every activity goes
 * through start, which records its controller so the @After step can destroy it and then log out.
 * Answers that arrive later are awaited with AppTestSupport.waitFor on view state. RecyclerViews
 * are measured and laid out by hand with layout before their children are read.
 */
package com.alrara.mydream11.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrara.mydream11.AppTestSupport;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.activity.MyInfoSettingActivity;
import com.alrara.mydream11.activity.MyPersonalInfoActivity;
import com.alrara.mydream11.activity.MyReferralsActivity;
import com.alrara.mydream11.activity.NotifyActivity;
import com.alrara.mydream11.activity.PlayerInfoActivity;
import com.alrara.mydream11.activity.PlayerPersonActivityNew;
import com.alrara.mydream11.activity.RewardsAndOffersActivity;
import com.alrara.mydream11.activity.WebViewActivity;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.fragment.LeaderboardFragment;
import com.alrara.mydream11.fragment.MyContestsDetailFragment;
import com.alrara.mydream11.fragment.PlayerStatsFragment;
import com.alrara.mydream11.fragment.PrizeBreakupFragment;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home, my matches, live and completed contests, players, left menu and More, as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class MatchesJobsTest {
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void login() {
        // Every test starts as this one account, and the counts and names asserted below (three
        // matches, nine banners, "DemoPlayer", ₹670) are that account's data.
        AppTestSupport.loginAs("9000000001");
    }

    /** The login, EventBus and AppManager are static: close the screens and log out so other tests start clean. */
    @After
    public void closeScreensAndLogout() {
        // Pending timers go first, before the screens, so that timed work such as the banner
        // countdown is not left queued for the next test.
        AppTestSupport.dropPendingTimers();
        // Each activity started in this test is taken through pause, stop and destroy in that
        // order, including screens built from intents captured during the test.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        // started is static and shared by all tests, so without clearing it the next test would
        // try to destroy these controllers a second time.
        started.clear();
        UserInfoHelper.logout();
    }

    /**
     * Filled only by start and emptied only in closeScreensAndLogout; it is static because the
     * static helper start adds to it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * setup runs the activity through create, start and resume so its views exist before the test
     * reads them. A null intent, as MainActivity is started here, leaves the intent to
     * Robolectric's default.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    @Test
    public void homeListsUpcomingMatchesWithCountdownsAndBannersThatOpenTheirScreens() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView matches = main.findViewById(R.id.rv_matches);
        RecyclerView banners = main.findViewById(R.id.rv_invite);
        // Both lists fill in asynchronously, so their counts are awaited together; the banner loop
        // below clicks all nine cards.
        AppTestSupport.waitFor(() -> matches.getAdapter().getItemCount() == 3 && banners.getAdapter().getItemCount() == 9);
        // With 1080 px of width and the 1920 px height set in layout, the first match card is laid
        // out and can be read.
        View card = layout(matches, 1080).getChildAt(0);
        assertEquals("PUN", text(card, R.id.tv_left_name));
        assertEquals("JAI", text(card, R.id.tv_right_name));
        // The minutes are matched with \d+ because they depend on when the test runs. The actual
        // text is the failure message.
        assertTrue(text(card, R.id.tv_time), text(card, R.id.tv_time).matches("4h \\d+m left"));
        card.findViewById(R.id.cv).performClick();
        Intent contests = shadowOf(main).getNextStartedActivity();
        assertEquals(ContestsActivity.class.getName(), contests.getComponent().getClassName());
        // The first card is match 103, the same id and PUN/JAI pairing that PrivateContestJobsTest
        // uses in contestsIntent.
        assertEquals(103, contests.getIntExtra("key_match_id", 0));

        // the match banner counts down each second
        String before = text(bannerCard(banners, 1), R.id.tv_time);
        // A real second has to pass, not only looper time, for the countdown to read a different
        // time. idleFor then runs the tick posted on the main looper.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The card is fetched again rather than kept, because the scroll and layout in bannerCard
        // may bind a different holder.
        assertNotEquals(before, text(bannerCard(banners, 1), R.id.tv_time));

        // One class per banner position, in adapter order. Its nine entries match the awaited
        // banner count, so a banner that opens the wrong screen fails at its own index.
        Class<?>[] opens = {MyReferralsActivity.class, ContestsActivity.class, WebViewActivity.class, InviteCodeActivity.class, NotifyActivity.class,
                MyPersonalInfoActivity.class, MyBalanceActivity.class, RewardsAndOffersActivity.class, MyInfoSettingActivity.class};
        // Kept so that Rewards and Offers can be started below from the exact intent its banner
        // sent.
        Intent rewards = null;
        for (int i = 0; i < opens.length; i++) {
            bannerCard(banners, i).findViewById(R.id.cv).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against the screen that this click started.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), opened.getComponent().getClassName());
            if (opens[i] == RewardsAndOffersActivity.class) rewards = opened;
        }
        // Rewards and offers has no other way in: its coupon tabs show
        RewardsAndOffersActivity offers = start(RewardsAndOffersActivity.class, rewards);
        assertEquals(offers.getString(R.string.title_rewards_offers), text(offers, R.id.tv_title));
        // Index 1 is the second tab; its label must be the get-coupons string.
        assertEquals(offers.getString(R.string.tab_get_coupons), ((TabLayout) offers.findViewById(R.id.tl_tab)).getTabAt(1).getText().toString());
    }

    @Test
    public void myMatchesTabsListTheUsersMatchesAndTheContestsResultLeadsHome() {
        MainActivity main = start(MainActivity.class, null);
        TabLayout bottom = main.findViewById(R.id.tl_bottom);
        // Selecting bottom tab 1 brings up the page that holds the tl_tab tabs and the vp pager
        // looked up next.
        bottom.getTabAt(1).select();
        TabLayout tabs = main.findViewById(R.id.tl_tab);
        ViewPager pages = main.findViewById(R.id.vp);
        // Expected list sizes for this account: none in tab 0, one in tab 1 (shown as "started")
        // and two in tab 2 (shown as "completed").
        int[] counts = {0, 1, 2};
        for (int t = 0; t < 3; t++) {
            tabs.getTabAt(t).select();
            View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(t).getView();
            RecyclerView rv = page.findViewById(R.id.rv);
            // The list is read only after the fl_loading overlay has gone, since its count is not
            // final before then.
            AppTestSupport.waitFor(() -> page.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
            assertEquals(counts[t], rv.getAdapter().getItemCount());
            // The empty view must show exactly when the list is empty: VISIBLE for tab 0, GONE for
            // tabs 1 and 2.
            assertEquals(counts[t] == 0 ? View.VISIBLE : View.GONE, page.findViewById(R.id.ll_empty).getVisibility());
            // Tab 0 has no card to click, so only tabs 1 and 2 open MyContestsActivity.
            if (t == 0) continue;
            View card = layout(rv, 1080).getChildAt(0);
            assertEquals(t == 1 ? "started" : "completed", text(card, R.id.tv_time));
            card.findViewById(R.id.cv).performClick();
            // The screen is started for a result, which lets the test feed a result code back
            // through receiveResult.
            ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(MyContestsActivity.class.getName(), opened.intent.getComponent().getClassName());
            // key_type carries the tab index, 1 for the live tab and 2 for the completed one, the
            // same values myContests passes.
            assertEquals(t, opened.intent.getIntExtra("key_type", 0));
            if (t == 1) {
                // "view upcoming matches" in MyContestsActivity finishes with 101: the live tab brings Home back
                shadowOf(main).receiveResult(opened.intent, 101, null);
                // Result 101 must select bottom tab 0 and put viewPager back on its first page.
                assertEquals(0, bottom.getSelectedTabPosition());
                assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
                // The test returns to My Matches so that the loop finds tab 2 in the same pager.
                bottom.getTabAt(1).select();
            }
        }
    }

    @Test
    public void myContestsOfALiveMatchShowScoreRanksPrizesAndLeaderboard() {
        // Match 201 with type 1 opens the contests of a live match.
        MyContestsActivity a = myContests(201, 1);
        assertEquals("MUM", text(a, R.id.tv_left_team));
        // Score and overs sit in two TextViews and are joined here, so the assertion holds however
        // "142/4 (16.2)" is split between them.
        assertEquals("142/4 (16.2)", text(a, R.id.tv_left_score1) + text(a, R.id.tv_left_score2));
        assertEquals("Mumbai Mariners batting", text(a, R.id.tv_info));
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        View card = layout(rv, 1920).getChildAt(0);
        // ll_root holds one child view per team the user entered in the contest; the first is
        // read.
        View team = ((ViewGroup) card.findViewById(R.id.ll_root)).getChildAt(0);
        assertEquals("T1", text(team, R.id.tv_team_name));
        assertEquals("2", text(team, R.id.tv_team_ranking));
        assertEquals("414.5", text(team, R.id.tv_point));

        card.findViewById(R.id.cv).performClick();
        // The detail fragment is added after the click, so the test waits until the fragment
        // manager lists it.
        AppTestSupport.waitFor(() -> fragment(a.getSupportFragmentManager().getFragments(), MyContestsDetailFragment.class) != null);
        Fragment detail = fragment(a.getSupportFragmentManager().getFragments(), MyContestsDetailFragment.class);
        assertEquals("Contest", text(a, R.id.tv_title));
        // The leaderboard and the prize breakup are child fragments of the detail fragment, not of
        // the activity.
        RecyclerView board = fragment(detail.getChildFragmentManager().getFragments(), LeaderboardFragment.class).getView().findViewById(R.id.rv);
        RecyclerView prizes = fragment(detail.getChildFragmentManager().getFragments(), PrizeBreakupFragment.class).getView().findViewById(R.id.rv);
        // Seven leaderboard rows for this contest; the prize breakup only has to be non-empty.
        AppTestSupport.waitFor(() -> board.getAdapter().getItemCount() == 7 && prizes.getAdapter().getItemCount() > 0);
        View first = layout(board, 1920).getChildAt(0);
        assertEquals("1", text(first, R.id.tv_team_ranking));
        // A leaderboard row must fill the list's width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.getLayoutParams().width);
        first.findViewById(R.id.ll_container).performClick();
        // The preview opened from a leaderboard row must show that row's team name.
        assertEquals(text(first, R.id.tv_team_name), ((TextView) preview().findViewById(R.id.tv_team_name)).getText().toString());
    }

    @Test
    public void playerStatsDreamTeamAndPlayerScreens() {
        // Match 301 with type 2 opens the contests of a completed match.
        MyContestsActivity a = myContests(301, 2);
        ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // PlayerStatsFragment is nested in the first fragment of the activity's manager, so it is
        // looked up among that fragment's children.
        Fragment stats = fragment(a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments(), PlayerStatsFragment.class);
        RecyclerView rv = stats.getView().findViewById(R.id.rv);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 26);
        // the dream team comes in its own answer; until it has, a tap on ll_dt does nothing
        AppTestSupport.waitFor(() -> {
            // The tap sits inside the condition so that it is repeated on each check until a
            // PreviewDialog is the latest dialog.
            stats.getView().findViewById(R.id.ll_dt).performClick();
            return ShadowDialog.getLatestDialog() instanceof PreviewDialog;
        });
        assertEquals("Dream Team", ((TextView) preview().findViewById(R.id.tv_team_name)).getText().toString());
        // Dismissed so that the next preview() call waits for a newly shown dialog instead of
        // taking this one.
        ShadowDialog.getLatestDialog().dismiss();

        View row = layout(rv, 1920).getChildAt(0);
        row.findViewById(R.id.ll_container).performClick();
        // The first row opens a list of all 26 players under that player's name.
        assertPlayers(shadowOf(a).getNextStartedActivity(), 26, text(row, R.id.tv_name));

        // a team of mine, by its id
        ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(0).select();
        RecyclerView contests = a.findViewById(R.id.rv);
        // The first team of the first contest card, back on tab 0.
        View team = ((ViewGroup) layout(contests, 1920).getChildAt(0).findViewById(R.id.ll_root)).getChildAt(0);
        team.findViewById(R.id.ll_root_team_content).performClick();
        ((ViewGroup) preview().findViewById(R.id.ll_wk_container)).getChildAt(0).performClick();
        // Tapping the first child of ll_wk_container in the team preview starts the player list
        // for that team.
        Intent byTeam = shadowOf(a).getNextStartedActivity();
        assertTrue(byTeam.getIntExtra("key_team_id", 0) > 0);
        // A team's list has 11 players, against 26 for the whole match.
        assertPlayers(byTeam, 11, byTeam.getStringExtra("key_member_name"));

        // a player's profile and history, by the match key
        TeamMemberBean member = new TeamMemberBean();
        member.setKey("del1");
        member.setCredits(8.5);
        // GotoUtils is called only to build the intent; start then creates PlayerPersonActivityNew
        // from the captured intent.
        GotoUtils.startPlayerPersonActivityNew(a, 101, 0, false, member, 0, "t20_mum_del_101");
        PlayerPersonActivityNew person = start(PlayerPersonActivityNew.class, shadowOf(a).getNextStartedActivity());
        RecyclerView history = person.findViewById(R.id.rv);
        AppTestSupport.waitFor(() -> {
            // Each check first runs 100 ms of main-looper time, so that work posted with a delay
            // gets a chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return history.getAdapter().getItemCount() == 1;
        });
        assertEquals("Nikhil Joshi", text(person, R.id.tv_title));
        assertEquals("Delhi Dashers", text(person, R.id.tv_nationality));
        View match = layout(history, 1920).getChildAt(0);
        assertEquals("DEL vs KOL", text(match, R.id.tv_title));
        // A time of zero would format as a 1970 date, so this asserts that a real match date
        // reached the row.
        assertFalse(text(match, R.id.tv_date), text(match, R.id.tv_date).contains("1970"));
    }

    @Test
    public void leftMenuShowsTheUserAndMoreShowsVersionAndLinks() {
        MainActivity main = start(MainActivity.class, null);
        // The header icon opens the left menu, whose name and balance load afterwards.
        main.findViewById(R.id.iv_header).performClick();
        TextView balance = main.findViewById(R.id.tv_balance);
        AppTestSupport.waitFor(() -> balance.getVisibility() == View.VISIBLE && "DemoPlayer".equals(text(main, R.id.tv_name)));
        assertEquals("₹670", balance.getText().toString());
        assertEquals("Level 2", text(main, R.id.tv_level));
        main.findViewById(R.id.ll_my_balance).performClick();
        // The My Balance entry in the menu must start MyBalanceActivity.
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(2).select();
        // Bottom tab 2 is More; selecting it must show fl_more.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_more).getVisibility());
        assertEquals("Version v6", text(main, R.id.tv_version));
        main.findViewById(R.id.ll_about_us).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // About Us opens WebViewActivity with its title passed in key_title.
        assertEquals("About Us", web.getStringExtra("key_title"));
    }

    /**
     * Starts MyContestsActivity for a match and key_type, and returns only once its list has items
     * and tv_info has text, so callers can read the header and the cards straight away.
     */
    private static MyContestsActivity myContests(int matchId, int type) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyContestsActivity.class)
                .putExtra("key_match_id", matchId).putExtra("key_type", type);
        MyContestsActivity a = start(MyContestsActivity.class, in);
        RecyclerView rv = a.findViewById(R.id.rv);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0 && !text(a, R.id.tv_info).isEmpty());
        return a;
    }

    /**
     * Checks that the intent targets PlayerInfoActivity, starts that screen (recorded in started
     * for teardown), waits for exactly count rows, and requires a non-empty name in the first row.
     */
    private static void assertPlayers(Intent intent, int count, String name) {
        assertEquals(PlayerInfoActivity.class.getName(), intent.getComponent().getClassName());
        PlayerInfoActivity p = start(PlayerInfoActivity.class, intent);
        RecyclerView rv = p.findViewById(R.id.rv);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == count);
        assertTrue(text(layout(rv, 1080).getChildAt(0), R.id.tv_name).length() > 0);
        assertEquals(name, intent.getStringExtra("key_member_name"));
    }

    private static Dialog preview() {
        // ShadowDialog.getLatestDialog is the most recent dialog of the whole run, so this also
        // waits for it to be showing, not merely created.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PreviewDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the laid-out card at an adapter position. If that position still has no view holder
     * after the scroll and layout, findViewHolderForAdapterPosition returns null and the call on
     * it throws.
     */
    private static View bannerCard(RecyclerView banners, int position) {
        banners.scrollToPosition(position);
        // The wide 4000 px layout gives room to bind the holder at the scrolled position.
        layout(banners, 4000);
        return banners.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        // First fragment of the given type in list order, or null when none matches, which the
        // waitFor conditions above rely on.
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static RecyclerView layout(RecyclerView rv, int size) {
        // Both dimensions are EXACTLY, so the list takes this size whatever its own layout params.
        // The height is always 1920 and only the width varies.
        rv.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, size, 1920);
        return rv;
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView, and
        // NullPointerException if no view under parent has the id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
