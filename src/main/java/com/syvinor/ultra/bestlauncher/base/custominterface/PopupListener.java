package com.syvinor.ultra.bestlauncher.base.custominterface;

/**
 * Told when the popup that BaseApplication.showPopup showed is closed.
 */
public interface PopupListener {
    void onClose();

    void onClose(Object o);
}
