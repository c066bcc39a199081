/*
 * Process-wide holder of the network settings DataConnector reads: the cache switch, the timeout
 * in seconds and the Context used for connectivity checks and the cache database. setupNetwork
 * must be called before any request, because isNetworkAvailable dereferences the Context, which
 * starts null.
 */
package com.sydanex.android.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network
{
	private static final Network instance = new Network();
	
	private boolean cacheEnabled = false;
	private int timeout = 0;
	private Context context = null;
	
	public static Network getInstance()
	{
		return instance;
	}
	
	/**
	 * enableCache: store fetched JSON in the DB for offline use; timeoutSeconds: connect and read timeout
	 */
	public void setupNetwork(boolean enableCache, int timeoutSeconds, Context ctx)
	{
		cacheEnabled = enableCache;
		timeout = timeoutSeconds;
		context = ctx;
	}
	
	public Context getContext()
	{
		return context;
	}
	
	public boolean isCacheEnabled()
	{
		return cacheEnabled;
	}
	
	public int getTimeout()
	{
		return timeout;
	}
	
	public boolean isNetworkAvailable()
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// A network counts as available only when one is active and connected; a network that is
		// absent or still connecting gives false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
