/*
 * Shows one photo gallery with a title, a description that falls back to the title when absent, a
 * large main image and one thumbnail per image. The gallery comes back from the serialized
 * arguments in onCreateView. That method builds the image options and the gesture listener before
 * renderPage, which attaches both. mainImageIndex is shared state: a thumbnail tap sets it, and a
 * horizontal fling on the main image steps it, wrapping at both ends. The global top bar is hidden
 * while the view is built and shown again on detach.
 */
package com.torderix.cricket.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sydanex.android.core.mdo.PhotoGallery;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.activities.MainActivity;
import com.torderix.cricket.utils.AnalyticsUtils;

public class GalleryDetails extends Fragment {
	
	private PhotoGallery _gallery = null;
	private View _view = null;
	private DisplayImageOptions displayImageOptions = null;
	private LayoutInflater _inflater = null;
	private ImageView mainImage = null;
	/**
	 * This is the position in the image list of the picture now in the main view, so a fling steps
	 * from the image last tapped.
	 */
	private int mainImageIndex = 0;	//0th index at the start
	private int imageCount = 0;
	/**
	 * A fling counts only if it moves more than 100 px horizontally, drifts at most 200 px
	 * vertically and goes faster than 100 px per second horizontally.
	 */
	private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MAX_OFF_PATH = 200;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    
    /** Used when the system re-creates the fragment: its gallery comes back from the arguments. */
    public GalleryDetails() {
    }
    
    public GalleryDetails(PhotoGallery gallery) {
    	this._gallery = gallery;
    	this.imageCount = gallery.getImages().size();
    	Bundle args = new Bundle();
    	args.putSerializable("gallery", gallery);
    	setArguments(args);
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_gallery = (PhotoGallery) getArguments().getSerializable("gallery");
		// imageCount bounds the fling wrap-around, so it is recomputed here, because a re-created
		// fragment never ran the gallery constructor.
		imageCount = _gallery.getImages().size();
		_inflater = inflater;
		
		_view = _inflater.inflate(R.layout.gallery_details_page, container, false);
		
		// The thumbnails and the main image share these options: a placeholder while loading,
		// memory and disk caching, subsampled RGB_565 decoding to save bitmap memory, then a 100
		// ms delay and a one-second fade-in.
		displayImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.placeholder_image)
        .showImageForEmptyUri(0)
        .resetViewBeforeLoading(true)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .delayBeforeLoading(100)
        .displayer(new FadeInBitmapDisplayer(1000))
        .build();
		
		GlobalTopBar.getInstance().hide();
		
		// This must run before renderPage, which attaches gestureListener to the main image.
		setupGestureControl();
		
		renderPage();
		
