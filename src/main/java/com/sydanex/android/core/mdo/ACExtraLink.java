/*
 * Parses the extra_link JSON object into a list of ACSection entries, one for each element of its
 * extra_link_sections array. AppConfig builds it, and callers read the list through the getter.
 */
package com.sydanex.android.core.mdo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACExtraLink extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    /**
     * Stays empty, never null, when the key is absent or parsing fails. An element that is not an
     * object throws, but the sections added before it are kept.
     */
    private ArrayList<ACSection> extraLinkSections = new ArrayList<ACSection>();

    public ACExtraLink(JSONObject rawData) {
        processData(rawData);
    }

    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("extra_link_sections")) {
                JSONArray sections = rawObj.getJSONArray("extra_link_sections");
                for (int i = 0; i < sections.length(); i++)
                    extraLinkSections.add(new ACSection(sections.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<ACSection> getExtraLinkSections() {
        return extraLinkSections;
    }

}
