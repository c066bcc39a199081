package se.pridenex.kit.tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import se.pridenex.kit.http.HttpRequestor;
import se.pridenex.kit.model.Ad;
import se.pridenex.kit.model.Companion;
import se.pridenex.kit.model.Creative;
import se.pridenex.kit.model.NonLinearCreative;
import se.pridenex.kit.reflect.ReflectHelper;

/**
 * Block state lives per Tracker instance and only grows: nothing removes entries, so a blocked ad,
 * creative or event stays blocked for this Tracker's lifetime.
 */
public class Tracker {
    private OnInfoListener onInfoListener;

    private HttpRequestor httpRequestor = new HttpRequestor();

    /**
     * Each key is a uniqueId string followed by an event name. The bare uniqueId (empty event
     * name) blocks the whole trackable. contains scans every key added so far.
     */
    private LinkedList<String> blocked = new LinkedList<>();

    private void callOnInfo(String code, String info) {
        // Without a listener, failed requests and unknown events are dropped silently.
        if (onInfoListener != null) {
            onInfoListener.onInfo(code, info);
        }
    }

    private String addRndToUri(String uri) {
        return uri.concat("&rnd=").concat(Long.valueOf(new Random().nextLong()).toString());
    }

    private void trackUris(Map<String, List<String>> trackingEvents, final String trackingEvent) {
        // An event with no entry, such as a repeated-event key the trackable lacks, yields an
        // empty list and sends nothing.
        for (final String uri : trackingEvents.getOrDefault(trackingEvent, new ArrayList<String>())) {
            // Only non-empty http or https URIs are requested. Anything else, including a
            // non-empty URI with another scheme, is reported through the listener with the message
            // below.
            if (!(uri.equals("")) && (uri.startsWith("http://") || uri.startsWith("https://"))) {
                httpRequestor.httpRequest(addRndToUri(uri), new HttpRequestor.HttpRequestListener() {
                    @Override
                    public void onSuccess(String response) {
                        // The response body is not used; only failures reach the listener.
                        return;
                    }

                    @Override
                    public void onFail(String code, String reason) {
                        callOnInfo(TRACKER_INFO_TRACKING_REQUEST_FAILED, "Tracking '" + trackingEvent + "' failed, url:" + uri + ", reason: " + reason);
                    }
                });
            } else {
                callOnInfo(TRACKER_INFO_TRACKING_REQUEST_FAILED, "A URI that ad carries for " + trackingEvent + " is an empty string which is not supported by Karbon Integration Toolkit.");
            }
        }
    }

    /**
     * Builds a separate Ad with id "0" that carries only the source ad's impression URIs,
     * rewritten to aid=0.
     */
    private Ad createInventory(Ad ad) {
        Ad inventory = new Ad();
        ArrayList<String> impressions = new ArrayList<>();
        Map<String, List<String>> trackingEvents = new HashMap<>();

        ReflectHelper.setPrivateField(inventory, "id", "0");
        if (ad.getTrackingEvents().get(AD_TRACKING_EVENT_IMPRESSION) != null) {
            for (String uri : ad.getTrackingEvents().get(AD_TRACKING_EVENT_IMPRESSION)) {
                if (uri.contains("aid=" + ad.getId())) {
                    impressions.add(uri.replace("aid=" + ad.getId(), "aid=0"));
                }
            }
        }

        // The impression key is always present, even with an empty list, so tracking the result
        // never reports an invalid event.
        trackingEvents.put(AD_TRACKING_EVENT_IMPRESSION, impressions);
        // trackingEvents is declared in Trackable and found by walking up from Ad. The new Ad has
        // its own random uniqueId, so blocks on the source ad never apply to it.
        ReflectHelper.setPrivateField(inventory, "trackingEvents", trackingEvents);

        return inventory;
    }

    private boolean isEventBlocked(Trackable trackable, String event) {
        return blocked.contains(trackable.getUniqueId() + event);
    }

    private boolean isTrackableBlocked(Trackable trackable) {
        return isEventBlocked(trackable, "");
    }

