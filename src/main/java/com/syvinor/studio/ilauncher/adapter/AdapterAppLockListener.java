package com.syvinor.studio.ilauncher.adapter;

/**
 * Called after a row of AdapterAppLock is checked or unchecked.
 */
public interface AdapterAppLockListener {
    void onChange();
}
