/*
 * Robolectric tests that drive the profile, notification, offer, leaderboard, update, web page,
 * settings and referral flows against a local server, which is started once for the class. Each
 * test logs a user in and starts screens through open(), which records their controllers. It
 * follows each launched screen with next() and waits for asynchronous answers with
 * AppTestSupport.waitFor or by idling the main looper. After every test, closeScreens drops
 * pending timers and tears down each recorded screen. Login data is held in UserInfoHelper and
 * SPUtils rather than per screen, so login() clears the last user before signing in.
 */
package com.alrara.mydream11.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ToggleButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.alrara.mydream11.AppTestSupport;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.activity.MyInfoSettingActivity;
import com.alrara.mydream11.activity.MyPersonalInfoActivity;
import com.alrara.mydream11.activity.MyReferralsActivity;
import com.alrara.mydream11.activity.NotifyActivity;
import com.alrara.mydream11.activity.PersonalInfoActivity;
import com.alrara.mydream11.activity.RewardsAndOffersActivity;
import com.alrara.mydream11.activity.SelectTeamNameActivity;
import com.alrara.mydream11.activity.WebViewActivity;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.dialog.RulesDialog;
import com.alrara.mydream11.dialog.SelectHeaderDialog;
import com.alrara.mydream11.dialog.UpdateApkDialog;
import com.alrara.mydream11.fragment.LeaderboardFragment;
import com.alrara.mydream11.service.NotificationService;
import com.alrara.mydream11.utils.SPUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.stub.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Profile, settings, referrals, notifications, offers, web pages, update. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Holds the controllers of every screen started through open(), in start order. closeScreens
     * walks this list, and tests that close the newest screen early take its last element. Because
     * JUnit makes a new instance for each test, the list starts empty every time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so the server is up before the first screen sends a request.
        // Later calls to AppTestSupport.server() in tests use it for its URL and its log of
        // received requests.
        AppTestSupport.server();
    }

    /** A fresh login as the app has it: the last user's data is cleared first. */
    private static LoginInfo login(String phone) {
        // Logging out first keeps the previous account's profile, avatar and referral data out of
        // the new session. The returned LoginInfo is what the referral test uses to build invite
        // codes from getId().
        UserInfoHelper.logout();
        return AppTestSupport.loginAs(phone);
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper, so posted UI updates and adapter
        // binds finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view finds the id anywhere in the window.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Breadth-first search across nested fragment managers. It starts from the activity's
     * top-level fragments and, while checking index i, appends that fragment's children to the end
     * of the same list, so the loop also reaches grandchildren. Example: [A, B], where B holds C,
     * grows to [A, B, C], and C is checked third. If no fragment matches, an AssertionError is
     * thrown.
     */
    private static Fragment find(FragmentActivity a, Class<?> type) {
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Starts a screen and closes it after the test, so no screen of one test hears the next test's events. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The controller is recorded before setup(), so a screen whose setup fails is still torn
        // down; its failing teardown is then swallowed in closeScreens.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        // setup() takes the screen through create, start, resume and visible, and returns the
        // activity.
        return c.setup().get();
    }

    @After
    public void closeScreens() {
        AppTestSupport.dropPendingTimers();
        for (ActivityController<?> c : opened) {
            try {
                // Each screen goes through pause, stop and destroy in that order. A screen the
                // test already destroyed throws here, and that exception is ignored.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each launch can be followed only once.
        // The class-name check fails at once if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Opening the new screen with the captured intent delivers its extras exactly as the app
        // sent them.
        return open(type, intent);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // Scans every dialog shown so far, not only the latest, so a dialog that was followed by
        // another one is still found.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) return type.cast(d);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void myProfileShowsHistoryAndLevelChangesAvatarAndRenames() {
        login("9100001401");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.ll_my_profile).performClick();
        MyPersonalInfoActivity profile = next(main, MyPersonalInfoActivity.class);
        // The default name is "Player" followed by the user id; for example, id 57 gives
        // "Player57".
        AppTestSupport.waitFor(() -> text(profile, R.id.tv_name).equals("Player" + UserInfoHelper.getUserId()));
        AppTestSupport.waitFor(() -> !text(profile, R.id.tv_his_contest_count).isEmpty());
        assertEquals("0", text(profile, R.id.tv_his_contest_count));
        AppTestSupport.waitFor(() -> text(profile, R.id.tv_level_right).equals("2"));

        profile.findViewById(R.id.fl_header).performClick();
        Dialog dialog = shown(SelectHeaderDialog.class);
        RecyclerView rv = dialog.findViewById(R.id.rv);
        // Waits for more than two rows because row index 2 is clicked next.
        AppTestSupport.waitFor(() -> rv.getChildCount() > 2);
        rv.getChildAt(2).findViewById(R.id.rl_header).performClick();
        dialog.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        String head = UserInfoHelper.getUserInfo().getUser_headImg();
        // Row index 2 is the third avatar, so the stored image path must end in 3.png.
        assertTrue(head.endsWith("/img/h/3.png"));

        profile.findViewById(R.id.iv_edit_name).performClick();
        SelectTeamNameActivity rename = next(profile, SelectTeamNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_name)).setText("Renamed14");
        rename.findViewById(R.id.tv_save_name).performClick();
        AppTestSupport.waitFor(rename::isFinishing);
        // A fresh profile screen is opened so the name is read from a new load rather than from
        // the old screen.
        MyPersonalInfoActivity again = open(MyPersonalInfoActivity.class, null);
        AppTestSupport.waitFor(() -> text(again, R.id.tv_name).equals("Renamed14"));
        // Renaming must not change the avatar chosen above.
        assertEquals(head, UserInfoHelper.getUserInfo().getUser_headImg());
        // After one rename, the edit icon is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.iv_edit_name).getVisibility());
    }

    @Test
    public void notificationsPolledMarkTheBellAndListNewestFirst() {
        login("9000000001");
        MainActivity main = open(MainActivity.class, null);
        // The bell's red dot is hidden before any poll has run.
        assertEquals(View.GONE, main.findViewById(R.id.red_dot_c).getVisibility());
        // Robolectric records that the service was started but does not run it, so the next line
        // creates it by hand.
        assertEquals(NotificationService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
        // Moves the main looper clock six seconds ahead so delayed work posted by the service can
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppTestSupport.waitFor(() -> main.findViewById(R.id.red_dot_c).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.iv_warning).performClick();
        NotifyActivity notify = next(main, NotifyActivity.class);
        RecyclerView rv = notify.findViewById(R.id.rv);
        // Waits for both the adapter count and the bound rows, because getChildAt is used on the
        // rows below.
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        // The stored default is true, so this passes only if opening the list wrote false.
        assertEquals(false, SPUtils.get("key_noti_unread", true));
        TextView first = rv.getChildAt(0).findViewById(R.id.tv_content);
        assertTrue(first.getText().toString().contains("Punjab Panthers"));
        // The second row opens the balance screen, and the first row finishes the list instead.
        rv.getChildAt(1).findViewById(R.id.ll_container).performClick();
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(notify).getNextStartedActivity().getComponent().getClassName());
        rv.getChildAt(0).findViewById(R.id.ll_container).performClick();
        assertTrue(notify.isFinishing());
        service.destroy();
    }

    @Test
    public void rewardsAndOffersTabsClaimAndGetCoupons() {
        login("9100001406");
        RewardsAndOffersActivity offers = open(RewardsAndOffersActivity.class, null);
        // Lets the tabs and the coupon list finish binding.
        idle();
        TabLayout tabs = offers.findViewById(R.id.tl_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals(offers.getString(R.string.tab_get_coupons), tabs.getTabAt(1).getText().toString());
        RecyclerView coupons = offers.findViewById(R.id.rv_bonus);
        assertEquals(2, coupons.getChildCount());
        coupons.getChildAt(0).findViewById(R.id.tv_claim_now).performClick();
        idle();
        // Claiming the first coupon removes it from the list: 2 items become 1.
        assertEquals(1, coupons.getAdapter().getItemCount());

        offers.findViewById(R.id.btn_get_coupons).performClick();
        idle();
        // The button moves the pager to index 1, the tab checked above.
        assertEquals(1, ((ViewPager) offers.findViewById(R.id.vp)).getCurrentItem());
        ((EditText) offers.findViewById(R.id.et_coupon_code)).setText("SAVE20");
        // The apply button is enabled once a code has been typed.
        assertTrue(offers.findViewById(R.id.tv_apply_code).isEnabled());
    }

    @Test
    public void leaderboardRowOpensAnotherUsersProfile() {
        login("9000000001");
        // These extras are the match id, type and team names the contests screen is opened with.
        Intent intent = new Intent().putExtra("key_match_id", 201).putExtra("key_type", 1)
                .putExtra("key_left_team_name", "CHE").putExtra("key_right_team_name", "MUM");
        MyContestsActivity contests = open(MyContestsActivity.class, intent);
        RecyclerView list = contests.findViewById(R.id.rv);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        // Tapping the first contest card shows a LeaderboardFragment nested inside other
        // fragments, which is why find() is used.
        list.getChildAt(0).findViewById(R.id.cv).performClick();
        idle();
        RecyclerView board = ((LeaderboardFragment) find(contests, LeaderboardFragment.class)).getView().findViewById(R.id.rv);
        AppTestSupport.waitFor(() -> board.getChildCount() > 2);
        int other = 0;
        while (board.getChildAt(other) == null || text(board.getChildAt(other), R.id.tv_team_name).startsWith("DemoPlayer")) other++;
        board.getChildAt(other).findViewById(R.id.iv_header).performClick();
        PersonalInfoActivity profile = next(contests, PersonalInfoActivity.class);
        AppTestSupport.waitFor(() -> !text(profile, R.id.tv_name).isEmpty() && !text(profile, R.id.tv_his_contest_count).isEmpty());
        // The row's team name must begin with the name shown on the opened profile.
        assertTrue(text(board.getChildAt(other), R.id.tv_team_name).startsWith(text(profile, R.id.tv_name)));
    }

    @Test
    public void olderAppIsOfferedTheUpdateDownloadsAndInstallsIt() throws Exception {
        login("9000000001");
        Application app = RuntimeEnvironment.getApplication();
        // Lowers the installed version code to 5 so the version the server reports counts as
        // newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5;
        MainActivity main = open(MainActivity.class, null);
        AppTestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateApkDialog && d.isShowing()));
        UpdateApkDialog dialog = shown(UpdateApkDialog.class);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        dialog.findViewById(R.id.tv_update_now).performClick();
        // Peeks instead of consuming, so other launches stay queued until the next one is the VIEW
        // intent; the following line then takes it.
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent needs the package-archive MIME type, a content URI with a read grant,
        // and the new-task flag.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(install.getData().getPath().endsWith("/app/CricBoss11.apk"));
        // The downloaded file must sit under the cache directory's app folder and hold exactly the
        // bytes the server sent.
        byte[] apk = Files.readAllBytes(new File(app.getCacheDir(), "app/CricBoss11.apk").toPath());
        assertEquals("stand-in APK v6", new String(apk, StandardCharsets.UTF_8));
    }

    @Test
    public void anUpdateOfferedOverPlainHttpIsNotShown() throws Exception {
        login("9000000001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 4;
        // Snapshots the request count so sinceThen sees only the requests this screen sends.
        int before = AppTestSupport.server().received().size();
        open(MainActivity.class, null);
        AppTestSupport.waitFor(() -> sinceThen(before).stream().anyMatch(r -> r.contains("getVersion")));
        // The version answer arrives off the main thread; the sleep gives it time, and idle() then
        // delivers it.
        Thread.sleep(500);
        idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof UpdateApkDialog));
    }

    private static List<String> sinceThen(int before) {
        // Copies the log and takes the tail from index before, so requests added later do not
        // change the result. Example: 10 entries before and 13 now returns the last 3.
        List<String> all = new ArrayList<>(AppTestSupport.server().received());
        return all.subList(before, all.size());
    }

    private void assertWebPage(Activity from, String title, String url) {
        WebViewActivity page = next(from, WebViewActivity.class);
        assertEquals(title, text(page, R.id.tv_title));
        // Follows the newly started page and checks its title and the URL last loaded into its
        // WebView.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void webPagesOpenFromBannerMoreAndLeftMenu() {
        login("9000000001");
        MainActivity main = open(MainActivity.class, null);
        RecyclerView banners = main.findViewById(R.id.rv_invite);
        // Waits until all nine banners are in the adapter.
        AppTestSupport.waitFor(() -> banners.getAdapter().getItemCount() == 9);
        // findViewHolderForAdapterPosition returns null for unbound positions, so position 2 is
        // scrolled into view and bound first.
        banners.scrollToPosition(2);
        idle();
        banners.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cv).performClick();
        // The third banner opens an image URL on the test server.
        assertWebPage(main, "Point system", AppTestSupport.server().url() + "/img/b/points.png");

        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(2).select();
        idle();
        assertTrue(text(main, R.id.tv_version).endsWith("v6"));
        main.findViewById(R.id.ll_how_to_play).performClick();
        assertWebPage(main, main.getString(R.string.title_how_to_play), AppConfigs.url_how_to_play);

        main.findViewById(R.id.ll_point_system).performClick();
        assertWebPage(main, main.getString(R.string.title_point_system), AppConfigs.url_point_system);
    }

    @Test
    public void settingsBindAPhoneToAFacebookAccountThenEditAndSaveTheProfile() {
        // After logout, the social sign-in button creates an account without a phone, so the
        // mobile field can be bound.
        UserInfoHelper.logout();
        open(LoginActivity.class, null).findViewById(R.id.ll_facebook).performClick();
        AppTestSupport.waitFor(UserInfoHelper::isLogin);
        MyInfoSettingActivity settings = open(MyInfoSettingActivity.class, null);
        AppTestSupport.waitFor(() -> UserInfoHelper.getUserInfo() != null);
        // Tapping the mobile field opens LoginActivity to bind a number.
        settings.findViewById(R.id.et_mobile).performClick();
        LoginActivity bind = next(settings, LoginActivity.class);
        ((EditText) bind.findViewById(R.id.et_mobile)).setText("9100001402");
        bind.findViewById(R.id.btn_send_otp).performClick();
        AppTestSupport.waitFor(() -> bind.findViewById(R.id.vcet) != null);
        ((EditText) ((ViewGroup) bind.findViewById(R.id.vcet)).getChildAt(1)).setText(StubServer.smsCode("919100001402"));
        AppTestSupport.waitFor(bind::isFinishing);
        assertEquals("9100001402", text(settings, R.id.et_mobile));
        // Once a number is bound, the mobile field is disabled.
        assertFalse(settings.findViewById(R.id.et_mobile).isEnabled());

        ((EditText) settings.findViewById(R.id.et_name)).setText("Asha Rao");
        ((EditText) settings.findViewById(R.id.et_email)).setText("asha@example.com");
        settings.findViewById(R.id.et_birth).performClick();
        DatePickerDialog date = shown(DatePickerDialog.class);
        // DatePickerDialog months are zero-based: (1990, 2, 5) is shown as "1990-03-05".
        date.updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-03-05", text(settings, R.id.et_birth));
        settings.findViewById(R.id.rb_female).performClick();
        ((ToggleButton) settings.findViewById(R.id.tb1)).setChecked(false);
        ((EditText) settings.findViewById(R.id.et_address)).setText("1 MG Road");
        ((EditText) settings.findViewById(R.id.et_city)).setText("Pune");
        settings.findViewById(R.id.ll_state).performClick();
        // the states list comes in its own answer; the dialog opens once it has
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog states = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second state; its name is read back from tv_state later rather than written
        // into the test.
        shadowOf(states).clickOnItem(1);
        settings.findViewById(R.id.tv_update_profile).performClick();
        // Waits for the stored city, which confirms the save answer came back.
        AppTestSupport.waitFor(() -> "Pune".equals(UserInfoHelper.getUserInfo().getCity()));

        // A fresh screen proves the values come back from a new load, not from the fields just
        // edited.
        MyInfoSettingActivity again = open(MyInfoSettingActivity.class, null);
        AppTestSupport.waitFor(() -> text(again, R.id.et_name).equals("Asha Rao"));
        assertEquals("asha@example.com 1990-03-05 1 MG Road Pune " + text(settings, R.id.tv_state), text(again, R.id.et_email) + " "
                + text(again, R.id.et_birth) + " " + text(again, R.id.et_address) + " " + text(again, R.id.et_city) + " " + text(again, R.id.tv_state));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_female)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.tb1)).isChecked());
    }

    /** Fills every field as a user does, the state from the list that loads on the first tap. */
    private static void fillProfile(MyInfoSettingActivity settings, String city) {
        ((EditText) settings.findViewById(R.id.et_name)).setText("Asha Rao");
        ((EditText) settings.findViewById(R.id.et_email)).setText("asha@example.com");
        settings.findViewById(R.id.et_birth).performClick();
        // Takes the latest dialog as the date picker and accepts its default date.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settings.findViewById(R.id.rb_female).performClick();
        ((EditText) settings.findViewById(R.id.et_address)).setText("1 MG Road");
        ((EditText) settings.findViewById(R.id.et_city)).setText(city);
        settings.findViewById(R.id.ll_state).performClick();
        // Waits for a dialog other than the date picker to be showing, because the state list
        // opens only once it has loaded.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
    }

    /** Opens settings while the server can't be reached, so neither the profile nor the states load. */
    private MyInfoSettingActivity openSettingsOffline() throws InterruptedException {
        // Points the app at port 1 on loopback, where nothing listens, so the screen's requests
        // fail.
        System.setProperty("mydream11.server", "http://127.0.0.1:1");
        try {
            MyInfoSettingActivity settings = open(MyInfoSettingActivity.class, null);
            // Gives the failing requests time to finish; idle() then delivers their results.
            Thread.sleep(500);
            idle();
            return settings;
        } finally {
            // Runs whether or not the screen opened; by this point the screen's first requests
            // have already gone to the unreachable address.
            AppTestSupport.server();
        }
    }

    @Test
    public void settingsSaveNothingBeforeTheProfileHasLoaded() throws Exception {
        login("9000000003");
        MyInfoSettingActivity settings = openSettingsOffline();
        // Fills every field, with the state list loaded once the server is back, so only the
        // missing profile can stop the save.
        fillProfile(settings, "Pune");
        int before = AppTestSupport.server().received().size();
        settings.findViewById(R.id.tv_update_profile).performClick();
        Thread.sleep(500);
        idle();
        // No update_user request may follow the tap.
        assertTrue(sinceThen(before).stream().noneMatch(r -> r.contains("update_user")));
    }

    @Test
    public void settingsLeftBeforeTheirAnswersArriveKeepTheSaveAndDoNotCrash() throws Exception {
        login("9000000004");
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that RxJava cannot deliver to a subscriber, so they can be checked at
        // the end instead of going to the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // the state row tapped before the list has loaded, then the screen closed
            MyInfoSettingActivity early = openSettingsOffline();
            early.findViewById(R.id.ll_state).performClick();
            // Destroys the newest screen right after tapping the state row, before its list can
            // arrive.
            opened.get(opened.size() - 1).pause().stop().destroy();
            Thread.sleep(500);
            idle();

            // the profile saved, then the screen closed before the answer
            MyInfoSettingActivity settings = open(MyInfoSettingActivity.class, null);
            // The country showing "India" marks the profile as loaded.
            AppTestSupport.waitFor(() -> text(settings, R.id.et_country).equals("India"));
            fillProfile(settings, "Nagpur");
            settings.findViewById(R.id.tv_update_profile).performClick();
            // The screen is closed before the save answer arrives; the next line checks that the
            // save still lands.
            opened.get(opened.size() - 1).pause().stop().destroy();
            AppTestSupport.waitFor(() -> "Nagpur".equals(UserInfoHelper.getUserInfo().getCity()));
        } finally {
            // Restores the default handler even when an assertion fails.
            RxJavaPlugins.setErrorHandler(null);
        }
        // Prints the collected errors as the failure message.
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void referralsFromTheInviteLinkClaimTheRewardAndTheFriendSeesIt() {
        // The friend's invite code is "MD" followed by the account id; for example, id 42 gives
        // "MD42".
        String friendCode = "MD" + login("9100001403").getId();
        // The second login replaces the first, so "me" is the account that registers with the
        // code.
        long me = login("9100001404").getId();
        // MainActivity opens with this VIEW link and forwards to the referrals screen with the
        // code from the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://test.share-host.example/invite_friend?code=" + friendCode));
        MyReferralsActivity referrals = next(open(MainActivity.class, link), MyReferralsActivity.class);
        assertEquals(friendCode, text(referrals, R.id.et_invite_code));
        AppTestSupport.waitFor(() -> text(referrals, R.id.tv_code).equals("MD" + me) && text(referrals, R.id.tv_bonus_des).length() > 0);
        referrals.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) referrals.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MD" + me, clip.getPrimaryClip().getItemAt(0).getText().toString());
        referrals.findViewById(R.id.tv_more_options).performClick();
        // Sharing goes through a chooser that wraps an intent whose text contains the user's own
        // code.
        Intent share = shadowOf(referrals).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("MD" + me));
        referrals.findViewById(R.id.tv_rules).performClick();
        assertTrue(shown(RulesDialog.class).isShowing());
        referrals.findViewById(R.id.tv_register).performClick();
        // Registering with the friend's code hides the rewards section.
        AppTestSupport.waitFor(() -> referrals.findViewById(R.id.ll_get_rewards).getVisibility() == View.GONE);

        // Logs back in as the friend to check that the referral is counted.
        login("9100001403");
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(2).select();
        idle();
        main.findViewById(R.id.ll_invite_friends).performClick();
        MyReferralsActivity friend = next(main, MyReferralsActivity.class);
        // The count text starts with "1 " once one friend has registered.
        AppTestSupport.waitFor(() -> text(friend, R.id.tv_friend_count).startsWith("1 "));
        friend.findViewById(R.id.ll_friends_info).performClick();
        idle();
        RecyclerView list = friend.findViewById(R.id.rv);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