    private void blockEvent(Trackable trackable, String event) {
        // The check keeps each key in the list at most once.
        if (!isEventBlocked(trackable, event)) {
            blocked.add(trackable.getUniqueId() + event);
        }
    }

    private void blockTrackable(Trackable trackable) {
        if (!isTrackableBlocked(trackable)) {
            blocked.add(trackable.getUniqueId() + "");
        }
    }

    /**
     * Ad tracking event that can be used with {@link Tracker#track(Ad, String)} and {@link Tracker#track(Creative, String)}.
     */
    public static final String AD_TRACKING_EVENT_IMPRESSION = "impression";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_CREATIVE_VIEW = "creativeView";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_START = "start";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_FIRST_QUARTILE = "firstQuartile";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_MIDPOINT = "midpoint";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_THIRD_QUARTILE = "thirdQuartile";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_COMPLETE = "complete";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_MUTE = "mute";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_UNMUTE = "unmute";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_PAUSE = "pause";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_REWIND = "rewind";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_RESUME = "resume";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_COLLAPSE = "collapse";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_EXPAND = "expand";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_CLOSE = "close";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_FULLSCREEN = "fullscreen";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_CLICK_THROUGH = "clickThrough";

    /**
     * Creative tracking event that can be used with {@link Tracker#track(Creative, String)}.
     */
    public static final String CREATIVE_TRACKING_EVENT_ACCEPT_INVITATION = "acceptInvitation";

    /**
     * Map keys that Tracker sends to on its own: repeated impression, repeated acceptInvitation,
     * interaction and repeated creativeView.
     */
    private static final String AD_TRACKING_EVENT_REPEATED_IMPRESSION = "3";
    private static final String CREATIVE_TRACKING_EVENT_REPEATED_ACCEPT_INVITATION = "4";
    private static final String CREATIVE_TRACKING_EVENT_INTERACTION = "10";
    private static final String CREATIVE_TRACKING_EVENT_REPEATED_CREATIVE_VIEW = "91";

    /**
     * Events that are tracked only once per ad.
     */
    private static final HashSet<String> AD_CAPPED_EVENTS = new HashSet<String>() {
        {
            // Blocked on the parent ad after the first report, so each fires once per ad across
            // all its creatives. The interaction key is capped here too.
            add(AD_TRACKING_EVENT_IMPRESSION);
            add(CREATIVE_TRACKING_EVENT_ACCEPT_INVITATION);
            add(CREATIVE_TRACKING_EVENT_COMPLETE);
            add(CREATIVE_TRACKING_EVENT_THIRD_QUARTILE);
            add(CREATIVE_TRACKING_EVENT_MIDPOINT);
            add(CREATIVE_TRACKING_EVENT_FIRST_QUARTILE);
            add(CREATIVE_TRACKING_EVENT_START);
            add(CREATIVE_TRACKING_EVENT_INTERACTION);
        }
    };

    /**
     * Blocked per creative, so every creative of an ad can report creativeView once. Further
     * reports go to the repeated-creativeView key.
     */
    private static final HashSet<String> CREATIVE_CAPPED_EVENTS = new HashSet<String>() {
        {
            add(CREATIVE_TRACKING_EVENT_CREATIVE_VIEW);
        }
    };

    /**
     * Each of these also reports the creative's interaction key, subject to that key's per-ad cap.
     * acceptInvitation is both ad-capped and an interaction event.
     */
    private static final HashSet<String> INTERACTION_EVENTS = new HashSet<String>() {
        {
            add(CREATIVE_TRACKING_EVENT_ACCEPT_INVITATION);
            add(CREATIVE_TRACKING_EVENT_CLICK_THROUGH);
            add(CREATIVE_TRACKING_EVENT_CLOSE);
            add(CREATIVE_TRACKING_EVENT_COLLAPSE);
            add(CREATIVE_TRACKING_EVENT_EXPAND);
            add(CREATIVE_TRACKING_EVENT_FULLSCREEN);
            add(CREATIVE_TRACKING_EVENT_MUTE);
            add(CREATIVE_TRACKING_EVENT_PAUSE);
            add(CREATIVE_TRACKING_EVENT_RESUME);
            add(CREATIVE_TRACKING_EVENT_REWIND);
            add(CREATIVE_TRACKING_EVENT_UNMUTE);
        }
    };

