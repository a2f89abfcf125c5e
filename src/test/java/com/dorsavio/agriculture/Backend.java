package com.dorsavio.agriculture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorsavio.agriculture.base.AApplication;
import com.dorsavio.agriculture.mine.UserViewModel;
import com.lzy.okgo.OkGo;

import farmserver.FarmServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;

/**
 * Test rule: starts the backend stand-in on a free loopback port and points the app's setting at it.
 */
public class Backend extends ExternalResource {

    public FarmServer server;

    @Override
    protected void before() throws Throwable {
        server = new FarmServer();
        System.setProperty(AApplication.SERVER, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(AApplication.SERVER);
        server.stop();
    }

    /** Signs in by password as a user would, through UserViewModel.login. */
    public static void signIn(String phone, String password) {
        UserViewModel viewModel = new UserViewModel(RuntimeEnvironment.getApplication());
        viewModel.phone.set(phone);
        viewModel.loginType.set(2);
        viewModel.password.set(password);
        viewModel.login();
        settle();
    }

    /** Runs the main looper until no request is in flight and no reply is left to deliver. */
    public static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("requests still running");
    }
}
