package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quasanor.quasanor.fragments.HomeFragment;

import org.junit.Test;

public class SignInTest extends AppTestBase {
    @Test
    public void launcherOpensLoginWithoutTokenAndHomeWithOne() throws Exception {
        MainActivity signedOut = startMain();
        Intent next = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        signIn();
        MainActivity signedIn = startMain();
        assertTrue(front(signedIn) instanceof HomeFragment);
    }
}
