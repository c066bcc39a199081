/*
 * Top-level app configuration parsed from one JSON object. Each known key (home_page, menu_items,
 * setting, score_card, extra_link) is handed to its own model class, which parses its part. A
 * missing key makes the matching getter return null, so callers must null-check each section.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private ACHomePage homePage = null;
    /**
     * Typed as a single ACSection, not a list, and built from the menu_items object.
     */
    private ACSection menuItems = null;
    private ACSetting setting = null;
    private ACScoreCard scoreCard = null;
    private ACExtraLink extraLink = null;

    public AppConfig(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * The order matters only on failure: getJSONObject throws if a present key holds something
     * other than an object, and every section after that key stays null.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("home_page"))
                this.homePage = new ACHomePage(rawObj.getJSONObject("home_page"));
            if (rawObj.has("menu_items"))
                this.menuItems = new ACSection(rawObj.getJSONObject("menu_items"));
            if (rawObj.has("setting"))
                this.setting = new ACSetting(rawObj.getJSONObject("setting"));
            if (rawObj.has("score_card"))
                this.scoreCard = new ACScoreCard(rawObj.getJSONObject("score_card"));
            if (rawObj.has("extra_link"))
                this.extraLink = new ACExtraLink(rawObj.getJSONObject("extra_link"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ACHomePage getHomePage() {
        return homePage;
    }

    public ACSection getMenuItems() {
        return menuItems;
    }

    public ACSetting getSetting() {
        return setting;
    }

    public ACScoreCard getScoreCard() {
        return scoreCard;
    }

    public ACExtraLink getExtraLink() {
        return extraLink;
    }

}
