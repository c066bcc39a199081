/*
 * Supplies a home screen grid with one cell per home page section plus a series card, which takes
 * adapter position 1 whenever the page has any series display entry. getItem maps adapter
 * positions to sections or to the first series entry. getView picks one of two layouts using the
 * same test as getItemViewType and isEnabled, so each recycled view matches the holder it is cast
 * to. Section cells load their image through the shared ImageLoader and carry a "path::index" tag
 * that moreBtnClick reads. The series card hosts an inner SeriesMenu grid whose clicks open
 * screens through MainContainerReplacer.
 */
package com.torderix.cricket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sydanex.android.core.mdo.ACHomePage;
import com.sydanex.android.core.mdo.ACSection;
import com.sydanex.android.core.mdo.ACSeriesDisplay;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.utils.MainContainerReplacer;
import com.torderix.cricket.utils.Utils;

import java.util.Locale;

public class HomeGridViewListingAdapter extends BaseAdapter {
	
	private Context mContext		 											= null;
	private LayoutInflater mInflater 											= null;
	/**
	 * Page model read live by every adapter method; counts and positions are computed from it on
	 * each call rather than cached here.
	 */
	private ACHomePage dataToBeUsedInAdapter									= null;
	private DisplayImageOptions displayImageOptions								= null;
	/**
	 * Per-position colors for the section name labels, indexed by raw adapter position in
	 * getSectionsView.
	 */
	private int[] sectionColors 												= null;
	
	public HomeGridViewListingAdapter(Context context, ACHomePage dataToBeUsed) {
		mContext 					= context;
		mInflater 					= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dataToBeUsedInAdapter 		= dataToBeUsed;
		
		// Shows no placeholder while loading or for an empty URI, and resets the view first so a
		// recycled cell does not keep its old image. It caches in memory and on disk, downsamples
		// by an integer factor, and decodes as RGB_565 (2 bytes per pixel) to keep bitmaps small.
		// Loading waits 100 ms and then fades in over 500 ms.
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
		
		sectionColors = mContext.getResources().getIntArray(R.array.home_section_colors);
	}

	/**
	 * Counts sections and series entries together; for example, 5 sections and 1 series entry give
	 * 6 cells.
	 */
	public int getCount() {
		return dataToBeUsedInAdapter.getHomePageSections().size() + dataToBeUsedInAdapter.getSeriesDisplay().size();
	}
	
	/**
	 * The series card is not clickable as a whole, since its inner menu grid handles clicks
	 * itself.
	 */
	public boolean isEnabled(int position) {
	    return !(position == 1 && dataToBeUsedInAdapter.getSeriesDisplay().size() > 0);
	}

	/**
	 * With 5 sections and 1 series entry, position 0 gives section 0, position 1 gives the series
	 * entry, and positions 2 to 5 give sections 1 to 4.
	 */
	public Object getItem(int position) {
		if(dataToBeUsedInAdapter.getSeriesDisplay().size() <= 0) return dataToBeUsedInAdapter.getHomePageSections().get(position); // if series display is absent
		else if(position == 0) return dataToBeUsedInAdapter.getHomePageSections().get(0); // if series display is present and it is the first one
		else if(position == 1) return dataToBeUsedInAdapter.getSeriesDisplay().get(0); // if series display is present and it is the second one thus the position of series display
		else return dataToBeUsedInAdapter.getHomePageSections().get(position-1); // if series display is present and this is any other section thus just subtract 1 to get proper position
	}
	
	/** Returns the index according to sections list if the given parameter is passed for series and not for sections directly */
	public int getMoreClicklIndex(int position) {
		// if series is present and it is after that position then subtract 1 before returning
		if(dataToBeUsedInAdapter.getSeriesDisplay().size() > 0 && position != 0) return (position-1); 
		else return position;
	}

	public int getItemMDOType(int position) {
		return -1;
	}

	public long getItemId(int position) {
		return -1;
	}

	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Must agree with the branch in getView and stay below getViewTypeCount, so the grid only
	 * hands a recycled view back to the branch whose holder type it carries.
	 */
	public int getItemViewType(int position) {
		return (position == 1 && dataToBeUsedInAdapter.getSeriesDisplay().size() > 0) ? 1 : 0; // the series card has its own view
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(position == 1 && dataToBeUsedInAdapter.getSeriesDisplay().size() > 0)
			return getSeriesDisplayView(position, convertView, parent);
		else return getSectionsView(position, convertView, parent);
	}
	
