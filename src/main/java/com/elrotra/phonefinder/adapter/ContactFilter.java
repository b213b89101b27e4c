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
    protected final FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults results = new FilterResults();
        ArrayList matches = new ArrayList();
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
                    matches.add(contact);
            }

            DebugLog.debug();
            results.values = matches;
            results.count = matches.size();
        } else
        {
            // A null or empty constraint restores the full list.
            synchronized(adapter.allContacts)
            {
                results.values = adapter.allContacts;
                results.count = adapter.allContacts.size();
            }
        }
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results)
    {
        // Runs on the UI thread, so the list swap and the redraw happen together.
        adapter.displayedContacts = (ArrayList)results.values;
        adapter.notifyDataSetChanged();
    }
}
