/*
 * One batsman's line of a scorecard, parsed from a JSON object. Every figure, including runs,
 * balls, fours, sixes and strike rate, is kept as the string getString returns, so callers parse
 * numbers themselves. A key missing from the object leaves its field null.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Batting extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String batsman = null;
    private String howOut = null;
    private String bowler = null;
    /**
     * getString coerces numeric JSON values, so runs_scored 45 becomes "45" and strike_rate 112.5
     * becomes "112.5".
     */
    private String runsScored = null;
    private String ballsFaced = null;
    private String foursScored = null;
    private String sixesScored = null;
    private String strikeRate = null;

    public Batting(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * Each key is copied only when present, so a partial object yields a partially filled Batting
     * rather than an exception.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("batsman"))
                this.batsman = rawObj.getString("batsman");
            if (rawObj.has("how_out"))
                this.howOut = rawObj.getString("how_out");
            if (rawObj.has("bowler"))
                this.bowler = rawObj.getString("bowler");
            if (rawObj.has("runs_scored"))
                this.runsScored = rawObj.getString("runs_scored");
            if (rawObj.has("balls_faced"))
                this.ballsFaced = rawObj.getString("balls_faced");
            if (rawObj.has("fours_scored"))
                this.foursScored = rawObj.getString("fours_scored");
            if (rawObj.has("sixes_scored"))
                this.sixesScored = rawObj.getString("sixes_scored");
            if (rawObj.has("strike_rate"))
                this.strikeRate = rawObj.getString("strike_rate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBatsman() {
        return batsman;
    }

    public String getHowOut() {
        return howOut;
    }

    public String getBowler() {
        return bowler;
    }

    public String getRunsScored() {
        return runsScored;
    }

    public String getBallsFaced() {
        return ballsFaced;
    }

    public String getFoursScored() {
        return foursScored;
    }

    public String getSixesScored() {
        return sixesScored;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

}
