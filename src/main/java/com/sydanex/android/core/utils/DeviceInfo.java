/*
 * Computes the screen width in inches as the pixel width divided by the horizontal dpi; for
 * example, 1080 px at 540 dpi gives 2.0.
 */
package com.sydanex.android.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfo
{
	public static float getDeviceWidthInInches(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels / dm.xdpi;
	}
}
