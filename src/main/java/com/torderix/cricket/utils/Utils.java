/*
 * Static helpers that share one Context, set by setContext and read by nearly every method here,
 * for toasts, orientation locking, a loading spinner, network checks, drawable lookup, store and
 * share intents, and date arithmetic. setContext must run first because it also builds the
 * spinner. showSpinner pins the current orientation and hideSpinner releases it, using the flag
 * that setRotationLock reads from resources. getTeamLogo fills the shared AppConstants team lists
 * on first use, then resolves an icon name to a drawable id by reflection. The Nokia package check
 * caches its answer in static fields for the life of the process.
 */
package com.torderix.cricket.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.DeviceInfo;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.custom.TransparentProgressDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Utils {

	/**
	 * Null until setContext runs, so showSpinner and hideSpinner throw before that; each
	 * setContext call replaces it with a new dialog bound to the new context.
	 */
	public static TransparentProgressDialog mSpinner;	
	public static final String NOKIA_NIAP =  "com.nokia.payment.iapenabler";
	
	/**
	 * Read only by lockscreen(false); while it stays false, unlocking forces portrait instead of
	 * following the sensor.
	 */
	private static boolean isRotationEnabled = false;
	/**
	 * Together with the next field, caches isNokiaNIAPAvailable so the installed-package list is
	 * scanned once per process.
	 */
	private static boolean isNokiaIAPValueCached=false;
	private static boolean isNokiaIAPInstalled=false;
	
	/**
	 * Several methods cast this to Activity, so it must be an Activity for orientation locking,
	 * the spinner and the top-bar toggle.
	 */
	public static Context _context = null;
	
	public static void setContext(Context ctx){
		_context = ctx;
		// Must follow the assignment above, because the dialog is built from _context.
		createSpinner();
	}
	
	public static void shortToast(String msg) {
		Toast.makeText(_context, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void longToast(String msg) {
		Toast.makeText(_context, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Init method to init screen rotation.
	 */
	public static void setRotationLock() {
		// Only the value 1 enables rotation; any other integer disables it.
		if(_context.getResources().getInteger(R.integer.isroation) == 1) { 
			isRotationEnabled = true;
		} else {
			isRotationEnabled = false;
		}
	}
	
	/**
	 * Get the Image id from name
	 */
	public static int getImageIDFromName(String image_name) {
		int icon_id = 0;
		// Null, empty or the literal text "null" skip reflection and yield 0, which is also what
		// getTeamLogo passes on when no team matches.
		if((image_name != null) && (!image_name.equalsIgnoreCase("")) &&(!image_name.equalsIgnoreCase("null"))) {
			try {
				Class<R.drawable> drawableClass = R.drawable.class;
				// Looks up a public static field on R.drawable with exactly this name; an unknown
				// name throws, is logged below and leaves 0.
				Field idField = drawableClass.getField(image_name);
				icon_id = idField.getInt(null);
			} catch (Exception e) {
				Log.e("Utils :: getImageIDFromName","Failed to get drawable id." + e);
			}
		} else {
			icon_id = 0;
		}
		return icon_id;
	}
	
	/**
	 * Does not change the ad view; only logs a warning.
	 */
	public static void showHideAdView(boolean forceShow, Fragment frag){
		Log.w("Utils::showHideAdView", "Not hiding ad view");
	}
	
	/**
	 * Lock or unlock
	 */
	public static void lockscreen(Boolean locked)
	{
		// Locking pins whichever of landscape or portrait is current; any other configuration
		// value requests nothing.
		if (locked)
		{
			if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				((Activity)_context).setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				((Activity)_context).setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else
		{
			// Unlocking follows the sensor only when setRotationLock saw the resource flag set;
			// otherwise portrait is forced.
			if(isRotationEnabled) {
				((Activity)_context).setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			} else {
				((Activity)_context).setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
	
	public static void flashNotify(String title, String message, int img_res_id) {
		if(_context == null) {
			Log.e("Utils::flashNotify", "Context is null");
			return;
		}
		
		LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View layout = inflater.inflate(R.layout.custom_toast, null, false);

	    //set the text in the view 
	    TextView titleTV = (TextView)layout.findViewById(R.id.custom_toast_title);
		TextView msgTV = (TextView)layout.findViewById(R.id.custom_toast_message);
		ImageView iconIV = (ImageView)layout.findViewById(R.id.custom_toast_icon);
		
	    
	    // Null or empty title and message leave the layout's own text in place.
	    if(title != null && title.length() > 0) {
	    	titleTV.setText(title);
	    }
	    
	    if(message != null && message.length() > 0) {
	    	msgTV.setText(message);
	    }
	    
	    // Zero or negative ids leave the icon view without a background.
	    if(img_res_id > 0) {
	    	iconIV.setBackgroundResource(img_res_id);
	    }
	    
	    Toast myToast = new Toast(_context.getApplicationContext());
	    myToast.setDuration(Toast.LENGTH_LONG);
	    myToast.setGravity(Gravity.CENTER, 0, 0);
	    myToast.setView(layout);
	    myToast.show();
	}
	
	/**
	 * On click of back button from the slider, show or hide top bar.
	 */
	public static void showHideGlobalTopBar() {
		View v = ((Activity)_context).findViewById(R.id.global_top_bar);
		// Anything not VISIBLE, including INVISIBLE, becomes VISIBLE; a visible bar becomes GONE.
		if(v.getVisibility() != View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		} else { 
			v.setVisibility(View.GONE);
		}
	}
	
	private static void createSpinner() {
		mSpinner = new TransparentProgressDialog(_context, R.drawable.loader_1);
	}
	
	public static void showSpinner() {
		// The guard stops a second show from locking again; hideSpinner dismisses and unlocks
		// without checking.
		if(!mSpinner.isShowing()) {
			mSpinner.show();
			lockscreen(true);
		}
	}
	
	public static void hideSpinner() {
		mSpinner.dismiss();
		lockscreen(false);			
	}
	
	public static boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when no network is active, which counts as
	    // unavailable.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	public static int getGridColumnCount() {		
		int num_cols = 4;
		float width = DeviceInfo.getDeviceWidthInInches(_context);
		Log.i("Utils::getGridColumnCount", "Width is : " + width);
		
		// Buckets by width in inches: 1.5 gives 1 column, 3.0 gives 2, 4.0 and 6.5 give 3, and
		// anything wider than 6.5 or negative keeps the default of 4.
		if(0.0f <= width && width<= 1.5) {
			num_cols = 1;
		} else if(1.5 < width  && width < 4.0f) {
			num_cols = 2;
		} else if(width >= 4.0f && width <= 6.5) {
			num_cols = 3;
		}
		
		return num_cols;
	}
	
	public static String getMonthString(int val) {
		String month = null;
		// Index is zero-based, 0 for January; values outside 0 to 11 return null.
		switch (val) {
		case 0:
			month = "January";
			break;
		case 1:
			month = "February";
			break;
		case 2:
			month = "March";
			break;
		case 3:
			month = "April";
			break;
		case 4:
			month = "May";
			break;
		case 5:
			month = "June";
			break;
		case 6:
			month = "July";
			break;
		case 7:
			month = "August";
			break;
		case 8:
			month = "September";
			break;
		case 9:
			month = "October";
			break;
		case 10:
			month = "November";
			break;
		case 11:
			month = "December";
			break;
		default:
			break;
		}

		return month;
	}
	
	//ask the package manager whether the google plus package is installed
	public static boolean isGooglePlusInstalled(Context context) {
		
		final String GOOGLE_PLUS_PACKAGE_NAME = "com.google.android.apps.plus";
		boolean isInstalled = false;
		
		try {
	        // Throws NameNotFoundException when the package is absent, which the catch turns into
	        // false.
	        context.getPackageManager().getApplicationInfo(GOOGLE_PLUS_PACKAGE_NAME, 0);
	        isInstalled = true;
	    } catch (PackageManager.NameNotFoundException e) {
	    	isInstalled = false;
	    }
		return isInstalled;
	}
	
	public static void openGooglePlayInstall(Context context) {
		try {
		    // Tries the market: scheme first and falls back to the web store page when no activity
		    // handles it; the fallback start is not caught.
		    context.startActivity(new Intent(
		      Intent.ACTION_VIEW, 
		      Uri.parse("market://details?id=" + "com.google.android.apps.plus")));
		}
		catch (ActivityNotFoundException ex) {
		    context.startActivity(new Intent(
		      Intent.ACTION_VIEW, 
		      Uri.parse("http://play.google.com/store/apps/details?id=" + "com.google.android.apps.plus")));
		}
    }
	
	public static void openGooglePlayServicesInstall(Context context) {
		try {
		    context.startActivity(new Intent(
		      Intent.ACTION_VIEW, 
		      Uri.parse("market://details?id=" + "com.google.android.gms")));
		}
		catch (ActivityNotFoundException ex) {
		    context.startActivity(new Intent(
		      Intent.ACTION_VIEW, 
		      Uri.parse("http://play.google.com/store/apps/details?id=" + "com.google.android.gms")));
		}
	}
	
	/**
	 * Returns the larger of the display width and height in pixels
	 **/
	
	public static float getDeviceMaxWidth()
    {
	    int width=0;
	    int height=0;
	    
	    // Both values come from current display metrics, so the larger one is the long side
	    // whatever the rotation.
	    height= _context.getResources().getDisplayMetrics().heightPixels;
	    width =  _context.getResources().getDisplayMetrics().widthPixels;
	    
	    Log.i("DeviceInfo", "getRotation " + 
	    		" width " + width + " height " + height );

	    if(width > height) {
	    	return width;
	    } else {
	    	return height;
	    }
	    
    } 
	
	/**
	 * Returns the last value in the list that is not greater than the given value,
	 * or -1 if there is none.
	 * 
	 * @param of The value to compare against
	 * @param in The list to search in
	 */

	public static int closest(long of, ArrayList<Integer> in) {
		int min = -1, x;

		// Keeps the last qualifying element, not the largest: of=5 with [3,5,4] sets min to 3,
		// then 5, then 4 and returns 4; an empty list returns -1.
		for (int i = 0; i < in.size(); i++) {
			x = in.get(i);
			 if (x<= of) {
				min = x;
			}
		}
		return min;
	}
	
	public static boolean isNokiaNIAPAvailable(Context context)
    {
        if (!isNokiaIAPValueCached)
        {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> list = pm.getInstalledPackages(0);
            // Set before scanning, so the result is cached whether or not the package is found.
            isNokiaIAPValueCached=true;
            //loop through all applications of the device
            for (PackageInfo packInfo : list)
            {
            	//find NokiaIAP
                if (NOKIA_NIAP.equals(packInfo.packageName))
                {
                    Log.d("Utils::isNokiaNIAPAvailable", "Nokia IAP found");
                    isNokiaIAPInstalled = true;
                    return true;
                }
            }
            isNokiaIAPInstalled = false;
            return false;
        }

        return isNokiaIAPInstalled;
    }
	
	public static int julianDay( int year, int month, int day )
	{
		// Month is 1-based here, unlike getMonthString; a is 1 for January and February, moving
		// them to the end of a March-based year so the leap day falls last.
		int a = ( 14 - month ) / 12;
		int y = year + 4800 - a;
		int m = month + 12 * a - 3;

		// Trace for 2000-01-01: a=1, y=6799, m=10, giving 1+306+2481635+1699-67+16-32045 =
		// 2451545, the Julian Day Number of that date.
		return day + ( 153 * m + 2 ) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    	}

	public static int diff( int year1, int month1, int day1, int year2, int month2, int day2 )
	{
		// Positive when the first date is later, for example diff(2000,1,2,2000,1,1) returns 1.
		return julianDay( year1, month1, day1 ) - julianDay( year2, month2, day2 );
    	}
	
	public static int getTeamLogo(String teamShortName) {
		int teamLogoImgId = 0;
		String teamIconName = null;
		
		//check if cached
		if(AppConstants.APP_TEAMS_SHORT_NAMES.size() <= 0 || AppConstants.APP_TEAMS_ICONS.size() <= 0) {
			// Runs when either cached list is empty; each array entry is split on "::" into short
			// name and icon name, and an entry without "::" throws at val[1].
			Log.w("Utils::getTeamLogo", "Fetching again from resource array!!!");
			String[] temp = _context.getResources().getStringArray(R.array.team_board_logo);
			for(int i = 0; i<temp.length; i++) {
				String val[] = temp[i].split("::");
				AppConstants.APP_TEAMS_SHORT_NAMES.add(val[0]);
				AppConstants.APP_TEAMS_ICONS.add(val[1]);
			}			
		}
		
		int teamSize = AppConstants.APP_TEAMS_SHORT_NAMES.size();
		for(int i=0; i < teamSize; i++) {
			// Case-insensitive and the first match wins; a null teamShortName throws here, and no
			// match leaves the icon name null, so the result is 0.
			if(teamShortName.equalsIgnoreCase(AppConstants.APP_TEAMS_SHORT_NAMES.get(i))) {
				teamIconName = AppConstants.APP_TEAMS_ICONS.get(i);
				break;
			}
		}
		
		teamLogoImgId = Utils.getImageIDFromName(teamIconName);
		return teamLogoImgId;
	}
	
	public static void openAppInMarket() {
		try {
			// Same market-then-web fallback as the Google Play helpers above, opening this app's
			// own listing.
			_context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ "com.torderix.cricket")));
		} catch (ActivityNotFoundException anfe) {
			_context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ "com.torderix.cricket")));
		}
	}
	
	public static void shareTheApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id=com.torderix.cricket";
		String shareSub = "Wisden Cricket";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		try {
			// A chooser lets the user pick the target app; if none can handle it the failure is
			// only logged.
			_context.startActivity(Intent.createChooser(sharingIntent, "Share..."));
		} catch (ActivityNotFoundException e) {
			Log.e("GenericStoryDetials::share","No activity found for sharing");
		}
	}
	
	/* Converts pixels to scale independent pixels */ 
	public static float pixelsToSp(float px) {
	    // Divides by the font scaling density, so 30 px at scaledDensity 2.0 gives 15 sp.
	    float scaledDensity = _context.getResources().getDisplayMetrics().scaledDensity;
	    return px/scaledDensity;
	}
}
