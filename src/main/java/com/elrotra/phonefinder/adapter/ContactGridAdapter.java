package com.elrotra.phonefinder.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.helper.Contact;

import java.util.ArrayList;

public final class ContactGridAdapter extends ArrayAdapter
{

    public Context context;
    private ArrayList contacts;
    private ImageButton deleteButton;
    private TextView nameView;
    private TextView numberView;
    private ImageView photoView;
    private LinearLayout itemLayout;
    private Long contactId;
    private Uri contactUri;
    private Uri photoUri;
    private Cursor photoCursor;
    private Bitmap photo;
    /**
     * These fields hold only the state of the row bound most recently. They are overwritten on
     * every getView call.
     */
    ContactGridAdapter self;

    public ContactGridAdapter(Context context, ArrayList contacts)
    {
        super(context, R.layout.grid_contact_adapter, R.id.ivContactImage, contacts);
        photo = null;
        self = this;
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent)
    {
        if(view == null)
        {
            LayoutInflater layoutinflater = LayoutInflater.from(context);
            view = layoutinflater.inflate(R.layout.grid_contact_adapter, null);
        }
        // Views are looked up on every call, including for recycled rows.
        deleteButton = (ImageButton)view.findViewById(R.id.ibtnDeleteContact);
        nameView = (TextView)view.findViewById(R.id.txtContactName);
        numberView = (TextView)view.findViewById(R.id.txtContactNumber);
        photoView = (ImageView)view.findViewById(R.id.ivContactImage);
        itemLayout = (LinearLayout)view.findViewById(R.id.llGridItem);
        nameView.setText(((Contact)contacts.get(i)).getName());
        numberView.setText(((Contact)contacts.get(i)).getNumber());
        // The id must parse as a decimal long, otherwise NumberFormatException is thrown.
        contactId = Long.parseLong((new StringBuilder()).append(((Contact)contacts.get(i)).getId()).toString());
        contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        // Reads the photo blob column from the contact's photo entry.
        photoCursor = context.getContentResolver().query(photoUri, new String[] {
            ContactsContract.Contacts.Photo.PHOTO
        }, null, null, null);
        // An empty result means the contact has no photo, so the placeholder is shown.
        if(photoCursor.getCount() == 0)
        {
            photoView.setImageResource(R.drawable.noimg);
            photoCursor.close();
        } else
        {
            try
            {
                if(photoCursor.moveToFirst())
                {
                    byte photoBytes[] = photoCursor.getBlob(0);
                    photo = null;
                    // An empty blob column, or bytes that decodeByteArray cannot decode, leave
                    // photo null. The placeholder covers that case.
                    if(photoBytes != null)
                        photo = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
                    if(photo != null)
                        photoView.setImageBitmap(photo);
                    else
                        photoView.setImageResource(R.drawable.noimg);
                }
            }
            finally
            {
                // The cursor is closed on every path, including when decoding throws.
                photoCursor.close();
            }
        }
        // A fresh listener per bind ties the button to this row's current position.
        deleteButton.setOnClickListener(new DeleteContactClickListener(this, i));
        return view;
    }
}
