/*
 * Holds package-wide settings for the page views: scale limits, page gaps, the patch size,
 * background and text colours, and flag values describing how a page is drawn. The colours and
 * auto-scroll flag are mutable statics shared by all users.
 */
package com.zaltero.sdk;

import android.graphics.Point;
import android.os.Build;

class Constants
{
	/**
	 * Build.VERSION.SDK is a String, so it is parsed to an int once at class load.
	 */
	protected static final int		SYSTEM_VERSION	= Integer.parseInt(Build.VERSION.SDK);

	protected static final float	MIN_SCALE	= 1.0f;
	protected static final float	MAX_SCALE	= 8.0f;
	protected static final int		SINGLE_PAGEGAP		= 20;
	protected static final int		CONTINUOUS_PAGEGAP	= 10;
	
	protected static final int		PATCH_SIZE		= 512;
	
	protected static boolean		ST_FOR_AUTOSCROLL	= false;
	protected static Point			BACKIMAGE_SIZE		= null;
	
	protected static int BACK_COLOR = 0xFFFFFFFF;
	protected static int TEXT_COLOR = 0xFF000000;
	
	/**
	 * The drawing-state values other than -1 are distinct powers of two, so they can be combined
	 * and tested as bits.
	 */
	public static final int DRAWPAGE_UNKNOWN	= -1;
	public static final int DRAWPAGE_DRAWING	= 1;
	public static final int DRAWPAGE_BACKIMAGE	= 2;
	public static final int DRAWPAGE_PATCH		= 4;
	public static final int DRAWPAGE_THUMBNAIL	= 8;
	
	static void LogOut(int level, String tag, String msg)
	{
	}
}
