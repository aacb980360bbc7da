/*
 * Drives the wallet screens of MyBalanceActivity end to end under Robolectric, with every network
 * call answered by the shared server that AppTestSupport.server() starts once per class. Each test
 * logs in a user whose balances the server already knows, builds the activity, waits for
 * asynchronous loads with AppTestSupport.waitFor, then clicks views and checks both the screen and
 * the raw requests the server recorded. Recharge outcomes arrive as RechargeEvent posts on the
 * default EventBus and are collected per test, so registration in the @Before method must come
 * before any payment starts. Helpers read view text, find the top fragment, search the view tree
 * for a message and turn a callback request into a blocking call.
 */
package com.alrara.mydream11.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.alrara.mydream11.AppTestSupport;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.activity.VerifyAccountActivity;
import com.alrara.mydream11.activity.WithdrawActivity;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.RechargeServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.WithdrawInfo;
import com.alrara.mydream11.event.RechargeEvent;
import com.alrara.mydream11.fragment.AddCashFragment;
import com.alrara.mydream11.fragment.EmailSuccessFragment;
import com.alrara.mydream11.fragment.RecentTransationsFragment;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Wallet, add cash, low balance, transactions and withdraw, from MyBalanceActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Holds the state of each RechargeEvent in arrival order; JUnit builds a new instance for
     * every test, so index 0 is always the first recharge of the current test.
     */
    private final List<Integer> recharges = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Runs in @BeforeClass so the server exists before any activity issues a request; the
        // helpers call server() again and work on that same instance.
        AppTestSupport.server();
    }

    @Before
    public void listen() {
        // The login lives in UserInfoHelper rather than in the test instance, so logging out first
        // keeps a session from an earlier test out of this one.
        UserInfoHelper.logout();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Pending timers, such as the order-status polls started by a payment, are dropped so they
        // cannot fire into the next test.
        AppTestSupport.dropPendingTimers();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRecharge(RechargeEvent event) {
        recharges.add(event.state);
    }

    @Test
    public void balancesWithInfoPopupsAndVerifyNow() {
        AppTestSupport.loginAs("9100000001");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // Balances load asynchronously; an empty total means the server reply has not been applied
        // yet, so the other fields are read only after it appears.
        AppTestSupport.waitFor(() -> !text(a, R.id.tv_total_balance).isEmpty());
        // Expected values come from the server's record for this user: a ₹50 total made up
        // entirely of bonus.
        assertEquals("₹50", text(a, R.id.tv_total_balance));
        assertEquals("₹0", text(a, R.id.tv_deposited));
        assertEquals("₹0", text(a, R.id.tv_winnings));
        assertEquals("₹50", text(a, R.id.tv_bonus));

        a.findViewById(R.id.iv_bonus_info).performClick();
        // The info icon opens a popup window rather than a dialog, so it is found through the
        // application shadow's latest popup.
        TextView info = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_content);
        assertEquals(a.getString(R.string.my_balance_popup_bonus), info.getText().toString());

        // The verify button's label is filled by a separate load, hence its own wait.
        AppTestSupport.waitFor(() -> !text(a, R.id.tv_verify_now).isEmpty());
        assertEquals(a.getString(R.string.balance_btn_verify_now), text(a, R.id.tv_verify_now));
        a.findViewById(R.id.tv_verify_now).performClick();
        assertEquals(VerifyAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addCashGoesThroughThePaySdkToTheTransactionDialog() {
        AppTestSupport.loginAs("9100000002");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        AppTestSupport.waitFor(() -> !text(a, R.id.tv_total_balance).isEmpty());
        a.findViewById(R.id.tv_add_cash).performClick();
        View page = top(a, AddCashFragment.class).getView();
        assertEquals("₹50", ((TextView) page.findViewById(R.id.tv_current_balance)).getText().toString());
        View add = page.findViewById(R.id.tv_add_cash);

        ((TextView) page.findViewById(R.id.et_pay_result)).setText("5");
        // 5 is below the minimum recharge, so the click only shows the warning; no order starts
        // and the button stays enabled.
        add.performClick();
        assertTrue(add.isEnabled());
        assertTrue(shows(a, a.getString(R.string.warn_recharge_min)));

        // createChargeOrder -> signOrder -> PayService; the billing stand-in answers unpaid (cancelled)
        int reports = sent("callback/sdk_callback").size();
        ((TextView) page.findViewById(R.id.et_pay_result)).setText("100");
        // A valid amount starts the order and disables the button until the payment outcome comes
        // back as a RechargeEvent.
        add.performClick();
        assertFalse(add.isEnabled());
        AppTestSupport.waitFor(() -> !recharges.isEmpty());
        assertEquals(RechargeEvent.STATE_CANCEL, (int) recharges.get(0));
        assertTrue(add.isEnabled());
        // the SDK tells the server of the cancel in a request of its own; the order is unpaid there once it has come
        AppTestSupport.waitFor(() -> sent("callback/sdk_callback").size() > reports);

        // Should the payment page claim success, RechargeEvent 0 starts the getOrderStatus polls and the
        // TransactionDialog waits on them; the server still has the order unpaid, so it closes after 12 s uncredited.
        int polls = sent("order/getOrderStatus").size();
        // Replays the payment page's result as the activity would get it, with txStatus SUCCESS;
        // this posts the second RechargeEvent and opens the TransactionDialog with its spinner.
        a.onActivityResult(9919, Activity.RESULT_OK, new Intent().putExtra("txStatus", "SUCCESS"));
        assertEquals(RechargeEvent.STATE_SUCCESS, (int) recharges.get(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pb).getVisibility());
        // The dialog text starts with the recharged amount, ₹100, ahead of the transaction
        // description.
        assertEquals("₹100 " + a.getString(R.string.transaction_des), ((TextView) dialog.findViewById(R.id.tv_transaction_des)).getText().toString());
        // Advances the main looper one simulated second at a time over the 12 seconds the dialog
        // waits, each step followed by a waitFor whose condition already holds.
        for (int s = 0; s < 12; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppTestSupport.waitFor(() -> true);
        }
        // Across those 12 seconds exactly three more getOrderStatus requests are expected, and
        // each finds the order unpaid.
        AppTestSupport.waitFor(() -> sent("order/getOrderStatus").size() == polls + 3);
        assertFalse(dialog.isShowing());
        // ll_success stays hidden, so the dialog closed without ever showing a credited amount.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_success).getVisibility());
        // Back leaves AddCashFragment; the title check confirms the balance page is on top before
        // its deposit is read.
        a.onBackPressed();
        AppTestSupport.waitFor(() -> text(a, R.id.tv_title).equals(a.getString(R.string.title_my_balance)));
        // Nothing was credited, so the deposit is still ₹0.
        assertEquals("₹0", text(a, R.id.tv_deposited));
    }

    @Test
    public void lowBalanceRetriesAfterTheUserGivesAPhone() {
        // The Facebook login gives a session with no phone number, which is what makes add cash
        // ask for one later.
        UserInfoHelper.setLoginInfo(call(o -> LoginServiceImpl.loginByFacebook("fb-token", "fb-wallet-1", "Fan", o)));
        // The bean carries the amount owed and the preset amounts; passing it through GotoUtils
        // sends it along the same intent path the app uses.
        LowBalanceBean bean = new LowBalanceBean();
        bean.setTotalPay(80.5);
        bean.setBonus(10);
        bean.setAllBalance(20);
        bean.setCanUseBonus(true);
        bean.setBonusPercent(10);
        bean.setCash_1(500);
        bean.setCash_2(1000);
        bean.setCash_3(2000);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtils.startMyBalanceActivity(from, MyBalanceActivity.TYPE_LOWBALANCE, bean);
        // The intent GotoUtils started builds MyBalanceActivity in low-balance mode; the
        // controller is kept so the activity's lifecycle can be stepped later.
        ActivityController<MyBalanceActivity> c = Robolectric.buildActivity(MyBalanceActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        MyBalanceActivity a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        // With a total pay of 80.5 against a balance of 20 and a bonus of 10, the screen is
        // expected to prefill 51; ll_bonus shows because bonus use is allowed.
        assertEquals("51", text(a, R.id.et_pay_result));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bonus).getVisibility());
        // The middle preset replaces the typed amount with cash_2, 1000.
        a.findViewById(R.id.tv_cash_2).performClick();
        assertEquals("1000", text(a, R.id.et_pay_result));
        a.findViewById(R.id.iv_info).performClick();
        TextView info = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_content);
        // The popup text must equal the same format string filled with 25 and the bonus percent
        // written as 10%.
        assertEquals(a.getString(R.string.popup_bonus_large_1, 25, "10%"), info.getText().toString());

        // No phone yet: the add-cash login screen asks for one, then the payment starts on return.
        a.findViewById(R.id.tv_add_cash).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        // The login screen must be opened with key_type 2.
        assertEquals(2, login.getIntExtra("key_type", -1));
        // Pausing and stopping the balance screen matches it going to the background while
        // LoginActivity is on top, so the later restart takes the return path.
        c.pause().stop();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((TextView) l.findViewById(R.id.et_mobile)).setText("9100000003");
        // Submitting the number finishes LoginActivity, handing control back to the balance
        // screen.
        l.findViewById(R.id.btn_deposit).performClick();
        assertTrue(l.isFinishing());
        // Returning the balance screen to the foreground starts the payment, which ends cancelled
        // as in the add-cash test.
        c.restart().start().resume();
        AppTestSupport.waitFor(() -> !recharges.isEmpty());
        assertEquals(RechargeEvent.STATE_CANCEL, (int) recharges.get(0));
        List<String> orders = sent("order/createChargeOrder");
        // The newest createChargeOrder request must carry the entered number with 91 ahead of it;
        // on failure the message argument prints that request.
        assertTrue(orders.get(orders.size() - 1), orders.get(orders.size() - 1).contains("919100000003"));
    }

    @Test
    public void recentTransactionsAndEmailStatement() {
        AppTestSupport.loginAs("9100000004");
        // The profile is fetched through the service call and stored in UserInfoHelper before the
        // activity starts.
        UserInfoHelper.setUserInfo(call(UserServiceImpl::getUserInfo));
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        a.findViewById(R.id.ll_recent_transactions).performClick();
        RecentTransationsFragment list = top(a, RecentTransationsFragment.class);
        androidx.recyclerview.widget.RecyclerView rv = list.getView().findViewById(R.id.rv);
        // The list fills through requests and posted work, so each poll advances the main looper
        // by 200 ms before checking the adapter.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return rv.getAdapter().getItemCount() > 0;
        });
        // RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080 by 1920 before getChildAt(0) can return a row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getChildAt(0);
        // The first row is the ₹50 sign-up bonus with its date header shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_top_date).getVisibility());
        assertEquals("Sign-up bonus", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("+ ₹50", ((TextView) row.findViewById(R.id.tv_monney)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_email).getVisibility());

        a.findViewById(R.id.iv_email).performClick();
        // The email icon opens a fragment for choosing a period and an address; only its view is
        // needed, so it is read as a plain Fragment.
        View period = top(a, Fragment.class).getView();
        ((TextView) period.findViewById(R.id.et_email)).setText("not-an-email");
        // A malformed address is refused with a warning and the form stays on screen.
        period.findViewById(R.id.btn_next).performClick();
        assertTrue(shows(a, a.getString(R.string.warning_invalid_email)));
        // Choosing six months must reach the server as month 6 in the mail-order-record body.
        period.findViewById(R.id.rb_6_month).performClick();
        ((TextView) period.findViewById(R.id.et_email)).setText("fan@example.com");
        period.findViewById(R.id.btn_next).performClick();
        // EmailSuccessFragment replaces the form only once the server has answered.
        AppTestSupport.waitFor(() -> top(a, Fragment.class) instanceof EmailSuccessFragment);
        assertEquals("fan@example.com", text(a, R.id.tv_email));
        List<String> mails = sent("mail-order-record");
        assertTrue(mails.get(mails.size() - 1).contains("\"month\":6"));
        // tv_go_to returns to the balance page, checked through its title.
        top(a, Fragment.class).getView().findViewById(R.id.tv_go_to).performClick();
        assertEquals(a.getString(R.string.title_my_balance), text(a, R.id.tv_title));
    }

    @Test
    public void withdrawOnceThePanIsVerified() {
        AppTestSupport.loginAs("9000000007");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        AppTestSupport.waitFor(() -> text(a, R.id.tv_verify_now).equals(a.getString(R.string.balance_btn_withdraw)));
        a.findViewById(R.id.tv_verify_now).performClick();
        // WithdrawActivity is built from the intent the click started.
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> text(w, R.id.tv_winnings).equals("₹300"));
        ((TextView) w.findViewById(R.id.et_amount)).setText("301");
        // ₹301 is over the ₹300 of winnings and is refused with the 10046 message before any
        // confirm dialog opens.
        w.findViewById(R.id.tv_withdraw).performClick();
        assertTrue(shows(w, w.getString(R.string.error_code_10046)));
        ((TextView) w.findViewById(R.id.et_amount)).setText("100");
        w.findViewById(R.id.tv_withdraw).performClick();
        // A valid amount opens a confirm dialog showing the amount and the user's mobile number.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("₹100", ((TextView) confirm.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("9000000007", ((TextView) confirm.findViewById(R.id.tv_mobile)).getText().toString());
        // Confirming withdraws ₹100, and the winnings refresh from 300 to 200.
        confirm.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.waitFor(() -> text(w, R.id.tv_winnings).equals("₹200"));
        // 150 more is withdrawn on another phone: this screen still shows ₹200, the server refuses 100
        AtomicReference<WithdrawInfo> other = new AtomicReference<>();
        // A 150 withdrawal goes straight through the service, leaving 50 on the server while this
        // screen still shows 200.
        RechargeServiceImpl.createRecordBp(150, UserInfoHelper.getMobile(), UserInfoHelper.getUserId(), new NetworkSubscriber<WithdrawInfo>(false) {
            @Override
            public void onSuccess(WithdrawInfo info) {
                other.set(info);
            }
        });
        AppTestSupport.waitFor(() -> other.get() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the earlier messages have gone
        ((TextView) w.findViewById(R.id.et_amount)).setText("100");
        // The screen accepts 100 against its stale ₹200 and opens the confirm dialog; the server
        // then refuses 100 against its 50 with the same 10046 message.
        w.findViewById(R.id.tv_withdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppTestSupport.waitFor(() -> shows(w, w.getString(R.string.error_code_10046)));

        // Logging out forgets the verified PAN: the next user must verify first.
        UserInfoHelper.logout();
        AppTestSupport.loginAs("9100000005");
        // A fresh balance screen for the new user must offer verification, not withdrawal.
        MyBalanceActivity b = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        AppTestSupport.waitFor(() -> !text(b, R.id.tv_total_balance).isEmpty());
        AppTestSupport.waitFor(() -> !text(b, R.id.tv_verify_now).isEmpty());
        assertEquals(b.getString(R.string.balance_btn_verify_now), text(b, R.id.tv_verify_now));
    }

    /**
     * Returns every recorded request whose text contains path anywhere, in the order the server
     * recorded them, so the last element is the newest match; it scans a copy of the received list
     * taken when called.
     */
    private static List<String> sent(String path) {
        List<String> got = new ArrayList<>();
        for (String r : new ArrayList<>(AppTestSupport.server().received())) if (r.contains(path)) got.add(r);
        return got;
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException when id is not a TextView, and NullPointerException when no
        // view has that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F top(MyBalanceActivity a, Class<F> type) {
        // Idling first lets pending fragment transactions commit; the last fragment in the
        // manager's list is taken as the top one, and the cast to F is not checked against type.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> f = a.getSupportFragmentManager().getFragments();
        return (F) f.get(f.size() - 1);
    }

    private static boolean shows(Activity a, String message) {
        // Breadth-first walk of the window's view tree: children are appended while the list is
        // being scanned, and the search returns at the first TextView whose whole text equals
        // message.
        List<View> views = new ArrayList<>();
        views.add(a.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && message.equals(((TextView) v).getText().toString())) return true;
            if (v instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) views.add(((ViewGroup) v).getChildAt(j));
        }
        return false;
    }

    /**
     * Turns a callback request into a blocking call: the subscriber stores the success value and
     * waitFor polls until it is set. A failure or a null success value leaves the reference empty,
     * so the wait cannot end on it.
     */
    private static <T> T call(Consumer<NetworkSubscriber<T>> request) {
        AtomicReference<T> got = new AtomicReference<>();
        request.accept(new NetworkSubscriber<T>(false) {
            @Override
            public void onSuccess(T t) {
                got.set(t);
            }
        });
        AppTestSupport.waitFor(() -> got.get() != null);
        return got.get();
    }
}
