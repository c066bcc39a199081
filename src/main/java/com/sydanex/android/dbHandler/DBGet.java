/*
 * Looks up one stored string off the UI thread: doInBackground opens a DBAdapter on the network
 * singleton's context, reads the key passed as first parameter and closes it; onPostExecute hands
 * the result to the callback once.
 */
package com.sydanex.android.dbHandler;

import android.os.AsyncTask;

import com.sydanex.android.core.network.Network;

public class DBGet extends AsyncTask<String, Void, String>
{
	DBGetCallback callback = null;
	
	public DBGet(DBGetCallback cb)
	{
		callback = cb;
	}
	
	@Override
	protected String doInBackground(String... params)
	{
		DBAdapter db = new DBAdapter(Network.getInstance().getContext());
		db.open();
		String ret = db.getData(params[0]);
		db.close();
		
		return ret;
	}
	
	@Override
	protected void onPostExecute(String res)
	{
		if(callback != null)
		{
			callback.OnResult(res);
		}
		
		callback = null;
	}
}
