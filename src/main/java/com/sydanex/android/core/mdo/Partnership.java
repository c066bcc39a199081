/*
 * Holds one partnership record read from a JSON object: the constructor passes the object to
 * processData, which copies each of eleven known keys into a String field, and the getters return
 * those fields unchanged. A key that is absent leaves its field null, so callers must check every
 * getter for null.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Partnership extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;
    private String outBatsmanName = null;
    private String outBatsmanLink = null;
    private String fow = null;
    private String wicket = null;
    private String batsman_1 = null;
    private String pLink_1 = null;
    private String batsman_2 = null;
    private String pLink_2 = null;
    private String runs = null;
    private String balls = null;
    /**
     * Read from the over_ball key; like plink_1 and plink_2, the key spelling differs from the
     * field name, so renaming a field does not change which key is read.
     */
    private String overBall = null;

    public Partnership(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * Keys are read in the order written; if any read throws JSONException, the trace is printed,
     * every field after that point stays null, and the constructor still returns a partly filled
     * object.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("out_batsman_name"))
                this.outBatsmanName = rawObj.getString("out_batsman_name");
            if (rawObj.has("out_batsman_link"))
                this.outBatsmanLink = rawObj.getString("out_batsman_link");
            if (rawObj.has("fow"))
                this.fow = rawObj.getString("fow");
            if (rawObj.has("wicket"))
                this.wicket = rawObj.getString("wicket");
            if (rawObj.has("batsman_1"))
                this.batsman_1 = rawObj.getString("batsman_1");
            if (rawObj.has("plink_1"))
                this.pLink_1 = rawObj.getString("plink_1");
            if (rawObj.has("batsman_2"))
                this.batsman_2 = rawObj.getString("batsman_2");
            if (rawObj.has("plink_2"))
                this.pLink_2 = rawObj.getString("plink_2");
            if (rawObj.has("runs"))
                this.runs = rawObj.getString("runs");
            if (rawObj.has("balls"))
                this.balls = rawObj.getString("balls");
            if (rawObj.has("over_ball"))
                this.overBall = rawObj.getString("over_ball");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Getter names follow the field spelling (getpLink_1), not the JSON key.
     */
    public String getOutBatsmanName() {
        return outBatsmanName;
    }

    public String getOutBatsmanLink() {
        return outBatsmanLink;
    }

    public String getFow() {
        return fow;
    }

    public String getWicket() {
        return wicket;
    }

    public String getBatsman_1() {
        return batsman_1;
    }

    public String getpLink_1() {
        return pLink_1;
    }

    public String getBatsman_2() {
        return batsman_2;
    }

    public String getpLink_2() {
        return pLink_2;
    }

    public String getRuns() {
        return runs;
    }

    public String getBalls() {
        return balls;
    }

    public String getOverBall() {
        return overBall;
    }

}
