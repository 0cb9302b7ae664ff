/*
 * Both device checks go through getFingerprintManager, which yields null below API 23 or when the
 * system has no fingerprint service, and a null manager reads as false.
 */
package com.syvinor.studio.ilauncher.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * Whether fingerprint unlock can be offered, asked of FingerprintManager (API 23 and up).
 */
public class BiometricUtils {

    public static boolean isSdkVersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isHardwareSupported(Context context) {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        // Detected hardware says nothing about enrollment; isFingerprintAvailable asks whether at
        // least one fingerprint is enrolled.
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    public static boolean isFingerprintAvailable(Context context) {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    private static FingerprintManager getFingerprintManager(Context context) {
        // The API-level check comes first because FingerprintManager exists only from API 23.
        if (!isSdkVersionSupported()) return null;
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
