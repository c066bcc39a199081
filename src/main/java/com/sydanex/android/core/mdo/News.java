/*
 * Story object whose fields are all filled by the parent constructor from JSON.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class News extends StoryBaseMdo {

    private static final long serialVersionUID = 602467101891621158L;
    
    public News(JSONObject rawData) {
        super(rawData);
    }

}
