/*
 * Tests the emergency contact screens against a fake contacts provider. Setup puts three phone
 * contacts, Alice, Bob and Malika, and a 4x4 PNG as contact 1's photo; save stores a list through
 * PhoneUtils, replacing what was saved, and open starts ContactActivity, which reads that list.
 * Tests then check the grid rows, picking a contact through AddContactsActivity, the limits on
 * adding, and deletion.
 */
package com.elrotra.phonefinder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrotra.phonefinder.AppStart;
import com.elrotra.phonefinder.DeviceProvider;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.PhoneUtils;
import com.elrotra.phonefinder.helper.Contact;
import com.elrotra.phonefinder.helper.ContactList;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void phone() throws Exception {
        AppStart.setUpPhone();
        DeviceProvider.register(ContactsContract.AUTHORITY);
        String[] names = { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID };
        DeviceProvider.put(Phone.CONTENT_URI, names, new Object[] { "Alice", "5550101", "1" },
                new Object[] { "Bob", "5550102", "2" }, new Object[] { "Malika", "5550103", "3" });
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1), "photo");
        // The photo sits under contacts/1/photo in column data15, where the contacts provider
        // keeps photo bytes.
        DeviceProvider.put(photo, new String[] { "data15" }, new Object[] { png.toByteArray() });
    }

    static void save(String... numbers) {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        for (int i = 0; i < numbers.length; i++) {
            // Names and ids are 1-based by position: save("5550101", "5550109") stores Contact 1
            // with id "1" and Contact 2 with id "2".
            contacts.add(new Contact(numbers[i], "Contact " + (i + 1), String.valueOf(i + 1)));
        }
        PhoneUtils.saveContacts(contacts);
    }

    static ContactActivity open() {
        return Robolectric.buildActivity(ContactActivity.class).setup().get();
    }

    static View row(ContactActivity activity, int position) {
        // A null convert view makes the adapter inflate a fresh row each call, so clicks on it
        // reach listeners bound for that position.
        return activity.adapter.getView(position, null, activity.gridView);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void savedContactsSurviveARestartWithNameNumberAndPhoto() {
        save("5550101", "5550109");
        // The second contact has a photo row with an empty photo column.
        Uri emptyPhoto = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 2), "photo");
        // A photo row whose bytes are null; the grid must still show the no-image drawable for
        // this contact.
        DeviceProvider.put(emptyPhoto, new String[] { "data15" }, new Object[] { null });
        ContactList loaded = PhoneUtils.loadContactList();
        // Index 1 is the second saved contact, showing that order is kept through save and load.
        assertEquals("5550109", loaded.get(1).getNumber());
        assertEquals("Contact 2", loaded.get(1).getName());
        assertEquals("2", loaded.get(1).getContactId());

        ContactActivity activity = open();
        assertEquals(2, activity.gridView.getAdapter().getCount());
        View first = row(activity, 0);
        assertEquals("Contact 1", text(first, R.id.txtContactName));
        assertEquals("5550101", text(first, R.id.txtContactNumber));
        // Contact 1's PNG is decoded into a bitmap drawable.
        assertTrue(((ImageView) first.findViewById(R.id.ivContactImage)).getDrawable() instanceof BitmapDrawable);
        ImageView noPhoto = (ImageView) row(activity, 1).findViewById(R.id.ivContactImage);
        assertEquals(R.drawable.noimg, shadowOf(noPhoto.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addPicksAPhoneContactFoundBySearch() throws Exception {
        ContactActivity activity = open();
        activity.findViewById(R.id.ibtnAddContact).performClick();
        // The add button starts the picker for a result; the same intent builds the picker and
        // later routes its result back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddContactsActivity picker = Robolectric.buildActivity(AddContactsActivity.class, pick).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lstViewContacts);
        assertEquals(3, list.getAdapter().getCount());

        ((EditText) picker.findViewById(R.id.edtSearch)).setText("LI");
        // Filtering finishes asynchronously, so this polls up to 100 times at 20 ms, about 2 s,
        // until the count leaves 3.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // "LI" matches Alice and Malika but not Bob, so matching ignores case; Malika is second.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Malika", ((TextView) row.findViewById(R.id.txtViewName)).getText().toString());

        list.performItemClick(row, 1, 1);
        // A tap on a row ends the picker with its result; receiveResult then hands it to
        // ContactActivity, which saves the contact.
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, activity.gridView.getAdapter().getCount());
        assertEquals("5550103", ((Contact) PhoneUtils.loadContacts().get(0)).getNumber());
    }

    @Test
    public void addRefusesASixthContactAndARepeatedNumber() {
        save("1", "2", "3", "4", "5");
        ContactActivity activity = open();
        activity.findViewById(R.id.ibtnAddContact).performClick();
        // Five saved contacts is the limit: a sixth add starts no picker and shows the error
        // alert.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.err_cannot_select_more_contact),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        save("5550101");
        activity = open();
        // The extras Name, Number and ContactId are what a picker result carries; 5550101 repeats
        // the saved number.
        Intent picked = new Intent().putExtra("Name", "Alice").putExtra("Number", "5550101").putExtra("ContactId", "1");
        activity.findViewById(R.id.ibtnAddContact).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals(activity.getString(R.string.alert_contact_already_added_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The repeat is refused, so the saved list stays at one.
        assertEquals(1, PhoneUtils.loadContacts().size());
    }

    @Test
    public void deleteAsksFirstAndBackCloses() {
        save("5550101", "5550102");
        ContactActivity activity = open();
        row(activity, 0).findViewById(R.id.ibtnDeleteContact).performClick();
        // No keeps both contacts; Yes on a second delete removes row 0 and saves the rest.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteNo).performClick();
        assertEquals(2, PhoneUtils.loadContacts().size());

        row(activity, 0).findViewById(R.id.ibtnDeleteContact).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteYes).performClick();
        assertEquals(1, activity.gridView.getAdapter().getCount());
        assertEquals("5550102", ((Contact) PhoneUtils.loadContacts().get(0)).getNumber());

        activity.findViewById(R.id.ibtnBackContact).performClick();
        // The back button closes the screen by finishing the activity.
        assertTrue(activity.isFinishing());
    }
}
