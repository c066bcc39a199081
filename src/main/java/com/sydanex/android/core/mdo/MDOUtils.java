/*
 * Turns a JSON response string into model objects according to a numeric type code.
 * convertJsonToMDO judges by the first character whether the text is an object or an array, parses
 * it, and hands it to one of two converters. Codes from 10 to 99 ask for a single object, and
 * codes from 100 to 999 ask for a list. An object can therefore be wrapped in a one-element list,
 * and an array can be cut down to its first element. Parse and read errors are logged or printed
 * and come back as null rather than being thrown.
 */
package com.sydanex.android.core.mdo;

import com.sydanex.android.core.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the class is used without creating an instance.
 */
public class MDOUtils {
    /* JSON Types */
    public static final int JSON_TYPE_UNKNOWN = -1;
    /**
     * Results of getObjectTypeForJson. Unknown is -1, so it cannot collide with either real kind.
     */
    public static final int JSON_TYPE_OBJECT = 0;
    public static final int JSON_TYPE_ARRAY = 1;
    
    /* MDO Types */
    
    /* BASIC MDO Types */
    public static final int MDO_TYPE_NO_MDO = -1;
    /**
     * Single-object codes sit in 10 to 99. The -1 code above means "return the raw string", and
     * convertJsonToMDO checks for it before any parsing.
     */
    public static final int MDO_TYPE_APP_CONFIG = 10;
    public static final int MDO_TYPE_NEWS = 11;
    public static final int MDO_TYPE_BLOG = 12;
    public static final int MDO_TYPE_ARTICLE = 13;
    public static final int MDO_TYPE_GALLERY = 14;
    public static final int MDO_TYPE_VIDEO = 15;
    public static final int MDO_TYPE_SPECIALS = 16;
    public static final int MDO_TYPE_MINI_SCORE = 17;
    public static final int MDO_TYPE_RESULT = 18;
    public static final int MDO_TYPE_FIXTURE = 19;
    public static final int MDO_TYPE_FULLSCORECARD = 20;
    public static final int MDO_TYPE_COMMENTRY = 21;
    public static final int MDO_TYPE_BATTING = 22;
    public static final int MDO_TYPE_BOWLING = 23;
    public static final int MDO_TYPE_PARTNERSHIP = 24;
    public static final int MDO_TYPE_LEFT_MENU = 25;
    public static final int MDO_TYPE_COLUMINIST = 26;
    public static final int MDO_TYPE_PREVIEWS = 27;
    public static final int MDO_TYPE_REPORTS = 28;
    public static final int MDO_TYPE_ABOUT_ITEM = 29;
    public static final int MDO_TYPE_INTERVIEW = 30;
    public static final int MDO_TYPE_IMPACT_REPORT = 31;
    public static final int MDO_TYPE_COLUMNIST_ARTICLE = 32;
    public static final int MDO_TYPE_COLUMNIST_ARTICLE_DETAILS = 33;
    public static final int MDO_TYPE_SERIES = 34;
    public static final int MDO_TYPE_SERIES_STORY = 35;
    
    
    /**
     * Both bounds are inclusive, so a code is basic when 10 <= code <= 99. These range checks, not
     * the switches, decide which path a code takes.
     */
    private static final int BASIC_MDO_START_INDEX = 10;
    private static final int BASIC_MDO_END_INDEX = 99;
    
