package se.pridenex.kit.adrequestor;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import se.pridenex.kit.model.Ad;

/*!
 @abstract Builds ad requests for the distributor endpoint of the configured host and hands the resulting ads to a listener.
 */

public class AdRequestor {
	
	/**
	 * Sent as the cv query parameter on every request.
	 */
	public static final String VERSION = "1.0.13.24.0-ea";
	
	/*!
	 @abstract	 An argument was invalid.
	 */	
	static public final String REQUEST_INFO_INVALID_ARGUMENT = "invalidArgument";
	/*!
	@abstract The response was invalid.
	*/
	static public final String REQUEST_INFO_INVALID_RESPONSE = "invalidResponse";
	
	/**
	 * The request failed.
	 */
	static public final String REQUEST_INFO_REQUEST_FAILED = "requestFailed";
	
	/**
	 * The listener will be called with error messages that can give some hint what went wrong.
	*/
	public interface OnInfoListener {
		public void onInfo(String result, String message);
	}
		
	/**
	* Classes implementing this interface will receive a callback when the function requestAds in AdRequestor is finished.
	**/
	
	public interface AdRequestListener{
		void onComplete(List<Ad> ads);
	}
	
	private String vpHost;
	private TicketHandler ticketHandler;
	private AdRequestorSettings adRequestorSettings;
	private OnInfoListener onInfoListener;
	
	/**
	 * Sets the listener that is called with information about a request, for example:
		<p>
		
			REQUEST_INFO_INVALID_ARGUMENT - An argument, such as a custom parameter key, did not pass validation.<br>
			REQUEST_INFO_INVALID_RESPONSE - The response was invalid.<br>
			REQUEST_INFO_REQUEST_FAILED - The request failed.<p>
		</p>
	 **/
	public void setOnInfoListener(OnInfoListener listener) {
		onInfoListener = listener;
	}
	
	/**
	 * Reads the listener at call time, so a listener set after construction still receives
	 * messages forwarded from the ticket handler.
	 */
	private void callOnInfo(String info, String message) {
		if (onInfoListener != null) {
			onInfoListener.onInfo(info, message);
		}
	}
	
	
	/**
	 * Creates an AdRequestor object with default settings.
	 ** @param vpHost The ad server host. This parameter cannot be null.**/
	public AdRequestor(String vpHost) throws IllegalArgumentException {

		this(vpHost, new AdRequestorSettings());
	}
	
	/**
	Creates an AdRequestor object.
	@param vpHost The ad server host. This parameter cannot be null.
	@param adRequestorSettings Settings affecting all requests done with this AdRequestor. This parameter cannot be null.
	 **/
	public AdRequestor(String vpHost, AdRequestorSettings adRequestorSettings) throws IllegalArgumentException {
		if(vpHost == null){
			throw new IllegalArgumentException("vpHost cannot be null");
		}
		if(adRequestorSettings == null){
			throw new IllegalArgumentException("adRequestorSettings cannot be null.");
		}
		// Copied so that later changes to the caller's settings object do not affect this
		// requestor.
		adRequestorSettings = new AdRequestorSettings(adRequestorSettings);
		this.vpHost = vpHost;
		this.adRequestorSettings = adRequestorSettings;
		ticketHandler = new TicketHandler();
		// Routes ticket handler messages through this requestor's own info listener.
		ticketHandler.setOnInfoListener(new OnInfoListener(){
			@Override
			public
			void onInfo(String info, String message) {
				callOnInfo(info, message);
			}
		});
	}	
	
	/**
	 * @param contentMetadata Metadata describing the content that we want to display ad for. This parameter cannot be null.
	 * @param requestSettings Settings affecting this particular request only. This parameter must have one and only one insertion point type, and exactly one playback position when that type is the playback position type.
	 * @param adRequestListener Classes implementing this interface will receive a callback when the function requestAds is finished.
	 */
	public void requestAds(ContentMetadata contentMetadata, RequestSettings requestSettings, final AdRequestListener adRequestListener) throws IllegalArgumentException{
		
		if (contentMetadata == null) {
			throw new IllegalArgumentException("contentMetadata cannot be null.");
		}
		
		if (requestSettings == null) {
			throw new IllegalArgumentException( "requestSettings cannot be null.");
		}
		
		if (adRequestListener == null) {
			throw new IllegalArgumentException( "adRequestListener cannot be null.");
		}
		
		//copy
		contentMetadata = new ContentMetadata(contentMetadata);
		requestSettings = new RequestSettings(requestSettings);
		
		// validate may replace the custom parameter map. That is why the copies above are taken
		// first: the caller's objects are not changed by it.
		try{
			validate(contentMetadata, requestSettings);
		}catch(IllegalArgumentException e){
			// The invalid argument is reported first. Then the listener gets an empty list, not
			// null, on the calling thread before requestAds returns.
			callOnInfo(REQUEST_INFO_INVALID_ARGUMENT, e.getMessage());
			// call back with empty list
			adRequestListener.onComplete(new ArrayList<Ad>());
			return;
		}
		
		//create url
		
		String url = createDistributorUrl(contentMetadata, requestSettings);
		ticketHandler.requestTicket(url, new TicketHandler.TicketRequestListener(){

			@Override
			public
			void onComplete(List<Ad> ads) {
				adRequestListener.onComplete(ads);
			}
		});
	}
	
