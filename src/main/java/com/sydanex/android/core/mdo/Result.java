/*
 * Holds one match result parsed from a JSON object: the constructor hands the object to
 * processData, which copies up to twenty known keys into String fields, and the getters return
 * them as read. Fields stay null when their key is missing, and each value, such as game_date or
 * match_status, remains text for callers to interpret.
 */
package com.sydanex.android.core.mdo;

import org.json.JSONException;
import org.json.JSONObject;

public class Result extends BaseMdo {
    private static final long serialVersionUID = -3313750060742035948L;

    /**
     * Team, venue and competition fields are plain strings; ids such as matchID and compID are
     * kept as text, not numbers.
     */
    private String homeTeamName = null;
    private String awayTeamName = null;
    private String matchID = null;
    private String venue = null;
    private String venueCity = null;
    private String venueCountry = null;
    private String matchResult = null;
    private String compID = null;
    private String compName = null;
    private String description = null;
    private String time = null;
    private String homeTeamUrl = null;
    private String awayTeamUrl = null;
    private String seriesID = null;
    private String homeTeamShortName = null;
    private String awayTeamShortName = null;
    private String gameDate = null;
    private String fullScorecardUrl = null;
    private String matchStatus = null;
    private String mobileFullScoreCardUrl = null;

    public Result(JSONObject rawData) {
        processData(rawData);
    }

    /**
     * Each key is tested with has() before getString, so a missing key is skipped silently; a
     * JSONException on any read ends the whole block, so every field read after the failing one
     * stays null while earlier ones keep their values.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("home_team_name"))
                this.homeTeamName = rawObj.getString("home_team_name");
            if (rawObj.has("away_team_name"))
                this.awayTeamName = rawObj.getString("away_team_name");
            if (rawObj.has("match_id"))
                this.matchID = rawObj.getString("match_id");
            if (rawObj.has("venue"))
                this.venue = rawObj.getString("venue");
            if (rawObj.has("venue_city"))
                this.venueCity = rawObj.getString("venue_city");
            if (rawObj.has("venue_country"))
                this.venueCountry = rawObj.getString("venue_country");
            if (rawObj.has("match_result"))
                this.matchResult = rawObj.getString("match_result");
            if (rawObj.has("comp_id"))
                this.compID = rawObj.getString("comp_id");
            if (rawObj.has("comp_name"))
                this.compName = rawObj.getString("comp_name");
            if (rawObj.has("description"))
                this.description = rawObj.getString("description");
            if (rawObj.has("time"))
                this.time = rawObj.getString("time");
            if (rawObj.has("home_team_url"))
                this.homeTeamUrl = rawObj.getString("home_team_url");
            if (rawObj.has("away_team_url"))
                this.awayTeamUrl = rawObj.getString("away_team_url");
            if (rawObj.has("series_id"))
                this.seriesID = rawObj.getString("series_id");
            // Short names come from separate keys, not from the full team names; nothing derives
            // one from the other, so either can be null while the other is set.
            if (rawObj.has("home_team_short_name"))
                this.homeTeamShortName = rawObj.getString("home_team_short_name");
            if (rawObj.has("away_team_short_name"))
                this.awayTeamShortName = rawObj.getString("away_team_short_name");
            if (rawObj.has("game_date"))
                this.gameDate = rawObj.getString("game_date");
            // Two scorecard links come from differently formed keys: "fullscorecardurl" with no
            // underscores and "mobile_fullscorecard_url" with them; a typo in either silently
            // leaves the field null.
            if (rawObj.has("fullscorecardurl"))
                this.fullScorecardUrl = rawObj.getString("fullscorecardurl");
            // match_status and match_result are separate keys and are not checked against each
            // other here.
            if (rawObj.has("match_status"))
                this.matchStatus = rawObj.getString("match_status");
            if (rawObj.has("mobile_fullscorecard_url"))
                this.mobileFullScoreCardUrl = rawObj.getString("mobile_fullscorecard_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getMatchID() {
        return matchID;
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

    public String getMatchResult() {
        return matchResult;
    }

    public String getCompID() {
        return compID;
    }

    public String getCompName() {
        return compName;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getHomeTeamUrl() {
        return homeTeamUrl;
    }

    public String getAwayTeamUrl() {
        return awayTeamUrl;
    }

    public String getSeriesID() {
        return seriesID;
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

    /**
     * Returns the value from the fullscorecardurl key; the mobile link has its own getter below.
     */
    public String getFullScorecardUrl() {
        return fullScorecardUrl;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    /**
     * Returns null unless the JSON carried mobile_fullscorecard_url.
     */
    public String getMobileFullScoreCardUrl() {
        return mobileFullScoreCardUrl;
    }
    
}
