package com.alrara.mydream11;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.stub.StubServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/** Shared by the job tests: the server stand-in on a free port, and waiting for answers on the main looper. */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in once per test JVM and points the code's hosts at it (before the Application starts). */
    public static synchronized StubServer server() {
        try {
            if (server == null) server = StubServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("mydream11.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive from io threads), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Drops the app's pending RxJava timers (a 10001 answer logs out a second later), as a new process would. */
    public static void dropPendingTimers() {
        Schedulers.computation().shutdown();
        Schedulers.computation().start();
    }

    /**
     * Logs in by phone (with the area code the login screen adds) and SMS code through the app's own calls and keeps
     * the login as the app does.
     */
    public static LoginInfo loginAs(String mobile) {
        server();
        String phone = MobileCheckUitls.addAreaCode(mobile);
        AtomicReference<Object> sent = new AtomicReference<>();
        LoginServiceImpl.sendSms(phone, observer(sent));
        waitFor(() -> sent.get() != null);
        AtomicReference<Object> login = new AtomicReference<>();
        LoginServiceImpl.loginByCode(phone, StubServer.smsCode(phone), observer(login));
        waitFor(() -> login.get() != null);
        LoginInfo info = ((LoginInfo) login.get()).getData();
        UserInfoHelper.setLoginInfo(info);
        return info;
    }

    private static <T> DisposableObserver<T> observer(AtomicReference<Object> into) {
        return new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                into.set(t);
            }

            @Override
            public void onError(Throwable e) {
                into.set(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
