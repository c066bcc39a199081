/*
 * A key-value cache of JSON replies in SQLite, keyed by url: DataConnector stores bodies in it,
 * and the offline path reads them back. Callers must call open before getData or saveData, because
 * db is null until then, and must call close afterwards.
 */
package com.sydanex.android.dbHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAdapter
{
	private final DBHelper helper;
	private SQLiteDatabase db = null;
	
	public DBAdapter(Context context)
	{
		helper = new DBHelper(context);
	}
	
	public DBAdapter open()
	{
		db = helper.getWritableDatabase();
		return this;
	}
	
	public void close()
	{
		// Closing the helper also closes the database obtained in open.
		helper.close();
	}
	
	/**
	 * Returns the cached JSON for the url, or null
	 */
	public String getData(String url)
	{
		String ret = null;
		// The ? placeholder binds the url as a value; if several rows match, only the first is
		// returned.
		Cursor cursor = db.query(DBConstants.TBL_JSON_CACHE, new String[] { DBConstants.COL_JSON_DATA }, DBConstants.COL_URL + " = ?", new String[] { url }, null, null, null);
		if(cursor.moveToFirst())
		{
			ret = cursor.getString(0);
		}
		cursor.close();
		
		return ret;
	}
	
	/**
	 * Replaces the cached JSON for the url
	 */
	public void saveData(String url, String data)
	{
		// Deleting before inserting keeps a single row per url even if the table has no unique
		// key.
		db.delete(DBConstants.TBL_JSON_CACHE, DBConstants.COL_URL + " = ?", new String[] { url });
		
		ContentValues values = new ContentValues();
		values.put(DBConstants.COL_URL, url);
		values.put(DBConstants.COL_JSON_DATA, data);
		db.insert(DBConstants.TBL_JSON_CACHE, null, values);
	}
	
	private static class DBHelper extends SQLiteOpenHelper
	{
		DBHelper(Context context)
		{
			super(context, DBConstants.DATABASE_NAME, null, DBConstants.DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL(DBConstants.CREATE_TBL_JSON_CACHE);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Drops the cache table on any version change and recreates it empty, so cached
			// replies are discarded.
			db.execSQL("DROP TABLE IF EXISTS \"" + DBConstants.TBL_JSON_CACHE + "\"");
			onCreate(db);
		}
	}
}
