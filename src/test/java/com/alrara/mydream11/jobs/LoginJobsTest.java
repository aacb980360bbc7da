/*
 * Robolectric tests that drive the app's entry screens the way a user meets them: the first-open
 * language choice, phone login with an SMS code, registration from a visitor contest, Facebook
 * login followed by binding a phone, skipping, relaunch with a stored token, and logout. Each test
 * opens a screen with launch and follows the screens it starts with next, clicking real views
 * against the stub server. Every controller goes into started so the teardown can close it.
 * Fragment forms are reached through top, codes are entered with typeCode, and messages are
 * checked with showing, which searches the whole window for a TextView holding that exact text.
 */
package com.alrara.mydream11.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrara.mydream11.AppTestSupport;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyInfoSettingActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.utils.SPUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.stub.StubServer;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Splash, login, register, account entry, each driven from the screen a user meets. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Every controller built by launch, in launch order; closeScreens pauses, stops and destroys
     * each one after the test, and a test may destroy one early.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Runs once for the class; tests that point the app elsewhere or change the server's mode
        // call it again in a finally block to restore it.
        AppTestSupport.server();
    }

    @Before
    public void loggedOut() {
        // Each test starts logged out, so splash shows its login buttons unless the test logs in
        // first.
        UserInfoHelper.logout();
    }

    @After
    public void closeScreens() {
        // Pending timers are dropped before the screens close, so no delayed callback runs during
        // or after their destruction.
        AppTestSupport.dropPendingTimers();
        for (ActivityController<?> c : started) {
            // A controller may already be destroyed, as in the Facebook test, so the lifecycle
            // calls can throw; the exception is swallowed so the remaining screens still close.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    @Test
    public void languageDialogRestartsSplashAndLoginInTheChosenLanguage() {
        // radio button, language code, Splash's "Log in" and the login screen's "Next" in that language
        Object[][] choices = {
                {R.id.rb_hindi, "hi", "लॉग इन करें", "आगे"},
                {R.id.rb_tamil, "ta", "உள்நுழை", "அடுத்து"},
                {R.id.rb_telugu, "te", "లాగిన్", "తదుపరి"},
                {R.id.rb_english, "en", "Log in", "Next"}};
        // The first-open flag is set again on every pass because the language dialog is only
        // expected on a first open.
        for (Object[] choice : choices) {
            SPUtils.put("key_first_open", true);
            SplashActivity splash = launch(SplashActivity.class, null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(splash.getString(R.string.dialog_language_title_select), text(dialog.findViewById(R.id.tv_switch_language)));

            dialog.findViewById((Integer) choice[0]).performClick();
            dialog.findViewById(R.id.tv_save).performClick();

            assertFalse(dialog.isShowing());
            assertEquals(choice[1], SPUtils.get("sp_language", ""));
            // Saving finishes this splash and starts a new one whose configuration locale carries
            // the chosen code, for example "ta" after the Tamil button.
            assertTrue(splash.isFinishing());
            SplashActivity again = next(SplashActivity.class);
            assertEquals(choice[1], again.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals(choice[2], text(again.findViewById(R.id.tv_login)));
            again.findViewById(R.id.tv_login).performClick();
            LoginActivity login = next(LoginActivity.class);
            assertEquals(choice[3], text(login.findViewById(R.id.btn_next)));
            // a server error, read through the application, is in that language too
            ((EditText) login.findViewById(R.id.et_mobile)).setText("9000000001");
            login.findViewById(R.id.btn_next).performClick();
            AppTestSupport.waitFor(() -> login.findViewById(R.id.vcet) != null);
            // The code typed is always wrong: if the server sent "1111" the test types "2222",
            // otherwise "1111", so the server answers with error 10003 and its message must appear
            // in the chosen language.
            typeCode(login, "1111".equals(StubServer.smsCode("919000000001")) ? "2222" : "1111");
            AppTestSupport.waitFor(() -> showing(login, login.getString(R.string.error_code_10003)));
        }
    }

    @Test
    public void loginByPhoneOpensMainAndClosesSplash() {
        SplashActivity splash = launch(SplashActivity.class, null);
        splash.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(LoginActivity.class);

        // With an empty number, Next shows the mobile error on the input layout instead of
        // requesting a code.
        login.findViewById(R.id.btn_next).performClick();
        TextInputLayout til = login.findViewById(R.id.til_mobile);
        assertEquals(login.getString(R.string.login_error_mobile), String.valueOf(til.getError()));

        ((EditText) login.findViewById(R.id.et_mobile)).setText("9000000001");
        login.findViewById(R.id.btn_next).performClick();
        AppTestSupport.waitFor(() -> login.findViewById(R.id.vcet) != null);
        // The stub server keeps the code it sent, keyed by the number with its 91 prefix, so the
        // test can read the right code.
        String code = StubServer.smsCode("919000000001");

        // A wrong code first must leave the user logged out, proving that only the matching code
        // logs in.
        typeCode(login, code.equals("1111") ? "2222" : "1111");
        AppTestSupport.waitFor(() -> showing(login, login.getString(R.string.error_code_10003)));
        assertFalse(UserInfoHelper.isLogin());

        typeCode(login, code);
        AppTestSupport.waitFor(UserInfoHelper::isLogin);
        assertEquals("DemoPlayer", UserInfoHelper.getLoginInfo().getUserName());
        assertFalse(UserInfoHelper.getLoginInfo().isNewUser());
        // A successful login finishes both the login screen and the splash beneath it before Main
        // starts.
        assertTrue(login.isFinishing());
        assertTrue(splash.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void registerFromVisitorContestShowsGuideAndKeepsTheVisitorTeamOfANewUser() {
        VisitorTeam team = new VisitorTeam();
        team.setMatchId(1);
        UserInfoHelper.setVisitorTeam(team);
        // Passing key_type 1 opens the login screen in register mode, with the register title and
        // the visitor guide shown over it.
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("key_type", 1));
        assertEquals(login.getString(R.string.title_register), text(login.findViewById(R.id.tv_title)));
        assertTrue(showing(login, login.getString(R.string.visitor_guide_register_title)));
        // Back closes only the guide; the activity itself stays open.
        login.onBackPressed();
        assertFalse(showing(login, login.getString(R.string.visitor_guide_register_title)));
        assertFalse(login.isFinishing());

        ((EditText) top(login).findViewById(R.id.et_mobile)).setText("9123400002");
        // The register form lives in the topmost fragment, so its views are found through top
        // rather than the activity.
        top(login).findViewById(R.id.btn_register).performClick();
        AppTestSupport.waitFor(() -> login.findViewById(R.id.vcet) != null);
        typeCode(login, StubServer.smsCode("919123400002"));
        AppTestSupport.waitFor(UserInfoHelper::isLogin);

        // A new user keeps the stored visitor team, and Main then forwards straight to the
        // contests screen.
        assertTrue(UserInfoHelper.getLoginInfo().isNewUser());
        assertNotNull(UserInfoHelper.getVisitorTeam());
        next(MainActivity.class);
        assertEquals(ContestsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookLoginThenBindsAPhoneAndOpensMain() {
        SplashActivity splash = launch(SplashActivity.class, null);
        splash.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(LoginActivity.class);

        // Facebook login logs the user in without a phone and shows a bind-phone form with a
        // visible skip option.
        login.findViewById(R.id.ll_facebook).performClick();
        AppTestSupport.waitFor(() -> top(login).findViewById(R.id.btn_send_otp) != null);
        assertTrue(UserInfoHelper.isLogin());
        assertNull(UserInfoHelper.getLoginInfo().getPhone());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_skip).getVisibility());

        ((EditText) top(login).findViewById(R.id.et_mobile)).setText("9123400003");
        top(login).findViewById(R.id.btn_send_otp).performClick();
        AppTestSupport.waitFor(() -> login.findViewById(R.id.vcet) != null);
        typeCode(login, StubServer.smsCode("919123400003"));
        // The bind is complete once login info holds the phone with its 91 prefix.
        AppTestSupport.waitFor(() -> "919123400003".equals(UserInfoHelper.getLoginInfo().getPhone()));

        assertTrue(login.isFinishing());
        assertTrue(splash.isFinishing());
        next(MainActivity.class);
        // The closed login screen goes away; the button's re-enable, due a second after the tap, must not run on it.
        for (ActivityController<?> c : started) {
            if (c.get() == login) c.pause().stop().destroy();
        }
        // Idling two seconds runs every callback due in that span, including the re-enable due one
        // second after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void skipOpensMainWhichSendsALoggedOutUserBackToSplashWithTheWarning() {
        SplashActivity splash = launch(SplashActivity.class, null);
        splash.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(LoginActivity.class);

        // Skip finishes both the login screen and the splash and opens Main without logging in.
        login.findViewById(R.id.tv_skip).performClick();
        assertTrue(login.isFinishing());
        assertTrue(splash.isFinishing());
        MainActivity main = next(MainActivity.class);

        // Main finds no login, finishes at once and restarts splash, which shows the unlogin hint
        // and its login buttons.
        assertTrue(main.isFinishing());
        SplashActivity back = next(SplashActivity.class);
        assertTrue(showing(back, back.getString(R.string.share_unlogin_hint)));
        assertEquals(View.VISIBLE, back.findViewById(R.id.rl_login_container).getVisibility());
    }

    @Test
    public void relaunchWhileLoggedInLogsInByTokenAndOpensMain() {
        // The token from loginAs is kept so the test can check that the relaunch leaves the same
        // token in place.
        String token = AppTestSupport.loginAs("9000000001").getToken();
        SplashActivity splash = launch(SplashActivity.class, null);
        // With a stored login, splash hides its login buttons and shows no dialog.
        assertEquals(View.GONE, splash.findViewById(R.id.rl_login_container).getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // Each check advances the main looper by 200 ms, giving splash's delayed steps time to run
        // until it finishes.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return splash.isFinishing();
        });
        assertEquals(token, UserInfoHelper.getToken());
        next(MainActivity.class);
    }

    @Test
    public void aFailedTokenLoginOnSplashShowsTheLoginButtons() {
        AppTestSupport.loginAs("9000000001");
        // Pointing the server property at port 1 on the local host makes the token login fail, and
        // splash must then fall back to its login buttons.
        System.setProperty("mydream11.server", "http://127.0.0.1:1");
        try {
            SplashActivity splash = launch(SplashActivity.class, null);
            AppTestSupport.waitFor(() -> splash.findViewById(R.id.rl_login_container).getVisibility() == View.VISIBLE);
        } finally {
            AppTestSupport.server();
        }
    }

    @Test
    public void anExpiredLoginIsLoggedOutOnSplash() {
        // A stored login with the token "expired" counts as logged in locally, while the server
        // rejects it with error 10001.
        SPUtils.put("key_login_info", "{\"id\":10001,\"token\":\"expired\"}");
        assertTrue(UserInfoHelper.isLogin());
        SplashActivity splash = launch(SplashActivity.class, null);

        AppTestSupport.waitFor(() -> splash.findViewById(R.id.rl_login_container).getVisibility() == View.VISIBLE);
        assertFalse(UserInfoHelper.isLogin());
        assertTrue(showing(splash, splash.getString(R.string.error_code_10001)));
        assertFalse(splash.isFinishing());
        // The answer's own logout follows a second later, while the warning shows.
        SPUtils.put("key_login_info", "{\"id\":10001,\"token\":\"expired\"}");
        AppTestSupport.waitFor(() -> !UserInfoHelper.isLogin());
    }

    @Test
    public void aServerUpdateAnswerOnSplashShowsTheUpdateDialog() {
        AppTestSupport.loginAs("9000000001");
        // In updating mode the server's answer makes splash show an alert titled with the error
        // 999 message, keep the login buttons hidden and keep the user logged in.
        AppTestSupport.server().updating(true);
        try {
            SplashActivity splash = launch(SplashActivity.class, null);
            AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(splash.getString(R.string.error_code_999), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            assertEquals(View.GONE, splash.findViewById(R.id.rl_login_container).getVisibility());
            assertTrue(UserInfoHelper.isLogin());
        } finally {
            AppTestSupport.server().updating(false);
        }
    }

    @Test
    public void logoutFromTheLeftMenuAndFromSettingsReturnsToSplash() {
        // Both logout paths, from Main's left menu and from the settings screen, must log out,
        // finish every open screen and start splash.
        AppTestSupport.loginAs("9000000002");
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.ll_logout).performClick();
        AppTestSupport.waitFor(() -> !UserInfoHelper.isLogin());
        assertTrue(main.isFinishing());
        SplashActivity splash = next(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_login_container).getVisibility());

        // The user logs in again and a fresh Main is launched, since the first one finished during
        // the first logout.
        AppTestSupport.loginAs("9000000002");
        MainActivity again = launch(MainActivity.class, null);
        again.findViewById(R.id.ll_my_info_setting).performClick();
        MyInfoSettingActivity settings = next(MyInfoSettingActivity.class);
        settings.findViewById(R.id.ll_logout).performClick();
        AppTestSupport.waitFor(() -> !UserInfoHelper.isLogin());
        assertTrue(again.isFinishing());
        assertTrue(settings.isFinishing());
        next(SplashActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // The controller is recorded before setup, so teardown still tries to close it even if
        // setup throws.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        c.setup();
        // Idling the main looper runs the tasks posted during setup, such as dialogs or redirects,
        // before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Reading the next started intent also removes it from the shadow application's queue, so
        // successive calls take the started screens in order; Robolectric does not create them
        // itself, so launch builds each one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private static View top(LoginActivity login) {
        List<Fragment> shown = login.getSupportFragmentManager().getFragments();
        // Takes the last fragment the manager lists as the one on screen; an empty list throws
        // IndexOutOfBoundsException.
        return shown.get(shown.size() - 1).getView();
    }

    private static void typeCode(Activity activity, String code) {
        // Only shown views match, so a hidden code entry elsewhere in the window is skipped; child
        // 1 of the widget is written as its text input, and the whole code goes in with one
        // setText.
        VerifyCodeEditText vcet = visible(activity.getWindow().getDecorView(), VerifyCodeEditText.class);
        ((EditText) ((ViewGroup) vcet).getChildAt(1)).setText(code);
        AppTestSupport.waitFor(() -> true);
    }

    private static <V extends View> V visible(View root, Class<V> type) {
        // The search is depth-first, root before children in child order, and returns the first
        // match; isShown also requires every ancestor to be visible, and the result is null when
        // nothing matches.
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = visible(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean showing(Activity activity, String message) {
        return find(activity.getWindow().getDecorView(), message);
    }

    private static boolean find(View root, String message) {
        // The match is on the exact full text, and any TextView subclass counts, including buttons
        // and edit fields.
        if (root instanceof TextView && message.equals(text(root))) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (find(((ViewGroup) root).getChildAt(i), message)) return true;
            }
        }
        return false;
    }

    private static String text(View view) {
        // A view that is not a TextView throws ClassCastException, and a null view throws
        // NullPointerException.
        return ((TextView) view).getText().toString();
    }
}
