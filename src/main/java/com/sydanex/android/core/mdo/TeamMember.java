/*
 * Holds a team member's name and link from a JSON object, accepting either the url/name keys or
 * the plink/player keys.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamMember extends BaseMdo {
    private static final long serialVersionUID = 602467101891621158L;
    private String url = null;
    private String name = null;

    public TeamMember(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * The fallbacks run only after the primary reads, so {"url":"/a","plink":"/b"} gives url "/a",
     * while {"player":"P"} alone gives name "P".
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("url"))
                this.url = rawObj.getString("url");
            if (rawObj.has("name"))
                this.name = rawObj.getString("name");
            // fall back to the alternate keys when the primary ones are absent
            if (url == null && rawObj.has("plink"))
                this.url = rawObj.getString("plink");

            if (name == null && rawObj.has("player"))
                this.name = rawObj.getString("player");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

}
