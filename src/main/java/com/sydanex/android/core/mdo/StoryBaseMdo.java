/*
 * Parses the fields shared by story-type JSON objects: the constructor runs processData once,
 * which fills string fields from optional keys and builds three lists (tags, numeric category ids,
 * category names), and the getters return these values. processData is private, so each subclass
 * that calls super(rawData) gets exactly this parsing, and the protected fields let subclasses
 * read the results directly.
 */
package com.sydanex.android.core.mdo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryBaseMdo extends BaseMdo {
    protected static final long serialVersionUID = 602467101891621158L;

    protected String id = null;
    protected String headline = null;
    protected String body = null;
    protected String intro = null;
    protected String dateTime = null;
    protected String agency = null;
    /**
     * The three lists are created at declaration, before processData runs, so they are never null
     * and are simply empty when their keys are missing.
     */
    protected ArrayList<String> tags = new ArrayList<String>();
    protected String link = null;
    protected ArrayList<Integer> categoryId = new ArrayList<Integer>();
    protected String image = null;
    protected ArrayList<String> categoryName = new ArrayList<String>();
    protected String url = null;
    protected String displayHeadline = null;
    protected String categoryNameSingle = null;
    protected String fullJsonPath = null;

    public StoryBaseMdo(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * A JSONException from any read ends parsing there: it is printed, later keys are left unset,
     * and the constructor returns normally.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("id"))
                this.id = rawObj.getString("id");
            if (rawObj.has("headline"))
                this.headline = rawObj.getString("headline");
            if (rawObj.has("body"))
                this.body = rawObj.getString("body");
            if (rawObj.has("intro"))
                this.intro = rawObj.getString("intro");
            if (rawObj.has("date_time"))
                this.dateTime = rawObj.getString("date_time");
            if (rawObj.has("agency"))
                this.agency = rawObj.getString("agency");
            // optJSONArray returns null unless "tag" holds an array, so a tag given as a single
            // string or other value is skipped rather than throwing.
            if (rawObj.optJSONArray("tag") != null) {
                JSONArray tmpTag = rawObj.getJSONArray("tag");
                for (int i = 0; i < tmpTag.length(); i++) {
                    tags.add(tmpTag.getString(i));
                }
            }
            // "links" is used only when "link" is absent; if both exist, "link" wins.
            if (rawObj.has("link"))
                this.link = rawObj.getString("link");
            else if (rawObj.has("links"))
                this.link = rawObj.getString("links");
            // Each entry is read as a string and parsed to an int; for ["3", "x", "7"] the list
            // becomes [3, 7], since the entry that fails to parse is dropped without stopping the
            // loop.
            if (rawObj.optJSONArray("category_id") != null) {
                JSONArray tmpCatId = rawObj.getJSONArray("category_id");
                for (int i = 0; i < tmpCatId.length(); i++) {
                    try {
                        categoryId.add(Integer.parseInt(tmpCatId.getString(i)));
                    } catch (NumberFormatException e) {
                        // not an id: leave this entry out
                    }
                }
            }
            if (rawObj.has("image"))
                this.image = rawObj.getString("image");
            if (rawObj.has("category_name")) {
                // category_name comes either as an array or as a single value
                Object categoryNameValue = rawObj.get("category_name");
                // When the value is reported as an array, names go into categoryName and
                // categoryNameSingle stays null; otherwise the single value goes into
                // categoryNameSingle and the list stays empty, so callers must check both.
                if (MDOUtils.getObjectTypeForJson(categoryNameValue) == MDOUtils.JSON_TYPE_ARRAY) {
                    JSONArray tmpCatName = rawObj.getJSONArray("category_name");
                    for (int i = 0; i < tmpCatName.length(); i++) {
                        categoryName.add(tmpCatName.getString(i));
                    }
                } else {
                    categoryNameSingle = rawObj.getString("category_name");
                }
            }
            if (rawObj.has("url"))
                this.url = rawObj.getString("url");
            if (rawObj.has("displayHeadline"))
                this.displayHeadline = rawObj.getString("displayHeadline");
            if (rawObj.has("full_json_path"))
                this.fullJsonPath = rawObj.getString("full_json_path");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getIntro() {
        return intro;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getAgency() {
        return agency;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getLink() {
        return link;
    }

    public ArrayList<Integer> getCategoryId() {
        return categoryId;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<String> getCategoryName() {
        return categoryName;
    }

    public String getUrl() {
        return url;
    }

    public String getDisplayHeadline() {
        return displayHeadline;
    }

    public String getCategoryNameSingle() {
        return categoryNameSingle;
    }

    public String getFullJsonPath() {
        return fullJsonPath;
    }

}
