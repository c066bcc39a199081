/*
 * Draws one page of the top bar pager, chosen by its position. A position below the mini score
 * list size shows that match's summary, and the position equal to the size shows a static menu of
 * live score, results and fixtures. The position travels in the fragment arguments, so
 * onCreateView reads it back even when the framework re-creates the page with the no-argument
 * constructor. A live match (current innings above zero) shows score and run rates and opens a
 * MiniLiveScore view when clicked. Any other match shows a countdown parsed from its current score
 * text.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.utils.AnalyticsUtils;
import com.torderix.cricket.utils.MainContainerReplacer;
import com.torderix.cricket.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class GlobalTopBarItem extends Fragment {

	private int _position = 0;
	private View _view = null;
	private final String DAY = "DAY";
	private final String HR = "HR";
	private final String MIN = "MIN";

	/**
	 * The framework uses this constructor to re-create the fragment; the position then comes from
	 * the arguments stored by the other constructor.
	 */
	public GlobalTopBarItem() {
		super();
	}

	public GlobalTopBarItem(int position) {
		super();

		_position = position;		
		Bundle args = new Bundle();
		args.putInt("position", position);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// Reading the position from the arguments instead of the field keeps it correct after the
		// fragment is re-created.
		_position = getArguments().getInt("position");

		init(inflater, container);

		return _view;
	}

	private void init(LayoutInflater inflater, ViewGroup container) {
		// For example, with 3 scores, positions 0 to 2 get the score layout and position 3 gets
		// the menu layout.
		if (_position < AppConstants.APP_MINI_SCORE_LIST.size()) {
			_view = inflater.inflate(R.layout.global_top_bar_score_view,
					container, false);
			renderView();
		} else {
			_view = inflater.inflate(R.layout.global_top_bar_static_menu,
					container, false);
			renderStaticMenu();
		}
		
		// Last one is always for static menu, live score cannot be attached to
		// last one, click listener should be attached to others
		if (_view != null
				&& _position != AppConstants.APP_MINI_SCORE_LIST.size()) {

			final MiniScore data = AppConstants.APP_MINI_SCORE_LIST
					.get(_position);
			// A click listener is attached only to live matches, so upcoming-match pages do
			// nothing when tapped.
			if (data.getCurrentInnings() > 0) {
				_view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The innings value is read again at click time from the same captured
						// MiniScore object.
						if (data.getCurrentInnings() > 0) {
							Log.d("GlobalTopBarItem::init", "Live match");
							AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_home_scorecenter,
									R.string.ga_act_view, R.string.ga_lbl_home_scorecenter);
							// Records this page's position in MiniLiveScore's static field before
							// the content is switched.
							MiniLiveScore.LOADED_INDEX = _position;
							MainActivity.GLOBAL_CONTEXT
									.switchBottomContent(new MiniLiveScore(data),
											true);
						}

					}
				});
			}
		}
	}

	private void renderView() {

		ImageView miniScoreStatus = (ImageView) _view
				.findViewById(R.id.mini_score_status);
		ImageView teamOneLogo = (ImageView) _view.findViewById(R.id.team_one_logo);		
		TextView teamOneName = (TextView) _view.findViewById(R.id.team_one);
		ImageView teamTwoLogo = (ImageView) _view.findViewById(R.id.team_two_logo);
		TextView teamTwoName = (TextView) _view.findViewById(R.id.team_two);
		TextView matchStatus = (TextView) _view.findViewById(R.id.match_status);
		TextView liveScore = (TextView) _view.findViewById(R.id.live_score);
		TextView runRates = (TextView) _view.findViewById(R.id.run_rates);
		View matchDueTimeContainer = _view.findViewById(R.id.match_due_time_container);

		MiniScore miniScore = AppConstants.APP_MINI_SCORE_LIST
				.get(_position);
		
		teamOneLogo.setBackgroundResource(Utils.getTeamLogo(miniScore.getHomeTeamName()));
		teamTwoLogo.setBackgroundResource(Utils.getTeamLogo(miniScore.getAwayTeamName()));		
		teamOneName.setText(miniScore.getHomeTeamName().toUpperCase(Locale.ENGLISH));
		teamTwoName.setText(miniScore.getAwayTeamName().toUpperCase(Locale.ENGLISH));
		
		String res = miniScore.getResult();

		// A non-empty result takes priority over the description.
		if (res != null && res.length() > 0) {
			matchStatus.setText(res);
		} else {
			matchStatus.setText(miniScore.getDescription());
		}

		/**
		 * 1. check if data is live then it should show run rate and score and
		 * small red live box on left
		 * 
		 * 2. if it is upcoming match then result should show days, hrs , min
		 * consider it as progress bar.
		 */
		if (miniScore.getCurrentInnings() > 0) {
			matchDueTimeContainer.setVisibility(View.GONE);
			liveScore.setVisibility(View.VISIBLE);
			runRates.setVisibility(View.VISIBLE);

			liveScore.setText(new StringBuilder().append(
					miniScore.getBattingTeamFullName()).append(" ").append(
					miniScore.getCurrentScore()).toString());
			runRates.setText(getRunRateString(miniScore));

			miniScoreStatus.setBackgroundResource(R.drawable.live);
			// Converts 5 dp to pixels; for example, at density 2.0 this gives 10 px of vertical
			// padding and 20 px of horizontal padding on the live score.
			float scale = getResources().getDisplayMetrics().density;
			int dpAsPixels = (int) (5 * scale);
			matchStatus.setPadding(0, dpAsPixels, 0, dpAsPixels);
			liveScore.setPadding(2 * dpAsPixels, dpAsPixels, 2 * dpAsPixels,
					dpAsPixels);
		} else {

			TextView days = (TextView) _view.findViewById(R.id.days);
			TextView hours = (TextView) _view.findViewById(R.id.hours);
			TextView minutes = (TextView) _view.findViewById(R.id.minutes);

			matchDueTimeContainer.setVisibility(View.VISIBLE);
			liveScore.setVisibility(View.GONE);
			miniScoreStatus.setBackgroundResource(R.drawable.upcoming);

			// The text is read as number and unit pairs separated by single spaces; for example,
			// "2 DAY 5 HR 30 MIN" sets days to 02, hours to 05 and minutes to 30.
			String dueTime = miniScore.getCurrentScore().trim();
			String[] temp = dueTime.split(" ");

			for (int i = 0; i < temp.length; i = i + 2) {

				// A trailing token without a partner is skipped; for example, "2 DAY 5" sets only
				// the days field.
				if (i <= (temp.length - 2)) {
					String text1 = temp[i];
					String text2 = temp[i + 1];
					int val = 0;

					try {
						val = Integer.parseInt(text1);
					} catch (NumberFormatException ex) {
						// non-numeric values are shown as zero
					}

					// Values below 10 are padded to two digits, and a non-numeric value becomes 0,
					// so it shows as "00".
					if (val < 10) {
						text1 = new StringBuilder().append("0").append(val)
								.toString();
					}

					// Units are matched without regard to case; any other unit is ignored, so that
					// field keeps its layout text.
					if (text2.equalsIgnoreCase(DAY)) {
						days.setText(text1);
					} else if (text2.equalsIgnoreCase(HR)) {
						hours.setText(text1);
					} else if (text2.equalsIgnoreCase(MIN)) {
						minutes.setText(text1);
					}

				}
			}
		}

	}

	/**
	 * Joins only the parts that are present; for example, crr "6.5" and target "180" with no rrr
	 * give "CRR: 6.5     TARGET 180", and all parts empty give "".
	 */
	private String getRunRateString(MiniScore miniData) {

		String formattedStr = "";

		String crr = miniData.getCrr();
		String rrr = miniData.getRrr();
		String target = miniData.getTarget();

		if (crr != null && crr.length() > 0) {
			formattedStr += new StringBuilder().append("CRR: ").append(crr)
					.toString();
		}

		if (rrr != null && rrr.length() > 0) {
			formattedStr += new StringBuilder().append("     RR: ").append(rrr)
					.toString();
		}

		if (target != null && target.length() > 0) {
			formattedStr += new StringBuilder().append("     TARGET ").append(
					target).toString();
		}

		return formattedStr;
	}

	private void renderStaticMenu() {

		View liveScore = _view.findViewById(R.id.live_score);
		View results = _view.findViewById(R.id.results);
		View fixtures = _view.findViewById(R.id.fixtures);

		liveScore.setOnClickListener(staticMenuListener);
		results.setOnClickListener(staticMenuListener);
		fixtures.setOnClickListener(staticMenuListener);

	}

	/**
	 * Global listener for static menu - live score, results, and fixtures
	 */
	View.OnClickListener staticMenuListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Picks the action by the id of the clicked view, since renderStaticMenu sets this one
			// listener on all three menu views.
			switch (v.getId()) {

			case R.id.live_score:
				Log.d("TopBarItem::staticMenuListener",
						"Live score clicked");
				showAllLiveMatchesList();
				break;

			case R.id.fixtures:
				Log.d("TopBarItem::staticMenuListener",
						"Fixtures clicked");

				MainContainerReplacer.getFixturesList(null);

				break;

			case R.id.results:
				Log.d("TopBarItem::staticMenuListener",
						"Results clicked");

				MainContainerReplacer.getResultsList(null);

				break;
			}

		}
	};

	private void showAllLiveMatchesList() {

		ArrayList<MiniScore> data = MiniScore
				.getAllLiveMatches(AppConstants.APP_MINI_SCORE_LIST);
		
		// Only a null result shows the notice; any non-null list opens the grid of live matches.
		if (data != null) {

			MainActivity.GLOBAL_CONTEXT
					.switchBottomContent(new GridViewListing(
							data, R.layout.live_match_view, false,
							true), true);


		} else {
			Utils.flashNotify(
					"No live match",
					"No match is live at the moment, by the time you can enjoy Blogs, Video or Photo Gallery.",
					R.drawable.warning);
			Log.w("GlobalTopBarItem::showAllLiveMatchesList",
					"No live match found!");
		}

	}
}
