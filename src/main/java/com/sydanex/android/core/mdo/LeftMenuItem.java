/*
 * Reads one menu link from JSON into six optional string fields, each left null when its key is
 * absent. The getters only return what the constructor read.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class LeftMenuItem extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String name = null;
    private String jsonUrl = null;
    private String title = null;
    private String image = null;
    private String url = null;
    private String mobileFullJson = null;
    
    public LeftMenuItem(JSONObject rawData) {
        this.processData(rawData);
    }
    
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("name")) 
                name = rawObj.getString("name");
            
            // The feed's "jsonpath" key is stored under the name jsonUrl.
            if (rawObj.has("jsonpath")) 
                jsonUrl = rawObj.getString("jsonpath");
            
            if (rawObj.has("title")) 
                title = rawObj.getString("title");
            
            if (rawObj.has("image")) 
                image = rawObj.getString("image");
            
            if (rawObj.has("url")) 
                url = rawObj.getString("url");
            
            // This key is read last, so any earlier read error leaves it null even when it is
            // present.
            if (rawObj.has("mobile_full_json")) 
                mobileFullJson = rawObj.getString("mobile_full_json");
            
        } catch (JSONException e) {
            // On a read error, fields after the failing key remain null, while those set before it
            // keep their values.
            e.printStackTrace();
            return;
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

    public String getMobileFullJson() {
        return mobileFullJson;
    }

    
}
