/*
 * Shows one story on a detail screen. onCreateView reads the story back from the fragment
 * arguments, inflates the layout, builds the image options and calls renderPage. renderPage wires
 * the toolbar buttons to one shared click listener and picks a show method by the story's runtime
 * type. Each show method fills the same ViewHolder with a type label and colour, headline, agency
 * and time line, intro, body, tags and image. The body view and its starting size are kept in
 * fields so the text-size button can step the size up and back, and sharing sends the headline and
 * link through a system chooser.
 */
package com.torderix.cricket.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sydanex.android.core.mdo.Article;
import com.sydanex.android.core.mdo.Blog;
import com.sydanex.android.core.mdo.ColumnistArticleDetails;
import com.sydanex.android.core.mdo.ImpactReport;
import com.sydanex.android.core.mdo.Interview;
import com.sydanex.android.core.mdo.News;
import com.sydanex.android.core.mdo.Previews;
import com.sydanex.android.core.mdo.Reports;
import com.sydanex.android.core.mdo.SeriesStory;
import com.sydanex.android.core.mdo.Specials;
import com.sydanex.android.core.mdo.StoryBaseMdo;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.utils.AnalyticsUtils;
import com.torderix.cricket.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fragment class. Shows details of a generic story.
 *
 */
public class GenericStoryDetails extends Fragment
{
	/** Stores the object of story for which we need to display the content **/
	private Object _data = null;
	
	/** Stores the view object for this page **/
	private View _view = null;
	
	/** Image loading options **/
	private DisplayImageOptions displayImageOptions = null;
	
	/** Stores layout inflator reference **/
	private LayoutInflater _inflater = null;
	
	/** Stores body text view reference **/
	private TextView _body = null;
	
	/** Stores the default text size of body using which displayed on the page **/
	private float defaultTextSize = 16;
	
	/** Stores information about how many times text has been incremented/decremented in size **/
	private int textSizeChangeCounter = 0;
	
	/**
	 * Constructs GenericStoryDetails object
	 * @param data - Full data object of story 
	 */
	public GenericStoryDetails(Object data)
	{
		// Kept in the field here too, but onCreateView overwrites it from the arguments, so the
		// bundle is the copy that counts.
		_data = data;
		Bundle args = new Bundle();
		// The cast throws ClassCastException if the story's class is not Serializable. Storing it
		// in the arguments lets the system rebuild the fragment through the empty constructor, for
		// example after a configuration change.
		args.putSerializable("data", (Serializable) data);
		setArguments(args);
	}
	
	/**
	 * Used when the system re-creates the fragment: the story comes back from the arguments
	 */
	public GenericStoryDetails()
	{
	}
	
	/**
	 * Creates Fragment view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Runs on every view creation, so both construction paths end with the same data.
		// getArguments() returns null for a fragment made with the empty constructor and no
		// arguments set, and this line would then throw.
		_data = getArguments().getSerializable("data");
		_inflater = inflater;
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		_view = _inflater.inflate(R.layout.generic_story_details_screen, container, false);
		
		// Every image load on this page uses these options. Both caches are on, and IN_SAMPLE_INT
		// decodes at a reduced whole-number sample size. RGB_565 stores 2 bytes per pixel instead
		// of 4, the load waits 100 ms, and the bitmap fades in over 500 ms. resetViewBeforeLoading
		// clears any bitmap left in the ImageView.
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
		
		// Makes the shared top bar visible each time this view is created, so it shows even if an
		// earlier screen hid it.
		GlobalTopBar.getInstance().show();
		
		/** Render the page now **/
		renderPage();
		
