/*
 * Turns one caller-supplied list of cricket content objects into row views for a grid or list. The
 * content can be news, blogs, galleries, videos, scorecard rows, fixtures, columnists, series and
 * more. The list's first element fixes the type of the whole list through getItemMDOType, and
 * getView, isEnabled and getResultFixtureView all branch on that answer, so every element is
 * expected to share one type. Each per-type builder inflates the single layout given to the
 * constructor, caches its child views in a holder kept as the row's tag, and rebinds the item's
 * data on every call. Remote images go through the shared ImageLoader with one set of display
 * options built in the constructor. Image sizes are worked out from the screen width in pixels and
 * the column count that Utils reports.
 */
package com.torderix.cricket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sydanex.android.core.mdo.Article;
import com.sydanex.android.core.mdo.Batting;
import com.sydanex.android.core.mdo.Blog;
import com.sydanex.android.core.mdo.Bowling;
import com.sydanex.android.core.mdo.Columinist;
import com.sydanex.android.core.mdo.ColumnistArticle;
import com.sydanex.android.core.mdo.Commentry;
import com.sydanex.android.core.mdo.Fixture;
import com.sydanex.android.core.mdo.ImpactReport;
import com.sydanex.android.core.mdo.Interview;
import com.sydanex.android.core.mdo.MDOUtils;
import com.sydanex.android.core.mdo.MiniScore;
import com.sydanex.android.core.mdo.News;
import com.sydanex.android.core.mdo.Partnership;
import com.sydanex.android.core.mdo.PhotoGallery;
import com.sydanex.android.core.mdo.Previews;
import com.sydanex.android.core.mdo.Reports;
import com.sydanex.android.core.mdo.Result;
import com.sydanex.android.core.mdo.Series;
import com.sydanex.android.core.mdo.SeriesStory;
import com.sydanex.android.core.mdo.Specials;
import com.sydanex.android.core.mdo.Videos;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.fragments.GridViewListing;
import com.torderix.cricket.utils.MainContainerReplacer;
import com.torderix.cricket.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Row look and behaviour are fixed at construction: one layout resource, one data list and one
 * hosting fragment. Nothing in this class reassigns them after the constructor, so a change of
 * content type needs a new adapter instance.
 */
public class GridViewListingAdapter extends BaseAdapter{
	/**
	 * The hosting fragment's activity, used here to obtain the inflater and to read screen metrics
	 * in the image-sizing code.
	 */
	private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * Held by reference rather than copied, so getCount, getItem and every builder read the
     * caller's own list; its first element decides how every row is drawn.
     */
    private ArrayList<?> dataToBeUsedInAdapter = null;
    /**
     * Layout resource inflated for every row whatever the type; the builder that runs must find
     * all of its view ids in this one layout, or findViewById yields null and the later setText
     * fails.
     */
    private int viewToBeUsed = -1;
    /**
     * Built once and passed to every displayImage call, so all rows share the same placeholder,
     * caching and fade behaviour.
     */
    private DisplayImageOptions displayImageOptions = null;
    /**
     * Kept so getView can ask, each time a columnist row is bound, whether the full columnist
     * layout is wanted.
     */
    private GridViewListing _gridViewListing = null;
    
    /**
     * The fragment must be attached when the adapter is built: getActivity() returns null
     * otherwise, and getSystemService would then be called on null.
     */
    public GridViewListingAdapter(final GridViewListing gridViewListing, final int layout, final ArrayList<?> dataToBeUsed){
    	_gridViewListing = gridViewListing;
        this.mContext = gridViewListing.getActivity();
        this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewToBeUsed = layout;
        this.dataToBeUsedInAdapter = dataToBeUsed;
        // resetViewBeforeLoading clears a recycled ImageView so it does not show the previous
        // row's picture while the new one loads. IN_SAMPLE_INT downsamples by whole-number
        // factors, and RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory.
        // Loading starts after 100 ms and the image fades in over 500 ms.
        this.displayImageOptions = new DisplayImageOptions.Builder()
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
    }
	
	@Override
    public int getCount() {
        // An empty list gives zero rows, so the framework never asks for a view and the
        // first-element lookup in getItemMDOType is not reached through getView.
        return dataToBeUsedInAdapter.size();
    }

	@Override
    public boolean isEnabled(int position) {
        // commentary, batting, bowling, partnership and fixture rows are not clickable
        if(this.getItemMDOType() == MDOUtils.MDO_TYPE_COMMENTRY || this.getItemMDOType() == MDOUtils.MDO_TYPE_BATTING
                || this.getItemMDOType() == MDOUtils.MDO_TYPE_BOWLING || this.getItemMDOType() == MDOUtils.MDO_TYPE_PARTNERSHIP
                || this.getItemMDOType() == MDOUtils.MDO_TYPE_FIXTURE){
            return false;
        }
        return true;
    }

