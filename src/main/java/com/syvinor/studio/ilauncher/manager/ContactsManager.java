/*
 * Searches the device contacts by display name and returns at most three entries, each with a
 * name, one phone number, the contact URI and its photo URI. It walks every contact through the
 * ContentResolver. It skips contacts whose normalized name lacks the keyword or that have no phone
 * number. For each remaining contact it queries the phone table by contact id.
 */
package com.syvinor.studio.ilauncher.manager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.syvinor.studio.ilauncher.model.ContactItem;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;

import java.util.ArrayList;

public class ContactsManager {
    /**
     * Needs permission to read contacts. Any exception, including a denied query or a null display
     * name, is swallowed, and whatever was gathered up to that point is returned, possibly an
     * empty list. keyword is used exactly as given against the name after lowercasing and
     * BaseUtils.removeAccent, so it must already be in that form to match.
     */
    public static ArrayList<ContactItem> getContactList(Context context, String keyword) {
        ArrayList<ContactItem> contacts = new ArrayList<>();
        Cursor cur = null;
        try {
            ContentResolver cr = context.getContentResolver();
            cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

            if ((cur != null ? cur.getCount() : 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    String id = cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));

                    if (!BaseUtils.removeAccent(name.toLowerCase(), true).contains(keyword)) {
                        continue;
                    }

                    if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        // Each non-empty number becomes its own entry, so the cap counts numbers
                        // rather than contacts. Example: contact A with two numbers and contact B
                        // with two gives A1, A2, B1.
                        while (pCur.moveToNext()) {
                            String phoneNo = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (TextUtils.isEmpty(phoneNo)) {
                                continue;
                            }

                            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                            contacts.add(new ContactItem(name, phoneNo, contactUri, Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)));
                            // This break leaves only the phone loop; the check after pCur.close()
                            // then stops the contact loop.
                            if (contacts.size() >= 3) {
                                break;
                            }
                        }
                        pCur.close();
                    }
                    if (contacts.size() >= 3) {
                        break;
                    }
                }
            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            if (cur != null) {
                cur.close();
            }
        }
        return contacts;
    }
}
