package se.pridenex.kit.tracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Base class for all trackable elements, {@link se.pridenex.kit.model.Ad} and {@link se.pridenex.kit.model.Creative} in particular.
 */
public abstract class Trackable {
    /**
     * Drawn per instance at construction. Tracker keys its block list on this value, so objects
     * with identical content are still blocked separately.
     */
    private UUID uniqueId = UUID.randomUUID();

    /**
     * Map of Strings (tracking event) to URIs (in list of Strings). Tracking events informs on what kind of events that's possible to
     * register for this the Trackable and URIs specifies where to report those events.
     */
    protected Map<String, List<String>> trackingEvents = new HashMap<>();

    /**
     * Returns read-only map of tracking events for this Trackable object.
     */
    public Map<String, List<String>> getTrackingEvents() {
        // Only the map is read-only; it reflects later changes to trackingEvents, and the lists
        // inside are returned as stored.
        return Collections.unmodifiableMap(trackingEvents);
    }

    /**
     * Returns globally unique identifier for this Trackable object.
     */
    public UUID getUniqueId() {
        return uniqueId;
    }
}