	@Override
    public Object getItem(int position) {
        // Returns the raw element; callers cast it to the type getItemMDOType reports.
        return dataToBeUsedInAdapter.get(position);
    }
	
	// The type of the whole list is taken from its first item
	public int getItemMDOType(){
        int itemType = -1;
        Object firstItem = dataToBeUsedInAdapter.get(0);
        if (firstItem instanceof News) {
            itemType = MDOUtils.MDO_TYPE_NEWS;
        } else if (firstItem instanceof Blog) {
            itemType = MDOUtils.MDO_TYPE_BLOG;
        } else if (firstItem instanceof Article) {
            itemType = MDOUtils.MDO_TYPE_ARTICLE;
        } else if (firstItem instanceof PhotoGallery) {
            itemType = MDOUtils.MDO_TYPE_GALLERY;
        } else if (firstItem instanceof Videos) {
            itemType = MDOUtils.MDO_TYPE_VIDEO;
        } else if (firstItem instanceof Specials) {
            itemType = MDOUtils.MDO_TYPE_SPECIALS;
        } else if (firstItem instanceof Result) {
            itemType = MDOUtils.MDO_TYPE_RESULT;
        } else if (firstItem instanceof Fixture) {
            itemType = MDOUtils.MDO_TYPE_FIXTURE;
        } else if (firstItem instanceof MiniScore) {
            itemType = MDOUtils.MDO_TYPE_MINI_SCORE;
        } else if (firstItem instanceof Commentry) {
            itemType = MDOUtils.MDO_TYPE_COMMENTRY;
        } else if (firstItem instanceof Batting) {
            itemType = MDOUtils.MDO_TYPE_BATTING;
        } else if (firstItem instanceof Bowling) {
            itemType = MDOUtils.MDO_TYPE_BOWLING;
        } else if (firstItem instanceof Partnership) {
            itemType = MDOUtils.MDO_TYPE_PARTNERSHIP;
        } else if (firstItem instanceof Columinist) {
            itemType = MDOUtils.MDO_TYPE_COLUMINIST;
        } else if (firstItem instanceof Previews) {
            itemType = MDOUtils.MDO_TYPE_PREVIEWS;
        } else if (firstItem instanceof Reports) {
            itemType = MDOUtils.MDO_TYPE_REPORTS;
        }  else if (firstItem instanceof Interview) {
            itemType = MDOUtils.MDO_TYPE_INTERVIEW;
        }  else if (firstItem instanceof ImpactReport) {
            itemType = MDOUtils.MDO_TYPE_IMPACT_REPORT;
        }  else if (firstItem instanceof ColumnistArticle) {
            itemType = MDOUtils.MDO_TYPE_COLUMNIST_ARTICLE;
        } else if (firstItem instanceof Series) {
            itemType = MDOUtils.MDO_TYPE_SERIES;
        } else if (firstItem instanceof SeriesStory) {
            itemType = MDOUtils.MDO_TYPE_SERIES_STORY;
        }
        return itemType;
    }
	
	@Override
    public long getItemId(int position) {
        return -1;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        switch (getItemMDOType()){
        case MDOUtils.MDO_TYPE_NEWS:
            convertView = getNewsView(position, convertView, parent);
            break; 
        case MDOUtils.MDO_TYPE_BLOG:
            convertView = getBlogView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_ARTICLE:
            convertView = getArticleView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_GALLERY:
            convertView = getGalleryView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_VIDEO:
            convertView = getVideoView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_SPECIALS:
            convertView = getSpecialsView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_MINI_SCORE:
            convertView = getLiveMatchesView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_RESULT:
            // Results and fixtures share one builder, which checks the list type again to decide
            // which fields to fill.
            convertView = getResultFixtureView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_FIXTURE:
            convertView = getResultFixtureView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_COMMENTRY:
            convertView = getCommentryView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_BATTING:
            convertView = getBattingView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_BOWLING:
            convertView = getBowlingView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_PARTNERSHIP:
            convertView = getPartnershipView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_COLUMINIST:
        	// The flag is read from the fragment on every bind, so toggling it there and
        	// refreshing the adapter switches the columnist layout. Either branch inflates the
        	// same viewToBeUsed layout, so that layout must hold the ids of the branch in use.
        	Log.i("GridViewListingAdapter::getView", "full columnist: "+_gridViewListing.getShowColumnistFullView());
        	if(_gridViewListing.getShowColumnistFullView()){
        		convertView = getColumnistsFullView(position, convertView, parent);
        	}else{
        		convertView = getColumnistsView(position, convertView, parent);
        	}
            break;
        case MDOUtils.MDO_TYPE_PREVIEWS:
            convertView = getPreviewsView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_REPORTS:
            convertView = getReportsView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_INTERVIEW:
            convertView = getInterviewsView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_IMPACT_REPORT:
            convertView = getImpactReportView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_COLUMNIST_ARTICLE:
            convertView = getColumnistArticleView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_SERIES:
            convertView = getSeriesView(position, convertView, parent);
            break;
        case MDOUtils.MDO_TYPE_SERIES_STORY:
            convertView = getSeriesStoryView(position, convertView, parent);
            break;
        }
        return convertView;
    }
    
