/*
 * A RelativeLayout that inflates the arc menu layout, keeps references to its feature and share
 * layouts, and makes a hint image the touch and long-click control through listener objects given
 * this menu. When XML attributes are present, it copies the arc angles, radius and button size
 * onto the feature layout. Features are added as children of the feature layout, each with its
 * click listener wrapped in FeatureClickWrapper.
 */
package com.elrotra.phonefinder.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.app.StyleableIds;

public class ArcFeaturesMenu extends RelativeLayout {
	Context context;
	ArcFeaturesLayout featuresLayout;
	private ArcShareSemiLayout shareLayout;

	private ImageView controlHint;

	public ArcFeaturesMenu(Context context) {
		super(context);
		this.context = context;

		initViews(context);
	}

	public ArcFeaturesMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews(context);

		if (attrs != null) {
			Display display;

			Point size = new Point();
			WindowManager w = (WindowManager) this.context
					.getSystemService(Context.WINDOW_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				display = w.getDefaultDisplay();
				display.getSize(size);
			} else {
				display = w.getDefaultDisplay();
				size.x = display.getWidth();
				size.y = display.getHeight();
			}

			TypedArray a = getContext().obtainStyledAttributes(attrs,
					StyleableIds.attrsPrimary, 0, 0);

			// Uses the same attribute indexes as ArcFeaturesLayout, plus index 3 for the radius,
			// which defaults to 10 pixels.
			float arcStartAngle = a.getFloat(0, 270);
			float arcEndAngle = a.getFloat(1, 360);
			int arcRadius = a.getDimensionPixelSize(3, 10);

			featuresLayout.setArc(arcStartAngle, arcEndAngle, arcRadius);
			
			// asuming childSize is same as arc button size
			int buttonSize = a.getDimensionPixelSize(2, featuresLayout.getChildSize());
			featuresLayout.setChildSize(buttonSize);
			a.recycle();
		}
		// Runs only in this constructor. featuresLayout starts collapsed, so this call sets its
		// flag to expanded and attaches the opening animations.
		this.featuresLayout.toggleExpanded();
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.arc_menu, this);

		featuresLayout = (ArcFeaturesLayout) findViewById(R.id.arcFeatureLayout);
		shareLayout = (ArcShareSemiLayout) findViewById(R.id.arcShareLayout);
		controlHint = (ImageView) findViewById(R.id.controlHint);
		controlHint.setClickable(true);
		controlHint.setOnTouchListener(new ControlHintTouchListener(this));
		controlHint
				.setOnLongClickListener(new ControlHintLongClickListener(this));

	}

	public final void clearFeatures() {
		// removeAllViewsInLayout removes the children without requesting a new layout itself.
		this.featuresLayout.removeAllViewsInLayout();
	}

	/**
	 * The view's click listener is replaced by a wrapper that holds this menu and the given
	 * onClick.
	 */
	public final void addFeature(View v, OnClickListener onClick) {
		featuresLayout.addView(v);
		v.setOnClickListener(new FeatureClickWrapper(this, onClick));
	}
}