	private String createDistributorUrl(ContentMetadata contentMetadata, RequestSettings requestSettings){
		
		// Build url
		Uri.Builder builder = new Uri.Builder();
		// A local copy: the field keeps its scheme for the next request.
		String vpHost = this.vpHost;
		if (vpHost.startsWith("https://")){
			vpHost = vpHost.replace("https://", "");
			builder.scheme("https");
		}else{
			vpHost = vpHost.replace("http://", "");
			builder.scheme("http");	
		}
		
		// Only one trailing slash is dropped before the host is used as the authority.
		if(vpHost.endsWith("/")){
			vpHost = vpHost.substring(0, vpHost.length() -1);
		}
		builder.authority(vpHost);
		builder.path("/proxy/distributor/v2");
		
		// Static parameters
			
		// Response type
			builder.appendQueryParameter("rt", "vast_2.0");
				// Supported tracker types
			builder.appendQueryParameter("st", "0:0,3,4,10,20:1,32,33,34,35,36,37,91");
			// platform id
			builder.appendQueryParameter("pf", "ad_" + android.os.Build.VERSION.SDK_INT);
			 // component version number
					builder.appendQueryParameter("cv", VERSION);
			 // device model
					builder.appendQueryParameter("m", android.os.Build.MODEL);
		
		// Custom parameters
		
		if(!contentMetadata.getTags().isEmpty()){
			builder.appendQueryParameter("t", TextUtils.join(",", contentMetadata.getTags()));
		}
		
		if(!contentMetadata.getFlags().isEmpty()){
			builder.appendQueryParameter("f", TextUtils.join(",",contentMetadata.getFlags()));	
		}
		
		// Category and content partner share one s parameter, in that order, and either may be
		// missing.
		List<String> s = new ArrayList<String>();
		if(contentMetadata.getCategory() != null){
			s.add(contentMetadata.getCategory());
		}
		if(contentMetadata.getContentPartner() != null){
			s.add(contentMetadata.getContentPartner());
		}
		if(!s.isEmpty()){
			builder.appendQueryParameter("s", TextUtils.join(",",s));
		}
		
		// Video and other content properties
		
		if(contentMetadata.getContentForm() != null){
			builder.appendQueryParameter("cf", contentMetadata.getContentForm());
		}
		
		if(contentMetadata.getContentId() != null){
			builder.appendQueryParameter("ci", contentMetadata.getContentId());
		}
		
		// Video length
		
		if( contentMetadata.getDuration() > 0){
			// A duration of 0, the default, leaves cd out. Height, width and bit rate below follow
			// the same rule.
			builder.appendQueryParameter("cd", String.valueOf(contentMetadata.getDuration()));
		}
		
		// Player size
		
		if(requestSettings.getHeight() > 0){
			builder.appendQueryParameter("vht",String.valueOf(requestSettings.getHeight()));
		}
		
		if(requestSettings.getWidth() > 0){
			builder.appendQueryParameter("vwt",String.valueOf(requestSettings.getWidth()));
		}
		
		// The maximum bit rate
		
		if(requestSettings.getMaxBitRate() > 0){
			builder.appendQueryParameter("vbw", String.valueOf(requestSettings.getMaxBitRate()));
		}
		
		// The return insertion point type
		
		builder.appendQueryParameter("tt", requestSettings.getInsertionPointTypes().get(0));
		
		// Insertion points
		
		if(!requestSettings.getPlaybackPositions().isEmpty()){
			// Positions are sent whenever present, even when the insertion point type is not the
			// playback position type.
			builder.appendQueryParameter("bp", TextUtils.join(",",requestSettings.getPlaybackPositions()));
		}
		
		// Now we append settings on adRequestor
		
		if(adRequestorSettings.getDeviceContainer() != null){
			builder.appendQueryParameter("dcid", adRequestorSettings.getDeviceContainer());
		}
		
		if(adRequestorSettings.getPersistentId() != null){
			builder.appendQueryParameter("pid", adRequestorSettings.getPersistentId());
		}
		
		if(contentMetadata.getCustomParameters() != null){
			for(Map.Entry<String, String> parameter : contentMetadata.getCustomParameters().entrySet()){
				// Keys reaching here passed validate, so they hold only ASCII letters, digits,
				// '_', '.', '~' and '-'. Each gets a "cp." prefix.
				builder.appendQueryParameter("cp."+parameter.getKey(), parameter.getValue());	
			}
		}
		
		// add a random parameter to make caching hard
		
		builder.appendQueryParameter("rnd", String.valueOf(UUID.randomUUID()));

		// The random rnd value above makes every URL distinct, even for repeats of the same
		// request.
		Uri uri = builder.build();
		return uri.toString();
	}
	
