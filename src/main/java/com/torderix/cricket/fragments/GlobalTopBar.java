/*
 * Runs the app's top bar as one shared fragment that fills a ViewPager with one page per entry of
 * AppConstants.APP_MINI_SCORE_LIST, plus one last page, and keeps a row of indicator dots in step
 * with the selected page. onCreateView and refresh both go through init, which wires the minimizer
 * button found in the hosting activity and then rebuilds the adapter and the dots in setup. Page
 * changes store the new index and recolor the dots. The show, hide, minimize and maximize methods
 * look up views in the activity rather than in rootView, and they do nothing while the fragment
 * has no activity.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;

import java.util.ArrayList;

public class GlobalTopBar extends Fragment {

	private View rootView = null;
	private static GlobalTopBar _instance = null;	
	private PagerAdapter mPagerAdapter;
	private ArrayList<ImageView> dotsGroup = null;
	/**
	 * Holds the number of pages and dots, set in setup to the list size plus one;
	 * changeIndicatorDot loops over it, so it has to match the size of dotsGroup.
	 */
	public int miniScoreCount = 0;
	public ViewPager mViewPager = null;
	public int currentPagerIndex = 0;
	/**
	 * Because this is static, every instance shares one toggle state, and only onMinimizerClick
	 * flips it.
	 */
	private static boolean isGlobalTopBarMinimized = false;

	/**
	 * 
	 * @return the shared GlobalTopBar instance
	 */
	public static GlobalTopBar getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object, so its fields outlive any single view.
		if (_instance == null) {
			_instance = new GlobalTopBar();
		}
		return _instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.global_top_bar, container, false);

		init();

		return rootView;
	}

	public void refresh() {
		Log.d("GlobalTopBar::refresh",
				"refreshing global top bar");
		// Rebuilding through init relies on rootView from an earlier onCreateView, because setup
		// reads its views from it.
		init();
	}

	ViewPager.OnPageChangeListener viewPagerSwiped = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int index) {
			Log.d("GlobalTopBar::viewPagerSwiped",
					"new page is : " + index);
			// The index is stored before the isAdded check, so it is kept even when the dots are
			// not updated.
			currentPagerIndex = index;
			if (GlobalTopBar.this.isAdded()) {//GlobalTopBar it self might not be part of any activity at this stage
				changeIndicatorDot(index);
				
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	};

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Intentionally does not call super.
	}

	/**
	 * 
	 * @param index of the indicator dot to be changed
	 */
	private void changeIndicatorDot(int index) {
		
		// For example, with 3 scores there are 4 dots, and index 2 makes the third dot active
		// while the others are drawn normal.
		for (int i = 0; i < miniScoreCount; ++i) {
			ImageView currentDot = dotsGroup.get(i);
			if (i == index) {
				currentDot.setBackgroundResource(R.drawable.top_barindex_dot);
			} else {
				currentDot.setBackgroundResource(R.drawable.top_barindex_normal);
			}
		}
	}

	private void init() {

		// Without an activity, neither the minimizer nor the pager is set up, so the earlier state
		// stays in place.
		if (getActivity() != null) {

			View v = getActivity().findViewById(
					R.id.global_top_bar_minimizer);

			if (v != null) {
				v.setOnClickListener(onMinimizerClick);
			}

			setup();
		}
	}

	private void setup() {

		mViewPager = (ViewPager) rootView
				.findViewById(R.id.global_top_bar_view_pager);
		LinearLayout dots = (LinearLayout) rootView
				.findViewById(R.id.view_pager_dots);

		// Clears the dots left by a previous setup, so that repeated refresh calls do not stack
		// extra dots.
		if (dots.getChildCount() > 0) {
			dots.removeAllViews();
		}

		dotsGroup = new ArrayList<ImageView>();
		// Adds one page per mini score plus a final menu page, the same count the adapter's
		// getCount returns; for example, 2 scores give 3 pages and 3 dots.
		miniScoreCount = AppConstants.APP_MINI_SCORE_LIST.size() + 1;
		for (int i = 0; i < miniScoreCount; ++i) {
			ImageView dot = new ImageView(MainActivity.GLOBAL_CONTEXT);			
			// These sizes and margins are raw pixel values, not scaled by screen density.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(22, 22);
			
			param.setMargins(5, 0, 5, 5);
			dot.setLayoutParams(param);	
			dots.addView(dot);
			dotsGroup.add(dot);
			
			
			// The first dot starts active because a newly set adapter shows page 0.
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.top_barindex_dot);
				
			} else {
				dot.setBackgroundResource(R.drawable.top_barindex_normal);			
			}
		}

		// A new adapter on each setup makes the pages again from the list's current contents.
		mPagerAdapter = new GlobalTopBarPagerAdapter(getFragmentManager());
		mViewPager.setSaveEnabled(false); // re-added after the activity is re-created: pages are made anew, not taken from the old pager
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(viewPagerSwiped);
	}

	View.OnClickListener onMinimizerClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Reads the state before toggling, so each click alternates between maximize and
			// minimize.
			if(isGlobalTopBarMinimized){
				maximize();
				isGlobalTopBarMinimized = false;				
			}else{
				minimize();
				isGlobalTopBarMinimized = true;
			}
			
		}

	};

	public void hide() {

		if (getActivity() != null) {
			View v = getActivity().findViewById(
					R.id.global_top_bar);

			if (v != null) {
				v.setVisibility(View.GONE);
			}
			// Hiding also removes the minimizer, whereas minimize hides only the bar and leaves
			// the minimizer visible so the bar can be restored.
			hideMinimizer();
		}
	}
	public void show() {

		if (getActivity() != null) {
			View v = getActivity().findViewById(
					R.id.global_top_bar);

			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
			showMinimizer();
		}
	}

	public void showMinimizer() {
		if (getActivity() != null) {
			View v = getActivity().findViewById(
					R.id.global_top_bar_minimizer);

			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void hideMinimizer() {
		if (getActivity() != null) {
			View v = getActivity().findViewById(
					R.id.global_top_bar_minimizer);
			

			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
	}
	
	public void minimize() {

		if (getActivity() != null) {
			View v = getActivity().findViewById(
					R.id.global_top_bar);

			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
	}
	public void maximize() {

		if (getActivity() != null) {
			View v = getActivity().findViewById(
					R.id.global_top_bar);

			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Reads the list size on every getCount call; position equal to that size becomes the static
	 * menu page in GlobalTopBarItem.
	 */
	private class GlobalTopBarPagerAdapter extends FragmentStatePagerAdapter {

		public GlobalTopBarPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return new GlobalTopBarItem(position);
		}

		@Override
		public int getCount() {
			return AppConstants.APP_MINI_SCORE_LIST.size() + 1;
		}

	}

}
