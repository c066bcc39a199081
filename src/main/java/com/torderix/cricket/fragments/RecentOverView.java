/*
 * Draws one match's recent deliveries as a horizontal strip of chips. The space-separated string
 * passed in is stored in the arguments and read back in onCreateView. Each token then becomes a
 * coloured run chip, or a thin vertical bar where the token is "|".
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;

public class RecentOverView extends Fragment {
	private String _recent = null;
	private LayoutInflater _inflater = null;
	private ViewGroup _container = null;

	/** Used when the system re-creates the fragment: its data comes back from the arguments. */
	public RecentOverView() {
	}

	/**
	 * The string is kept under "recent" in the arguments so the no-argument constructor can
	 * restore it after re-creation.
	 */
	public RecentOverView(String recentOver) {
		_recent = recentOver;
		Bundle args = new Bundle();
		args.putString("recent", recentOver);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_recent = getArguments().getString("recent");
		_inflater = inflater;
		_container = container;
		return renderView();
	}

	private View renderView() {
		View view = _inflater.inflate(R.layout.recent_over,
				_container, false);
		renderRecentRuns(view);
		return view;
	}

	private void renderRecentRuns(View view) {
		// Splitting on runs of whitespace after trimming turns "1 . 4 | WD W" into six tokens: 1,
		// ., 4, |, WD, W. An empty string still yields one empty token, which gets a plain run
		// chip.
		String[] individualRuns = _recent.trim().split("\\s+");
		Log.d("MiniLiveScore::renderRecentRuns", "size : " + individualRuns.length);
		LinearLayout runsView = (LinearLayout) view.findViewById(R.id.mini_live_score_recent_runs);
		for (int i = 0; i < individualRuns.length; i++) {
			String runValue = individualRuns[i];
			if (runValue.equalsIgnoreCase("|")) {
				// The divider is 2 px wide and stretches to the strip's height; like the chips, it
				// keeps an 8 px right margin so spacing stays even.
				View bar = new View(getActivity());
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						2, LinearLayout.LayoutParams.MATCH_PARENT);
				param.setMargins(0, 0, 8, 0);
				bar.setBackgroundResource(R.color.recent_text_bg);
				bar.setLayoutParams(param);
				runsView.addView(bar);
			} else {
				View temp = _inflater.inflate(R.layout.runs, null, false);
				TextView run = (TextView) temp.findViewById(R.id.run);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, 0, 8, 0);
				run.setLayoutParams(param);
				run.setText(runValue);
				// Token matching ignores case, so "wd", "nb", "wk" and "w" get the same
				// backgrounds as their upper-case forms.
				if (runValue.equalsIgnoreCase("WD")
						|| runValue.equalsIgnoreCase("NB")) {
					run.setBackgroundResource(R.drawable.noball_wide_bg);
				} else if (runValue.equalsIgnoreCase("WK")||
						runValue.equalsIgnoreCase("W")) {
					run.setBackgroundResource(R.drawable.wickets_bg);
				} else {
					// A "." token, a dot ball, is shown as text with no chip background; every
					// other token, such as "4", gets the run background.
					if (!runValue.equalsIgnoreCase(".")) {
						run.setBackgroundResource(R.drawable.runs_bg);
					}
				}
				runsView.addView(temp);
			}
		}
	}
}
