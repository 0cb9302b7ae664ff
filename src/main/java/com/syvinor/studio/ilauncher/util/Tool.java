package com.syvinor.studio.ilauncher.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

public class Tool {

    /**
     * Shows a dialog with a number picker from min to max that starts on current. OK hands the
     * picked number to the callback; Cancel hands nothing.
     */
    public static void dialogNumberPicker(Context context, String title, int min, int max, int current, final ToolDialogNumberPickerCallback callback) {
        final NumberPicker numberPicker = new NumberPicker(context);
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setValue(current);
        numberPicker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(numberPicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        numberPicker.clearFocus();
                        callback.onSelect(numberPicker.getValue());
                    }
                })
                .show();
    }
}
