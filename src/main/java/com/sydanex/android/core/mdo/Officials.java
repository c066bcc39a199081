/*
 * Holds a match's two umpires and its referee, read as optional strings from JSON in the
 * constructor. A missing key leaves its field null.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Officials extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String umpire1 = null;
    private String umpire2 = null;
    private String referee = null;
    
    public Officials(JSONObject rawData) {
        this.processData(rawData);
    }
    
    /**
     * A JSONException stops reading, so a bad "umpire_2" value also leaves referee null even when
     * that key is present.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("umpire_1")) 
                umpire1 = rawObj.getString("umpire_1");
            
            if (rawObj.has("umpire_2")) 
                umpire2 = rawObj.getString("umpire_2");
            
            if (rawObj.has("referee")) 
                referee = rawObj.getString("referee");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    public String getUmpire1() {
        return umpire1;
    }

    public String getUmpire2() {
        return umpire2;
    }

    public String getReferee() {
        return referee;
    }
    
}
