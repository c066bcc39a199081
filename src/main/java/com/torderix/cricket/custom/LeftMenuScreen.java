/*
 * Fills the app's side navigation drawer from menu data held in AppConstants and routes each tap
 * to a content screen. onCreateView inflates the layout and prepares image options, then
 * renderScreen fills each region in turn. Every row stores either a JSON URL or an integer index
 * as its view tag, and the matching click listener reads that tag to decide what
 * MainContainerReplacer or MainActivity.GLOBAL_CONTEXT should show. Every listener first toggles
 * the drawer, which relies on the DrawerLayout given to setUp. A static instance lets other code
 * reach the fragment, and the selected position is carried through the saved state bundle.
 */
package com.torderix.cricket.custom;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sydanex.android.core.mdo.ACSection;
import com.sydanex.android.core.mdo.Columinist;
import com.sydanex.android.core.mdo.LeftMenuItem;
import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.fragments.CustomWebView;
import com.torderix.cricket.fragments.FeedbackForm;
import com.torderix.cricket.fragments.GridViewListing;
import com.torderix.cricket.utils.AnalyticsUtils;
import com.torderix.cricket.utils.MainContainerReplacer;
import com.torderix.cricket.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class LeftMenuScreen extends Fragment{
	
	/**
	 * Preference key read in onCreate with a default of true, so setUp auto-opens the drawer only
	 * when this is stored as false and the fragment is not being restored.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Label of the first row of the top-right list, which is the only row tagged -1.
     */
    private static final String SERIES = "Series";
    /**
     * Shared instance handed out by getInstance; it can be replaced only through
     * setPreparedInstance with a non-null value.
     */
    private static LeftMenuScreen _instance = null;

    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    /**
     * The fragment's own container in the activity layout, set in setUp; it is the view passed to
     * DrawerLayout to open, close or test the drawer.
     */
    private View mFragmentContainerView;

    /**
     * Only restored from the bundle in onCreate and saved back in onSaveInstanceState; nothing
     * else in this class changes it from 0.
     */
    private int mCurrentSelectedPosition = 0;
    /**
     * True when onCreate received a saved bundle; it stops setUp from auto-opening the drawer
     * after recreation.
     */
    private boolean mFromSavedInstanceState;
    private boolean mUserLearnedDrawer;
    
    private View _view = null;
    private DisplayImageOptions displayImageOptions = null;
    /**
     * Kept from onCreateView because the row builders inflate their rows later with this inflater.
     */
    private LayoutInflater _inflater = null;
    private ViewGroup _contatiner = null;
    
    public LeftMenuScreen() {
	}
    
    /**
     * Creates the instance lazily on the first call and returns the same object on every later
     * call.
     */
    public static LeftMenuScreen getInstance(){
    	if(_instance == null){
    		_instance = new LeftMenuScreen();
    	}
    	
    	return _instance;
    }
    
    /**
     * Ignores null, so an existing instance is never cleared through this method.
     */
    public static void setPreparedInstance(LeftMenuScreen leftMenuScreen){
    	if(leftMenuScreen != null){
    		_instance = leftMenuScreen;
    	}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated
        // awareness of the drawer. See PREF_USER_LEARNED_DRAWER for details.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, true);

        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching; the fragment framework attaches the returned view itself.
		_view = inflater.inflate(R.layout.left_menu, container, false);
		_inflater = inflater;
		_contatiner = container;
		
		// Built before renderScreen because the picture rows load their images with these options:
		// cached in memory and on disk, decoded as RGB_565 (2 bytes per pixel), started after 100
		// ms and faded in over 500 ms.
		displayImageOptions = new DisplayImageOptions.Builder()
							.showImageOnLoading(0)
							.showImageForEmptyUri(0)
							.resetViewBeforeLoading(true)
							.cacheInMemory(true)
							.cacheOnDisk(true)
							.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.delayBeforeLoading(100)
							.displayer(new FadeInBitmapDisplayer(500))
							.build();
		
		renderScreen();
		return _view;
	}

	
	/**
	 * Each step fills its own part of _view, so _view, _inflater and displayImageOptions must
	 * already be set when this runs.
	 */
	private void renderScreen(){
		//left side search
		leftMenuSearch();
		
		//news and articles
		renderTopHalfLeftPart();
		
		//series, fixtures and stats menu 
		renderTopHalfRightPart();
		
		//mid photo and video section
		renderMidSection();
		
		// columnists
		renderBottomLeftSection();
		
		// impact index, interviews, specials and blogs
		renderBottomHalfRightPart();
		
		// About and categorize it accordingly
		renderAboutSection();
	}
	
	/**
	 * Only the logo is made tappable, and a tap on it pops the back stack in onClick; the search
	 * field and button are hidden.
	 */
	private void leftMenuSearch(){
		View searchView = _view.findViewById(R.id.left_menu_search);
		EditText searchText = (EditText) searchView.findViewById(R.id.left_menu_search_text);
		View searchBtn = searchView.findViewById(R.id.left_menu_search_button);
		ImageView logo = (ImageView)searchView.findViewById(R.id.left_menu_logo);
		logo.setOnClickListener(onClick);
		searchText.setVisibility(View.GONE);
		searchBtn.setVisibility(View.GONE);
	}
	
	/**
	 * Logs the query only; it is reached from the search-button branch of onClick.
	 */
	private void performSearch(String searchText){
		Log.i("LeftMenuSearch::performSearch", "search text is : "+searchText);
	}
	
	/**
	 * Fills the two picture rows from news items 0 and 1, so the list needs at least two entries.
	 * Each row's tag is its JSON URL, which onClick passes to MainContainerReplacer. Items from
	 * index 2 on are shown by renderBottomHalfRightPart.
	 */
	private void renderTopHalfLeftPart(){
		ArrayList<LeftMenuItem> newsItemsList = AppConstants.APP_LEFT_MENU.getNewsItems();
		
		LeftMenuItem item = newsItemsList.get(0);
		View newsItem = _view.findViewById(R.id.left_menu_news_item);
		newsItem.setTag(item.getJsonUrl());
		newsItem.setOnClickListener(onClick);
		ImageView newsImage = (ImageView) newsItem.findViewById(R.id.left_menu_item_with_pic_img);
		ImageView newsTypeIcon = (ImageView) newsItem.findViewById(R.id.left_menu_item_with_pic_type_icon);
		TextView newsItemTitle = (TextView) newsItem.findViewById(R.id.left_menu_item_with_pic_title);
		newsItem.findViewById(R.id.left_menu_item_with_pic_type_icon_ll).setBackgroundResource(R.color.news);
		newsItemTitle.setText(item.getName().toUpperCase(Locale.ENGLISH));
		newsTypeIcon.setBackgroundResource(R.drawable.news_home);
		ImageLoader.getInstance().displayImage(item.getImage(), newsImage, displayImageOptions);
		
		item = newsItemsList.get(1);
		View articlesItem = _view.findViewById(R.id.left_menu_article_item);
		articlesItem.setOnClickListener(onClick);
		articlesItem.setTag(item.getJsonUrl());
		ImageView articlesImage = (ImageView) articlesItem.findViewById(R.id.left_menu_item_with_pic_img);
		ImageView articleTypeIcon = (ImageView) articlesItem.findViewById(R.id.left_menu_item_with_pic_type_icon);
		TextView articleItemTitle = (TextView) articlesItem.findViewById(R.id.left_menu_item_with_pic_title);
		articlesItem.findViewById(R.id.left_menu_item_with_pic_type_icon_ll).setBackgroundResource(R.color.articles);
		articleItemTitle.setText(item.getName().toUpperCase(Locale.ENGLISH));
		articleTypeIcon.setBackgroundResource(R.drawable.article_home);
		ImageLoader.getInstance().displayImage(item.getImage(), articlesImage, displayImageOptions);
		
	}
	
	/**
	 * Adds one Series row plus one row per scorecard item. For example, 5 scorecard items give
	 * count 6 and rows tagged -1, 0, 1, 2, 3, 4. topRightOnClick uses these tags to index back
	 * into getScorecardItems.
	 */
	private void renderTopHalfRightPart(){
		
		/* For top div Series "count" is the size + 1 (i.e. Series)
		*/
		
		int count = 1;
		int k = 0;
		LinearLayout topHalfRight = (LinearLayout) _view.findViewById(R.id.left_menu_top_right_half_ll);
		int scorecardSize = AppConstants.APP_LEFT_MENU.getScorecardItems().size();
		
		if(scorecardSize > 0 ){
			count = count + scorecardSize;
		}
		String title = "";
		View v = null;
		int marginTop = 1;
		
		// Converts the 1 dp gap to pixels: at density 1.5 the margin is (int)1.5 = 1 px, and at
		// density 2.0 it is 2 px.
		float scale = getActivity().getResources().getDisplayMetrics().density;
		
		for (int i = 0; i < count; i++) {
			
			marginTop = 1;
			if(i == 0	){
				title = SERIES;
				// The Series row sits flush at the top with no margin.
				marginTop = 0;
				v = getTopRightNoPicView(title, -1);
			}else {
				title = AppConstants.APP_LEFT_MENU.getScorecardItems().get(k).getName();
				v = getTopRightNoPicView(title, k);
				k++;
			}
			topHalfRight.addView(v);
			// Params are read only after addView because the row was inflated with no parent. The
			// LinearLayout supplies default LinearLayout params when the row is added, so reading
			// them earlier would give null.
			LayoutParams params = (LayoutParams) v.getLayoutParams();
			params.topMargin = (int) (marginTop * scale);
			v.setLayoutParams(params);
		}
	}
	
	/**
	 * Inflates a text-and-icon row, tags it with id and wires it to topRightOnClick. The icon is
	 * chosen by id, so ids outside -1 to 4 get no icon.
	 */
	private View getTopRightNoPicView(String menuTitle, int id){
		View v = _inflater.inflate(R.layout.left_menu_item_no_pic, null, false);
		
		TextView title = (TextView) v.findViewById(R.id.left_menu_item_no_pic_title);
		ImageView icon = (ImageView) v.findViewById(R.id.left_menu_item_no_pic_icon);
		
		title.setText(menuTitle.toUpperCase(Locale.ENGLISH));
		
		v.setOnClickListener(topRightOnClick);
		v.setTag(id);
		
		
		switch (id) {
		case -1:
			icon.setBackgroundResource(R.drawable.series_blue);
			break;
		case 0:
			icon.setBackgroundResource(R.drawable.fixture);
			break;
		case 1:
			icon.setBackgroundResource(R.drawable.results_blue);
			break;
		case 2:
			icon.setBackgroundResource(R.drawable.preview);
			break;
		case 3:
			icon.setBackgroundResource(R.drawable.match_report);
			break;
		case 4:
			icon.setBackgroundResource(R.drawable.stats);
			break;
		default:
			break;
		}
		
		return v;
	}
	
	/**
	 * Photos and videos take their JSON paths from home page sections 4 and 5, so that list needs
	 * at least six entries; onClick passes each tag on.
	 */
	private void renderMidSection(){
		View photoMenu = _view.findViewById(R.id.left_menu_mid_photo);
		ImageView photoIcon = (ImageView) photoMenu.findViewById(R.id.left_menu_center_menu_icon);
		TextView photoTitle = (TextView) photoMenu.findViewById(R.id.left_menu_center_menu_title);
		
		photoIcon.setBackgroundResource(R.drawable.photo_bottom);
		photoTitle.setText("PHOTOS");
		photoMenu.setTag(AppConstants.APP_CONFIG.getHomePage().getHomePageSections().get(4).getJsonPath());
		photoMenu.setOnClickListener(onClick);
		
		View videoMenu = _view.findViewById(R.id.left_menu_mid_video);
		ImageView videoIcon = (ImageView) videoMenu.findViewById(R.id.left_menu_center_menu_icon);
		TextView videoTitle = (TextView) videoMenu.findViewById(R.id.left_menu_center_menu_title);
		
		videoIcon.setBackgroundResource(R.drawable.video_bottom);
		videoTitle.setText("VIDEOS");
		videoMenu.setTag(AppConstants.APP_CONFIG.getHomePage().getHomePageSections().get(5).getJsonPath());
		videoMenu.setOnClickListener(onClick);
		
	}
	
	/**
	 * Shows at most the first 9 columnists: a list of 12 gives 9 cells, and a list of 4 gives 4.
	 * The grid is a separate GridViewListing fragment placed in left_menu_columnists, and the
	 * "more" row opens the full list.
	 */
	private void renderBottomLeftSection(){
		int size = 9;
		Log.e("LeftMenuScreen::renderBottomLeftSection", "populating columnists here");
		ArrayList<Columinist> data = new ArrayList<Columinist>();
		
		if(AppConstants.APP_COLUMNISTS_LIST.size() < 9){
			size = AppConstants.APP_COLUMNISTS_LIST.size();
		}
		
		for (int i = 0; i < size; i++) {
			data.add(AppConstants.APP_COLUMNISTS_LIST.get(i));
		}
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction  = fragmentManager.beginTransaction();
		// Using replace rather than add means a rebuilt view swaps out any grid already in that
		// container instead of stacking a second one.
		fragmentTransaction.replace(R.id.left_menu_columnists, new GridViewListing(data, R.layout.columnist_view, false, false));
		fragmentTransaction.commit();
		
		LinearLayout more = (LinearLayout) _view.findViewById(R.id.columnists_more_ll);
		more.setOnClickListener(onClick);
	}
	
	/**
	 * Lists news items from index 2 on, after the two used as picture rows. For example, 5 news
	 * items give count 3 and rows tagged 2, 3, 4, which match the cases in bottomRightOnClick. The
	 * blog picture row is filled first.
	 */
	private void renderBottomHalfRightPart(){
		
		renderBottomHalfBlogMenu();
		
		int count = 0;
		int k = 2;
		LinearLayout topHalfRight = (LinearLayout) _view.findViewById(R.id.left_menu_bottom_right);
		int newsItemSize = AppConstants.APP_LEFT_MENU.getNewsItems().size();
		if(newsItemSize > 2){
			count += newsItemSize - 2;
		}
		
		String title = "";
		View v = null;
		int marginTop = 1;
		
		float scale = getActivity().getResources().getDisplayMetrics().density;
		
		for (int i = 0; i < count; i++) {
			title = AppConstants.APP_LEFT_MENU.getNewsItems().get(k).getName();
			marginTop = 1;
			v = getBottomRightNoPicView(title, k);
			k++;
			
			topHalfRight.addView(v);
			LayoutParams params = (LayoutParams) v.getLayoutParams();
			params.topMargin = (int) (marginTop * scale);
			v.setLayoutParams(params);
		}
	}
	
	/**
	 * Uses the same row layout as the top list but is wired to bottomRightOnClick; only tags 2 to
	 * 4 get an icon.
	 */
	private View getBottomRightNoPicView(String menuTitle, int id){
		View v = _inflater.inflate(R.layout.left_menu_item_no_pic, null, false);
		
		TextView title = (TextView) v.findViewById(R.id.left_menu_item_no_pic_title);
		ImageView icon = (ImageView) v.findViewById(R.id.left_menu_item_no_pic_icon);
		
		title.setText(menuTitle.toUpperCase(Locale.ENGLISH));
		v.setOnClickListener(bottomRightOnClick);
		v.setTag(id);
		
		if(id == 2){
			icon.setBackgroundResource(R.drawable.impact_index);
		}else if(id == 3){
			icon.setBackgroundResource(R.drawable.interviews);
		}else if(id == 4){
			icon.setBackgroundResource(R.drawable.specials);
		}
		
		return v;
	}
	
	/**
	 * Uses only the first blog item; on tap, its JSON URL tag goes to
	 * MainContainerReplacer.getBlogList.
	 */
	private void renderBottomHalfBlogMenu(){
		
		LeftMenuItem blog = AppConstants.APP_LEFT_MENU.getBlogsItems().get(0);
		View blogItem = _view.findViewById(R.id.left_menu_blog_item);
		blogItem.setTag(blog.getJsonUrl());
		blogItem.setOnClickListener(onClick);
		ImageView newsImage = (ImageView) blogItem.findViewById(R.id.left_menu_item_with_pic_img);
		ImageView newsTypeIcon = (ImageView) blogItem.findViewById(R.id.left_menu_item_with_pic_type_icon);
		TextView newsItemTitle = (TextView) blogItem.findViewById(R.id.left_menu_item_with_pic_title);
		blogItem.findViewById(R.id.left_menu_item_with_pic_type_icon_ll).setBackgroundResource(R.color.blogs);
		newsItemTitle.setText(blog.getName().toUpperCase(Locale.ENGLISH));
		newsTypeIcon.setBackgroundResource(R.drawable.blogs);
		ImageLoader.getInstance().displayImage(blog.getImage(), newsImage, displayImageOptions);
	}
	
	/**
	 * Lays the extra-link sections out in three rows by index: 0 to 2 in the first, 3 to 5 in the
	 * second, and 6 and above in the third. Each item is tagged with its index, which
	 * aboutSectionOnClick uses both for analytics and to pick an action.
	 */
	private void renderAboutSection(){
		
		ArrayList<ACSection> aboutItem = AppConstants.APP_CONFIG.getExtraLink().getExtraLinkSections();
		int count = aboutItem.size();
		LinearLayout levelOne = (LinearLayout) _view.findViewById(R.id.left_menu_about_section_1);
		LinearLayout levelTwo = (LinearLayout) _view.findViewById(R.id.left_menu_about_section_2);
		LinearLayout levelThree = (LinearLayout) _view.findViewById(R.id.left_menu_about_section_3);
		
		for(int i = 0; i < count; i++){
			View v = _inflater.inflate(R.layout.left_menu_about_section_item, null, false);
			TextView title = (TextView) v.findViewById(R.id.left_menu_about_item_title);
			ImageView icon = (ImageView) v.findViewById(R.id.left_menu_about_item_icon);
			
			title.setText(aboutItem.get(i).getName());
			
			float menuWeight = -1;
			
			// Weights share each row's width. 0.3 + 0.4 + 0.3 fill the first row, and three items
			// of 0.33 fill the other rows nearly evenly. Index 6 is hidden, so the third row shows
			// the items from 7 on.
			switch (i) {
			case 0:
				menuWeight = 0.3f;
				icon.setBackgroundResource(R.drawable.privacy);
				break;
			case 1:
				menuWeight = 0.4f;
				icon.setBackgroundResource(R.drawable.terms);
				break;
			case 2:
				menuWeight = 0.3f;
				icon.setBackgroundResource(R.drawable.legal);
				break;
			case 3:
				menuWeight = 0.33f;
				icon.setBackgroundResource(R.drawable.disclaimer);
				break;
			case 4:
				menuWeight = 0.33f;
				icon.setBackgroundResource(R.drawable.about);
				break;
			case 5:
				menuWeight = 0.33f;
				icon.setBackgroundResource(R.drawable.contact);
				break;
			case 6:
				menuWeight = 0.33f;
				icon.setBackgroundResource(R.drawable.favourite_active_icon);
				//For now, lets keep "FAVOURITES" away from clicking
				v.setVisibility(View.GONE);
				break;
			case 7:
				menuWeight = 0.33f;
				icon.setBackgroundResource(R.drawable.rate_icon);
				break;
			case 8:
				menuWeight = 0.33f;
				icon.setBackgroundResource(R.drawable.share);
				break;
			case 9:
				menuWeight = 0.33f;
				icon.setBackgroundResource(R.drawable.feedback_icon);
				break;
			default:
				icon.setVisibility(View.GONE);
				break;
			}
			
			// A width of 0 with a weight lets the LinearLayout split the row by weight instead of
			// by content width.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, menuWeight );
			
			float scale = getActivity().getResources().getDisplayMetrics().density;
			int marginAll = (int) (1 * scale);
			
			param.setMargins(marginAll, 0, 0, marginAll);
			
			v.setLayoutParams(param);
			v.setTag(i);
			v.setOnClickListener(aboutSectionOnClick);
			
			if(i < 3){
				levelOne.addView(v);
			}else if(i >= 3 && i < 6){
				levelTwo.addView(v);
			}else if(i >= 6){
				levelThree.addView(v);
			}
		}
	}
	
	/**
	 * Sends one analytics event per about-section index through AnalyticsUtils; index 6 and
	 * indices past 9 send nothing.
	 */
	private void setGAEvents(int i){
		
		switch (i) {
		case 0:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_privacy_policy, R.string.ga_act_view, R.string.ga_lbl_privacy_policy);
			break;
		case 1:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_t_and_c, R.string.ga_act_view, R.string.ga_lbl_t_and_c);
			break;
		case 2:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_legal_notices, R.string.ga_act_view, R.string.ga_lbl_legal_notices);
			break;
		case 3:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_disclaimer, R.string.ga_act_view, R.string.ga_lbl_disclaimer);
			break;
		case 4:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_about_us, R.string.ga_act_view, R.string.ga_lbl_about_us);
			break;
		case 5:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_contact_us, R.string.ga_act_view, R.string.ga_lbl_contact_us);
			break;
		case 7:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_rate_the_app, R.string.ga_act_rate, R.string.ga_lbl_rate_app);
			break;
		case 8:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_share_the_app, R.string.ga_act_share, R.string.ga_lbl_share_app);
			break;
		case 9:
			AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_feedback, R.string.ga_act_feedback, R.string.ga_lbl_feedback);
			break;
		}
		
	}
	
	/**
	 * Handles indices above 5, which have no JSON path to open. Index 7 opens the app's market
	 * page, 8 shares the app and 9 shows FeedbackForm in the main content area; any other index
	 * does nothing.
	 */
	private void aboutSectionUserAction(int i){
		
		switch (i) {
		case 6:
			// Favorites functionality is not developed yet
			Log.v("LeftMenuScreen::aboutSectionUserAction", "Favorite functionality not available yet");
			Utils.flashNotify("", "", 0);
			break;
		case 7:
			Utils.openAppInMarket();
			break;
		case 8:
			Utils.shareTheApp();
			break;
		case 9:
			Fragment newFragment = new FeedbackForm();
			MainActivity.GLOBAL_CONTEXT.switchBottomContent(newFragment, true);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Shared listener for the rows tagged with a JSON URL string, plus the logo and the columnists
	 * "more" row; it dispatches on view id.
	 */
	OnClickListener onClick = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Toggles the drawer first; because these rows sit inside the open drawer, this closes
			// it as the new content is shown.
			openCloseDrawer();
			switch (view.getId()) {
			case R.id.left_menu_news_item:
				MainContainerReplacer.getNewsList(view.getTag().toString());
				break;
			case R.id.left_menu_article_item:
				MainContainerReplacer.getArticlesList(view.getTag().toString());
				break;
			case R.id.left_menu_mid_photo:
				MainContainerReplacer.getPhotoGalleryList(view.getTag().toString());
				break;
			case R.id.left_menu_mid_video:
				MainContainerReplacer.getVideoList(view.getTag().toString());
				break;
			case R.id.left_menu_blog_item:
				MainContainerReplacer.getBlogList(view.getTag().toString());
				break;
			case R.id.columnists_more_ll:
				Log.i("LeftMenuScreen::onClick", "Columnists more button clicked!");
				// The full view uses the whole columnist list, not just the first nine shown in
				// the drawer.
				GridViewListing gridView = new GridViewListing(AppConstants.APP_COLUMNISTS_LIST, R.layout.columnist_view_full, true, true);
				
				// Not sure whether its hack or the solution
				// but it works :) for now
				gridView.showColumnistFullView(true);
				MainActivity.GLOBAL_CONTEXT.switchBottomContent(gridView, true);
				break;
			case R.id.left_menu_logo:
				// With a null name and POP_BACK_STACK_INCLUSIVE this pops every back stack entry,
				// which returns to the base content.
				getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				break;
			case R.id.left_menu_search_button:
				String searchText = view.getTag().toString();
				performSearch(searchText);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Dispatches on the integer tag set by getTopRightNoPicView. -1 opens the series grid, 0 to 3
	 * open list screens for that scorecard item's JSON URL, and 4 opens the item's URL in
	 * CustomWebView after sending a screen view and an event.
	 */
	OnClickListener topRightOnClick = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			openCloseDrawer();
			// The tag is a boxed Integer from setTag(id), so this cast unboxes it back to the
			// index.
			int id = (Integer)view.getTag();
			
			Log.i("LeftMenuScreen::topRightOnClick", "Clicked item: " + id);
			switch (id) {
			case -1:
				GridViewListing gridListing = new GridViewListing(AppConstants.APP_LEFT_MENU.getSeriesItems(), R.layout.series_view, false, true);
				MainActivity.GLOBAL_CONTEXT.switchBottomContent(gridListing, true);
				break;
			case 0:
				MainContainerReplacer.getFixturesList(AppConstants.APP_LEFT_MENU.getScorecardItems().get(id).getJsonUrl());
				break;
			case 1:
				MainContainerReplacer.getResultsList(AppConstants.APP_LEFT_MENU.getScorecardItems().get(id).getJsonUrl());
				break;
			case 2:
				MainContainerReplacer.getPreviewsList(AppConstants.APP_LEFT_MENU.getScorecardItems().get(id).getJsonUrl());
				break;
			case 3:
				MainContainerReplacer.getReportsList(AppConstants.APP_LEFT_MENU.getScorecardItems().get(id).getJsonUrl());
				break;
			case 4:
				// e-magazine
				AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_emagazine);
				AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_emagazine,
						R.string.ga_act_view, R.string.ga_lbl_emagazine);
				CustomWebView eMagWebView = new CustomWebView(AppConstants.APP_LEFT_MENU.getScorecardItems().get(id).getJsonUrl());
				MainActivity.GLOBAL_CONTEXT.switchBottomContent(eMagWebView, true);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The tag is the news item index (2 to 4), used directly to fetch that item's JSON URL.
	 */
	OnClickListener bottomRightOnClick = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			int id = (Integer) view.getTag();
			openCloseDrawer();
			
			Log.i("LeftMenuScreen::bottomRightOnClick", "Clicked item: " + id);
			switch (id) {
			case 2:
				MainContainerReplacer.getImpactReportList(AppConstants.APP_LEFT_MENU.getNewsItems().get(id).getJsonUrl());
				break;
			case 3:
				MainContainerReplacer.getInterviewsList(AppConstants.APP_LEFT_MENU.getNewsItems().get(id).getJsonUrl());
				break;
			case 4:
				MainContainerReplacer.getSpecialsList(AppConstants.APP_LEFT_MENU.getNewsItems().get(id).getJsonUrl());
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Sends the analytics event first on every tap. Indices 0 to 5 then open the section's JSON
	 * path through MainContainerReplacer.getAboutItems, and higher indices go to
	 * aboutSectionUserAction.
	 */
	OnClickListener aboutSectionOnClick = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			int i = (Integer) view.getTag();
			
			openCloseDrawer();
			setGAEvents(i);
			
			Log.i("LeftMenuScreen::aboutSectionOnClick", "selected item is : " + i);
			
			if(i <= 5){
				MainContainerReplacer.getAboutItems(AppConstants.APP_CONFIG.getExtraLink().getExtraLinkSections().get(i).getJsonPath());
			}else{
				aboutSectionUserAction(i);
			}
		}
	};
	
	public boolean isDrawerOpen() {
        // Returns false until setUp has set mDrawerLayout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }
	
	/**
	 * Requires setUp to have run, because the open branch calls mDrawerLayout directly.
	 */
	public void openCloseDrawer() {
		if(isDrawerOpen()){
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}else{
			mDrawerLayout.openDrawer(mFragmentContainerView);
		}
    }
	
	/**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Must be called once the fragment is attached, because it looks the container up in the
        // activity and builds the toggle with getActivity.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                mDrawerLayout,                    /* DrawerLayout object */
                R.drawable.menu_icon,             /* nav drawer image to replace 'Up' caret */
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ) {
        	@Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
        		super.onDrawerSlide(drawerView, slideOffset);
        		// Slides main_container sideways with the drawer. A 300 px drawer at offset 0.5
        		// moves it 150 px, and a fully open drawer moves it the whole drawer width.
        		View v = getActivity().findViewById(R.id.main_container);
        		v.setTranslationX(drawerView.getWidth() * slideOffset);
            }
        	
            @Override
            public void onDrawerClosed(View drawerView) {
            	// Updates the custom action bar's drawer icon before the toggle does its own
            	// handling.
            	CustomActionBar.getInstance().changeDrawerOpenCloseIcon(false);
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            	CustomActionBar.getInstance().changeDrawerOpenCloseIcon(true);
                super.onDrawerOpened(drawerView);

                if (!isAdded()) {
                    return;
                }

                if (!mUserLearnedDrawer) {
                    // The user manually opened the drawer; store this flag to prevent auto-showing
                    // the navigation drawer automatically in the future.
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }
            }
        };

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer,
        // per the navigation drawer design guidelines.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }

        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // Registers the toggle so that the slide, open and close callbacks above run.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved value is restored in onCreate, which also marks the restore so that setUp
        // skips auto-opening.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }
}