    /* COMPLEX MDO Types */
    public static final int MDO_TYPE_NEWS_LIST = 111;
    /**
     * Each list code here is its single-object code plus 100: MDO_TYPE_NEWS 11 becomes
     * MDO_TYPE_NEWS_LIST 111. Left menu (25) and columnist article details (33) have no list code.
     */
    public static final int MDO_TYPE_BLOG_LIST = 112;
    public static final int MDO_TYPE_ARTICLE_LIST = 113;
    public static final int MDO_TYPE_GALLERY_LIST = 114;
    public static final int MDO_TYPE_VIDEO_LIST = 115;
    public static final int MDO_TYPE_SPECIALS_LIST = 116;
    public static final int MDO_TYPE_MINI_SCORE_LIST = 117;
    public static final int MDO_TYPE_RESULT_LIST = 118;
    public static final int MDO_TYPE_FIXTURE_LIST = 119;
    public static final int MDO_TYPE_FULLSCORECARD_LIST = 120;
    public static final int MDO_TYPE_COMMENTRY_LIST = 121;
    public static final int MDO_TYPE_BATTING_LIST = 122;
    public static final int MDO_TYPE_BOWLING_LIST = 123;
    public static final int MDO_TYPE_PARTNERSHIP_LIST = 124;
    public static final int MDO_TYPE_COLUMINIST_LIST = 126;
    public static final int MDO_TYPE_PREVIEWS_LIST = 127;
    public static final int MDO_TYPE_REPORTS_LIST = 128;
    public static final int MDO_TYPE_ABOUT_ITEM_LIST = 129;
    public static final int MDO_TYPE_INTERVIEW_LIST = 130;
    public static final int MDO_TYPE_IMPACT_REPORT_LIST = 131;
    public static final int MDO_TYPE_COLUMNIST_ARTICLE_LIST = 132;
    public static final int MDO_TYPE_SERIES_LIST = 134;
    public static final int MDO_TYPE_SERIES_STORY_LIST = 135;
    
    
    /**
     * The range 100 to 999 is inclusive, so a code inside it with no case below, such as 125,
     * still counts as a list request.
     */
    private static final int COMPLEX_MDO_START_INDEX = 100;
    private static final int COMPLEX_MDO_END_INDEX = 999;
    
    /**
     * assumes that data can be a JSON Object, Array (if no object, it can be anything else) 
     * and finds the type of the object by looking for '{' or '[' at 0 index
     * returns JSON_TYPE_UNKNOWN in case methods fails to recognize the type
     */
    public static int getObjectTypeForJson(Object data) {
        // Starts as unknown, so null input returns -1 without a log entry, unlike other
        // unrecognised text.
        int dataType = JSON_TYPE_UNKNOWN;
        if(data != null) {
            // Only index 0 is tested, so text with leading whitespace, such as " {\"a\":1}", is
            // reported unknown. The brace check runs first, so text starting with "{" is never
            // classed as an array.
            if (data.toString().indexOf("{") == 0){
                dataType = JSON_TYPE_OBJECT;
            }
            else if (data.toString().indexOf("[") == 0){
                dataType = JSON_TYPE_ARRAY;
            } else {
                // Written once per call, so an unrecognised string passed to convertJsonToMDO is
                // logged twice, because that method checks the kind twice.
                Log.e("MDOUtils::isObjectAJsonArray", "Unknow json format!");
            }
        }
        return dataType;
    }
    
    /**
     * returns the object having data in the specified format,
     * or the raw data itself when no MDO type is asked for
     */
    public static Object convertJsonToMDO(String data, int mdoType) {
        // With MDO_TYPE_NO_MDO the input string is returned unchanged and unparsed, so the caller
        // gets a String rather than a model object.
        if(mdoType != MDO_TYPE_NO_MDO) {
            try {
                if(getObjectTypeForJson(data) == JSON_TYPE_OBJECT) {
                    // The whole string is parsed here, so the first-character test alone does not
                    // prove the text is valid JSON.
                    return convertJsonObjectToMdo(new JSONObject(data), mdoType);
                } else if(getObjectTypeForJson(data) == JSON_TYPE_ARRAY) {
                    return convertJsonArrayToMdo(new JSONArray(data), mdoType);
                } else {
                    Log.e("MDOUtils::convertJsonToMdo", "unexpected format of result");
                    return null;
                }
            } catch (JSONException e) {
                // Malformed JSON that starts with a valid character, such as "{abc", is caught
                // here and reported as null.
                Log.e("MDOUtils::convertJsonToMdo", "error: " + e.toString());
                return null;
            }
        }
        
        return data;
    }
    
