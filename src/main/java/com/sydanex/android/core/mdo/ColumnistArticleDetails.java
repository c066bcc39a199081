/*
 * Passes its JSON unchanged to StoryBaseMdo and adds nothing, so it differs from its siblings only
 * by type.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class ColumnistArticleDetails extends StoryBaseMdo {

    private static final long serialVersionUID = 602467101891621158L;
    
    public ColumnistArticleDetails(JSONObject rawData) {
        super(rawData);
    }

}
