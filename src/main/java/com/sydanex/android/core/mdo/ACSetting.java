/*
 * Wraps the setting JSON object and keeps only live_mini_score, as a string that is null when the
 * key is absent.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class ACSetting extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String liveMiniScore = null;

    public ACSetting(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * Any other keys in the object are ignored.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("live_mini_score"))
                this.liveMiniScore = rawObj.getString("live_mini_score");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLiveMiniScore() {
        return liveMiniScore;
    }

}
