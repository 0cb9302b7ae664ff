/*
 * Callbacks for the two PermissionDialog buttons, each receiving the clicked dialog.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.permission;

import android.app.Dialog;

public interface PermissionDialogListener {

    void onGrant(Dialog dialog);

    void onLater(Dialog dialog);
}
