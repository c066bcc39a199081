/*
 * Passes its JSON to StoryBaseMdo, inheriting every field and getter unchanged.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class Specials extends StoryBaseMdo {

	private static final long serialVersionUID = 602467101891621158L;

	public Specials(JSONObject rawData) {
		super(rawData);
	}
}
