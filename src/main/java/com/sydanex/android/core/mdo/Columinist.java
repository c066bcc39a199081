/*
 * A columnist entry parsed from JSON: a name, an image link and columnist_posts, all strings.
 * Unlike ColumnistArticle it does not extend StoryBaseMdo, so it carries only these three fields.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Columinist extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String name = null;
    private String imageLink = null;
    /**
     * Read with getString, so the value is kept as text whatever JSON type it has.
     */
    private String columnistPosts = null;

    public Columinist(JSONObject rawData) {
        processData(rawData);
    }

    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("name"))
                this.name = rawObj.getString("name");
            if (rawObj.has("image_link"))
                this.imageLink = rawObj.getString("image_link");
            if (rawObj.has("columnist_posts"))
                this.columnistPosts = rawObj.getString("columnist_posts");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getColumnistPosts() {
        return columnistPosts;
    }

}
