package com.syvinor.studio.ilauncher.core.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.model.ControlCenterItem;
import com.syvinor.studio.ilauncher.core.model.Item;

import java.util.ArrayList;

/**
 * The launcher's database: each app's state (Visible or Gone), the locked apps and the
 * control-center items with their order and shown or held-back status.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "launcher.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_STATE = "item_state";
    private static final String TABLE_APP_LOCK = "app_lock";
    private static final String TABLE_CONTROL_CENTER = "control_center";

    /**
     * Names of the control-center items by id (1 to 8), in the order of ControlCenterSettingsAdapter's
     * icons: flashlight, location, auto brightness, camera, alarm, calendar, battery, calculator.
     */
    private static final int[] CONTROL_CENTER_NAMES = {
            R.string.control_center_item_flash,
            R.string.control_center_item_location,
            R.string.control_center_item_brightness,
            R.string.control_center_item_camera,
            R.string.control_center_item_alarm,
            R.string.control_center_item_calendar,
            R.string.control_center_item_battery,
            R.string.control_center_item_calculator
    };

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_STATE + " (component TEXT PRIMARY KEY, state INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_APP_LOCK + " (package TEXT NOT NULL, class TEXT NOT NULL, PRIMARY KEY (package, class))");
        db.execSQL("CREATE TABLE " + TABLE_CONTROL_CENTER + " (id INTEGER PRIMARY KEY, status INTEGER NOT NULL, position INTEGER NOT NULL)");
        // A fresh install shows all eight items in the order of their ids.
        for (int id = 1; id <= CONTROL_CENTER_NAMES.length; id++) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("status", 1);
            values.put("position", id - 1);
            db.insert(TABLE_CONTROL_CENTER, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // App state

    /**
     * The stored state's ItemState ordinal for the app that the intent launches; Visible when
     * nothing is stored.
     */
    public int getState(Intent intent) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_STATE, new String[]{"state"}, "component = ?",
                new String[]{intent.getComponent().flattenToString()}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        return Definitions.ItemState.Visible.ordinal();
    }

    public int getState(Item item) {
        return getState(item.getIntent());
    }

    public void updateSate(Item item, Definitions.ItemState state) {
        ContentValues values = new ContentValues();
        values.put("component", item.getIntent().getComponent().flattenToString());
        values.put("state", state.ordinal());
        getWritableDatabase().insertWithOnConflict(TABLE_STATE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // App lock

    /**
     * Locks the app with status 1 and unlocks it with status 0.
     */
    public void addAppLock(String packageName, String className, int status) {
        SQLiteDatabase db = getWritableDatabase();
        if (status == 1) {
            ContentValues values = new ContentValues();
            values.put("package", packageName);
            values.put("class", className);
            db.insertWithOnConflict(TABLE_APP_LOCK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            db.delete(TABLE_APP_LOCK, "package = ? AND class = ?", new String[]{packageName, className});
        }
    }

    /**
     * Number of locked apps.
     */
    public int getSizeAppLock() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_APP_LOCK);
    }

    public boolean checkAppLock(String packageName, String className) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_APP_LOCK, "package = ? AND class = ?",
                new String[]{packageName, className}) > 0;
    }

    // Control center

    /**
     * The shown items, in their order.
     */
    public ArrayList<ControlCenterItem> getControlCenters() {
        return getControlCenters(1);
    }

    /**
     * The held-back items, in their order.
     */
    public ArrayList<ControlCenterItem> getControlCentersMore() {
        return getControlCenters(0);
    }

    private ArrayList<ControlCenterItem> getControlCenters(int status) {
        ArrayList<ControlCenterItem> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_CONTROL_CENTER, new String[]{"id", "status", "position"},
                "status = ?", new String[]{String.valueOf(status)}, null, null, "position, id")) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                list.add(new ControlCenterItem(id, context.getString(CONTROL_CENTER_NAMES[id - 1]), cursor.getInt(1), cursor.getInt(2)));
            }
        }
        return list;
    }

    /**
     * Stores each item's status, and its index in the list as its position.
     */
    public void saveControlCenters(ArrayList<ControlCenterItem> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                ControlCenterItem item = list.get(i);
                ContentValues values = new ContentValues();
                values.put("status", item.getStatus());
                values.put("position", i);
                db.update(TABLE_CONTROL_CENTER, values, "id = ?", new String[]{String.valueOf(item.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
