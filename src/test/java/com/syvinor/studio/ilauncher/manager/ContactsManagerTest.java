/*
 * Checks ContactsManager.getContactList against the contacts served by FakeContactsProvider. The
 * find helper turns each returned item into its name, number and contact URI, each entry ending in
 * a semicolon, so one string comparison checks the order, the filtering and the count together.
 */
package com.syvinor.studio.ilauncher.manager;

import com.syvinor.studio.ilauncher.model.ContactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactsManagerTest {

    private String find(String keyword) {
        StringBuilder found = new StringBuilder();
        for (ContactItem item : ContactsManager.getContactList(RuntimeEnvironment.getApplication(), keyword)) {
            found.append(item.getName()).append(' ').append(item.getPhoneNumber()).append(' ').append(item.getUriPerson()).append(';');
        }
        return found.toString();
    }

    @Test
    public void matchesAccentFreeNamesWithANumberAndStopsAtThree() {
        // Contact ids are the list positions plus one, so Bob is 1, Ánna Lee is 2 and Hannah is 4,
        // which is where the ids in the expected URIs come from; the keyword ann matches Ánna Lee
        // only when the accent is ignored.
        FakeContactsProvider.register(new String[]{"Bob", "555"}, new String[]{"Ánna Lee", "111"},
                new String[]{"Joanna"}, new String[]{"Hannah", "222", "333"}, new String[]{"Annie", "444"});
        // Joanna has no number; Hannah gives one item per number; Annie is past the limit
        assertEquals("Ánna Lee 111 content://com.android.contacts/contacts/2;Hannah 222 content://com.android.contacts/contacts/4;"
                + "Hannah 333 content://com.android.contacts/contacts/4;", find("ann"));
        // A second search on the same data returns only Bob, so each call to getContactList starts
        // a fresh search.
        assertEquals("Bob 555 content://com.android.contacts/contacts/1;", find("bob"));
    }
}
