/*
 * Stand-in for the pattern lock library's utilities (the library is not served by Maven Central),
 * written from its callers in this project.
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /**
     * The ids of the dots in the order drawn, one digit each: the top row is 0 1 2, so an "L"
     * down the left side and along the bottom gives "03678".
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern == null) return "";
        for (PatternLockView.Dot dot : pattern) {
            sb.append(dot.getId());
        }
        return sb.toString();
    }
}
