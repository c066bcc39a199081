package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sydanex.android.core.mdo.ACHomePage;
import com.sydanex.android.core.mdo.MDOUtils;
import com.sydanex.android.core.utils.Log;
import com.sydanex.staggeredgrid.StaggeredGridView;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.adapter.HomeGridViewListingAdapter;
import com.torderix.cricket.utils.AnalyticsUtils;
import com.torderix.cricket.utils.MainContainerReplacer;
import com.torderix.cricket.utils.Utils;

/**
 * Home page built from an ACHomePage on a staggered grid. While started, it keeps the global top
 * bar maximized without its minimizer and shows the ad banner.
 */
public class HomeGridViewListing extends Fragment {
	
	private HomeGridViewListingAdapter screenAdapter = null;
	private StaggeredGridView gridView = null;
	private ACHomePage dataToBeUsed = null;
	
	public HomeGridViewListing() {}
	public HomeGridViewListing(ACHomePage data, int layout) {
		//copy the values over
		dataToBeUsed = data;
		//and keep them for when the system re-creates the fragment
		Bundle args = new Bundle();
		args.putSerializable("data", data);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("HomeGridViewListing", "onCreateView called...");
		// The data always comes from the arguments. If it is null, the grid is hidden and no
		// adapter or click listener is set.
		dataToBeUsed = (ACHomePage) getArguments().getSerializable("data");
		GlobalTopBar.getInstance().hideMinimizer();
		
		//staggered grid view for the home page
		View gridRootView = inflater.inflate(R.layout.staggered_grid, container, false);
		gridView = (StaggeredGridView) gridRootView.findViewById(R.id.staggered_grid_view);
		gridView.setPadding(0, -1, 0, 0);
		
		//check if data exists
		if(dataToBeUsed == null) {
			//no data
			gridView.setVisibility(View.GONE);
			return gridRootView;
		}
		
		screenAdapter = new HomeGridViewListingAdapter(MainActivity.GLOBAL_CONTEXT, dataToBeUsed);
		gridView.setAdapter(screenAdapter);
		
		//setup some extra params!
		gridView.setOnItemClickListener(gridViewItemClicked);
		
		setColumnNumberForGrid();
		return gridRootView;
	}	

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	public void onStart() {
		// Whatever is changed here is reversed in onStop, so other pages get the minimizer back
		// and lose the ad banner.
		GlobalTopBar.getInstance().maximize();
		GlobalTopBar.getInstance().hideMinimizer();
		
		//show the ad banner on the home page
		Utils.showHideAdView(true, this);
		
		//Google Analytics
		AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_home);
		AnalyticsUtils.sendEvent(
				getActivity(), 
				R.string.ga_cat_home, 
				R.string.ga_act_view, 
				R.string.ga_lbl_home);
		super.onStart();
	}
	
	@Override
	public void onStop() {
		GlobalTopBar.getInstance().showMinimizer();
		
		//hide the ad banner from other pages
		Utils.showHideAdView(false, this);
		
		super.onStop();
	}
	
	private void setColumnNumberForGrid() {
	}
	
	/****   HANDLERS FOR THE LIST VIEW    ****/
	
	/************************* values would be received int the position value ****************************/
	AdapterView.OnItemClickListener gridViewItemClicked = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			Log.i("HomeGridViewListing :: gridViewItemClicked", "Position is: " + position);
			
			/* LOGIC to skip the series listing */
			if(dataToBeUsed.getSeriesDisplay().size() > 0) {
				if(position == 1) {
					//series would be shown as a separate view, so do not trigger any response.
					return;
				}
				if(position > 1) {
					//take out one position for the series listing.
					position--;
				}
			}
			
			String jsonPath = dataToBeUsed.getHomePageSections().get(position).getMobileFullJson();
			Log.i("HomeGridViewListing :: gridViewItemClicked", "new position is: " + position);
			
			// Relies on the sections arriving in this fixed order: news, blogs, articles,
			// specials, gallery, videos.
			switch (position) {
			case 0:
				//start news
				MainContainerReplacer.getGenericStoryDetails(jsonPath, MDOUtils.MDO_TYPE_NEWS);
				break;
			case 1:
				//start blogs
				MainContainerReplacer.getGenericStoryDetails(jsonPath, MDOUtils.MDO_TYPE_BLOG);
				break;
			case 2:
				//start articles
				MainContainerReplacer.getGenericStoryDetails(jsonPath, MDOUtils.MDO_TYPE_ARTICLE);
				break;
			case 3:
				//start specials
				MainContainerReplacer.getGenericStoryDetails(jsonPath, MDOUtils.MDO_TYPE_SPECIALS);
				break;
				
			case 4:
				//start the photo gallery
				MainContainerReplacer.getPhotoGalleryDetails(jsonPath);
				break;
				
			case 5:
				//start the videos
				MainContainerReplacer.getVideoDetails(jsonPath);
				break;
				
				default :
					Log.e("HomeGridViewListing::gridViewItemClicked", "Shouldn't have come here!");
					break;
				}
			}
	};

}
