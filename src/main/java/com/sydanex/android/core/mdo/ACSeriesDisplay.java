/*
 * Describes one series from the home page's series_display array: a name, a description and a list
 * of ACSection entries from series_inside. The two strings stay null and the list stays empty when
 * their keys are missing.
 */
package com.sydanex.android.core.mdo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACSeriesDisplay extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private String seriesName = null;
    private String seriesDescription = null;
    private ArrayList<ACSection> seriesInside = new ArrayList<ACSection>();

    public ACSeriesDisplay(JSONObject rawData) {
        processData(rawData);
    }

    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("series_name"))
                this.seriesName = rawObj.getString("series_name");
            if (rawObj.has("series_description"))
                this.seriesDescription = rawObj.getString("series_description");
            // Read last, so a malformed series_inside still leaves the name and description set. A
            // bad element in the middle of the array keeps the sections before it.
            if (rawObj.has("series_inside")) {
                JSONArray sections = rawObj.getJSONArray("series_inside");
                for (int i = 0; i < sections.length(); i++)
                    seriesInside.add(new ACSection(sections.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesDescription() {
        return seriesDescription;
    }

    public ArrayList<ACSection> getSeriesInside() {
        return seriesInside;
    }

}
