package com.elrotra.phonefinder.helper;

/**
 * Purpose:One emergency contact; saved with Kryo, which builds it through the no-argument
 * constructor.
 */
public final class Contact {

    private String number;
    private String name;
    private String contactId;

    private Contact() {
    }

    public Contact(String number, String name, String contactId) {
        this.number = number;
        this.name = name;
        this.contactId = contactId;
    }

    public final String getName() {
        return name;
    }

    public final String getNumber() {
        return number;
    }

    public final String getId() {
        return contactId;
    }

    public final String getContactId() {
        return contactId;
    }

    public final void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
