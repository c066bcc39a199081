/*
 * Parses the home_page JSON object into two lists: ACSection entries from home_page_sections and
 * ACSeriesDisplay entries from series_display, where each entry parses its own element. Both lists
 * start empty and are filled once, in the constructor.
 */
package com.sydanex.android.core.mdo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACHomePage extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    private ArrayList<ACSection> homePageSections = new ArrayList<ACSection>();
    private ArrayList<ACSeriesDisplay> seriesDisplay = new ArrayList<ACSeriesDisplay>();

    public ACHomePage(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * Both keys share one try block. A JSONException in home_page_sections, for example a string
     * where an array is expected, therefore skips series_display entirely and leaves it empty.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("home_page_sections")) {
                JSONArray sections = rawObj.getJSONArray("home_page_sections");
                for (int i = 0; i < sections.length(); i++)
                    homePageSections.add(new ACSection(sections.getJSONObject(i)));
            }
            if (rawObj.has("series_display")) {
                JSONArray series = rawObj.getJSONArray("series_display");
                for (int i = 0; i < series.length(); i++)
                    seriesDisplay.add(new ACSeriesDisplay(series.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<ACSection> getHomePageSections() {
        return homePageSections;
    }

    /**
     * Returns the live list, not a copy, so a change made by a caller shows up in this object.
     */
    public ArrayList<ACSeriesDisplay> getSeriesDisplay() {
        return seriesDisplay;
    }

}
