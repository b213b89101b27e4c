package com.elrotra.phonefinder.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder
{

    /**
     * These references are held so a recycled row can be rebound without looking up its views
     * again.
     */
    TextView nameView;
    TextView numberView;
    ImageView photoView;
    final ContactAdapter adapter;

    public ViewHolder(ContactAdapter adapter)
    {
        this.adapter = adapter;
    }
}
