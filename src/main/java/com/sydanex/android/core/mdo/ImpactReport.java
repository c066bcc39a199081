/*
 * Forwards its JSON to StoryBaseMdo unchanged and adds no fields, so only its type distinguishes
 * it.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class ImpactReport extends StoryBaseMdo {

    private static final long serialVersionUID = 602467101891621158L;
    
    public ImpactReport(JSONObject rawData) {
        super(rawData);
    }

}
