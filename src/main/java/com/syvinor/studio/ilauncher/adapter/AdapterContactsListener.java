/*
 * Callback that AdapterContacts fires after any tap on a contact row or its call or SMS button.
 */
package com.syvinor.studio.ilauncher.adapter;

public interface AdapterContactsListener {
    void onClick();
}
