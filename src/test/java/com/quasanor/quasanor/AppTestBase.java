package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.quasanor.quasanor.auth.AccessToken;
import com.quasanor.quasanor.auth.AppManager;
import com.quasanor.quasanor.auth.NewsManager;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.ccAvenue.CcAvenueActivity;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.firebase.MyFirebaseMessagingService;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.stubserver.StubServer;
import com.quasanor.stubserver.YouTubeApi;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Runs the app under Robolectric against the backend stand-in, started on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected StubServer.User user;
    protected ActivityController<? extends Activity> started;

    @Before
    public void startServer() throws Exception {
        // The app's singletons outlive a test in Robolectric's class loader; each test starts clean.
        for (Class<?> c : new Class<?>[]{AppManager.class, TokenManager.class, UserManager.class, StoreUserPinCode.class,
                NewsManager.class}) {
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
        System.setProperty("quasanor.youtube_url", server.baseUrl() + YouTubeApi.PATH);
    }

    @After
    public void stopServer() {
        System.clearProperty(RetrofitBuilder.BASE_URL_PROPERTY);
        System.clearProperty("quasanor.youtube_url");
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

    /** The port the backend stand-in listens on, to start it there again after a stop. */
    protected int serverPort() {
        return Uri.parse(server.baseUrl()).getPort();
    }

    protected void savePinCode(String pinCode) {
        StoreUserPinCode.getInstance(prefs()).savePinCode(pinCode);
    }

    protected String savedToken() {
        return TokenManager.getInstance(prefs()).getToken().getAccessToken();
    }

    protected ApiService api() {
        return RetrofitBuilder.createServiceWithAuth(ApiService.class, TokenManager.getInstance(prefs()));
    }

    /** Saves an address in Bengaluru for the signed-in user and returns its id. */
    protected String addAddress(String name, String type) throws Exception {
        Response<SimpleResponse> saved = api().CreateAddress(name, "1 MG Road", null, "9876543210", null, "560001",
                "Bengaluru", "Karnataka", type, 0).execute();
        assertTrue(saved.isSuccessful());
        return saved.body().getResponseCode();
    }

    /** Starts the launcher activity as the host does, and lets its first calls finish. */
    protected MainActivity startMain() {
        return startMain(null);
    }

    protected MainActivity startSignedIn(String pinCode) throws Exception {
        signIn();
        savePinCode(pinCode);
        return startMain();
    }

    protected MainActivity startMain(Intent intent) {
        return startActivity(MainActivity.class, intent);
    }

    /** Creates and resumes an activity, and lets its first calls finish. */
    protected <T extends Activity> T startActivity(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started = controller;
        settle();
        return controller.get();
    }

    /** Recreates the activity started last, as a rotation does, and lets its calls finish. */
    protected MainActivity recreate() {
        started.recreate();
        settle();
        return (MainActivity) started.get();
    }

    /** Starts the activity that the given one started last, which must be of this type. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        return startActivity(type, assertOpened(type, shadowOf(from).getNextStartedActivity()));
    }

    protected static Intent assertOpened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity started last; earlier ones and home's permission request are dropped. */
    protected static Intent started() {
        Intent last = null;
        // Robolectric hands started intents out newest first.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (last == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                last = i;
            }
        }
        return last;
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

    /** Clicks and lets the work finish (ButterKnife re-enables its debounced clicks on the main looper). */
    protected void click(View view) {
        assertTrue(view.performClick());
        settle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void back(Activity activity) {
        activity.onBackPressed();
        settle();
    }

    protected void menu(Activity activity, int id) {
        assertTrue(activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(id)));
        settle();
    }

    protected void search(Activity activity, String query) {
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        settle();
    }

    /** Presses the positive button of the alert dialog shown last. */
    protected void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected void select(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                break;
            }
        }
        settle();
    }

    /** The text view with this id, or the edit text of the text field with this id. */
    private static TextView textView(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view;
    }

    protected static String text(View root, int id) {
        return textView(root, id).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        textView(root, id).setText(text);
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The error a text field, a text view or a spinner's selected item shows, or null. */
    protected static String error(View root, int id) {
        View view = root.findViewById(id);
        if (view instanceof Spinner) {
            view = ((Spinner) view).getSelectedView();
        }
        CharSequence error = view instanceof TextInputLayout ? ((TextInputLayout) view).getError() : ((TextView) view).getError();
        return error == null ? null : error.toString();
    }

    protected static String error(Activity activity, int id) {
        return error(activity.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static boolean shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** The row at an adapter position, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts shown in a view, each followed by "|". */
    protected static String joinedText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(joinedText(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** Delivers a push with these data pairs as Firebase does, after clearing the notifications shown. */
    protected void push(String... data) {
        context().getSystemService(NotificationManager.class).cancelAll();
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        settle();
    }

    /** The notification shown last, or null. */
    protected Notification notification() {
        List<Notification> all = shadowOf(context().getSystemService(NotificationManager.class)).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The intent a tap on the notification shown last sends. */
    protected Intent notificationTap() {
        return shadowOf(notification().contentIntent).getSavedIntent();
    }

    /** Writes a small picture, in the format its name ends with, to the cache. */
    protected File image(String name) throws Exception {
        File file = new File(context().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), name.substring(name.lastIndexOf('.') + 1), file);
        return file;
    }

    /** Answers the activity that the given one started last for a result. */
    protected void pick(Activity activity, Intent result) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        settle();
    }

    /** Taps a picker button and answers the picker with these files. */
    protected void pick(Activity activity, int button, File... files) {
        click(activity, button);
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        pick(activity, data);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }

    /** Records the form the gateway activity posts; Robolectric's web view loads nothing. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /**
     * Pays online through the gateway activity: posts its recorded form to the gateway page, as the web view
     * would, and follows the page's redirect. Needs the PostingWebView shadow.
     */
    protected CcAvenueActivity payThroughGateway(Activity from) throws Exception {
        click(from, R.id.pay_online);
        CcAvenueActivity gateway = startNext(from, CcAvenueActivity.class);
        WebView web = gateway.findViewById(R.id.cc_avenue_web_view);
        PostingWebView posted = Shadow.extract(web);
        String page = new OkHttpClient().newCall(new Request.Builder().url(posted.postedUrl)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), posted.postedData)).build())
                .execute().body().string();
        Matcher redirect = Pattern.compile("url=([^\"]+)\"").matcher(page);
        assertTrue(redirect.find());
        posted.getWebViewClient().onPageStarted(web, redirect.group(1).replace("&amp;", "&"), null);
        settle();
        return gateway;
    }

    /** Shows the home slider's page for a position and returns it; the pager keeps pages in the order it made them. */
    protected static View sliderPage(MainActivity main, int position) throws Exception {
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        Method infoForChild = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
        infoForChild.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object info = infoForChild.invoke(pager, pager.getChildAt(i));
            Field page = info.getClass().getDeclaredField("position");
            page.setAccessible(true);
            if (page.getInt(info) == position) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no slider page " + position);
    }

    protected static OkHttpClient httpClient() {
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
