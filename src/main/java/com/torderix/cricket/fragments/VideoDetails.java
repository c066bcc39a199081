/*
 * Shows one video's title and description with an embedded player in a child fragment, plus back
 * and share buttons. The video travels in the fragment arguments and is read back in onCreateView,
 * before onStart logs analytics with its id. The global top bar is hidden while the view is
 * created and shown again on detach. Destroying the view requests portrait orientation and removes
 * the nested player fragment.
 */
package com.torderix.cricket.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydanex.android.core.mdo.Videos;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.utils.AnalyticsUtils;

public class VideoDetails extends Fragment {

    private Videos _video = null;
    private View _view = null;
    private LayoutInflater _inflater = null;
    private Fragment youtubeFragment = null;

    public VideoDetails() {

    }

    /**
     * Storing the video in the arguments lets the no-argument constructor, used on re-creation,
     * get the same video back.
     */
    public VideoDetails(Videos video) {
	_video = video;
	Bundle args = new Bundle();
	args.putSerializable("video", video);
	setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// This must run before onStart, which reads _video for the analytics event.
	_video = (Videos) getArguments().getSerializable("video");
	_inflater = inflater;
	_view = _inflater.inflate(R.layout.video_details_page, container, false);

	// Paired with the show() call in onDetach.
	GlobalTopBar.getInstance().hide();

	renderPage();

	return _view;
    }

    @Override
    public void onStart() {
	AnalyticsUtils.sendScreenView(getActivity(),
		R.string.ga_scr_video_details);
	AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_videos,
		R.string.ga_act_view, R.string.ga_lbl_videos, _video.getId());
	super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
	Log.e("Arjun", "asdfasdfasdfsfasfdasdf35353453253254235sdgdsfgdsfg");
    }

    @Override
    public void onDestroyView() {
	getActivity().setRequestedOrientation(
		ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	// try to remove the nested youtube video fragment if found any
	try {
	    // Any failure here is only logged, so super.onDestroyView still runs.
	    FragmentManager fragmentManager = getChildFragmentManager();
	    Fragment fr = fragmentManager
		    .findFragmentById(R.id.video_details_video_view);
	    if (fr != null) {
		Log.d("VideoDetails::onDestroyView",
			"Removing nested youtube fragment.");
		fragmentManager.beginTransaction().remove(fr).commit();
	    }
	} catch (Exception e) {
	    Log.e("VideoDetails::onDestroyView", e.toString());
	}

	super.onDestroyView();
    }

    @Override
    public void onDetach() {
	Log.i("arjun", "ondetach called");
	GlobalTopBar.getInstance().show();
	super.onDetach();
    }

    View.OnClickListener onClick = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.video_detail_back:
		getFragmentManager().popBackStack();
		break;
	    case R.id.video_share:
		share();
		break;
	    }
	}
    };

    /**
     * Manages share activity for the content.
     */
    private void share() {
	Intent i = new Intent(android.content.Intent.ACTION_SEND);
	i.setType("text/plain");
	i.putExtra(android.content.Intent.EXTRA_SUBJECT, _video.getTitle());
	// The subject is the title, and the text is a watch link built from the video id.
	i.putExtra(android.content.Intent.EXTRA_TEXT,
		"https://www.youtube.com/watch?v=" + _video.getVideoId());
	try {
	    // Starts the chooser through the activity held in MainActivity.GLOBAL_CONTEXT. If no
	    // activity can handle it, the error is logged and nothing is shown.
	    MainActivity.GLOBAL_CONTEXT.startActivity(Intent.createChooser(i,
		    "Share..."));
	} catch (ActivityNotFoundException ex) {
	    Log.e("GenericStoryDetials::share",
		    "No activity found for sharing");
	}
    }

    private void renderPage() {
	TextView title = (TextView) _view.findViewById(R.id.video_details_title);
	TextView desc = (TextView) _view.findViewById(R.id.video_details_desc);
	ImageView share = (ImageView) _view.findViewById(R.id.video_share);
	ImageView back = (ImageView) _view.findViewById(R.id.video_detail_back);

	back.setOnClickListener(onClick);
	share.setOnClickListener(onClick);
	title.setText(_video.getTitle());
	desc.setText(_video.getDescription());

	FragmentManager fragmentManager = getChildFragmentManager();
	youtubeFragment = fragmentManager
		.findFragmentById(R.id.video_details_video_view);

	// A player already in the container, such as one restored by the child fragment manager, is
	// removed first so the new player is not added beside an old one.
	if (youtubeFragment != null) {
	    fragmentManager.beginTransaction().remove(youtubeFragment).commit();
	}
	fragmentManager
		.beginTransaction()
		.add(R.id.video_details_video_view,
			YouTubeFragmentCustome
				.newInstance(_video.getVideoId())).commit();
    }
}
