/*
 * Hosts the main screen: on create it goes fullscreen, records itself in a static field and in
 * Utils, then fills the action bar, live score bar and bottom containers with fragments and sizes
 * the left drawer. While the activity is visible a timer refreshes mini score data, started in
 * onResume and cancelled in onStop. Other code swaps the bottom content through
 * switchBottomContent, and the back key closes an open drawer before the default back handling
 * runs.
 */
package com.torderix.cricket.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.custom.CustomActionBar;
import com.torderix.cricket.custom.LeftMenuScreen;
import com.torderix.cricket.fragments.GlobalTopBar;
import com.torderix.cricket.fragments.HomeGridViewListing;
import com.torderix.cricket.utils.MainContainerReplacer;
import com.torderix.cricket.utils.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity
{
	private LeftMenuScreen mLeftMenuDrawer;
	/**
	 * Non-null only while a refresh timer is scheduled; it stays null when no live match was
	 * found.
	 */
	private Timer miniScoreCardRefresher = null;

	//Static reference to the running activity
	public static MainActivity GLOBAL_CONTEXT = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		GLOBAL_CONTEXT = this;

		setupApplication();
	}
	
	private void setupApplication()
	{
		//Save app context for utility functions
		Utils.setContext(MainActivity.this);
		Utils.lockscreen(false);

		loadStartupView();
	}
	
	private void loadAd()
	{
	}
	
	private void loadStartupView()
	{
		//Bring top bar minimizer to front
		ImageView img = (ImageView) findViewById(R.id.global_top_bar_minimizer);
		// bringToFront raises the minimizer above the other views in its parent, so the bars added
		// below do not cover it.
		img.bringToFront();
		
		FragmentManager fm = this.getSupportFragmentManager();
		
		//Add custom action bar
		fm.beginTransaction().replace(R.id.custom_action_bar, CustomActionBar.getInstance()).commit();
		//Add top live scores bar 
		fm.beginTransaction().replace(R.id.global_top_bar, GlobalTopBar.getInstance()).commit();
		
		//Add home page listing by default
		switchBottomContent(new HomeGridViewListing(AppConstants.APP_CONFIG.getHomePage(), 0), false);
		
		//Setup left menu
		mLeftMenuDrawer = (LeftMenuScreen) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		mLeftMenuDrawer.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
		
		//Set Left screen size
		View v =  findViewById(R.id.navigation_drawer);
		// Drawer width is 90% of the screen width, truncated to an int; for example a 1080 pixel
		// wide screen gives 972.
		int size = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
		
		android.support.v4.widget.DrawerLayout.LayoutParams params = (android.support.v4.widget.DrawerLayout.LayoutParams) v.getLayoutParams();
		params.width = size;
		
		// Setting the params back makes the drawer lay out again with the new width.
		v.setLayoutParams(params);
		
		// set this instance to singleton
		LeftMenuScreen.setPreparedInstance(mLeftMenuDrawer);
	}

	@Override
	protected void onStop()
	{
		// Cancelling here stops refreshes while the activity is hidden; the field is cleared
		// because a cancelled Timer cannot schedule again, so the next resume builds a new one.
		Log.d("MainActivity::onStop", "stop");
		if(miniScoreCardRefresher != null)
		{
			miniScoreCardRefresher.cancel();
			miniScoreCardRefresher = null;
		}

		super.onStop();
	}

	@Override
	protected void onResume()
	{
		Log.d("MainActivity::onResume", "resume");
		// Each resume restarts the refresher, pairing with the cancel in onStop.
		refreshMiniScoreCard();

		super.onResume();
	}

	@Override
	protected void onPause()
	{
		Log.d("MainActivity::onPause", "pause");
		super.onPause();
	}

	/**
	 * Schedules only when getAllLiveMatches returns a list; on null no timer runs until the next
	 * resume calls this again.
	 */
	private void refreshMiniScoreCard()
	{
		//Load minicard if any live match is present
		ArrayList<MiniScore> currentLiveMatches = MiniScore.getAllLiveMatches(AppConstants.APP_MINI_SCORE_LIST);

		if(currentLiveMatches == null)
		{
			Log.e("MainAcivity::refreshMiniScoreCard", "No live match, not refreshing mini score card");
		}
		else
		{
			// The Handler is built here on the UI thread, so the posted refresh runs on the UI
			// thread even though TimerTask.run executes on the Timer's own background thread.
			final Handler handler = new Handler();
			if(miniScoreCardRefresher != null)
				miniScoreCardRefresher.cancel(); // resumed without a stop: one refresher only
			miniScoreCardRefresher = new Timer();

			TimerTask t = new TimerTask()
			{
				@Override
				public void run()
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							MainContainerReplacer.getAndRefreshMiniScoreData();
						}
					});
				}
			};

			// First refresh 30 seconds after resume, then every 12 seconds, e.g. at 30 s, 42 s, 54
			// s, until onStop cancels the timer.
			miniScoreCardRefresher.schedule(t, 30000, 12000);
		}
	}

	@Override
	public void onBackPressed()
	{
		// While the drawer reports open, back is handed to openCloseDrawer and the default back
		// handling is skipped.
		if(LeftMenuScreen.getInstance().isDrawerOpen())
		{
			LeftMenuScreen.getInstance().openCloseDrawer();	
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * Replaces whatever fragment is in the bottom container with frag; with addToBackHistory true
	 * the transaction joins the back stack, so back restores the previous fragment. A null manager
	 * or transaction is logged and nothing changes.
	 */
	public void switchBottomContent(final Fragment frag, boolean addToBackHistory)
	{
		FragmentManager fm = this.getSupportFragmentManager();
		
		if(fm == null)
		{
			Log.e("MainActivity :: switchContent", "Fragment manager is null, exiting");
			return;
		}

		FragmentTransaction transaction = fm.beginTransaction();

		if(transaction == null)
		{
			Log.e("MainActivity :: switchContent", "Fragment transaction is null, exiting");
			return;
		}

		transaction.replace(R.id.main_bottom_container, frag);
		
		if(addToBackHistory)
		{	
			transaction.addToBackStack(null);
		}
		
		// commit schedules the transaction on the main thread rather than applying it at once.
		transaction.commit();
	}
}
