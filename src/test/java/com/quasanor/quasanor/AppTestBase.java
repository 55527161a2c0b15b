package com.quasanor.quasanor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.quasanor.quasanor.auth.AccessToken;
import com.quasanor.quasanor.auth.AppManager;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

/**
 * Runs the app under Robolectric against the backend stand-in, started on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected StubServer.User user;

    @Before
    public void startServer() throws Exception {
        // The app's singletons outlive a test in Robolectric's class loader; each test starts clean.
        for (Class<?> c : new Class<?>[]{AppManager.class, TokenManager.class, UserManager.class, StoreUserPinCode.class}) {
            Field instance = c.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // So is ButterKnife's click blocker, set by a click and lifted only by a posted message.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = new StubServer().start(0);
        System.setProperty(RetrofitBuilder.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(RetrofitBuilder.BASE_URL_PROPERTY);
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences prefs() {
        return context().getSharedPreferences("prefs_new", Context.MODE_PRIVATE);
    }

    /** Registers an account through the app's own API and saves its token and profile, as sign-in does. */
    protected StubServer.User signIn() throws Exception {
        ApiService api = RetrofitBuilder.createService(ApiService.class);
        String mobile = String.valueOf(9000000000L + server.users.size());
        AccessToken token = api.register("Test User", "user" + mobile + "@quasanor.test", "+91", mobile,
                "secret123", "secret123").execute().body();
        TokenManager tokenManager = TokenManager.getInstance(prefs());
        tokenManager.saveToken(token);
        UserManager.getInstance(prefs()).saveUser(
                RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager).fetchAccount().execute().body());
        user = server.tokens.get(token.getAccessToken());
        return user;
    }

    protected void savePinCode(String pinCode) {
        StoreUserPinCode.getInstance(prefs()).savePinCode(pinCode);
    }

    /** Starts the launcher activity as the host does, and lets its first calls finish. */
    protected MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper until no HTTP call is in flight and nothing is due on the main thread. */
    protected void settle() {
        OkHttpClient client = httpClient();
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            sleep();
        }
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            sleep();
        }
        assertTrue("condition not met in time", condition.call());
    }

    protected Fragment front(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static OkHttpClient httpClient() {
        try {
            Field field = RetrofitBuilder.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
