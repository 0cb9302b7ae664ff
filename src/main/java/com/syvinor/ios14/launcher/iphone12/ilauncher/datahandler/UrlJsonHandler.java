package com.syvinor.ios14.launcher.iphone12.ilauncher.datahandler;

import android.util.Log;

import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;
import com.syvinor.ultra.bestlauncher.base.BaseApplication;

import okhttp3.Request;
import okhttp3.Response;

public class UrlJsonHandler {

    /**
     * HTTP GET of url with the app's shared client; returns the body, or null when the server
     * cannot be reached or answers with an error.
     */
    public String makeServiceCall(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = BaseApplication.getInstance().getOkHttpClient().newCall(request).execute()) {
                return response.isSuccessful() ? response.body().string() : null;
            }
        } catch (Exception e) {
            Log.e(iConstants.TAG, "makeServiceCall: " + e);
            return null;
        }
    }
}
