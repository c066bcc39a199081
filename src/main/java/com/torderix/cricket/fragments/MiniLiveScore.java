/*
 * Shows a compact live-score screen for one match, built from a MiniScore held in the fragment
 * arguments. onCreateView and refresh both end in renderScreen, which hides the layout and shows
 * the spinner. A first delayed step swaps in the top-bar and recent-over child fragments and fills
 * the batsman and bowler rows. A second, later step adds the commentary/scorecard tabs, reveals
 * the layout and hides the spinner. The global top bar is hidden while this screen's view is
 * created, because the screen supplies its own top bar.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.utils.AnalyticsUtils;
import com.torderix.cricket.utils.Utils;

public class MiniLiveScore extends Fragment {
	public static int LOADED_INDEX = -1;
	private View _view = null;
	private LayoutInflater _inflater = null;
	private ViewGroup _container = null;
	private MiniScore _dataMini = null;

	/** Used when the system re-creates the fragment: its data comes back from the arguments. */
	public MiniLiveScore() {
	}

	/**
	 * Puts the score into the arguments under "data" as well as the field, so a fragment
	 * re-created through the no-argument constructor still finds it in onCreateView.
	 */
	public MiniLiveScore(MiniScore miniData) {
		_dataMini = miniData;
		Bundle args = new Bundle();
		args.putSerializable("data", miniData);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments, not the field, are the source of truth; they are null if the no-argument
		// constructor was used without setArguments, and this line would then throw.
		_dataMini = (MiniScore) getArguments().getSerializable("data");
		_inflater = inflater;
		_container = container;
		_view = _inflater.inflate(R.layout.mini_live_score_screen, _container,
				false);
		GlobalTopBar.getInstance().hide();
		renderScreen();
		return _view;
	}
	
	
	
	@Override
	public void onStart() {
		AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_mini_scorecard);
		AnalyticsUtils.sendEvent(getActivity(), 
				R.string.ga_cat_mini_scorecard,
				R.string.ga_act_view,
				R.string.ga_lbl_mini_scorecard);
 		super.onStart();
	}

	/**
	 * Must run only after onCreateView, because renderScreen dereferences _view. The arguments are
	 * updated too, so a later re-creation shows the newest score rather than the first one.
	 */
	public void refresh(MiniScore miniData) {
		Log.d("MiniLiveScroe::refresh", "refreshing mini live score screen");
		_dataMini = miniData;
		getArguments().putSerializable("data", miniData);
		renderScreen();
	}

	/**
	 * The two steps are staggered at 100 ms and 500 ms, and the view stays GONE until the second
	 * step. For example, the rows are filled at 100 ms, but nothing appears until the tabs are
	 * placed at 500 ms. Each refresh posts a fresh pair, so rapid refreshes can interleave their
	 * steps.
	 */
	private void renderScreen() {
		_view.setVisibility(View.GONE);
		Utils.showSpinner();
		// A Handler created without a Looper binds to the calling thread's looper. Since this is
		// called from lifecycle and UI code, both runnables run on the main thread and may touch
		// views.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (!isAdded())
					return; // the screen was left meanwhile: nothing to render into
				renderTopBar();
				showRecentRuns();
				renderBatsmanScores();
				renderBowlersView();
			}
		}, 100);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Unlike the first step, this one still hides the spinner when the fragment has
				// been detached, so the spinner started in renderScreen is never left showing.
				if (!isAdded()) {
					Utils.hideSpinner();
					return;
				}
				renderCommentryAndScorecard();
				_view.setVisibility(View.VISIBLE);
				Utils.hideSpinner();
			}
		}, 500);
	}

	private void renderCommentryAndScorecard() {
		// commitAllowingStateLoss is used because these commits run from delayed callbacks,
		// possibly after the activity saved its state, when a plain commit() would throw
		// IllegalStateException.
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.commentry_scorecard_view, new TabView(_dataMini))
				.commitAllowingStateLoss();
	}

	private void renderTopBar() {
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.mini_live_score_topbar,
						new ScoreScreenTopBar(_dataMini)).commitAllowingStateLoss();
	}

	private void showRecentRuns() {
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.recent_over_view,
						new RecentOverView(_dataMini.getMatchHistory()))
				.commitAllowingStateLoss();
	}

	private void renderBowlersView() {
		// Both bowler rows reuse one layout with the same child ids. Each lookup is therefore
		// scoped to its row container, so bowler_name resolves to a different TextView in each
		// row.
		View b1view = _view.findViewById(R.id.bowler_one_view);
		TextView b1Name = (TextView) b1view.findViewById(R.id.bowlers_name);
		TextView b1Over = (TextView) b1view.findViewById(R.id.bowler_over);
		TextView b1Maiden = (TextView) b1view.findViewById(R.id.bowler_maiden);
		TextView b1Wicket = (TextView) b1view.findViewById(R.id.bowler_wicket);
		TextView b1Run = (TextView) b1view.findViewById(R.id.bowler_run);
		TextView b1eco = (TextView) b1view.findViewById(R.id.bowler_eco);
		b1Name.setText(_dataMini.getBowler1Name());
		b1Over.setText(_dataMini.getBowler1Overs());
		b1Maiden.setText(_dataMini.getBowler1Maidens());
		b1Wicket.setText(_dataMini.getBowler1Wickets());
		b1Run.setText(_dataMini.getBowler1Runs());
		b1eco.setText(_dataMini.getBowler1Eco());

		View b2view = _view.findViewById(R.id.bowler_two_view);
		TextView b2Name = (TextView) b2view.findViewById(R.id.bowlers_name);
		TextView b2Over = (TextView) b2view.findViewById(R.id.bowler_over);
		TextView b2Maiden = (TextView) b2view.findViewById(R.id.bowler_maiden);
		TextView b2Wicket = (TextView) b2view.findViewById(R.id.bowler_wicket);
		TextView b2Run = (TextView) b2view.findViewById(R.id.bowler_run);
		TextView b2eco = (TextView) b2view.findViewById(R.id.bowler_eco);
		b2Name.setText(_dataMini.getBowler2Name());
		b2Over.setText(_dataMini.getBowler2Overs());
		b2Maiden.setText(_dataMini.getBowler2Maidens());
		b2Wicket.setText(_dataMini.getBowler2Wickets());
		b2Run.setText(_dataMini.getBowler2Runs());
		b2eco.setText(_dataMini.getBowler2Eco());
	}

	private void renderBatsmanScores() {
		// Same scoping as the bowler rows: the batsman_one_scores and batsman_two_scores
		// containers share child ids, so each field is found inside its own container.
		View b1view = _view.findViewById(R.id.batsman_one_scores);
		TextView b1Name = (TextView) b1view.findViewById(R.id.batsman_name);
		TextView b1Runs = (TextView) b1view.findViewById(R.id.batsman_runs);
		TextView b1Balls = (TextView) b1view.findViewById(R.id.batsman_balls);
		TextView b1Fours = (TextView) b1view.findViewById(R.id.batsman_fours);
		TextView b1Sixes = (TextView) b1view.findViewById(R.id.batsman_sixes);
		TextView b1StrikeRate = (TextView) b1view
				.findViewById(R.id.batsman_strike_rate);
		b1Name.setText(_dataMini.getBatsman1Name());
		b1Runs.setText(_dataMini.getBatsman1Score());
		b1Balls.setText(_dataMini.getBatsman1Fb());
		b1Fours.setText(_dataMini.getBatsman1_4s());
		b1Sixes.setText(_dataMini.getBatsman1_6s());
		b1StrikeRate.setText(_dataMini.getBatsman1Sr());

		View b2view = _view.findViewById(R.id.batsman_two_scores);
		TextView b2Name = (TextView) b2view.findViewById(R.id.batsman_name);
		TextView b2Runs = (TextView) b2view.findViewById(R.id.batsman_runs);
		TextView b2Balls = (TextView) b2view.findViewById(R.id.batsman_balls);
		TextView b2Fours = (TextView) b2view.findViewById(R.id.batsman_fours);
		TextView b2Sixes = (TextView) b2view.findViewById(R.id.batsman_sixes);
		TextView b2StrikeRate = (TextView) b2view
				.findViewById(R.id.batsman_strike_rate);
		b2Name.setText(_dataMini.getBatsman2Name());
		b2Runs.setText(_dataMini.getBatsman2Score());
		b2Balls.setText(_dataMini.getBatsman2Fb());
		b2Fours.setText(_dataMini.getBatsman2_4s());
		b2Sixes.setText(_dataMini.getBatsman2_6s());
		b2StrikeRate.setText(_dataMini.getBatsman2Sr());
	}
}
