/*
 * Drives the story, video and photo-gallery pages the way a user reaches them, on top of
 * AppHarness, which starts the splash and main activity against the content site and waits for
 * pages to appear in the bottom container. Each test opens a list from the drawer or a tile on the
 * home page and waits for the detail fragment. It then checks the page's visible texts, which
 * feeds were requested, and the ACTION_SEND intent pulled out of the chooser the app starts. The
 * gallery test pauses the shared ImageLoader so each ImageView keeps the URI it was last given,
 * and the @After method resumes it.
 */
package com.torderix.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.StandInPlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torderix.cricket.activities.YouTubeFullScreen;
import com.torderix.cricket.fragments.GalleryDetails;
import com.torderix.cricket.fragments.GenericStoryDetails;
import com.torderix.cricket.fragments.GridViewListing;
import com.torderix.cricket.fragments.HomeGridViewListing;
import com.torderix.cricket.fragments.VideoDetails;
import com.torderix.cricket.fragments.YouTubeFragmentCustome;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Story, video and photo-gallery pages, opened from their lists as the user does. */
public class DetailsTest extends AppHarness {

    /**
     * Base that the fetch and share URLs are built on; fetched compares whole URLs, so this prefix
     * has to match what the app requests character for character.
     */
    private static final String SITE = "http://www.cricketsite.example/";

    @Test
    public void storyWithDetailsUrlFetchesAndShowsThemWithFontSizeAndBack() {
        startApp();
        // clickItem builds the row with the adapter's own getView and calls performItemClick, so
        // the app's item listener sees position 0 just as it would from a tap.
        clickItem(openList(R.id.left_menu_news_item), 0); // n101 carries full_json_path
        GenericStoryDetails story = waitForPage(GenericStoryDetails.class);

        assertTrue(fetched(SITE + "appcache/news/n101.json"));
        // texts walks the page's visible TextViews in layout order, so the list reads label,
        // headline, byline, summary, body; showing, hiding or moving a view changes the order and
        // fails this check.
        assertEquals(List.of("NEWS", "India seal 1st ODI with seven wickets to spare", "Staff reporter | Oct 10, 2024 22:40",
                "A century from Vikram Rao steered India past 271 in Mumbai.",
                "Vikram Rao made an unbeaten 104 as India chased 272 with 22 balls left.\n\n"
                        + "Australia had been well placed at 180 for 2 before the spinners pulled the game back."),
                texts(story.getView()));

        TextView body = story.getView().findViewById(R.id.body);
        List<Float> sizes = new ArrayList<>();
        // Each pass taps the size button once and records the body size in sp; getTextSize is in
        // pixels, so it is divided by scaledDensity (2.0 at this xhdpi config with the default
        // font scale, so 36 px reads as 18 sp).
        for (int i = 0; i < 4; i++) {
            click(R.id.generic_details_text_size);
            sizes.add(body.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity);
        }
        assertEquals(List.of(18f, 20f, 22f, 16f), sizes); // +2 sp three times, then back to the layout's 16 sp

        click(R.id.generic_details_back);
        // The back button pops to the list, whose first visible text is its header label.
        assertEquals("NEWS", texts(waitForPage(GridViewListing.class).getView()).get(0));
    }

