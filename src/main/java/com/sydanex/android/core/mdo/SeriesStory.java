/*
 * Series story whose fields, lists and getters all come from StoryBaseMdo.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONObject;

public class SeriesStory extends StoryBaseMdo {

	private static final long serialVersionUID = 602467101891621158L;

	public SeriesStory(JSONObject rawData) {
		super(rawData);
	}
}
