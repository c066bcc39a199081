package com.torderix.cricket.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sydanex.android.core.mdo.Columinist;
import com.sydanex.android.core.mdo.ColumnistArticle;
import com.sydanex.android.core.mdo.MDOUtils;
import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.mdo.PhotoGallery;
import com.sydanex.android.core.mdo.Result;
import com.sydanex.android.core.mdo.Series;
import com.sydanex.android.core.mdo.StoryBaseMdo;
import com.sydanex.android.core.mdo.Videos;
import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.DeviceInfo;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.adapter.GridViewListingAdapter;
import com.torderix.cricket.utils.AnalyticsUtils;
import com.torderix.cricket.utils.MainContainerReplacer;
import com.torderix.cricket.utils.Utils;

import java.util.ArrayList;

/**
 * Lists one kind of MDO item in a GridView. The adapter's MDO type decides the header, the
 * analytics sent, the column count and what a click opens. All settings live in the arguments
 * bundle, so a re-created fragment rebuilds itself from them alone.
 */
public class GridViewListing extends Fragment {
	
	private int layoutToBeUsed = -1;
	private GridViewListingAdapter screenAdapter = null;
	private GridView gridView = null;
	private ArrayList<?> dataToBeUsed = null;
	
	private View gridRootView = null;
	private boolean _showGlobalTopBar = true;
	private boolean _showHeader = true;
	//the way the listing gets displayed is a bit different for columnists
	private boolean _showColumnistFullView = false;
	//to show the header image of this view
	private DisplayImageOptions displayImageOptions = null;
	
	private String _headerTitle = "";
	private int _headerIconID = 0;
	
