/*
 * Shows a URL in an embedded web view with JavaScript enabled. The URL is passed in through the
 * arguments and read back when the view is created; init then loads it, or pops the back stack
 * when there is none. A nested WebViewClient shows the shared spinner while a page loads, hides it
 * when loading finishes, and hands links containing "openExternal" to another app.
 */
package com.torderix.cricket.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.utils.Utils;

public class CustomWebView extends Fragment {
	
	private View _view = null;
	private String _url = null;
	
	/** Used when the system re-creates the fragment: its url comes back from the arguments. */
	public CustomWebView(){
	}

	public CustomWebView(String url){
		_url = url;
		Bundle args = new Bundle();
		args.putString("url", url);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments rather than trusting the field, since after re-creation only the
		// no-argument constructor has run.
		_url = getArguments().getString("url");
		_view = inflater.inflate(R.layout.custom_web_view, container, false);
		init();
		return _view;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void init(){
		GlobalTopBar.getInstance().hide();
		
		WebView wb = (WebView) _view.findViewById(R.id.custom_web_view);
		WebSettings webSettings = wb.getSettings();
	    wb.setWebViewClient(new CustomeWebViewClient());
	    webSettings.setJavaScriptEnabled(true);
	    // With a null url the error is logged and the top back stack entry is popped, so nothing
	    // is loaded.
	    if (_url != null){
	    	wb.loadUrl(_url);
	    }else{
	    	Log.e("CustomWebView::init", "invalid url: "+_url);
	    	getFragmentManager().popBackStack();
	    }
	}
	
	class CustomeWebViewClient extends WebViewClient{
		
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A URL with "openExternal" anywhere in it goes to an ACTION_VIEW intent so the system
			// picks an app; returning true stops the web view from loading it.
			if (url.contains("openExternal")){
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}else{
				view.loadUrl(url);
				return false;
			}
	    }
		
		@Override
		public void onPageFinished(WebView view, String url) {
			Utils.hideSpinner();
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Utils.showSpinner();
			super.onPageStarted(view, url, favicon);
		}
		
	}

}