    /**
     * A basic code returns the model object itself. A list code returns an ArrayList holding
     * exactly one element built from this object.
     */
    static Object convertJsonObjectToMdo(JSONObject rawData, int mdoType) {
        
        // A basic code with no case here, such as MDO_TYPE_BATTING 22, falls out of the switch. It
        // then fails the list-range test and ends as null.
        if(MDOUtils.BASIC_MDO_START_INDEX <= mdoType && mdoType <= MDOUtils.BASIC_MDO_END_INDEX) {
            switch (mdoType) {
            // Each case builds a new model object from the same rawData. Which constructor runs
            // depends only on the code, never on the JSON content.
            case MDO_TYPE_APP_CONFIG:
                return new AppConfig(rawData);
            case MDO_TYPE_NEWS:
                return new News(rawData);
            case MDO_TYPE_BLOG:
                return new Blog(rawData);
            case MDO_TYPE_ARTICLE:
                return new Article(rawData);
            case MDO_TYPE_GALLERY:
                return new PhotoGallery(rawData);
            case MDO_TYPE_VIDEO:
                return new Videos(rawData);
            case MDO_TYPE_SPECIALS:
                return new Specials(rawData);
            case MDO_TYPE_MINI_SCORE:
                return new MiniScore(rawData);
            case MDO_TYPE_RESULT:
                return new Result(rawData);
            case MDO_TYPE_FIXTURE:
                return new Fixture(rawData);
            case MDO_TYPE_FULLSCORECARD:
                return new FullScoreCard(rawData);
            case MDO_TYPE_LEFT_MENU:
                return new LeftMenu(rawData);
            case MDO_TYPE_COLUMINIST:
                return new Columinist(rawData);
            case MDO_TYPE_PREVIEWS:
                return new Previews(rawData);
            case MDO_TYPE_REPORTS:
                return new Reports(rawData);
            case MDO_TYPE_ABOUT_ITEM:
                return new AboutItems(rawData);
            case MDO_TYPE_INTERVIEW:
                return new Interview(rawData);
            case MDO_TYPE_IMPACT_REPORT:
                return new ImpactReport(rawData);
            case MDO_TYPE_COLUMNIST_ARTICLE:
                return new ColumnistArticle(rawData);
            case MDO_TYPE_COLUMNIST_ARTICLE_DETAILS:
                return new ColumnistArticleDetails(rawData);
            case MDO_TYPE_SERIES:
                return new Series(rawData);
            case MDO_TYPE_SERIES_STORY:
                return new SeriesStory(rawData);
            }
        }
        
        // Mirrors the basic switch but wraps the object, so a caller asking for a list gets an
        // ArrayList whether the response was an object or an array.
        if(MDOUtils.COMPLEX_MDO_START_INDEX <= mdoType && mdoType <= MDOUtils.COMPLEX_MDO_END_INDEX) {
            // A new list is made on every call, so callers may keep or change it freely.
            ArrayList<Object> arrReturnData = new ArrayList<Object>();
            switch (mdoType) {
            case MDO_TYPE_NEWS_LIST:
                arrReturnData.add(new News(rawData));
                break;
            case MDO_TYPE_BLOG_LIST:
                arrReturnData.add(new Blog(rawData));
                break;
            case MDO_TYPE_ARTICLE_LIST:
                arrReturnData.add(new Article(rawData));
                break;
            case MDO_TYPE_GALLERY_LIST:
                arrReturnData.add(new PhotoGallery(rawData));
                break;
            case MDO_TYPE_VIDEO_LIST:
                arrReturnData.add(new Videos(rawData));
                break;
            case MDO_TYPE_SPECIALS_LIST:
                arrReturnData.add(new Specials(rawData));
                break;
            case MDO_TYPE_MINI_SCORE_LIST:
                arrReturnData.add(new MiniScore(rawData));
                break;
            case MDO_TYPE_RESULT_LIST:
                arrReturnData.add(new Result(rawData));
                break;
            case MDO_TYPE_FIXTURE_LIST:
                arrReturnData.add(new Fixture(rawData));
                break;
            case MDO_TYPE_FULLSCORECARD_LIST:
                arrReturnData.add(new FullScoreCard(rawData));
                break;
            case MDO_TYPE_COLUMINIST_LIST:
                arrReturnData.add(new Columinist(rawData));
                break;
            case MDO_TYPE_PREVIEWS_LIST:
                arrReturnData.add(new Previews(rawData));
                break;
            case MDO_TYPE_REPORTS_LIST:
                arrReturnData.add(new Reports(rawData));
                break;
            case MDO_TYPE_ABOUT_ITEM_LIST:
                arrReturnData.add(new AboutItems(rawData));
                break;
            case MDO_TYPE_INTERVIEW_LIST:
                arrReturnData.add(new Interview(rawData));
                break;
            case MDO_TYPE_IMPACT_REPORT_LIST:
                arrReturnData.add(new ImpactReport(rawData));
                break;
            case MDO_TYPE_COLUMNIST_ARTICLE_LIST:
                arrReturnData.add(new ColumnistArticle(rawData));
                break;
            case MDO_TYPE_SERIES_LIST:
                arrReturnData.add(new Series(rawData));
                break;
            case MDO_TYPE_SERIES_STORY_LIST:
                arrReturnData.add(new SeriesStory(rawData));
                break;
            // A list code without a case, such as MDO_TYPE_COMMENTRY_LIST 121, gives a one-element
            // list holding null rather than null itself.
            default:
                arrReturnData.add(null);
                break;
            }
            
            return arrReturnData;
        }
        
        // Reached for codes outside both ranges, such as 5 or 1000.
        return null;
    }
    
