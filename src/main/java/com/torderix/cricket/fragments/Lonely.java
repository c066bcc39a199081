/*
 * Fragment whose only behaviour is showing the lonely layout, with no data, arguments or
 * listeners.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderix.cricket.R;

public class Lonely extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false returns the view unattached, because the fragment manager adds it to the
		// container itself.
		return inflater.inflate(R.layout.lonely, container, false);
	}
	
}
