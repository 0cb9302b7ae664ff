/*
 * Activity that finishes as soon as it is created. start launches it with FLAG_ACTIVITY_NEW_TASK,
 * so callers without an activity context, such as a service, can use it.
 */
package com.syvinor.studio.ilauncher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AutoFinishActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling finish before super.onCreate only marks the activity as finishing; onCreate
        // still completes.
        finish();
        super.onCreate(savedInstanceState);
    }

    public static void start(Context context) {
        context.startActivity(
                new Intent(context, AutoFinishActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
