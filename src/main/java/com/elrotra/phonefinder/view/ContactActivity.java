/*
 * Shows the saved emergency contacts in a grid and keeps the grid, the stored list and the
 * in-memory list in step. onCreate loads the list through PhoneUtils and gives that same list to
 * ContactGridAdapter. removeContact and onActivityResult therefore only change the list, save it
 * and notify the adapter. A picked contact arrives as Name, Number and ContactId extras. It is
 * rejected with a message if its number is already stored, ignoring case, and added only while
 * fewer than five are stored.
 */
package com.elrotra.phonefinder.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageButton;

import com.elrotra.phonefinder.adapter.ContactGridAdapter;
import com.elrotra.phonefinder.ui.MessageDialog;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.PhoneUtils;
import com.elrotra.phonefinder.helper.Contact;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactActivity extends Activity {
    public GridView gridView;
    public ContactGridAdapter adapter;
    private ImageButton backButton;
    private ImageButton addButton;
    ArrayList contacts = null;
    private String logTag = "ContactActivity";

    /**
     * Index i is a position in the shared list. Saving before the refresh keeps storage matching
     * what the grid will show.
     */
    public final void removeContact(int i) {
	contacts.remove(i);
	PhoneUtils.saveContacts(contacts);
	adapter.notifyDataSetChanged();
	gridView.invalidateViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	boolean flag;
	// Request code 10 with RESULT_OK; a cancelled pick carries no extras and is ignored.
	if (requestCode == 10 && resultCode == RESULT_OK) {
	    final String name = data.getExtras().getString("Name");
	    final String number = data.getExtras().getString("Number");
	    final String contactId = data.getExtras().getString("ContactId");
	    Iterator iterator = contacts.iterator();
	    flag = false;
	    // The loop runs to the end even after a match; flag only records whether any stored number
	    // equals the picked one, for example "+100" against "+100".
	    while (iterator.hasNext())
		if (((Contact) iterator.next()).getNumber()
			.equalsIgnoreCase(number)) {
		    flag = true;
		}

	    // A duplicate shows the already-added message and leaves the list and storage untouched.
	    if (flag)
		(new MessageDialog(this, getResources().getString(
			R.string.alert_contact_already_added_message))).show();
	    else if (contacts.size() < 5) {
		contacts.add(new Contact(number, name, contactId));
		adapter.notifyDataSetChanged();
		PhoneUtils.saveContacts(contacts);
	    }

	}
    }

    @Override
    protected void onCreate(Bundle bundle) {
	super.onCreate(bundle);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
		LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.grid_contact_layout);
	backButton = (ImageButton) findViewById(R.id.ibtnBackContact);
	addButton = (ImageButton) findViewById(R.id.ibtnAddContact);
	gridView = (GridView) findViewById(R.id.gvContactlist);
	// The adapter shares the list object that loadContacts returns.
	contacts = PhoneUtils.loadContacts();
	adapter = new ContactGridAdapter(this, contacts);
	gridView.setAdapter(adapter);
	addButton.setOnClickListener(new AddContactClickListener(this));
	backButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onResume() {
	super.onResume();
	// Because the adapter shares the contacts list, this refresh shows any change made to that
	// list while the activity was paused.
	adapter.notifyDataSetChanged();
    }
}
