/*
 * Thin wrapper over android.util.Log with five levels. Each method checks the flag on every call,
 * so toggling debug takes effect immediately.
 */
package com.sydanex.android.core.utils;

/**
 * android.util.Log, silent when AppConstants.enableDebug(false) was called
 */
public class Log
{
	public static void d(String tag, String msg)
	{
		if(AppConstants.isDebugEnabled())
			android.util.Log.d(tag, msg);
	}
	
	public static void e(String tag, String msg)
	{
		// Errors are suppressed too, so DataConnector failures leave no log output once debug is
		// off.
		if(AppConstants.isDebugEnabled())
			android.util.Log.e(tag, msg);
	}
	
	public static void i(String tag, String msg)
	{
		if(AppConstants.isDebugEnabled())
			android.util.Log.i(tag, msg);
	}
	
	public static void v(String tag, String msg)
	{
		if(AppConstants.isDebugEnabled())
			android.util.Log.v(tag, msg);
	}
	
	public static void w(String tag, String msg)
	{
		if(AppConstants.isDebugEnabled())
			android.util.Log.w(tag, msg);
	}
}
