/*
 * Passes its JSON straight to StoryBaseMdo and adds no fields, so it differs from its siblings
 * only by type.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class AboutItems extends StoryBaseMdo {

    private static final long serialVersionUID = 602467101891621158L;
    
    public AboutItems(JSONObject rawData) {
        super(rawData);
    }

}
