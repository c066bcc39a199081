/*
 * Shows a modal, untitled dialog whose only content is one image, and spins that image endlessly
 * each time show runs. The constructor sets up the transparent, undimmed, centred window and its
 * layout, and show then starts the rotation on that same ImageView.
 */
package com.torderix.cricket.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Borderless, transparent progress dialog: a centred image that spins while the dialog is shown.
 */
public class TransparentProgressDialog extends Dialog {

	private final ImageView iv;

	public TransparentProgressDialog(Context context, int resourceIdOfImage) {
		super(context);
		// The no-title feature must be requested before setContentView, which is why this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// With the dim flag cleared, the screen behind stays fully visible.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams wlmp = window.getAttributes();
		wlmp.gravity = Gravity.CENTER;
		window.setAttributes(wlmp);
		// The back key cannot cancel the dialog, so callers must dismiss it themselves.
		setCancelable(false);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		iv = new ImageView(context);
		iv.setImageResource(resourceIdOfImage);
		layout.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void show() {
		super.show();
		// A pivot of 0.5 relative to the view turns the image about its centre, and 360 degrees in
		// 500 ms makes two turns a second.
		RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(500);
		iv.startAnimation(anim);
	}
}
