package com.alrara.mydream11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.http.RequestParams;
import app.http.ResultListener;
import app.pay.request.ListRequest;
import app.pay.request.ListResult;
import io.reactivex.observers.DisposableObserver;

/** The app's login calls and the pay SDK's pay-type request reach the server stand-in and come back parsed. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndAcceptsTheRightOne() {
        String phone = "9811122233";
        // The type witness is needed because call cannot infer T from the lambda alone; code 0
        // means the SMS was accepted.
        assertEquals(0L, (long) ServerStandInTest.<JsonResult>call(o -> LoginServiceImpl.sendSms(phone, o)).getCode());
        String code = StubServer.smsCode(phone);
        // Picks a code that differs from the real one whatever it is: "1111" if the real code is
        // "0000", otherwise "0000".
        String wrong = code.equals("0000") ? "1111" : "0000";

        LoginInfo refused = call(o -> LoginServiceImpl.loginByCode(phone, wrong, o));
        // A refused login still arrives through onNext with a nonzero code and a message, not
        // through onError.
        assertNotEquals(0L, (long) refused.getCode());
        assertNotNull(refused.getMsg_result());

        LoginInfo accepted = call(o -> LoginServiceImpl.loginByCode(phone, code, o));
        assertEquals(0L, (long) accepted.getCode());
        assertTrue(accepted.getData().getId() > 0);
        assertTrue(accepted.getData().getToken().length() > 0);
    }

    @Test
    public void payTypeRequestParsesTheServersList() {
        // setup runs create, start and resume, giving ListRequest a live Activity as its context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<ListResult> result = new AtomicReference<>();
        RequestParams<ListResult> params = new RequestParams<>();
        params.baseUrl = "https://service.example/api/pay/";
        params.path = "pay/get_pay_type";
        params.extraParams = new TreeMap<>();
        params.extraParams.put("mid", "cricket11_paytm");
        // Only success is recorded; onError leaves result null, so a failed request ends as
        // waitFor's 10-second timeout.
        params.listener = new ResultListener<ListResult>() {
            public void onSuccess(ListResult object, Object request, boolean isLocal) {
                result.set(object);
            }

            public void onError(Exception exception, Object request) {
            }
        };
        new ListRequest(activity, params, "pay/get_pay_type").execute();
        AppTestSupport.waitFor(() -> result.get() != null);
        assertEquals(1, result.get().status);
        assertEquals("paytm", result.get().data.get(0));
    }

    /**
     * Runs one service call with an observer that keeps each onNext value and drops errors, waits
     * until a value is stored, then returns it; an error or an empty answer therefore shows up as
     * a timeout, not as the exception.
     */
    private static <T> T call(Consumer<DisposableObserver<T>> call) {
        AtomicReference<T> answer = new AtomicReference<>();
        call.accept(new DisposableObserver<T>() {
            public void onNext(T r) {
                answer.set(r);
            }

            public void onError(Throwable e) {
            }

            public void onComplete() {
            }
        });
        AppTestSupport.waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