    /**
     * Ad error that can be used with {@link Tracker#reportError(Ad, String)}.
     */
    public static final String AD_ERROR_AD_TYPE_NOT_SUPPORTED = "adTypeNotSupported";

    /**
     * Creative error that can be used with {@link Tracker#reportError(Creative, String)}.
     */
    public static final String CREATIVE_ERROR_INVALID_ASSET = "invalidAsset";

    /**
     * Creative error that can be used with {@link Tracker#reportError(Creative, String)}.
     */
    public static final String CREATIVE_ERROR_INVALID_ASSET_URI = "invalidAssetUri";

    /**
     * Tracker info code passed to the {@link OnInfoListener#onInfo(String code, String info)} callback.
     */
    public static final String TRACKER_INFO_TRACKING_REQUEST_FAILED = "trackingRequestFailed";

    /**
     * Tracker info code passed to the {@link OnInfoListener#onInfo(String code, String info)} callback.
     */
    public static final String TRACKER_INFO_INVALID_TRACKING_EVENT = "invalidTrackingEvent";

    public interface OnInfoListener {
        /**
         * Called when Tracker has details to report, such as a failed tracking request or a tracking event
         * that the ad or creative doesn't support.
         *
         * @param code  summarized code for what kind of information Tracker provides. The following codes are implemented:
         *              {@link Tracker#TRACKER_INFO_TRACKING_REQUEST_FAILED}
         *              {@link Tracker#TRACKER_INFO_INVALID_TRACKING_EVENT}
         * @param info  textual information about what went wrong
         */
        void onInfo(String code, String info);
    }

    /**
     * Sets the OnInfoListener.
     */
    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    /**
     * Reports an error regarding a creative. Only the CREATIVE_ERROR_* constants are accepted as error.
     * A Companion is blocked from further tracking. For other creatives, an inventory impression is
     * reported for the parent ad and the parent ad is blocked from further tracking.
     *
     * @param creative  the creative that the error concerns
     * @param error     the error that you want to report about
     * @throws IllegalArgumentException
     *      <li> If {@code creative} is set to null.
     *      <li> If {@code creative} uniqueId is set to null.
     *      <li> If {@code error} is set to null.
     *      <li> If {@code error} does not match any of the CREATIVE_ERROR_* constants.
     */
    public void reportError(Creative creative, String error) throws IllegalArgumentException {
        if (creative == null) {
            throw new IllegalArgumentException("creative cannot be set to null.");
        }

        if (creative.getUniqueId() == null) {
            throw new IllegalArgumentException("ad's property uniqueId cannot be set to null.");
        }

        if (error == null) {
            throw new IllegalArgumentException("error cannot be set to null.");
        }

        // Verify that the user selected a valid defined value.
        if (!error.equals(CREATIVE_ERROR_INVALID_ASSET) && !error.equals(CREATIVE_ERROR_INVALID_ASSET_URI)) {
            throw new IllegalArgumentException("Unknown creative error: " + error + ".");
        }

        // A Companion only blocks itself; its parent is untouched and no inventory impression is
        // sent. Any other creative needs a non-null parent, or the block check throws
        // NullPointerException.
        Ad parent = creative.getParent();

        if (creative instanceof Companion) {
            blockTrackable(creative);
        } else if (!isTrackableBlocked(parent) && !isEventBlocked(parent, AD_TRACKING_EVENT_IMPRESSION)) {
            // The block that follows stops all later tracking of the real parent and of its
            // creatives.
            track(createInventory(parent), AD_TRACKING_EVENT_IMPRESSION);
            blockTrackable(parent);
        }
    }

