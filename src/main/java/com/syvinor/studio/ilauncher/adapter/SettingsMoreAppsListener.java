/*
 * Callback that hands the tapped BaseConfig.more_apps entry to the listener.
 */
package com.syvinor.studio.ilauncher.adapter;

import com.syvinor.ultra.bestlauncher.base.dao.BaseConfig;

public interface SettingsMoreAppsListener {
    void onClick(BaseConfig.more_apps more_apps);
}
