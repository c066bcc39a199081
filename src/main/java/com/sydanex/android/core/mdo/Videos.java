/*
 * Holds one video entry from a JSON object: processData copies nine optional keys into String
 * fields and the getters return them unchanged, leaving null any field whose key is absent.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Videos extends BaseMdo {

	private static final long serialVersionUID = -3313750060742035948L;
	private String id = null;
	private String type = null;
	private String videoUrl = null;
	private String title = null;
	private String videoId = null;
	/**
	 * Tags are kept as one raw string here, not split into a list.
	 */
	private String tags = null;
	private String description = null;
	private String dateTime = null;
	private String image = null;

	public Videos(JSONObject rawData) {
		processData(rawData);
	}

	/**
	 * A JSONException on any read is printed and stops parsing, so fields later in this order,
	 * down to image, stay null; the constructor still returns.
	 */
	private void processData(JSONObject rawObj) {
		 try {
			if (rawObj.has("id"))
				this.id = rawObj.getString("id");
			if (rawObj.has("type"))
				this.type = rawObj.getString("type");
			if (rawObj.has("video_url"))
				this.videoUrl = rawObj.getString("video_url");
			if (rawObj.has("title"))
				this.title = rawObj.getString("title");
			// video_id and video_url are separate keys; neither is derived from the other.
			if (rawObj.has("video_id"))
				this.videoId = rawObj.getString("video_id");
			if (rawObj.has("tags"))
				this.tags = rawObj.getString("tags");
			if (rawObj.has("description"))
				this.description = rawObj.getString("description");
			if (rawObj.has("date_time"))
				this.dateTime = rawObj.getString("date_time");
			if (rawObj.has("image"))
				this.image = rawObj.getString("image"); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getTags() {
		return tags;
	}

	public String getDescription() {
		return description;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getImage() {
		return image;
	}

}
