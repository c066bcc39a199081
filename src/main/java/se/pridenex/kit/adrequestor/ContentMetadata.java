package se.pridenex.kit.adrequestor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Metadata describing the content that we want to display ad for.
 *
 */
public class ContentMetadata {

	/**
	 * The lists and map start empty, so request building can call isEmpty and entrySet on a fresh
	 * instance.
	 */
	private List<String> flags = new ArrayList<String>();
	private List<String> tags = new ArrayList<String>();
	// e.s=category,contentPartner
	private String category;
	private String contentPartner;
	private String contentForm;
	private String contentId;
	/**
	 * Defaults to 0, which request building treats as unset. Negative values are rejected when ads
	 * are requested.
	 */
	private double duration;
	private HashMap<String, String> customParameters = new HashMap<String, String>();

	
	/**
	 * Content form value for short content.
	 */
	 
	public static final String CONTENT_FORM_SHORT_FORM = "short_form";
	/**
	 * Content form value for long content.
	 */
	public static final String CONTENT_FORM_LONG_FORM = "long_form";
			
	public ContentMetadata() {
	}

	// Used to copy an instance
	public ContentMetadata(ContentMetadata contentMetadata){
		// The lists and map are copied into new collections, so changes to the copy do not reach
		// the source. The strings inside are shared. A null collection in the source leaves an
		// empty one here.
		this.category = contentMetadata.getCategory();
		this.contentForm = contentMetadata.getContentForm();
		this.contentId = contentMetadata.getContentId();
		this.contentPartner = contentMetadata.getContentPartner();
		this.duration = contentMetadata.getDuration();
		
		if(contentMetadata.flags != null){
			for(String f : contentMetadata.flags){
				this.flags.add(f);	
			}
		}
		
		if(contentMetadata.tags != null){
			for(String t : contentMetadata.tags){
				this.tags.add(t); 
			}
		}
		
		if(contentMetadata.customParameters != null){
			for(Map.Entry<String, String> e : contentMetadata.customParameters.entrySet()){
				this.customParameters.put(e.getKey(), e.getValue());
			}
		}
	}
	
	/*!
	 * @abstract Adds a flag.
	 */		
	public void addFlag(String flag){
		this.flags.add(flag);	
	}
	
	/*!
	 * @abstract Adds flags.
	 */		
	public void addFlags(List<String> flags){
		// Appends the elements. The list passed in is not kept.
		this.flags.addAll(flags);
	}
	
	/*!
	 * @abstract Adds a tag.
	 */		
	public void addTag(String tag){
		this.tags.add(tag);
	}
	
	/*!
	 * @abstract Adds tags.
	 */		
	public void addTags(List<String> tags){
		this.tags.addAll(tags);
	}
	
	/*!
	 * @abstract Returns the category of which we want to describe this content to be a part.
	 */	
	public String getCategory() {
		return category;
	}
	
	/*!
	 * @abstract Returns the content form.
	 * 
	 * @discussion The value can be any string, for example ContentMetadata.CONTENT_FORM_SHORT_FORM or ContentMetadata.CONTENT_FORM_LONG_FORM.
	 */
	public String getContentForm() {
		return contentForm;
	}
	
	/*!
	 * @abstract Returns the content id.
	 */
	public String getContentId() {
		return contentId;
	}
	
	/*!
	 * @abstract Returns the content partner for the content we want to display ad for.
	 */
	public String getContentPartner() {
		return contentPartner;
	}
	
	/*!
	 * @abstract Returns any custom parameters as a map (e.g. { "key":"value" }).
	 */
	public HashMap<String, String> getCustomParameters() {
		// Returns the live map, so edits through it change this instance.
		return customParameters;
	}
	
	/*!
	 * @abstract Returns the length of the content.
	 */
	public double getDuration() {
		return duration;
	}
	
	/*!
	 * @abstract Returns flags.
	 */
	public List<String> getFlags() {
		// Returns the live list, so edits through it change this instance.
		return flags;
	}
	
	/*!
	 * @abstract Returns the tags.
	 */
	public List<String> getTags() {
		return tags;
	}
	
	/*!
	 * @abstract Sets the category of which we want to describe this content to be a part.
	 */		
	public void setCategory(String category) {
		this.category = category;
	}
	
	/*!
	 * @abstract Sets the content form.
	 * 
	 * @discussion The value can be any string, for example ContentMetadata.CONTENT_FORM_SHORT_FORM or ContentMetadata.CONTENT_FORM_LONG_FORM.
	 */		
	public void setContentForm(String contentForm) {
		this.contentForm = contentForm;
	}
	
	/*!
	 * @abstract Sets the content id.
	 */	
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	
	/*!
	 * @abstract Sets the content partner for the content we want to display ad for.
	 */		
	public void setContentPartner(String publisher) {
		this.contentPartner = publisher;
	}
	
	/*!
	 * @abstract Sets any custom parameters as a map (e.g. { "key":"value" }).
	 */	
	public void setCustomParameters(HashMap<String, String> customParameters) {
		// Stores the map itself, not a copy, so later edits by the caller show up here.
		this.customParameters = customParameters;
	}
	
	/*!
	 * @abstract Sets the length of the content.
	 * 
	 * @param mediaDuration The length of the content.
	 */		
	public void setDuration(double mediaDuration) {
		this.duration = mediaDuration;
	}
	
	/*!
	 * @abstract Sets flags.
	 */		
	public void setFlags(List<String> flags) {
		// Stores the list itself, so later adds go into the caller's list.
		this.flags = flags;
	}
	
	/*!
	 * @abstract Sets the tags (keywords describing the content).
	 */	
	public void setTags(List<String> tags) {
		// Stores the list itself, so later adds go into the caller's list.
		this.tags = tags;
	}
}
