/*
 * Checks start-up and app-wide behaviour by setting the HTTP responses the app gets from site. It
 * covers the order of the start-up fetches, the timed mini-score refresh, analytics screen names,
 * config and list failures online and offline, and scrolling a home page made taller than the
 * screen. Tests reset or edit the shared AppConstants and the feed responses before startApp,
 * because those values outlive a single test. feedRequests narrows the recorded requests to feed
 * URLs, so image fetches change no count or order.
 */
package com.torderix.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.analytics.Tracker;
import com.sydanex.android.core.utils.AppConstants;
import com.torderix.cricket.fragments.GridViewListing;
import com.torderix.cricket.fragments.HomeGridViewListing;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Start-up as this host takes it, a home page longer than the screen, the mini-score refresh, analytics and their error paths. */
public class StartupAndRulesTest extends AppHarness {

    /**
     * The prefix of every feed URL; feedRequests keeps only requests under it or to a .php script.
     */
    private static final String SITE = "http://www.cricketsite.example/appcache/";
    private static final String CONFIG = SITE + "mobileapps/mobileapps.json";
    private static final String LEFT_MENU = SITE + "mobileapps/leftmenu.json";
    private static final String COLUMNISTS = SITE + "columnists/list.json";
    private static final String MINI_SCORES = SITE + "scores/miniscore.json";
    private static final String NEWS_LIST = SITE + "news/list.json";

    @Test
    public void launcherFetchesTheStartupFeedsInOrderAndShowsHome() {
        AppConstants.APP_CONFIG = null; // left over from an earlier test otherwise
        AppConstants.APP_LEFT_MENU = null;
        AppConstants.APP_COLUMNISTS_LIST = new ArrayList<>();
        AppConstants.APP_MINI_SCORE_LIST = new ArrayList<>();

        startApp();

        // The splash finishes once it has handed over to the main activity.
        assertTrue(splashController.get().isFinishing());
        // Play services are missing here, so no push registration is sent
        assertEquals(Arrays.asList(CONFIG, LEFT_MENU, COLUMNISTS, MINI_SCORES), feedRequests());
        // The config names the mini-score URL, which was the fourth fetch.
        assertEquals(MINI_SCORES, AppConstants.APP_CONFIG.getSetting().getLiveMiniScore());
        assertEquals(NEWS_LIST, AppConstants.APP_LEFT_MENU.getNewsItems().get(0).getJsonUrl());
        assertEquals("Imran Qadir", AppConstants.APP_COLUMNISTS_LIST.get(2).getName());
        // Two mini scores: the live match and the upcoming one.
        assertEquals(2, AppConstants.APP_MINI_SCORE_LIST.size());
        waitForPage(HomeGridViewListing.class);
        assertTrue(texts(main.findViewById(R.id.global_top_bar)).contains("India 154/3 (28.3 ov)"));
    }

    @Test
    public void liveMiniScoresAreFetchedAgainAndTheTopBarRefreshed() throws Exception {
        startApp();
        String feed = new String(Files.readAllBytes(Paths.get("stubs/site/www.cricketsite.example/appcache/scores/miniscore.json")),
                StandardCharsets.UTF_8);
        // Only the score text changes, so seeing the new score shows that the top bar was redrawn
        // from the second fetch.
        site.answer(MINI_SCORES, 200, feed.replace("154/3 (28.3 ov)", "161/4 (29.5 ov)"));
        View topBar = main.findViewById(R.id.global_top_bar);

        // Two mini-score fetches mean the one at start-up plus one refresh; the 40 s limit leaves
        // room over the 30 s period.
        waitFor(40000, () -> feedRequests().stream().filter(MINI_SCORES::equals).count() == 2); // 30 s, real time

        waitFor(() -> texts(topBar).contains("India 161/4 (29.5 ov)"));
        assertFalse(texts(topBar).contains("India 154/3 (28.3 ov)"));
    }

    @Test
    public void eachScreenSendsItsScreenView() {
        startApp();
        // &cd holds the screen name last set on the tracker.
        Tracker tracker = ((WisdenApp) main.getApplication()).getTracker("UA-00000000-0");
        assertEquals(main.getString(R.string.ga_scr_home), tracker.get("&cd"));

        click(R.id.left_menu_news_item);
        waitForPage(GridViewListing.class);

        assertEquals(main.getString(R.string.ga_scr_news_list), tracker.get("&cd"));
    }

