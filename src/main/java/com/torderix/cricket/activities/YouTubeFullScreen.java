/*
 * Plays one YouTube video in a fullscreen activity. onCreate reads the video ID and start time
 * from the intent extras and initialises the player view with the API key; the success callback
 * then sets fullscreen behaviour and loads the video at that time.
 */
package com.torderix.cricket.activities;

import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.sydanex.android.core.utils.AppConstants;
import com.torderix.cricket.R;

public class YouTubeFullScreen extends YouTubeFailureRecoveryActivity
{
	public static final String VIDEO_ID = "VIDEO_ID";
	public static final String START_TIME = "START_TIME";
	
	private YouTubePlayerView playerView;
	private String videoID = null;
	private int startTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.youtube_fullscreen);
		
		// Both extras are read from getExtras(), which is null for an intent sent with no extras;
		// a missing START_TIME reads as 0.
		videoID = getIntent().getExtras().getString(VIDEO_ID);
		// Start time is in milliseconds, as loadVideo expects.
		startTime = getIntent().getExtras().getInt(START_TIME);

	    playerView = (YouTubePlayerView)findViewById(R.id.player);
	    playerView.initialize(AppConstants.YOUTUBE_API_KEY, this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored)
	{
		// Always go fullscreen in landscape
		player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
		player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
		
		// Start buffering
	    if(!wasRestored)
	    {
	    	// A restored player already has its video, so only a fresh player is told to load and
	    	// play from startTime.
	    	player.loadVideo(videoID, startTime);
	    }
	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider()
	{
		return playerView;
	}
}
