/*
 * Describes one scheduled match from a JSON object: the venue with its city and country, a
 * description, the time, the game date and the short names of the home and away teams. Every value
 * is a string, so dates and times are neither parsed nor validated here. A key missing from the
 * object leaves its field null.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Fixture extends BaseMdo {
    private static final long serialVersionUID = 602467101891621158L;

    private String venue = null;
    private String venueCity = null;
    private String venueCountry = null;
    private String description = null;
    /**
     * Kept separate from gameDate; the code never combines the two into one date-time.
     */
    private String time = null;
    private String homeTeamShortName = null;
    private String awayTeamShortName = null;
    private String gameDate = null;

    public Fixture(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * Keys are read in a fixed order inside one try block. getString coerces non-string values, so
     * a numeric time such as 1430 is stored as "1430", and an absent key is skipped rather than
     * throwing.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("venue"))
                this.venue = rawObj.getString("venue");
            if (rawObj.has("venue_city"))
                this.venueCity = rawObj.getString("venue_city");
            if (rawObj.has("venue_country"))
                this.venueCountry = rawObj.getString("venue_country");
            if (rawObj.has("description"))
                this.description = rawObj.getString("description");
            if (rawObj.has("time"))
                this.time = rawObj.getString("time");
            if (rawObj.has("home_team_short_name"))
                this.homeTeamShortName = rawObj.getString("home_team_short_name");
            if (rawObj.has("away_team_short_name"))
                this.awayTeamShortName = rawObj.getString("away_team_short_name");
            if (rawObj.has("game_date"))
                this.gameDate = rawObj.getString("game_date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getVenue() {
        return venue;
    }

    public String getVenueCity() {
        return venueCity;
    }

    public String getVenueCountry() {
        return venueCountry;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getHomeTeamShortName() {
        return homeTeamShortName;
    }

    public String getAwayTeamShortName() {
        return awayTeamShortName;
    }

    public String getGameDate() {
        return gameDate;
    }

}
