package com.syvinor.studio.ilauncher.core.customview;

/**
 * Called by KeyBoardPIN once all the digits of a PIN are typed.
 */
public interface KeyBoardPINListener {
    void onDone(String pin);
}
