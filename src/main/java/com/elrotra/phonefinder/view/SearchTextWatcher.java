package com.elrotra.phonefinder.view;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher
        implements TextWatcher
{
    final AddContactsActivity activity;
    SearchTextWatcher( AddContactsActivity paramAddContactsActivity )
    {
        super();activity = paramAddContactsActivity;
    }

    public final void afterTextChanged( Editable paramEditable )
    {
    }

    public final void beforeTextChanged( CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3 )
    {
    }

    public final void onTextChanged( CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3 )
    {
        // This runs on every keystroke with the query lowercased, so matching is case-insensitive
        // only if the filter also lowercases what it compares.
        activity.contactsAdapter.getFilter().filter( paramCharSequence.toString().toLowerCase() );
    }
}
