/*
 * Callback that receives the app whose row was tapped in TouchAppsAdapter.
 */
package com.syvinor.studio.ilauncher.adapter;

import com.syvinor.studio.ilauncher.util.AppManager;

public interface TouchAppsAdapterListener {
    void onClick(AppManager.App app);
}
