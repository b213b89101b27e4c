package com.elrotra.phonefinder.helper;

import android.view.animation.Animation;

/**
 * Purpose:Listens to one child's arc animation; the child that starts last tells the layout when
 * every animation has ended.
 */
final class ArcAnimationListener implements Animation.AnimationListener {

    final ArcFeaturesLayout layout;
    private final boolean last;

    ArcAnimationListener(ArcFeaturesLayout layout, boolean last) {
        this.layout = layout;
        this.last = last;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (last) {
            layout.onAllAnimationsEnd();
        }
    }
}
