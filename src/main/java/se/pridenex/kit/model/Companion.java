/*
 * A non-linear creative with a companion id and a zone id that tracks only two events.
 */
package se.pridenex.kit.model;

import java.util.ArrayList;
import java.util.HashMap;

public class Companion extends NonLinearCreative {
    private String companionId;
    private String zoneId;

    public Companion() {
        super();
        // Replaces the map filled by the Creative constructor, so a companion keeps only the two
        // keys below.
        trackingEvents = new HashMap<>();
        trackingEvents.put("clickThrough", new ArrayList<>());
        trackingEvents.put("creativeView", new ArrayList<>());
    }

    public String getCompanionId() {
        return companionId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
