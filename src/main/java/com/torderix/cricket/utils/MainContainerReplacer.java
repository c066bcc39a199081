/*
 * Fetches content for the main screen through the DataConnector singleton and swaps the fragment
 * in the main activity's bottom container. Most methods follow one flow. They check the url, show
 * the spinner and request data with an MDO type constant. In the OnDataConnector callback they
 * hide the spinner and branch three ways: a null result, the network-unavailable sentinel, or
 * data. Data is cast to the type that MDO constant implies, wrapped in a fragment and passed to
 * MainActivity.GLOBAL_CONTEXT.switchBottomContent. The mini score method instead stores its list
 * in AppConstants and refreshes the visible fragment and the top bar.
 */
package com.torderix.cricket.utils;

import android.support.v4.app.Fragment;

import com.sydanex.android.core.mdo.AboutItems;
import com.sydanex.android.core.mdo.Article;
import com.sydanex.android.core.mdo.Blog;
import com.sydanex.android.core.mdo.ColumnistArticle;
import com.sydanex.android.core.mdo.Fixture;
import com.sydanex.android.core.mdo.ImpactReport;
import com.sydanex.android.core.mdo.Interview;
import com.sydanex.android.core.mdo.MDOUtils;
import com.sydanex.android.core.mdo.News;
import com.sydanex.android.core.mdo.PhotoGallery;
import com.sydanex.android.core.mdo.Previews;
import com.sydanex.android.core.mdo.Reports;
import com.sydanex.android.core.mdo.Result;
import com.sydanex.android.core.mdo.SeriesStory;
import com.sydanex.android.core.mdo.Specials;
import com.sydanex.android.core.mdo.Videos;
import com.sydanex.android.core.network.DataConnector;
import com.sydanex.android.core.protocols.OnDataConnector;
import com.sydanex.android.core.utils.AppConstants;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.custom.LeftMenuScreen;
import com.torderix.cricket.fragments.AboutItem;
import com.torderix.cricket.fragments.GalleryDetails;
import com.torderix.cricket.fragments.GenericStoryDetails;
import com.torderix.cricket.fragments.GlobalTopBar;
import com.torderix.cricket.fragments.GridViewListing;
import com.torderix.cricket.fragments.MiniLiveScore;
import com.torderix.cricket.fragments.VideoDetails;

import java.util.ArrayList;

/**
 * this class switches the content of the main bottom container
 * by getting final data from url and showing them
 */
public class MainContainerReplacer {

    /**
     * Prefix for log tags, joined with "::" and the method name so each message shows which loader
     * logged it; the mini score method uses its own literal tags instead.
     */
    private static final String TAG = "MainContainerReplacer";