    /**
     * for basic MDO types only the first item of the array is converted,
     * for complex MDO types every item is converted into a list;
     * returns null for other types or when an item can't be read
     */
    static Object convertJsonArrayToMdo(JSONArray rawData, int mdoType) {

        // The log entry marks every array that arrives where an object was asked for, even though
        // a result is still returned.
        if(MDOUtils.BASIC_MDO_START_INDEX <= mdoType && mdoType <= MDOUtils.BASIC_MDO_END_INDEX) {
            Log.e("MDOUtils::convertJsonArrayToMdo", "Asked for object have array here, sending first item only!");
            try {
                // An empty array, or a first element that is not an object, throws here. After the
                // printed trace, control reaches the final null, because a basic code cannot pass
                // the list-range test.
                JSONObject firstItemJson = rawData.getJSONObject(0);
                return convertJsonObjectToMdo(firstItemJson, mdoType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        if(MDOUtils.COMPLEX_MDO_START_INDEX <= mdoType && mdoType <= MDOUtils.COMPLEX_MDO_END_INDEX) {
            // Items are converted in array order, and an empty array gives an empty list rather
            // than null.
            ArrayList<Object> arrReturnData = new ArrayList<Object>();
            // The length is read once, and the list grows by one model object per element.
            int arrayLength = rawData.length();
            for(int i = 0; i < arrayLength; i++) {
                // The switch has no default, so a list code with no case, such as 122, yields an
                // empty list here. The object path instead gives a list holding a single null.
                switch (mdoType) {
                case MDO_TYPE_NEWS_LIST:
                    try {
                        arrReturnData.add(new News(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        // One element that is not an object discards everything converted so far.
                        // For a three-item news array whose second item is a number, the result is
                        // null, not a one-item list.
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_BLOG_LIST:
                    try {
                        arrReturnData.add(new Blog(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_ARTICLE_LIST:
                    try {
                        arrReturnData.add(new Article(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_GALLERY_LIST:
                    try {
                        arrReturnData.add(new PhotoGallery(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_VIDEO_LIST:
                    try {
                        arrReturnData.add(new Videos(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_SPECIALS_LIST:
                    try {
                        arrReturnData.add(new Specials(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_MINI_SCORE_LIST:
                    try {
                        arrReturnData.add(new MiniScore(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_RESULT_LIST:
                    try {
                        arrReturnData.add(new Result(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_FIXTURE_LIST:
                    try {
                        arrReturnData.add(new Fixture(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_FULLSCORECARD_LIST:
                    try {
                        arrReturnData.add(new FullScoreCard(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_COLUMINIST_LIST:
                    try {
                        arrReturnData.add(new Columinist(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_PREVIEWS_LIST:
                    try {
                        arrReturnData.add(new Previews(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_REPORTS_LIST:
                    try {
                        arrReturnData.add(new Reports(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_ABOUT_ITEM_LIST:
                    try {
                        arrReturnData.add(new AboutItems(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_INTERVIEW_LIST:
                    try {
                        arrReturnData.add(new Interview(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_IMPACT_REPORT_LIST:
                    try {
                        arrReturnData.add(new ImpactReport(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_COLUMNIST_ARTICLE_LIST:
                    try {
                        arrReturnData.add(new ColumnistArticle(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_SERIES_LIST:
                    try {
                        arrReturnData.add(new Series(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                case MDO_TYPE_SERIES_STORY_LIST:
                    try {
                        arrReturnData.add(new SeriesStory(rawData.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                    break;
                }
            }
            // For MDO_TYPE_NEWS_LIST 111 and an array of three objects, this list holds three News
            // objects in the same order.
            return arrReturnData;
        }
        return null;
    }

}