    /**
     * A series row shows name, description and series type. When the series has an image URL of at
     * least five characters, it also shows an image card sized to 40% of the screen width, with
     * its own click targets.
     */
    private View getSeriesView(final int position, View convertView, ViewGroup parent){
        SeriesViewHolder viewHolder = null;
        // A recycled row's tag is cast to this method's holder type, which works because one
        // adapter always draws one type with one layout.
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new SeriesViewHolder();
            viewHolder.seriesName = (TextView)convertView.findViewById(R.id.series_name);
            viewHolder.date = (TextView)convertView.findViewById(R.id.series_date);
            viewHolder.matchType = (TextView)convertView.findViewById(R.id.series_matches_type);
            viewHolder.singleItemView = convertView.findViewById(R.id.series_view_single_item);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.home_bottom_section_container);
            viewHolder.more = convertView.findViewById(R.id.more_btn_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SeriesViewHolder) convertView.getTag();
        }
        
        Series seriesMDO = (Series)dataToBeUsedInAdapter.get(position);
        viewHolder.seriesName.setText(seriesMDO.getName());
        // The date view receives the series description, not a date field.
        viewHolder.date.setText(seriesMDO.getDescription());
        viewHolder.matchType.setText(seriesMDO.getSeriesType());
        String imageUrl = seriesMDO.getImage();
        // URLs that are null or shorter than five characters hide the whole image card instead of
        // loading anything.
        if(imageUrl != null && imageUrl.length() >= 5){
            // The value is in raw pixels despite the name. For a 1080-pixel-wide screen the card
            // width becomes 1080 × 0.4 = 432 pixels.
            float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            dpWidth = (float) (dpWidth * .4);
            float dpHeight = (float) (dpWidth * .75);
            
            // These are LinearLayout parameters, which fit only if singleItemView's parent is a
            // LinearLayout. Height MATCH_PARENT lets the card fill the row's height.
            android.widget.LinearLayout.LayoutParams viewParam = new android.widget.LinearLayout.LayoutParams((int)(dpWidth), android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
            viewHolder.singleItemView.setLayoutParams(viewParam);
            viewHolder.singleItemView.setVisibility(View.VISIBLE);
            // The name view is hidden whenever the card is shown; this method never sets it back
            // to visible.
            viewHolder.name.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(imageUrl, viewHolder.image, displayImageOptions);
            String myString = seriesMDO.getTitle();
            // The span paints a black background behind the title's characters only, not the whole
            // view. For a 12-character title it covers indices 0 to 12.
            Spannable spanna = new SpannableString(myString);
            spanna.setSpan(new BackgroundColorSpan(Color.BLACK), 0, myString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.title.setText(spanna);
            // Listeners are set on every bind because recycled rows still carry the previous row's
            // listeners. The captured position is used to fetch the item again at click time.
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("GridViewListingAdapter::getSeriesView", "more button click: "+position);
                    Series seriesMDO = (Series)dataToBeUsedInAdapter.get(position);
                    // The more button opens the list of stories for this series, using its JSON
                    // URL and its name.
                    MainContainerReplacer.getSeriesStoryList(seriesMDO.getJsonUrl(), seriesMDO.getName());
                }
            });
            viewHolder.singleItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("GridViewListingAdapter::getSeriesView", "single item click: "+position);
                    Series seriesMDO = (Series)dataToBeUsedInAdapter.get(position);
                    // Tapping the card opens the detail screen for the series' full mobile JSON,
                    // typed as a series story.
                    MainContainerReplacer.getGenericStoryDetails(seriesMDO.getMobileFullJson(), MDOUtils.MDO_TYPE_SERIES_STORY);
                }
            });
        }else{
            // A GONE view takes no touches, so listeners left over from an earlier binding of this
            // recycled row cannot fire.
            viewHolder.singleItemView.setVisibility(View.GONE);
        }
        
        return convertView;
    }
    
    /**
     * Full columnist tile: name plus an image sized to one grid column with a 0.65 height-to-width
     * ratio.
     */
    private View getColumnistsFullView(final int position, View convertView, ViewGroup parent){
    	ColumninstViewHolder viewHolder = null;
        if(convertView == null){
        	convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ColumninstViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.columnist_full_image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.columnist_full_name);
            
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ColumninstViewHolder) convertView.getTag();
        }
        
        Columinist colMdo = (Columinist) dataToBeUsedInAdapter.get(position);
        viewHolder.name.setText(colMdo.getName());
        ImageLoader.getInstance().displayImage(colMdo.getImageLink(), viewHolder.image, displayImageOptions);
        
        // Density converts the 2 dp top margin to pixels; at density 3.0 the margin is 6 pixels.
        float scale = mContext.getResources().getDisplayMetrics().density;
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Dividing by the column count gives one column's pixel width. For example, with a
        // 1080-pixel screen and 2 columns this is 540 × 351 after the 0.65 factor.
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        android.widget.LinearLayout.LayoutParams viewParam = new android.widget.LinearLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewParam.setMargins(0, (int) (2*(scale)), 0, 0);
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * Compact columnist tile: only the picture is bound, and the holder's name view stays null.
     */
    private View getColumnistsView(final int position, View convertView, ViewGroup parent){
        ColumninstViewHolder viewHolder = null;
        if(convertView == null){
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ColumninstViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.columnist_image);
            
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ColumninstViewHolder) convertView.getTag();
        }
        
        Columinist colMdo = (Columinist) dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(colMdo.getImageLink(), viewHolder.image, displayImageOptions);
        
        return convertView;
    }
	
	/**
	 * A partnership row shows the wicket number, both batsmen joined by " & ", runs, balls and a
	 * fall-of-wicket summary.
	 */
	private View getPartnershipView(final int position, View convertView, ViewGroup parent) {
        PartnershipViewHolder viewHolder = null;
        if(convertView == null){
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new PartnershipViewHolder();
            
            viewHolder.wicket = (TextView) convertView.findViewById(R.id.partnership_wicket);
            viewHolder.partners = (TextView) convertView.findViewById(R.id.partnership_partners);
            viewHolder.runs = (TextView) convertView.findViewById(R.id.partnership_runs);
            viewHolder.balls = (TextView) convertView.findViewById(R.id.partnership_balls);
            viewHolder.fow = (TextView) convertView.findViewById(R.id.partnership_fow);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (PartnershipViewHolder) convertView.getTag();
        }
        
        Partnership data = (Partnership) dataToBeUsedInAdapter.get(position);
        
        viewHolder.wicket.setText(data.getWicket());
        viewHolder.partners.setText(data.getBatsman_1()+" & "+data.getBatsman_2());
        viewHolder.runs.setText(data.getRuns());
        viewHolder.balls.setText(data.getBalls());
        // The summary joins four values. For example, fow "45", wicket "2", overBall "8.3" and
        // batsman "Smith" produce "45/2, 8.3 Overs, Smith".
        viewHolder.fow.setText(data.getFow()+"/"+data.getWicket()+", "+data.getOverBall()+" Overs"+", "+data.getOutBatsmanName());
        
        return convertView;
    }

    /**
     * A bowling scorecard row: each figure from the Bowling object goes straight to its text view
     * without formatting.
     */
    private View getBowlingView(final int position, View convertView, ViewGroup parent) {
        BowlingViewHolder viewHolder = null;
        if(convertView == null){
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new BowlingViewHolder();
            
            viewHolder.bowlerName = (TextView) convertView.findViewById(R.id.bowlers_name);
            viewHolder.over = (TextView) convertView.findViewById(R.id.bowler_over);
            viewHolder.maiden = (TextView) convertView.findViewById(R.id.bowler_maiden);
            viewHolder.wicket = (TextView) convertView.findViewById(R.id.bowler_wicket);
            viewHolder.run = (TextView) convertView.findViewById(R.id.bowler_run);
            viewHolder.eco = (TextView) convertView.findViewById(R.id.bowler_eco);
            
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (BowlingViewHolder) convertView.getTag();
        }
        
        Bowling bowling = (Bowling) dataToBeUsedInAdapter.get(position);
        viewHolder.bowlerName.setText(bowling.getBowler());
        viewHolder.over.setText(bowling.getOvers());
        viewHolder.maiden.setText(bowling.getMaidens());
        viewHolder.wicket.setText(bowling.getWicketsTaken());
        viewHolder.run.setText(bowling.getRunsGiven());
        viewHolder.eco.setText(bowling.getEconomy());
        
        return convertView;
    }
    
    /**
     * A batting scorecard row: run, ball, boundary and strike-rate values are copied as given, and
     * the dismissal text may have the bowler's name appended.
     */
    private View getBattingView(final int position, View convertView, ViewGroup parent) {
        BattingViewHolder viewHolder = null;
        if(convertView == null){
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new BattingViewHolder();
            viewHolder.batsmanName = (TextView)convertView.findViewById(R.id.batsman_name);
            viewHolder.runs = (TextView)convertView.findViewById(R.id.batsman_runs);
            viewHolder.balls = (TextView)convertView.findViewById(R.id.batsman_balls);
            viewHolder.fours = (TextView)convertView.findViewById(R.id.batsman_fours);
            viewHolder.sixes = (TextView)convertView.findViewById(R.id.batsman_sixes);
            viewHolder.sr = (TextView)convertView.findViewById(R.id.batsman_strike_rate);
            viewHolder.howOut = (TextView)convertView.findViewById(R.id.batsman_how_out);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (BattingViewHolder) convertView.getTag();
        }
        
        Batting batting = (Batting) dataToBeUsedInAdapter.get(position);
        viewHolder.batsmanName.setText(batting.getBatsman());
        viewHolder.balls.setText(batting.getBallsFaced());
        viewHolder.runs.setText(batting.getRunsScored());
        viewHolder.fours.setText(batting.getFoursScored());
        viewHolder.sixes.setText(batting.getSixesScored());
        viewHolder.sr.setText(batting.getStrikeRate());
        // The dismissal is lowercased with Locale.ENGLISH so the checks do not depend on the
        // device language. A "run out" or "not out" dismissal is kept unchanged.
        String howOutString = batting.getHowOut();
        // When a standalone word "b" already appears, the bowler's name is appended with no
        // separator. So "c Smith b " followed by "Jones" gives "c Smith b Jones".
        if(!(howOutString.toLowerCase(Locale.ENGLISH).contains("run out")) && !(howOutString.toLowerCase(Locale.ENGLISH).contains("not out")) && howOutString.toLowerCase(Locale.ENGLISH).matches(".*\\bb\\b.*")){
            howOutString = batting.getHowOut() + batting.getBowler();
        } else if(!(howOutString.toLowerCase(Locale.ENGLISH).contains("run out")) && !(howOutString.toLowerCase(Locale.ENGLISH).contains("not out")) && !(howOutString.toLowerCase(Locale.ENGLISH).matches(".*\\bb\\b.*"))){
            howOutString = batting.getHowOut() + " b " + batting.getBowler();
        }
        Log.d("GridViewListingAdapter::getBattingView", "bat : "+batting.getBatsman()+"    how out: "+howOutString);
        viewHolder.howOut.setText(howOutString);

        return convertView;
    }
    
    /**
     * A ball-by-ball commentary row: the over label and the commentary text, laid on a black
     * container.
     */
    private View getCommentryView(final int position, View convertView, ViewGroup parent) {
        CommentryViewHolder viewHolder = null;
        if(convertView == null){
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new CommentryViewHolder();
            viewHolder.over = (TextView) convertView.findViewById(R.id.commentry_over);
            viewHolder.text = (TextView) convertView.findViewById(R.id.commentry_text);
            viewHolder.container = (LinearLayout)convertView.findViewById(R.id.commentry_container);
            
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (CommentryViewHolder) convertView.getTag();
        }
        
        Commentry commentery = (Commentry) dataToBeUsedInAdapter.get(position);
        // The background is set on every bind, so a recycled row always gets black regardless of
        // its earlier state.
        viewHolder.container.setBackgroundResource(R.color.black);
        viewHolder.over.setText(commentery.getOver());
        // The commentary is parsed as HTML, so tags in it render as styling instead of showing as
        // literal text.
        viewHolder.text.setText(Html.fromHtml(commentery.getText()));
        
        return convertView;
    }
	
	/**
	 * A series story tile: image, headline and date. The type-icon container is hidden because no
	 * icon is assigned for this type.
	 */
	private View getSeriesStoryView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            viewHolder.typeIconContainer = convertView.findViewById(R.id.news_type_icon_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        SeriesStory seriesStoryMdo = (SeriesStory)dataToBeUsedInAdapter.get(position);
        // With resetViewBeforeLoading set, the recycled image is cleared before this request
        // starts.
        ImageLoader.getInstance().displayImage(seriesStoryMdo.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(seriesStoryMdo.getHeadline());
        viewHolder.dateTime.setText(seriesStoryMdo.getDateTime());
        viewHolder.typeIconContainer.setVisibility(View.GONE);
        
        // The image is sized to one grid column in pixels with a 0.65 height ratio. These are
        // RelativeLayout parameters, so the image's parent must be a RelativeLayout.
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
	
	/**
	 * A columnist article tile, bound exactly like a series story tile: image, headline, date and
	 * a hidden type-icon container.
	 */
	private View getColumnistArticleView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            viewHolder.typeIconContainer = convertView.findViewById(R.id.news_type_icon_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        ColumnistArticle cArticleMdo = (ColumnistArticle)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(cArticleMdo.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(cArticleMdo.getHeadline());
        viewHolder.dateTime.setText(cArticleMdo.getDateTime());
        viewHolder.typeIconContainer.setVisibility(View.GONE);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * An impact report tile: image, headline, date and the impact icon. The holder's type-icon
     * container is not looked up here, so it stays null.
     */
    private View getImpactReportView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        ImpactReport iReport = (ImpactReport)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(iReport.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(iReport.getHeadline());
        viewHolder.dateTime.setText(iReport.getDateTime());
        // The icon is applied as a background, so it is drawn behind any source image the
        // ImageView might hold.
        viewHolder.typeIcon.setBackgroundResource(R.drawable.impact);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * An interview tile: image, headline, date and the interviews icon, sized to one grid column
     * like the other tiles.
     */
    private View getInterviewsView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Interview interview = (Interview)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(interview.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(interview.getHeadline());
        viewHolder.dateTime.setText(interview.getDateTime());
        viewHolder.typeIcon.setBackgroundResource(R.drawable.interviews);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
	
	/**
	 * A match report tile: image, headline, date and the match report icon.
	 */
	private View getReportsView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Reports reports = (Reports)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(reports.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(reports.getHeadline());
        viewHolder.dateTime.setText(reports.getDateTime());
        viewHolder.typeIcon.setBackgroundResource(R.drawable.match_report);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
	
	/**
	 * A preview tile: image, headline, date and the preview icon.
	 */
	private View getPreviewsView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Previews previews = (Previews)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(previews.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(previews.getHeadline());
        viewHolder.dateTime.setText(previews.getDateTime());
        viewHolder.typeIcon.setBackgroundResource(R.drawable.preview);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * A news tile: image, headline, date and the news icon. It is the same holder layout as the
     * other headline tiles, differing only in its data class and icon.
     */
    private View getNewsView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        News news = (News)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(news.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(news.getHeadline());
        viewHolder.dateTime.setText(news.getDateTime());
        viewHolder.typeIcon.setBackgroundResource(R.drawable.news_bottom);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * A blog tile: image, headline, date and the blog icon.
     */
    private View getBlogView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Blog blog = (Blog)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(blog.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(blog.getHeadline());
        viewHolder.dateTime.setText(blog.getDateTime());
        viewHolder.typeIcon.setBackgroundResource(R.drawable.blogs_red);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * An article tile: image, headline, date and the article icon.
     */
    private View getArticleView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Article article = (Article)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(article.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(article.getHeadline());
        viewHolder.dateTime.setText(article.getDateTime());
        viewHolder.typeIcon.setBackgroundResource(R.drawable.article_bottom);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * A photo gallery tile shows the gallery's first image and its title.
     */
    private View getGalleryView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        PhotoGallery gallery = (PhotoGallery)dataToBeUsedInAdapter.get(position);
        // get(0) means each gallery must hold at least one image; an empty image list throws
        // IndexOutOfBoundsException here.
        ImageLoader.getInstance().displayImage(gallery.getImages().get(0), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(gallery.getTitle());
        // The date view is never set for galleries, so it keeps the text it has from the layout.
        viewHolder.typeIcon.setBackgroundResource(R.drawable.photo_bottom);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * A video tile: thumbnail, title, date and the video icon; it reads getTitle where the other
     * tiles read getHeadline.
     */
    private View getVideoView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Videos video = (Videos)dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(video.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(video.getTitle());
        viewHolder.dateTime.setText(video.getDateTime());
        viewHolder.typeIcon.setBackgroundResource(R.drawable.video_bottom);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * A specials tile: image, headline, date and the specials icon.
     */
    private View getSpecialsView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.news_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.dateTime = (TextView) convertView.findViewById(R.id.news_date_time);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Specials specials = (Specials) dataToBeUsedInAdapter.get(position);
        ImageLoader.getInstance().displayImage(specials.getImage(), viewHolder.image, displayImageOptions);
        viewHolder.title.setText(specials.getHeadline());
        viewHolder.dateTime.setText(specials.getDateTime());
        viewHolder.typeIcon.setBackgroundResource(R.drawable.specials);
        
        float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dpWidth = dpWidth / Utils.getGridColumnCount();
        float dpHeight = (float) (dpWidth*.65);
        
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams((int)(dpWidth), (int)(dpHeight));
        viewHolder.image.setLayoutParams(viewParam);
        
        return convertView;
    }
    
    /**
     * One row layout serves both finished results and upcoming fixtures. The same views carry
     * different data depending on the list type.
     */
    private View getResultFixtureView(final int position, View convertView, ViewGroup parent) { 
        ResultFixtureViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new ResultFixtureViewHolder();
            
            viewHolder.descDate = (TextView) convertView.findViewById(R.id.desc_date);
            viewHolder.teamOneLogo = (ImageView) convertView.findViewById(R.id.team_one_logo);
            viewHolder.teamOneName = (TextView) convertView.findViewById(R.id.team_one);
            viewHolder.teamTwoLogo = (ImageView) convertView.findViewById(R.id.team_two_logo);
            viewHolder.teamTwoName = (TextView) convertView.findViewById(R.id.team_two);
            viewHolder.matchCompName = (TextView) convertView.findViewById(R.id.match_comp_name);
            viewHolder.matchResult = (TextView) convertView.findViewById(R.id.match_result);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ResultFixtureViewHolder) convertView.getTag();
        }
        
        // For results, the competition name and the match result fill the last two views.
        if (this.getItemMDOType() == MDOUtils.MDO_TYPE_RESULT) {
            Result result = (Result) dataToBeUsedInAdapter.get(position);
            viewHolder.descDate.setText(result.getDescription() +" | "+ result.getGameDate());
            // The short team name picks the logo through Utils.getTeamLogo, and that value is used
            // as a drawable resource id for the background.
            viewHolder.teamOneLogo.setBackgroundResource(Utils.getTeamLogo(result.getHomeTeamShortName()));
            viewHolder.teamOneName.setText(result.getHomeTeamShortName().toUpperCase(Locale.ENGLISH));
            viewHolder.teamTwoLogo.setBackgroundResource(Utils.getTeamLogo(result.getAwayTeamShortName()));
			viewHolder.teamTwoName.setText(result.getAwayTeamShortName().toUpperCase(Locale.ENGLISH));
            viewHolder.matchCompName.setText(result.getCompName());
            viewHolder.matchResult.setText(result.getMatchResult());
        } else if (this.getItemMDOType() == MDOUtils.MDO_TYPE_FIXTURE) {
            Fixture fixture = (Fixture) dataToBeUsedInAdapter.get(position);
            viewHolder.descDate.setText(fixture.getDescription() +" | "+ fixture.getGameDate());
            viewHolder.teamOneLogo.setBackgroundResource(Utils.getTeamLogo(fixture.getHomeTeamShortName()));
            viewHolder.teamOneName.setText(fixture.getHomeTeamShortName().toUpperCase(Locale.ENGLISH));
            viewHolder.teamTwoLogo.setBackgroundResource(Utils.getTeamLogo(fixture.getAwayTeamShortName()));
            viewHolder.teamTwoName.setText(fixture.getAwayTeamShortName().toUpperCase(Locale.ENGLISH));
            // For example, venue "Oval", city "London" and country "England" read "Oval / London /
            // England".
            viewHolder.matchCompName.setText(fixture.getVenue()+" / "+fixture.getVenueCity()+" / "+fixture.getVenueCountry());
            viewHolder.matchResult.setText(fixture.getTime());
        }
        
        return convertView;
    }
    
    /**
     * A live match row: both teams' logos and names, match description, venue, current score,
     * status and the live icon.
     */
    private View getLiveMatchesView(final int position, View convertView, ViewGroup parent) { 
        LiveMatchViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(viewToBeUsed, parent, false);
            viewHolder = new LiveMatchViewHolder();
            
            viewHolder.liveIcon = (ImageView) convertView.findViewById(R.id.live_icon);
            viewHolder.teamOneLogo = (ImageView) convertView.findViewById(R.id.team_one_logo);
            viewHolder.teamOneName = (TextView) convertView.findViewById(R.id.team_one);
            viewHolder.teamTwoLogo = (ImageView) convertView.findViewById(R.id.team_two_logo);
            viewHolder.teamTwoName = (TextView) convertView.findViewById(R.id.team_two);
            viewHolder.matchDesc = (TextView) convertView.findViewById(R.id.match_desc);
            viewHolder.matchVenue = (TextView) convertView.findViewById(R.id.match_venue);
            viewHolder.liveScore = (TextView) convertView.findViewById(R.id.live_score);
            viewHolder.matchStatus = (TextView) convertView.findViewById(R.id.match_status);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LiveMatchViewHolder) convertView.getTag();
        }
        
        MiniScore match = (MiniScore)dataToBeUsedInAdapter.get(position);
        // Logos here are looked up by full team name, while the result and fixture row uses short
        // names.
        viewHolder.teamOneLogo.setBackgroundResource(Utils.getTeamLogo(match.getHomeTeamName()));
        viewHolder.teamTwoLogo.setBackgroundResource(Utils.getTeamLogo(match.getAwayTeamName()));
        viewHolder.teamOneName.setText(match.getHomeTeamName().toUpperCase(Locale.ENGLISH));
        viewHolder.teamTwoName.setText(match.getAwayTeamName().toUpperCase(Locale.ENGLISH));
        viewHolder.matchDesc.setText(match.getGameDescription());
        // Venue parts are joined with ", ", so "Oval", "London" and "England" give "Oval, London,
        // England".
        viewHolder.matchVenue.setText(match.getVenueName()+", "+match.getVenueCity()+", "+match.getVenueCountry());
        viewHolder.liveScore.setText(match.getCurrentScore());
        viewHolder.matchStatus.setText(match.getStatus());
        viewHolder.liveIcon.setBackgroundResource(R.drawable.live);
        
        return convertView;
    }
    
    /**
     * Holder shared by every image-and-headline tile; it is stored as the row's tag, so
     * findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        ImageView image;
        TextView title;
        TextView dateTime;
        ImageView typeIcon;
        /**
         * Filled only by the series story and columnist article builders; in the other tiles it
         * stays null.
         */
        View typeIconContainer;
    }
    
    /**
     * Holder for series rows; date holds the series description, and the card fields are used only
     * when the series has an image URL.
     */
    private static class SeriesViewHolder {
        TextView seriesName;
        TextView date;
        TextView matchType;
        View singleItemView;
        ImageView image;
        TextView name;
        TextView title;
        RelativeLayout container;
        View more;
    }
    
    /**
     * Shared by the full and compact columnist views; name stays null in the compact one.
     */
    private static class ColumninstViewHolder {
        ImageView image;
        TextView name;
    }
    
    /**
     * One holder for result and fixture rows; matchCompName and matchResult change meaning with
     * the list type.
     */
    private static class ResultFixtureViewHolder {
        TextView descDate;
        ImageView teamOneLogo;
        TextView teamOneName;
        ImageView teamTwoLogo;
        TextView teamTwoName;
        TextView matchCompName;
        TextView matchResult;
    }
    
    /**
     * Holder for live match rows, covering logos, names, venue, score and status.
     */
    private static class LiveMatchViewHolder {
        ImageView liveIcon;
        ImageView teamOneLogo;
        TextView teamOneName;
        ImageView teamTwoLogo;
        TextView teamTwoName;
        TextView matchDesc;
        TextView matchVenue;
        TextView liveScore;
        TextView matchStatus;
    }
    
    /**
     * Holder for commentary rows; container is the view whose background is set to black on each
     * bind.
     */
    private static class CommentryViewHolder {
        TextView over;
        TextView text;
        LinearLayout container;
    }
    
    /**
     * Holder for the bowling figures, one text view per figure.
     */
    private static class BowlingViewHolder {
        TextView bowlerName;
        TextView over;
        TextView maiden;
        TextView wicket;
        TextView run;
        TextView eco;
    }
    
    /**
     * Holder for a batsman's figures; howOut shows the dismissal text after the bowler handling
     * above.
     */
    private static class BattingViewHolder {
        TextView batsmanName;
        TextView runs;
        TextView balls;
        TextView fours;
        TextView sixes;
        TextView sr;
        TextView howOut;
    }
    
    /**
     * Holder for partnership rows; fow shows the combined fall-of-wicket summary.
     */
    private static class PartnershipViewHolder {
        TextView wicket;
        TextView partners;
        TextView runs;
        TextView balls;
        TextView fow;
    }
}