    /**
     * Loads the news list at newsListUrl and shows it as a grid of generic items. The call returns
     * right after starting the request, and the screen changes later, when the callback runs.
     */
    public static void getNewsList(final String newsListUrl) {
        // A null url is rejected before the spinner is shown, so the user sees nothing and only an
        // error log is written.
        if (newsListUrl == null) {
            Log.e(TAG + "::getNewsList", "news list url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        // MDO_TYPE_NEWS_LIST tells the connector what to build from the response; the cast in the
        // success branch assumes that type is an ArrayList of News.
        DataConnector.getInstance().getData(newsListUrl, MDOUtils.MDO_TYPE_NEWS_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                // Hiding the spinner first means it is dismissed in every branch, including the
                // two error branches, so a failed load never leaves it on screen.
                Utils.hideSpinner();
                // A null result is treated as a failed load and reported with the generic error
                // message.
                if (result == null) {
                    Log.e(TAG + "::getNewsList", "news data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    // Reached when the result's toString equals NETWORK_NOT_AVAILABLE_ERR_CODE,
                    // ignoring case, which the connector uses to signal no network instead of
                    // returning data.
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getNewsList", "news data is found");
                    // The cast is unchecked: only the ArrayList type is verified at runtime, and
                    // element types are assumed from the MDO type passed above.
                    ArrayList<News> newsData = (ArrayList<News>) result;
                    // Passes the list, the generic_item row layout and two true flags to
                    // GridViewListing; the second argument to switchBottomContent is true in every
                    // call in this class.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(newsData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Same flow as getNewsList, with MDO_TYPE_ARTICLE_LIST producing a list of Article shown with
     * the generic item layout.
     */
    public static void getArticlesList(final String articleListUrl) {
        if (articleListUrl == null) {
            Log.e(TAG + "::getArticlesList", "articles list url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        // The callback is an anonymous class that captures nothing from the method, so each
        // request is independent of later calls.
        DataConnector.getInstance().getData(articleListUrl, MDOUtils.MDO_TYPE_ARTICLE_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getArticlesList", "Article data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getArticlesList", "Article data is found");
                    ArrayList<Article> articleData = (ArrayList<Article>) result;
                    // Article rows use the same layout and flags as news, so the grid renders both
                    // kinds the same way.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(articleData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Same flow as getNewsList for blog posts, requested with MDO_TYPE_BLOG_LIST and shown as a
     * grid of Blog items.
     */
    public static void getBlogList(final String blogsListUrl) {
        if (blogsListUrl == null) {
            Log.e(TAG + "::getBlogList", "blogs list url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(blogsListUrl, MDOUtils.MDO_TYPE_BLOG_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getBlogList", "blog data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getBlogList", "blog data is found");
                    ArrayList<Blog> blogData = (ArrayList<Blog>) result;
                    // A new GridViewListing is built on each success, so repeating the load
                    // replaces the previous grid instead of updating it.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(blogData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Same flow for photo galleries; MDO_TYPE_GALLERY_LIST yields a list of PhotoGallery
     * summaries, while getPhotoGalleryDetails loads a single gallery.
     */
    public static void getPhotoGalleryList(final String photoGalleryListUrl) {
        if (photoGalleryListUrl == null) {
            Log.e(TAG + "::getPhotoGalleryList", "photo gallery list url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(photoGalleryListUrl, MDOUtils.MDO_TYPE_GALLERY_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getPhotoGalleryList", "Photo gallery data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getPhotoGalleryList", "Photo Gallery data is found");
                    ArrayList<PhotoGallery> photoGalleryData = (ArrayList<PhotoGallery>) result;
                    // Galleries are listed with the generic item layout; opening one goes through
                    // getPhotoGalleryDetails, which shows GalleryDetails.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(photoGalleryData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Same flow for the video list, requested with MDO_TYPE_VIDEO_LIST and cast to a list of
     * Videos.
     */
    public static void getVideoList(final String videoListUrl) {
        if (videoListUrl == null) {
            Log.e(TAG + "::getVideoList", "video list url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(videoListUrl, MDOUtils.MDO_TYPE_VIDEO_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getVideoList", "Video data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getVideoList", "Video data is found");
                    ArrayList<Videos> videoData = (ArrayList<Videos>) result;
                    // The list holds Videos objects, the same type getVideoDetails(Videos)
                    // accepts, so an item can be shown without another request.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(videoData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Same flow for specials, requested with MDO_TYPE_SPECIALS_LIST and shown with the generic
     * item layout.
     */
    public static void getSpecialsList(final String specialsListUrl) {
        if (specialsListUrl == null) {
            Log.e(TAG + "::getSpecialsList", "specials list url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(specialsListUrl, MDOUtils.MDO_TYPE_SPECIALS_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getSpecialsList", "Specials data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getSpecialsList", "Specials data is found");
                    ArrayList<Specials> specialsData = (ArrayList<Specials>) result;
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(specialsData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Loads fixtures and, unlike the list loaders above, accepts a null url instead of rejecting
     * it. A null url falls back to the scorecard fixture url in the app config.
     */
    public static void getFixturesList(String fixtureUrl) {
        //fall back to fixture url from AppConfig
        String fixtureListUrl;
        if (fixtureUrl == null) {
            // Reached only when fixtureUrl is null, so AppConstants.APP_CONFIG and its score card
            // must already be loaded for a call like getFixturesList(null).
            fixtureListUrl = AppConstants.APP_CONFIG.getScoreCard().getFixture();
        } else {
            fixtureListUrl = fixtureUrl;
        }
        //spinner
        Utils.showSpinner();
        // The chosen url is passed as-is; no length or null check runs on the config value, unlike
        // the story and detail loaders further down.
        DataConnector.getInstance().getData(fixtureListUrl, MDOUtils.MDO_TYPE_FIXTURE_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getFixturesList", "fixture data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getFixturesList", "fixture data is found");
                    ArrayList<Fixture> fixtureData = (ArrayList<Fixture>) result;
                    // Fixtures use results_fixtures_view rather than generic_item and pass false
                    // as the third flag, the same settings getResultsList uses.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(fixtureData, R.layout.results_fixtures_view, false, true), true);
                }
            }
        });
    }
    /**
     * Mirrors getFixturesList for match results: a null url falls back to the scorecard result url
     * from the app config.
     */
    public static void getResultsList(String resultUrl) {
        //fall back to results url from AppConfig
        String resultListUrl;
        if (resultUrl == null) {
            // Like the fixture fallback, this dereferences APP_CONFIG and its score card, so they
            // must be set before a call with null.
            resultListUrl = AppConstants.APP_CONFIG.getScoreCard().getResult();
        } else {
            resultListUrl = resultUrl;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(resultListUrl, MDOUtils.MDO_TYPE_RESULT_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getResultsList", "result data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getResultsList", "result data is found");
                    ArrayList<Result> resultData = (ArrayList<Result>) result;
                    // Shares the results_fixtures_view layout and false third flag with fixtures,
                    // so both lists render with the same row view.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(resultData, R.layout.results_fixtures_view, false, true), true);
                }
            }
        });
    }
    /**
     * Same flow as getNewsList for previews, with the url rejected when null and
     * MDO_TYPE_PREVIEWS_LIST selecting the result type.
     */
    public static void getPreviewsList(String previewsUrl) {
        if (previewsUrl == null) {
            Log.e(TAG + "::getPreviewsList", "preview url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(previewsUrl, MDOUtils.MDO_TYPE_PREVIEWS_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getPreviewsList", "preview data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getPreviewsList", "preview data is found");
                    ArrayList<Previews> previewsData = (ArrayList<Previews>) result;
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(previewsData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Same flow for reports, requested with MDO_TYPE_REPORTS_LIST and cast to a list of Reports.
     */
    public static void getReportsList(String reportsUrl) {
        if (reportsUrl == null) {
            Log.e(TAG + "::getReportsList", "reports url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(reportsUrl, MDOUtils.MDO_TYPE_REPORTS_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getReportsList", "reports data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getReportsList", "reports data is found");
                    ArrayList<Reports> reportsData = (ArrayList<Reports>) result;
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(reportsData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Loads the about items and shows just one entry in an AboutItem fragment rather than a grid.
     */
    public static void getAboutItems(String aboutUrl) {
        if (aboutUrl == null) {
            Log.e(TAG + "::getAboutItems", "about item url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(aboutUrl, MDOUtils.MDO_TYPE_ABOUT_ITEM_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getAboutItems", "about item data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getAboutItems", "about item data is found");
                    // The callback adds an emptiness check that the grid loaders do not have,
                    // because this path indexes into the list.
                    ArrayList<AboutItems> aboutItemsData = (ArrayList<AboutItems>) result;
                    // An empty list gets the same generic error as a null result, so get(0) below
                    // is never called on an empty list.
                    if (aboutItemsData.isEmpty()) {
                        Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                    } else {
                        // Only the first element is shown; with three items returned, items 1 and
                        // 2 are ignored.
                        MainActivity.GLOBAL_CONTEXT.switchBottomContent(new AboutItem(aboutItemsData.get(0)), true);
                    }
                }
            }
        });
    }
    /**
     * Same flow as getNewsList for interviews, requested with MDO_TYPE_INTERVIEW_LIST and shown
     * with the generic item layout.
     */
    public static void getInterviewsList(final String interviewsUrl) {
        if (interviewsUrl == null) {
            Log.e(TAG + "::getInterviewsList", "interview url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(interviewsUrl, MDOUtils.MDO_TYPE_INTERVIEW_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getInterviewsList", "interview data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getInterviewsList", "interview data is found");
                    ArrayList<Interview> interviewData = (ArrayList<Interview>) result;
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(interviewData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Same flow for impact reports, requested with MDO_TYPE_IMPACT_REPORT_LIST and cast to a list
     * of ImpactReport.
     */
    public static void getImpactReportList(final String impactRepUrl) {
        if (impactRepUrl == null) {
            Log.e(TAG + "::getImpactReportList", "impact report url is null!");
            return;
        }
        //spinner
        Utils.showSpinner();
        DataConnector.getInstance().getData(impactRepUrl, MDOUtils.MDO_TYPE_IMPACT_REPORT_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getImpactReportList", "impact report data is null!");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getImpactReportList", "impact report data is found");
                    ArrayList<ImpactReport> impactData = (ArrayList<ImpactReport>) result;
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(impactData, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Loads a columnist's article list. The url must be non-null and at least 5 characters long,
     * so "http" (length 4) is rejected and only logged, with a message that calls it null.
     */
    public static void getColumnistArticleList(final String articleUrl) {
        if (articleUrl == null || (articleUrl.length() < 5)) {
            Log.e(TAG + "::getColumnistArticleList", "Columnist post list url is null!");
            return;
        }
        // openCloseDrawer is called only while isDrawerOpen reports true, so a drawer that is
        // already closed is left alone; this runs before the spinner is shown and before the
        // request starts.
        if (LeftMenuScreen.getInstance().isDrawerOpen()) {
            LeftMenuScreen.getInstance().openCloseDrawer();
        }
        Utils.showSpinner();
        // Uses the same three-way callback as the list loaders; only the MDO type and the cast
        // below are different.
        DataConnector.getInstance().getData(articleUrl, MDOUtils.MDO_TYPE_COLUMNIST_ARTICLE_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getColumnistArticleList", "columnist post list is null");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getColumnistArticleList", "columnist post list is found");
                    ArrayList<ColumnistArticle> articles = (ArrayList<ColumnistArticle>) result;
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GridViewListing(articles, R.layout.generic_item, true, true), true);
                }
            }
        });
    }
    /**
     * Loads a series story list and labels the grid with streamTitle. The title is final so the
     * anonymous callback can capture it and use it after this method has returned.
     */
    public static void getSeriesStoryList(final String storyUrl, final String streamTitle) {
        // Uses the same 5-character minimum as the columnist loader; shorter urls return before
        // the drawer or spinner are touched.
        if (storyUrl == null || (storyUrl.length() < 5)) {
            Log.e(TAG + "::getSeriesStoryList", "Series story list url is null!");
            return;
        }
        // As in getColumnistArticleList, the drawer is changed only when it reports open.
        if (LeftMenuScreen.getInstance().isDrawerOpen()) {
            LeftMenuScreen.getInstance().openCloseDrawer();
        }
        Utils.showSpinner();
        DataConnector.getInstance().getData(storyUrl, MDOUtils.MDO_TYPE_SERIES_STORY_LIST, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "::getSeriesStoryList", "Series story list is null");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "::getSeriesStoryList", "Series story list is found");
                    ArrayList<SeriesStory> seriesStory = (ArrayList<SeriesStory>) result;
                    // The grid is kept in a local so its header can be set before it is handed to
                    // the activity.
                    GridViewListing seriesGrid = new GridViewListing(seriesStory, R.layout.generic_item, true, true);
                    // setupHeader runs before switchBottomContent, so the fragment already carries
                    // the title when it is placed in the container.
                    seriesGrid.setupHeader(streamTitle, 0);
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(seriesGrid, true);
                }
            }
        });
    }
    /**
     * Loads one story whose parsing is chosen by the caller through mdoType. The result is passed
     * on un-cast to GenericStoryDetails, which therefore receives whatever type that MDO value
     * produces.
     */
    public static void getGenericStoryDetails(final String detailsUrl, int mdoType) {
        // Rejects null urls and urls under 5 characters; unlike the columnist and series loaders,
        // the drawer is not touched here.
        if (detailsUrl == null || (detailsUrl.length() < 5)) {
            Log.e(TAG + "::getStoryDetails", "story details url is null!");
            return;
        }
        Utils.showSpinner();
        DataConnector.getInstance().getData(detailsUrl, mdoType, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "getStoryDetails", "story details is null");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "getStoryDetails", "story Details found");
                    // No cast is made here, so a type mismatch between mdoType and what
                    // GenericStoryDetails expects would only surface inside that fragment.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GenericStoryDetails(result), true);
                }
            }
        });
    }
    /**
     * Fetches a single video by url and shows it in VideoDetails; the overload taking a Videos
     * object skips the network step.
     */
    public static void getVideoDetails(final String detailsUrl) {
        if (detailsUrl == null || (detailsUrl.length() < 5)) {
            Log.e(TAG + "::getVideoDetails", "video details url is null!");
            return;
        }
        Utils.showSpinner();
        // MDO_TYPE_VIDEO yields one Videos object, not a list, so the success branch casts the
        // result straight to Videos.
        DataConnector.getInstance().getData(detailsUrl, MDOUtils.MDO_TYPE_VIDEO, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "getVideoDetails", "video details is null");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "getVideoDetails", "video Details found");
                    Videos video = (Videos) result;
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new VideoDetails(video), true);
                }
            }
        });
    }
    /**
     * Fetches a single gallery with MDO_TYPE_GALLERY and shows it in GalleryDetails, with the same
     * 5-character url minimum as the other detail loaders.
     */
    public static void getPhotoGalleryDetails(final String detailsUrl) {
        if (detailsUrl == null || (detailsUrl.length() < 5)) {
            Log.e(TAG + "::getGalleryDetails", "gallery details url is null!");
            return;
        }
        Utils.showSpinner();
        DataConnector.getInstance().getData(detailsUrl, MDOUtils.MDO_TYPE_GALLERY, new OnDataConnector() {
            @Override
            public void OnResult(Object result) {
                Utils.hideSpinner();
                if (result == null) {
                    Log.e(TAG + "getGalleryDetails", "gallery details is null");
                    Utils.flashNotify("Error", "We can't load it right now, please try again in sometime.", -1);
                } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                    Utils.flashNotify("Internet not available", "Please connect to internet to load this.", -1);
                } else {
                    Log.d(TAG + "getGalleryDetails", "gallery Details found");
                    // The result is cast to PhotoGallery directly; a result of another type would
                    // throw ClassCastException here.
                    MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GalleryDetails((PhotoGallery) result), true);
                }
            }
        });
    }

    /**
     * Shows an already loaded video at once, with no spinner, request or error handling, on the
     * calling thread.
     */
    public static void getVideoDetails(Videos video) {
        MainActivity.GLOBAL_CONTEXT.switchBottomContent(new VideoDetails(video), true);
    }
    /**
     * Shows an already loaded gallery at once; both overloads build the same fragments as the
     * url-based detail loaders.
     */
    public static void getPhotoGalleryDetails(PhotoGallery photoGallery) {
        MainActivity.GLOBAL_CONTEXT.switchBottomContent(new GalleryDetails(photoGallery), true);
    }

    //MINI SCORE works
    public static void getAndRefreshMiniScoreData() {
        // Refreshes the live mini scores from the url in the app settings. There is no url check
        // and no spinner, and failures are only logged without a flash notice, so nothing on
        // screen changes when a fetch fails.
        DataConnector.getInstance().getData(AppConstants.APP_CONFIG.getSetting().getLiveMiniScore(), MDOUtils.MDO_TYPE_MINI_SCORE_LIST,
                new OnDataConnector() {
                    @Override
                    public void OnResult(Object result) {
                        if (result == null) {
                            Log.e("MainContentReplacer::getAndRefreshMiniScoreData", "Mini score data is null");
                        } else if (result.toString().equalsIgnoreCase("NETWORK_NOT_AVAILABLE_ERR_CODE")) {
                            Log.e("MainContentReplacer::getAndRefreshMiniScoreData", "No internet");
                        } else {
                            // Replaces the shared static list in AppConstants on each successful
                            // fetch; the size is logged and used below to bounds-check the
                            // refresh.
                            AppConstants.APP_MINI_SCORE_LIST = (ArrayList) result;
                            Log.d("MainContentReplacer::getAndRefreshMiniScoreData", "Mini score data is found, size: " + AppConstants.APP_MINI_SCORE_LIST.size());
                            // Looks up the fragment currently in main_bottom_container, the same
                            // container the other methods fill through switchBottomContent.
                            Fragment f = MainActivity.GLOBAL_CONTEXT.getSupportFragmentManager().findFragmentById(R.id.main_bottom_container);
                            if (f != null) {
                                // Only a MiniLiveScore fragment is refreshed in place; any other
                                // visible fragment is left as it is.
                                if (f instanceof MiniLiveScore) {
                                    Log.e("MainContentReplacer::getAndRefreshMiniScoreData", "refreshing mini live scrore screen");
                                    // Guards against the list having shrunk: with LOADED_INDEX at
                                    // 2 and a new list of 2 items, 2 < 2 fails and the refresh is
                                    // skipped, avoiding an out-of-range get.
                                    if (MiniLiveScore.LOADED_INDEX < AppConstants.APP_MINI_SCORE_LIST.size())
                                        ((MiniLiveScore) f).refresh(AppConstants.APP_MINI_SCORE_LIST.get(MiniLiveScore.LOADED_INDEX));
                                }
                            }
                            // The top bar refreshes after every successful fetch, whatever
                            // fragment is visible, but not after a null or no-network result.
                            GlobalTopBar.getInstance().refresh();
                        }
                    }
                });
    }

}
