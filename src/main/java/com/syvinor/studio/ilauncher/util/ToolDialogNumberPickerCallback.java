package com.syvinor.studio.ilauncher.util;

/**
 * Receives the number picked in Tool.dialogNumberPicker.
 */
public interface ToolDialogNumberPickerCallback {
    void onSelect(int number);
}
