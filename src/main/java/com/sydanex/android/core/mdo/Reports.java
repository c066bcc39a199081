/*
 * Report story built by StoryBaseMdo's parsing; adds no fields or behavior.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class Reports extends StoryBaseMdo {
	private static final long serialVersionUID = 602467101891621158L;

	public Reports(JSONObject rawData) {
		super(rawData);
	}

}
