/*
 * A view group that places its children on a circular arc around its centre and animates them
 * between two states: collapsed, with all children at the centre, and expanded, along the arc.
 * onMeasure derives the radius and a square size from the angles, child size and child count.
 * onLayout places the children at that radius when expanded and at radius zero when not.
 * toggleExpanded does not move the children itself: it attaches translate animations toward the
 * other state and flips expanded. onAllAnimationsEnd then clears the animations and requests a
 * layout, so the real positions match the flag.
 */
package com.elrotra.phonefinder.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;

import com.elrotra.phonefinder.app.StyleableIds;

public class ArcFeaturesLayout extends ViewGroup {

    /**
     * Angles are in degrees and go through Math.cos/sin in screen coordinates, where y grows
     * downward, so 270 is straight up from the centre and 360 is to the right.
     */
    private float startAngle = 270;
    private float endAngle = 360;

    private int requestedRadius;    // radius from attr or default
    private int radius;             // actual radius (requested or larger if must)
    private int childSize;          // size of each child

    /**
     * margin is added to childSize to set the minimum spacing between neighbours and is also added
     * to the measured size; padding is added on both sides.
     */
    private int margin = 5;
    private int padding = 10;

    private boolean expanded = false;


    public ArcFeaturesLayout(Context context) {
        super(context);
        // programatic instance
    }

    public ArcFeaturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Indexes 0, 1 and 2 are read as start angle, end angle and child size; a negative
            // size is clamped to 0.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.attrsPrimary, 0, 0);

