/*
 * Static helpers with no shared state: dp conversion, time formatting, starting activities by
 * intent, UTF-8 text file reading and writing, accent stripping and a short vibration. Failures in
 * opening a URL or writing a file are logged through the package's Log and swallowed, and a failed
 * read returns null, while startHomeLauncher lets a failed start throw.
 */
package com.syvinor.ultra.bestlauncher.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseUtils {

    /**
     * dp to pixels on this device.
     */
    public static int genpx(Context context, int dp) {
        // applyDimension multiplies by the display density, e.g. 16 dp at density 2.0 gives 32.0,
        // and rounding keeps a result like 32.6 from being cut to 32.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The time in millis written with a SimpleDateFormat pattern, e.g. "kk:mm".
     */
    public static String getTime(long millis, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe and so cannot be
        // shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static void gotoUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // When no app handles the URL (ActivityNotFoundException) or the start fails
            // otherwise, the error is only logged.
            Log.e("gotoUrl " + url, e);
        }
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readTxtFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length when the file is opened; bytes added afterwards
            // are not read.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                // read may return fewer bytes than asked, so it loops; -1 means the file ended
                // early, and only the off bytes filled are decoded below.
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, an IOException, so it also gives null.
            return null;
        }
    }

    /**
     * Writes the text to the file, making its folder first.
     */
    public static void writeTxtFile(File file, String text) {
        File dir = file.getParentFile();
        if (dir != null) {
            // The mkdirs result is not checked; if the folder cannot be made, the open below
            // throws and the error is logged.
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("writeTxtFile " + file, e);
        }
    }

    /**
     * The text without its diacritics ("Café Đà" gives "Cafe Da").
     */
    public static String removeAccent(String s) {
        // NFD splits each accented letter into its base letter and combining marks, which \p{M}
        // removes: "é" becomes "e" plus U+0301, then "e".
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // Đ and đ are letters of their own with no decomposition, so NFD leaves them and they are
        // mapped by hand.
        return decomposed.replace('\u0111', 'd').replace('\u0110', 'D');
    }

    /**
     * As removeAccent(s), and with trim also without the spaces around it.
     */
    public static String removeAccent(String s, boolean trim) {
        String result = removeAccent(s);
        return trim ? result.trim() : result;
    }

    /**
     * Opens this app's home screen.
     */
    public static void startHomeLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // setPackage keeps the HOME intent to this app's own activities, so no chooser or other
        // launcher is involved; if the app has none, startActivity throws.
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null when there is no vibrator service; then nothing
        // happens.
        if (vibrator == null) return;
        // VibrationEffect exists from API 26 (O); older devices take the millis overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
