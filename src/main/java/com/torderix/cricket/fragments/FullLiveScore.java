/*
 * Loads one match's full scorecard and shows it. On view creation it reads the url from the
 * arguments, shows a spinner and asks the shared DataConnector for the data. The callback either
 * reports an error and pops the screen, or stores the scorecard and its mini score in fields.
 * renderScreen then reads those fields to fill three child fragments and makes the container
 * visible.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydanex.android.core.mdo.FullScoreCard;
import com.sydanex.android.core.mdo.MDOUtils;
import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.network.DataConnector;
import com.sydanex.android.core.protocols.OnDataConnector;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.utils.AnalyticsUtils;
import com.torderix.cricket.utils.Utils;

public class FullLiveScore extends Fragment {
	
	private FullScoreCard _fullScoreCard = null;
	private String _scoreCardUrl = null;
	private View _view = null;
	private LayoutInflater _inflater = null;
	private ViewGroup _container = null;
	private MiniScore _dataMini = null;
	
	/** Used when the system re-creates the fragment: its url comes back from the arguments. */
	public FullLiveScore() {
	}

	/**
	 * The url is also put into the arguments under "url", because onCreateView reads it only from
	 * there.
	 */
	public FullLiveScore(String fullScoreCardUrl)	{
	    this._scoreCardUrl = fullScoreCardUrl;
	    Bundle args = new Bundle();
	    args.putString("url", fullScoreCardUrl);
	    setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_scoreCardUrl = getArguments().getString("url");
		_inflater = inflater;
		_container = container;
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		_view = _inflater.inflate(R.layout.full_live_score_screen, _container, false);
		GlobalTopBar.getInstance().hide();
		
		getFullScoreCard();
		
		return _view;
	}
	
	@Override
	public void onStart() {
		AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_full_scorecard);
		
		AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_full_scorecard,
		        R.string.ga_act_view, R.string.ga_lbl_full_scorecard);
		
		super.onStart();
	}
	
	private void getFullScoreCard()	{
	    
	    // Every branch of the callback hides this spinner: the not-added, null and network
	    // branches do it directly, and the success branch does it in renderScreen.
	    Utils.showSpinner();

        DataConnector.getInstance().getData(_scoreCardUrl, MDOUtils.MDO_TYPE_FULLSCORECARD, new OnDataConnector() {
            
            @Override
            public void OnResult(Object object) {
                if (!isAdded()) {
                    // the screen was left before the result came: nothing to show it in
                    Utils.hideSpinner();
                    return;
                }
                // A null result and a result whose text equals the network marker, ignoring case,
                // both end the screen with a notice.
                if (object == null) {
                	Utils.hideSpinner();
                    Log.e("FullLiveScore::getFullScoreCard", "data is null");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                    if (isResumed()) // the screen can't be left once the activity has saved its state
                        getFragmentManager().popBackStack();
                    
                } else if((object.toString()).equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    if (isResumed())
                        getFragmentManager().popBackStack();
                    Utils.hideSpinner();
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                    
                } else {
                    // Any other result is cast to FullScoreCard. The mini score is kept because
                    // the top bar and recent-overs views are built from it.
                    _fullScoreCard = (FullScoreCard)object;
                    _dataMini = _fullScoreCard.getMiniScore();
                    renderScreen();
                }
            }
        });
	    
	}
	
	/**
	 * Each child transaction uses commitAllowingStateLoss, so a result that arrives after the
	 * activity saved its state does not throw.
	 */
	private void renderScreen() {
		renderTopBarNew();
		showRecentRunsNew();
		renderTabView();
		Utils.hideSpinner();
		_view.findViewById(R.id.full_live_score_screen_container).setVisibility(View.VISIBLE);
	}
	
	private void renderTabView()	{
		getChildFragmentManager().beginTransaction().replace(R.id.full_details_view, new TabView(_fullScoreCard)).commitAllowingStateLoss();
	}
	
	private void renderTopBarNew() {
    	ScoreScreenTopBar _topBar = new ScoreScreenTopBar(_dataMini);
    	_topBar.hideStatus(true);	//Hide the Status of the match
    	getChildFragmentManager().beginTransaction().replace(R.id.full_live_score_topbar, _topBar).commitAllowingStateLoss();    	
    }
	
	private void showRecentRunsNew() {
    	getChildFragmentManager().beginTransaction().replace(R.id.recent_over_view, new RecentOverView(_dataMini.getMatchHistory())).commitAllowingStateLoss();
    }
	
}
