package se.pridenex.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.pridenex.kit.adrequestor.AdRequestor;
import se.pridenex.kit.adrequestor.ContentMetadata;
import se.pridenex.kit.adrequestor.RequestSettings;
import se.pridenex.kit.http.HttpRequestor;
import se.pridenex.kit.model.Ad;
import se.pridenex.kit.model.Companion;
import se.pridenex.kit.model.LinearCreative;
import se.pridenex.kit.model.MediaFile;
import se.pridenex.kit.reflect.ReflectHelper;
import se.pridenex.kit.tracker.Tracker;
import standin.ContentSite;

/** The ad library against the ad-server stand-in (stubs/site/ads.pridenex.example, thirdparty.adserver.example). */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    private static final String ADS = "http://ads.pridenex.example";
    private static final String THIRD_PARTY = "http://thirdparty.adserver.example/vast/ad-2001.xml";
    private static final String TRACK = "http://track.pridenex.example/";
    private static final String SETTLED = TRACK + "settled.php";

    private ContentSite site;
    /**
     * Info reports; requestAds stores them as "info: message", while the validation test stores
     * bare info codes.
     */
    private final List<String> infos = new ArrayList<>();
    private int seen;

    @Before
    public void startSite() throws Exception {
        site = ContentSite.start();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void requestsInlineAdAndWrapperMergedWithItsThirdPartyAd() {
        List<Ad> ads = requestAds(new AdRequestor(ADS));

        // The inline ad comes first and the wrapper second; the wrapper keeps its own id while its
        // creative is the third-party ad's, with tracking URLs from both.
        assertEquals(2, ads.size());
        Ad inline = ads.get(0);
        LinearCreative video = (LinearCreative) inline.getCreatives().get(0);
        Companion banner = inline.getCompanions().get(0);
        assertEquals("1001", inline.getId());
        assertEquals("c-77", inline.getCampaignId());
        assertEquals(15.0, video.getDuration(), 0);
        assertEquals(Arrays.asList("http://media.pridenex.example/bats-360.mp4", "http://media.pridenex.example/bats-720.mp4"),
                uris(video.getMediaFiles()));
        assertEquals(Arrays.asList(TRACK + "midpoint.php?aid=1001"), video.getTrackingEvents().get("midpoint"));
        assertEquals("top-banner", banner.getZoneId());
        assertEquals("http://media.pridenex.example/bats-300x250.png", banner.getResource());

        Ad wrapper = ads.get(1);
        LinearCreative merged = (LinearCreative) wrapper.getCreatives().get(0);
        assertEquals("1002", wrapper.getId());
        // Merged lists put the wrapper's own URL before the third-party one.
        assertEquals(Arrays.asList(TRACK + "impression.php?aid=1002", "http://thirdparty.adserver.example/track/impression.php?ad=2001"),
                wrapper.getTrackingEvents().get("impression"));
        assertEquals(20.0, merged.getDuration(), 0);
        assertEquals(Arrays.asList("http://thirdparty.adserver.example/media/tickets-720.mp4"), uris(merged.getMediaFiles()));
        assertEquals(Arrays.asList(TRACK + "start.php?aid=1002", "http://thirdparty.adserver.example/track/start.php?ad=2001"),
                merged.getTrackingEvents().get("start"));

        List<ContentSite.Request> requests = site.requests();
        // Requesting alone sends exactly two requests, the distributor call and the wrapper's
        // third-party fetch; nothing is tracked yet.
        assertEquals(2, requests.size());
        // The URL doubles as the failure message; only the prefix is checked because the rest of
        // the query carries the request's parameters.
        assertTrue(requests.get(0).url, requests.get(0).url.startsWith(ADS + "/proxy/distributor/v2?rt=vast_2.0&"));
        assertEquals(THIRD_PARTY, requests.get(1).url);
    }

    @Test
    public void thirdPartyDocumentWithoutImpressionOrVastRootIsRejected() {
        // Each case pairs a third-party document with the reason the info report must give.
        String[][] cases = {
                {"<VAST version=\"2.0\"><Ad id=\"2001\"><InLine><AdSystem>X</AdSystem><AdTitle>T</AdTitle><Creatives/></InLine></Ad></VAST>",
                        "No Impression element."},
                {"<VMAP version=\"1.0\"/>", "Invalid VAST ticket."}};
        for (String[] c : cases) {
            // The answer replaces the served file for that URL, and the second case overwrites the
            // first.
            site.answer(THIRD_PARTY, 200, c[0]);
            // Cleared per case so contains only sees this round's reports.
            infos.clear();

            Ad wrapper = requestAds(new AdRequestor(ADS)).get(1);

            assertTrue(infos.toString(), infos.contains("invalidResponse: Invalid 3rd Party vast2.0 ticket. Reason: " + c[1]));
            // A rejected third-party ad turns the wrapper into an inventory ad with id 0, no
            // creatives and only its own impression, sent with aid=0.
            assertEquals("0", wrapper.getId());
            assertEquals(Ad.AD_TYPE_INVENTORY, wrapper.getType());
            assertTrue(wrapper.getCreatives().isEmpty());
            assertEquals(Arrays.asList(TRACK + "impression.php?aid=0"), wrapper.getTrackingEvents().get("impression"));
        }
    }

    @Test
    public void ticketIsReadFromItsTextWhateverEncodingItDeclares() throws Exception {
        // Reaches AdRequestor's ticketHandler and its ticketParser, then calls the private
        // parse(String) so the ticket goes in as text, not bytes.
        Object parser = ReflectHelper.getPrivateField(ReflectHelper.getPrivateField(new AdRequestor(ADS), "ticketHandler"), "ticketParser");
        Method parse = parser.getClass().getDeclaredMethod("parse", String.class);
        parse.setAccessible(true);

        // The prolog declares ISO-8859-1 but the string already holds é; the campaign id must come
        // out unchanged, so the parser may not decode the text again by that declaration.
        List<?> ads = (List<?>) parse.invoke(parser, "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><VAST version=\"2.0\"><Ad id=\"3001\"><InLine>"
                + "<AdSystem>X</AdSystem><AdTitle>T</AdTitle><Impression>" + TRACK + "impression.php?aid=3001</Impression><Creatives/><Extensions>"
                + "<Extension type=\"AdServer\" name=\"Pridenex\"><AdInfo cid=\"Caf\u00e9\"/></Extension></Extensions></InLine></Ad></VAST>");

        assertEquals("Caf\u00e9", ((Ad) ads.get(0)).getCampaignId());
    }

    @Test
    public void requestThatFailsValidationCompletesEmptyAndSendsNothing() {
        final List<List<Ad>> result = new ArrayList<>();
        RequestSettings settings = new RequestSettings();
        settings.addInsertionPointType(RequestSettings.INSERTION_POINT_TYPE_ON_BEFORE_CONTENT);
        settings.addInsertionPointType(RequestSettings.INSERTION_POINT_TYPE_ON_PAUSE);
        AdRequestor requestor = new AdRequestor(ADS);
        requestor.setOnInfoListener((info, message) -> infos.add(info));

        // With empty metadata and two insertion point types the request fails validation; the
        // callback has already run when this returns, as the asserts below need no wait.
        requestor.requestAds(new ContentMetadata(), settings, result::add);

        assertEquals(Arrays.asList(AdRequestor.REQUEST_INFO_INVALID_ARGUMENT), infos);
        assertEquals(1, result.size());
        assertTrue(result.get(0).isEmpty());
        assertTrue(site.requests().isEmpty());
    }

    @Test
    public void eventIsTrackedOncePerAd() {
        List<Ad> ads = requestAds(new AdRequestor(ADS));
        Tracker tracker = new Tracker();

        // Start twice on the same creative sends once; on the second ad it sends the wrapper's and
        // the third-party URL, in that order, as the expected list shows.
        tracker.track(ads.get(0).getCreatives().get(0), Tracker.CREATIVE_TRACKING_EVENT_START);
        tracker.track(ads.get(0).getCreatives().get(0), Tracker.CREATIVE_TRACKING_EVENT_START);
        tracker.track(ads.get(1).getCreatives().get(0), Tracker.CREATIVE_TRACKING_EVENT_START);
        tracker.track(ads.get(0), Tracker.AD_TRACKING_EVENT_IMPRESSION);
        tracker.track(ads.get(0), Tracker.AD_TRACKING_EVENT_IMPRESSION); // the ad is shown again: no throw, no request

        assertEquals(Arrays.asList(TRACK + "start.php?aid=1001", TRACK + "start.php?aid=1002",
                "http://thirdparty.adserver.example/track/start.php?ad=2001", TRACK + "impression.php?aid=1001"), tracked());
    }

    @Test
    public void completeBackFillsStartAndQuartiles() {
        Ad ad = requestAds(new AdRequestor(ADS)).get(0);

        // Complete with nothing tracked before sends start, the three quartiles and complete, in
        // playback order.
        new Tracker().track(ad.getCreatives().get(0), Tracker.CREATIVE_TRACKING_EVENT_COMPLETE);

        assertEquals(Arrays.asList(TRACK + "start.php?aid=1001", TRACK + "firstQuartile.php?aid=1001",
                TRACK + "midpoint.php?aid=1001", TRACK + "thirdQuartile.php?aid=1001", TRACK + "complete.php?aid=1001"), tracked());
    }

    @Test
    public void reportErrorSendsInventoryImpressionAndBlocksTheAd() {
        Ad ad = requestAds(new AdRequestor(ADS)).get(0);
        Tracker tracker = new Tracker();

        // The error goes out as the inventory impression with aid=0; afterwards neither the ad's
        // impression nor its creative's start sends anything.
        tracker.reportError(ad, Tracker.AD_ERROR_AD_TYPE_NOT_SUPPORTED);
        tracker.track(ad, Tracker.AD_TRACKING_EVENT_IMPRESSION);
        tracker.track(ad.getCreatives().get(0), Tracker.CREATIVE_TRACKING_EVENT_START);

        assertEquals(Arrays.asList(TRACK + "impression.php?aid=0"), tracked());
    }

    @Test
    public void secondRequestOnHttpsHostStaysHttps() {
        // The stand-in can't take https: record what the requestor hands to its HttpRequestor instead.
        final List<String> urls = new ArrayList<>();
        AdRequestor requestor = new AdRequestor("https://ads.pridenex.example");
        // The fake fails each call at once, so requestAds still gets its callback and nothing
        // leaves the JVM; both calls must keep the https scheme of the host given to the
        // constructor.
        ReflectHelper.setPrivateField(ReflectHelper.getPrivateField(requestor, "ticketHandler"), "httpRequestor", new HttpRequestor() {
            @Override
            public void httpRequest(String url, HttpRequestListener listener) {
                urls.add(url);
                listener.onFail(REQUEST_ERROR_REQUEST_FAILED, "not sent");
            }
        });

        requestAds(requestor);
        requestAds(requestor);

        assertEquals(2, urls.size());
        for (String url : urls) {
            assertTrue(url, url.startsWith("https://ads.pridenex.example/proxy/distributor/v2?"));
        }
    }

    private List<Ad> requestAds(AdRequestor requestor) {
        final List<List<Ad>> result = new ArrayList<>();
        RequestSettings settings = new RequestSettings();
        settings.addInsertionPointType(RequestSettings.INSERTION_POINT_TYPE_ON_BEFORE_CONTENT);
        // Installed on each call, so the reports from every request land in infos.
        requestor.setOnInfoListener((info, message) -> infos.add(info + ": " + message));
        requestor.requestAds(new ContentMetadata(), settings, result::add);
        // Waits for the one callback; result.get(0) is the list it delivered.
        waitUntil(() -> !result.isEmpty());
        // Marks where tracking starts: any request after this count was sent after the ads came.
        seen = site.requests().size();
        return result.get(0);
    }

    /** The tracking URLs the stand-in got since the ads came, without &rnd. AsyncTask runs requests one by one,
     *  so once a last request has come back, every tracking request sent before it has been received. */
    private List<String> tracked() {
        final boolean[] settled = {false};
        new HttpRequestor().httpRequest(SETTLED, new HttpRequestor.HttpRequestListener() {
            public void onSuccess(String response) {
                settled[0] = true;
            }

            public void onFail(String error, String message) {
                fail(message);
            }
        });
        waitUntil(() -> settled[0]);
        List<String> urls = new ArrayList<>();
        // Only requests since seen, skipping the marker itself.
        for (ContentSite.Request request : site.requests().subList(seen, site.requests().size())) {
            if (!request.url.equals(SETTLED)) {
                // Strips a trailing &rnd=<integer>, sign allowed: ...start.php?aid=1001&rnd=-42
                // becomes ...start.php?aid=1001.
                urls.add(request.url.replaceFirst("&rnd=-?\\d+$", ""));
            }
        }
        return urls;
    }

    private static List<String> uris(List<MediaFile> mediaFiles) {
        List<String> uris = new ArrayList<>();
        for (MediaFile mediaFile : mediaFiles) {
            uris.add(mediaFile.getUri());
        }
        return uris;
    }

    /**
     * Same poll as AdExample's, but it fails through JUnit and wraps an interrupt in
     * RuntimeException, so neither this method nor the lambdas that call it declare a checked
     * exception.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Idling the main looper lets posted callbacks run on this test thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
