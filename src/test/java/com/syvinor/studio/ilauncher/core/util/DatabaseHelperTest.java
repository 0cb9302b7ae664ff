/*
 * Tests of DatabaseHelper through the app's shared instance. Control-center items keep their order
 * and shown or held-back status when a new helper reads the same database. App-lock entries are
 * added with flag 1 and removed with flag 0. Item state is looked up by launch component, from an
 * intent or from an item. Each test starts from the defaults of a fresh Robolectric application.
 */
package com.syvinor.studio.ilauncher.core.util;

import android.content.Intent;

import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.core.interfaces.IconProvider;
import com.syvinor.studio.ilauncher.core.model.ControlCenterItem;
import com.syvinor.studio.ilauncher.core.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Collects ids in list order, so comparisons also check order.
     */
    private static List<Integer> ids(List<ControlCenterItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (ControlCenterItem item : items) ids.add(item.getId());
        return ids;
    }

    @Test
    public void controlCenterOrderAndStatusSurviveReopening() {
        DatabaseHelper db = App.get().dbHelper;
        ArrayList<ControlCenterItem> shown = db.getControlCenters();
        // By default items 1 to 8 are all shown, with Flashlight first, and none are held back.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), ids(shown));
        assertEquals("Flashlight", shown.get(0).getName());
        assertTrue(db.getControlCentersMore().isEmpty());

        // As SetControlCenter does: hold back 3 and 5, drag 8 to the top, then save both lists.
        ArrayList<ControlCenterItem> more = new ArrayList<>();
        // Taking 5 before 3 makes more [5, 3], the order expected after reopening.
        for (int id : new int[]{5, 3}) {
            // The position is looked up by id each time, because removing an item shifts the
            // indexes.
            ControlCenterItem item = shown.get(ids(shown).indexOf(id));
            // Status 0 is what puts an item in the held-back list once saved.
            item.setStatus(0);
            shown.remove(item);
            more.add(item);
        }
        // After the removals shown is [1, 2, 4, 6, 7, 8]. Moving the last item to the front gives
        // [8, 1, 2, 4, 6, 7].
        shown.add(0, shown.remove(shown.size() - 1));
        db.saveControlCenters(shown);
        db.saveControlCenters(more);

        // A new helper on the same application reads the saved rows back rather than reusing the
        // first helper's lists.
        DatabaseHelper reopened = new DatabaseHelper(App.get());
        assertEquals(Arrays.asList(8, 1, 2, 4, 6, 7), ids(reopened.getControlCenters()));
        assertEquals(Arrays.asList(5, 3), ids(reopened.getControlCentersMore()));
    }

    @Test
    public void appLockAddsWithOneAndRemovesWithZero() {
        DatabaseHelper db = App.get().dbHelper;
        assertEquals(0, db.getSizeAppLock());
        db.addAppLock("com.example.mail", "com.example.mail.Main", 1);
        // A repeated add with flag 1 still counts as one entry.
        db.addAppLock("com.example.mail", "com.example.mail.Main", 1);
        // Flag 0 for an entry that isn't there adds nothing, so the count stays 1.
        db.addAppLock("com.example.chat", "com.example.chat.Main", 0);
        assertEquals(1, db.getSizeAppLock());
        assertTrue(db.checkAppLock("com.example.mail", "com.example.mail.Main"));
        // A match needs both the package and the class.
        assertFalse(db.checkAppLock("com.example.mail", "com.example.mail.Other"));

        // Flag 0 removes an existing entry.
        db.addAppLock("com.example.mail", "com.example.mail.Main", 0);
        assertEquals(0, db.getSizeAppLock());
        assertFalse(db.checkAppLock("com.example.mail", "com.example.mail.Main"));
    }

    @Test
    public void stateIsKeyedByTheLaunchComponent() {
        DatabaseHelper db = App.get().dbHelper;
        // The anonymous app supplies only names and has no icon provider.
        Item item = Item.newAppItem(new com.syvinor.studio.ilauncher.core.interfaces.App() {
            public String getLabel() { return "Mail"; }
            public String getPackageName() { return "com.example.mail"; }
            public String getClassName() { return "com.example.mail.Main"; }
            public IconProvider getIconProvider() { return null; }
        });
        // The key SetHideApps builds from an app.
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName("com.example.mail", "com.example.mail.Main");
        // A component with no stored state reads as Visible.
        assertEquals(Definitions.ItemState.Visible.ordinal(), db.getState(launch));

        db.updateSate(item, Definitions.ItemState.Gone);
        assertEquals(Definitions.ItemState.Gone.ordinal(), db.getState(launch));
        // Another class in the same package keeps its own default state.
        assertEquals(Definitions.ItemState.Visible.ordinal(),
                db.getState(new Intent().setClassName("com.example.mail", "com.example.mail.Other")));

        db.updateSate(item, Definitions.ItemState.Visible);
        // getState also accepts the item itself, and setting Visible again reads back as Visible.
        assertEquals(Definitions.ItemState.Visible.ordinal(), db.getState(item));
    }
}