            startAngle = a.getFloat(0, 270);
            endAngle = a.getFloat(1, 360);
            childSize = Math.max(a.getDimensionPixelSize(2, 0), 0);
            a.recycle();
        }
    }

    // called once the last child animation has ended: drop the animations and re-layout
    void onAllAnimationsEnd() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).clearAnimation();
        }
        requestLayout();
    }

    public final int getChildSize() {
        return childSize;
    }

    /**
     * requestLayout is called only when one of the three values differs from the current one.
     */
    public final void setArc(float startAngle, float endAngle, int radius) {
        // The new radius is stored as requestedRadius and takes effect at the next onMeasure.
        if (this.startAngle != startAngle || this.endAngle != endAngle || this.requestedRadius != radius) {
            this.startAngle = startAngle;
            this.endAngle = endAngle;
            this.requestedRadius = radius;
            requestLayout();
        }
    }

    /**
     * Negative sizes are ignored and the previous size is kept.
     */
    public final void setChildSize(int childSize) {
        if (this.childSize != childSize && childSize >= 0) {
            this.childSize = childSize;
            requestLayout();
        }
    }

    /**
     * Returns a size-by-size square centred on the point at the given radius and angle from (x,
     * y). For example, centre (100,100), radius 50, angle 0 and size 40 give a centre of (150,100)
     * and bounds 130,80 to 170,120. size/2 is integer division.
     */
    private static Rect arcBounds(final int x, final int y, int radius, final float angle, final int size) {
        double rad = Math.toRadians(angle);
        double tx = x + radius * Math.cos(rad);
        double ty = y + radius * Math.sin(rad);
        return new Rect((int) (tx - size / 2), (int) (ty - size / 2), (int) (tx + size / 2), (int) (ty + size / 2));
    }

    /**
     * Counts from the other end when cond is true; for example count 4 and i 0 give 3. This
     * reverses the stagger order when closing.
     */
    private static int reverseIndex(boolean cond, int count, int i) {
        return cond ? count - 1 - i : i;
    }

    public final void toggleExpanded() {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);

            /**
             * Toggling view is done by animating position, which is independent of
             * container's view layout. Thus, after animation is complete,
             * we need to actually re-layout container (this ViewGroup).
             *
             * Toggle direction: false is open,   true is close
             */
            final boolean cond = expanded;
            int cx = getWidth() / 2, cy = getHeight() / 2;
            // When expanded, the target is the centre (radius 0); otherwise it is the full
            // measured radius.
            int currentRadius = cond ? 0 : radius;
            int count = getChildCount();
            // Example: 270 to 360 with 4 children gives a 30° step, placing children at 270, 300,
            // 330 and 360. A single child sits at startAngle, as onLayout places it.
            float startA = count > 1 ? (endAngle - startAngle) / (count - 1) * i + startAngle : startAngle;
            Rect bounds = arcBounds(cx, cy, currentRadius, startA, childSize);
            
            int animDur = 300;
            long animDelay = 0;

            // Offset from the child's current laid-out position to its target square. The
            // animation moves the child by this much, but its layout stays put until the next
            // onLayout.
            int finalDeltaX = bounds.left - view.getLeft();
            int finalDeltaY = bounds.top - view.getTop();
                        
            Interpolator interpolator;
            if (expanded)
            {
            	interpolator = new AccelerateInterpolator();
            }
            else
            {
                 interpolator = new OvershootInterpolator(1.5f);
            }

            // Stagger delay: each child's slot is 30 ms times its possibly reversed index, over a
            // total of 30 ms per child, reshaped by the interpolator. For child 2 of 4 the
            // fraction is 60/120 = 0.5, which an identity curve would turn into a 60 ms delay; the
            // overshoot and accelerate curves bend this.
            final float d = 30.0f * count;
            animDelay = (long) (d * interpolator.getInterpolation((long) (reverseIndex(cond, count, i) * 30.0f) / d));

            Animation translateAnimation;
            
            // if menu is opened
            if (cond) {
                // Closing plays a 150 ms spin in place, then a 150 ms move to the centre that
                // starts once the spin ends. Passing false means the set does not share one
                // interpolator, so each part keeps its own.
                AnimationSet set = new AnimationSet(false);
                set.setFillAfter(true);

            	
                Animation thumbAnim = new RotateAnimation(0.0F,360.0F,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
                thumbAnim.setStartOffset(animDelay);
                thumbAnim.setDuration(150);
                thumbAnim.setInterpolator(new LinearInterpolator());
                thumbAnim.setFillAfter(true);
                set.addAnimation(thumbAnim);
                
                translateAnimation = new TranslateOffsetAnimation(finalDeltaX, finalDeltaY);
                translateAnimation.setStartOffset(animDelay + 150);
                translateAnimation.setDuration(150);
                translateAnimation.setInterpolator(interpolator);
                translateAnimation.setFillAfter(true);
                set.addAnimation(translateAnimation);
                translateAnimation = set;
            }
            //when opening
            else
            {
                 // Opening is a single 300 ms move with the overshoot curve, so each child passes
                 // its arc point and settles back onto it.
                 translateAnimation = new TranslateOffsetAnimation(finalDeltaX, finalDeltaY);
                
                translateAnimation.setStartOffset(animDelay);
                translateAnimation.setDuration(animDur);
                translateAnimation.setInterpolator(interpolator);
                translateAnimation.setFillAfter(true);
            }

            // Exactly one child gets true: the one with the highest stagger index, whose animation
            // starts last. The flag is passed to the listener together with this layout.
            final boolean cw = reverseIndex(cond, count, i) == count - 1;
            translateAnimation.setAnimationListener(new ArcAnimationListener(this, cw));

            view.setAnimation(translateAnimation);
        }

        // The flag flips as soon as the animations are attached, before they run, so any layout
        // from now on already uses the new state.
        expanded = !expanded;
        invalidate();
    }

    /**
     * Example: a 90° span with 4 children, childSize 40 and margin 5 gives a half step of 15°. The
     * minimum radius is then (45/2)/sin 15° = 22/0.2588 ≈ 85, used when it is larger than
     * requestedRadius. The side then comes to 85*2+40+5+20 = 235.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // calculate radius for large enough to fit all child's (again) on request
        float angleDiff = Math.abs(endAngle - startAngle);
        int childCount = getChildCount();
        int radiusMin = childSize + margin;
        int radius = requestedRadius;

        // With fewer than two children no spacing rule applies and requestedRadius is used as it
        // is.
        if (childCount >= 2) {
            // radius must be large enough that neighbouring children do not overlap
            float minRadiusAngle = angleDiff / (childCount - 1) / 2.0f;
            double minRadiusGivenByAngle = radiusMin / 2 / Math.sin(Math.toRadians(minRadiusAngle));

            radius = Math.max((int) minRadiusGivenByAngle, radius);
        }

        this.radius = radius;

        // Both dimensions are set to this value without reading the incoming measure specs.
        int spec = radius * 2 + childSize + margin + padding * 2;
        setMeasuredDimension(spec, spec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Every child is measured at exactly childSize on both axes.
            view.measure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // layout is done by coordinates animations, thus we need only in reposition
        // during view translation animation, when view layout must match new coordinates
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // Collapsed children are all laid out on the centre point.
        int cr = expanded ? radius : 0;

        int count = getChildCount();
        // The span is divided into count-1 gaps. With one child this float division by zero has no
        // effect on placement, because the first child sits at startAngle before the step is
        // added; with no children the loop does not run.
        float stepAngle = (endAngle - startAngle) / (count - 1);
        float angle = startAngle;
        for (int i = 0; i < count; i++, angle += stepAngle) {
            View view = getChildAt(i);

            Rect bounds = arcBounds(cx, cy, cr, angle, childSize);
            view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }
}
