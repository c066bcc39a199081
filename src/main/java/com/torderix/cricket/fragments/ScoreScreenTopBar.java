/*
 * Builds the score header for one match from a MiniScore: team logos and names, a status line and
 * a live-score line. The score and an optional hide-status flag live in the arguments, which
 * onCreateView reads back before building the header.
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
import com.torderix.cricket.R;
import com.torderix.cricket.utils.Utils;

import java.util.Locale;

public class ScoreScreenTopBar extends Fragment {
	private LayoutInflater _inflater = null;
	private ViewGroup _container = null;
	private MiniScore _miniScore = null;
	
	private boolean _hideMatchStatus = false;

	/** Used when the system re-creates the fragment: its data comes back from the arguments. */
	public ScoreScreenTopBar() {
	}

	public ScoreScreenTopBar(MiniScore miniScore) {
		_miniScore = miniScore;
		Bundle args = new Bundle();
		args.putSerializable("data", miniScore);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_miniScore = (MiniScore) getArguments().getSerializable("data");
		_hideMatchStatus = getArguments().getBoolean("hideStatus");
		_inflater = inflater;
		_container = container;
		return renderTopBar();
	}
	
	/**
	 * Only stores the flag; nothing is redrawn. It therefore takes effect only if called before
	 * onCreateView, and it needs arguments, which only the one-argument constructor sets.
	 */
	public void hideStatus(boolean hide) {
		_hideMatchStatus = hide;
		getArguments().putBoolean("hideStatus", hide);
	}

	private View renderTopBar() {
		View view = _inflater.inflate(R.layout.global_top_bar_score_view,
				_container, false);
		ImageView miniScoreStatus = (ImageView) view
				.findViewById(R.id.mini_score_status);
		ImageView teamOneLogo = (ImageView) view
				.findViewById(R.id.team_one_logo);
		TextView teamOneName = (TextView) view.findViewById(R.id.team_one);
		ImageView teamTwoLogo = (ImageView) view
				.findViewById(R.id.team_two_logo);
		TextView teamTwoName = (TextView) view.findViewById(R.id.team_two);
		TextView matchStatus = (TextView) view.findViewById(R.id.match_status);
		TextView liveScore = (TextView) view.findViewById(R.id.live_score);
		View matchDueTimeContainer = view
				.findViewById(R.id.match_due_time_container);

		teamOneLogo.setBackgroundResource(Utils.getTeamLogo(_miniScore
				.getHomeTeamName()));
		teamTwoLogo.setBackgroundResource(Utils.getTeamLogo(_miniScore
				.getAwayTeamName()));

		// Locale.ENGLISH keeps upper-casing independent of the device locale, so team names such
		// as "india" always become "INDIA".
		teamOneName.setText(_miniScore.getHomeTeamName().toUpperCase(
				Locale.ENGLISH));
		teamTwoName.setText(_miniScore.getAwayTeamName().toUpperCase(
				Locale.ENGLISH));
		// The result wins when it is non-null and non-empty; otherwise the description is shown,
		// even if it is empty.
		String res = _miniScore.getResult();
		if (res != null && res.length() > 0) {
			matchStatus.setText(res);
		} else {
			res = _miniScore.getDescription();
			matchStatus.setText(res);
		}
		matchDueTimeContainer.setVisibility(View.GONE);
		liveScore.setVisibility(View.VISIBLE);
		liveScore.setText(_miniScore.getBattingTeamFullName() + " "
				+ _miniScore.getCurrentScore());
		miniScoreStatus.setBackgroundResource(R.drawable.live);
		
		// With the status hidden, the live-score line shows the status text (result or
		// description) instead of "team score", so the header keeps a single text line.
		if (_hideMatchStatus) {
			matchStatus.setVisibility(View.GONE);
			liveScore.setText(res);
		}

		return view;
	}
}
