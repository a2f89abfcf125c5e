/*
 * Covers sign-in and registration through UserViewModel and UserModel, the verification code
 * button, and InfoUserAuth flag parsing, all against the Backend rule's server. The view model
 * tests set observable fields, call getCode or login, and read LiveData values after the backend
 * settles. inputErrorHint reports the first missing input by number before any request is made.
 * Codes are read back from the server with smsCode, so each test requests a code before it uses
 * one.
 */
package com.dorsavio.agriculture.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import com.dorsavio.agriculture.Backend;
import com.dorsavio.agriculture.base.info.InfoUserAuth;
import com.dorsavio.agriculture.base.view.VerifyCodeButton;
import com.dorsavio.agriculture.mine.activities.AboutA;
import com.dorsavio.agriculture.util.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String PHONE = "13800138000";

    @Rule
    public Backend backend = new Backend();

    /**
     * Built on the Robolectric application as an instance field, so JUnit creates a fresh view
     * model for each test and no field values carry over.
     */
    private final UserViewModel viewModel = new UserViewModel(RuntimeEnvironment.getApplication());

    @Test
    public void getsACodeAndSignsInWithIt() {
        // With no phone set, getCode stops at hint 1.
        viewModel.getCode();
        assertEquals(Integer.valueOf(1), viewModel.inputErrorHint.getValue());

        viewModel.phone.set(PHONE);
        viewModel.codeType.set("login");
        // A successful send disables the code action. Idling the main looper for 60 seconds ends
        // the countdown, shows the retry text and enables it again.
        viewModel.getCode();
        Backend.settle();
        assertEquals(Integer.valueOf(RequestStatus.RequestSuccess), viewModel.codeStatus.getValue());
        assertFalse(viewModel.isCodeEnabled.getValue());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", viewModel.codeShow.getValue());
        assertTrue(viewModel.isCodeEnabled.getValue());

        // loginType 1 logs in with a code: without one, login stops at hint 2, and with the
        // server's code for the phone it succeeds and fills userData.
        viewModel.loginType.set(1);
        viewModel.login();
        assertEquals(Integer.valueOf(2), viewModel.inputErrorHint.getValue());
        viewModel.code.set(backend.server.smsCode(PHONE));
        viewModel.login();
        Backend.settle();
        assertEquals(Integer.valueOf(RequestStatus.RequestSuccess), viewModel.loginStatus.getValue());
        assertNotNull(viewModel.userData.get());
    }

    @Test
    public void passwordLoginAndItsChecks() {
        viewModel.phone.set(PHONE);
        // loginType 2 logs in with a password: with none it stops at hint 3. A wrong one fails
        // with RequestFali and leaves userData, home id and phone empty; the right one stores home
        // id 1 and the phone.
        viewModel.loginType.set(2);
        viewModel.login();
        assertEquals(Integer.valueOf(3), viewModel.inputErrorHint.getValue());
        viewModel.password.set("wrong");
        viewModel.login();
        Backend.settle();
        assertEquals(Integer.valueOf(RequestStatus.RequestFali), viewModel.loginStatus.getValue());
        assertNull(viewModel.userData.get());
        assertEquals("", UserUtil.getInstance().getHomeID());
        assertEquals("", UserUtil.getInstance().getPhone());
        viewModel.password.set("farm2024");
        viewModel.login();
        Backend.settle();
        assertEquals(Integer.valueOf(RequestStatus.RequestSuccess), viewModel.loginStatus.getValue());
        assertEquals("1", UserUtil.getInstance().getHomeID());
        assertEquals(PHONE, UserUtil.getInstance().getPhone());
    }

    @Test
    public void registersWithTheSentCode() {
        // outcome keeps the last callback result: ok on success, the message on an error or
        // failure, and network on a network error.
        String[] outcome = new String[1];
        RequestCallback<String> callback = new RequestCallback<String>() {
            public void onNetworkError() { outcome[0] = "network"; }
            public void onRequestStart() { }
            public void onRequestSuccess(String result) { outcome[0] = "ok"; }
            public void onRequestError(String msg) { outcome[0] = msg; }
            public void onRequestFali(String msg) { outcome[0] = msg; }
        };
        UserModel model = new UserModel();
        // Registering with a code the server never sent fails with the wrong-code message, so the
        // working attempt first requests a code with type register.
        model.register("13900139000", "secret1", "123456", callback);
        Backend.settle();
        assertEquals("验证码错误", outcome[0]);
        model.getCode("13900139000", "register", callback);
        Backend.settle();
        model.register("13900139000", "secret1", backend.server.smsCode("13900139000"), callback);
        Backend.settle();
        assertEquals("ok", outcome[0]);
        // The new account can then log in by password (login type 2) with the password it
        // registered with.
        model.login("13900139000", "secret1", 2, callback);
        Backend.settle();
        assertEquals("ok", outcome[0]);
    }

    @Test
    public void verifyCodeButtonTapSendsTheCodeAndCountsDown() {
        AboutA activity = Robolectric.buildActivity(AboutA.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        VerifyCodeButton button = new VerifyCodeButton(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button);
        String[] phone = {"12345"};
        boolean[] sent = {false};
        button.setCodeButtonListener(new VerifyCodeButton.VerifyCodeButtonListener() {
            public void sendComplete() { sent[0] = true; }
            public String getPhone() { return phone[0]; }
            public String getType() { return "login"; }
            public String getPicCodeUrl() { return ""; }
        });
        // A five-digit phone is refused with a toast before any send: no code reaches the server
        // and the label stays unchanged.
        button.performClick();
        Backend.settle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.smsCode("12345"));
        assertEquals("获取验证码", button.getText().toString());

        phone[0] = PHONE;
        // A valid phone gets a code on the server, shows the success toast, calls sendComplete and
        // starts a countdown that reads 59 seconds right after the send.
        button.performClick();
        Backend.settle();
        assertNotNull(backend.server.smsCode(PHONE));
        assertEquals("验证码发送成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(sent[0]);
        assertEquals("59秒", button.getText().toString());
        assertFalse(button.isEnabled());
        // Idling 59 seconds ends the countdown, which shows the resend text and enables the button
        // again.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void authFlagsReadTheirCodes() {
        // Here "1" reads true, while "2", "x" and the missing face field read false; the face flag
        // turns true only after setAuthStatusFace(true).
        InfoUserAuth auth = new com.google.gson.Gson().fromJson(
                "{\"authStatus\":\"1\",\"authStatusCert\":\"2\",\"authStatusImage\":\"x\"}", InfoUserAuth.class);
        assertTrue(auth.isAuthStatus());
        assertFalse(auth.isAuthStatusCert());
        assertFalse(auth.isAuthStatusImage());
        assertFalse(auth.isAuthStatusFace());
        auth.setAuthStatusFace(true);
        assertTrue(auth.isAuthStatusFace());
    }
}
