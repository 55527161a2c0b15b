/*
 * A single Robolectric test asks the package manager for the launcher activity, then builds it,
 * resumes it and waits for its work with settle(). If that activity finishes itself after starting
 * another, the started activity is built and settled in its place, going one step only. The test
 * then prints the activity's simple name and walks its window's view tree depth first, printing
 * visible texts or bracketed hints.
 */
package com.quasanor.quasanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, as the app's host does it: the backend stand-in up, the manifest's launcher activity
 * created and resumed, and the text its screen shows printed. Run by the README's start command;
 * `-Dstart.signin=true` signs a new account in first.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.signin")) {
            signIn();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        // get(0) takes the first match and throws when the package declares no launcher activity.
        ResolveInfo info = context().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hand-off is followed; an activity started by the second one is not opened.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Empty text falls back to the hint in brackets, and a view with neither prints
            // nothing.
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