	/**
	 * Negative sizes, a wrong insertion point count and a bad playback position throw. Custom
	 * parameter keys and odd positions only produce info messages.
	 */
	private void validate(ContentMetadata contentMetadata, RequestSettings requestSettings) throws IllegalArgumentException {
		if(contentMetadata.getDuration() < 0){
			throw new IllegalArgumentException( "contentMetadata's duration cannot be set to negative value.");
		}
		
		// Keep only custom parameters whose keys contain no forbidden characters
		if(contentMetadata.getCustomParameters() != null){
			// Matches any character other than an ASCII word character, '.', '~' or '-'. A key
			// such as "a b" is dropped while the other keys are kept.
			Pattern pattern = Pattern.compile("[^\\w\\.~\\-]");
			HashMap<String, String> valid = new HashMap<String, String>();
			for(Map.Entry<String, String> e : contentMetadata.getCustomParameters().entrySet()){
				if (!pattern.matcher(e.getKey()).find()) {
					// String has no forbidden characters
					valid.put(e.getKey(), e.getValue());
					Log.e("Validation", "Passed: " + e.getKey());
				} else {
					Log.e("Validation", "Failed: " + e.getKey());
					// String has forbidden characters
					callOnInfo(REQUEST_INFO_INVALID_ARGUMENT, "Custom macro parameter key did not pass validation.");
				}
			}
			
			// Replaces the map on this copy only. This runs before the later checks, so key
			// messages may arrive even when a later check throws.
			contentMetadata.setCustomParameters(valid);
		}
			
		if(requestSettings.getHeight() < 0){
			throw new IllegalArgumentException("requestSettings's height cannot be set to negative value.");
		}
		
		if(requestSettings.getWidth()< 0){
			throw new IllegalArgumentException("requestSettings's width cannot be set to negative value.");
		}
		
		if(requestSettings.getMaxBitRate() < 0){
			throw new IllegalArgumentException("requestSettings's max bit-rate cannot be set to negative value.");
		}
		
		// The request URL takes its tt parameter from element 0, so exactly one non-null type is
		// required.
		if(requestSettings.getInsertionPointTypes().size() != 1){
			throw new IllegalArgumentException("When requestSettings is used as an argument for requestAds() it can have one and only one insertion point type.");
		}
		
		if(requestSettings.getInsertionPointTypes().get(0) == null){
			throw new IllegalArgumentException("When requestSettings is used as an argument for requestAds() the insertion point type cannot be null.");
		}
		
		if(requestSettings.getInsertionPointTypes().get(0).equals(RequestSettings.INSERTION_POINT_TYPE_PLAYBACK_POSITION)){
			if(requestSettings.getPlaybackPositions().size() != 1){
				throw new IllegalArgumentException("When requestSettings is used as an argument for requestAds() it can have one and only one playback position.");
			}
			double playbackPosition = requestSettings.getPlaybackPositions().get(0);
			if(playbackPosition < 0){
				throw new IllegalArgumentException("When requestSettings is used as an argument for requestAds() the playback position cannot be a negative number.");
			}
			// A duration left at 0 makes any positive position trigger this message.
			if(playbackPosition > contentMetadata.getDuration()){
				callOnInfo(REQUEST_INFO_INVALID_ARGUMENT, "It seems strange that requestSetting's playback position has a higher value than the contentMetadata's duration, but this is ignored");
			}
		}else{
			if(requestSettings.getPlaybackPositions().size() > 0){
				callOnInfo(REQUEST_INFO_INVALID_ARGUMENT, "It seems strange that requestSettings has a playback position when the insertionPointTypes property is not set to INSERTION_POINT_TYPE_PLAYBACK_POSITION, but this is ignored.");
			}
		}
	}
}
