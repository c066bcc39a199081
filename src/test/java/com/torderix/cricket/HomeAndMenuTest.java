/*
 * Checks the home screen, action bar, back key, drawer entries and feedback form by tapping real
 * views and watching which fragment sits in main_bottom_container. The @Before starts the app, so
 * every test begins on the home page. tap, tapItem, fromMenu and back remember the current page
 * first, and waitForNewPage then waits for a different fragment instance of the expected type that
 * has its view; that also covers moving from one list page to another. Drawer state is read from
 * LeftMenuScreen's instance after settle has run the drawer's slide. Fetches are checked against
 * the content site's request log, with exact URLs through fetched and as a count that leaves out
 * image requests through calls.
 */
package com.torderix.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torderix.cricket.custom.LeftMenuScreen;
import com.torderix.cricket.fragments.AboutItem;
import com.torderix.cricket.fragments.CustomWebView;
import com.torderix.cricket.fragments.FeedbackForm;
import com.torderix.cricket.fragments.GalleryDetails;
import com.torderix.cricket.fragments.GenericStoryDetails;
import com.torderix.cricket.fragments.GridViewListing;
import com.torderix.cricket.fragments.HomeGridViewListing;
import com.torderix.cricket.fragments.VideoDetails;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import standin.ContentSite;

/** The home screen, action bar and back key, the drawer's entries and the feedback form. */
public class HomeAndMenuTest extends AppHarness {

    /**
     * Base of the feeds; tests pass paths relative to it, and fetched compares the joined URL
     * exactly.
     */
    private static final String SITE = "http://www.cricketsite.example/appcache/";

    @Before
    public void start() {
        startApp();
    }

    // ---- Home screen and action bar

    @Test
    public void homeShowsTheConfiguredSectionsWithTheSeriesCardSecond() {
        // The home sections arrive through background fetches, so the test waits for the home page
        // before it counts tiles.
        waitForPage(HomeGridViewListing.class);
        ViewGroup home = main.findViewById(R.id.staggered_grid_view);
        String[][] tiles = {
            {"News", "India seal 1st ODI with seven wickets to spare", "MORE"},
            {"Australia tour of India 2024", "Five ODIs and three T20Is, October to November", "News", "Photos", "Articles", "Videos"},
            {"Blogs", "Why the new ball matters more in England", "MORE"},
            {"Articles", "The quiet art of the left-arm spinner", "MORE"},
            {"Specials", "Fifty years of one-day internationals", "MORE"},
            {"Photos", "Day one at Lord's in pictures", "MORE"},
            {"Videos", "Highlights: India v Australia, 1st ODI", "MORE"}};
        // Every tile must be laid out at this screen size, because getChildCount counts only
        // children that are laid out.
        assertEquals(tiles.length, home.getChildCount());
        for (int i = 0; i < tiles.length; i++) {
            // Each tile's visible texts in layout order; index 1 is the series card, with its four
            // menu labels.
            assertEquals(List.of(tiles[i]), texts(home.getChildAt(i)));
        }
    }

    @Test
    public void homeTileOpensItsSectionsTopStory() {
        AdapterView<?> home = main.findViewById(R.id.staggered_grid_view);
        int before = calls();
        // Tapping the series card as an item has to do nothing: after five looper runs the request
        // count must not have changed.
        clickItem(home, 1); // the series card takes no tile clicks
        for (int i = 0; i < 5; i++) idle();
        assertEquals(before, calls());
        // tile position (after the series card) -> story type label, headline, story fetched
        Object[][] tiles = {
            {0, "NEWS", "India seal 1st ODI with seven wickets to spare", "news/n101.json"},
            {2, "BLOGS", "Why the new ball matters more in England", "blogs/b201.json"},
            {3, "ARTICLES", "The quiet art of the left-arm spinner", "articles/a301.json"},
            {4, "SPECIALS", "Fifty years of one-day internationals", "specials/s401.json"}};
        // The grid is looked up again on every pass, so a view from the home page left behind by
        // the last round trip is never reused.
        for (Object[] t : tiles) {
            home = main.findViewById(R.id.staggered_grid_view);
            assertStory(tapItem(home, (Integer) t[0], GenericStoryDetails.class), (String) t[1], (String) t[2], (String) t[3]);
            back(HomeGridViewListing.class);
        }
        // Gallery and video tiles open their own page types; only the feed they fetched is
        // checked.
        tapItem(main.findViewById(R.id.staggered_grid_view), 5, GalleryDetails.class);
        assertTrue(fetched(SITE + "photos/g501.json"));
        back(HomeGridViewListing.class);
        tapItem(main.findViewById(R.id.staggered_grid_view), 6, VideoDetails.class);
        assertTrue(fetched(SITE + "videos/v601.json"));
    }

