/*
 * Sorts the entries of a side-menu JSON feed into five lists by each menu group's name. Series
 * entries become Series objects, and the others become LeftMenuItem objects. Parsing happens once
 * in the constructor, and the getters then return the filled lists. A list stays empty when the
 * feed lacks that group.
 */
package com.sydanex.android.core.mdo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeftMenu extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;
    
    /**
     * Group names are compared ignoring case, so "NEWS" and "news" both match. The scorecard group
     * matches only the literal exactly as written here.
     */
    private static final String ATTRIBUTE_SERIES    = "Series";
    private static final String ATTRIBUTE_NEWS      = "News";
    private static final String ATTRIBUTE_SCORECARD = "scoercard";
    private static final String ATTRIBUTE_BLOGS     = "Blogs";
    private static final String ATTRIBUTE_ABOUT_US  = "About Us";
    
    /**
     * Kept as a field across loop passes, so an entry whose attributes carry no name is filed
     * under the previous entry's name.
     */
    private String _attributeName = null;
   
    private ArrayList<Series> seriesItems = new ArrayList<Series>();
    private ArrayList<LeftMenuItem> newsItems = new ArrayList<LeftMenuItem>();
    private ArrayList<LeftMenuItem> scorecardItems = new ArrayList<LeftMenuItem>();
    private ArrayList<LeftMenuItem> blogsItems = new ArrayList<LeftMenuItem>();
    private ArrayList<LeftMenuItem> aboutUsItems  = new ArrayList<LeftMenuItem>();
     
    public LeftMenu(JSONObject rawData) {
        this.processData(rawData);
    }
    
    private void processData(JSONObject rawObj) {
        try {
            if(rawObj.has("menu")) {
               JSONArray menu = rawObj.getJSONArray("menu");
                
                for(int i=0; i<menu.length(); i++) {
                    JSONObject tempMenu = menu.getJSONObject(i);
                    // An entry with no attributes object is skipped whole, items included.
                    if(tempMenu.has("attributes")) {
                       JSONObject temp = tempMenu.getJSONObject("attributes");
                       if (temp.has("name")) _attributeName = temp.getString("name");
                        
                        if(tempMenu.has("item")) {
                            JSONArray items = tempMenu.getJSONArray("item");
                            // The five names differ even when case is ignored, so each item lands
                            // in at most one list. Items under a name matching none of them are
                            // dropped.
                            for(int j = 0; j < items.length(); j++) {
                                
                                if(_attributeName.equalsIgnoreCase(ATTRIBUTE_SERIES))
                                    seriesItems.add(new Series(items.getJSONObject(j)));
                                
                                if(_attributeName.equalsIgnoreCase(ATTRIBUTE_NEWS))
                                    newsItems.add(new LeftMenuItem(items.getJSONObject(j)));
                                
                                if(_attributeName.equalsIgnoreCase(ATTRIBUTE_SCORECARD))
                                    scorecardItems.add(new LeftMenuItem(items.getJSONObject(j)));
                                
                                if(_attributeName.equalsIgnoreCase(ATTRIBUTE_BLOGS))
                                    blogsItems.add(new LeftMenuItem(items.getJSONObject(j)));
                                
                                if(_attributeName.equalsIgnoreCase(ATTRIBUTE_ABOUT_US))
                                    aboutUsItems.add(new LeftMenuItem(items.getJSONObject(j)));
                           }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A read error stops parsing, and groups processed before it keep their items.
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, so a caller's changes alter this menu's state.
     */
    public ArrayList<Series> getSeriesItems() {
        return seriesItems;
    }

    public ArrayList<LeftMenuItem> getNewsItems() {
        return newsItems;
    }

    public ArrayList<LeftMenuItem> getScorecardItems() {
        return scorecardItems;
    }

    public ArrayList<LeftMenuItem> getBlogsItems() {
        return blogsItems;
    }

    public ArrayList<LeftMenuItem> getAboutUsItems() {
        return aboutUsItems;
    }
    
}
