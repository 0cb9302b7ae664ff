package com.syvinor.ios14.launcher.iphone12.ilauncher.datahandler;

import android.util.Log;

import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlJsonHandler {

    /**
     * HTTP GET of url; returns the body, or null when the server cannot be reached or answers
     * with an error.
     */
    public String makeServiceCall(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e(iConstants.TAG, "makeServiceCall: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
