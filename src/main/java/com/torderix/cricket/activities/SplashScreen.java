/*
 * Runs at launch to load what the main screen needs while a loader icon spins. Setup configures
 * the image loader and network layer, then four DataConnector requests run strictly in order: app
 * config, left menu, columnists list, mini score list. Each result is stored in AppConstants and
 * its callback starts the next request, since later URLs come from earlier results. A network
 * error code at any step, or a null config, menu or columnists result, shows a notice and closes
 * the screen. The chain ends in push registration, after which MainActivity opens with any push
 * message from the launching intent.
 */
package com.torderix.cricket.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sydanex.android.core.mdo.AppConfig;
import com.sydanex.android.core.mdo.LeftMenu;
import com.sydanex.android.core.mdo.MDOUtils;
import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.network.DataConnector;
import com.sydanex.android.core.network.Network;
import com.sydanex.android.core.protocols.OnDataConnector;
import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SplashScreen extends Activity
{
	// google push notification params
	public static	final String	PROPERTY_REG_ID = "registration_id";
	/**
	 * Preference key for the version code the saved registration ID was obtained under.
	 */
	private			static final String	PROPERTY_APP_VERSION = "appVersion";
	private			final static int	PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Set by registerForPush from preferences or by gcm.register, then read when the ID is sent
	 * and stored.
	 */
	private			String				regid = null;
	/**
	 * Created in registerForPush, or in the background task if it is still null there.
	 */
	private			GoogleCloudMessaging gcm;

	private ImageView			loadingIcon			=		null;
	private AnimationDrawable	loadingViewAnim		=		null;
	/**
	 * Application context; preference, version and registration helpers take it.
	 */
	private Context 			context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash_screen);
		// Must be set before setupApplication, whose request chain ends in code that reads it.
		context = getApplicationContext();
		
		setupApplication();
	}

	private void setupApplication()
	{
		//Enabling debug and other stuff
		AppConstants.enableDebug(false);
		
		//Save app context for utility functions
		Utils.setContext(SplashScreen.this);
		
		Utils.setRotationLock();
		Utils.lockscreen(false);
		
		//Image caching
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "wisden/__cache");
		// Five loader threads just below normal priority, a memory LRU cache capped at 5 * 1024 *
		// 1024 = 5,242,880 bytes holding one size per image, an unbounded disk cache in the app's
		// own cache directory with hash-code file names, and tasks taken first in, first out.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.threadPoolSize(5)
		.threadPriority(Thread.NORM_PRIORITY - 1)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new LRULimitedMemoryCache(5 * 1024 * 1024))//Max 5mb in memmory
		.diskCache(new UnlimitedDiscCache(cacheDir))
		.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
		.imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 20 * 1000)) // connectTimeout (5 s), readTimeout (20 s)
		.tasksProcessingOrder(QueueProcessingType.FIFO)
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.build();
		// ImageLoader must be initialised before any display call; this happens well before
		// loadHomeActivity opens the main screen.
		ImageLoader.getInstance().init(config);
		
		//Setting up network stuff
		Network.getInstance().setupNetwork(true, 10, getApplicationContext());
		
		loadingIcon = (ImageView) findViewById(R.id.splash_loader);
		
		// Turns the loader about its own center (pivots at half its width and height), one full
		// turn every 500 ms at even speed with no end, until loadHomeActivity detaches the
		// animation.
		final RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(500);
		loadingIcon.startAnimation(anim);
		
		// Starts the request chain; everything after this runs from network callbacks.
		getConfig();
	}
	
	/**
	 * First link: fetch and parse the app config. Its three outcomes repeat in the next two steps:
	 * null is treated as a failure, the NETWORK_NOT_AVAILABLE_ERR_CODE string means no connection,
	 * and anything else is the parsed object.
	 */
	private void getConfig()
	{
		DataConnector.getInstance().getData("http://www.cricketsite.example/appcache/mobileapps/mobileapps.json", MDOUtils.MDO_TYPE_APP_CONFIG, new OnDataConnector()
		{
			@Override
			public void OnResult(Object data)
			{
				if(data == null)
				{
					Log.e("SplashScreen::getConfig", "App config is null!");
					Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
					// Finishing without starting MainActivity ends the launch here.
					finish();
				}
				else if(data.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE"))
				{
					Utils.flashNotify("No Network", "Internet not available, please check your connection.", -1);
					finish();	
				}
				else
				{
					Log.d("SplashScreen::getConfig", "App config found!");
					// Stored before getLeftMenuData because the menu URL, and later the mini score
					// URL, come from this config.
					AppConstants.APP_CONFIG = (AppConfig) data;

					//Get Left menu Data
					getLeftMenuData();
				}
			}

		});
	}

	/**
	 * Second link: the menu JSON path comes from the config stored by getConfig, so this must only
	 * run after that step succeeds.
	 */
	private void getLeftMenuData()
	{
		DataConnector.getInstance().getData(AppConstants.APP_CONFIG.getMenuItems().getJsonPath(), MDOUtils.MDO_TYPE_LEFT_MENU, new OnDataConnector()
		{
			@Override
			public void OnResult(Object data)
			{
				if(data == null)
				{
					Log.e("SplashScreen::getLeftMenuData", "Left Menu data is null!");
					Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
					finish();
				}
				else if(data.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE"))
				{
					Utils.flashNotify("No Network", "Internet not available, please check your connection.", -1);
					finish();	
				}
				else
				{
					Log.d("SplashScreen::getLeftMenuData", "Left menu data found!");
					// getColumnistsData reads this menu's blog items next.
					AppConstants.APP_LEFT_MENU = (LeftMenu) data;
					
					//Get Columnists Data
					getColumnistsData();
				}
			}

		});
	}
	
	/**
	 * Third link: the columnists URL is the second blog item (index 1) of the stored left menu, so
	 * that menu needs at least two blog items.
	 */
	private void getColumnistsData()
	{
		//Get columnists data
		String url = AppConstants.APP_LEFT_MENU.getBlogsItems().get(1).getJsonUrl();
		DataConnector.getInstance().getData(url, MDOUtils.MDO_TYPE_COLUMINIST_LIST, new OnDataConnector()
		{
			@Override
			public void OnResult(Object data)
			{
				if(data == null)
				{
					Log.e("SplashScreen::getColumnistsData", "Columnists data is null!");
					Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
					finish();
				}
				else if(data.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE"))
				{
					Utils.flashNotify("No Network", "Internet not available, please check your connection.", -1);
					finish();	
				}
				else
				{
					Log.d("SplashScreen::getColumnistsData", "Columnists data found!");
					AppConstants.APP_COLUMNISTS_LIST = (ArrayList) data;
					
					//Get Mini Score Data
					getMiniScoreData();
				}
			}

		});
	}

	/**
	 * Last data link; unlike the earlier steps a null result does not stop the launch.
	 */
	private void getMiniScoreData()
	{
		//Get mini score
		DataConnector.getInstance().getData(AppConstants.APP_CONFIG.getSetting().getLiveMiniScore(), MDOUtils.MDO_TYPE_MINI_SCORE_LIST, new OnDataConnector()
		{
			@Override
			public void OnResult(Object data)
			{
				if(data == null)
				{
					Log.w("SplashScreen::getMiniScoreData", "Mini score data is null");
					// An empty list rather than null, so code reading APP_MINI_SCORE_LIST later
					// still gets a list to scan.
					AppConstants.APP_MINI_SCORE_LIST = new ArrayList<MiniScore>();
					
					// Both surviving outcomes continue to push registration, which is where the
					// main screen gets opened.
					registerForPush();
				}
				else if(data.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE"))
				{
					Utils.flashNotify("No Network", "Internet not available, please check your connection.", -1);
					finish();	
				}
				else
				{
					Log.d("SplashScreen::getMiniScoreData", "Mini score data is found");
					AppConstants.APP_MINI_SCORE_LIST = (ArrayList<MiniScore>) data;
					
					registerForPush();
				}
			}
		});
	}
	
	/**
	 * Final step of the launch: starts MainActivity, passing on a push message if the launching
	 * intent carried one, then detaches the loader animation and finishes so back does not return
	 * to the splash.
	 */
	private void loadHomeActivity()
	{
		Intent i = new Intent(SplashScreen.this, MainActivity.class);

		String pushData = getIntentData();

		// A null or empty message gives the default start.
		if(pushData != null && pushData.length() > 0)
		{
			Log.i("SplashScreen::loadHomeActivity", "Opening from push msg: " + pushData);
			// The message goes out under the same key it arrived under, but as a plain string
			// extra rather than a Bundle.
			i.putExtra("dataToAppFromPush", pushData);
		}
		else
		{
			Log.i("SplashScreen::loadHomeActivity", "Default opening of app");
		}

		startActivity(i);

		loadingIcon.setAnimation(null);
		
		finish();
	}
	
	/**
	 * Reads the Bundle extra named dataToAppFromPush from the launching intent and returns its
	 * message entry; null when no such bundle was sent.
	 */
	private String getIntentData()
	{
		Bundle extras = getIntent().getBundleExtra("dataToAppFromPush");

		if(extras != null)
		{
			return extras.getString("message");
		}

		return null;
	}

	///////////////////////////////////////////////Google Push Notification////////////////////////////////////////////////////////////
	private void registerForPush()
	{
		// Check device for Play Services APK.
		if (checkPlayServices())
		{
			gcm = GoogleCloudMessaging.getInstance(SplashScreen.this);
			// An empty ID means none is saved or the app version changed, so a new one is
			// requested; a saved ID for the current version goes straight to the main screen.
			regid = getRegistrationId(context);

			// Check if regid already presents
			if (regid.isEmpty())
			{
				// Not present, register new code
				registerInBackground();
			}
			else
			{
				loadHomeActivity();
			}
		}
		else
		{
			Log.e("SplashScreen::onCreate", "checkPlayServices failed");
		    // Without Play Services the app still opens, just without push registration.
		    loadHomeActivity();
		}
	}
	
	/**
	 * Check the device to make sure it has the Google Play Services APK.
	 */
	private boolean checkPlayServices()
	{
		boolean result = false;
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

		// Only SUCCESS returns true; any other code returns false, and only errors that are not
		// user-recoverable are logged.
		if (resultCode != ConnectionResult.SUCCESS)
		{
			if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode))
			{
				Log.i("SplashScreen::checkPlayServices", "This device is not supported.");
			}
		}
		else
		{
			result = true;
		}

		return result;
	}
	
	 /**
     * Gets the current registration ID for application on GCM service.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getRegistrationId(Context context)
    {
    	String registrationId = "";
        final SharedPreferences prefs = getGCMPreferences(context);
        registrationId = prefs.getString(PROPERTY_REG_ID, "");

        if (registrationId.isEmpty())
        {
            Log.i("SplashScreen::getRegistrationId", "Registration not found.");
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);

        // A missing saved version reads as Integer.MIN_VALUE, which no installed version code
        // matches; so an ID saved under version 3 and read under version 4, or saved with no
        // version, is discarded and registration runs again.
        if (registeredVersion != currentVersion)
        {
            Log.i("SplashScreen::getRegistrationId", "App version changed.");
            return "";
        }

        Log.i("SplashScreen::getRegistrationId", "Registration found.");
        return registrationId;
    }
	
	/**
	 * Private preferences file named by the class's simple name; getRegistrationId and
	 * storeRegistrationId share it, so renaming the class would lose the saved ID.
	 */
	private SharedPreferences getGCMPreferences(Context context)
    {
    	return getSharedPreferences(SplashScreen.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context)
    {
    	try
    	{
    		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    		return packageInfo.versionCode;
    	}
    	catch (PackageManager.NameNotFoundException e)
    	{
    		// The lookup failure is rethrown unchecked, so callers get a real version code or an
    		// exception, never a placeholder value.
    		throw new RuntimeException("Could not get package name: " + e);
    	}
    }
    
    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * It stores the registration ID and the app versionCode in the
     * application's shared preferences.
     */
    private void registerInBackground()
    {
    	// Runs the blocking register call off the UI thread; with no onPostExecute, the next step
    	// is started from inside doInBackground on success or posted to the UI thread on failure.
    	new AsyncTask()
        {
            protected String doInBackground(Object... params)
            {
                String msg = "";
               
                try
                {
                    if (gcm == null)
                    {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }

                    // Blocking network call for a registration ID under the configured sender ID;
                    // an IOException from it lands in the catch below.
                    regid = gcm.register(AppConstants.PUSH_NOTIFICATION_SENDER_ID);
                    msg = "Device registered, registration ID=" + regid;
                    // sendRegistrationIdToServer is called on this background thread; its
                    // DataConnector callback opens the main screen.
                    Log.i("SplashScreen::registerInBackground", "Device registered");

                    // Send the regID to server, it gets persisted afterwards
                    sendRegistrationIdToServer();
                }
                catch (IOException ex)
                {
                    msg = "Error :" + ex.getMessage();
                    // If there is an error, don't store the GCM registration ID as push could not be received;
                    // go on home without push
                    runOnUiThread(new Runnable()
                    {
                        // loadHomeActivity starts an activity and touches a view, so it is posted
                        // to the UI thread instead of called from the background thread.
                        public void run()
                        {
                            loadHomeActivity();
                        }
                    });
                }

                return msg;
            }
        }.execute(null, null, null);
    }
    
    /**
     * Saves regid with the current version code, so getRegistrationId returns it only while the
     * installed version still matches; commit writes before returning.
     */
    private void storeRegistrationId()
    {
    	int appVersion = getAppVersion(context);
        Log.i("SplashScreen::storeRegistrationId", "Saving regId on app version " + appVersion);
                
        final SharedPreferences prefs = getGCMPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regid);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();   	
    }
    
    /**
     * Reports regid as a query parameter in the URL through DataConnector, asking for no parsed
     * object (MDO_TYPE_NO_MDO).
     */
    private void sendRegistrationIdToServer()
    {
    	String url = "http://www.cricketsite.example/mobile_apps/pushdata.php?type=android&registrationid=" + regid;
    	
    	DataConnector.getInstance().getData(url, MDOUtils.MDO_TYPE_NO_MDO, new OnDataConnector()
    	{
			@Override
			public void OnResult(Object data)
			{
				// Persist the ID only once the server has it, so that it is sent again next time if not
				if(data != null && !data.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE"))
					storeRegistrationId();
				
				Log.d("SplashScreen::sendRegistrationIdToServer", "result: " + data);

				// The main screen opens whatever the outcome of the report.
				loadHomeActivity();
			}    		
    	});	
    }
}
