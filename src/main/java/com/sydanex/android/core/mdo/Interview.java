/*
 * Story object built entirely by the parent constructor from the given JSON.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class Interview extends StoryBaseMdo {

    private static final long serialVersionUID = 602467101891621158L;
    
    public Interview(JSONObject rawData) {
        super(rawData);
    }

}