    /**
     * Reports an error regarding an ad. Only {@link Tracker#AD_ERROR_AD_TYPE_NOT_SUPPORTED} is accepted as error.
     * An inventory impression is reported for the ad and the ad is blocked from further tracking.
     *
     * @param ad        the ad that the error concerns
     * @param error     the error that you want to report about
     * @throws IllegalArgumentException
     *      <li> If {@code ad} is set to null.
     *      <li> If {@code ad} uniqueId is set to null.
     *      <li> If {@code error} is set to null.
     *      <li> If {@code error} does not match {@link Tracker#AD_ERROR_AD_TYPE_NOT_SUPPORTED}.
     */
    public void reportError(Ad ad, String error) throws IllegalArgumentException {
        if (ad == null) {
            throw new IllegalArgumentException("ad cannot be set to null.");
        }

        if (ad.getUniqueId() == null) {
            throw new IllegalArgumentException("ad's property uniqueId is set to null");
        }

        if (error == null) {
            throw new IllegalArgumentException("error cannot be set to null.");
        }

        if (!(error.equals(AD_ERROR_AD_TYPE_NOT_SUPPORTED))) {
            throw new IllegalArgumentException("Unknown ad error: " + error + ".");
        }

        // Same rule as for creatives: an ad whose impression was already sent gets no inventory
        // impression and is not blocked.
        if (!isTrackableBlocked(ad) && !isEventBlocked(ad, AD_TRACKING_EVENT_IMPRESSION)) {
            track(createInventory(ad), AD_TRACKING_EVENT_IMPRESSION);
            blockTrackable(ad);
        }
    }

    /**
     * Reports a tracking event for an ad by requesting the URIs the ad carries for that event.
     * To get a listing of ad's tracking events see {@link Trackable#getTrackingEvents()}.
     *
     * @param ad    the ad that you want to track
     * @param trackingEvent the trackingEvent that you want to report on
     * @throws IllegalArgumentException
     *      <li> If {@code ad} is set to null.
     *      <li> If {@code ad} uniqueId is set to null.
     *      <li> If {@code trackingEvent} is set to null.
     */
    public void track(Ad ad, String trackingEvent) throws IllegalArgumentException {
        if (ad == null) {
            throw new IllegalArgumentException("ad cannot be set to null.");
        }

        if (ad.getUniqueId() == null) {
            throw new IllegalArgumentException("ad's property uniqueId cannot be set to null.");
        }

        if (trackingEvent == null) {
            throw new IllegalArgumentException("trackingEvent cannot be set to null.");
        }

        // A blocked ad returns without notifying the listener, even for an event it does not
        // carry.
        if (isTrackableBlocked(ad)) {
            return;
        }

        Map<String, List<String>> trackingEvents = ad.getTrackingEvents();

        if (!trackingEvents.containsKey(trackingEvent)) {
            callOnInfo(TRACKER_INFO_INVALID_TRACKING_EVENT, "ad isn't compatible with trackingEvent (" + trackingEvent + ").");
        } else if (!isEventBlocked(ad, trackingEvent)) {
            trackUris(trackingEvents, trackingEvent);

            // Blocking after the first send makes capped events one-shot; other events are sent on
            // every call.
            if (AD_CAPPED_EVENTS.contains(trackingEvent)) {
                blockEvent(ad, trackingEvent);
            }
        } else if (trackingEvent.equals(AD_TRACKING_EVENT_IMPRESSION)) {
            // A repeated impression goes to the repeated-impression key; repeats of other capped
            // events send nothing.
            trackUris(trackingEvents, AD_TRACKING_EVENT_REPEATED_IMPRESSION);
        }
    }

