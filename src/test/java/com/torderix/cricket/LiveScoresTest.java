/*
 * Drives the running app through the live-score screens and checks what they show: the top-bar
 * pager with one page per mini score plus a menu page, the lists that menu opens, the mini live
 * score and the full scorecard with its tabs. Each test starts the app through the inherited
 * harness, acts by clicks and back presses, then polls with waitFor because the pages draw in
 * stages. The helpers reach into the fragment tree: page() is the main screen fragment, tabFrame()
 * is the fragment inside a score screen's tab frame, and row and firstRow read texts off adapters
 * and row views. Some tests edit a copy of miniscore.json and answer it back before startApp, so
 * the app sees a different feed.
 */
package com.torderix.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.utils.AppConstants;
import com.torderix.cricket.fragments.FullInningDetails;
import com.torderix.cricket.fragments.FullLiveScore;
import com.torderix.cricket.fragments.GenericStoryDetails;
import com.torderix.cricket.fragments.GridViewListing;
import com.torderix.cricket.fragments.HomeGridViewListing;
import com.torderix.cricket.fragments.MiniLiveScore;
import com.torderix.cricket.utils.MainContainerReplacer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

/** Live scores: the top bar, the mini and full scorecards, and the refresh of a match opened from All live matches. */
public class LiveScoresTest extends AppHarness {

    /**
     * Tests append a file name to this base, both to check which URLs the app fetched and to set
     * the responses it gets.
     */
    private static final String SCORES = "http://www.cricketsite.example/appcache/scores/";

