/*
 * Handles the add-contact button on ContactActivity. When the stored emergency contacts are
 * already at the limit it shows an error dialog, and otherwise it opens AddContactsActivity so the
 * user can pick one.
 */
package com.elrotra.phonefinder.view;

import android.content.Intent;
import android.view.View;

import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.ui.MessageDialog;
import com.elrotra.phonefinder.dialog.PhoneUtils;

final class AddContactClickListener
        implements View.OnClickListener
{
    final ContactActivity activity;

    AddContactClickListener( ContactActivity activity )
    {
        this.activity = activity;
    }

    public final void onClick( View view )
    {
        // At most five emergency contacts can be selected
        if (PhoneUtils.loadContacts().size() >= 5)
        {
            final MessageDialog messageDialog = new MessageDialog(activity,activity.getResources().getString(R.string.err_cannot_select_more_contact));
            messageDialog.show();
        }
        else
        {
            Intent intent = new Intent( activity, AddContactsActivity.class );
            // Android hands request code 10 back to ContactActivity.onActivityResult along with
            // the picked contact, so that method must check for the same value.
            activity.startActivityForResult(intent, 10);
        }
    }
}
