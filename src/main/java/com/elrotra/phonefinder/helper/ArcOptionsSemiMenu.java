package com.elrotra.phonefinder.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Purpose:Half-arc menu of the option items; its arc comes from the layout's attributes.
 */
public class ArcOptionsSemiMenu extends ArcFeaturesMenu {

    public ArcOptionsSemiMenu(Context context) {
        super(context);
    }

    public ArcOptionsSemiMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addItem(View item, OnClickListener onClick) {
        addFeature(item, onClick);
    }
}