    @Test
    public void homeTileMoreOpensTheSectionList() {
        Object[][] tiles = {
            {0, "NEWS", "India seal 1st ODI with seven wickets to spare", "news/list.json"},
            {2, "BLOGS", "Why the new ball matters more in England", "blogs/list.json"},
            {3, "ARTICLES", "The quiet art of the left-arm spinner", "articles/list.json"},
            {4, "SPECIALS", "Fifty years of one-day internationals", "specials/list.json"},
            {5, "GALLERY", "Day one at Lord's in pictures", "photos/list.json"},
            {6, "VIDEOS", "Highlights: India v Australia, 1st ODI", "videos/list.json"}};
        for (Object[] t : tiles) {
            ViewGroup home = main.findViewById(R.id.staggered_grid_view);
            // getChildAt takes child indexes, which match adapter positions here only because the
            // home grid is still scrolled to its first tile.
            tap(home.getChildAt((Integer) t[0]).findViewById(R.id.more_btn_ll), GridViewListing.class);
            assertList((String) t[1], (String) t[2], (String) t[3]);
            back(HomeGridViewListing.class);
        }
    }

    @Test
    public void seriesCardMenuOpensTheSeriesLists() {
        // The series news entry has its own feed; the other three reuse the general section lists.
        Object[][] menu = {
            {"NEWS", "India take 1-0 lead", "series/aus-in-ind/stories.json"},
            {"GALLERY", "Day one at Lord's in pictures", "photos/list.json"},
            {"ARTICLES", "The quiet art of the left-arm spinner", "articles/list.json"},
            {"VIDEOS", "Highlights: India v Australia, 1st ODI", "videos/list.json"}};
        for (int i = 0; i < menu.length; i++) {
            ViewGroup home = main.findViewById(R.id.staggered_grid_view);
            // The series card is child 1 of the home grid, and its menu is an AdapterView tapped
            // by entry index.
            tapItem(home.getChildAt(1).findViewById(R.id.series_menus), i, GridViewListing.class);
            assertList((String) menu[i][0], (String) menu[i][1], (String) menu[i][2]);
            back(HomeGridViewListing.class);
        }
    }

