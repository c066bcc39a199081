/*
 * One commentary entry: the over it belongs to and its text, both strings read from a JSON object.
 * FullScoreCard exposes lists of these through MiniScore.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Commentry extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String over = null;
    private String text = null;

    public Commentry(JSONObject rawData) {
        processData(rawData);
    }

    private void processData(JSONObject rawObj) {
        try {
            // Either field stays null when its key is absent, so an entry with only text is
            // allowed.
            if (rawObj.has("over"))
                this.over = rawObj.getString("over");
            if (rawObj.has("text"))
                this.text = rawObj.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getOver() {
        return over;
    }

    public String getText() {
        return text;
    }

}
