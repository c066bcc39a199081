/*
 * Builds a photo gallery record from a JSON object: processData copies eight string keys into
 * fields and collects the "images" array into a list, all exposed through getters; absent keys
 * leave fields null and the list empty.
 */
package com.sydanex.android.core.mdo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoGallery extends BaseMdo {

	private static final long serialVersionUID = -3313750060742035948L;
	private String id = null;
	private String name = null;
	private String path = null;
	private String author = null;
	private String title = null;
	private String thumbnail = null;
	private String description = null;
	private String link = null;
	/**
	 * Created at declaration so the list exists before processData runs and is never null, even
	 * when the JSON has no images.
	 */
	private ArrayList<String> images = new ArrayList<String>();

	public PhotoGallery(JSONObject rawData) {
		processData(rawData);
	}

	private void processData(JSONObject rawObj) {
		 try {
			if (rawObj.has("id"))
				this.id = rawObj.getString("id");
			if (rawObj.has("name"))
				this.name = rawObj.getString("name");
			if (rawObj.has("path"))
				this.path = rawObj.getString("path");
			if (rawObj.has("author"))
				this.author = rawObj.getString("author");
			if (rawObj.has("title"))
				this.title = rawObj.getString("title");
			if (rawObj.has("thumbnail"))
				this.thumbnail = rawObj.getString("thumbnail");
			if (rawObj.has("description"))
				this.description = rawObj.getString("description");
			if (rawObj.has("link"))
				this.link = rawObj.getString("link");
			// Each element is read as a string in array order; a JSONException stops the loop,
			// leaving the elements added so far in the list.
			if (rawObj.has("images")) {
				JSONArray temp = rawObj.getJSONArray("images");
				for (int i = 0; i < temp.length(); i++) {
					images.add(temp.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getAuthor() {
		return author;
	}

	/**
	 * Returns the live list, so changes by the caller alter this object's images.
	 */
	public ArrayList<String> getImages() {
		return images;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}

}