    @Test
    public void topBarPagesShowTheMatchesThenTheMenuAndTheMinimiserHidesIt() {
        startApp();
        // Three pages: the two matches in the mini-score feed, then the static menu last, which
        // menuEntry relies on.
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(List.of("IND", "AUS", "India need 134 runs in 129 balls", "India 154/3 (28.3 ov)",
                "CRR: 5.40     RR: 6.23     TARGET 288"), texts(topBarPage(0)));
        assertEquals(List.of("ENG", "PAK", "Match starts at 10:30 local time", "02", "05", "30"), texts(topBarPage(1)));
        assertEquals(List.of("LIVE SCORES", "RESULTS", "FIXTURES"), texts(topBarPage(2)));
        // The dots follow the pager; after topBarPage(2) the third dot uses the dot drawable and
        // the other two the normal one.
        ViewGroup dots = main.findViewById(R.id.view_pager_dots);
        List<Integer> dotImages = new ArrayList<>();
        for (int i = 0; i < dots.getChildCount(); i++) {
            dotImages.add(shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        assertEquals(List.of(R.drawable.top_barindex_normal, R.drawable.top_barindex_normal, R.drawable.top_barindex_dot), dotImages);

        click(R.id.left_menu_news_item); // the minimiser shows on pages other than home
        waitForPage(GridViewListing.class);
        View topBar = main.findViewById(R.id.global_top_bar);
        assertEquals(View.VISIBLE, main.findViewById(R.id.global_top_bar_minimizer).getVisibility());
        // The minimiser toggles: one click hides the whole top bar, the next click shows it again.
        click(R.id.global_top_bar_minimizer);
        assertEquals(View.GONE, topBar.getVisibility());
        click(R.id.global_top_bar_minimizer);
        assertEquals(View.VISIBLE, topBar.getVisibility());
    }

    @Test
    public void topBarMenuOpensAllLiveMatchesResultsAndFixtures() {
        startApp();
        menuEntry(R.id.live_score).performClick();
        GridView live = list("ALL LIVE MATCHES");
        // The feed holds a live and an upcoming match, but only the live one is listed, so there
        // is one row.
        assertEquals(1, live.getAdapter().getCount());
        assertEquals(List.of("IND", "AUS", "2nd ODI", "Eden Gardens, Kolkata, India", "154/3 (28.3 ov)", "live"), row(live, 0));

        // Back returns to home so that the menu page can be reached again.
        main.onBackPressed();
        menuEntry(R.id.results).performClick();
        GridView results = list("RESULTS");
        // Results and fixtures are fetched only when their entry is opened.
        assertTrue(fetched(SCORES + "results.json"));
        assertTrue(row(results, 0).contains("India won by 7 wickets"));

        main.onBackPressed();
        menuEntry(R.id.fixtures).performClick();
        GridView fixtures = list("FIXTURES");
        assertTrue(fetched(SCORES + "fixtures.json"));
        assertTrue(row(fixtures, 0).contains("ENG"));
    }

    @Test
    public void liveScoresWithNoMatchLiveShowsANotice() throws Exception {
        JSONArray feed = miniScoreFeed();
        feed.remove(0); // only the upcoming match is left
        site.answer(SCORES + "miniscore.json", 200, feed.toString());
        startApp();
        menuEntry(R.id.live_score).performClick();
        // Lets the click's work run before the notice is read.
        idle();
        // With no live match the app stays on home and shows a notice whose text starts with the
        // title, then the message.
        assertTrue(lastNotice(), lastNotice().startsWith("No live match No match is live at the moment"));
        assertTrue(page() instanceof HomeGridViewListing);
    }

    @Test
    public void liveMatchInTopBarOpensItsMiniLiveScoreAndFullScorecard() {
        startApp();
        tap(topBarPage(1)); // upcoming: no click
        assertTrue(page() instanceof HomeGridViewListing);
        tap(topBarPage(0));
        MiniLiveScore mini = waitForPage(MiniLiveScore.class);
        // The match opened from top-bar page 0 is recorded as index 0.
        assertEquals(0, MiniLiveScore.LOADED_INDEX);
        // The mini score fills in over time; COMMENTARY shows once the tabs are drawn, so the
        // checks below wait for it.
        waitFor(() -> texts(mini.getView()).contains("COMMENTARY"));

        assertEquals(List.of("IND", "AUS", "India need 134 runs in 129 balls", "India 154/3 (28.3 ov)"),
                texts(main.findViewById(R.id.mini_live_score_topbar)));
        ViewGroup balls = main.findViewById(R.id.mini_live_score_recent_runs);
        assertEquals(List.of("1", ".", "4", ".", ".", "2", ".", "1", "W", ".", "6", "1", "1", "1", "WD", ".", "4"), texts(balls));
        // 19 children: the 17 balls listed above and the two over bars, which add no text to that
        // list.
        assertEquals(17 + 2, balls.getChildCount()); // and the two over bars
        assertEquals(List.of("V Rao", "62", "71", "6", "1", "87.32"), texts(main.findViewById(R.id.batsman_one_scores)));
        assertEquals(List.of("S Kulkarni", "18", "25", "1", "0", "72.00"), texts(main.findViewById(R.id.batsman_two_scores)));
        assertEquals(List.of("C Doyle", "6.3", "0", "31", "1", "4.77"), texts(main.findViewById(R.id.bowler_one_view)));
        assertEquals(List.of("N Whitfield", "5", "1", "22", "2", "4.40"), texts(main.findViewById(R.id.bowler_two_view)));
        assertEquals(List.of("COMMENTARY", "FULL SCORECARD"), texts(main.findViewById(R.id.tabs_container)));
        // The commentary list's first row is the latest ball: the over number, then the text.
        assertEquals(List.of("28.3", "Doyle to Rao, FOUR, driven through cover"), tabList("Doyle to Rao, FOUR, driven through cover"));

        click(101); // FULL SCORECARD
        FullLiveScore full = waitForPage(FullLiveScore.class);
        // This match's scorecard is scorecard/3010.json; the wait covers both the fetch and the
        // drawn tabs.
        waitFor(() -> fetched(SCORES + "scorecard/3010.json") && texts(full.getView()).contains("SCORECARD"));
    }

    @Test
    public void scoreScreensComeBackWhenTheActivityIsRecreated() {
        startApp();
        tap(topBarPage(0));
        MiniLiveScore mini = waitForPage(MiniLiveScore.class);
        waitFor(() -> texts(mini.getView()).contains("COMMENTARY"));
        click(101); // FULL SCORECARD
        waitForPage(FullLiveScore.class);
        // Waits until the innings fragment has its view, so the whole back stack is in place
        // before the activity is recreated.
        waitFor(() -> tabFrame() instanceof FullInningDetails && tabFrame().getView() != null);

        recreate();
        waitForPage(HomeGridViewListing.class); // the app starts again at home
        main.onBackPressed(); // the mini score under the full scorecard, rebuilt with its parts
        waitFor(() -> page() instanceof MiniLiveScore && page().getView() != null
                && texts(page().getView()).containsAll(List.of("India 154/3 (28.3 ov)", "V Rao", "Doyle to Rao, FOUR, driven through cover")));
    }

    @Test
    public void scoreScreensLeftBeforeTheirDataComes() {
        startApp();
        // The same page view is clicked again further down, so it is kept here.
        View live = topBarPage(0);
        ((ViewGroup) live).getChildAt(0).performClick();
        main.getSupportFragmentManager().executePendingTransactions(); // the mini score is in; it draws over 500 ms
        main.onBackPressed(); // the user goes back meanwhile
        // Ten idle passes let the delayed drawing run after its page has gone; the test then
        // checks that home is still shown.
        for (int i = 0; i < 10; i++) idle();
        assertTrue(page() instanceof HomeGridViewListing);

        ((ViewGroup) live).getChildAt(0).performClick();
        MiniLiveScore mini = waitForPage(MiniLiveScore.class);
        waitFor(() -> texts(mini.getView()).contains("COMMENTARY"));
        mini.refresh(AppConstants.APP_MINI_SCORE_LIST.get(0)); // the 12-s refresh draws it again; the user switches app meanwhile
        leaveApp();
        for (int i = 0; i < 10; i++) idle();
        comeBack();
        // Once the app is back, the mini score is drawn again.
        waitFor(() -> texts(mini.getView()).contains("COMMENTARY"));

        main.onBackPressed();
        menuEntry(R.id.results).performClick();
        // The first result is match 3001, whose scorecard URL is counted below.
        clickItem(list("RESULTS"), 0);
        FullLiveScore full = waitForPage(FullLiveScore.class);
        waitFor(() -> texts(full.getView()).contains("SCORECARD"));
        click(202); // REPORT, then a report, then back: the scorecard is fetched again; the user switches app meanwhile
        tabList("Report: Rao hundred gives India 1-0 lead");
        clickItem(tabFrame().getView().findViewById(R.id.list_grid_view), 0);
        waitForPage(GenericStoryDetails.class);
        main.onBackPressed();
        leaveApp();
        // Two fetches of 3001: the first on opening it, and the second after the story was closed.
        waitFor(() -> fetches(SCORES + "scorecard/3001.json") == 2);
        for (int i = 0; i < 10; i++) idle();
        comeBack();
        waitFor(() -> page() == full && texts(full.getView()).contains("SCORECARD"));

        String reports = "http://www.cricketsite.example/appcache/reports/list.json";
        main.findViewById(202).performClick(); // REPORT: the user switches app before it comes
        leaveApp();
        // The second reports fetch; the first came when the report tab was opened earlier.
        waitFor(() -> fetches(reports) == 2);
        for (int i = 0; i < 10; i++) idle();
        comeBack();
        tabList("Report: Rao hundred gives India 1-0 lead");

        main.findViewById(202).performClick(); // or goes back before it comes
        main.onBackPressed();
        // The third reports fetch, from this click.
        waitFor(() -> fetches(reports) == 3);
        for (int i = 0; i < 10; i++) idle();
        // Back from the scorecard lands on the results list.
        assertTrue(page() instanceof GridViewListing);

        site.answer(SCORES + "scorecard/3002.json", 500, ""); // a scorecard that can't be had, while the app is away
        GridView results = page().getView().findViewById(R.id.list_grid_view);
        // Row 1 is match 3002, whose scorecard now answers 500.
        results.performItemClick(null, 1, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        leaveApp();
        // The error notice is shown while the app is away.
        waitFor(() -> lastNotice() != null && lastNotice().startsWith("Error"));
        comeBack();
        assertTrue(page() instanceof FullLiveScore); // left open: it can't be closed while the app is away
    }

    @Test
    public void liveMatchFromAllLiveMatchesStaysShownAcrossTheRefresh() throws Exception {
        JSONArray feed = miniScoreFeed();
        feed.put(feed.get(0)).remove(0); // the live match comes second in the mini-score list
        site.answer(SCORES + "miniscore.json", 200, feed.toString());
        startApp();
        menuEntry(R.id.live_score).performClick();
        GridView live = list("ALL LIVE MATCHES");
        // Keeps the list object held before the refresh, to tell when the refresh has replaced it.
        List<MiniScore> shown = AppConstants.APP_MINI_SCORE_LIST;
        MainContainerReplacer.getAndRefreshMiniScoreData(); // the list now holds other objects than the refreshed scores
        waitFor(() -> AppConstants.APP_MINI_SCORE_LIST != shown);
        // Row 0 is the live match, which is at index 1 of the mini-score list after the reorder.
        clickItem(live, 0);
        MiniLiveScore mini = waitForPage(MiniLiveScore.class);
        waitFor(() -> texts(mini.getView()).contains("India 154/3 (28.3 ov)"));

        // After the reorder, index 1 of the feed is the live match; changing its score shows
        // whether the screen is redrawn by the refresh.
        feed.getJSONObject(1).put("current_score", "160/3 (29.4 ov)");
        site.answer(SCORES + "miniscore.json", 200, feed.toString());
        MainContainerReplacer.getAndRefreshMiniScoreData(); // what the 12-s timer runs
        waitFor(() -> texts(mini.getView()).contains("India 160/3 (29.4 ov)"));
        // The refresh keeps the same MiniLiveScore on screen and does not replace it.
        assertEquals(mini, page());
        // The screen still shows IND v AUS, the live match, and not the upcoming match at index 0.
        assertEquals(List.of("IND", "AUS"), texts(main.findViewById(R.id.mini_live_score_topbar)).subList(0, 2));
    }

    @Test
    public void resultOpensItsFullScorecardWithBothInnings() {
        FullLiveScore full = openResult(0);
        View screen = full.getView();
        assertEquals(List.of("SCORECARD", "COMMENTARY", "REPORT", "PHOTOS", "VIDEOS"), texts(screen.findViewById(R.id.tabs_container)));
        assertEquals(List.of("Australia", "India"), texts(screen.findViewById(R.id.inning_selector)));

        // The first innings, Australia's 271/5, is shown first.
        View inning = shownInning("271/5");
        assertEquals(List.of("J Carter", "c Rao b Bhatt", "45", "52", "5", "1", "86.54"), firstRow(inning, R.id.innning_bating_view));
        List<String> all = texts(inning);
        // The extras line anchors the slice; it starts with the text just after it.
        int extras = all.indexOf("EXTRA: 9, (b 1, lb 3, w 5)");
        assertEquals(List.of("271/5", "5.42", "DID NOT BAT", "N Whitfield, A Pearce, R Moody & D Sloan", "D Nair", "10.0", "1", "48", "1", "4.80"),
                all.subList(extras + 1, extras + 11)); // totals, did not bat, the first bowler
        assertEquals(List.of("1", "J Carter & M Lawson", "34", "40", "34/1, 6.4 Overs, M Lawson"), firstRow(inning, R.id.inning_partnerships_view));
        // Match details, from the series line to the end of the screen, with the playing XIs last.
        assertEquals(List.of("Australia tour of India, 2024", "1st ODI, 2024/10/10, Wankhede Stadium, Mumbai",
                "Australia won the toss and elected to bat", "R Tennant, N Mistry", "A Holroyd", "K Varma", "J Fernley",
                "PLAYING XI - India", "A Mehra, K Desai, V Rao, S Kulkarni, R Pandit, H Joshi, M Bhatt, D Nair, P Yadav, J Sethi & T Reddy",
                "PLAYING XI - Australia", "J Carter, M Lawson, S Hughes, T Walsh, B Kennedy, L Fraser, C Doyle, N Whitfield, A Pearce, R Moody & D Sloan"),
                all.subList(all.indexOf("Australia tour of India, 2024"), all.size()));

        // Switching innings redraws the frame with India's 272/3, where A Mehra bats first.
        click(R.id.second_inning);
        inning = shownInning("272/3");
        assertEquals("A Mehra", firstRow(inning, R.id.innning_bating_view).get(0));
    }

    @Test
    public void scorecardTabsShowCommentaryReportPhotosAndVideos() {
        openResult(0);
        // 201 to 204 are the tabs after SCORECARD: commentary, report, photos and videos, as the
        // lists checked below show.
        click(201);
        assertEquals(List.of("46.2", "Doyle to Pandit, FOUR, the winning runs through cover"),
                tabList("Doyle to Pandit, FOUR, the winning runs through cover"));
        click(202);
        tabList("Report: Rao hundred gives India 1-0 lead");
        click(203);
        tabList("Day one at Lord's in pictures");
        click(204);
        tabList("Highlights: India v Australia, 1st ODI");
    }

    @Test
    public void scorecardTabWithoutItsUrlShowsNoData() {
        openResult(1); // 3002 has no report, gallery or preview URL
        click(202);
        // A tab with no URL shows a single no-data text in the frame instead of a list.
        assertEquals(List.of("No data available."), texts(main.findViewById(R.id.tabs_frame_layout)));
    }

    private ViewPager pager() {
        return main.findViewById(R.id.global_top_bar_view_pager);
    }

    /** Swipes the top bar to page i and returns that page's view. */
    private View topBarPage(int i) {
        // Passing false skips the smooth scroll, so the page is current at once.
        pager().setCurrentItem(i, false);
        idle();
        return ((Fragment) pager().getAdapter().instantiateItem(pager(), i)).getView();
    }

    /** Taps a top-bar page (the page fragment's view is wrapped by the fragment manager). */
    private static void tap(View page) {
        ((ViewGroup) page).getChildAt(0).performClick();
        // Runs the work posted by the click.
        idle();
    }

    /** An entry of the static menu, the top bar's last page. */
    private View menuEntry(int id) {
        // The menu is the last page, count - 1; with two matches that is page 2.
        return topBarPage(pager().getAdapter().getCount() - 1).findViewById(id);
    }

    /** Waits for the list page with this header and returns its grid. */
    private GridView list(String header) {
        // The header is checked too, because several list pages are GridViewListing.
        waitFor(() -> page() instanceof GridViewListing && page().getView() != null
                && texts(page().getView()).contains(header));
        return page().getView().findViewById(R.id.list_grid_view);
    }

    /** Waits for the tab frame of a scorecard to show a list whose first row has this text, and returns that row. */
    private List<String> tabList(String text) {
        // The first-row check tells this tab's list apart from a list shown by another tab.
        waitFor(() -> tabFrame() instanceof GridViewListing && tabFrame().getView() != null
                && row(tabFrame().getView().findViewById(R.id.list_grid_view), 0).contains(text));
        return row(tabFrame().getView().findViewById(R.id.list_grid_view), 0);
    }

    /**
     * Starts the app, opens Results, clicks the row at position and waits until the scorecard tabs
     * are drawn.
     */
    private FullLiveScore openResult(int position) {
        startApp();
        menuEntry(R.id.results).performClick();
        clickItem(list("RESULTS"), position);
        FullLiveScore full = waitForPage(FullLiveScore.class);
        waitFor(() -> texts(full.getView()).contains("SCORECARD"));
        return full;
    }

    /** The innings scorecard (with this total) in the tab frame once it is all drawn (over a second; the playing XI come last). */
    private View shownInning(String total) {
        // The PLAYING XI line is drawn last, so once it is there every section can be read.
        waitFor(() -> tabFrame() instanceof FullInningDetails && tabFrame().getView() != null
                && texts(tabFrame().getView()).contains(total)
                && texts(tabFrame().getView()).stream().anyMatch(t -> t.startsWith("PLAYING XI")));
        return tabFrame().getView();
    }

    /** What the tab frame shows: the tab view is a child of the score screen, the frame's fragment a child of the tab view. */
    private Fragment tabFrame() {
        // The tab container's id depends on the screen: commentry_scorecard_view in the mini
        // score, full_details_view in the full scorecard.
        Fragment tabs = page().getChildFragmentManager()
                .findFragmentById(page() instanceof MiniLiveScore ? R.id.commentry_scorecard_view : R.id.full_details_view);
        // Null until the tab view is attached; callers test with instanceof, which is false for
        // null.
        return tabs == null ? null : tabs.getChildFragmentManager().findFragmentById(R.id.tabs_frame_layout);
    }

    private static List<String> firstRow(View inning, int rows) {
        // rows is the id of a container of rows, and its first child is the first row.
        return texts(((ViewGroup) inning.findViewById(rows)).getChildAt(0));
    }

    private static List<String> row(GridView grid, int position) {
        // Builds a new row view from the adapter, so this works for rows that are not on screen.
        return texts(grid.getAdapter().getView(position, null, grid));
    }

    private static JSONArray miniScoreFeed() throws Exception {
        // Reads the feed file from the stubs directory so that tests can edit it and answer it
        // back to the app.
        return new JSONArray(new String(Files.readAllBytes(
                Paths.get("stubs/site/www.cricketsite.example/appcache/scores/miniscore.json")), "UTF-8"));
    }
}