    @Test
    public void actionBarMenuButtonTogglesTheDrawerAndLogoGoesHome() {
        openDrawer();
        // The same button that opened the drawer closes it again.
        click(R.id.custom_action_bar_left_menu_button);
        settle();
        assertFalse(LeftMenuScreen.getInstance().isDrawerOpen());

        fromMenu(main.findViewById(R.id.left_menu_news_item), GridViewListing.class);
        tapItem(pageGrid(), 1, GenericStoryDetails.class);
        // The logo goes home and clears the whole back stack, list and story included.
        click(R.id.custom_action_bar_app_logo);
        waitForPage(HomeGridViewListing.class);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backKeyClosesAnOpenDrawerElsePopsThePage() {
        Fragment list = fromMenu(main.findViewById(R.id.left_menu_article_item), GridViewListing.class);
        openDrawer();
        // With the drawer open, the back key only closes it: the same list fragment instance must
        // still be the page.
        main.onBackPressed();
        settle();
        assertFalse(LeftMenuScreen.getInstance().isDrawerOpen());
        assertTrue(page() == list);
        // A second back, with the drawer closed, pops the list and returns home.
        back(HomeGridViewListing.class);
    }

    // ---- Drawer entries

    @Test
    public void drawerListEntriesOpenTheirLists() {
        // entry (view id, or its Integer tag in a container) -> header, first item's first text, list fetched
        Object[][] entries = {
            {R.id.left_menu_news_item, null, "NEWS", "India seal 1st ODI with seven wickets to spare", "news/list.json"},
            {R.id.left_menu_article_item, null, "ARTICLES", "The quiet art of the left-arm spinner", "articles/list.json"},
            {R.id.left_menu_top_right_half_ll, 0, "FIXTURES", "1st Test | 2024/10/16", "scores/fixtures.json"},
            {R.id.left_menu_top_right_half_ll, 1, "RESULTS", "1st ODI | 2024/10/10", "scores/results.json"},
            {R.id.left_menu_top_right_half_ll, 2, "PREVIEWS", "Preview: India v Australia, 2nd ODI", "previews/list.json"},
            {R.id.left_menu_top_right_half_ll, 3, "REPORTS", "Report: Rao hundred gives India 1-0 lead", "reports/list.json"},
            {R.id.left_menu_mid_photo, null, "GALLERY", "Day one at Lord's in pictures", "photos/list.json"},
            {R.id.left_menu_mid_video, null, "VIDEOS", "Highlights: India v Australia, 1st ODI", "videos/list.json"},
            {R.id.left_menu_blog_item, null, "BLOGS", "Why the new ball matters more in England", "blogs/list.json"},
            {R.id.left_menu_bottom_right, 2, "IMPACT INDEX", "Impact index: Rao tops the batting table", "impact/list.json"},
            {R.id.left_menu_bottom_right, 3, "INTERVIEWS", "'We wanted to bat deep' - Rao", "interviews/list.json"},
            {R.id.left_menu_bottom_right, 4, "SPECIALS", "Fifty years of one-day internationals", "specials/list.json"}};
        for (Object[] e : entries) {
            View entry = main.findViewById((Integer) e[0]);
            // A null tag means the entry is the view itself; otherwise the Integer is looked up as
            // a tag inside the container, and findViewWithTag compares tags with equals, so the
            // tags must be Integers too.
            fromMenu(e[1] == null ? entry : entry.findViewWithTag(e[1]), GridViewListing.class);
            assertList((String) e[2], (String) e[3], (String) e[4]);
            back(HomeGridViewListing.class);
        }
    }

    @Test
    public void seriesEntryListsTheSeriesThenStoriesThenAStory() {
        int before = calls();
        // Tag -1 in the top-right block is the series entry.
        fromMenu(main.findViewById(R.id.left_menu_top_right_half_ll).findViewWithTag(-1), GridViewListing.class);
        assertEquals("SERIES", header());
        // The series list is built from data the drawer already holds, so the request count must
        // not move.
        assertEquals(before, calls()); // the series list comes from the left menu, no fetch
        assertEquals("Australia tour of India", texts(pageGrid().getChildAt(0)).get(0));

        tapItem(pageGrid(), 0, GridViewListing.class);
        assertList("Australia tour of India", "India take 1-0 lead", "series/aus-in-ind/stories.json");

        // Back from the stories returns to the series list; its second row then opens a story from
        // another series.
        back(GridViewListing.class);
        Fragment story = tap(pageGrid().getChildAt(1).findViewById(R.id.series_view_single_item), GenericStoryDetails.class);
        assertStory(story, "FROM SERIES", "Lord's ready for the opener", "series/pak-in-eng/ss711.json");
    }

    @Test
    public void eMagazineEntryLoadsTheMagazineInAWebView() {
        // Tag 4 in the top-right block opens the e-magazine in a web view.
        Fragment web = fromMenu(main.findViewById(R.id.left_menu_top_right_half_ll).findViewWithTag(4), CustomWebView.class);
        WebView view = web.getView().findViewById(R.id.custom_web_view);
        assertEquals("http://www.cricketsite.example/emagazine/index.html", shadowOf(view).getLastLoadedUrl());
        // The web view must also have JavaScript turned on.
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void drawerColumnistOpensTheirPostsThenAPost() {
        // The columnist grid lives inside the drawer, so it can be found before the drawer is
        // opened.
        GridView columnists = main.findViewById(R.id.left_menu_columnists).findViewById(R.id.list_grid_view);
        openDrawer();
        // Tapping a columnist closes the drawer, as fromMenu's entries do, and opens their posts.
        tapItem(columnists, 1, GridViewListing.class);
        settle();
        assertFalse(LeftMenuScreen.getInstance().isDrawerOpen());
        assertList("BY Priya Raman", "India's No. 5 problem", "columnists/raman/posts.json");

        Fragment post = tapItem(pageGrid(), 0, GenericStoryDetails.class);
        assertStory(post, "BY Priya Raman", "India's No. 5 problem", "columnists/raman/c811.json");
    }

    @Test
    public void columnistsMoreShowsAllColumnists() {
        int before = calls();
        fromMenu(main.findViewById(R.id.columnists_more_ll), GridViewListing.class);
        assertEquals("COLUMNISTS", header());
        // getCount counts the adapter's items, so all three columnists must be there even if some
        // rows are not laid out.
        assertEquals(3, pageGrid().getCount());
        assertTrue(texts(pageGrid()).containsAll(List.of("Tom Hale", "Priya Raman", "Imran Qadir")));
        // Like the series list, the full columnist list is shown without a fetch.
        assertEquals(before, calls());
    }

    @Test
    public void aboutEntriesShowTheirPage() {
        String[][] items = {
            {"Privacy Policy", "privacy"}, {"Terms of Use", "terms"}, {"Legal", "legal"},
            {"Disclaimer", "disclaimer"}, {"About Us", "about"}, {"Contact Us", "contact"}};
        for (int i = 0; i < items.length; i++) {
            // Tags 0 to 5 run on across both about sections: the first three rows are in section
            // 1, the other three in section 2.
            View row = main.findViewById(i < 3 ? R.id.left_menu_about_section_1 : R.id.left_menu_about_section_2).findViewWithTag(i);
            Fragment about = fromMenu(row, AboutItem.class);
            assertEquals(items[i][0], text(about, R.id.about_item_id));
            WebView body = about.getView().findViewById(R.id.about_item_body);
            // The body comes in through loadDataWithBaseURL; the check looks for the title as an
            // h3 in that HTML.
            assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<h3>" + items[i][0] + "</h3>"));
            assertTrue(fetched(SITE + "about/" + items[i][1] + ".json"));
            back(HomeGridViewListing.class);
        }

        // Answers about.json with an empty array; tag 4 is About Us, so tapping it must show an
        // error notice and leave home in place.
        site.answer(SITE + "about/about.json", 200, "[]"); // a page with no item: a notice, and home stays
        openDrawer();
        main.findViewById(R.id.left_menu_about_section_2).findViewWithTag(4).performClick();
        waitFor(() -> lastNotice() != null);
        assertTrue(lastNotice(), lastNotice().contains("Error"));
        assertTrue(page() instanceof HomeGridViewListing);
    }

    @Test
    public void pagesComeBackWhenTheActivityIsRecreated() {
        fromMenu(main.findViewById(R.id.left_menu_news_item), GridViewListing.class);
        recreate();
        // After recreate the app goes back to home even though a list was showing, and the top bar
        // shows the team codes again.
        waitForPage(HomeGridViewListing.class); // the app starts again at home
        assertTrue(texts(main.findViewById(R.id.global_top_bar)).containsAll(List.of("IND", "AUS", "ENG", "PAK")));
        // The back key still has a page to pop; the home page it returns to is rebuilt with its
        // sections.
        back(HomeGridViewListing.class); // the home page under the list, rebuilt with its sections
        assertEquals("News", texts(page().getView()).get(0));

        fromMenu(main.findViewById(R.id.left_menu_about_section_2).findViewWithTag(4), AboutItem.class);
        recreate();
        waitForPage(HomeGridViewListing.class);
        // The about page and the e-magazine web view must both survive recreate too, and each ends
        // on home.
        fromMenu(main.findViewById(R.id.left_menu_top_right_half_ll).findViewWithTag(4), CustomWebView.class);
        recreate();
        waitForPage(HomeGridViewListing.class);
    }

    @Test
    public void rateEntryOpensTheAppInTheMarket() {
        openDrawer();
        // Row 7 of the third about section rates the app: an ACTION_VIEW to the market URI with
        // the app's package.
        aboutRow(7).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.torderix.cricket", market.getDataString());
    }

    @Test
    public void shareEntryOffersTheAppLink() {
        openDrawer();
        // Row 8 shares the app's store link through a chooser wrapping an ACTION_SEND.
        aboutRow(8).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Wisden Cricket", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.torderix.cricket", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerLogoGoesHome() {
        fromMenu(main.findViewById(R.id.left_menu_news_item), GridViewListing.class);
        tapItem(pageGrid(), 1, GenericStoryDetails.class);
        openDrawer();
        // The drawer's own logo clears the back stack just as the action bar logo does.
        click(R.id.left_menu_logo);
        waitForPage(HomeGridViewListing.class);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    // ---- Feedback form

    @Test
    public void feedbackFormPostsTheFeedback() {
        Fragment form = fromMenu(aboutRow(9), FeedbackForm.class);
        ((EditText) form.getView().findViewById(R.id.feedbck_name)).setText("Jo Root");
        ((EditText) form.getView().findViewById(R.id.feedbck_email)).setText("jo@mail.example");
        ((EditText) form.getView().findViewById(R.id.feedbck_feedback)).setText("More scores & stats");
        ((Spinner) form.getView().findViewById(R.id.spinner_feedback_on)).setSelection(2);
        click(R.id.feedback_send);
        // After a successful send the app goes home and flashes a notice starting "Thank You".
        waitForPage(HomeGridViewListing.class);
        assertTrue(lastNotice().startsWith("Thank You"));
        ContentSite.Request post = null;
        // Keeps the last request to the feedback URL, so the post checked is the most recent one.
        for (ContentSite.Request r : site.requests()) {
            if (r.url.equals("https://www.sportsnews.example/api/feedback_api_apps.php")) post = r;
        }
        assertNotNull(post);
        assertEquals("POST", post.method);
        Map<String, String> expected = Map.of("name", "Jo Root", "email", "jo@mail.example",
                "message", "More scores & stats", "apptype", "Android", "type", "app_problem");
        // The '&' in the message must reach the body percent-encoded, or splitting the body on '&'
        // would break the map.
        assertEquals(expected, form(post.body));
    }

    @Test
    public void feedbackAnsweredWhileTheAppIsAwayIsThanked() {
        Fragment form = fromMenu(aboutRow(9), FeedbackForm.class);
        for (int field : new int[] {R.id.feedbck_name, R.id.feedbck_email, R.id.feedbck_feedback}) {
            ((EditText) form.getView().findViewById(field)).setText("x@mail.example");
        }
        main.findViewById(R.id.feedback_send).performClick();
        // The app leaves while the post is still out; the reply must still bring the thank-you
        // notice.
        leaveApp(); // before the reply comes

        waitFor(() -> lastNotice() != null);
        assertTrue(lastNotice().startsWith("Thank You"));
        comeBack();
        // Unlike the send made in the foreground, which goes home, here the form is still the page
        // once the user comes back.
        assertTrue(page() == form);
    }

    @Test
    public void feedbackFormRefusesAnEmptyField() {
        Fragment form = fromMenu(aboutRow(9), FeedbackForm.class);
        int[] fields = {R.id.feedbck_name, R.id.feedbck_email, R.id.feedbck_feedback};
        String[] errors = {"Please enter your name", "Please enter your email id", "Please enter your remarks"};
        int before = calls();
        // Each round leaves one field empty and fills the others; e.g. with empty = 1 only the
        // email field may carry "Please enter your email id", and the name and remarks fields
        // carry no error.
        for (int empty = 0; empty < fields.length; empty++) {
            for (int f = 0; f < fields.length; f++) {
                EditText field = form.getView().findViewById(fields[f]);
                field.setText(f == empty ? "" : "x@mail.example");
                // Clears the errors from the last round so that each round checks only its own
                // outcome.
                field.setError(null);
            }
            click(R.id.feedback_send);
            for (int f = 0; f < fields.length; f++) {
                assertEquals(f == empty ? errors[f] : null, error(form, fields[f]));
            }
        }
        // After all three rejected sends, nothing may have been posted or fetched and the form
        // stays in place.
        for (int i = 0; i < 5; i++) idle();
        assertEquals(before, calls());
        assertTrue(page() == form);
    }

    // ---- helpers

    /** Lets the drawer's slide run to its end: DrawerLayout moves on in computeScroll, which a device calls every frame. */
    private void settle() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Twenty rounds of a 100 ms looper run followed by computeScroll, enough for the drawer to
        // finish its slide.
        for (int i = 0; i < 20; i++) {
            idle();
            drawer.computeScroll();
        }
    }

    private void openDrawer() {
        click(R.id.custom_action_bar_left_menu_button);
        settle();
        // Reads the drawer state through LeftMenuScreen's instance, the same object the action bar
        // button drives.
        assertTrue("drawer did not open", LeftMenuScreen.getInstance().isDrawerOpen());
    }

    /** Opens the drawer with the menu button, taps the entry (which closes the drawer) and waits for the new page. */
    private <T extends Fragment> T fromMenu(View entry, Class<T> type) {
        openDrawer();
        // The page is found first and then the drawer is settled, since tapping the entry starts
        // closing the drawer.
        T shown = tap(entry, type);
        settle();
        assertFalse("drawer stayed open", LeftMenuScreen.getInstance().isDrawerOpen());
        return shown;
    }

    /** Clicks the view and waits for a new page of the given type. */
    private <T extends Fragment> T tap(View v, Class<T> type) {
        assertNotNull(v);
        Fragment before = page();
        v.performClick();
        // The previous page is taken before the click, so a tap that opens another page of the
        // same type still counts as a change.
        return waitForNewPage(before, type);
    }

    private <T extends Fragment> T tapItem(AdapterView<?> list, int position, Class<T> type) {
        Fragment before = page();
        clickItem(list, position);
        return waitForNewPage(before, type);
    }

    private <T extends Fragment> T waitForNewPage(Fragment before, Class<T> type) {
        // The != test compares fragment instances, so a tap that leaves the same instance in place
        // times out.
        waitFor(() -> page() != before && type.isInstance(page()) && page().getView() != null);
        return type.cast(page());
    }

    /** The back key, then the page it leads to. */
    private void back(Class<? extends Fragment> to) {
        Fragment before = page();
        // Used only when the back key is meant to change the page, as the wait requires a
        // different fragment.
        main.onBackPressed();
        waitForNewPage(before, to);
    }

    private View aboutRow(int tag) {
        // The third about section holds rate (tag 7), share (8) and feedback (9).
        return main.findViewById(R.id.left_menu_about_section_3).findViewWithTag(tag);
    }

    private GridView pageGrid() {
        return page().getView().findViewById(R.id.list_grid_view);
    }

    private String header() {
        return text(page(), R.id.grid_view_header_title);
    }

    /** The list page shows this header and first item, fetched from the given feed. */
    private void assertList(String header, String firstItem, String feed) {
        assertEquals(header, header());
        // Checks the first text of the grid's first laid-out row, which is the first item while
        // the list sits at the top.
        assertEquals(firstItem, texts(pageGrid().getChildAt(0)).get(0));
        assertTrue("not fetched: " + feed, fetched(SITE + feed));
    }

    /** The story page shows this type label and headline, fetched from the given feed. */
    private void assertStory(Fragment story, String label, String headline, String feed) {
        assertEquals(label, text(story, R.id.type));
        assertEquals(headline, text(story, R.id.title));
        assertTrue("not fetched: " + feed, fetched(SITE + feed));
    }

    /** How many feeds were fetched or forms posted so far (the image loader's requests aside). */
    private int calls() {
        int n = 0;
        for (ContentSite.Request r : site.requests()) {
            // Image loads run alongside and are counted apart from feeds, so only other URLs
            // count; the tests compare counts from before and after.
            if (!r.url.contains("/images/")) n++;
        }
        return n;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static String error(Fragment f, int id) {
        CharSequence e = ((EditText) f.getView().findViewById(id)).getError();
        // Null when the field shows no error.
        return e == null ? null : e.toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            // The limit of 2 keeps any '=' in a value as part of the value; both key and value are
            // URL-decoded as UTF-8.
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return out;
    }
}
