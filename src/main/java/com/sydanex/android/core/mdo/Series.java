/*
 * Holds one series entry from a JSON object: processData copies eight optional keys, including
 * jsonurl, seriestype and mobile_full_json, into String fields that the getters return unchanged;
 * any missing key leaves its field null.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Series extends BaseMdo {
    private static final long serialVersionUID = 602467101891621158L;

    private String name = null;
    private String jsonUrl = null;
    private String title = null;
    private String image = null;
    private String url = null;
    private String description = null;
    private String seriesType = null;
    private String mobileFullJson = null;

    public Series(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * Reads run in the order shown, not field order: mobile_full_json comes before description and
     * seriestype, so a JSONException there leaves those two null as well, while the exception is
     * only printed and the object is still built.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("name"))
                this.name = rawObj.getString("name");
            // The key is all lower-case "jsonurl"; the field is camel case.
            if (rawObj.has("jsonurl"))
                this.jsonUrl = rawObj.getString("jsonurl");
            if (rawObj.has("title"))
                this.title = rawObj.getString("title");
            if (rawObj.has("image"))
                this.image = rawObj.getString("image");
            if (rawObj.has("url"))
                this.url = rawObj.getString("url");
            if (rawObj.has("mobile_full_json"))
                this.mobileFullJson = rawObj.getString("mobile_full_json");
            if (rawObj.has("description"))
                this.description = rawObj.getString("description");
            if (rawObj.has("seriestype"))
                this.seriesType = rawObj.getString("seriestype");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getSeriesType() {
        return seriesType;
    }

    /**
     * Null unless the JSON had mobile_full_json.
     */
    public String getMobileFullJson() {
        return mobileFullJson;
    }

}
