/*
 * Declares a single callback, unLock, that implementers provide.
 */
package com.syvinor.studio.ilauncher.customview;

public interface LockScreenAction {
    void unLock();
}
