/*
 * Builds one innings of a scorecard from a JSON object. Scalar fields are copied as strings, and
 * the batting, did-not-bat, bowling, partnership and bowling-side player arrays become lists of
 * per-entry objects. The constructor parses once, and after that the class only exposes getters
 * over what was read. An absent key leaves its string null or its list empty.
 */
package com.sydanex.android.core.mdo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Inning extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    /**
     * Every string field stays null unless its key is present, so callers must expect null from
     * any of these getters.
     */
    private String team = null;
    private String matchSummary = null;
    private String runsScored = null;
    private String wicketsLost = null;
    private String extrasText = null;
    private String currentScore = null;
    private String currentOver = null;
    private String totalExtras = null;
    private String bowlingTeamName = null;
    private String wicket = null;
    private String crr = null;
    
    /**
     * The lists are created here, before parsing runs, so each getter returns an empty list rather
     * than null when its array is missing from the feed.
     */
    private ArrayList<Batting> battings = new ArrayList<Batting>();
    private ArrayList<TeamMember> didNotBat = new ArrayList<TeamMember>();
    private ArrayList<Bowling> bowlings = new ArrayList<Bowling>();
    private ArrayList<Partnership> partnerships = new ArrayList<Partnership>();
    private ArrayList<TeamMember> bowlingTeamMembers = new ArrayList<TeamMember>();
    
    public Inning(JSONObject rawData) {
        this.processData(rawData);
    }
    
    /**
     * Each key is checked with has() before it is read, so a missing key is skipped. A value of
     * the wrong type throws JSONException, which ends parsing at that point. Fields and list
     * entries read earlier are kept, and everything after stays at its default.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("team"))	                                        team = rawObj.getString("team");
            if (rawObj.has("match_summary"))	                            matchSummary = rawObj.getString("match_summary");
            if (rawObj.has("runs_scored"))	                                runsScored = rawObj.getString("runs_scored");
            if (rawObj.has("wickets_lost"))	                                wicketsLost = rawObj.getString("wickets_lost");
            if (rawObj.has("extras_txt"))                                   extrasText = rawObj.getString("extras_txt");
            if (rawObj.has("currentscore"))                                 currentScore = rawObj.getString("currentscore");
            if (rawObj.has("currentover"))                                  currentOver = rawObj.getString("currentover");
            if (rawObj.has("total_extras"))                                 totalExtras = rawObj.getString("total_extras");
            if (rawObj.has("wicket"))                                       wicket = rawObj.getString("wicket");
            if (rawObj.has("crr"))                                          crr = rawObj.getString("crr");
            
            // Entries are appended in array order, so a list position matches the entry's position
            // in the feed.
            if(rawObj.has("batting")) {
                JSONArray battingTemp = rawObj.getJSONArray("batting");
                for(int i=0; i<battingTemp.length(); i++)
                    battings.add(new Batting(battingTemp.getJSONObject(i)));
            }
            
            if(rawObj.has("did_not_bat")) {
                JSONArray dnb = rawObj.getJSONArray("did_not_bat");
                for(int i=0; i<dnb.length(); i++)
                    didNotBat.add(new TeamMember(dnb.getJSONObject(i)));
            }
            
            if(rawObj.has("bowling")) {
                JSONArray bowlingTemp = rawObj.getJSONArray("bowling");
                for(int i=0; i<bowlingTemp.length(); i++)
                    bowlings.add(new Bowling(bowlingTemp.getJSONObject(i)));
            }
            
            if(rawObj.has("partnership")) {
                JSONArray partnerTemp = rawObj.getJSONArray("partnership");
                for(int i=0; i<partnerTemp.length(); i++)
                    partnerships.add(new Partnership(partnerTemp.getJSONObject(i)));
            }
            
            // The bowling side arrives as a nested object holding its own team name and player
            // array, unlike the flat arrays above. Its name goes to bowlingTeamName, not to team.
            if(rawObj.has("bowling_team_player")) {
                JSONObject btp = rawObj.getJSONObject("bowling_team_player");
                if (btp.has("team")) bowlingTeamName = btp.getString("team");
                
                if(btp.has("players")) {
                    JSONArray btplayers = btp.getJSONArray("players");
                    for(int i=0; i<btplayers.length(); i++)
                        bowlingTeamMembers.add(new TeamMember(btplayers.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            // The failure is only printed, and the constructor still returns a partly filled
            // object.
            e.printStackTrace();
        }
    }

    public String getTeam() {
        return team;
    }

    public String getMatchSummary() {
        return matchSummary;
    }

    public String getRunsScored() {
        return runsScored;
    }

    public String getWicketsLost() {
        return wicketsLost;
    }

    public String getExtrasText() {
        return extrasText;
    }

    public String getCurrentScore() {
        return currentScore;
    }

    public String getCurrentOver() {
        return currentOver;
    }

    public String getTotalExtras() {
        return totalExtras;
    }

    public String getBowlingTeamName() {
        return bowlingTeamName;
    }

    /**
     * Returns the field itself, so any change a caller makes to the list is seen by this object
     * too.
     */
    public ArrayList<Batting> getBattings() {
        return battings;
    }

    public ArrayList<TeamMember> getDidNotBat() {
        return didNotBat;
    }

    public ArrayList<Bowling> getBowlings() {
        return bowlings;
    }

    public ArrayList<Partnership> getPartnerships() {
        return partnerships;
    }

    public ArrayList<TeamMember> getBowlingTeamMembers() {
        return bowlingTeamMembers;
    }

    public String getWicket() {
        return wicket;
    }

    public String getCrr() {
        return crr;
    }
    
}
