package com.sydanex.android.core.mdo;

import com.sydanex.android.core.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one match's entry from the live score feed, built from a single JSON object. Every value
 * except current_innings is kept as the string the feed sent, with no parsing or range checks, so
 * callers must convert runs, overs, rates and ids themselves. A key that is missing leaves its
 * field at the default set in the constructor.
 */
public class MiniScore extends BaseMdo
{
/**
 * Java serialization checks this value when it reads an instance back, so changing it makes
 * instances written under the old value fail to load.
 */
private static final long serialVersionUID = 602467101891621158L;

/*
 *	result - which operation is being performed,its values may be
 *					live_scores : To get live cricket scores
 *					If result's value is not error than it contains all the below content		
 *				error : If result value is "error" then it can't have any live scores or summary.
 */
private String 		result;

/*	is_valid - determines whether match result is live and valid, 
 *				if match is upcoming then its value is "0" and live score details are not sent else its value is "1".
 *				0 - invalid;1 - valid;
 */
private String 		is_valid;

/*	is_featured - if it is 1 result will be in 'lrd' repeating field otherwise in 'lr'.
 * 				If is_valid value is 1 than it contains all the below content		
 */
private String 		is_featured;

/*	innings_count - match innings count 
 */
private String 		innings_count;

/*	mobile_fullscorecard_url -String containing mobile fullscorecard URL.to get full score card in mHTML.
 */
private String 		mobile_fullscorecard_url;

/*	game_description - String containing game description 
 */
private String 		game_description;

/*	venue_name - Name of the Venue.
 */
private String 		venue_name;

/*	venue_city - City where venue is located.
 */
private String 		venue_city;

/*	venue_country -Country where venue is located.
 */
private String 		venue_country;

/* 	game_date -Match date(YYYY/MM/DD)Date in YYYY/MM/DD format.
 */
private String 		game_date;

/*	status_description -String containing match status:
 *					Upcoming :
 *					Innings ended :
 *					Innings in progress :
 *					Match in Progress :
 *					Completed :
 *					Postponed :
 *					Innings Interrupted :
 *					Innings break :
 *					Stumps :
 *					Abandoned :
 *					No Toss :
 *					To Toss :
 */
private String 		status_description;

/*	game_time -Match start time:
 *				Currently time is in EST.
 */
private String 		game_time;

/*	match_id -Match's unique id 
 */
private String 		match_id;

/*	status_id -Match status id.
 *				Possible values are:
 *					100 : Upcoming
 *					200 : Innings ended
 *					101 : Innings in progress
 *					102 : Match in Progress
 *					300 : Completed
 *					301 : Postponed
 *					101 : Innings Interrupted
 *					200 : Innings break
 *					103 : Stumps
 *					302 : Abandoned
 *					303 : No Toss
 *					304 : To Toss
 */
private String 		status_id;

/*	result_id -Match's result id.
 *				Match result id, Possible values are:
 *					1 : Won
 *					2 : Lost
 *					3 : Awaiting Constest
 *					4 : Draw
 *					5 : Tie
 *					6 : Cancelled
 *					7 : Article
 */
private String 		result_id;

/*	game_type_id -
 *				Game type ID
 */
private String 		game_type_id;

/*	toss_team_id -team_id of team that won toss 
 */
private String 		toss_team_id;

/*	toss_decision - String denoting the toss decision.
 *					Possible values are:
 *					Bowl : Toss decision to bowl 
 *					Bat : Toss decision to bat	 
 */
private String 		toss_decision;

/*	toss - String containing toss details:
 *				Toss won by [teamname] and elected to[bat / bowl]...
 */
private String 		toss;

/* 	match_date_time -Match date time.In EST time zone.
 */
private String 		match_date_time;

/*	team_names - String containing team pair name.
 *				String -> [Team 1] vs [Team 2]
 *				First team is the one featured in this match.
 *				Team names are in long form like "New Zealand vs England".
 *				Note:When result is valid, to know about features team name and non-featured
 *				team name, check "featured_team_name" and "non_featured_team_name" tags.
 */
private String 		team_names;

/*	ts - Match time stamp.It is in Number of seconds elapsed since midnight of January 1,1970
 */
private String 		ts;

/*	current_runs -Current runs of the currently batting team
 */
private String 		current_runs;

/*	current_overs - Current overs of the currently batting team
 */
private String  	current_overs;

/*	current_total_wicket - Score(tag "current_score") + wicket. 
 *				If match has completed or finished, this will be final score. 
 */
private String 		current_total_wicket;

/*	current_score - Name of batting team followed by string (#/#) If match has completed or finished, 
 * 				this will be final score. Ex: Ireland (248/9)
 */
private String 		current_score;

/*	'featured_team_name' : String containing name of featured team.Team names are in long form like "Ireland vs England"
 */
private String 		featured_team_name;

/*	'non_featured_team_name' : String containing name of non feature team. Team names are in long form like "Ireland vs England"
 */
private String 		non_featured_team_name;

/*	description - Different description, Depending on the status of match, this can be:
 * 	if match hasn't started yet, it will be "match starts at <hour>: <minutes> EST, 
 * 	if match is about to start, it can be "match starts in <min> minutes",
 * 	match is in progress, it can loosely be "match in progress"
 * 	etc
 */
private String 		description;

/*	seconds_to_match - Seconds to match start.It may be blank, If there is no seconds to match.
 */
private String 		seconds_to_match;

/*	batting_team_full_name -The name of team that is batting at the moment.
 */
private String 		batting_team_full_name;

/*	bowling_team_full_name - Name of bowling team
 */
private String 		bowling_team_full_name;

/*	current_innings - Current innings number, -1 when not sent.
 */
private int 		current_innings;

/*	status -String denoting the status.
 *					Possible values are:
 *					complete : Completed 
 *					live : in Progress	 
 */
private String 		status;

/*	crr -Current run rate in number format.
 */
private String 		crr;

/*	rrr -Required run rate in number format
 */
private String 		rrr;

/*	target -Target number in numerical format
 */
private String 		target;

/*	is_DL_affected - Duckworth- Lewis affected or not.
 *				1-> Is DL affected
 *				0-> Is not DL affected	 
 */
private String 		is_DL_affected;

/*	batsman_1_name -First batsman's name
 *				Name in format [last name], [first name][middle name] 
 */
private String 		batsman_1_name;

/*	batsman_1_url - URL for first batsman's profile page
 */
private String 		batsman_1_url;

/*	batsman_1_ww_url -URL for first batsman's 'who-when-what'
 */
private String 		batsman_1_ww_url;

/*	batsman_1_image_url - Batsman updates
 */
private String 		batsman_1_image_url;

/*	batsman_1_score -Batsman score.Score summary of runs in number format
 */
private String 		batsman_1_score;

/*	batsman_1_fb -No. of balls faced by batsman
 */
private String 		batsman_1_fb;

/*	batsman_1_4s - Number of fours hitted by batsman
 */
private String 		batsman_1_4s;

/*	batsman_1_6s - Number of sixes hitted by batsman
 */
private String	 	batsman_1_6s;

/*	batsman_1_sr -Strike rate of batsman.
 *				Formula : ((score)/(fb)*100
 */
private String 		batsman_1_sr;

/*	batsman_1_id - first batsman's unique id
 */
private String 		batsman_1_id;

/*	batsman_1_last_name - first batsman's last name
 */
private String 		batsman_1_last_name;

/*	batsman_2_name -Second batsman's name
 *				Name in format [last name], [first name][middle name]
 */
private String 		batsman_2_name;

/*	batsman_2_url -URL for second batsman's profile page
 */
private String 		batsman_2_url;

/*	batsman_2_ww_url - URL for second batsman's 'who-when-what'
 */
private String 		batsman_2_ww_url;

/*	batsman_2_image_url - second batsman updates
 */
private String 		batsman_2_image_url;

/*	batsman_2_score -Second batsman score
 *				Score summary of runs in number format
 *				[4s], [6s], [sr] Score summary of 4s, 6s and sr in number format
 */
private String 		batsman_2_score;

/*	batsman_2_fb -No. of balls faced by second batsman
 */
private String 		batsman_2_fb;

/*	batsman_2_4s -Number of fours hitted by second batsman
 */
private String	 	batsman_2_4s;

/*	batsman_2_6s -Number of sixes hitted by second batsman
 */
private String	 	batsman_2_6s;

/*	batsman_2_sr -Strike rate of second batsman.
 *				Formula : ((score)/(fb)*100
 */
private String	 	batsman_2_sr;

/*	batsman_2_id -second batsman's unique id
 */
private String 		batsman_2_id;

/*	batsman_2_last_name -second batsman's last name
 */
private String 		batsman_2_last_name;

/*	bowler_1_name -name in the format [last name], [first name] of first bowler that batsman is facing
 */
private String 		bowler_1_name;

/*	bowler_1_url -URL for first bowler's profile page
 */
private String 		bowler_1_url;

/*	bowler_1_hm_url - URL for first bowler's 'how-method'
 */
private String 		bowler_1_hm_url;

/*	bowler_1_image_url -first bowler updates
 */
private String 		bowler_1_image_url;

/*	bowler_1_overs -Number of overs bowled by first bowler.Number of overs in number format
 */
private String 		bowler_1_overs;

/*	bowler_1_maidens -Formatted maidens summary of first bowler
 */
private String 		bowler_1_maidens;

/*	bowler_1_runs -Formatted runs summary of first bowler
 */
private String 		bowler_1_runs;

/*	bowler_1_wickets -Summary of wickets taken
 */
private String 		bowler_1_wickets;

/*	bowler_1_eco -Economy rate of first bowler.Formula : (runs)/(overs)
 */
private String 		bowler_1_eco;

/*	bowler_2_name -name in format [last name], [first name] of second bowler that batsman is facing
 */
private String 		bowler_2_name;

/*	bowler_2_url -URL for second bowler's profile page
 */
private String 		bowler_2_url;

/*	bowler_2_hm_url -URL for second bowler's 'how-method'
 */
private String 		bowler_2_hm_url;

/*	bowler_2_image_url -second bowler updates
 */
private String	 	bowler_2_image_url;

/*	bowler_2_overs -Number of overs bowled by second bowler. Number of overs in number format
 */
private String	 	bowler_2_overs;

/*	bowler_2_maidens -Formatted maidens summary of second bowler 
 */
private String	 	bowler_2_maidens;

/*	bowler_2_runs -Formatted runs summary of second bowler 
 */
private String	 	bowler_2_runs;

/*	bowler_2_wickets -Summary of wickets taken
 */
private String	 	bowler_2_wickets;

/*	bowler_2_eco -Economy rate of second bowler. Formula : (runs)/(overs)
 */
private String	 	bowler_2_eco;

/*	lw_text -Formatted last wicket data
 *				Format : [batsman last name] [batsman runs] ([batsman balls]); [partnership brokeup] [runs]([balls])
 */
private String 		lw_text;

/*	lw_url -URL for last wicket details(in mhtml)
 */
private String 		lw_url;

/*	partnership -Formatted partnership data
 *				Format : [batsman1 last name][batsman1 runs]([batsman1 flat balls]) 
 *				[batsman2 last name][batsman2 runs]([batsman2 flat balls])
 */
private String 		partnership;

/*	partnership_runs -Total runs in current partnership
 */
private String 		partnership_runs;

/*	partnership_balls -Total balls faced in current partnership
 */
private String 		partnership_balls;

/*	fullscorecard_url - Full score card URl
 */
private String 		fullscorecard_url;

/*	innings_mh_url -Match history URl
 */
private String 		innings_mh_url;

/*	innings_hm_url -How method URl
 */
private String 		innings_hm_url;

/*	innings_ww_url -Who when what method for current innings (in mhtml)
 */
private String 		innings_ww_url;

/*	match_history -Match's run rate by fields.
 *				field values are extracted or calculated from 'mh'
 * 				data. The given number after the hyphen is over number.
 * 				Number of beaten fields
 * 				Number of runs scored
 * 				Strike rate
 * 				Run rate
 * 				Wicket count
 */
private String 		match_history;

/*	eoo_type - Type of current event of over
 *				Possible values are:
 *				'six', - when six score
 *				'four', - when four score
 *				'hundread' - hundread score
 *				'none' - no special event
 */
private String 		eoo_type;

/*	eoo_over -Over number where current event occurs
 */
private String 		eoo_over;

/*	eoo_text -Current event of the over text.
 *				Format : [bowler last name] to [batsman last name] [x] runs, SIX!
 */
private String 		eoo_text;

/*	'type' - 	event type
 */
private String 		type;

/*	'over' -For 'eoo' type, the over at which the event of over occurs.For 'ann' type, over number.
 */
private String 		over;

/*	'text'  - 	Contains type specific formatted text for the message or event of over
 */
private String 		text;

/*	req_runs -Runs needed to win
 */
private String 		req_runs;

/*	req_balls -Balls needed to win
 */
private String 		req_balls;

/*	'home_team_name' : 'String' containing name of home team. Team names are in short form like "NZ" or "BAN"
 */
private String 		home_team_name;

/*	'away_team_name' : 'String' containing name of away team. Team names are in short form like "NZ" or "BAN"
 */
private String 		away_team_name;

/*	'home_team_fullname' : String containing Full name of home team. Team names are in long form like "New Zealand"
 */
private String	 	home_team_fullname;

/*	'away_team_fullname' : String containing Full name of away team. Team names are in long form like "New Zealand"
 */
private String	 	away_team_fullname;

/*	'home_team_url' : String containing home team url.To get team full team data
 */
private String 		home_team_url;

/*	'away_team_url' : String containing away team url.To get team full team data
 */
private String 		away_team_url;

/*	'priority' : Time-out duration.
 */
private String 		priority;

/*	'commentary' : Array, Container for all 'comm' element data
 */
private ArrayList<Commentry> commentry;

/*	'officials' : officials details
 */
private Officials 	officials;

/*	'home_team_list' : Array, Container for all home team 'member' element data
 */
private ArrayList<TeamMember> home_team_list;

/*	'away_team_list' : Array, Container for all away team 'member' element data
 */
private ArrayList<TeamMember> away_team_list;

/**
 * Constructor for MiniScore api data
 * 
 * @param rawData root JSONObject
 */
public MiniScore(JSONObject rawData){
	// Every field is set to its "absent" value before parsing, because processData assigns only
	// the fields whose keys are present. The String assignments repeat Java's own null default.
	// The values that really differ are current_innings = -1 and the three lists, which start
	// empty rather than null. A new field should get its default here as well.
	result 			=null;is_valid 				=null;is_featured			=null;innings_count 		=null;
	mobile_fullscorecard_url=null;game_description 		=null;venue_name			=null;venue_city 			=null;
	venue_country 	=null;game_date 			=null;status_description	=null;game_time 			=null;
	match_id 		=null;status_id 			=null;result_id				=null;game_type_id 			=null;
	toss_team_id 	=null;toss_decision 		=null;toss					=null;match_date_time 		=null;
	team_names 		=null;ts 					=null;current_runs			=null;current_overs 		=null;
	current_total_wicket=null;current_score 		=null;featured_team_name	=null;non_featured_team_name=null;
	description 	=null;seconds_to_match 		=null;batting_team_full_name=null;bowling_team_full_name=null;
	// The default is -1 rather than Java's 0. isMatchLive treats both 0 and -1 as not live, so the
	// difference shows only to callers of getCurrentInnings.
	current_innings =-1;status 					=null;crr					=null;rrr 					=null;
	target 			=null;is_DL_affected 		=null;batsman_1_name		=null;batsman_1_url 		=null;
	batsman_1_ww_url=null;batsman_1_image_url 	=null;batsman_1_score		=null;batsman_1_fb 			=null;
	batsman_1_4s 	=null;batsman_1_6s 			=null;batsman_1_sr			=null;batsman_1_id 			=null;
	batsman_1_last_name=null;batsman_2_name 	=null;batsman_2_url			=null;batsman_2_ww_url 		=null;
	batsman_2_image_url=null;batsman_2_score 	=null;batsman_2_fb			=null;batsman_2_4s 			=null;
	batsman_2_6s 	=null;batsman_2_sr 			=null;batsman_2_id			=null;batsman_2_last_name 	=null;
	bowler_1_name 	=null;bowler_1_url 			=null;bowler_1_hm_url		=null;bowler_1_image_url 	=null;
	bowler_1_overs 	=null;bowler_1_maidens 		=null;bowler_1_runs			=null;bowler_1_wickets 		=null;
	bowler_1_eco 	=null;bowler_2_name 		=null;bowler_2_url			=null;bowler_2_hm_url 		=null;
	bowler_2_image_url=null;bowler_2_overs 		=null;bowler_2_maidens		=null;bowler_2_runs 		=null;
	bowler_2_wickets=null;bowler_2_eco 			=null;lw_text				=null;lw_url 				=null;
	partnership 	=null;partnership_runs 		=null;partnership_balls		=null;fullscorecard_url 	=null;
	innings_mh_url 	=null;innings_hm_url 		=null;innings_ww_url		=null;match_history 		=null;
	eoo_type 		=null;eoo_over 				=null;eoo_text				=null;type 					=null;
	over 			=null;text 					= null;req_runs				=null;req_balls 			=null;
	home_team_name	=null;away_team_name 		=null;home_team_fullname	=null;away_team_fullname 	=null;
	home_team_url	=null;away_team_url 		=null;priority				=null;
	// These lists are created empty here and processData only appends to them. So getCommentry,
	// getHomeTeamList and getAwayTeamList never return null, even when the key is missing or
	// parsing stops early.
	commentry		=new ArrayList<Commentry>();
	// officials stays null unless the JSON has an "officials" key and parsing reaches it, so
	// callers of getOfficials must check for null.
	officials 		=null;
	home_team_list	=new ArrayList<TeamMember>();
	away_team_list	=new ArrayList<TeamMember>();
	
	// This must run after the defaults above. processData calls add on the three lists, and if
	// they were still null that would throw NullPointerException.
	processData(rawData);
}

/**
 * Method to parse api data
 * 
 * @param rawObj root JSONObject
 */
private void processData(JSONObject rawObj)
{
	// One try block covers every key, so the first JSONException ends parsing at that point.
	// Fields read before it keep their values, later ones stay at their defaults, and the object
	// is still constructed. A null rawObj is not caught here: has() throws NullPointerException
	// out of the constructor.
	try
	{
		// Each key is checked with has() first, so a missing key leaves the default instead of
		// throwing from getString. A throw there would abandon every key after it.
		if(rawObj.has("result"))
			result						= rawObj.getString("result");
		if(rawObj.has("is_valid"))
			is_valid					= rawObj.getString("is_valid");
		if(rawObj.has("is_featured"))					
			is_featured					= rawObj.getString("is_featured");
		if(rawObj.has("innings_count"))					
			innings_count				= rawObj.getString("innings_count");
		if(rawObj.has("mobile_fullscorecard_url"))		
			mobile_fullscorecard_url	= rawObj.getString("mobile_fullscorecard_url");
		if(rawObj.has("game_description"))				
			game_description			= rawObj.getString("game_description");
		if(rawObj.has("venue_name"))									
			venue_name					= rawObj.getString("venue_name");
		if(rawObj.has("venue_city"))									
			venue_city					= rawObj.getString("venue_city");
		if(rawObj.has("venue_country"))									
			venue_country				= rawObj.getString("venue_country");
		if(rawObj.has("game_date"))
			game_date					= rawObj.getString("game_date");							
		if(rawObj.has("status_description"))
			status_description			= rawObj.getString("status_description");
		if(rawObj.has("game_time"))
			game_time					= rawObj.getString("game_time");
		if(rawObj.has("match_id"))
			match_id					= rawObj.getString("match_id");
		if(rawObj.has("status_id"))
			status_id					= rawObj.getString("status_id");
		if(rawObj.has("result_id"))
			result_id					= rawObj.getString("result_id");
		if(rawObj.has("game_type_id"))
			game_type_id				= rawObj.getString("game_type_id");
		if(rawObj.has("toss_team_id"))
			toss_team_id				= rawObj.getString("toss_team_id");
		if(rawObj.has("toss_decision"))
			toss_decision				= rawObj.getString("toss_decision");
		if(rawObj.has("toss"))
			toss						= rawObj.getString("toss");
		if(rawObj.has("match_date_time"))
			match_date_time				= rawObj.getString("match_date_time");
		if(rawObj.has("team_names"))
			team_names					= rawObj.getString("team_names");
		if(rawObj.has("ts"))
			ts							= rawObj.getString("ts");
		if(rawObj.has("current_runs"))
			current_runs				= rawObj.getString("current_runs");
		if(rawObj.has("current_overs"))
			current_overs				= rawObj.getString("current_overs");
		if(rawObj.has("current_total_wicket"))
			current_total_wicket		= rawObj.getString("current_total_wicket");
		if(rawObj.has("current_score"))
			current_score				= rawObj.getString("current_score");
		if(rawObj.has("featured_team_name"))
			featured_team_name			= rawObj.getString("featured_team_name");
		if(rawObj.has("non_featured_team_name"))
			non_featured_team_name		= rawObj.getString("non_featured_team_name");
		if(rawObj.has("description"))
			description					= rawObj.getString("description");
		if(rawObj.has("seconds_to_match"))
			seconds_to_match			= rawObj.getString("seconds_to_match");
		if(rawObj.has("batting_team_full_name"))
			batting_team_full_name		= rawObj.getString("batting_team_full_name");
		if(rawObj.has("bowling_team_full_name"))
			bowling_team_full_name		= rawObj.getString("bowling_team_full_name");
		// optInt returns the -1 fallback when the value cannot be read as an int, so a bad
		// current_innings does not throw and cut parsing short. A numeric string such as "2" is
		// converted to 2. With the -1 default, a missing key and an unreadable value end up
		// looking the same.
		if(rawObj.has("current_innings"))
			current_innings				= rawObj.optInt("current_innings", -1);
		if(rawObj.has("status"))
			status						= rawObj.getString("status");
		if(rawObj.has("crr"))
			crr							= rawObj.getString("crr");
		if(rawObj.has("rrr"))
			rrr							= rawObj.getString("rrr");
		if(rawObj.has("target"))
			target						= rawObj.getString("target");
		if(rawObj.has("is_DL_affected"))
			is_DL_affected				= rawObj.getString("is_DL_affected");
		if(rawObj.has("batsman_1_name"))
			batsman_1_name				= rawObj.getString("batsman_1_name");
		if(rawObj.has("batsman_1_url"))
			batsman_1_url				= rawObj.getString("batsman_1_url");
		if(rawObj.has("batsman_1_ww_url"))
			batsman_1_ww_url			= rawObj.getString("batsman_1_ww_url");
		if(rawObj.has("batsman_1_image_url"))
			batsman_1_image_url			= rawObj.getString("batsman_1_image_url");
		if(rawObj.has("batsman_1_score"))
			batsman_1_score				= rawObj.getString("batsman_1_score");
		if(rawObj.has("batsman_1_fb"))
			batsman_1_fb				= rawObj.getString("batsman_1_fb");
		if(rawObj.has("batsman_1_4s"))
			batsman_1_4s				= rawObj.getString("batsman_1_4s");
		if(rawObj.has("batsman_1_6s"))
			batsman_1_6s				= rawObj.getString("batsman_1_6s");
		if(rawObj.has("batsman_1_sr"))
			batsman_1_sr				= rawObj.getString("batsman_1_sr");
		if(rawObj.has("batsman_1_id"))
			batsman_1_id				= rawObj.getString("batsman_1_id");
		if(rawObj.has("batsman_1_last_name"))
			batsman_1_last_name			= rawObj.getString("batsman_1_last_name");
		if(rawObj.has("batsman_2_name"))
			batsman_2_name				= rawObj.getString("batsman_2_name");
		if(rawObj.has("batsman_2_url"))
			batsman_2_url				= rawObj.getString("batsman_2_url");
		if(rawObj.has("batsman_2_ww_url"))
			batsman_2_ww_url			= rawObj.getString("batsman_2_ww_url");
		if(rawObj.has("batsman_2_image_url"))
			batsman_2_image_url			= rawObj.getString("batsman_2_image_url");
		if(rawObj.has("batsman_2_score"))
			batsman_2_score				= rawObj.getString("batsman_2_score");
		if(rawObj.has("batsman_2_fb"))
			batsman_2_fb				= rawObj.getString("batsman_2_fb");
		if(rawObj.has("batsman_2_4s"))
			batsman_2_4s				= rawObj.getString("batsman_2_4s");
		if(rawObj.has("batsman_2_6s"))
			batsman_2_6s				= rawObj.getString("batsman_2_6s");
		if(rawObj.has("batsman_2_sr"))
			batsman_2_sr				= rawObj.getString("batsman_2_sr");
		if(rawObj.has("batsman_2_id"))
			batsman_2_id				= rawObj.getString("batsman_2_id");
		if(rawObj.has("batsman_2_last_name"))
			batsman_2_last_name			= rawObj.getString("batsman_2_last_name");
		if(rawObj.has("bowler_1_name"))
			bowler_1_name				= rawObj.getString("bowler_1_name");
		if(rawObj.has("bowler_1_url"))
			bowler_1_url				= rawObj.getString("bowler_1_url");
		if(rawObj.has("bowler_1_hm_url"))
			bowler_1_hm_url				= rawObj.getString("bowler_1_hm_url");
		if(rawObj.has("bowler_1_image_url"))
			bowler_1_image_url			= rawObj.getString("bowler_1_image_url");
		if(rawObj.has("bowler_1_overs"))
			bowler_1_overs				= rawObj.getString("bowler_1_overs");
		if(rawObj.has("bowler_1_maidens"))
			bowler_1_maidens			= rawObj.getString("bowler_1_maidens");
		if(rawObj.has("bowler_1_runs"))
			bowler_1_runs				= rawObj.getString("bowler_1_runs");
		if(rawObj.has("bowler_1_wickets"))
			bowler_1_wickets			= rawObj.getString("bowler_1_wickets");
		if(rawObj.has("bowler_1_eco"))
			bowler_1_eco				= rawObj.getString("bowler_1_eco");
		if(rawObj.has("bowler_2_name"))
			bowler_2_name				= rawObj.getString("bowler_2_name");
		if(rawObj.has("bowler_2_url"))
			bowler_2_url				= rawObj.getString("bowler_2_url");
		if(rawObj.has("bowler_2_hm_url"))
			bowler_2_hm_url				= rawObj.getString("bowler_2_hm_url");
		if(rawObj.has("bowler_2_image_url"))
			bowler_2_image_url			= rawObj.getString("bowler_2_image_url");
		if(rawObj.has("bowler_2_overs"))
			bowler_2_overs				= rawObj.getString("bowler_2_overs");
		if(rawObj.has("bowler_2_maidens"))
			bowler_2_maidens			= rawObj.getString("bowler_2_maidens");
		if(rawObj.has("bowler_2_runs"))
			bowler_2_runs				= rawObj.getString("bowler_2_runs");
		if(rawObj.has("bowler_2_wickets"))
			bowler_2_wickets			= rawObj.getString("bowler_2_wickets");
		if(rawObj.has("bowler_2_eco"))
			bowler_2_eco				= rawObj.getString("bowler_2_eco");
		if(rawObj.has("lw_text"))
			lw_text						= rawObj.getString("lw_text");
		if(rawObj.has("lw_url"))
			lw_url						= rawObj.getString("lw_url");
		if(rawObj.has("partnership"))
			partnership					= rawObj.getString("partnership");
		if(rawObj.has("partnership_runs"))
			partnership_runs			= rawObj.getString("partnership_runs");
		if(rawObj.has("partnership_balls"))
			partnership_balls			= rawObj.getString("partnership_balls");
		if(rawObj.has("fullscorecard_url"))
			fullscorecard_url			= rawObj.getString("fullscorecard_url");
		if(rawObj.has("innings_mh_url"))
			innings_mh_url				= rawObj.getString("innings_mh_url");
		if(rawObj.has("innings_hm_url"))
			innings_hm_url				= rawObj.getString("innings_hm_url");
		if(rawObj.has("innings_ww_url"))
			innings_ww_url				= rawObj.getString("innings_ww_url");
		if(rawObj.has("match_history"))
			match_history				= rawObj.getString("match_history");
		if(rawObj.has("eoo_type"))
			eoo_type					= rawObj.getString("eoo_type");
		if(rawObj.has("eoo_over"))
			eoo_over					= rawObj.getString("eoo_over");
		if(rawObj.has("eoo_text"))
			eoo_text					= rawObj.getString("eoo_text");
		if(rawObj.has("type"))
			type						= rawObj.getString("type");
		if(rawObj.has("over"))
			over						= rawObj.getString("over");
		if(rawObj.has("text"))
			text						= rawObj.getString("text");
		if(rawObj.has("req_runs"))
			req_runs					= rawObj.getString("req_runs");
		if(rawObj.has("req_balls"))
			req_balls					= rawObj.getString("req_balls");
		if(rawObj.has("home_team_name"))
			home_team_name				= rawObj.getString("home_team_name");
		if(rawObj.has("away_team_name"))
			away_team_name				= rawObj.getString("away_team_name");
		if(rawObj.has("home_team_fullname"))
			home_team_fullname			= rawObj.getString("home_team_fullname");
		if(rawObj.has("away_team_fullname"))
			away_team_fullname			= rawObj.getString("away_team_fullname");
		if(rawObj.has("home_team_url"))
			home_team_url				= rawObj.getString("home_team_url");
		if(rawObj.has("away_team_url"))
			away_team_url				= rawObj.getString("away_team_url");
		if(rawObj.has("priority"))
			priority					= rawObj.getString("priority");
		//creating array of Commentry objects
		if(rawObj.has("commentary"))
		{
			// getJSONArray throws if "commentary" exists but is not an array, and getJSONObject(i)
			// throws on an element that is not an object. Either one ends parsing. officials and
			// both team lists then stay at their defaults, and commentry keeps only the entries
			// added before the bad one.
			JSONArray tempComm=rawObj.getJSONArray("commentary");
			// Entries are appended in the order of the JSON array, so the list keeps the feed's
			// order.
			for(int i=0;i<tempComm.length();i++)
				commentry.add(new Commentry(tempComm.getJSONObject(i)));
		}
		//creating officials object
		if(rawObj.has("officials"))
			officials=new Officials(rawObj.getJSONObject("officials"));
		//creating array of home team member
		if(rawObj.has("home_team_list"))
		{
			// This fails the same way as commentary: a non-array value or non-object element stops
			// parsing. home_team_list keeps the members added before the failure, and
			// away_team_list stays empty.
			JSONArray tempTeam=rawObj.getJSONArray("home_team_list");
			// Members are appended in array order; nothing checks for duplicate members.
			for(int i=0;i<tempTeam.length();i++)
				home_team_list.add(new TeamMember(tempTeam.getJSONObject(i)));
		}
		//creating array of away team member
		if(rawObj.has("away_team_list"))
		{
			// This is the last section parsed, so a failure here loses only the remaining away
			// members; everything else has already been read.
			JSONArray tempTeam=rawObj.getJSONArray("away_team_list");
			for(int i=0;i<tempTeam.length();i++)
				away_team_list.add(new TeamMember(tempTeam.getJSONObject(i)));
		}
	}
	catch(JSONException e)
	{
		// The exception is logged and not rethrown, so the constructor's caller cannot tell a
		// partial parse from a complete one. Only JSONException is caught here; any other
		// exception raised while parsing leaves the constructor.
		Log.e("MiniScore::processData",e.toString());
	}
}

/**
 * Method to check is match live or not
 * 
 * @return true if match is live else false
 */
public boolean isMatchLive()
{
	// A match is live only when current_innings is above 0. Both 0 and the -1 default count as not
	// live, so a match whose innings key was missing or unreadable never reads as live. The static
	// isMatchLive and both filter methods below use the same test.
	return (current_innings>0)?true:false;
}

/**
 * Method to get result value
 * 
 * @return String value
 */
public String getResult() {
	return result;
}
/**
 * Method to get is_valid value
 * 
 * @return String value
 */
public String getIsValid() {
	return is_valid;
}
/**
 * Method to get is_featured value
 * 
 * @return String value
 */
public String getIsFeatured() {
	return is_featured;
}
/**
 * Method to get innings_count value
 * 
 * @return String value
 */
public String getInningsCount() {
	return innings_count;
}
/**
 * Method to get game_description value
 * 
 * @return String value
 */
public String getGameDescription() {
	return game_description;
}
/**
 * Method to get venue_name value
 * 
 * @return String value
 */
public String getVenueName() {
	return venue_name;
}
/**
 * Method to get venue_city value
 * 
 * @return String value
 */
public String getVenueCity() {
	return venue_city;
}
/**
 * Method to get venue_country value
 * 
 * @return String value
 */
public String getVenueCountry() {
	return venue_country;
}
/**
 * Method to get game_date value
 * 
 * @return String value
 */
public String getGameDate() {
	return game_date;
}
/**
 * Method to get status_description value
 * 
 * @return String value
 */
public String getStatusDescription() {
	return status_description;
}
/**
 * Method to get game_time value
 * 
 * @return String value
 */
public String getGameTime() {
	return game_time;
}
/**
 * Method to get match_id value
 * 
 * @return String value
 */
public String getMatchID() {
	return match_id;
}
/**
 * Method to get status_id value
 * 
 * @return String value
 */
public String getStatusID() {
	return status_id;
}
/**
 * Method to get result_id value
 * 
 * @return String value
 */
public String getResultID() {
	return result_id;
}
/**
 * Method to get game_type_id value
 * 
 * @return String value
 */
public String getGameTypeID() {
	return game_type_id;
}
/**
 * Method to get toss_team_id value
 * 
 * @return String value
 */
public String getTossTeamID() {
	return toss_team_id;
}
/**
 * Method to get toss_decision value
 * 
 * @return String value
 */
public String getTossDecision() {
	return toss_decision;
}
/**
 * Method to get toss value
 * 
 * @return String value
 */
public String getToss() {
	return toss;
}
/**
 * Method to get match_date_time value
 * 
 * @return String value
 */
public String getMatchDateTime() {
	return match_date_time;
}
/**
 * Method to get team_names value
 * 
 * @return String value
 */
public String getTeamNames() {
	return team_names;
}
/**
 * Method to get ts value
 * 
 * @return String value
 */
public String getTs() {
	return ts;
}
/**
 * Method to get current_runs value
 * 
 * @return String value
 */
public String getCurrentRuns() {
	return current_runs;
}
/**
 * Method to get current_overs value
 * 
 * @return String value
 */
public String getCurrentOvers() {
	return current_overs;
}
/**
 * Method to get current_total_wicket value
 * 
 * @return String value
 */
public String getCurrentTotalWicket() {
	return current_total_wicket;
}
/**
 * Method to get current_score value
 * 
 * @return String value
 */
public String getCurrentScore() {
	return current_score;
}
/**
 * Method to get featured_team_name value
 * 
 * @return String value
 */
public String getFeaturedTeamName() {
	return featured_team_name;
}
/**
 * Method to get non_featured_team_name value
 * 
 * @return String value
 */
public String getNonFeaturedTeamName() {
	return non_featured_team_name;
}
/**
 * Method to get description value
 * 
 * @return String value
 */
public String getDescription() {
	return description;
}
/**
 * Method to get seconds_to_match value
 * 
 * @return String value
 */
public String getSecondsToMatch() {
	return seconds_to_match;
}
/**
 * Method to get batting_team_full_name value
 * 
 * @return String value
 */
public String getBattingTeamFullName() {
	return batting_team_full_name;
}
/**
 * Method to get bowling_team_full_name value
 * 
 * @return String value
 */
public String getBowlingTeamFullName() {
	return bowling_team_full_name;
}
/**
 * Method to get current_innings value
 * 
 * @return int value
 */
public int getCurrentInnings() {
	// -1 means the key was missing or its value could not be read as an integer.
	return current_innings;
}
/**
 * Method to get status value
 * 
 * @return String value
 */
public String getStatus() {
	return status;
}
/**
 * Method to get crr value
 * 
 * @return String value
 */
public String getCrr() {
	return crr;
}
/**
 * Method to get rrr value
 * 
 * @return String value
 */
public String getRrr() {
	return rrr;
}
/**
 * Method to get target value
 * 
 * @return String value
 */
public String getTarget() {
	return target;
}
/**
 * Method to get is_DL_affected value
 * 
 * @return String value
 */
public String getIsDLAffected() {
	return is_DL_affected;
}
/**
 * Method to get batsman_1_name value
 * 
 * @return String value
 */
public String getBatsman1Name() {
	return batsman_1_name;
}
/**
 * Method to get batsman_1_url value
 * 
 * @return String value
 */
public String getBatsman1Url() {
	return batsman_1_url;
}
/**
 * Method to get batsman_1_ww_url value
 * 
 * @return String value
 */
public String getBatsman1WwUrl() {
	return batsman_1_ww_url;
}
/**
 * Method to get batsman_1_image_url value
 * 
 * @return String value
 */
public String getBatsman1ImageUrl() {
	return batsman_1_image_url;
}
/**
 * Method to get batsman_1_score value
 * 
 * @return String value
 */
public String getBatsman1Score() {
	return batsman_1_score;
}
/**
 * Method to get batsman_1_fb value
 * 
 * @return String value
 */
public String getBatsman1Fb() {
	return batsman_1_fb;
}
/**
 * Method to get batsman_1_4s value
 * 
 * @return String value
 */
public String getBatsman1_4s() {
	return batsman_1_4s;
}
/**
 * Method to get batsman_1_6s value
 * 
 * @return String value
 */
public String getBatsman1_6s() {
	return batsman_1_6s;
}
/**
 * Method to get batsman_1_sr value
 * 
 * @return String value
 */
public String getBatsman1Sr() {
	return batsman_1_sr;
}
/**
 * Method to get batsman_1_id value
 * 
 * @return String value
 */
public String getBatsman1ID() {
	return batsman_1_id;
}
/**
 * Method to get batsman_1_last_name value
 * 
 * @return String value
 */
public String getBatsman1LastName() {
	return batsman_1_last_name;
}
/**
 * Method to get batsman_2_name value
 * 
 * @return String value
 */
public String getBatsman2Name() {
	return batsman_2_name;
}
/**
 * Method to get batsman_2_url value
 * 
 * @return String value
 */
public String getBatsman2Url() {
	return batsman_2_url;
}
/**
 * Method to get batsman_2_ww_url value
 * 
 * @return String value
 */
public String getBatsman2WwUrl() {
	return batsman_2_ww_url;
}
/**
 * Method to get batsman_2_image_url value
 * 
 * @return String value
 */
public String getBatsman2ImageUrl() {
	return batsman_2_image_url;
}
/**
 * Method to get batsman_2_score value
 * 
 * @return String value
 */
public String getBatsman2Score() {
	return batsman_2_score;
}
/**
 * Method to get batsman_2_fb value
 * 
 * @return String value
 */
public String getBatsman2Fb() {
	return batsman_2_fb;
}
/**
 * Method to get batsman_2_4s value
 * 
 * @return String value
 */
public String getBatsman2_4s() {
	return batsman_2_4s;
}
/**
 * Method to get batsman_2_6s value
 * 
 * @return String value
 */
public String getBatsman2_6s() {
	return batsman_2_6s;
}
/**
 * Method to get batsman_2_sr value
 * 
 * @return String value
 */
public String getBatsman2Sr() {
	return batsman_2_sr;
}
/**
 * Method to get batsman_2_id value
 * 
 * @return String value
 */
public String getBatsman2ID() {
	return batsman_2_id;
}
/**
 * Method to get batsman_2_last_name value
 * 
 * @return String value
 */
public String getBatsman2LastName() {
	return batsman_2_last_name;
}
/**
 * Method to get bowler_1_name value
 * 
 * @return String value
 */
public String getBowler1Name() {
	return bowler_1_name;
}
/**
 * Method to get bowler_1_url value
 * 
 * @return String value
 */
public String getBowler1Url() {
	return bowler_1_url;
}
/**
 * Method to get bowler_1_hm_url value
 * 
 * @return String value
 */
public String getBowler1HmUrl() {
	return bowler_1_hm_url;
}
/**
 * Method to get bowler_1_image_url value
 * 
 * @return String value
 */
public String getBowler1ImageUrl() {
	return bowler_1_image_url;
}
/**
 * Method to get bowler_1_overs value
 * 
 * @return String value
 */
public String getBowler1Overs() {
	return bowler_1_overs;
}
/**
 * Method to get bowler_1_maidens value
 * 
 * @return String value
 */
public String getBowler1Maidens() {
	return bowler_1_maidens;
}
/**
 * Method to get bowler_1_runs value
 * 
 * @return String value
 */
public String getBowler1Runs() {
	return bowler_1_runs;
}
/**
 * Method to get bowler_1_wickets value
 * 
 * @return String value
 */
public String getBowler1Wickets() {
	return bowler_1_wickets;
}
/**
 * Method to get bowler_1_eco value
 * 
 * @return String value
 */
public String getBowler1Eco() {
	return bowler_1_eco;
}
/**
 * Method to get bowler_2_name value
 * 
 * @return String value
 */
public String getBowler2Name() {
	return bowler_2_name;
}
/**
 * Method to get bowler_2_url value
 * 
 * @return String value
 */
public String getBowler2Url() {
	return bowler_2_url;
}
/**
 * Method to get bowler_2_hm_url value
 * 
 * @return String value
 */
public String getBowler2HmUrl() {
	return bowler_2_hm_url;
}
/**
 * Method to get bowler_2_image_url value
 * 
 * @return String value
 */
public String getBowler2ImageUrl() {
	return bowler_2_image_url;
}
/**
 * Method to get bowler_2_overs value
 * 
 * @return String value
 */
public String getBowler2Overs() {
	return bowler_2_overs;
}
/**
 * Method to get bowler_2_maidens value
 * 
 * @return String value
 */
public String getBowler2Maidens() {
	return bowler_2_maidens;
}
/**
 * Method to get bowler_2_runs value
 * 
 * @return String value
 */
public String getBowler2Runs() {
	return bowler_2_runs;
}
/**
 * Method to get bowler_2_wickets value
 * 
 * @return String value
 */
public String getBowler2Wickets() {
	return bowler_2_wickets;
}
/**
 * Method to get bowler_2_eco value
 * 
 * @return String value
 */
public String getBowler2Eco() {
	return bowler_2_eco;
}
/**
 * Method to get lw_text value
 * 
 * @return String value
 */
public String getLwText() {
	return lw_text;
}
/**
 * Method to get lw_url value
 * 
 * @return String value
 */
public String getLwUrl() {
	return lw_url;
}
/**
 * Method to get partnership value
 * 
 * @return String value
 */
public String getPartnership() {
	return partnership;
}
/**
 * Method to get partnership_runs value
 * 
 * @return String value
 */
public String getPartnershipRuns() {
	return partnership_runs;
}
/**
 * Method to get partnership_balls value
 * 
 * @return String value
 */
public String getPartnershipBalls() {
	return partnership_balls;
}
/**
 * Method to get fullscorecard_url value
 * 
 * @return String value
 */
public String getFullScorecardUrl() {
	return fullscorecard_url;
}
/**
 * Method to get innings_mh_url value
 * 
 * @return String value
 */
public String getInningsMhUrl() {
	return innings_mh_url;
}
/**
 * Method to get innings_hm_url value
 * 
 * @return String value
 */
public String getInningsHmUrl() {
	return innings_hm_url;
}
/**
 * Method to get innings_ww_url value
 * 
 * @return String value
 */
public String getInningsWwUrl() {
	return innings_ww_url;
}
/**
 * Method to get match_history value
 * 
 * @return String value
 */
public String getMatchHistory() {
	return match_history;
}
/**
 * Method to get eoo_type value
 * 
 * @return String value
 */
public String getEooType() {
	return eoo_type;
}
/**
 * Method to get eoo_over value
 * 
 * @return String value
 */
public String getEooOver() {
	return eoo_over;
}
/**
 * Method to get eoo_text value
 * 
 * @return String value
 */
public String getEooText() {
	return eoo_text;
}
/**
 * Method to get type value
 * 
 * @return String value
 */
public String getType() {
	return type;
}
/**
 * Method to get over value
 * 
 * @return String value
 */
public String getOver() {
	return over;
}
/**
 * Method to get text value
 * 
 * @return String value
 */
public String getText() {
	return text;
}
/**
 * Method to get req_runs value
 * 
 * @return String value
 */
public String getReqRuns() {
	return req_runs;
}
/**
 * Method to get req_balls value
 * 
 * @return String value
 */
public String getReqBalls() {
	return req_balls;
}
/**
 * Method to get home_team_name value
 * 
 * @return String value
 */
public String getHomeTeamName() {
	return home_team_name;
}
/**
 * Method to get away_team_name value
 * 
 * @return String value
 */
public String getAwayTeamName() {
	return away_team_name;
}
/**
 * Method to get home_team_fullname value
 * 
 * @return String value
 */
public String getHomeTeamFullName() {
	return home_team_fullname;
}
/**
 * Method to get away_team_fullname value
 * 
 * @return String value
 */
public String getAwayTeamFullName() {
	return away_team_fullname;
}
/**
 * Method to get home_team_url value
 * 
 * @return String value
 */
public String getHomeTeamUrl() {
	return home_team_url;
}
/**
 * Method to get away_team_url value
 * 
 * @return String value
 */
public String getAwayTeamUrl() {
	return away_team_url;
}
/**
 * Method to get priority value
 * 
 * @return String value
 */
public String getPriority() {
	return priority;
}
/**
 * Method to get commentary list
 * 
 * @return ArrayList<Commentry> value
 */
public ArrayList<Commentry> getCommentry() {
	// This returns the internal list itself, so a caller's changes alter this object. It is never
	// null and may be empty.
	return commentry;
}
/**
 * Method to get officials object
 * 
 * @return Officials object
 */
public Officials getOfficials() {
	// This is null when the feed sent no "officials" key or parsing stopped before reaching it.
	return officials;
}
/**
 * Method to get home_team_list value
 * 
 * @return ArrayList<TeamMember> value
 */
public ArrayList<TeamMember> getHomeTeamList() {
	// This returns the internal list, never null, empty when the key was missing or parsing
	// stopped before it.
	return home_team_list;
}
/**
 * Method to get away_team_list value
 * 
 * @return ArrayList<TeamMember> value
 */
public ArrayList<TeamMember> getAwayTeamList() {
	// This returns the internal list, never null; it may hold only part of the array if an element
	// failed to parse.
	return away_team_list;
}

/**
 * Method to get all live Matches, matches with no current innings are ignored
 * 
 * @param matches ArrayList<MiniScore>
 * @return ArrayList<MiniScore> of live matches, or null if there are none
 */
public static ArrayList<MiniScore> getAllLiveMatches(ArrayList<MiniScore> matches)
{
	// This keeps the matches whose current_innings is above 0, in input order, as the same objects
	// rather than copies. Together with getAllUpcomingMatches it splits the input exactly, since
	// the tests are > 0 and <= 0.
	ArrayList<MiniScore> liveMatches=new ArrayList<MiniScore>();
	// A null matches list, or a null element in it, throws NullPointerException.
	for(int i=0;i<matches.size();i++)
	{
		MiniScore temp=matches.get(i);
		// This must stay the exact complement of the test in getAllUpcomingMatches. If one changes
		// without the other, a match can land in both lists or in neither.
		if(temp.getCurrentInnings()>0)
			liveMatches.add(temp);
	}
	// An empty result becomes null rather than an empty list, so callers must check for null
	// before iterating. An empty input list also gives null.
	if(liveMatches.size()<=0)
		liveMatches=null;
	return liveMatches;
}

/**
 * Method to get all upcoming matches
 * 
 * @param matches ArrayList<MiniScore>
 * @return ArrayList<MiniScore> of upcoming matches, or null if there are none
 */
public static ArrayList<MiniScore> getAllUpcomingMatches(ArrayList<MiniScore> matches)
{
	// Upcoming here only means not live by the current_innings test. It includes matches with
	// innings 0 and any whose innings were missing or unreadable (-1), whatever their status or
	// status_id say.
	ArrayList<MiniScore> upcoming=new ArrayList<MiniScore>();
	for(int i=0;i<matches.size();i++)
	{
		MiniScore temp=matches.get(i);
		// This is the complement of the live test in getAllLiveMatches; keep the two in step.
		if(temp.getCurrentInnings()<=0)
			upcoming.add(temp);
	}
	// The same null-for-empty rule as getAllLiveMatches applies, so an all-live or empty input
	// returns null here.
	if(upcoming.size()<=0)
		upcoming=null;
	return upcoming;
}

/**
 * Checks if match is live
 * 
 * @param match MiniScore
 * @return true if live else false
 */
public static boolean isMatchLive(MiniScore match)
{
	// This uses the same rule as the instance isMatchLive. A null match throws
	// NullPointerException.
	if(match.getCurrentInnings()>0)
		return true;
	else return false;	
}
/**
 * Method to get mobile_fullscorecard_url value
 * 
 * @return String value
 */
public String getMobileFullScorecardUrl() {
	return mobile_fullscorecard_url;
}
}
