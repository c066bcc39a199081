/*
 * Holds one ad's ids, type and variant, plus its creatives and companions, and extends Trackable
 * so it carries a map of tracking event lists. The constants name the known variant and type
 * values. Fields have no setters here and are only read through getters.
 */
package se.pridenex.kit.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.pridenex.kit.tracker.Trackable;

public class Ad extends Trackable {
    public static final String AD_VARIANT_NORMAL = "normal";
    public static final String AD_VARIANT_SPONSOR = "sponsor";

    public static final String AD_TYPE_SPOT_STANDARD = "spot_standard";
    public static final String AD_TYPE_SPOT_TAKEOVER = "spot_takeover";
    public static final String AD_TYPE_INVENTORY = "inventory";

    private String campaignId;
    private String id;
    private String type;
    private String variant;
    private String goalId;
    private String customId;
    private String customCampaignId;
    private String customGoalId;
    private List<Creative> creatives = new ArrayList<>();
    private List<Companion> companions = new ArrayList<>();

    /**
     * super() runs first so the inherited trackingEvents map exists before the "impression" key is
     * added with its own empty list.
     */
    public Ad() {
        super();
        trackingEvents.put("impression", new ArrayList<>());
    }

    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Returns an unmodifiable view: a caller's add or remove throws UnsupportedOperationException,
     * while later changes to the backing list still show through.
     */
    public List<Companion> getCompanions() {
        return Collections.unmodifiableList(companions);
    }

    /**
     * Read-only view, with the same rule as getCompanions.
     */
    public List<Creative> getCreatives() {
        return Collections.unmodifiableList(creatives);
    }

    public String getCustomCampaignId() {
        return customCampaignId;
    }

    public String getCustomGoalId() {
        return customGoalId;
    }

    public String getCustomId() {
        return customId;
    }

    public String getGoalId() {
        return goalId;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getVariant() {
        return variant;
    }
}
