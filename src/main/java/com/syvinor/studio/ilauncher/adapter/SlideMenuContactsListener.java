/*
 * Callback fired after a contact row is tapped; it carries no contact data.
 */
package com.syvinor.studio.ilauncher.adapter;

public interface SlideMenuContactsListener {
    void onClick();
}
