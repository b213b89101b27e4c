package com.elrotra.phonefinder.helper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Purpose:The arc layout that arc_menu holds for the share items.
 */
public class ArcShareSemiLayout extends ArcFeaturesLayout {

    public ArcShareSemiLayout(Context context) {
        super(context);
    }

    public ArcShareSemiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
