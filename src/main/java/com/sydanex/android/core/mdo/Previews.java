/*
 * Story JSON wrapper; all parsing and getters are inherited from StoryBaseMdo.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class Previews extends StoryBaseMdo {
	private static final long serialVersionUID = 602467101891621158L;

	public Previews(JSONObject rawData) {
		super(rawData);
	}
}
