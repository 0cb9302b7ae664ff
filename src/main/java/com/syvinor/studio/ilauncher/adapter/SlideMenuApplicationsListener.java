/*
 * Callback that receives the Item a user tapped in the slide-menu app list.
 */
package com.syvinor.studio.ilauncher.adapter;

import com.syvinor.studio.ilauncher.core.model.Item;

public interface SlideMenuApplicationsListener {
    void onClick(Item item);
}
