package com.elrotra.phonefinder.helper;

import android.view.animation.TranslateAnimation;

/**
 * Purpose:Moves a view by (dx, dy) from where it is laid out.
 */
final class TranslateOffsetAnimation extends TranslateAnimation {

    TranslateOffsetAnimation(int dx, int dy) {
        super(0, dx, 0, dy);
    }
}
