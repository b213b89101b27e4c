package com.elrotra.phonefinder.helper;

import android.view.View;

/**
 * Purpose:Takes the control hint's long click, which the touch listener has already answered, so
 * the arc is not toggled a second time.
 */
final class ControlHintLongClickListener implements View.OnLongClickListener {

    final ArcFeaturesMenu menu;

    ControlHintLongClickListener(ArcFeaturesMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
