/*
 * Immutable holder for one contact: its values are set once in the constructor and only read
 * afterwards. The constructor does no checks, so any of them may be null if the caller passed
 * null.
 */
package com.syvinor.studio.ilauncher.model;

import android.net.Uri;

/**
 * A contact with one phone number, the contact's own uri and its photo uri.
 */
public class ContactItem {
    private String name;
    private String phoneNumber;
    private Uri uriPerson;
    private Uri uriThumbnail;

    public ContactItem(String name, String phoneNumber, Uri uriPerson, Uri uriThumbnail) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.uriPerson = uriPerson;
        this.uriThumbnail = uriThumbnail;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getUriPerson() {
        return uriPerson;
    }

    public Uri getUriThumbnail() {
        return uriThumbnail;
    }
}
