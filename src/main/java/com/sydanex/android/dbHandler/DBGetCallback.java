/*
 * Receives the string a DBGet lookup returns, on the UI thread.
 */
package com.sydanex.android.dbHandler;

public interface DBGetCallback
{
	public void OnResult(String result);
}
