/*
 * Callback that AdapterHideApps fires when its trailing add row is tapped.
 */
package com.syvinor.studio.ilauncher.adapter;

public interface AdapterHideAppsListener {
    void onClickAdd();
}
