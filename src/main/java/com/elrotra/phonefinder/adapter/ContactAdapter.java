package com.elrotra.phonefinder.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.PhoneUtils;
import com.elrotra.phonefinder.helper.Contact;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter implements Filterable
{

    /**
     * The list passed in is shared, not copied. Filtering replaces this reference with the results
     * list.
     */
    ArrayList displayedContacts;
    /**
     * Stays null until the first filter runs, which snapshots the full list.
     */
    ArrayList allContacts;
    static final String TAG = ContactAdapter.class.getSimpleName();
    private Activity activity;
    private ContactFilter contactFilter;

    public ContactAdapter(Activity activity, ArrayList contacts)
    {
        this.activity = activity;
        displayedContacts = contacts;
    }

    @Override
    public int getCount()
    {
        return displayedContacts.size();
    }

    @Override
    public Filter getFilter()
    {
        // Created once and reused for all filter requests.
        if(contactFilter == null)
            contactFilter = new ContactFilter(this);
        return contactFilter;
    }

    @Override
    public Object getItem(int i)
    {
        return displayedContacts.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Gives the position of the first equal element, so equal contacts share an id.
        return displayedContacts.indexOf(getItem(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // New rows get a ViewHolder in their tag. Recycled rows reuse it, so findViewById runs
        // only once per row view.
        if(view == null)
        {
            view = inflater.inflate(R.layout.contact_adapter, null);
            holder = new ViewHolder(this);
            holder.nameView = (TextView)view.findViewById(R.id.txtViewName);
            holder.numberView = (TextView)view.findViewById(R.id.txtViewNo);
            holder.photoView = (ImageView)view.findViewById(R.id.imgViewPhoto);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder)view.getTag();
        }
        Contact contact = (Contact)getItem(i);
        holder.nameView.setText(contact.getName());
        holder.numberView.setText(contact.getNumber());
        // The contact id must be a decimal number, otherwise parseLong throws
        // NumberFormatException.
        long contactId = Long.parseLong(contact.getId());
        InputStream photoStream = PhoneUtils.getContactPhoto(activity, contactId);
        Drawable drawable;
        // Contacts without a photo show the noimg placeholder. A recycled row must not keep the
        // previous contact's image.
        if(photoStream != null)
        {
            drawable = Drawable.createFromStream(photoStream, "contact_photo");
            holder.photoView.setImageDrawable(drawable);
            // The stream is this adapter's to close once the photo is read.
            try
            {
                photoStream.close();
            }
            catch(IOException e)
            {
            }
        } else
        {
            drawable = activity.getResources().getDrawable(R.drawable.noimg);
            holder.photoView.setImageDrawable(drawable);
        }
        return view;
    }
}
