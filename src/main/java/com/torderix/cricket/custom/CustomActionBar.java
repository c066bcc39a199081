/*
 * Provides the app's action bar as a fragment holding a menu button, an app logo and a title,
 * shared through a lazily created single instance. build inflates the layout and caches those
 * views, so the setters that use them need onCreateView or build to have run first.
 * setBackgroundColor alone checks for a missing view, and does nothing in that case. A menu button
 * click calls openCloseDrawer on the LeftMenuScreen instance, and a logo click empties the
 * fragment back stack.
 */
package com.torderix.cricket.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;

/** Custom Action bar class */
public class CustomActionBar extends Fragment {

    private static CustomActionBar _instance				= null;
    private View customActionBarView						= null;
    private Button customActionBarLeftMenuButton 			= null;
    private ImageView customActionBarAppLogo		 		= null;
    private TextView customActionBarTitle		 			= null;
    private Context mContext								= null;

    /** Returns the single instance of the custom action bar class */
    public static CustomActionBar getInstance() {
        // Created on the first call and reused afterwards, so every caller shares the same
        // fragment and its cached views.
        if(_instance == null)
        _instance = new CustomActionBar();
        return _instance;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return build(inflater);
    }

    /** Inflates the custom action bar layout and attaches its click handlers */
    public View build(LayoutInflater inflater) {
        Log.i("CustomActionBar", "build called...");

        //Inflating the custom action bar layout
        customActionBarView = inflater.inflate(R.layout.custom_action_bar, null);
        
        //Getting the custom action bar layout components
        customActionBarAppLogo = (ImageView) customActionBarView.findViewById(R.id.custom_action_bar_app_logo);
        customActionBarLeftMenuButton = (Button) customActionBarView.findViewById(R.id.custom_action_bar_left_menu_button);
        customActionBarTitle = (TextView) customActionBarView.findViewById(R.id.custom_action_bar_title);

        //Attaching onClick Handlers
        customActionBarLeftMenuButton.setOnClickListener(customActionBarClicked);
        // Both views share one listener, which tells them apart by view id.
        customActionBarAppLogo.setOnClickListener(customActionBarClicked);
        return customActionBarView;
    }

    public void changeDrawerOpenCloseIcon( boolean isDrawerOpen )
    {
    	if( isDrawerOpen ){
    		customActionBarLeftMenuButton.setBackgroundResource(R.drawable.menu_icon);
    	}else{
    		customActionBarLeftMenuButton.setBackgroundResource(R.drawable.menu_icon);

    	}
    }

    /**
     * Showing a title hides the logo; showAppIcon clears the title, so the two are used in place
     * of each other.
     */
    public void setTitle(String s)
    {
        customActionBarAppLogo.setVisibility(View.GONE);
        customActionBarTitle.setText(s);
    }

    public void showAppIcon(boolean isVisible)
    {
    	customActionBarTitle.setText("");
        if(isVisible)
        	customActionBarAppLogo.setVisibility(View.VISIBLE);
        else
        	customActionBarAppLogo.setVisibility(View.GONE);
    }

    public void setBackground(Drawable background) {
    	View layout = customActionBarView.findViewById(R.id.custom_action_bar_layout);
    	layout.setBackground(background);
    }
    
    public void setBackgroundColor( int color ) {
    	// Skips quietly when the bar has not been built or the layout view is absent.
    	View layout = null;
    	if( customActionBarView != null )
    		layout = customActionBarView.findViewById(R.id.custom_action_bar_layout);
    	
    	if( layout != null )
    		layout.setBackgroundColor(color);
    }
    
    public void setBackgroundResource( int resID ) {
    	View layout = customActionBarView.findViewById(R.id.custom_action_bar_layout);
    	layout.setBackgroundResource(resID);
    }
    
    View.OnClickListener customActionBarClicked = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.custom_action_bar_left_menu_button:
                Log.i("CustomActionBar :: customActionBarClicked", "Custom action bar left menu clicked!");
                LeftMenuScreen.getInstance().openCloseDrawer();
                break;
            case R.id.custom_action_bar_app_logo:
            	Log.i("CustomActionBar :: customActionBarClicked", "Custom action bar app logo clicked!");
            	// Passing null with POP_BACK_STACK_INCLUSIVE pops every back stack entry,
            	// returning to the fragment shown before any transaction was added.
            	getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            default:
                break;
            }
        }
    };
}
