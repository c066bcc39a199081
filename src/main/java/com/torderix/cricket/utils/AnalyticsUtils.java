/*
 * Sends Google Analytics screen views and events through a tracker obtained from the application
 * object. The int overloads take string resource ids, resolve them to text and then build the hit.
 * Any id of zero or below is skipped, which either sends nothing or leaves that event field empty.
 * Both paths cast the context to an Activity to reach the application, so callers must pass an
 * Activity.
 */
package com.torderix.cricket.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.WisdenApp;

public class AnalyticsUtils {
	private static final String APP_TRACKER_ID = "UA-00000000-0";

	@SuppressWarnings("unused")
	private static final String GA_PLACEHOLDER = "__id__";

	public static void sendScreenView(Context context,int screenName) {
		if(screenName > 0) {
			String screen = context.getResources().getString(screenName);
			sendScreenView(context, screen);
		}
	}

	public static void sendScreenView(Context context, String screenName) {
		
		Log.d("AnalyticsUtils::sendScreenView","screen name: "+screenName);
		
		// The tracker is fetched again on every call rather than cached here.
		Tracker t = ((WisdenApp) ((Activity) context).getApplication()).getTracker(APP_TRACKER_ID);
		t.setScreenName(screenName);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public static void sendEvent(Context context,int category,int action,int label) {
		sendEvent(context,category, action, label,"");
	}

	public static void sendEvent(Context context,int category,int action,int label,String placeholderVal) {

		String cat = "";
		String lab = "";
		String act = "";
		
		if(category > 0 ) {
			cat = context.getResources().getString(category);
		}
			
		if(action > 0 ) {
			act = context.getResources().getString(action);
		}
		
		if(label > 0 ) {
			lab = context.getResources().getString(label);
		}
		
		// A non-empty value is appended to the label after a slash, so label "Match" with "123"
		// gives "Match/123". The four-argument overload passes "", so no suffix is added. The
		// value must not be null.
		if(placeholderVal.length() > 0 ) {
			lab +=  "/"  + placeholderVal;
		}
		
		Log.d("AnalyticsUtils::sendEvent","cat: "+cat + " >> lab: "+lab + " >> act: "+act);
		Tracker t = ((WisdenApp) ((Activity) context).getApplication()).getTracker(APP_TRACKER_ID);
		t.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(act).setLabel(lab).build());

	}

}