		return _view;
	}
	
	@Override
	public void onDetach()
	{	
		super.onDetach();
	}
	
	/** Stores the listener for the page **/
	View.OnClickListener onClick = new View.OnClickListener()
	{
		// One listener serves all four toolbar buttons. An id not listed here matches no case, and
		// the click does nothing.
		@Override
		public void onClick(View v)
		{
			/** Handle click events of various buttons **/
			switch(v.getId())
			{
				/** User clicked on back button so go back **/
				case R.id.generic_details_back:
				{
					// Reverses the last recorded fragment transaction, which takes the user off
					// this detail screen.
					getFragmentManager().popBackStack();
				}
				break;
				
				case R.id.generic_details_text_size:
				{
					incDecTextSize();
				}
				break;
				
				case R.id.generic_details_fav:
				{
					favorite();
				}
				break;
				
				case R.id.generic_details_share:
				{
					share();
				}
				break;
			}
		}
	};
	
	/**
	 * Increase or decrease the text size of the story body
	 */
	private void incDecTextSize()
	{
		// The counter cycles through four clicks. If the body starts at about 16sp, clicks one to
		// three give roughly 18, 20 and 22sp. Click four restores the starting size and resets the
		// counter, so click five gives 18sp again.
		textSizeChangeCounter++;
		if(textSizeChangeCounter <= 3)
		{
			// getTextSize() returns pixels while setTextSize(float) takes sp, so the current size
			// goes through Utils.pixelsToSp before 2 is added.
			_body.setTextSize(Utils.pixelsToSp(_body.getTextSize()) + 2);
		}
		else
		{
			// defaultTextSize was captured in pixels in renderPage, so it needs the same
			// conversion. Zeroing the counter starts the next cycle.
			_body.setTextSize(Utils.pixelsToSp(defaultTextSize));
			textSizeChangeCounter = 0;
		}
	}
	
	/**
	 * Initiate addition of current feed item as favorite content
	 */
	private void favorite()
	{
		// Only logs. renderPage sets the favourite button and its separator to GONE, so this is
		// reached only if that button is made visible.
		Log.v("GenericStoryDetails::favorite", "Favorite api not yet available");
	}
	
	/**
	 * Handle sharing of the current story
	 */
	private void share()
	{
		// Any StoryBaseMdo subtype can be shared. Any other data only logs an error, and no
		// chooser opens.
		if((_data instanceof StoryBaseMdo) == true)
		{
			StoryBaseMdo story = (StoryBaseMdo)_data;
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			// The link goes in EXTRA_TEXT and the headline in EXTRA_SUBJECT, so apps that accept
			// plain text get the link and apps that use a subject get the headline.
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, story.getHeadline());
			intent.putExtra(android.content.Intent.EXTRA_TEXT, story.getLink());
			
			try
			{
				// createChooser shows the list of matching apps, and the activity is started from
				// MainActivity.GLOBAL_CONTEXT rather than from this fragment. If no app can take
				// the intent, ActivityNotFoundException is caught below and only logged.
				MainActivity.GLOBAL_CONTEXT.startActivity(Intent.createChooser(intent, "Share..."));
			}
			catch (android.content.ActivityNotFoundException ex)
			{
				/** Intent not found for some weird reasons */
				Log.e("GenericStoryDetials::share", "No activity found for sharing");
			}
		}
		else
		{
			Log.e("GenericStoryDetials::share", "data is not of type StoryBaseMdo");
		}
	}
	
	/**
	 * Renders the view for this page
	 */
	private void renderPage()
	{
		// Each lookup assumes the inflated layout holds this id. A missing id gives null, and the
		// first call on that view then throws.
		TextView type = (TextView)_view.findViewById(R.id.type);
		TextView title = (TextView)_view.findViewById(R.id.title);
		TextView dateTime = (TextView)_view.findViewById(R.id.date_time);
		ImageView image = (ImageView)_view.findViewById(R.id.image);
		TextView intro = (TextView)_view.findViewById(R.id.intro);
		TextView body = (TextView)_view.findViewById(R.id.body);
		TextView tags = (TextView)_view.findViewById(R.id.tags);
		ImageView back = (ImageView)_view.findViewById(R.id.generic_details_back);
		ImageView share = (ImageView)_view.findViewById(R.id.generic_details_share);
		ImageView fav = (ImageView)_view.findViewById(R.id.generic_details_fav);
		ImageView textSize = (ImageView)_view.findViewById(R.id.generic_details_text_size);
		
		// The holder lives only for this call. Only the body view outlives it, through _body, for
		// the text-size button.
		ViewHolder vh = new ViewHolder();
		vh.type = type;
		vh.title = title;
		vh.dateTime = dateTime;
		vh.image = image;
		vh.intro = intro;
		vh.body = body;
		// Must be set before any click, since incDecTextSize reads _body; the listener is attached
		// further down, so the order is kept.
		_body = body;
		vh.tags = tags;
		vh.back = back;
		vh.share = share;
		vh.favorite = fav;
		vh.textIncreaseDecrease = textSize;
		
		/** Set the defaultTextSize as well */
		defaultTextSize = body.getTextSize();
		
		
		// Every show method below fills the tags view, but this label and the tags row are hidden
		// here, so the tag text stays unseen unless these visibilities change.
		TextView tagStatic = (TextView)_view.findViewById(R.id.tag_static);
		vh.tags.setVisibility(View.GONE);
		tagStatic.setVisibility(View.GONE);
		
		/** Set listeners **/
		vh.share.setOnClickListener(onClick);
		vh.back.setOnClickListener(onClick);
		vh.favorite.setOnClickListener(onClick);
		// The favourite button gets a listener yet is hidden together with its separator, so only
		// back, share and text size are usable.
		vh.favorite.setVisibility(View.GONE);
		View fav_seperator = _view.findViewById(R.id.generic_details_fav_seperator);
		fav_seperator.setVisibility(View.GONE);
		vh.textIncreaseDecrease.setOnClickListener(onClick);
		
		// The instanceof chain takes the first match, so if one of these classes extended another
		// listed later, the earlier branch would win. Each branch records a screen view. Every
		// branch except SeriesStory also sends a view event labelled with the story id.
		if((_data instanceof News) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_news_details);
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_news
					, R.string.ga_act_view
					, R.string.ga_lbl_news
					, ((News)_data).getId());
			
			showNewsData((News)_data, vh);
		}
		else if((_data instanceof Blog) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_blogs_details);
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_blogs
					, R.string.ga_act_view
					, R.string.ga_lbl_blogs
					, ((Blog)_data).getId());
			
			showBlogData((Blog)_data, vh);
		}
		else if((_data instanceof Article) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_article_details);
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_article
					, R.string.ga_act_view
					, R.string.ga_lbl_article
					, ((Article)_data).getId());
			
			showArticlesData((Article)_data, vh);
		}
		else if((_data instanceof Specials) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_specials_details);
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_specials
					, R.string.ga_act_view
					, R.string.ga_lbl_specials
					, ((Specials)_data).getId());
			
			showSpecialsData((Specials)_data, vh);
		}
		else if((_data instanceof Previews) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_preview_details);
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_preview
					, R.string.ga_act_view
					, R.string.ga_lbl_preview
					, ((Previews)_data).getId());
			
			showPreviewData((Previews)_data, vh);
		}
		else if((_data instanceof Reports) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_reports_details);
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_reports
					, R.string.ga_act_view
					, R.string.ga_lbl_reports
					, ((Reports)_data).getId());
			
			showReportData((Reports)_data, vh);
		}
		else if((_data instanceof Interview) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_interviews_details);
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_interview
					, R.string.ga_act_view
					, R.string.ga_lbl_interviews
					, ((Interview)_data).getId());
			
			showInterviewData((Interview)_data, vh);
		}
		else if((_data instanceof ImpactReport) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_impact_index_details);
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_impact_index
					, R.string.ga_act_view
					, R.string.ga_lbl_impact_index
					, ((ImpactReport)_data).getId());
			
			showImpactReportData((ImpactReport)_data, vh);
		}
		else if((_data instanceof ColumnistArticleDetails) == true)
		{
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_columnist_articles_details);
			// The columnist event label joins agency and id with a slash: agency Staff and id 42
			// give Staff/42.
			ColumnistArticleDetails cArtDet = (ColumnistArticleDetails)_data;
			AnalyticsUtils.sendEvent(getActivity()
					, R.string.ga_cat_author
					, R.string.ga_act_view
					, R.string.ga_lbl_author
					, cArtDet.getAgency()+"/"+cArtDet.getId());
			
			showColumnistArticleData(cArtDet, vh);
		}
		else if((_data instanceof SeriesStory) == true)
		{
			// Series stories record only the screen view, with no view event.
			AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_series_story_details);
			showSeriesStoryData((SeriesStory)_data, vh);
		}
		else
		{
			// For any other type no view is filled, and the layout's own default text and image
			// remain.
			Log.e("NewsDetails::renderpage", "Shouldn't have printed this!");
		}
	}
	

	/**
	 * Show Series story data
	 * @param seriesStory
	 * @param vh
	 */
	private void showSeriesStoryData(SeriesStory seriesStory, ViewHolder vh) 
	{
		// The type label is fixed text. The colour comes from an integer resource holding an ARGB
		// value, shared with articles, columnist pieces and interviews.
		vh.type.setText("FROM SERIES");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.articles));
		vh.title.setText(seriesStory.getHeadline());
		// With agency Staff and time 10:30 the line reads Staff | 10:30. With a null agency only
		// the time is shown.
		String agencyDate = seriesStory.getDateTime();
		if(seriesStory.getAgency() != null)
		{
			agencyDate = seriesStory.getAgency() + " | " + seriesStory.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		// A null intro is skipped, leaving the intro view with the layout's own text.
		if(seriesStory.getIntro() != null)
		{
			vh.intro.setText(seriesStory.getIntro());
		}
		
		// getBody() must not be null, since contains is called on it. Only a body containing <br
		// is parsed as HTML. Any other body, even one with other tags, is shown as raw text.
		if(seriesStory.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(seriesStory.getBody()));
		}
		else
		{
			vh.body.setText(seriesStory.getBody());
		}
		
		vh.body.setClickable(true);
		// LinkMovementMethod makes URL spans tappable; only a body parsed by Html.fromHtml carries
		// such spans.
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		vh.tags.setText(Html.fromHtml(getTagText(seriesStory)));
		// Loads asynchronously with the shared options, so the image appears after the delay and
		// fade. A null or empty URL takes the options' empty-URI path.
		ImageLoader.getInstance().displayImage(seriesStory.getImage(),vh.image,displayImageOptions);
	}

	/**
	 * Show columnist data for the page
	 * @param columnistArticle - Object containing all columnist's article's data
	 * @param vh - View holder to use 
	 */
	private void showColumnistArticleData(ColumnistArticleDetails columnistArticle, ViewHolder vh) 
	{
		// The type label names the agency itself instead of a fixed category word.
		vh.type.setText("BY " +columnistArticle.getAgency());
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.articles));
		vh.title.setText(columnistArticle.getHeadline());
		String agencyDate = columnistArticle.getDateTime();
		if(columnistArticle.getAgency() != null)
		{
			agencyDate = columnistArticle.getAgency() + " | " + columnistArticle.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(columnistArticle.getIntro() != null)
		{
			vh.intro.setText(columnistArticle.getIntro());
		}
		
		// Same rule as the other story types: HTML parsing happens only when <br appears, and a
		// null body throws here.
		if(columnistArticle.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(columnistArticle.getBody()));
		}
		else
		{
			vh.body.setText(columnistArticle.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		// getTags() must not return null, because getTagText calls size() on it.
		vh.tags.setText(Html.fromHtml(getTagText(columnistArticle)));
		ImageLoader.getInstance().displayImage(columnistArticle.getImage(),vh.image,displayImageOptions);
	}

	/**
	 * Show's impact report data for the page
	 * @param impactReport
	 * @param vh
	 */
	private void showImpactReportData(ImpactReport impactReport, ViewHolder vh)
	{
		// Impact reports use the specials colour rather than one of their own.
		vh.type.setText("IMPACT REPORT");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.specials));
		vh.title.setText(impactReport.getHeadline());
		String agencyDate = impactReport.getDateTime();
		if(impactReport.getAgency() != null)
		{
			agencyDate = impactReport.getAgency() + " | " + impactReport.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(impactReport.getIntro() != null)
		{
			vh.intro.setText(impactReport.getIntro());
		}
		
		// A body without <br is shown as plain text.
		if(impactReport.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(impactReport.getBody()));
		}
		else
		{
			vh.body.setText(impactReport.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		vh.tags.setText(Html.fromHtml(getTagText(impactReport)));
		ImageLoader.getInstance().displayImage(impactReport.getImage(),vh.image,displayImageOptions);
	}

	/**
	 * Show's interview data for the page
	 * @param interview
	 * @param vh
	 */
	private void showInterviewData(Interview interview, ViewHolder vh)
	{
		// Interviews reuse the articles colour.
		vh.type.setText("INTERVIEW");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.articles));
		vh.title.setText(interview.getHeadline());
		String agencyDate = interview.getDateTime();
		if(interview.getAgency() != null)
		{
			agencyDate = interview.getAgency() + " | " + interview.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(interview.getIntro() != null)
		{
			vh.intro.setText(interview.getIntro());
		}
		
		if(interview.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(interview.getBody()));
		}
		else
		{
			vh.body.setText(interview.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		// Tag text is built even though the tags row is hidden.
		vh.tags.setText(Html.fromHtml(getTagText(interview)));
		ImageLoader.getInstance().displayImage(interview.getImage(),vh.image,displayImageOptions);
	}

	/**
	 * Show's report related data for the page
	 * @param reports
	 * @param vh
	 */
	private void showReportData(Reports reports, ViewHolder vh)
	{
		// Reports share the blogs colour.
		vh.type.setText("REPORT");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.blogs));
		vh.title.setText(reports.getHeadline());
		String agencyDate = reports.getDateTime();
		if(reports.getAgency() != null)
		{
			agencyDate = reports.getAgency() + " | " + reports.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(reports.getIntro() != null)
		{
			vh.intro.setText(reports.getIntro());
		}
		
		if(reports.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(reports.getBody()));
		}
		else
		{
			vh.body.setText(reports.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		vh.tags.setText(Html.fromHtml(getTagText(reports)));
		ImageLoader.getInstance().displayImage(reports.getImage(),vh.image,displayImageOptions);
	}

	/**
	 * Show's preview related data for the page
	 * @param previews
	 * @param vh
	 */
	private void showPreviewData(Previews previews, ViewHolder vh)
	{
		// Previews share the news colour.
		vh.type.setText("PREVIEW");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.news));
		vh.title.setText(previews.getHeadline());
		String agencyDate = previews.getDateTime();
		if(previews.getAgency() != null)
		{
			agencyDate = previews.getAgency() + " | " + previews.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(previews.getIntro() != null)
		{
			vh.intro.setText(previews.getIntro());
		}
		
		if(previews.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(previews.getBody()));
		}
		else
		{
			vh.body.setText(previews.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		// Html.fromHtml turns the bullet entities from getTagText into bullet characters.
		vh.tags.setText(Html.fromHtml(getTagText(previews)));
		ImageLoader.getInstance().displayImage(previews.getImage(),vh.image,displayImageOptions);
	}

	/**
	 * Shows details for the specific News
	 * @param news - News data
	 * @param vh - View holder for this view
	 */
	private void showNewsData(News news, ViewHolder vh)
	{
		// News uses the news colour, which previews also use.
		vh.type.setText("NEWS");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.news));
		vh.title.setText(news.getHeadline());
		String agencyDate = news.getDateTime();
		if(news.getAgency() != null)
		{
			agencyDate = news.getAgency() + " | " + news.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(news.getIntro() != null)
		{
			vh.intro.setText(news.getIntro());
		}
		
		// The same null-body precondition applies here.
		if(news.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(news.getBody()));
		}
		else
		{
			vh.body.setText(news.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		vh.tags.setText(Html.fromHtml(getTagText(news)));
		ImageLoader.getInstance().displayImage(news.getImage(),vh.image,displayImageOptions);
	}
	
	
	/**
	 * Shows details for the specific blog
	 * @param blog - Blog data
	 * @param vh - View holder for this view
	 */
	private void showBlogData(Blog blog, ViewHolder vh)
	{
		// The label reads BLOGS, with the blogs colour that reports also use.
		vh.type.setText("BLOGS");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.blogs));
		vh.title.setText(blog.getHeadline());
		String agencyDate = blog.getDateTime();
		if(blog.getAgency() != null)
		{
			agencyDate = blog.getAgency() + " | " + blog.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(blog.getIntro() != null)
		{
			vh.intro.setText(blog.getIntro());
		}
		
		if(blog.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(blog.getBody()));
		}
		else
		{
			vh.body.setText(blog.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		vh.tags.setText(Html.fromHtml(getTagText(blog)));
		ImageLoader.getInstance().displayImage(blog.getImage(),vh.image,displayImageOptions);
	}
	
	/**
	 * Shows details for the specific articles
	 * @param article - Articles data
	 * @param vh - View holder for this view
	 */
	private void showArticlesData(Article article, ViewHolder vh)
	{
		// The label reads ARTICLES, with the articles colour.
		vh.type.setText("ARTICLES");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.articles));
		vh.title.setText(article.getHeadline());
		String agencyDate = article.getDateTime();
		if(article.getAgency() != null)
		{
			agencyDate = article.getAgency() + " | " + article.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(article.getIntro() != null)
		{
			vh.intro.setText(article.getIntro());
		}
		
		if(article.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(article.getBody()));
		}
		else
		{
			vh.body.setText(article.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		vh.tags.setText(Html.fromHtml(getTagText(article)));
		ImageLoader.getInstance().displayImage(article.getImage(),vh.image,displayImageOptions);
	}
	
	/**
	 * Shows details for the specific specials
	 * @param special - Specials data
	 * @param vh - View holder for this view
	 */
	private void showSpecialsData(Specials special, ViewHolder vh)
	{
		// The label reads SPECIALS, with the specials colour that impact reports also use.
		vh.type.setText("SPECIALS");
		vh.type.setBackgroundColor(getActivity().getResources().getInteger(R.integer.specials));
		vh.title.setText(special.getHeadline());
		String agencyDate = special.getDateTime();
		if(special.getAgency() != null)
		{
			agencyDate = special.getAgency() + " | " + special.getDateTime();
		}
		vh.dateTime.setText(agencyDate);
		
		if(special.getIntro() != null)
		{
			vh.intro.setText(special.getIntro());
		}
		
		if(special.getBody().contains("<br"))
		{
			vh.body.setText(Html.fromHtml(special.getBody()));
		}
		else
		{
			vh.body.setText(special.getBody());
		}
		
		vh.body.setClickable(true);
		vh.body.setMovementMethod(LinkMovementMethod.getInstance());
		vh.tags.setText(Html.fromHtml(getTagText(special)));
		// As in every show method, the image is requested last, after all text is set.
		ImageLoader.getInstance().displayImage(special.getImage(),vh.image,displayImageOptions);
	}
	
	/**
	 * Returns the tag text in html format
	 * @param data
	 * @return HTML for the tags
	 */
	private String getTagText(StoryBaseMdo data)
	{
		// Builds one string for Html.fromHtml with the bullet entity between tags but not after
		// the last. Tags A, B and C give A  &bull;  B  &bull;  C. An empty list gives an empty
		// string, and a null list throws.
		String tagText = "";
		ArrayList<String> tagArray = data.getTags();
		for(int i=0;i<tagArray.size();i++)
		{
			// Tags are appended unescaped, so any markup inside a tag is read as HTML by
			// Html.fromHtml.
			tagText += (tagArray.get(i));
			// This test keeps a separator off the end. A one-tag list gives just that tag.
			if(i < (tagArray.size()-1) )
			{
				tagText += "  &bull;  ";
			}
		}
		return tagText;
	}
	
	/**
	 * Holds the views of this page
	 */
	private static class ViewHolder
	{
		/**
		 * A plain field holder, filled once per renderPage call, with no recycling or reuse
		 * between stories.
		 */
		TextView dateTime;
		TextView tags;
		TextView title;
		TextView type;
		TextView intro;
		TextView body;
		ImageView image;
		ImageView back;
		ImageView favorite;
		ImageView share;
		ImageView textIncreaseDecrease;
	}
	
}
