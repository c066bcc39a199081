/*
 * Builds a match's full scorecard from one JSON object in two passes. The first pass builds a
 * MiniScore over the whole object; the second reads this class's own innings list and its
 * scorecard-only strings, such as the competition, the extra umpires, the status and the report
 * links. Getters either return those fields or read through the MiniScore, and the umpire getters
 * format its Officials as text.
 */
package com.sydanex.android.core.mdo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The match-level full scorecard. Its root object carries the mini-score keys too
 * (teams, venue, toss, officials, commentary, match_history...), which are read
 * by a MiniScore built from the same object; the getters below delegate to it.
 */
public class FullScoreCard extends BaseMdo {

    private static final long serialVersionUID = 602467101891621158L;

    /**
     * Set before processData and never reassigned, so the delegating getters dereference it
     * without a null check.
     */
    private MiniScore miniScore = null;
    /**
     * One Inning for each element of the innings array, in array order. The list stays empty when
     * the key is missing; a bad element stops the loop but keeps the innings added before it.
     */
    private ArrayList<Inning> innings = new ArrayList<Inning>();
    private String competitionName = null;
    private String thirdUmpire = null;
    private String reserveUmpire = null;
    private String matchStatus = null;
    private String report = null;
    private String gallery = null;
    private String preview = null;

    public FullScoreCard(JSONObject rawData) {
        // Must run before processData. If the parsing below throws midway, the MiniScore fields
        // are already complete and the delegating getters still work.
        miniScore = new MiniScore(rawData);
        processData(rawData);
    }

    /**
     * A JSONException here, for example innings holding an object instead of an array, skips every
     * later key and leaves competitionName and the rest null.
     */
    private void processData(JSONObject rawObj) {
        try {
            if (rawObj.has("innings")) {
                JSONArray inningsTemp = rawObj.getJSONArray("innings");
                for (int i = 0; i < inningsTemp.length(); i++)
                    innings.add(new Inning(inningsTemp.getJSONObject(i)));
            }
            if (rawObj.has("competition_name"))
                this.competitionName = rawObj.getString("competition_name");
            if (rawObj.has("third_umpire"))
                this.thirdUmpire = rawObj.getString("third_umpire");
            if (rawObj.has("reserve_umpire"))
                this.reserveUmpire = rawObj.getString("reserve_umpire");
            if (rawObj.has("match_status"))
                this.matchStatus = rawObj.getString("match_status");
            if (rawObj.has("report"))
                this.report = rawObj.getString("report");
            if (rawObj.has("gallery"))
                this.gallery = rawObj.getString("gallery");
            if (rawObj.has("preview"))
                this.preview = rawObj.getString("preview");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MiniScore getMiniScore() {
        return miniScore;
    }

    public ArrayList<Inning> getInnings() {
        return innings;
    }

    /**
     * Returns MiniScore's list, so the commentary shown depends entirely on how MiniScore parsed
     * the shared object.
     */
    public ArrayList<Commentry> getCommentry() {
        return miniScore.getCommentry();
    }

    public ArrayList<TeamMember> getHomeTeamList() {
        return miniScore.getHomeTeamList();
    }

    public ArrayList<TeamMember> getAwayTeamList() {
        return miniScore.getAwayTeamList();
    }

    public String getHomeTeam() {
        return miniScore.getHomeTeamFullName();
    }

    public String getAwayTeam() {
        return miniScore.getAwayTeamFullName();
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getDesc() {
        return miniScore.getGameDescription();
    }

    /**
     * No formatting happens here; the value is whatever string MiniScore stored as the game date.
     */
    public String getHumanMatchDate() {
        return miniScore.getGameDate();
    }

    public String getVenueName() {
        return miniScore.getVenueName();
    }

    public String getVenueCity() {
        return miniScore.getVenueCity();
    }

    public String getToss() {
        return miniScore.getToss();
    }

    public String getOnFieldUmpires() {
        Officials officials = miniScore.getOfficials();
        // Joins the two on-field umpires with a comma, so umpire1 "X" and umpire2 "Y" give "X, Y".
        // Without Officials the result is null rather than an empty string.
        return officials == null ? null : officials.getUmpire1() + ", " + officials.getUmpire2();
    }

    public String getThirdUmpire() {
        return thirdUmpire;
    }

    public String getReserveUmpire() {
        return reserveUmpire;
    }

    public String getMatchReferee() {
        Officials officials = miniScore.getOfficials();
        // Uses the same null guard as getOnFieldUmpires, so a match without officials yields null.
        return officials == null ? null : officials.getReferee();
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getReport() {
        return report;
    }

    public String getGallery() {
        return gallery;
    }

    public String getPreview() {
        return preview;
    }

}