    @Test
    public void storyWithoutDetailsUrlShowsTheListItemAndShares() {
        startApp();
        clickItem(openList(R.id.left_menu_news_item), 1); // n102: no full_json_path
        GenericStoryDetails story = waitForPage(GenericStoryDetails.class);

        assertEquals(List.of("NEWS", "Whitfield to miss the T20Is with side strain", "Agencies | Oct 11, 2024 09:15",
                "Australia's new-ball bowler will fly home after the ODIs.",
                "Nathan Whitfield felt the strain in Mumbai and will be managed through the remaining ODIs."),
                texts(story.getView()));
        // Nothing naming n102 may have been requested: without a details URL the page is built
        // from the list item's own fields.
        assertFalse(site.requests().toString().contains("n102"));

        click(R.id.generic_details_share);
        // shared() also checks that a chooser was started, so a share sent straight to one app
        // would fail here.
        Intent shared = shared();
        assertEquals("Whitfield to miss the T20Is with side strain", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(SITE + "stories/n102.html", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoDetailsCueTheVideoAndShareItsYouTubeLink() {
        VideoDetails video = openFirstVideo();

        assertEquals(List.of("Highlights: India v Australia, 1st ODI", "Rao's hundred and the chase."), texts(video.getView()));
        StandInPlayer player = player();
        // The page cues the video rather than playing it, so the player holds the id while
        // isPlaying stays false.
        assertEquals("vid0000001", player.getVideoId());
        assertFalse(player.isPlaying());

        click(R.id.video_share);
        Intent shared = shared();
        assertEquals("Highlights: India v Australia, 1st ODI", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://www.youtube.com/watch?v=vid0000001", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fullScreenButtonPlaysTheVideoFullScreenFromWhereItWas() {
        openFirstVideo();
        StandInPlayer player = player();
        // Cueing at 42000 ms sets the position the app must pass on; setFullscreen(true) then
        // fires the app's full-screen listener, as the player's own button would.
        player.cueVideo("vid0000001", 42000); // the user has watched 42 s
        player.setFullscreen(true); // the player's full-screen button
        idle();

        // The full-screen activity is started from main, with the video id and the position as
        // extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(YouTubeFullScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("vid0000001", started.getStringExtra(YouTubeFullScreen.VIDEO_ID));
        assertEquals(42000, started.getIntExtra(YouTubeFullScreen.START_TIME, -1));
        // Going full screen also pops the video page back to its list.
        waitForPage(GridViewListing.class); // the video page is left

        // Building the full-screen activity from the very intent main sent checks that it reads
        // VIDEO_ID and START_TIME and starts playing from 42 s.
        YouTubeFullScreen full = Robolectric.buildActivity(YouTubeFullScreen.class, started).setup().get();
        StandInPlayer fullPlayer = ((YouTubePlayerView) full.findViewById(R.id.player)).getPlayer();
        assertEquals("vid0000001", fullPlayer.getVideoId());
        assertEquals(42000, fullPlayer.getCurrentTimeMillis());
        assertTrue(fullPlayer.isPlaying());
        // The harness's @After tears down only main, so this second activity is finished here.
        full.finish();
    }

    @Test
    public void galleryShowsImagesThumbnailsFlingsSharesAndGoesBack() {
        startApp();
        // With the loader paused, getLoadingUriForView keeps answering with the URI each view was
        // last given, which is what shownIn reads.
        ImageLoader.getInstance().pause(); // images stay loading, so the loader keeps what each view was given
        clickItem(openList(R.id.left_menu_mid_photo), 0);
        GalleryDetails gallery = waitForPage(GalleryDetails.class);
        // Thumbnail order: the two photos, then the story image; the flings below index into this
        // array.
        String[] images = {SITE + "images/photo1.png", SITE + "images/photo2.png", SITE + "images/story.png"};

        assertEquals(List.of("Day one at Lord's in pictures", "Nets and preparations before the first Test."),
                texts(gallery.getView()));
        ImageView mainImage = gallery.getView().findViewById(R.id.gallery_details_main_image);
        assertEquals(images[0], shownIn(mainImage));
        ViewGroup thumbnails = gallery.getView().findViewById(R.id.gallery_details_hsv_ll);
        assertEquals(3, thumbnails.getChildCount());

        // Tapping the third thumbnail puts images[2] in the main image.
        thumbnails.getChildAt(2).performClick();
        assertEquals(images[2], shownIn(mainImage));
        // From index 2, a right-to-left swipe moves to the next image, and 2 + 1 wraps to 0.
        fling(mainImage, -300); // right to left: next, wrapping to the first
        assertEquals(images[0], shownIn(mainImage));
        // From index 0, a left-to-right swipe moves to the previous one, and 0 - 1 wraps to 2; the
        // next swipe goes from 2 to 1.
        fling(mainImage, 300); // left to right: previous, wrapping to the last
        assertEquals(images[2], shownIn(mainImage));
        fling(mainImage, 300);
        assertEquals(images[1], shownIn(mainImage));

        click(R.id.gallery_share);
        Intent shared = shared();
        assertEquals("Day one at Lord's in pictures", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(SITE + "photos/g501.html", shared.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.gallery_detail_back);
        assertEquals("GALLERY", texts(waitForPage(GridViewListing.class).getView()).get(0));
    }

    @After
    public void resumeImages() {
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().resume();
    }

    /** Clicks a drawer entry and returns the list it opens. */
    private GridView openList(int menuEntry) {
        click(menuEntry);
        // Waits for the list page and then returns its grid, so callers can click items by adapter
        // position.
        return waitForPage(GridViewListing.class).getView().findViewById(R.id.list_grid_view);
    }

    @Test
    public void storyGalleryAndVideoPagesSurviveTheActivityBeingRecreated() {
        startApp();
        // Home positions 0, 5 and 6 are the news, photos and videos tiles; position 1 is the
        // series card, which takes no tile clicks.
        for (int tile : new int[] {0, 5, 6}) { // a story, a gallery and a video from the home page
            clickItem(main.findViewById(R.id.staggered_grid_view), tile);
            // Waits for any page other than home that has its view, since the three tiles open
            // three different fragment types.
            waitFor(() -> !(page() instanceof HomeGridViewListing) && page().getView() != null);
            // recreate runs the full save and restore; the loop then expects home again before it
            // taps the next tile.
            recreate(); // rebuilds the page from the saved state, then the app starts again at home
            waitForPage(HomeGridViewListing.class);
        }
    }

    private VideoDetails openFirstVideo() {
        startApp();
        clickItem(openList(R.id.left_menu_mid_video), 0);
        return waitForPage(VideoDetails.class);
    }

    /** The player of the YouTube fragment, a child of the video page. */
    private StandInPlayer player() {
        // The YouTube fragment is a child of the video page, so it is found through the page's
        // child fragment manager and not the activity's.
        return ((YouTubeFragmentCustome) page().getChildFragmentManager().findFragmentById(R.id.video_details_video_view)).getPlayer();
    }

    /** The text the share chooser just started offers. */
    private Intent shared() {
        // Takes the next activity started through the application, checks that it is a chooser
        // wrapping an ACTION_SEND, and returns that wrapped intent for the subject and text
        // checks.
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The image URL the (paused) image loader was last given for view (its key is "url_WxH"). */
    private static String shownIn(ImageView view) {
        // Null when the view was never given an image.
        String key = ImageLoader.getInstance().getLoadingUriForView(view);
        // Drops everything from the last underscore, the size suffix; e.g.
        // ".../photo1.png_360x240" becomes ".../photo1.png". lastIndexOf keeps any underscore
        // inside the URL itself.
        return key == null ? null : key.substring(0, key.lastIndexOf('_'));
    }

    /** A horizontal swipe of dx pixels over 100 ms across the middle of view. */
    private static void fling(ImageView view, float dx) {
        long t = SystemClock.uptimeMillis();
        // Starts dx/2 left of centre so the swipe is centred: on a 720 px wide view with dx = -300
        // it runs from x 510 through 360 to 210, right to left.
        float x = view.getWidth() / 2f - dx / 2;
        float y = view.getHeight() / 2f;
        // Down, move and up are spaced 50 ms apart on one downTime, giving the gesture detector a
        // 300 px swipe over 100 ms.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent move = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0);
        // The events go to the image view itself, so its own touch handling sees the fling.
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(move);
        view.dispatchTouchEvent(up);
    }
}
