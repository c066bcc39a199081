/*
 * Renders the full scorecard of one innings: batting rows, extras and total, players still to bat,
 * bowling rows, partnerships, match officials and both playing elevens. The scorecard and the
 * innings index travel through the fragment arguments and are read back in onCreateView, which
 * also keeps the inflater for building rows later. renderScreen spreads the work over three
 * delayed main-thread posts, shows the shared spinner first and hides it in the last post. Each
 * list section inflates one row layout per item, fills it through a small holder and appends it to
 * a LinearLayout in the inflated view.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydanex.android.core.mdo.Batting;
import com.sydanex.android.core.mdo.Bowling;
import com.sydanex.android.core.mdo.FullScoreCard;
import com.sydanex.android.core.mdo.Inning;
import com.sydanex.android.core.mdo.Partnership;
import com.sydanex.android.core.mdo.TeamMember;
import com.torderix.cricket.R;
import com.torderix.cricket.utils.Utils;

import java.util.ArrayList;

public class FullInningDetails extends Fragment {

	private LayoutInflater _inflater = null;
	private ViewGroup _container = null;
	private View _view = null;
	private FullScoreCard _fullScoreCard = null;
	/**
	 * -1 until onCreateView replaces it with the "inning" argument, which indexes getInnings() in
	 * every section renderer.
	 */
	private int _inningIndex = -1;
	
	/** Used when the system re-creates the fragment: its data comes back from the arguments. */
	public FullInningDetails(){
	}

	/**
	 * Keeps the scorecard and index in the fields and in the arguments bundle, because only the
	 * bundle survives re-creation of the fragment.
	 */
	public FullInningDetails(FullScoreCard fullScoreCard, int inningIndex){
		_fullScoreCard = fullScoreCard;
		_inningIndex = inningIndex;
		Bundle args = new Bundle();
		args.putSerializable("data", fullScoreCard);
		args.putInt("inning", inningIndex);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_fullScoreCard = (FullScoreCard) getArguments().getSerializable("data");
		_inningIndex = getArguments().getInt("inning");
		// Kept because the row builders run later from posted runnables and inflate each row with
		// this inflater.
		_inflater = inflater;
		_container = container;
		_view = _inflater.inflate(R.layout.full_inning_details, _container, false);
		renderScreen();
		return _view; 
	}
	
	/**
	 * The view stays GONE until the first post has added the batting, extras and still-to-bat
	 * sections. Each Handler is bound to the calling thread's looper, here the main thread, so all
	 * rendering runs on the UI thread. The delays are counted from this call, not from each other:
	 * bowling follows the first pass by about 400 ms and the rest about 500 ms after that. The
	 * sections from the later posts appear in an already visible view, and the spinner stays up
	 * until the last one finishes.
	 */
	private void renderScreen(){
		Utils.showSpinner();
		_view.setVisibility(View.GONE);
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				renderBattingView();
				renderExtrasView();
				renderStillToBatView();
				_view.setVisibility(View.VISIBLE);
			}
		}, 100);
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				renderBowlingView();
			}
		}, 500);
		
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				renderPartnershipsView();
				renderMatchDetailsView();
				renderPlayersName();
				Utils.hideSpinner();
			}
		}, 1000);
		
	}
	
	/**
	 * Joins each team's trimmed names with ", " and puts " & " before the last name. For example,
	 * A, B, C gives "A, B & C", two names give "A & B", one gives just the name, and an empty list
	 * leaves the text empty.
	 */
	private void renderPlayersName(){
		TextView homeTeamHeader = (TextView) _view.findViewById(R.id.full_scorecard_home_team_header);
		TextView homeTeam = (TextView) _view.findViewById(R.id.full_scorecard_home_team);
		TextView awayTeamHeader = (TextView) _view.findViewById(R.id.full_scorecard_away_team_header);
		TextView awayTeam = (TextView) _view.findViewById(R.id.full_scorecard_away_team);
		
		homeTeamHeader.setText("PLAYING XI - " + _fullScoreCard.getHomeTeam());
		awayTeamHeader.setText("PLAYING XI - " + _fullScoreCard.getAwayTeam());
		
		ArrayList<TeamMember> homeTeamList = _fullScoreCard.getHomeTeamList();
		ArrayList<TeamMember> awayTeamList = _fullScoreCard.getAwayTeamList();
		
		String homeTeamStr = "", awayTeamStr = "";
		
		int size = homeTeamList.size();
		for (int i = 0;i < size;i++){
			// No separator is added while nothing has been written yet, so an empty first name
			// adds no leading ", ".
			if (!homeTeamStr.equalsIgnoreCase("") && i>0){
				if (i == (size-1)){
					homeTeamStr = homeTeamStr + " & ";					
				}else{
					homeTeamStr = homeTeamStr + ", ";
				}
			}
			homeTeamStr = homeTeamStr + homeTeamList.get(i).getName().trim();
		}
		
		size = awayTeamList.size();
		for (int i = 0;i < size;i++){
			if (!awayTeamStr.equalsIgnoreCase("") && i>0){
				if (i == (size-1)){
					awayTeamStr = awayTeamStr + " & ";					
				}else{
					awayTeamStr = awayTeamStr + ", ";
				}
			}
			awayTeamStr = awayTeamStr + awayTeamList.get(i).getName().trim();
		}
		
		homeTeam.setText(homeTeamStr);
		awayTeam.setText(awayTeamStr);
	}
	
	private void renderMatchDetailsView(){
		TextView seriesInfo = (TextView) _view.findViewById(R.id.full_scorecard_series_name);
		TextView dateVenue = (TextView) _view.findViewById(R.id.full_scorecard_date_venue);
		TextView toss = (TextView) _view.findViewById(R.id.full_scorecard_toss);
		TextView onFieldUmpire = (TextView) _view.findViewById(R.id.full_scorecard_on_field_umpire);
		TextView thirdUmpire = (TextView) _view.findViewById(R.id.full_scorecard_third_umpire);
		TextView reservedUmpire = (TextView) _view.findViewById(R.id.full_scorecard_reserved_umpire);
		TextView matchReferee = (TextView) _view.findViewById(R.id.full_scorecard_match_referee);
		
		seriesInfo.setText(_fullScoreCard.getCompetitionName());
		dateVenue.setText(_fullScoreCard.getDesc() + ", " + _fullScoreCard.getHumanMatchDate() + ", " + _fullScoreCard.getVenueName() + ", " + _fullScoreCard.getVenueCity());
		toss.setText(_fullScoreCard.getToss());
		onFieldUmpire.setText(_fullScoreCard.getOnFieldUmpires());
		thirdUmpire.setText(_fullScoreCard.getThirdUmpire());
		reservedUmpire.setText(_fullScoreCard.getReserveUmpire());
		matchReferee.setText(_fullScoreCard.getMatchReferee());
	}
	
	private void renderPartnershipsView(){
		LinearLayout container = (LinearLayout) _view.findViewById(R.id.inning_partnerships_view);
		ArrayList<Partnership> partnership = _fullScoreCard.getInnings().get(_inningIndex).getPartnerships();
		int size = partnership.size();
		for (int i = 0;i < size;i++){
			View v = getPartnershipView(partnership.get(i));
			container.addView(v);
		}
	}
	
	private View getPartnershipView(Partnership partnership){
		// Each row is inflated without a parent and attached by the caller through addView.
		View convertView = _inflater.inflate(R.layout.partnership_view, null, false);
		PartnershipViewHolder vh = new PartnershipViewHolder();
		vh.wicket = (TextView) convertView.findViewById(R.id.partnership_wicket);
		vh.partners = (TextView) convertView.findViewById(R.id.partnership_partners);
		vh.runs = (TextView) convertView.findViewById(R.id.partnership_runs);
		vh.balls = (TextView) convertView.findViewById(R.id.partnership_balls);
		vh.fow = (TextView) convertView.findViewById(R.id.partnership_fow);
		
		vh.wicket.setText(partnership.getWicket());
		vh.partners.setText(partnership.getBatsman_1() + " & " + partnership.getBatsman_2());
		vh.runs.setText(partnership.getRuns());
		vh.balls.setText(partnership.getBalls());
		
		// The fall of wicket shows only when present. For example, fow "45", wicket "2", over
		// "8.3" and batsman X give "45/2, 8.3 Overs, X". A null or empty fow shows "NA".
		if (partnership.getFow() != null && partnership.getFow().length() > 0){
			vh.fow.setText(partnership.getFow() + "/" + partnership.getWicket() + ", " + partnership.getOverBall() + " Overs" + ", " + partnership.getOutBatsmanName());
		}else{
			vh.fow.setText("NA");
		}
		
		return convertView;		
	}
	
	/**
	 * Bowling rows are added in list order, in the second delayed post.
	 */
	private void renderBowlingView(){
		LinearLayout container = (LinearLayout) _view.findViewById(R.id.inning_bowling_view);
		ArrayList<Bowling> bowlingList = _fullScoreCard.getInnings().get(_inningIndex).getBowlings();
		int size = bowlingList.size();
		for (int i = 0;i < size;i++){
			View v = getBowlingView(bowlingList.get(i));
			container.addView(v);
		}		
	}
	
	private View getBowlingView(Bowling bowling){
		View convertView = _inflater.inflate(R.layout.bowlers_full_bowling_view, null, false);
		BowlingViewHolder vh = new BowlingViewHolder();
		vh.bowlerName = (TextView) convertView.findViewById(R.id.bowlers_name);
		vh.over = (TextView) convertView.findViewById(R.id.bowler_over);
		vh.maiden = (TextView) convertView.findViewById(R.id.bowler_maiden);
		vh.wicket = (TextView) convertView.findViewById(R.id.bowler_wicket);
		vh.run = (TextView) convertView.findViewById(R.id.bowler_run);
		vh.eco = (TextView) convertView.findViewById(R.id.bowler_eco);
		
		vh.bowlerName.setText(bowling.getBowler());
		vh.over.setText(bowling.getOvers());
		vh.maiden.setText(bowling.getMaidens());
		vh.wicket.setText(bowling.getWicketsTaken());
		vh.run.setText(bowling.getRunsGiven());
		vh.eco.setText(bowling.getEconomy());
		
		return convertView;
	}
	
	private void renderStillToBatView(){
		// Uses the same joining rule as renderPlayersName, so three names give "A, B & C".
		ArrayList<TeamMember> stillToBat = _fullScoreCard.getInnings().get(_inningIndex).getDidNotBat();
		TextView yetToBatStatic = (TextView) _view.findViewById(R.id.inning_still_to_bat_static);
		// The heading text switches to "DID NOT BAT" whenever the match status is set and differs
		// from "0"; otherwise the text from the layout stays.
		if (_fullScoreCard.getMatchStatus() != null && !_fullScoreCard.getMatchStatus().equals("0")){
			yetToBatStatic.setText("DID NOT BAT");			
		}
		TextView yetToBat = (TextView) _view.findViewById(R.id.inning_still_to_bat);
		int size = stillToBat.size();
		String toBat ="";
		for (int i = 0;i < size;i++){
			if (!toBat.equalsIgnoreCase("") && i>0){
				if (i == (size-1)){
					toBat = toBat + " & ";					
				}else{
					toBat = toBat + ", ";
				}
			}
			toBat = toBat + stillToBat.get(i).getName().trim();
		}
		// With no names, both the heading and the list are hidden instead of showing an empty
		// section.
		if (toBat.equalsIgnoreCase("")){
			yetToBatStatic.setVisibility(View.GONE);
			yetToBat.setVisibility(View.GONE);
		}else{
			yetToBat.setText(toBat);			
		}
	}
	
	private void renderExtrasView(){
		TextView extraText = (TextView) _view.findViewById(R.id.full_inning_details_extras);
		Inning inning = _fullScoreCard.getInnings().get(_inningIndex);
		// Builds "EXTRA: " plus the total, a comma and the breakdown text. For example, a total of
		// 12 and a breakdown of "(b 4, w 8)" give "EXTRA: 12, (b 4, w 8)".
		extraText.setText("EXTRA: " + inning.getTotalExtras() + ", " +inning.getExtrasText());
		
		TextView totalRuns = (TextView) _view.findViewById(R.id.inning_total_runs);
		TextView runRate = (TextView) _view.findViewById(R.id.inning_rr);
		
		// The total is shown as runs over wickets; 245 runs for 7 wickets gives "245/7".
		totalRuns.setText(inning.getRunsScored() + "/" + inning.getWicket());
		runRate.setText(inning.getCrr());
	}
	
	/**
	 * Batting rows are added in list order, in the first delayed post, before the view is made
	 * visible.
	 */
	private void renderBattingView(){
		LinearLayout container = (LinearLayout) _view.findViewById(R.id.innning_bating_view);
		ArrayList<Batting> battingList = _fullScoreCard.getInnings().get(_inningIndex).getBattings();
		int size = battingList.size();
		for (int i = 0;i < size;i++){
			View v = getBattingView(battingList.get(i));
			container.addView(v);
		}
	}
	
	private View getBattingView(Batting batting){
		View convertView = _inflater.inflate(R.layout.batsman_full_score_view, null, false);
		BattingViewHolder vh = new BattingViewHolder();
		vh.batsmanName = (TextView) convertView.findViewById(R.id.batsman_name);
		vh.runs = (TextView) convertView.findViewById(R.id.batsman_runs);
		vh.balls = (TextView) convertView.findViewById(R.id.batsman_balls);
		vh.fours = (TextView) convertView.findViewById(R.id.batsman_fours);
		vh.sixes = (TextView) convertView.findViewById(R.id.batsman_sixes);
		vh.sr = (TextView) convertView.findViewById(R.id.batsman_strike_rate);
		vh.howOut = (TextView) convertView.findViewById(R.id.batsman_how_out);
		
		vh.batsmanName.setText(batting.getBatsman());
		vh.balls.setText(batting.getBallsFaced());
		vh.runs.setText(batting.getRunsScored());
		vh.fours.setText(batting.getFoursScored());
		vh.sixes.setText(batting.getSixesScored());
		vh.sr.setText(batting.getStrikeRate());
		vh.howOut.setText(batting.getHowOut());
		
		return convertView;
	}
	
	/**
	 * The holder classes only group one row's views while that row is filled; none is kept after
	 * the row is returned.
	 */
	private static class BattingViewHolder{
		TextView batsmanName;
		TextView runs;
		TextView balls;
		TextView fours;
		TextView sixes;
		TextView sr;
		TextView howOut;
	}
	
	private static class PartnershipViewHolder{
		TextView wicket;
		TextView partners;
		TextView runs;
		TextView balls;
		TextView fow;
	}
	
	private static class BowlingViewHolder{
		TextView bowlerName;
		TextView over;
		TextView maiden;
		TextView wicket;
		TextView run;
		TextView eco;
	}
}
