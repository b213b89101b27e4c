package com.elrotra.phonefinder.helper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Purpose:Half-arc menu of the option items: the share menu's addItem over its own arc, which
 * comes from the layout's attributes.
 */
public class ArcOptionsSemiMenu extends ArcShareSemiMenu {

    public ArcOptionsSemiMenu(Context context) {
        super(context);
    }

    public ArcOptionsSemiMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
