package se.pridenex.kit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.pridenex.kit.adrequestor.AdRequestor;
import se.pridenex.kit.adrequestor.ContentMetadata;
import se.pridenex.kit.adrequestor.RequestSettings;
import se.pridenex.kit.model.Ad;
import se.pridenex.kit.model.Companion;
import se.pridenex.kit.model.Creative;
import se.pridenex.kit.model.LinearCreative;
import se.pridenex.kit.model.MediaFile;
import se.pridenex.kit.tracker.Tracker;
import standin.ContentSite;

/**
 * The README's example of the ad library: `mvn -B test -Dtest=AdExample` (not a test: surefire's default
 * patterns don't pick it up). Requests ads from the ad-server stand-in, prints them, tracks an impression
 * and a quartile, and prints the requests the stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void run() throws Exception {
        ContentSite site = ContentSite.start();
        try {
            ContentMetadata content = new ContentMetadata();
            content.setCategory("cricket");
            content.setContentForm(ContentMetadata.CONTENT_FORM_SHORT_FORM);
            RequestSettings settings = new RequestSettings();
            settings.addInsertionPointType(RequestSettings.INSERTION_POINT_TYPE_ON_BEFORE_CONTENT);

            final List<Ad> ads = new ArrayList<>();
            // A one-element array because the callback lambda can only capture effectively final
            // locals but must flip the flag.
            final boolean[] done = {false};
            AdRequestor requestor = new AdRequestor("http://ads.pridenex.example");
            requestor.setOnInfoListener((info, message) -> System.out.println("info: " + info + ": " + message));
            requestor.requestAds(content, settings, result -> {
                ads.addAll(result);
                done[0] = true;
            });
            // waitUntil keeps idling the main looper so queued work can run, until the callback
            // has set done or five seconds pass.
            waitUntil(() -> done[0]);

            for (Ad ad : ads) {
                // The library checks AdTitle but keeps no title: type and campaign are what an Ad carries.
                System.out.println("ad " + ad.getId() + " (" + ad.getType() + ", campaign " + ad.getCampaignId() + ")");
                for (Creative creative : ad.getCreatives()) {
                    System.out.println("  linear creative " + creative.getId() + ", " + creative.getDuration() + " s");
                    // The cast relies on every creative being a LinearCreative; any other kind
                    // would throw ClassCastException.
                    for (MediaFile file : ((LinearCreative) creative).getMediaFiles()) {
                        System.out.println("    media " + file.getMimeType() + " " + (int) file.getWidth() + "x"
                                + (int) file.getHeight() + " " + file.getUri());
                    }
                }
                for (Companion companion : ad.getCompanions()) {
                    System.out.println("  companion " + companion.getCompanionId() + " in zone " + companion.getZoneId()
                            + ": " + companion.getResource());
                }
            }

            Ad ad = ads.get(0);
            Creative video = ad.getCreatives().get(0);
            final int expected = site.requests().size() + ad.getTrackingEvents().get("impression").size()
                    + video.getTrackingEvents().get("start").size() + video.getTrackingEvents().get("firstQuartile").size();
            Tracker tracker = new Tracker();
            tracker.track(ad, Tracker.AD_TRACKING_EVENT_IMPRESSION);
            // A quartile also tracks the events before it (here: start).
            tracker.track(video, Tracker.CREATIVE_TRACKING_EVENT_FIRST_QUARTILE);
            waitUntil(() -> site.requests().size() >= expected);

            System.out.println("the stand-in received:");
            for (ContentSite.Request request : site.requests()) {
                System.out.println("  " + request);
            }
        } finally {
            site.stop();
        }
    }

    /**
     * Polls every 10 ms, idling Robolectric's main looper each round so posted callbacks run; past
     * five seconds it throws AssertionError.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the ad-server stand-in did not answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
