/*
 * Starts the local essay server, then launches whatever activity the manifest marks as launcher,
 * the way the system would. Prints every visible text view of that screen. Then clicks, in order,
 * each child of the layout that holds main_search, and checks the class and "id" extra of the
 * activity each click starts.
 */
package com.telrezo.student.zuowendaquan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): with the essay server stand-in up, launches the manifest's launcher activity
 * as Android would, prints what its screen shows, then checks that each button opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void start() throws Exception {
        TestHost.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest, so the test follows the manifest instead of
        // naming MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Screen " + home.getClass().getSimpleName() + ":");
        print(home.getWindow().getDecorView());

        // Each entry is the started class without its package, a space, then the "id" extra. The
        // extra reads "null" when none was put, as for search and favourites.
        String[] opens = {"SearchActivity null", "StoreListActivity null", "CentextActivity 1", "CentextActivity 2",
                "CentextActivity 4", "CentextActivity 5"};
        // This assumes the six buttons are the only children of one parent, in the same order as
        // opens.
        ViewGroup buttons = (ViewGroup) home.findViewById(R.id.main_search).getParent();
        for (int i = 0; i < opens.length; i++) {
            buttons.getChildAt(i).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // getShortClassName gives ".activity.SearchActivity" relative to the app package; the
            // replace cuts this down to "SearchActivity".
            assertEquals(opens[i], next.getComponent().getShortClassName().replace(".activity.", "") + " " + next.getStringExtra("id"));
        }
    }

    private static void print(View view) {
        // A view that is gone or invisible is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
