/*
 * Downloads a JSON configuration from a URL on a background thread and copies its values into
 * SharedPreferences for the rest of the app to read. doInBackground fetches the text with
 * UrlJsonHandler. It then reads the AppConfig, NotiInfo and Admob sections and the AppMoreInfo
 * array in that order, storing each value under a fixed key. onPostExecute runs afterwards on the
 * UI thread and schedules a notification through AlarmNoti only when the stored STATUS equals 1.
 * The activity and URL given to the constructor live in static fields, so the newest instance's
 * values are seen by every instance.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.datahandler;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.syvinor.ios14.launcher.iphone12.ilauncher.notification.AlarmNoti;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.SharedPreferencesApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class iConfigHandler extends AsyncTask<Void, Void, Void> {
    /**
     * Static, so each new instance replaces the activity and URL for all instances. The activity
     * serves as the Context for every preference write.
     */
    public static Activity mActivity;
    public static String mUrl;
    /**
     * Ad unit keys to look up inside Admob.AD_UNIT. Each ID found is stored under the same key;
     * for example, the value at AD_UNIT.banner_left is saved as preference banner_left.
     */
    ArrayList<String> arrayListParamAdUnit = new ArrayList<>();
    public iConfigHandler(Activity activity, String url) {
        mActivity = activity;
        mUrl = url;
        arrayListParamAdUnit.add("full_start");
        arrayListParamAdUnit.add("full_onresume");
        arrayListParamAdUnit.add("full_setting");
        arrayListParamAdUnit.add("banner_left");
        arrayListParamAdUnit.add("banner_setting");
        arrayListParamAdUnit.add("banner_search");
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        Log.e(iConstants.TAG,"TimeStart");
        UrlJsonHandler httpHandler = new UrlJsonHandler();
        // Making a request to url and getting response
        String jsonStr = httpHandler.makeServiceCall(mUrl);

        Log.e(iConstants.TAG, "Response from url: " + jsonStr);
        if (jsonStr != null) {
            try {
                // Each get call throws JSONException when a key is missing or has the wrong type.
                // Because each value is stored as soon as it is read, a failure midway keeps the
                // values written before it and skips all that follow.
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Data
                JSONObject AppConfig = jsonObj.getJSONObject("AppConfig");
                String APP_NAME = AppConfig.getString("APP_NAME");
                SharedPreferencesApp.setString(mActivity,"APP_NAME",APP_NAME);
                String PKG_NAME = AppConfig.getString("PKG_NAME");
                SharedPreferencesApp.setString(mActivity,"PKG_NAME",PKG_NAME);
                // getInt also converts numeric strings such as "12". A non-numeric value throws
                // and ends parsing here.
                int VER_CODE = AppConfig.getInt("VER_CODE");
                SharedPreferencesApp.setInt(mActivity,"VER_CODE",VER_CODE);
                String VER_NAME = AppConfig.getString("VER_NAME");
                SharedPreferencesApp.setString(mActivity,"VER_NAME",VER_NAME);
                int COMPULSORY = AppConfig.getInt("COMPULSORY");
                SharedPreferencesApp.setInt(mActivity,"COMPULSORY",COMPULSORY);
                int ADS_ENABLE = AppConfig.getInt("ADS_ENABLE");
                SharedPreferencesApp.setInt(mActivity,"ADS_ENABLE",ADS_ENABLE);
                int ADS_TYPE = AppConfig.getInt("ADS_TYPE");
                SharedPreferencesApp.setInt(mActivity,"ADS_TYPE",ADS_TYPE);

                int FIRST_SHOW = AppConfig.getInt("FIRST_SHOW");
                int NEXT_SHOW = AppConfig.getInt("NEXT_SHOW");
                String ABOUT1 = AppConfig.getString("ABOUT1");
                String ABOUT2 = AppConfig.getString("ABOUT2");
                String ABOUT3 = AppConfig.getString("ABOUT3");

                SharedPreferencesApp.setInt(mActivity,"FIRST_SHOW",FIRST_SHOW);
                SharedPreferencesApp.setInt(mActivity,"NEXT_SHOW",NEXT_SHOW);
                SharedPreferencesApp.setString(mActivity,"ABOUT1",ABOUT1);
                SharedPreferencesApp.setString(mActivity,"ABOUT2",ABOUT2);
                SharedPreferencesApp.setString(mActivity,"ABOUT3",ABOUT3);

                JSONObject NotiInfo = jsonObj.getJSONObject("NotiInfo");
                int STATUS = NotiInfo.getInt("STATUS");
                // HOUR and MINUTE are kept as the strings received. Only STATUS is an int, and it
                // later decides whether an alarm is set.
                String HOUR = NotiInfo.getString("HOUR");
                String MINUTE = NotiInfo.getString("MINUTE");
                String TITLE = NotiInfo.getString("TITLE");
                String CONTENT = NotiInfo.getString("CONTENT");

                SharedPreferencesApp.setInt(mActivity,"STATUS",STATUS);
                SharedPreferencesApp.setString(mActivity,"HOUR",HOUR);
                SharedPreferencesApp.setString(mActivity,"MINUTE",MINUTE);
                SharedPreferencesApp.setString(mActivity,"TITLE",TITLE);
                SharedPreferencesApp.setString(mActivity,"CONTENT",CONTENT);

                // Admob
                JSONObject Admob = jsonObj.getJSONObject("Admob");
                String ADMOB_APP_ID = Admob.getString("APP_ID");
                SharedPreferencesApp.setString(mActivity,"ADMOB_APP_ID",ADMOB_APP_ID);

                JSONObject AD_UNIT_ADMOB = Admob.getJSONObject("AD_UNIT");
                // Parsing stops at the first ad unit key missing from AD_UNIT, so keys after it in
                // the list are not stored.
                for (int i=0;i<arrayListParamAdUnit.size();i++){
                    String Ads_ID = AD_UNIT_ADMOB.getString(arrayListParamAdUnit.get(i));
                    SharedPreferencesApp.setString(mActivity,arrayListParamAdUnit.get(i),Ads_ID);
                }

                // Loop Json AppMoreInfo
                JSONArray appMoreInfo = jsonObj.getJSONArray("AppMoreInfo");
                // Picks the first listed app that is not installed and stores its details under
                // single fixed keys, so only one promoted app is kept. Example: with A installed
                // and B not, B's fields are saved and the loop stops. If every app is installed,
                // nothing is written and values from an earlier run remain.
                for (int i = 0; i < appMoreInfo.length(); i++) {
                    JSONObject AppMore = appMoreInfo.getJSONObject(i);
                    String APPMORE_PKG_NAME = AppMore.getString("PKG_NAME");
                    if (!UtilityApp.isInstalled(APPMORE_PKG_NAME,mActivity)){
                        String APPMORE_NAME = AppMore.getString("APPMORE_NAME");
                        String URL_ICON = AppMore.getString("URL_ICON");
                        String URL_COVER = AppMore.getString("URL_COVER");
                        String SHORT_DES = AppMore.getString("SHORT_DES");
                        String DOWNLOAD = AppMore.getString("DOWNLOAD");
                        String RATING = AppMore.getString("RATING");
                        String SIZE = AppMore.getString("SIZE");
                        SharedPreferencesApp.setString(mActivity,"APPMORE_PKG_NAME",APPMORE_PKG_NAME);
                        SharedPreferencesApp.setString(mActivity,"APPMORE_NAME",APPMORE_NAME);
                        SharedPreferencesApp.setString(mActivity,"URL_ICON",URL_ICON);
                        SharedPreferencesApp.setString(mActivity,"URL_COVER",URL_COVER);
                        SharedPreferencesApp.setString(mActivity,"SHORT_DES",SHORT_DES);
                        SharedPreferencesApp.setString(mActivity,"DOWNLOAD",DOWNLOAD);
                        SharedPreferencesApp.setString(mActivity,"RATING",RATING);
                        SharedPreferencesApp.setString(mActivity,"SIZE",SIZE);
                        break;
                    }


                }

            } catch (final JSONException e) {

                // Parsing errors are only logged. onPostExecute still runs and works from whatever
                // is now in preferences.
                Log.e(iConstants.TAG, "Json parsing error: " + e.getMessage());

            }
        } else {
            Log.e(iConstants.TAG, "Couldn't get json from server.");
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Log.e(iConstants.TAG,"TimeFinish");
        try {
            // STATUS is read back from preferences, not from this response. A value saved by an
            // earlier successful fetch can therefore still schedule the alarm when this fetch
            // failed. With nothing saved, the default 0 schedules nothing.
            if (SharedPreferencesApp.getInt(mActivity,"STATUS",0)==1){
                AlarmNoti.setAlarmNotification(mActivity);
            }
        }catch (Exception e){
            // Any exception from scheduling is printed and swallowed here, so it does not
            // propagate out of onPostExecute on the UI thread.
            e.printStackTrace();
        }
    }

}