    @Test
    public void splashStopsWithANoticeWhenTheConfigCantBeHad() {
        // A 500 on the config stops start-up at the splash with an error notice.
        site.answer(CONFIG, 500, "");
        assertNull(splash());
        assertTrue(splashController.get().isFinishing());
        assertTrue(lastNotice(), lastNotice().contains("Error"));

        // Clears the recorded toasts so that lastNotice reads only the next one.
        ShadowToast.reset();
        goOffline(); // and nothing cached: the config has never been had
        assertNull(splash());
        assertTrue(splashController.get().isFinishing());
        assertTrue(lastNotice(), lastNotice().contains("No Network"));
    }

    @Test
    public void offlineTheAppStartsFromTheCachedFeeds() {
        startApp();
        // Finishes and tears down the first main activity so that startApp can begin again from
        // the splash.
        main.finish();
        controller.pause().stop().destroy();
        controller = null;
        // Counts the feed fetches so far; the offline start must add none, so everything it shows
        // comes from the cache.
        int fetched = feedRequests().size();

        goOffline();
        startApp();

        waitForPage(HomeGridViewListing.class);
        assertEquals(fetched, feedRequests().size());
        assertTrue(texts(main.findViewById(R.id.global_top_bar)).contains("India 154/3 (28.3 ov)"));
    }

    @Test
    public void aListThatCantBeHadLeavesHomeWithANotice() {
        startApp();
        // Only the news list fails; start-up is already done, so home stays on screen.
        site.answer(NEWS_LIST, 500, "");
        click(R.id.left_menu_news_item);
        waitFor(() -> lastNotice() != null);
        assertTrue(lastNotice(), lastNotice().contains("Error"));
        assertTrue(page() instanceof HomeGridViewListing);

        ShadowToast.reset();
        goOffline(); // the failed list was not cached
        click(R.id.left_menu_news_item);
        waitFor(() -> lastNotice() != null);
        assertTrue(lastNotice(), lastNotice().contains("Internet not available"));
        assertTrue(page() instanceof HomeGridViewListing);
    }

    /**
     * A screen only 250dp high makes the home grid much taller than its view.
     */
    @Test
    @Config(qualifiers = "w360dp-h250dp-xhdpi")
    public void aLongHomePageScrollsPastTheSeriesCard() throws Exception {
        // Reads the config and appends each home section again, doubling the home page.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/site/www.cricketsite.example/appcache/mobileapps/mobileapps.json")),
                StandardCharsets.UTF_8));
        JSONArray sections = config.getJSONObject("home_page").getJSONArray("home_page_sections");
        // n is read once, so the loop stops at the original length while the array grows.
        for (int i = 0, n = sections.length(); i < n; i++) {
            sections.put(sections.get(i));
        }
        site.answer(CONFIG, 200, config.toString());
        startApp();
        AdapterView<?> home = main.findViewById(R.id.staggered_grid_view);

        // Twelve drags, each from 90% to 10% of the height, scroll the grid until item 12 is the
        // last one visible.
        for (int i = 0; i < 12; i++) {
            drag(home, 0.9f, 0.1f); // the series card leaves the screen and new tiles come in
        }

        assertEquals(12, home.getLastVisiblePosition());
        // The last child on screen is the Videos tile.
        assertEquals("Videos", texts(home.getChildAt(home.getChildCount() - 1)).get(0));
    }

    /** A finger drag over the view, from and to these fractions of its height. */
    private static void drag(View view, float from, float to) {
        // Every event shares downTime t; event times step 10 ms over 20 moves, and UP comes at 300
        // ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() * from, 0));
        for (int i = 1; i <= 20; i++) {
            // Linear steps: with from 0.9 and to 0.1, step 10 is at 0.9 - 0.8 * 10 / 20 = 0.5 of
            // the height.
            float y = view.getHeight() * (from + (to - from) * i / 20);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, view.getHeight() * to, 0));
        idle();
    }

    /** The feed URLs (not images) the app has fetched, in order. */
    private List<String> feedRequests() {
        // Requests to .php scripts count as feeds, so they also appear in the order checks.
        return site.requests().stream().map(r -> r.url).filter(u -> u.startsWith(SITE) || u.contains(".php"))
                .collect(Collectors.toList());
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app's connectivity check reads offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
