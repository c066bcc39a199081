/*
 * Shows one about-page entry: the entry travels through the fragment arguments and is read back
 * when the view is built. Its id fills a heading and is sent as the analytics screen name, and its
 * body is rendered as HTML in a web view.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydanex.android.core.mdo.AboutItems;
import com.torderix.cricket.R;
import com.torderix.cricket.utils.AnalyticsUtils;

public class AboutItem extends Fragment {
	
	private View _view = null;
	private AboutItems _data = null;
	
	/** Used when the system re-creates the fragment: its data comes back from the arguments. */
	public AboutItem(){
	}

	/**
	 * Stores the entry in the field and also in the arguments bundle under "data", because only
	 * the bundle survives the system re-creating the fragment. onCreateView reads it back from
	 * there, so the entry type must be Serializable.
	 */
	public AboutItem(AboutItems data){
		_data = data;
		Bundle args = new Bundle();
		args.putSerializable("data", data);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_data = (AboutItems) getArguments().getSerializable("data");
		_view = inflater.inflate(R.layout.about_item, container, false);
		init();
		return _view;
	}
	
	private void init(){
		GlobalTopBar.getInstance().hide();
		TextView id = (TextView) _view.findViewById(R.id.about_item_id);
		WebView body = (WebView) _view.findViewById(R.id.about_item_body);
		id.setText(_data.getId());
		AnalyticsUtils.sendScreenView(getActivity(), _data.getId());
		// A null base URL with the "text/html" and UTF-8 type renders the body string as a
		// standalone page.
		body.loadDataWithBaseURL(null, _data.getBody(), "text/html", "UTF-8", null);
	}

}