	/**
	 * Needed by the system to re-create the fragment; all state then comes from the arguments set
	 * earlier.
	 */
	public GridViewListing() {}
	/**
	 * The list is a shallow clone, so later adds or removes on the caller's list do not reach this
	 * fragment. The items themselves are shared. They must also be Serializable for the arguments
	 * bundle to be saved.
	 */
	public GridViewListing(ArrayList<?> data, int layout, boolean showGlobalTopBar, boolean showHeader) {
		//copy the values over
		dataToBeUsed = ( ArrayList<?>)data.clone();
		layoutToBeUsed = layout;
		_showGlobalTopBar = showGlobalTopBar;
		_showHeader = showHeader;
		//and keep them for when the system re-creates the fragment
		Bundle args = new Bundle();
		args.putSerializable("data", dataToBeUsed);
		args.putInt("layout", layout);
		args.putBoolean("showGlobalTopBar", showGlobalTopBar);
		args.putBoolean("showHeader", showHeader);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("GridViewListing", "onCreateView called...");
		Bundle args = getArguments();
		// Every field is re-read from the arguments, overwriting what the constructor set.
		// Anything changed later must therefore also be written into the arguments. Missing keys
		// read as false, 0 or "". The arguments must exist, which only the data constructor
		// guarantees.
		dataToBeUsed = (ArrayList<?>) args.getSerializable("data");
		layoutToBeUsed = args.getInt("layout");
		_showGlobalTopBar = args.getBoolean("showGlobalTopBar");
		_showHeader = args.getBoolean("showHeader");
		_showColumnistFullView = args.getBoolean("showColumnistFullView");
		_headerTitle = args.getString("headerTitle", "");
		_headerIconID = args.getInt("headerIconID");
		
		gridRootView = inflater.inflate(R.layout.grid_listing, container, false);
		gridView = (GridView)gridRootView.findViewById(R.id.list_grid_view);
		
		//check if data exists
		if(dataToBeUsed.size() <= 0) {
			//no data
			gridView.setVisibility(View.GONE);
			return gridRootView;
		}
		//create the display image options for the headers with images
		displayImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.placeholder_image)    
        .showImageForEmptyUri(0)    
        .resetViewBeforeLoading(true)    
        .cacheInMemory(true)    
        .cacheOnDisk(true)    
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)    
        .bitmapConfig(Bitmap.Config.RGB_565)    
        .delayBeforeLoading(100)    
        .displayer(new FadeInBitmapDisplayer(500))    
        .build();
		
		screenAdapter = new GridViewListingAdapter(GridViewListing.this, layoutToBeUsed, dataToBeUsed);
		gridView.setAdapter(screenAdapter);
		
		//setup some extra params!
		gridView.setOnItemClickListener(gridViewItemClicked);
		gridView.setOnScrollListener(gridViewScrolled);
		
		// setupHeader and setColumnNumberForGrid read the adapter's MDO type, so they must run
		// after the adapter is created. The height fix only registers a listener that acts after
		// the next layout.
		setColumnNumberForGrid();
		setupHeader();
		setListViewHeightBasedOnChildren();
		return gridRootView;
	}
	
	//methods to set columns display within the class
	public void showColumnistFullView(boolean showFullView) {
		_showColumnistFullView = showFullView;
		getArguments().putBoolean("showColumnistFullView", showFullView);
	}
	public boolean getShowColumnistFullView() {
		return _showColumnistFullView;
	}
	
	/**
	 * Runs on every onCreateView, so the screen view and event for the type are sent again each
	 * time the view is rebuilt.
	 */
	private void setupHeader() {
		if(_showGlobalTopBar) {
			//show the global top bar
			GlobalTopBar.getInstance().show();
		} else {
			//hide the global top bar
			GlobalTopBar.getInstance().hide();
		}
		//define the header data
		View header = gridRootView.findViewById(R.id.grid_view_header);
		// A single MDO type covers the whole list, so one item type drives the header.
		int mdoType = screenAdapter.getItemMDOType();
		
		ImageView icon = (ImageView)gridRootView.findViewById(R.id.grid_view_header_icon);
		TextView title = (TextView)gridRootView.findViewById(R.id.grid_view_header_title);
		
		Log.e("GridViewListing::setupHeader", "Mdo type is: " + mdoType);
		
		//now setup all the values according to mdo type
		if(_showHeader) {
			//show the header view
			header.setVisibility(View.VISIBLE);
		} else {
			//hide the header view
			header.setVisibility(View.GONE);
		}
		//log the correct event with each mdoType
		
		switch (mdoType) {
		
		case MDOUtils.MDO_TYPE_NEWS:			
			/* ANALYTICS TRACKING */
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_news_list);
			AnalyticsUtils.sendEvent(
					getActivity(), 
					R.string.ga_cat_news, 
					R.string.ga_act_view, 
					R.string.ga_lbl_news);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.news_bottom);
			title.setText("NEWS");
			break;
			
		case MDOUtils.MDO_TYPE_ARTICLE:
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_articles_list);
			AnalyticsUtils.sendEvent(
				getActivity(), 
				R.string.ga_cat_article, 
				R.string.ga_act_view, 
				R.string.ga_lbl_article);
		
		//set the values of the header
			icon.setBackgroundResource(R.drawable.article_bottom);
			title.setText("ARTICLES");
		break;
			
		case MDOUtils.MDO_TYPE_SPECIALS:
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_special_list);
			AnalyticsUtils.sendEvent(
				getActivity(), 
				R.string.ga_cat_specials, 
				R.string.ga_act_view, 
				R.string.ga_lbl_specials);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.specials);
			title.setText("SPECIALS");
			break;
			
		case MDOUtils.MDO_TYPE_GALLERY:
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_gallery_list);
			AnalyticsUtils.sendEvent(
				getActivity(), 
				R.string.ga_cat_photos, 
				R.string.ga_act_view, 
				R.string.ga_lbl_photos);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.photo_bottom);
			title.setText("GALLERY");
			break;
		
		case MDOUtils.MDO_TYPE_VIDEO:
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_videos_list);
			AnalyticsUtils.sendEvent(
				getActivity(), 
				R.string.ga_cat_videos, 
				R.string.ga_act_view, 
				R.string.ga_lbl_videos);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.video_bottom);
			title.setText("VIDEOS");
			break;
			
		case MDOUtils.MDO_TYPE_RESULT:
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_results);
			AnalyticsUtils.sendEvent(
				getActivity(), 
				R.string.ga_cat_results, 
				R.string.ga_act_view, 
				R.string.ga_lbl_results);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.results_blue);
			title.setText("RESULTS");
			break;
		case MDOUtils.MDO_TYPE_FIXTURE:
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_fixtures);
			AnalyticsUtils.sendEvent(
				getActivity(), 
				R.string.ga_cat_fixtures, 
				R.string.ga_act_view, 
				R.string.ga_lbl_fixtures);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.fixture);
			title.setText("FIXTURES");
			break;
		case MDOUtils.MDO_TYPE_MINI_SCORE:
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_live_score);
			
			//set the values of the header
			icon.setVisibility(View.GONE);
			title.setText("ALL LIVE MATCHES");
			
			break;
		// Score card types have no header content; they only tighten the row spacing, leaving icon
		// and title as in the layout.
		case MDOUtils.MDO_TYPE_COMMENTRY:
			//black background behind the rows
			gridView.setBackgroundResource(R.color.black);
			gridView.setVerticalSpacing(0);
			break;
		case MDOUtils.MDO_TYPE_BATTING:
			gridView.setVerticalSpacing(0);
			break;
		case MDOUtils.MDO_TYPE_BOWLING:
			gridView.setVerticalSpacing(0);
			break;
		case MDOUtils.MDO_TYPE_PARTNERSHIP:
			gridView.setVerticalSpacing(0);
			break;
		case MDOUtils.MDO_TYPE_COLUMINIST:
			//columnist full view is different from the columnist parent and child views
			if(_showColumnistFullView) {
				AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_columnists);
				//set the values of the header
				icon.setVisibility(View.GONE);
				title.setText("COLUMNISTS");
			} else {
				//we are on the columnist parent or child views
				gridView.setVerticalSpacing(2);
			}
			break;
			
		case MDOUtils.MDO_TYPE_PREVIEWS:			
			/* ANALYTICS TRACKING */
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_preview_list);
			AnalyticsUtils.sendEvent(
					getActivity(), 
					R.string.ga_cat_preview, 
					R.string.ga_act_view, 
					R.string.ga_lbl_preview);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.preview);
			title.setText("PREVIEWS");
			break;
		case MDOUtils.MDO_TYPE_REPORTS:			
			/* ANALYTICS TRACKING */
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_reports_list);
			AnalyticsUtils.sendEvent(
					getActivity(), 
					R.string.ga_cat_reports, 
					R.string.ga_act_view, 
					R.string.ga_lbl_reports);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.match_report);
			title.setText("REPORTS");
			break;
		case MDOUtils.MDO_TYPE_BLOG:			
			/* ANALYTICS TRACKING */
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_blogs_list);
			AnalyticsUtils.sendEvent(
					getActivity(), 
					R.string.ga_cat_blogs, 
					R.string.ga_act_view, 
					R.string.ga_lbl_blogs);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.blogs_red);
			title.setText("BLOGS");
			break;
		
		case MDOUtils.MDO_TYPE_INTERVIEW:			
			/* ANALYTICS TRACKING */
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_interviews_list);
			AnalyticsUtils.sendEvent(
					getActivity(), 
					R.string.ga_cat_interview, 
					R.string.ga_act_view, 
					R.string.ga_lbl_interviews);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.interviews);
			title.setText("INTERVIEWS");
			break;
			
		case MDOUtils.MDO_TYPE_IMPACT_REPORT:			
			/* ANALYTICS TRACKING */
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_impact_index_list);
			AnalyticsUtils.sendEvent(
					getActivity(), 
					R.string.ga_cat_impact_index, 
					R.string.ga_act_view, 
					R.string.ga_lbl_impact_index);
			
			//set the values of the header
			icon.setBackgroundResource(R.drawable.impact_index);
			title.setText("IMPACT INDEX");
			break;
			
		case MDOUtils.MDO_TYPE_COLUMNIST_ARTICLE:
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_columnists_articles_list);
			//set the values of the header
			ColumnistArticle article = (ColumnistArticle)dataToBeUsed.get(0);
		
			AnalyticsUtils.sendEvent(
				getActivity(), 
				R.string.ga_cat_author, 
				R.string.ga_act_view, 
				R.string.ga_lbl_author, 
				article.getName());
			
			ImageLoader.getInstance().displayImage(article.getImageLink(), icon, displayImageOptions);
			title.setText("BY " + article.getName());
			break;
			
		case MDOUtils.MDO_TYPE_SERIES:
			/* ANALYTICS TRACKING */
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_series);
			AnalyticsUtils.sendEvent(
					getActivity(), 
					R.string.ga_cat_series, 
					R.string.ga_act_view, 
					R.string.ga_lbl_series);
			
			//update fields
			title.setText("SERIES");
			icon.setBackgroundResource(R.drawable.series_blue);
			break;
			
		case MDOUtils.MDO_TYPE_SERIES_STORY:
			/* ANALYTICS TRACKING */
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_series_story_list);
			
			//set the values of the header
			title.setText(_headerTitle);
			icon.setVisibility(View.GONE);
			break;
		// Unknown types leave the header as in the layout and send no analytics.
		default:
			Log.e("GridViewListing::setupHeader", "no defined MDO found");
			break;
		}
		
	}
	/**
	 * Stores the title used by the series story header. Like showColumnistFullView, it must be
	 * called before the view is created.
	 */
	public void setupHeader(String titleText, int iconID) {
		//set the title text and icon section
		_headerTitle = titleText;
		_headerIconID = iconID;
		getArguments().putString("headerTitle", titleText);
		getArguments().putInt("headerIconID", iconID);
	}
	
	/**
	 * Nothing is written to outState; restoring relies on the arguments bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	@Override
	public void onStart() {
		super.onStart();
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
	}
	
	/****   HANDLERS FOR THE LIST VIEW    ****/
	
	/************************* values would be received int the position value ****************************/
	AdapterView.OnItemClickListener gridViewItemClicked = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			Log.i("GridViewListing :: gridViewItemClicked", "position: " + position + "Item id is: " + screenAdapter.getItemMDOType());
			
			// The position indexes dataToBeUsed directly, as the grid has no extra rows. Each cast
			// below must match the type the adapter reports.
			int mdoType = screenAdapter.getItemMDOType();
			switch (mdoType) {
				
			case MDOUtils.MDO_TYPE_NEWS:
			case MDOUtils.MDO_TYPE_PREVIEWS:
			case MDOUtils.MDO_TYPE_BLOG:
			case MDOUtils.MDO_TYPE_REPORTS:
			case MDOUtils.MDO_TYPE_ARTICLE:
			case MDOUtils.MDO_TYPE_SPECIALS:
			case MDOUtils.MDO_TYPE_INTERVIEW:
			case MDOUtils.MDO_TYPE_IMPACT_REPORT:
			case MDOUtils.MDO_TYPE_SERIES_STORY:
				//from the data to show get the specific item
				StoryBaseMdo story = (StoryBaseMdo)dataToBeUsed.get(position);
				//check if we can get story via the mdo or we have to fetch it from the json path
				if(story.getFullJsonPath() == null) {
					//no json path, show the story from the mdo itself
					MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GenericStoryDetails(story), true);
				} else {
					MainContainerReplacer.getGenericStoryDetails(story.getFullJsonPath(), mdoType);
				}
				break;
				
			case MDOUtils.MDO_TYPE_GALLERY:
				MainContainerReplacer.getPhotoGalleryDetails((PhotoGallery)dataToBeUsed.get(position));
				break;
				
			case MDOUtils.MDO_TYPE_VIDEO:
				MainContainerReplacer.getVideoDetails((Videos)dataToBeUsed.get(position));
				break;
				
			// Fixtures open nothing; the click is only logged.
			case MDOUtils.MDO_TYPE_FIXTURE:
				Log.i("GridViewListing::gridViewItemClicked", "Fixtures item clicked");
				break;
				
			case MDOUtils.MDO_TYPE_RESULT:
				Log.i("GridViewListing::gridViewItemClicked", "Results item clicked");
				Result result = (Result)dataToBeUsed.get(position);
				//show the full score card of the result
				MainActivity.GLOBAL_CONTEXT.switchBottomContent(
						new FullLiveScore(result.getMobileFullScoreCardUrl()), 
						true);
				break;
				
			case MDOUtils.MDO_TYPE_MINI_SCORE:
				Log.i("GridViewListing::gridViewItemClicked", "Mini Score (Live matches) item clicked");
				//show the live score of the clicked match
				MiniScore match = (MiniScore)dataToBeUsed.get(position);
				// LOADED_INDEX becomes the index in APP_MINI_SCORE_LIST with the same match ID, or
				// stays -1 if none matches. With repeated IDs the last one wins; for example, a
				// match at indexes 1 and 4 gives 4.
				MiniLiveScore.LOADED_INDEX = -1;
				for (int i = 0; i < AppConstants.APP_MINI_SCORE_LIST.size(); i++)
					if (AppConstants.APP_MINI_SCORE_LIST.get(i).getMatchID().equals(match.getMatchID()))
						MiniLiveScore.LOADED_INDEX = i;
				MainActivity.GLOBAL_CONTEXT.switchBottomContent(new MiniLiveScore(match), true);
				break;
				
			//for columnist
			case MDOUtils.MDO_TYPE_COLUMINIST:
				//show the columnist details
				Columinist columnist = (Columinist)dataToBeUsed.get(position);
				MainContainerReplacer.getColumnistArticleList (columnist.getColumnistPosts());
					break;
			
			case MDOUtils.MDO_TYPE_COLUMNIST_ARTICLE:
				//open the columnist article
				ColumnistArticle cArt = (ColumnistArticle)dataToBeUsed.get(position);
				MainContainerReplacer.getGenericStoryDetails (cArt.getMobileAppUrl(), MDOUtils.MDO_TYPE_COLUMNIST_ARTICLE_DETAILS);
				break;
				
			case MDOUtils.MDO_TYPE_SERIES:
				Log.d("GridViewListing::gridViewItemClicked", "Series Item clicked");
				//show the story list of the series
				Series series = (Series) dataToBeUsed.get(position);
				MainContainerReplacer.getSeriesStoryList(series.getJsonUrl(), series.getName());
				break;
				
			default:
				break;
			}
			
		}
	};
	
	AbsListView.OnScrollListener gridViewScrolled = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};
	
	/****
	 * 
	 * utility function to calculate the list view height
	 ****/
	public void setListViewHeightBasedOnChildren() {
		// Only these four layouts get a height that fits their content. The grid is first laid out
		// 20000 px tall so that every row exists as a child. Then it shrinks to the bottom of the
		// last child; for example, a last row ending at 1350 px gives a 1350 px grid. Rows
		// starting beyond 20000 px are never laid out, so the height stops there. The new
		// LayoutParams are LinearLayout ones, so the grid's parent must be a LinearLayout.
		if (layoutToBeUsed==R.layout.batsman_full_score_view||layoutToBeUsed==R.layout.bowlers_full_bowling_view||layoutToBeUsed==R.layout.partnership_view||layoutToBeUsed==R.layout.columnist_view) { 

			//lay out with a large height first, then shrink to the bottom of the last child
			gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20000));
			gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed first, because the setLayoutParams below triggers another layout
					// pass and would otherwise run this listener again.
					gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					View lastChild = gridView.getChildAt(gridView.getChildCount()-1);
					gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,lastChild.getBottom()));
				}
			});
		}
    }
	
	/**
	 * Live matches, results, fixtures, series and score cards get one column. Columnist parent and
	 * child views use 3 columns, and every other type uses the app's default count.
	 */
	private void setColumnNumberForGrid() {
		//single column for live matches, results, fixtures, score cards and series
		if(screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_RESULT 
				|| screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_FIXTURE 
				|| screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_MINI_SCORE 
				|| screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_COMMENTRY
				|| screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_PARTNERSHIP
				|| screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_BATTING
				|| screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_BOWLING
				|| screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_SERIES
				) {
			gridView.setNumColumns(1);
			if((screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_MINI_SCORE || screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_FIXTURE || screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_RESULT || screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_SERIES) && DeviceInfo.getDeviceWidthInInches(getActivity()) > 4.5) {
				gridView.setNumColumns(1);
			}
		} else {
			if(screenAdapter.getItemMDOType() == MDOUtils.MDO_TYPE_COLUMINIST) {
				//columnist full view uses the default column count, the other columnist views 3 columns
				if(_showColumnistFullView) {
					gridView.setNumColumns(Utils.getGridColumnCount());
				} else {
					gridView.setNumColumns(3);
				}
			} else {
				gridView.setNumColumns(Utils.getGridColumnCount());
			}
		}
	}

	
}