		return _view;
	}
    
    @Override
	public void onStart() {
		AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_gallery_details);
		AnalyticsUtils.sendEvent(getActivity(), R.string.ga_cat_photos, R.string.ga_act_view,
		        R.string.ga_lbl_photos, this._gallery.getId());
		super.onStart();
	}
    
    @Override
    public void onDetach() {
    	GlobalTopBar.getInstance().show();
    	super.onDetach();
    }
    
    private void setupGestureControl()	{
    	 // Gesture detection
        gestureDetector = new GestureDetector(getActivity(), new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	Log.i("GalleryDetails::onCreateView", "onTouch called!");
                // The detector's result is returned as the touch result. Because onDown returns
                // true, the view keeps getting the move and up events that the detector needs to
                // see a fling.
                return gestureDetector.onTouchEvent(event);
            }
        };
    }
    
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try { 
            	// Too much vertical drift means the gesture was a scroll, so the image stays.
            	if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
            		return false;
            	// right to left swipe 
            	if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            		Log.i("GalleryDetails::onFling", "Left Swipe");
            		// On the last image the index becomes -1, so the pre-increment lands on 0.
            		// With 5 images, index 4 becomes -1 and then 0.
            		if (mainImageIndex == imageCount - 1)
            			mainImageIndex = -1;
            		ImageLoader.getInstance().displayImage(_gallery.getImages().get(++mainImageIndex), mainImage, displayImageOptions);
            		
            	}  
            	else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)	{
            		Log.i("GalleryDetails::onFling", "Right Swipe");
            		// On the first image the index becomes imageCount, so the pre-decrement lands
            		// on the last one. With 5 images, 0 becomes 5 and then 4.
            		if (mainImageIndex == 0)
            			mainImageIndex = imageCount;
            		ImageLoader.getInstance().displayImage(_gallery.getImages().get(--mainImageIndex), mainImage, displayImageOptions);
            	}
            } catch (Exception e) {
            	// Any exception while stepping is logged, and the fling is reported as not
            	// handled.
            	Log.e("GalleryDetails::onFling", e.toString());
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

    }
	
	private void share() {
		// The gallery title is sent as the subject and its link as the text through a chooser. If
		// no app can take it, the exception is only logged.
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, _gallery.getTitle());
		intent.putExtra(android.content.Intent.EXTRA_TEXT, _gallery.getLink());
		try  {
			MainActivity.GLOBAL_CONTEXT.startActivity(Intent.createChooser(intent, "Share..."));
		}
		catch (ActivityNotFoundException exception)	{
			Log.e("GenericStoryDetials::share", "No activity found for sharing");
		}
	}
    
    private void renderPage()	{
    	TextView title = (TextView) _view.findViewById(R.id.gallery_details_title);
    	TextView desc = (TextView) _view.findViewById(R.id.gallery_details_desc);
    	ImageView back = (ImageView) _view.findViewById(R.id.gallery_detail_back);
		ImageView share = (ImageView) _view.findViewById(R.id.gallery_share);
		back.setOnClickListener(onClick);
		share.setOnClickListener(onClick);
		mainImage = (ImageView) _view.findViewById(R.id.gallery_details_main_image);
    	LinearLayout hsv_ll = (LinearLayout) _view.findViewById(R.id.gallery_details_hsv_ll);
    	title.setText(_gallery.getTitle());
    	String description = _gallery.getDescription();
    	if (description == null)
    		description = _gallery.getTitle();
    	desc.setText(description);
    	// get(0) needs at least one image. The main view starts on the first image, which matches
    	// the initial mainImageIndex of 0.
    	ImageLoader.getInstance().displayImage(_gallery.getImages().get(0), mainImage, displayImageOptions);
    	mainImage.setOnTouchListener(gestureListener);
    	// Thumbnails are added in list order, so each one's position matches the index its click
    	// handler stores.
    	for (int i=0; i<_gallery.getImages().size(); i++)
    		hsv_ll.addView(getSingleImageView(i));			
    }
    
    private View getSingleImageView(final int index)	{
    	// The parent is null because addView in renderPage attaches the view. The layout root must
    	// be an ImageView for this cast to work.
    	ImageView img = (ImageView) _inflater.inflate(R.layout.gallery_details_image_item, null);
    	final String url = _gallery.getImages().get(index);
    	ImageLoader.getInstance().displayImage(url, img, displayImageOptions);
    	img.setOnClickListener(new View.OnClickListener()	{
    		
			@Override
			public void onClick(View v) {
				ImageLoader.getInstance().displayImage(url, mainImage, displayImageOptions);
				// Keeping the index in step means the next fling moves from the tapped image, not
				// from the one shown before.
				mainImageIndex = index;
			}
    	});
    	return img;
    }
    
    View.OnClickListener onClick = new View.OnClickListener()	{

		@Override
		public void onClick(View v) {
			// One listener serves both buttons and tells them apart by view id. Back pops the back
			// stack, and share opens the chooser.
			switch (v.getId())	{
			case R.id.gallery_detail_back: {
				getFragmentManager().popBackStack();
				break;
			}
			case R.id.gallery_share: {
				share();
				break;
			}
			}
		}
    };
    
}
