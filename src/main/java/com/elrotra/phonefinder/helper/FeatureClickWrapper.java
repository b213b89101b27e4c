package com.elrotra.phonefinder.helper;

import android.view.View;

/**
 * Purpose:Hands the click of an arc item on to the listener given with the item.
 */
final class FeatureClickWrapper implements View.OnClickListener {

    final ArcFeaturesMenu menu;
    private final View.OnClickListener listener;

    FeatureClickWrapper(ArcFeaturesMenu menu, View.OnClickListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onClick(v);
    }
}
