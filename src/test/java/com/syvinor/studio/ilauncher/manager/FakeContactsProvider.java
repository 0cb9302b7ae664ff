/*
 * Stands in for the system contacts provider under its authority, so code that queries through the
 * normal ContentResolver reads a fixed list. A query on Contacts.CONTENT_URI returns one row per
 * contact with its id, name and count of numbers. A query on any other URI returns the numbers of
 * the contact whose id is the first selection argument.
 */
package com.syvinor.studio.ilauncher.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import org.robolectric.Robolectric;

/** Test contacts: each entry is a name followed by its phone numbers. */
public class FakeContactsProvider extends ContentProvider {
    /**
     * Filled in by register after Robolectric has created the provider; query reads it, so
     * register has to run before anything queries contacts.
     */
    private String[][] contacts;

    public static void register(String[]... contacts) {
        // setupContentProvider returns the new provider instance, and the entries are stored on it
        // so that its query can read them.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts").contacts = contacts;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        boolean people = uri.equals(Contacts.CONTENT_URI);
        MatrixCursor cursor = new MatrixCursor(people ? new String[]{"_id", "display_name", "has_phone_number"} : new String[]{"data1"});
        for (int i = 0; i < contacts.length; i++) {
            for (int n = 1; n < contacts[i].length; n++) {
                // Ids are positions plus one, so an id argument of "4" selects the numbers of the
                // fourth entry; a number query expects that id as the first selection argument.
                if (!people && args[0].equals(String.valueOf(i + 1))) cursor.addRow(new Object[]{contacts[i][n]});
            }
            // has_phone_number is the number of phone numbers, so an entry with only a name, such
            // as Joanna, reports 0.
            if (people) cursor.addRow(new Object[]{i + 1, contacts[i][0], contacts[i].length - 1});
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
}