    /**
     * Reports a tracking event for a creative by requesting the URIs the creative carries for that event.
     * To get a listing of creative's tracking events see {@link Trackable#getTrackingEvents()}.
     * Tracking a progress event also tracks the preceding progress events down to start, and tracking an
     * interaction event also tracks the creative's interaction event.
     *
     * @param creative  the creative that you want to report on
     * @param trackingEvent the trackingEvent that you want to report on
     * @throws IllegalArgumentException
     *      <li> If {@code creative} is set to null.
     *      <li> If {@code creative} uniqueId is set to null.
     *      <li> If {@code trackingEvent} is set to null.
     */
    public void track(Creative creative, String trackingEvent) throws IllegalArgumentException {
        if (creative == null) {
            throw new IllegalArgumentException("creative cannot be set to null.");
        }

        if (creative.getUniqueId() == null) {
            throw new IllegalArgumentException("ad's property uniqueId cannot be set to null.");
        }

        if (trackingEvent == null) {
            throw new IllegalArgumentException("trackingEvent cannot be set to null.");
        }

        // This check comes before the block check. An event the creative does not carry is
        // therefore reported to the listener even when the creative or its ad is blocked.
        if (!creative.getTrackingEvents().containsKey(trackingEvent)) {
            callOnInfo(TRACKER_INFO_INVALID_TRACKING_EVENT, "creative isn't compatible with trackingEvent (" + trackingEvent + ").");
            return;
        }

        Ad parent = creative.getParent();

        if (isTrackableBlocked(parent) || isTrackableBlocked(creative)) {
            return;
        }

        // Progress events cascade downward before this one is sent. Tracking complete first yields
        // start, firstQuartile, midpoint, thirdQuartile, then complete. Steps already capped on
        // the parent are skipped. If the creative lacks a step, the cascade stops there: with no
        // midpoint, complete sends only thirdQuartile and complete.
        if (trackingEvent.equals(CREATIVE_TRACKING_EVENT_COMPLETE)) {
            track(creative, CREATIVE_TRACKING_EVENT_THIRD_QUARTILE);
        } else if (trackingEvent.equals(CREATIVE_TRACKING_EVENT_THIRD_QUARTILE)) {
            track(creative, CREATIVE_TRACKING_EVENT_MIDPOINT);
        } else if (trackingEvent.equals(CREATIVE_TRACKING_EVENT_MIDPOINT)) {
            track(creative, CREATIVE_TRACKING_EVENT_FIRST_QUARTILE);
        } else if (trackingEvent.equals(CREATIVE_TRACKING_EVENT_FIRST_QUARTILE)) {
            track(creative, CREATIVE_TRACKING_EVENT_START);
        }

        // This runs after the progress cascade but before blocking and interaction tracking. So
        // clickThrough on these types sends nothing and triggers no interaction report.
        if (trackingEvent.equals(CREATIVE_TRACKING_EVENT_CLICK_THROUGH) && (creative instanceof Companion || creative instanceof NonLinearCreative)) {
            // clickThrough is not tracked for companions and non-linear creatives.
            return;
        }

        // An event is skipped when blocked on either the parent (ad-capped) or the creative
        // (creative-capped).
        if (!isEventBlocked(parent, trackingEvent) && !isEventBlocked(creative, trackingEvent)) {
            // Blocks are recorded before the interaction call below and before this event's
            // requests go out.
            if (AD_CAPPED_EVENTS.contains(trackingEvent)) {
                blockEvent(parent, trackingEvent);
            }

            if (CREATIVE_CAPPED_EVENTS.contains(trackingEvent)) {
                blockEvent(creative, trackingEvent);
            }

            if (INTERACTION_EVENTS.contains(trackingEvent)) {
                // The interaction key must be in the creative's map, or the listener gets an
                // invalid-event report. Its URIs are requested before this event's own.
                track(creative, CREATIVE_TRACKING_EVENT_INTERACTION);
            }

            trackUris(creative.getTrackingEvents(), trackingEvent);
        } else if (trackingEvent.equals(CREATIVE_TRACKING_EVENT_ACCEPT_INVITATION)) {
            trackUris(creative.getTrackingEvents(), CREATIVE_TRACKING_EVENT_REPEATED_ACCEPT_INVITATION);
        } else if (trackingEvent.equals(CREATIVE_TRACKING_EVENT_CREATIVE_VIEW)) {
            trackUris(creative.getTrackingEvents(), CREATIVE_TRACKING_EVENT_REPEATED_CREATIVE_VIEW);
        }
    }
}
