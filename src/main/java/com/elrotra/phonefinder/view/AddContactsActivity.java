/*
 * Lists every phone number in the device contacts in a searchable full-screen list, sorted by
 * display name. onCreate queries the contacts provider once and turns each phone row into a
 * Contact of number, name and contact id. A contact with two numbers therefore appears twice. The
 * list goes to a ContactAdapter, item taps go to SelectContactListener, and typed text goes to
 * SearchTextWatcher; both listeners are built with this activity.
 */
package com.elrotra.phonefinder.view;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.elrotra.phonefinder.adapter.ContactAdapter;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.helper.Contact;

import java.util.ArrayList;

public class AddContactsActivity extends Activity {
    private ListView contactsList;
    ContactAdapter contactsAdapter;
    private ArrayList contacts;
    private EditText searchField;
    private ArrayList matches = new ArrayList();

    /**
     * These field initialisers run before onCreate, so the listeners hold the activity but must
     * not touch its views until onCreate has assigned them.
     */
    AdapterView.OnItemClickListener itemClickListener = new SelectContactListener(
	    this);
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
		LayoutParams.FLAG_FULLSCREEN);

	setContentView(R.layout.contact_activity);

	ArrayList entries = new ArrayList();
	String name, number, contactId;
	Uri contentUri = Phone.CONTENT_URI;
	// Only these three columns are read, and they are looked up by name with getColumnIndex, so
	// their order here does not matter.
	String[] PROJ = { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID };
	// COLLATE LOCALIZED orders names by the device locale's rules rather than by raw character
	// codes.
	String sortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
	Cursor result = getContentResolver().query(contentUri, PROJ, null, null,
		sortOrder);
	// moveToFirst is false for an empty result, so a device with no phone numbers gets an empty
	// list rather than a read of a missing row.
	if (result.moveToFirst())
	    do {
		name = result.getString(result
			.getColumnIndex(Phone.DISPLAY_NAME));
		number = result.getString(result.getColumnIndex(Phone.NUMBER));
		contactId = result.getString(result
			.getColumnIndex(Phone.CONTACT_ID));
		Contact c = new Contact(number, name, contactId);
		c.setContactId(contactId);
		entries.add(c);
	    } while (result.moveToNext());
	// The cursor is closed once every row has been copied into Contact objects; nothing reads it
	// afterwards.
	result.close();

	contacts = entries;
	contactsList = (ListView) findViewById(R.id.lstViewContacts);
	contactsList.setOnItemClickListener(itemClickListener);
	contactsAdapter = new ContactAdapter(this, contacts);
	contactsList.setAdapter(contactsAdapter);
	searchField = (EditText) findViewById(R.id.edtSearch);
	searchField.addTextChangedListener(searchWatcher);
    }
}
