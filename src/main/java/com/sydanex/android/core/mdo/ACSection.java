/*
 * Wraps a LeftMenuItem built from the same JSON and exposes its getJsonUrl() value as
 * getJsonPath().
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class ACSection extends LeftMenuItem {

    private static final long serialVersionUID = 602467101891621158L;

    public ACSection(JSONObject rawData) {
        super(rawData);
    }

    public String getJsonPath() {
        return getJsonUrl();
    }

}
