/*
 * Declares the no, yes and disable callbacks that implementers provide.
 */
package com.syvinor.studio.ilauncher.customview;

public interface DialogTextListener {
    void onClickNo();

    void onClickYes();

    void onClickDisable();
}
