/*
 * Names the app database and its schema version, and defines the table that caches JSON text
 * against a URL, with a create statement that does nothing when the table already exists.
 */
package com.sydanex.android.dbHandler;

public final class DBConstants
{
	public static final int DATABASE_VERSION = 3;
	public static final String DATABASE_NAME = "TordeRix.db";
	
	//Columns/Tbl for JSON cache
	public static final String TBL_JSON_CACHE   = "jsoncachetable";
	public static final String COL_URL          = "url";
	public static final String COL_JSON_DATA    = "data";
	
	public static final String CREATE_TBL_JSON_CACHE = "CREATE TABLE IF NOT EXISTS \"" + TBL_JSON_CACHE + "\" (\"" + COL_URL + "\" TEXT NOT NULL ,\"" + COL_JSON_DATA + "\" TEXT NOT NULL)";
}
