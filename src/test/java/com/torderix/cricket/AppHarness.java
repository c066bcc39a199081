package com.torderix.cricket;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.activities.SplashScreen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ContentSite;

/**
 * Starts the app as a user does (SplashScreen with the launcher intent, then the MainActivity it
 * starts) against the content stand-in, and waits for the background fetches to be delivered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppHarness {

    protected ContentSite site;
    protected ActivityController<SplashScreen> splashController;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void startSite() throws Exception {
        site = ContentSite.start();
    }

    @After
    public void stopApp() {
        // Null when the test never called startApp, or failed before it; the site is stopped
        // either way.
        if (controller != null) {
            main.finish(); // as the user leaving the app: the static fragments keep no view state
            controller.pause().stop().destroy(); // cancels the mini-score refresh timer
        }
        site.stop();
    }

    /** Launches SplashScreen and returns the intent it starts MainActivity with, or null if it didn't. */
    protected Intent splash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume, as a launch from the home screen does.
        splashController = Robolectric.buildActivity(SplashScreen.class, launcher).setup();
        final SplashScreen splash = splashController.get();
        final Intent[] home = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the first non-null one is kept
        // in the array for the lambda to hand back. A splash that finishes without starting
        // anything ends the wait with null.
        waitFor(() -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null || splash.isFinishing());
        return home[0];
    }

    /** The splash chain, then MainActivity with the intent the splash started it with. */
    protected MainActivity startApp() {
        Intent home = splash();
        assertNotNull("the splash did not start MainActivity", home);
        // MainActivity gets the splash's own intent, so any extras the splash adds reach it.
        controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        main = controller.get();
        idle();
        return main;
    }

    /** The activity rebuilt from its saved state, as a system change (font size, language, ...) rebuilds it. */
    protected void recreate() {
        controller.recreate();
        main = controller.get();
        idle();
    }

    /** The user switches to another app: the activity saves its state and stops. */
    protected void leaveApp() {
        controller.pause().saveInstanceState(new Bundle()).stop();
    }

    /** The user comes back to the app. */
    protected void comeBack() {
        controller.restart().resume();
        idle();
    }

    /** Runs the main looper, giving background fetches time to post their results, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(10000, condition);
    }

    /** waitFor with another limit, e.g. for the real-time refresh timer. */
    protected static void waitFor(long millis, BooleanSupplier condition) {
        // The limit is wall-clock time. Each pass also moves the looper clock 100 ms and sleeps at
        // least 10 ms, so a 10 s wait makes at most about 1000 passes, about 100 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more pass runs whatever the step that met the condition posted.
        idle();
    }

    /** Runs the main looper, moving its clock on 100 ms so that animations and delayed posts run. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Whether the stand-in got a request for this exact URL. */
    protected boolean fetched(String url) {
        return fetches(url) > 0;
    }

    /** How many requests the stand-in got for this exact URL. */
    protected long fetches(String url) {
        // Only exact matches count; the same path with another query string is a different URL.
        return site.requests().stream().filter(r -> r.url.equals(url)).count();
    }

    /** The page shown in main_bottom_container. */
    protected Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_bottom_container);
    }

    /** Waits until the page is of the given type and has its view, and returns it. */
    protected <T extends Fragment> T waitForPage(final Class<T> type) {
        // page() is read again on each check because the container's fragment can be replaced
        // while waiting.
        waitFor(() -> type.isInstance(page()) && page().getView() != null);
        return type.cast(page());
    }

    protected void click(int id) {
        View v = main.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        idle();
    }

    /** Clicks item position of an AdapterView as the user's tap does. */
    protected static void clickItem(AdapterView<?> list, int position) {
        // A fresh item view comes from the adapter, so positions not laid out on screen can be
        // clicked too.
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** The title and message of the last custom toast Utils.flashNotify showed. */
    protected static String lastNotice() {
        Toast toast = ShadowToast.getLatestToast();
        // Null until a toast has been shown, which the waitFor(lastNotice() != null) calls rely
        // on.
        return toast == null ? null : String.join(" ", texts(toast.getView()));
    }

    /** The non-empty texts of the visible TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, even children marked visible.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Texts are trimmed, and a text of only whitespace is left out.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