	/**
	 * Builds the series card: it reuses or inflates the view and its holder, sizes the card, fills
	 * in the name and description, then attaches a fresh menu adapter and click listener on every
	 * bind.
	 */
	private View getSeriesDisplayView(int position, View convertView, ViewGroup parent){
		ViewHolderSeries vh;
		
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_bottom_series_display, parent, false); 
            vh = new ViewHolderSeries();
            vh.name = (TextView)convertView.findViewById(R.id.name);
            vh.desc = (TextView)convertView.findViewById(R.id.description);
            vh.menuGrid = (GridView)convertView.findViewById(R.id.series_menus);
            vh.container = convertView.findViewById(R.id.home_bottom_series_container);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolderSeries) convertView.getTag();
        }
        
        ACSeriesDisplay temp = (ACSeriesDisplay) getItem(position);
        // set its size 
        float scale = mContext.getResources().getDisplayMetrics().density;
    	float width = mContext.getResources().getDisplayMetrics().widthPixels/2f;
    	// The card is half the screen wide and about as tall as two section cells plus 2 dp. For
    	// example, widthPixels 1080 and density 3 give width 540 and height 1080 * 0.65 + 6 = 708.
    	float height = (float) ((width * 2f) *.65 + (1f * 2f *scale));
    	
    	vh.container.setLayoutParams(new AbsListView.LayoutParams((int)width,(int)height));
    	
        vh.name.setText(temp.getSeriesName().trim());
        vh.desc.setText(temp.getSeriesDescription().trim());
        
        SeriesMenu menuAdapter = new SeriesMenu();
        // Up to two menu entries stack in one column; three or more are laid out in two columns.
        if(dataToBeUsedInAdapter.getSeriesDisplay().get(0).getSeriesInside().size() <= 2) vh.menuGrid.setNumColumns(1);
        else vh.menuGrid.setNumColumns(2);
        vh.menuGrid.setAdapter(menuAdapter);
        vh.menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/** On series menu item click */
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d("HomeGridViewListingAdapter::on series menu item click", "position is: " + position);
				// The path is looked up before the switch, so the clicked position must be a valid
				// index into the series entries.
				String jsonPath = dataToBeUsedInAdapter.getSeriesDisplay().get(0).getSeriesInside().get(position).getJsonPath();
				// Menu position selects the screen: 0 news, 1 photos, 2 articles, 3 videos; any
				// other position does nothing.
				switch (position) {
				case 0: //news
					MainContainerReplacer.getNewsList(jsonPath);
					break;
				case 1: //photos
					MainContainerReplacer.getPhotoGalleryList(jsonPath);
					break;
				case 2: //articles
					MainContainerReplacer.getArticlesList(jsonPath);
					break;
				case 3: //videos
					MainContainerReplacer.getVideoList(jsonPath);
					break;
				default:
					break;
				}
			}
		});
        
        return convertView;
	}
	
	/**
	 * Builds a section cell: it sizes the cell, colors the label, starts the image load, fills in
	 * the texts and tags the more button with the data its click needs.
	 */
	private View getSectionsView(int position, View convertView, ViewGroup parent){
		ViewHolderSections vh;
		
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_bottom_section_staggered, parent, false); 
            vh = new ViewHolderSections();
            vh.image = (ImageView)convertView.findViewById(R.id.image);
            vh.name = (TextView)convertView.findViewById(R.id.name);
            vh.title = (TextView)convertView.findViewById(R.id.title);
            vh.container = (RelativeLayout)convertView.findViewById(R.id.home_bottom_section_container);
            vh.more = convertView.findViewById(R.id.more_btn_ll);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolderSections) convertView.getTag();
        }
        
        ACSection temp = (ACSection) getItem(position);
        String url = temp.getImage();
        // set its size 
    	float width = mContext.getResources().getDisplayMetrics().widthPixels/2f;
    	// Height is 65% of half the screen width; for example, 540 px wide gives 351 px tall.
    	float height = (float) (width * .65);
    	
    	vh.container.setLayoutParams(new AbsListView.LayoutParams((int)width,(int)height));
    	
    	// Positions past the end of the color array keep whatever background the view already had.
    	if(position < sectionColors.length) vh.name.setBackgroundColor(sectionColors[position]);
    	
        ImageLoader.getInstance().displayImage(url, vh.image, displayImageOptions);
        
        vh.name.setText(temp.getName());
        String myString	 	= temp.getTitle();
    	Spannable spanna 	= new SpannableString(myString);
    	// The black background span covers the whole title text, from index 0 to its length.
    	spanna.setSpan(new BackgroundColorSpan(Color.BLACK), 0, myString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.title.setText(spanna);
        
        // The tag joins the JSON path and the section index with "::". With a series card present,
        // position 3 gives index 2, so the tag ends in "::2". String.valueOf turns a null path
        // into the text "null".
        vh.more.setTag(new StringBuilder(String.valueOf(temp.getJsonPath())).append("::").append(getMoreClicklIndex(position)).toString());
        vh.more.setOnClickListener(moreBtnClick);
        
        return convertView;
	}
	
	/**
	 * Caches the child views found at inflation, stored as the view tag, so rebinding skips
	 * findViewById.
	 */
	private static class ViewHolderSections {
		ImageView image;
		TextView name;
		TextView title;
		RelativeLayout container;
		View more;
	}
	
	private static class ViewHolderSeries{
		View container;
		TextView name;
		TextView desc;
		GridView menuGrid;
	}
	
	/**
	 * Lists the entries of the first series display, reading the page model on each call.
	 */
	private class SeriesMenu extends BaseAdapter{
	    	
	    	public int getCount() {
				return dataToBeUsedInAdapter.getSeriesDisplay().get(0).getSeriesInside().size();
			}
	
			public Object getItem(int position) {
				return dataToBeUsedInAdapter.getSeriesDisplay().get(0).getSeriesInside().get(position);
			}
	
			public long getItemId(int position) {
				return -1;
			}
	
			public View getView(int position, View convertView, ViewGroup parent) {
				menuHolder vh;
				
		        if (convertView == null) {
		            convertView = mInflater.inflate(R.layout.home_bottom_series_menu, parent, false); 
		            vh = new menuHolder();
		            vh.icon = (ImageView)convertView.findViewById(R.id.menu_icon);
		            vh.container = (RelativeLayout)convertView.findViewById(R.id.home_bottom_series_menu_container);
		            vh.title = (TextView)convertView.findViewById(R.id.menu_title);
		            convertView.setTag(vh);
		        }else{
		            vh = (menuHolder) convertView.getTag();
		        }
		        
		        ACSection temp = (ACSection) getItem(position);
		        vh.title.setText(temp.getName());
		        // The icon resource name is the entry name lowercased with "_home" appended; for
		        // example, "News" becomes "news_home".
		        vh.icon.setBackgroundResource(Utils.getImageIDFromName((new StringBuilder(temp.getName().toLowerCase(Locale.US)).append("_home")).toString()));
		        
		        // set its size
		        float scale = mContext.getResources().getDisplayMetrics().density;
		    	// widthPixels / 2 is integer division, done before the float conversion.
		    	float width = mContext.getResources().getDisplayMetrics().widthPixels/2;
		    	float height;
		        // Relies on the parent being a GridView. With width 540 and density 3: one column
		        // keeps width 540 and gets height (270 - 3) * 0.84 = 224; two columns get width
		        // 267 and height 224.
		        if(((GridView)parent).getNumColumns() == 1) {
		        	height = (float) (((width/2f) - (1f * scale)) * 0.84);
		        } else {
		        	width = (width / 2.0f) - (1f * scale);
		        	height = (float)(width * 0.84);
		        }
		    	
		    	vh.container.setLayoutParams(new AbsListView.LayoutParams((int)width,(int)height));
		        
		        return convertView;
			}
			
			private class menuHolder{
				RelativeLayout container;
				ImageView icon;
				TextView title;
			}
	    }
	
	/**
	 * Shared by every section's more button. It splits the tag into the path and a number, and the
	 * number chooses the list screen: 0 news, 1 blogs, 2 articles, 3 specials, 4 photos, 5 videos;
	 * any other number only logs an error.
	 */
	View.OnClickListener moreBtnClick = new View.OnClickListener() {
	    public void onClick(View v) {
            Log.d("HomeGridViewListing::moreBtnClick", "tag: " + v.getTag().toString());
            if(v.getTag() == null) Log.e("HomeGridViewListing::moreBtnClick", "tag is null");
            else {
            	String[] temp = v.getTag().toString().split("::"); // first is url and second is the type
            	if(temp.length < 2) Log.e("HomeGridViewListing::moreBtnClick", "wrong less length than expected");
            	else {
            		// parseInt throws if the part after "::" is not a whole number.
            		switch (Integer.parseInt(temp[1])) {
					case 0: //news
						MainContainerReplacer.getNewsList(temp[0]);
						break;
					case 1: //blogs
						MainContainerReplacer.getBlogList(temp[0]);
						break;
					case 2: //articles
						MainContainerReplacer.getArticlesList(temp[0]);
						break;
					case 3: //specials
						MainContainerReplacer.getSpecialsList(temp[0]);
						break;
					case 4: //photos
						MainContainerReplacer.getPhotoGalleryList(temp[0]);
						break;
					case 5: //videos
						MainContainerReplacer.getVideoList(temp[0]);
						break;
					default:
						Log.e("HomeGridViewListing::gridViewItemClicked", "Shouldn't have come here!");
						break;
					}
            	}
            }
	    }
	};
}
