/*
 * Stand-in for the pattern lock library's listener (the library is not served by Maven Central),
 * written from its callers in this project.
 */
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Told by PatternLockView when a drawing starts, each time a dot joins it, when the finger lifts
 * and when the pattern is cleared.
 */
public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
