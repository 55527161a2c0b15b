/*
 * Robolectric tests of signing in and out, driving the launcher, login and register screens
 * against a StubServer and checking what both the app and the server keep afterwards. openLogin
 * and openRegister reach each screen the way a user does, starting from MainActivity.
 * assertSignedIn is the shared end state for register and login: the server maps the saved token
 * to the account, UserManager holds the profile id and Firebase id, and home opens. Other tests
 * cover field errors, a wrong password, forgot password, logout, a revoked token and a fresh
 * Firebase id, which is uploaded only while an access token is saved.
 */
package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.quasanor.quasanor.auth.AccessToken;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.firebase.MyFirebaseInstanceIDService;
import com.quasanor.quasanor.fragments.HomeFragment;
import com.quasanor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends AppTestBase {
    /**
     * Needs a signed-out start, because only then does MainActivity forward to LoginActivity, as
     * the first test checks.
     */
    private LoginActivity openLogin() {
        return startNext(startMain(), LoginActivity.class);
    }

    private RegisterActivity openRegister() {
        LoginActivity login = openLogin();
        click(login, R.id.register_textView);
        return startNext(login, RegisterActivity.class);
    }

    /** The chain's end: the account and Firebase id are saved on both sides, and home is opened. */
    private void assertSignedIn(StubServer.User account, Activity from) {
        // server.tokens maps each issued access token to its account, so this proves the token the
        // app saved is one the server issued for this account.
        assertEquals(account, server.tokens.get(savedToken()));
        assertEquals(account.id, UserManager.getInstance(prefs()).getUser().getProfileId());
        // The Firebase id must have reached the server as well as the local store on the next
        // line, and it must be the device's current id.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), account.firebaseToken);
        assertEquals(account.firebaseToken, UserManager.getInstance(prefs()).getFirebaseToken());
        Intent home = assertOpened(MainActivity.class, shadowOf(from).getNextStartedActivity());
        // The sign-in screen must finish so that Back does not return to it, and opening the home
        // intent must put HomeFragment in front.
        assertTrue(from.isFinishing());
        assertTrue(front(startMain(home)) instanceof HomeFragment);
    }

    @Test
    public void launcherOpensLoginWithoutTokenAndHomeWithOne() throws Exception {
        MainActivity signedOut = startMain();
        assertOpened(LoginActivity.class, shadowOf(signedOut).getNextStartedActivity());
        assertTrue(signedOut.isFinishing());

        // Once signIn has set up a session, the same launch shows home instead of forwarding to
        // login.
        signIn();
        MainActivity signedIn = startMain();
        assertTrue(front(signedIn) instanceof HomeFragment);
    }

    @Test
    public void registerSavesTokenAndFirebaseIdThenOpensHome() {
        RegisterActivity register = openRegister();
        type(register, R.id.name_TextInputLayout, "Asha Rao");
        type(register, R.id.email_TextInputLayout, "asha@quasanor.test");
        type(register, R.id.phone_TextInputLayout, "9123456780");
        type(register, R.id.password_TextInputLayout, "secret123");
        type(register, R.id.conformPassword_TextInputLayout, "secret123");
        click(register, R.id.sign_up_button);

        // The account exists only if the server accepted the form, and country_code comes out as
        // +91 although no field held it, so the app must send it.
        StubServer.User account = server.accounts.find("asha@quasanor.test");
        assertEquals("Asha Rao", account.account.get("name"));
        assertEquals("+91", account.account.get("country_code"));
        assertSignedIn(account, register);
    }

    @Test
    public void registerShowsFieldErrorsAndReturnsToLogin() {
        RegisterActivity register = openRegister();
        // The name is left blank, 12345 has five digits and abc has three characters, so each
        // field gets its own error on the first try.
        type(register, R.id.email_TextInputLayout, "not-an-email");
        type(register, R.id.phone_TextInputLayout, "12345");
        type(register, R.id.password_TextInputLayout, "abc");
        type(register, R.id.conformPassword_TextInputLayout, "abc");
        click(register, R.id.sign_up_button);
        assertEquals("The name field is required.", error(register, R.id.name_TextInputLayout));
        assertEquals("The email must be a valid email address.", error(register, R.id.email_TextInputLayout));
        assertEquals("The mobile must be 10 digits.", error(register, R.id.phone_TextInputLayout));
        assertEquals("The password must be at least 6 characters.", error(register, R.id.password_TextInputLayout));

        // A second try clears what is now right and names what is still wrong.
        type(register, R.id.name_TextInputLayout, "Asha Rao");
        type(register, R.id.email_TextInputLayout, "demo@quasanor.test");
        type(register, R.id.phone_TextInputLayout, "9123456780");
        // The confirmation field still holds abc, so the mismatch error is shown on the password
        // field.
        type(register, R.id.password_TextInputLayout, "secret123");
        click(register, R.id.sign_up_button);
        assertNull(error(register, R.id.name_TextInputLayout));
        assertEquals("The email has already been taken.", error(register, R.id.email_TextInputLayout));
        assertNull(error(register, R.id.phone_TextInputLayout));
        assertEquals("The password confirmation does not match.", error(register, R.id.password_TextInputLayout));
        // While any field fails, no token may be saved.
        assertNull(savedToken());

        // The login link finishes RegisterActivity, which returns to the LoginActivity beneath it.
        click(register, R.id.login_textView);
        assertTrue(register.isFinishing());
    }

    @Test
    public void loginRunsTheSameChainAndOpensHome() {
        LoginActivity login = openLogin();
        type(login, R.id.username_TextInputLayout, "demo@quasanor.test");
        type(login, R.id.password_TextInputLayout, "secret123");
        click(login, R.id.login_button);
        assertSignedIn(server.accounts.find("demo@quasanor.test"), login);
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        LoginActivity login = openLogin();
        // A phone number is accepted as the username, and a refused login shows a toast, not a
        // field error, and starts no screen.
        type(login, R.id.username_TextInputLayout, "9876543210");
        type(login, R.id.password_TextInputLayout, "wrong-one");
        click(login, R.id.login_button);
        assertEquals("The user credentials were incorrect.", toast());
        assertNull(savedToken());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Empty fields are caught per field.
        type(login, R.id.username_TextInputLayout, "");
        type(login, R.id.password_TextInputLayout, "");
        click(login, R.id.login_button);
        assertEquals("The username field is required.", error(login, R.id.username_TextInputLayout));
        assertEquals("The password field is required.", error(login, R.id.password_TextInputLayout));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        LoginActivity login = openLogin();
        type(login, R.id.username_TextInputLayout, "demo@quasanor.test");
        // Forgot password takes the email from the username field, and the server's message is
        // shown as it comes while the server records a reset for that address.
        click(login, R.id.forgot_password_textView);
        assertEquals("We have e-mailed your password reset link!", toast());
        assertTrue(server.accounts.passwordResets.containsKey("demo@quasanor.test"));

        type(login, R.id.username_TextInputLayout, "nobody@quasanor.test");
        click(login, R.id.forgot_password_textView);
        // An unknown address puts the server's answer on the field instead of in a toast.
        assertEquals("We can't find a user with that e-mail address.", error(login, R.id.username_TextInputLayout));
    }

    @Test
    public void logoutFromTheMenuDropsTokenAndOpensLogin() throws Exception {
        signIn();
        // signIn alone sets no Firebase id, so one is put on both the server's user and the local
        // store to show that logout clears the server side.
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        user.firebaseToken = firebaseToken;
        UserManager.getInstance(prefs()).saveFirebaseToken(firebaseToken);
        String token = savedToken();
        MainActivity main = startMain();
        menu(main, R.id.menu_logout);

        assertNull(server.tokens.get(token));
        assertNull(user.firebaseToken);
        assertNull(savedToken());
        assertOpened(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void revokedTokenSignsOutOnTheHomeScreen() throws Exception {
        signIn();
        // Emptying the server's token table revokes the session while the app still keeps its
        // copy, and opening MainActivity must notice, delete it and forward to login.
        server.tokens.clear();
        MainActivity main = startMain();
        assertNull(savedToken());
        assertOpened(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void newFirebaseTokenIsUploadedOnlyWhenSignedIn() throws Exception {
        Intent newToken = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN);
        signIn();
        TokenManager tokens = TokenManager.getInstance(prefs());
        AccessToken saved = tokens.getToken();
        // The token is deleted, not left unsaved, so that the same one can be saved again below
        // for the signed-in case.
        tokens.deleteToken();
        // Start ids 1 and 2 mark two separate commands, and settle is called each time before the
        // server-side value is checked.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, newToken).create().startCommand(0, 1);
        settle();
        assertNull("nothing sent while signed out", user.firebaseToken);

        tokens.saveToken(saved);
        Robolectric.buildService(MyFirebaseInstanceIDService.class, newToken).create().startCommand(0, 2);
        settle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.firebaseToken);
    }
}
