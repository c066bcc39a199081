/*
 * Global constants and start-up data shared through public static fields, plus the debug switch
 * that Log consults before writing. The list fields start empty, and the config and menu fields
 * stay null until something assigns them.
 */
package com.sydanex.android.core.utils;

import com.sydanex.android.core.mdo.AppConfig;
import com.sydanex.android.core.mdo.Columinist;
import com.sydanex.android.core.mdo.LeftMenu;
import com.sydanex.android.core.mdo.MiniScore;

import java.util.ArrayList;

public class AppConstants
{
	//Placeholders: the real keys are not part of this project
	public static final String PUSH_NOTIFICATION_SENDER_ID = "PUSH_NOTIFICATION_SENDER_ID_PLACEHOLDER";
	public static final String YOUTUBE_API_KEY = "YOUTUBE_API_KEY_PLACEHOLDER";
	
	//Data loaded at start-up
	public static AppConfig APP_CONFIG = null;
	public static LeftMenu APP_LEFT_MENU = null;
	/**
	 * Plain static lists, so any code can replace them or modify them in place.
	 */
	public static ArrayList<Columinist> APP_COLUMNISTS_LIST = new ArrayList<Columinist>();
	public static ArrayList<MiniScore> APP_MINI_SCORE_LIST = new ArrayList<MiniScore>();
	public static ArrayList<String> APP_TEAMS_SHORT_NAMES = new ArrayList<String>();
	public static ArrayList<String> APP_TEAMS_ICONS = new ArrayList<String>();
	
	/**
	 * Defaults to true, so logging stays on unless debug is switched off.
	 */
	private static boolean debug = true;
	
	public static void enableDebug(boolean enable)
	{
		debug = enable;
	}
	
	public static boolean isDebugEnabled()
	{
		return debug;
	}
}
