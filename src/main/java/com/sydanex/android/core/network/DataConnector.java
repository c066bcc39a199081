/*
 * Loads JSON by url over HTTP on a worker thread, backed by a database cache: GET replies are
 * stored when caching is on and read back by url when the device is offline. getData turns the
 * body into a model object through MDOUtils.convertJsonToMDO, while getDataFromPost returns the
 * raw text. Both report back through OnDataConnector, and Network must be set up first because its
 * settings and Context drive every step.
 */
package com.sydanex.android.core.network;

import android.os.Handler;
import android.os.Looper;

import com.sydanex.android.core.mdo.MDOUtils;
import com.sydanex.android.core.protocols.OnDataConnector;
import com.sydanex.android.core.utils.Log;
import com.sydanex.android.dbHandler.DBAdapter;
import com.sydanex.android.dbHandler.DBGet;
import com.sydanex.android.dbHandler.DBGetCallback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Fetches data in the background and hands the result to the callback on the main thread:
 * null when the request fails, NETWORK_NOT_AVAILABLE_ERR_CODE when offline with nothing cached.
 */
public class DataConnector
{
	private static final String NETWORK_NOT_AVAILABLE_ERR_CODE = "NETWORK_NOT_AVAILABLE_ERR_CODE";
	/**
	 * Created eagerly, so getInstance never returns null and every caller shares the same lock
	 * used by saveToCache.
	 */
	private static final DataConnector instance = new DataConnector();
	
	public static DataConnector getInstance()
	{
		return instance;
	}
	
	public void getData(final String url, final int mdoType, final OnDataConnector cb)
	{
		// Offline is judged by the connectivity manager alone. When it reports a connection, a
		// request that still fails takes the online path and yields null, not the cached copy.
		if(!Network.getInstance().isNetworkAvailable())
		{
			//Offline: use the cached copy, if any (DBGet calls back on the main thread)
			new DBGet(new DBGetCallback()
			{
				@Override
				public void OnResult(String result)
				{
					// A cache miss gives the error-code string. A hit is converted exactly like a
					// fresh reply, so callers handle both the same way.
					cb.OnResult(result == null ? NETWORK_NOT_AVAILABLE_ERR_CODE : MDOUtils.convertJsonToMDO(result, mdoType));
				}
			}).execute(url);
			return;
		}
		
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String body = request(url, null);
				// Only successful GET bodies are cached. POST replies never are, which is why
				// getDataFromPost has no offline fallback.
				if(body != null && Network.getInstance().isCacheEnabled())
				{
					saveToCache(url, body);
				}
				// Conversion happens on the worker thread, which keeps JSON parsing off the main
				// thread; only the finished object is posted.
				postResult(cb, body == null ? null : MDOUtils.convertJsonToMDO(body, mdoType));
			}
		}).start();
	}
	
	public void getDataFromPost(final String url, final ArrayList<NameValuePair> params, final OnDataConnector cb)
	{
		if(!Network.getInstance().isNetworkAvailable())
		{
			// Posted rather than called directly, so the callback runs after getDataFromPost
			// returns, just as on the online path.
			postResult(cb, NETWORK_NOT_AVAILABLE_ERR_CODE);
			return;
		}
		
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				postResult(cb, request(url, params));
			}
		}).start();
	}
	
	/**
	 * Synchronized on the singleton so that two worker threads never write the cache at the same
	 * time. Each call opens and closes its own DBAdapter.
	 */
	private synchronized void saveToCache(String url, String data)
	{
		DBAdapter db = new DBAdapter(Network.getInstance().getContext());
		db.open();
		db.saveData(url, data);
		db.close();
	}
	
	/**
	 * GET when params is null, else a form POST; returns the reply text, or null on failure
	 */
	private String request(String url, ArrayList<NameValuePair> params)
	{
		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Converts the seconds from Network to milliseconds, so 15 becomes 15000. If
			// setupNetwork never ran the value is 0, which HttpURLConnection treats as no timeout.
			conn.setConnectTimeout(Network.getInstance().getTimeout() * 1000);
			conn.setReadTimeout(Network.getInstance().getTimeout() * 1000);
			
			if(params != null)
			{
				// Builds an application/x-www-form-urlencoded body, with '&' only between pairs:
				// the pairs ("q", "a b") and ("n", "1") encode to q=a+b&n=1.
				StringBuilder form = new StringBuilder();
				for(NameValuePair pair : params)
				{
					if(form.length() > 0)
						form.append('&');
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			
			// Any status other than 200, including other 2xx codes such as 201 or 204, counts as
			// failure and yields null.
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				Log.e("DataConnector::request", url + " responded with: " + conn.getResponseCode());
				return null;
			}
			
			StringBuilder body = new StringBuilder();
			Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
			char[] buf = new char[4096];
			int n;
			// Reads in 4096-char chunks until the end of the stream and decodes as UTF-8, whatever
			// charset the server declares.
			while((n = in.read(buf)) != -1)
			{
				body.append(buf, 0, n);
			}
			in.close();
			
			return body.toString();
		}
		catch(IOException e)
		{
			Log.e("DataConnector::request", url + " failed: " + e.toString());
			return null;
		}
		finally
		{
			// Runs on success, on error and on the early return alike, releasing the connection
			// each time.
			if(conn != null)
				conn.disconnect();
		}
	}
	
	private void postResult(final OnDataConnector cb, final Object result)
	{
		// Creates a new Handler on the main looper each time, so the callback always runs on the
		// UI thread, whichever thread calls postResult.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				cb.OnResult(result);
			}
		});
	}
}
