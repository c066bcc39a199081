/*
 * Abstract base for linear and non-linear creatives. It holds the owning Ad, a sequence number, an
 * id, a duration and a click-through URI, and it registers a fixed set of event names so each
 * subclass starts with one empty list per event.
 */
package se.pridenex.kit.model;

import java.util.ArrayList;

import se.pridenex.kit.tracker.Trackable;

public abstract class Creative extends Trackable {
    /**
     * Back-reference to the owning ad, null until assigned.
     */
    private Ad parent;
    private int sequence;
    private String id;
    private double duration;
    private String clickThroughUri;

    /**
     * super() must run first so the inherited map exists. Seventeen keys are put here, each with
     * its own list, and a put on a key that is already present replaces its list.
     */
    public Creative() {
        super();
        trackingEvents.put("acceptInvitation", new ArrayList<>());
        trackingEvents.put("clickThrough", new ArrayList<>());
        trackingEvents.put("close", new ArrayList<>());
        trackingEvents.put("collapse", new ArrayList<>());
        trackingEvents.put("complete", new ArrayList<>());
        trackingEvents.put("creativeView", new ArrayList<>());
        trackingEvents.put("expand", new ArrayList<>());
        trackingEvents.put("firstQuartile", new ArrayList<>());
        trackingEvents.put("fullscreen", new ArrayList<>());
        trackingEvents.put("midpoint", new ArrayList<>());
        trackingEvents.put("mute", new ArrayList<>());
        trackingEvents.put("pause", new ArrayList<>());
        trackingEvents.put("resume", new ArrayList<>());
        trackingEvents.put("rewind", new ArrayList<>());
        trackingEvents.put("start", new ArrayList<>());
        trackingEvents.put("thirdQuartile", new ArrayList<>());
        trackingEvents.put("unmute", new ArrayList<>());
    }

    public String getClickThroughUri() {
        return clickThroughUri;
    }

    public double getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public Ad getParent() {
        return parent;
    }

    public int getSequence() {
        return sequence;
    }
}
