/*
 * Embeds a YouTube player that cues one video and hands fullscreen requests to a separate
 * fullscreen activity. newInstance builds the fragment and calls init, which hides the global top
 * bar and starts the asynchronous player setup. The success callback configures the player,
 * installs the fullscreen listener and cues the video. A static flag shared by all instances
 * alternates, so only every other fullscreen callback launches the activity.
 */
package com.torderix.cricket.fragments;

import android.content.Intent;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.activities.YouTubeFullScreen;

public class YouTubeFragmentCustome extends YouTubePlayerSupportFragment {

	/**
	 * Static, so its value carries over between fragment instances; only the fullscreen listener
	 * changes it.
	 */
	private static boolean goingFullScreen = false ;
	private YouTubePlayer activePlayer;
	private String currentVideoID = null;
	public YouTubeFragmentCustome() {}
	
	public static YouTubeFragmentCustome newInstance(String videoID) {
	     YouTubeFragmentCustome playerYouTubeFrag = new YouTubeFragmentCustome();
	     playerYouTubeFrag.init(videoID);
	     return playerYouTubeFrag;
	}
	
	
	private void init(String id) {

		currentVideoID = id;
		GlobalTopBar.getInstance().hide();
		this.initialize(AppConstants.YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener() {
			@Override
			public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
				Log.e("YouTubeFragentCustom::init", "Initialization failed here");
			}

			@Override
			public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
				// Kept in a field so that the fullscreen listener can later read the playback
				// position from it.
				activePlayer = player;
				// changing default controls
				activePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
				// changing style
				activePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
				
				activePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
					@Override
					public void onFullscreen(boolean isFullscreen) {
						// every other fullscreen callback opens the fullscreen activity
						if(!goingFullScreen) {
							getActivity().getSupportFragmentManager().popBackStack(); // leaves the video page
							Log.i("YouTubeFragmentCustom", "going full screen: " + goingFullScreen);
							goingFullScreen = true ;
							Intent i = new Intent(MainActivity.GLOBAL_CONTEXT, YouTubeFullScreen.class);
							i.putExtra(YouTubeFullScreen.VIDEO_ID, currentVideoID);
							// Passes the position at the moment of the switch, in milliseconds,
							// along with the video id.
							i.putExtra(YouTubeFullScreen.START_TIME, activePlayer.getCurrentTimeMillis());
							startActivity(i);
						} else {
							// Resetting here makes the pattern alternate: the first callback
							// launches and sets true, the second resets to false, and the third
							// launches again.
							goingFullScreen = false;
						}
						
					}
				});
				

				// A restored player keeps its own state, so only a fresh player is cued at 0 ms;
				// cueVideo loads the video without starting playback.
				if (!wasRestored) {
					if(currentVideoID != null) {
						activePlayer.cueVideo(currentVideoID, 0);
					} else {
						Log.e("YouTubeFragment::init", "video id is null");
					}
					
				} 
			}
		});

	}
	
	
}
