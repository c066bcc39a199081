/*
 * Plain TextView subclass whose three constructors each end by calling init, which is empty, so it
 * behaves like a TextView.
 */
package com.torderix.cricket.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WTextLightArialBold extends TextView {
    public WTextLightArialBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WTextLightArialBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WTextLightArialBold(Context context) {
        super(context);
        init();
    }

    /**
     * Called last by every constructor; its body makes no change.
     */
    public void init() {
    }
}
