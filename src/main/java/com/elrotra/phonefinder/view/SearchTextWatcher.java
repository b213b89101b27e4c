/*
 * Filters the contact list in AddContactsActivity as the user types. Only onTextChanged acts: it
 * lowercases the whole current text and passes it to the adapter's filter. The other two callbacks
 * are empty.
 */
package com.elrotra.phonefinder.view;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher
        implements TextWatcher
{
    final AddContactsActivity activity;
    SearchTextWatcher( AddContactsActivity activity )
    {
        this.activity = activity;
    }

    public final void afterTextChanged( Editable editable )
    {
    }

    public final void beforeTextChanged( CharSequence text, int start, int before, int count )
    {
    }

    public final void onTextChanged( CharSequence text, int start, int before, int count )
    {
        // The full text is re-filtered on each change, not just the edited part, so an empty field
        // sends an empty string.
        activity.contactsAdapter.getFilter().filter( text.toString().toLowerCase() );
    }
}
