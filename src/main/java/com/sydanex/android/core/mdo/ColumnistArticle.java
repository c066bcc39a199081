/*
 * Extends StoryBaseMdo with a columnist's name, image link and mobile_app_url, parsed from the
 * same JSON object the superclass reads.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnistArticle extends StoryBaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String name = null;
    private String imageLink = null;
    private String mobileAppUrl = null;

    public ColumnistArticle(JSONObject rawData) {
        // The superclass parses the shared story fields first, and processData then adds the three
        // columnist fields. Both passes read the same rawData independently.
        super(rawData);
        processData(rawData);
    }

    /**
     * Being private, this method overrides nothing in StoryBaseMdo and runs only from this
     * constructor.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("name"))
                this.name = rawObj.getString("name");
            if (rawObj.has("image_link"))
                this.imageLink = rawObj.getString("image_link");
            if (rawObj.has("mobile_app_url"))
                this.mobileAppUrl = rawObj.getString("mobile_app_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getMobileAppUrl() {
        return mobileAppUrl;
    }

}
