package com.elrotra.phonefinder.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Purpose:Half-arc menu of the share items; its arc comes from the layout's attributes.
 */
public class ArcShareSemiMenu extends ArcFeaturesMenu {

    public ArcShareSemiMenu(Context context) {
        super(context);
    }

    public ArcShareSemiMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addItem(View item, OnClickListener onClick) {
        addFeature(item, onClick);
    }
}
