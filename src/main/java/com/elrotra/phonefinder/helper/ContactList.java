package com.elrotra.phonefinder.helper;

import java.util.ArrayList;

/**
 * Purpose:The saved list of emergency contacts, as Kryo reads it back.
 */
public final class ContactList extends ArrayList<Contact> {
}
