/*
 * Plain TextView subclass whose three constructors each end by calling init, which is empty, so it
 * behaves like TextView.
 */
package com.torderix.cricket.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WTextLightArial extends TextView {
    public WTextLightArial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WTextLightArial(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WTextLightArial(Context context) {
        super(context);
        init();
    }

    /**
     * Runs at the end of each constructor and changes nothing.
     */
    public void init() {
    }
}
