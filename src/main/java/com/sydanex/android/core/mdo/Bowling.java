/*
 * One bowler's figures from a scorecard JSON object: overs, maidens, wickets, runs conceded and
 * economy, all held as strings. A key that is absent leaves its field null, and nothing here
 * derives or checks a value.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Bowling extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String bowler = null;
    private String overs = null;
    private String maidens = null;
    /**
     * Numeric JSON values are stored in string form, so wickets_taken 3 becomes "3"; callers
     * convert the value when they need a number.
     */
    private String wicketsTaken = null;
    private String runsGiven = null;
    private String economy = null;

    public Bowling(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * Each key is read independently. Missing keys are skipped rather than given a default, so
     * their getters return null, not "0".
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("bowler"))
                this.bowler = rawObj.getString("bowler");
            if (rawObj.has("overs"))
                this.overs = rawObj.getString("overs");
            if (rawObj.has("maidens"))
                this.maidens = rawObj.getString("maidens");
            if (rawObj.has("wickets_taken"))
                this.wicketsTaken = rawObj.getString("wickets_taken");
            if (rawObj.has("runs_given"))
                this.runsGiven = rawObj.getString("runs_given");
            if (rawObj.has("economy"))
                this.economy = rawObj.getString("economy");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBowler() {
        return bowler;
    }

    public String getOvers() {
        return overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getWicketsTaken() {
        return wicketsTaken;
    }

    public String getRunsGiven() {
        return runsGiven;
    }

    public String getEconomy() {
        return economy;
    }

}
