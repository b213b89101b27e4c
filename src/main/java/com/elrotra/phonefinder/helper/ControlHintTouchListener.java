package com.elrotra.phonefinder.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Purpose:Opens or closes the arc once for each touch of the control hint.
 */
final class ControlHintTouchListener implements View.OnTouchListener {

    final ArcFeaturesMenu menu;

    ControlHintTouchListener(ArcFeaturesMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            menu.featuresLayout.toggleExpanded();
        }
        return false;
    }
}
