package com.sydanex.staggeredgrid;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's staggered grid: Etsy's AndroidStaggeredGrid StaggeredGridView under this package.
 */
public class StaggeredGridView extends com.etsy.android.grid.StaggeredGridView {

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
