package com.elrotra.phonefinder.adapter;

import android.widget.Filter;

import com.elrotra.phonefinder.dialog.DebugLog;
import com.elrotra.phonefinder.helper.Contact;

import java.util.ArrayList;

final class ContactFilter extends Filter
{

    final ContactAdapter adapter;

    ContactFilter(ContactAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    protected final android.widget.Filter.FilterResults performFiltering(CharSequence constraint)
    {
        android.widget.Filter.FilterResults filterresults = new android.widget.Filter.FilterResults();
        java.util.ArrayList arraylist = new java.util.ArrayList();
        // keep a copy of the full list the first time a filter runs
        if(adapter.allContacts == null)
            adapter.allContacts = new ArrayList(adapter.displayedContacts);
        if(constraint != null && constraint.toString().length() > 0)
        {
            for(int i = 0; i < adapter.allContacts.size(); i++)
            {
                Contact contact = (Contact)adapter.allContacts.get(i);
                // A contact matches when the constraint appears anywhere in its name, ignoring
                // case. A null name throws.
                if(contact.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                    arraylist.add(contact);
            }

            DebugLog.debug();
            filterresults.values = arraylist;
            filterresults.count = arraylist.size();
        } else
        {
            // A null or empty constraint restores the full list.
            synchronized(adapter.allContacts)
            {
                filterresults.values = adapter.allContacts;
                filterresults.count = adapter.allContacts.size();
            }
        }
        return filterresults;
    }

    @Override
    protected final void publishResults(CharSequence constraint, android.widget.Filter.FilterResults filterresults)
    {
        // Runs on the UI thread, so the list swap and the redraw happen together.
        adapter.displayedContacts = (ArrayList)filterresults.values;
        adapter.notifyDataSetChanged();
    }
}
