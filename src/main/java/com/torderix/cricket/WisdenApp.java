/*
 * Application subclass that lazily builds one analytics tracker shared by the whole app.
 */
package com.torderix.cricket;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class WisdenApp extends Application
{
    Tracker mTracker = null;

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * Synchronized so concurrent first calls build a single tracker; once built, it is returned
     * whatever key later callers pass.
     */
    synchronized public Tracker getTracker(String key)
    {
        if (mTracker != null)
        {
            return mTracker;
        }
        else
        {
            // An empty key builds nothing and returns null, so a later call with a real key can
            // still build it; a null key throws.
            if(key.length() > 0)
            {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
                analytics.setLocalDispatchPeriod(15);
                mTracker = analytics.newTracker(key);
                return mTracker;
            }

            return null;
        }
    }

}
