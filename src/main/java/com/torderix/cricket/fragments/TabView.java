/*
 * Renders a row of tabs for either a short live score (two tabs) or a full scorecard (five tabs
 * plus an inning selector). The kind of tabs is chosen from the class of the data given at
 * construction. The matching content fragment is swapped into the child container
 * tabs_frame_layout. The data and kind travel in the fragment arguments, and onCreateView reads
 * them back before inflating. Each tab's view id encodes its kind and position (100 + i or 200 +
 * i), which the shared click handler decodes to recolor the tabs and pick a loader. selectedTabID
 * is shared state: tab clicks set it, and the inning selector reads it to decide what to reload.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydanex.android.core.mdo.Commentry;
import com.sydanex.android.core.mdo.FullScoreCard;
import com.sydanex.android.core.mdo.Inning;
import com.sydanex.android.core.mdo.MDOUtils;
import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.mdo.News;
import com.sydanex.android.core.mdo.PhotoGallery;
import com.sydanex.android.core.mdo.Videos;
import com.sydanex.android.core.network.DataConnector;
import com.sydanex.android.core.protocols.OnDataConnector;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class TabView extends Fragment {

    private View _view = null;
    private LayoutInflater _inflater = null;
    private ViewGroup _container = null;
    /**
     * Holds MINI_LIVE_SCORE_SCREEN or FULL_LIVE_SCORE_SCREEN, and stays -1 when the data is
     * neither a MiniScore nor a FullScoreCard.
     */
    private int _tabType = -1; // variable to decide which type of tab to
    // render.
    private int currentTabCount = 0;
    private Object _rawData = null;
    /**
     * View id of the tab last selected, or -1 before any selection. The full-score setup starts it
     * at 200, and each tab click overwrites it.
     */
    private int selectedTabID = -1;
    /**
     * Tab i of the short score gets view id 100 + i and tab i of the full score gets 200 + i. The
     * click handling treats ids from 100 to 199 as short-score tabs and ids of 200 and up as
     * full-score tabs.
     */
    private static final int MINI_LIVE_SCORE_SCREEN_ID_START = 100;
    public static final int MINI_LIVE_SCORE_SCREEN = 1;
    private static final int FULL_LIVE_SCORE_SCREEN_ID_START = 200;
    public static final int FULL_LIVE_SCORE_SCREEN = 2;

    // Constructor - Specify what type of tab you want to render
    // based on the type of data you pass.
    public TabView(Object data) {
	_rawData = data;
	if (_rawData instanceof MiniScore)
	    _tabType = MINI_LIVE_SCORE_SCREEN;
	else if (_rawData instanceof FullScoreCard)
	    _tabType = FULL_LIVE_SCORE_SCREEN;
	// Data and type are stored in the arguments so onCreateView reads them the same way whether
	// the fragment was built here or re-created by the system through the empty constructor. The
	// cast requires data to implement Serializable, otherwise a ClassCastException is thrown here.
	Bundle args = new Bundle();
	args.putSerializable("data", (Serializable) data);
	args.putInt("type", _tabType);
	setArguments(args);
    }

    // Used when the system re-creates the fragment: data and tab type come
    // back from the arguments.
    public TabView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {

	// Reloading from the arguments each time overwrites what the constructor set and restores both
	// fields after re-creation.
	_rawData = getArguments().getSerializable("data");
	_tabType = getArguments().getInt("type");
	_inflater = inflater;
	_container = container;

	// setTabContent builds _view, so it must run before _view is returned.
	setTabContent();

	return _view;
    }

    private void setTabContent() {
	// A value of -1 means the data given was neither a MiniScore nor a FullScoreCard. The view is
	// still inflated below and returned with no tabs.
	if (_tabType == -1) {
	    Log.e("TabView::setTabContent", "Invalid tab type passed!");
	    getFragmentManager().popBackStack();
	}

	// attachToRoot is false because the fragment framework attaches the returned view to the
	// container itself.
	_view = _inflater.inflate(R.layout.tabview, _container, false);

	// Decide tab type and render accordingly
	if (_tabType == MINI_LIVE_SCORE_SCREEN) {
	    setupType_1_Tab();
	} else if (_tabType == FULL_LIVE_SCORE_SCREEN) {
	    setupType_2_Tab();
	}
    }

    /**
     * Recolors every tab so only the one in selectedTabID looks selected; colors is the two-entry
     * array each tab carries as its tag. For short-score tabs, the selected one gets colors[0] as
     * background and the rest get colors[1]. For full-score tabs, the selected one gets background
     * colors[1], text colors[0] and a hidden divider, and the rest get the reverse. Each tab is
     * looked up again by its id, base + i, for i below currentTabCount.
     */
    private void changeColorOnClick(int[] colors) {
	if (this.selectedTabID >= MINI_LIVE_SCORE_SCREEN_ID_START
		&& this.selectedTabID < FULL_LIVE_SCORE_SCREEN_ID_START) {
	    // Example: selectedTabID 101 gives realIndex 1, so tab 101 gets colors[0] and tab 100 gets
	    // colors[1].
	    int realIndex = (this.selectedTabID - MINI_LIVE_SCORE_SCREEN_ID_START);
	    LinearLayout tabsContainer = (LinearLayout) _view
		    .findViewById(R.id.tabs_container);
	    for (int i = 0; i < currentTabCount; i++) {
		View v = tabsContainer
			.findViewById(MINI_LIVE_SCORE_SCREEN_ID_START + i);
		if (i == realIndex) {
		    v.setBackgroundColor(getResources().getColor(colors[0]));
		} else
		    v.setBackgroundColor(getResources().getColor(colors[1]));
	    }
	} else if (this.selectedTabID >= FULL_LIVE_SCORE_SCREEN_ID_START) {
	    // Example: selectedTabID 202 gives realIndex 2. With the colors from setupType_2_Tab, tab
	    // 202 turns white with black text and no divider, while tabs 200, 201, 203 and 204 stay
	    // black with white text.
	    int realIndex = (this.selectedTabID - FULL_LIVE_SCORE_SCREEN_ID_START);
	    LinearLayout tabsContainer = (LinearLayout) _view
		    .findViewById(R.id.tabs_container);
	    for (int i = 0; i < currentTabCount; i++) {
		View v = tabsContainer
			.findViewById(FULL_LIVE_SCORE_SCREEN_ID_START + i);

		View divider = v.findViewById(R.id.tab_divider);
		TextView text = (TextView) v.findViewById(R.id.tab_text);

		if (i == realIndex) {
		    v.setBackgroundColor(getResources().getColor(colors[1]));
		    divider.setVisibility(View.GONE);
		    text.setTextColor(getResources().getColor(colors[0]));
		} else {
		    v.setBackgroundColor(getResources().getColor(colors[0]));
		    divider.setVisibility(View.VISIBLE);
		    text.setTextColor(getResources().getColor(colors[1]));
		}
	    }
	}
    }

    /**
     * Shared by every tab of both kinds; the clicked view's id both marks the selected tab and
     * chooses which loader runs.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
	    int id = v.getId();
	    selectedTabID = id;
	    // The tag is the colors array set on each tab in setupType_1_Tab or setupType_2_Tab, so it
	    // has to be set before any click.
	    changeColorOnClick((int[]) v.getTag());

	    // Change inning to first all the time.
	    if (id >= FULL_LIVE_SCORE_SCREEN_ID_START) {
		// Only the highlight is reset here. The scorecard case below loads inning 0 to match, and
		// the other full-score tabs do not use the inning.
		inningSelectorColorChange(0);
	    }

	    switch (id) {
	    case MINI_LIVE_SCORE_SCREEN_ID_START + 0:
		Log.i("TabView::onClick", "100 clicked");
		loadCommentryForType_1();
		break;
	    case MINI_LIVE_SCORE_SCREEN_ID_START + 1:
		Log.i("TabView::onClick", "101 clicked");
		loadFullScoreCardForType_1();
		break;
	    case FULL_LIVE_SCORE_SCREEN_ID_START + 0:
		Log.i("TabView::onClick", "200 clicked :: scorecard");
		loadFullInningDetails(0);
		break;
	    case FULL_LIVE_SCORE_SCREEN_ID_START + 1:
		Log.i("TabView::onClick", "201 clicked :: commentary");
		loadCommentryForType_2();
		break;
	    case FULL_LIVE_SCORE_SCREEN_ID_START + 2:
		Log.i("TabView::onClick", "202 clicked :: report");
		loadReport_type_2();
		break;
	    case FULL_LIVE_SCORE_SCREEN_ID_START + 3:
		Log.i("TabView::onClick", "203 clicked :: photo");
		loadPhoto_type_2();
		break;
	    case FULL_LIVE_SCORE_SCREEN_ID_START + 4:
		Log.i("TabView::onClick", "204 clicked :: video");
		loadVideo_type_2();
		break;
	    default:
		Log.e("TabView::onClick", "Should not have come here...");
		break;
	    }
	}
    };

    /**
     * Injects the report content into the list view for type 2.
     */
    @SuppressWarnings("unchecked")
    private void loadReport_type_2() {
	// Report, photos and videos each fetch a list asynchronously from a URL on the scorecard and
	// show it in a GridViewListing. A null URL, or one without "http" in it, shows the Lonely
	// placeholder at once without a request.
	String url = ((FullScoreCard) _rawData).getReport();
	if (url == null || !url.contains("http")) {
	    getChildFragmentManager().beginTransaction()
		    .replace(R.id.tabs_frame_layout, new Lonely()).commit();
	    return;
	}
	// The result arrives later in OnResult. It is null, an object whose string form is
	// "NETWORK_NOT_AVAILABLE_ERR_CODE", or the list of the requested type.
	DataConnector.getInstance().getData(url, MDOUtils.MDO_TYPE_NEWS_LIST, new OnDataConnector() {

	    @Override
	    public void OnResult(Object object) {
		// The child fragment transactions below need the fragment to still be attached to its
		// activity.
		if (!isAdded())
		    return; // the tab was left before the result came
		if (object == null) {
		    Log.e("TabView::loadReport_type_2", "data is null");
		    // Unlike commit, commitAllowingStateLoss does not throw when the callback arrives
		    // after the activity has saved its state.
		    getChildFragmentManager().beginTransaction()
			    .replace(R.id.tabs_frame_layout, new Lonely())
			    .commitAllowingStateLoss();
		} else if (object.toString().equalsIgnoreCase(
			"NETWORK_NOT_AVAILABLE_ERR_CODE")) {
		    Utils.flashNotify(
			    "Internet not available",
			    "Please connect to internet to load this.",
			    -1);
		    getChildFragmentManager().beginTransaction()
			    .replace(R.id.tabs_frame_layout, new Lonely())
			    .commitAllowingStateLoss();
		} else {
		    // The cast is unchecked: the element type follows from MDO_TYPE_NEWS_LIST passed to
		    // getData.
		    ArrayList<News> news = (ArrayList<News>) object;
		    getChildFragmentManager()
			    .beginTransaction()
			    .replace(R.id.tabs_frame_layout,
				    new GridViewListing(news,
					    R.layout.generic_item, false,
					    false)).commitAllowingStateLoss();
		}
	    }
	});
    }

    /**
     * Injects the photo content into the list view for type 2.
     */
    @SuppressWarnings("unchecked")
    private void loadPhoto_type_2() {
	// Same flow as loadReport_type_2, using the gallery URL and PhotoGallery items.
	String url = ((FullScoreCard) _rawData).getGallery();
	if (url == null || !url.contains("http")) {
	    getChildFragmentManager().beginTransaction()
		    .replace(R.id.tabs_frame_layout, new Lonely()).commit();
	    return;
	}

	DataConnector.getInstance().getData(url, MDOUtils.MDO_TYPE_GALLERY_LIST, new OnDataConnector() {

	    @Override
	    public void OnResult(Object object) {
		if (!isAdded())
		    return; // the tab was left before the result came
		if (object == null) {
		    Log.e("TabView::loadPhoto_type_2", "data is null");
		    getChildFragmentManager().beginTransaction()
			    .replace(R.id.tabs_frame_layout, new Lonely())
			    .commitAllowingStateLoss();
		} else if (object.toString().equalsIgnoreCase(
			"NETWORK_NOT_AVAILABLE_ERR_CODE")) {
		    Utils.flashNotify(
			    "Internet not available",
			    "Please connect to internet to load this.",
			    -1);
		    getChildFragmentManager().beginTransaction()
			    .replace(R.id.tabs_frame_layout, new Lonely())
			    .commitAllowingStateLoss();
		} else {
		    ArrayList<PhotoGallery> gallery = (ArrayList<PhotoGallery>) object;
		    getChildFragmentManager()
			    .beginTransaction()
			    .replace(R.id.tabs_frame_layout,
				    new GridViewListing(gallery,
					    R.layout.generic_item, false,
					    false)).commitAllowingStateLoss();
		}
	    }
	});
    }

    /**
     * Injects the video content into the list view for type 2.
     */
    @SuppressWarnings("unchecked")
    private void loadVideo_type_2() {
	// Same flow as loadReport_type_2, using the preview URL and Videos items.
	String url = ((FullScoreCard) _rawData).getPreview();

	if (url == null || !url.contains("http")) {
	    getChildFragmentManager().beginTransaction()
		    .replace(R.id.tabs_frame_layout, new Lonely()).commit();
	    return;
	}

	DataConnector.getInstance().getData(url, MDOUtils.MDO_TYPE_VIDEO_LIST, new OnDataConnector() {

	    @Override
	    public void OnResult(Object object) {
		if (!isAdded())
		    return; // the tab was left before the result came
		if (object == null) {
		    Log.e("TabView::loadVideo_type_2", "data is null");
		    getChildFragmentManager().beginTransaction()
			    .replace(R.id.tabs_frame_layout, new Lonely())
			    .commitAllowingStateLoss();
		} else if (object.toString().equalsIgnoreCase(
			"NETWORK_NOT_AVAILABLE_ERR_CODE")) {
		    Utils.flashNotify(
			    "Internet not available",
			    "Please connect to internet to load this.",
			    -1);
		    getChildFragmentManager().beginTransaction()
			    .replace(R.id.tabs_frame_layout, new Lonely())
			    .commitAllowingStateLoss();
		} else {
		    ArrayList<Videos> video = (ArrayList<Videos>) object;
		    getChildFragmentManager()
			    .beginTransaction()
			    .replace(R.id.tabs_frame_layout,
				    new GridViewListing(video,
					    R.layout.generic_item, false,
					    false)).commitAllowingStateLoss();
		}
	    }
	});
    }

    /** Loads the full inning details based on what's clicked. */
    private void loadFullInningDetails(int inning) {
	// inning is a zero-based index into getInnings().
	FullScoreCard data = (FullScoreCard) _rawData;

	// Only indexes 0 and 1 are checked against the count here. With no innings, any index shows
	// Lonely, and with one inning, index 1 shows Lonely. Indexes 2 and 3 come only from selector
	// entries, which setupInningSelector wires up only for innings that exist.
	if (data.getInnings().size() <= 0
		|| (inning == 1 && data.getInnings().size() <= 1)) {
	    // No second inning to show yet.
	    getChildFragmentManager().beginTransaction()
		    .replace(R.id.tabs_frame_layout, new Lonely()).commit();
	    return;
	}

	// New fragment will have new content.
	getChildFragmentManager().beginTransaction()
		.replace(R.id.tabs_frame_layout, new FullInningDetails(data, inning))
		.commit();
    }

    /**
     * Commentary comes from the scorecard already held, so no network request is made, and an
     * empty list shows the Lonely placeholder. No inning index is used, so the same commentary
     * appears whichever inning is picked.
     */
    private void loadCommentryForType_2() {
	FullScoreCard data = (FullScoreCard) _rawData;

	ArrayList<Commentry> commentry = data.getCommentry();

	if (commentry.size() > 0) {
	    getChildFragmentManager()
		    .beginTransaction()
		    .replace(R.id.tabs_frame_layout,
			    new GridViewListing(commentry,
				    R.layout.commentry_item, false, false))
		    .commit();
	} else {
	    getChildFragmentManager().beginTransaction()
		    .replace(R.id.tabs_frame_layout, new Lonely()).commit();
	}
    }

    /**
     * Same as loadCommentryForType_2 but reads the MiniScore's commentary; it is also what the
     * short-score view shows first.
     */
    private void loadCommentryForType_1() {
	MiniScore data = (MiniScore) _rawData;

	ArrayList<Commentry> commentry = data.getCommentry();

	if (commentry.size() > 0) {
	    getChildFragmentManager()
		    .beginTransaction()
		    .replace(R.id.tabs_frame_layout,
			    new GridViewListing(commentry,
				    R.layout.commentry_item, false, false))
		    .commit();
	} else {
	    getChildFragmentManager().beginTransaction()
		    .replace(R.id.tabs_frame_layout, new Lonely()).commit();
	}
    }

    /**
     * Instead of filling the child container, this replaces the main activity's bottom content
     * with a FullLiveScore built from the score's mobile scorecard URL.
     */
    private void loadFullScoreCardForType_1() {
	MiniScore data = (MiniScore) _rawData;

	MainActivity.GLOBAL_CONTEXT.switchBottomContent(new FullLiveScore(
		data.getMobileFullScorecardUrl()), true);
    }

    /**
     * Builds the two short-score tabs, commentary (id 100) and full scorecard (id 101). Both carry
     * the same colors array, so changeColorOnClick applies the short-score scheme to them.
     */
    private void setupType_1_Tab() {
	Log.i("TabView::setupType_1_Tab", "setting type 1 tab view");

	String[] titles = { "COMMENTARY", "FULL SCORECARD" };
	int[] icons = { R.drawable.commentary_grey, R.drawable.full_scorecard };
	int[] colors = { R.color.black, R.color.wisden_blue };

	currentTabCount = titles.length;

	LinearLayout tabsContainer = (LinearLayout) _view
		.findViewById(R.id.tabs_container);
	for (int i = 0; i < currentTabCount; i++) {
	    View tab = _inflater.inflate(R.layout.tab, null, false);
	    TextView text = (TextView) tab.findViewById(R.id.tab_text);
	    ImageView icon = (ImageView) tab.findViewById(R.id.tab_icon);
	    LinearLayout tabContainer = (LinearLayout) tab
		    .findViewById(R.id.tab_container);

	    // The first tab starts with colors[0] as background, the look changeColorOnClick gives a
	    // selected short-score tab. selectedTabID is not set here and stays -1 until a click.
	    if (i == 0)
		tabContainer
			.setBackgroundColor(getResources().getColor(colors[0]));
	    else
		tabContainer
			.setBackgroundColor(getResources().getColor(colors[1]));

	    text.setText(titles[i]);
	    icon.setBackgroundResource(icons[i]);

	    // The id encodes position: onClick matches on it, and changeColorOnClick subtracts 100 to
	    // get the tab index.
	    tab.setId(MINI_LIVE_SCORE_SCREEN_ID_START + i);

	    // Get the dimensions of the device
	    DisplayMetrics dm = new DisplayMetrics();
	    getActivity().getWindowManager().getDefaultDisplay()
		    .getMetrics(dm);

	    // Tabs share the width equally
	    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0,
		    LinearLayout.LayoutParams.MATCH_PARENT, 1);
	    tab.setLayoutParams(p);

	    tab.setOnClickListener(onClick);
	    // Read back in onClick and passed to changeColorOnClick.
	    tab.setTag(colors);

	    tabsContainer.addView(tab);
	}

	// Commentary is shown before any click, matching the first tab's selected look.
	loadCommentryForType_1();
    }

    /**
     * Builds five full-score tabs with ids 200 to 204, sets up the inning selector and shows the
     * first inning's scorecard.
     */
    private void setupType_2_Tab() {
	Log.i("TabView::setupType_1_Tab", "setting type 2 tab view");

	String[] titles = { "SCORECARD", "COMMENTARY", "REPORT", "PHOTOS",
		"VIDEOS" };
	int[] icons = { R.drawable.scorecard_grey, R.drawable.commentary_grey,
		R.drawable.report_grey, R.drawable.photo_grey,
		R.drawable.video_grey };
	int[] colors = { R.color.black, R.color.white };

	currentTabCount = titles.length;

	LinearLayout tabsContainer = (LinearLayout) _view
		.findViewById(R.id.tabs_container);
	for (int i = 0; i < currentTabCount; i++) {
	    View tab = _inflater.inflate(R.layout.tab, null, false);
	    TextView text = (TextView) tab.findViewById(R.id.tab_text);
	    ImageView icon = (ImageView) tab.findViewById(R.id.tab_icon);
	    LinearLayout tabContainer = (LinearLayout) tab
		    .findViewById(R.id.tab_container);
	    View divider = tab.findViewById(R.id.tab_divider);

	    // The first tab gets the selected look that changeColorOnClick uses: white background,
	    // black text and hidden divider. The others get a black background and white text, with
	    // the divider left visible.
	    if (i == 0) {
		tabContainer
			.setBackgroundColor(getResources().getColor(colors[1]));
		text.setTextColor(getResources().getColor(colors[0]));
		divider.setVisibility(View.GONE);
	    } else {
		tabContainer
			.setBackgroundColor(getResources().getColor(colors[0]));
		text.setTextColor(getResources().getColor(colors[1]));
	    }

	    text.setText(titles[i]);
	    icon.setBackgroundResource(icons[i]);

	    // onClick maps 200 to scorecard, 201 to commentary, 202 to report, 203 to photos and 204
	    // to videos by this id.
	    tab.setId(FULL_LIVE_SCORE_SCREEN_ID_START + i);

	    // Tabs share the width equally
	    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0,
		    LinearLayout.LayoutParams.MATCH_PARENT, 1);
	    tab.setLayoutParams(p);

	    tab.setOnClickListener(onClick);
	    tab.setTag(colors);

	    tabsContainer.addView(tab);
	}

	// Scorecard tab is selected initially
	selectedTabID = FULL_LIVE_SCORE_SCREEN_ID_START;

	// selectedTabID was set to 200 just above, so an inning click from here reloads the scorecard.
	setupInningSelector();
	// Default loading scorecard
	loadFullInningDetails(0);
    }

    /**
     * Labels up to four inning entries with each inning's team and wires them to
     * inningSelectorClick. With no innings, the selector keeps whatever visibility the layout
     * gives it.
     */
    private void setupInningSelector() {
	FullScoreCard data = (FullScoreCard) _rawData;

	ArrayList<Inning> innings = data.getInnings();

	View inningSelector = _view.findViewById(R.id.inning_selector);
	HorizontalScrollView hsv = (HorizontalScrollView) _view
		.findViewById(R.id.inning_selector_hsv);

	if (innings.size() > 0) {
	    hsv.setVisibility(View.VISIBLE);
	    inningSelector.setVisibility(View.VISIBLE);

	    int inningCount = innings.size();

	    for (int i = 0; i < inningCount; i++) {
		TextView inningText = null;
		switch (i) {
		case 0:
		    inningText = (TextView) inningSelector
			    .findViewById(R.id.first_inning);
		    break;
		case 1:
		    inningText = (TextView) inningSelector
			    .findViewById(R.id.second_inning);
		    break;
		case 2:
		    inningText = (TextView) inningSelector
			    .findViewById(R.id.third_inning);
		    break;
		case 3:
		    inningText = (TextView) inningSelector
			    .findViewById(R.id.fourth_inning);
		    break;
		// A fifth or later inning has no entry in the layout, so it is logged and left without a
		// label.
		default:
		    Log.e("TabView::setupInningSelector",
			    "Shouldn't have come here");
		    break;
		}
		if (inningText != null) {
		    inningText.setText(innings.get(i).getTeam());
		    inningText.setOnClickListener(inningSelectorClick);
		}
	    }
	}
    }

    /**
     * Maps the clicked entry to a zero-based inning index; an unknown id logs an error and falls
     * back to 0.
     */
    View.OnClickListener inningSelectorClick = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
	    int inning = 0;

	    switch (v.getId()) {
	    case R.id.first_inning:
		inning = 0;
		break;
	    case R.id.second_inning:
		inning = 1;
		break;
	    case R.id.third_inning:
		inning = 2;
		break;
	    case R.id.fourth_inning:
		inning = 3;
		break;
	    default:
		Log.e("TabView::inningSelectorClick",
			"Should not have come here...");
		break;
	    }
	    decideInningToLoad(inning);
	}
    };

    /**
     * Gives the entry at index the highlight color and the other three black. An index outside 0
     * to 3 leaves all four colors unchanged.
     */
    private void inningSelectorColorChange(int index) {
	View inningSelector = _view.findViewById(R.id.inning_selector);
	TextView firstInning = (TextView) inningSelector
		.findViewById(R.id.first_inning);
	TextView secondInning = (TextView) inningSelector
		.findViewById(R.id.second_inning);
	TextView thirdInning = (TextView) inningSelector
		.findViewById(R.id.third_inning);
	TextView fourthInning = (TextView) inningSelector
		.findViewById(R.id.fourth_inning);
	if (index == 0) {
	    firstInning.setTextColor(getResources().getColor(
		    R.color.wisden_blue));
	    secondInning.setTextColor(getResources().getColor(R.color.black));
	    thirdInning.setTextColor(getResources().getColor(R.color.black));
	    fourthInning.setTextColor(getResources().getColor(R.color.black));
	} else if (index == 1) {
	    firstInning.setTextColor(getResources().getColor(R.color.black));
	    secondInning.setTextColor(getResources().getColor(
		    R.color.wisden_blue));
	    thirdInning.setTextColor(getResources().getColor(R.color.black));
	    fourthInning.setTextColor(getResources().getColor(R.color.black));
	} else if (index == 2) {
	    firstInning.setTextColor(getResources().getColor(R.color.black));
	    secondInning.setTextColor(getResources().getColor(R.color.black));
	    thirdInning.setTextColor(getResources().getColor(
		    R.color.wisden_blue));
	    fourthInning.setTextColor(getResources().getColor(R.color.black));
	} else if (index == 3) {
	    firstInning.setTextColor(getResources().getColor(R.color.black));
	    secondInning.setTextColor(getResources().getColor(R.color.black));
	    thirdInning.setTextColor(getResources().getColor(R.color.black));
	    fourthInning.setTextColor(getResources().getColor(
		    R.color.wisden_blue));
	}
    }

    /**
     * Runs on an inning click: it updates the highlight, then reloads only when the current tab
     * depends on the inning. Example: with selectedTabID 200 and index 1, the second inning's
     * scorecard loads. With 201, the commentary is reloaded. On the report, photo or video tabs,
     * only the highlight changes.
     */
    private void decideInningToLoad(int index) {

	inningSelectorColorChange(index);

	Log.d("TabView::decideInningToLoad", "selectedTabID: " + selectedTabID);

	switch (selectedTabID) {
	case FULL_LIVE_SCORE_SCREEN_ID_START + 0:
	    loadFullInningDetails(index);
	    break;
	case FULL_LIVE_SCORE_SCREEN_ID_START + 1:
	    loadCommentryForType_2();
	    break;
	default:
	    break;
	}

    }
}
