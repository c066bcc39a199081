/*
 * Holds the fixture and result strings from the score_card JSON object; each stays null when its
 * key is absent.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class ACScoreCard extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String fixture = null;
    private String result = null;

    public ACScoreCard(JSONObject rawData) {
        processData(rawData);
    }

    private void processData(JSONObject rawObj) {
        try {
            // getString coerces non-string values, so a numeric result such as 3 is stored as "3".
            if (rawObj.has("fixture"))
                this.fixture = rawObj.getString("fixture");
            if (rawObj.has("result"))
                this.result = rawObj.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getFixture() {
        return fixture;
    }

    public String getResult() {
        return result;
    }

}
