/*
 * Empty Activity subclass; all of its behaviour comes from Activity.
 */
package com.syvinor.studio.ilauncher.activity;

import android.app.Activity;

public class MainActivityReset extends Activity {
}
