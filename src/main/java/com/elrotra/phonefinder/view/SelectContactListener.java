/*
 * Returns the tapped contact to whichever activity started AddContactsActivity for a result. The
 * Contact is read from the adapter at the clicked position. Its name, number and id go into result
 * extras under "Name", "Number" and "ContactId", and then the activity closes. The caller must
 * read exactly those keys.
 */
package com.elrotra.phonefinder.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrotra.phonefinder.helper.Contact;

final class SelectContactListener
        implements AdapterView.OnItemClickListener
{
    final AddContactsActivity activity;
    SelectContactListener( AddContactsActivity activity )
    {
        this.activity = activity;
    }
    public final void onItemClick( AdapterView parent, View view, int position, long id )
    {
        Contact contact = (Contact)parent.getItemAtPosition( position );
        Intent intent = new Intent();
        intent.putExtra( "Name", contact.getName() );
        intent.putExtra( "Number", contact.getNumber() );
        intent.putExtra( "ContactId", contact.getContactId() );
        activity.setResult(Activity.RESULT_OK,intent );
        activity.finish();
    }

}
