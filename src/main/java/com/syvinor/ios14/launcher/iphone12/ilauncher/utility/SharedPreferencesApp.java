/*
 * Static helpers that read and write typed values in one private SharedPreferences file named by
 * iConstants.APP_NAME, plus checks built on those values. The setters write with commit, so each
 * change is stored on the calling thread before the call returns. canShowAd compares a stored
 * shown-count against a stored maximum and also requires checkTimeShow, which enforces a minimum
 * gap since the last show. Both checks read keys that other code must keep updated.
 * isMyServiceRunning stands apart and queries the ActivityManager.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesApp {
    /**
     * Every helper uses this file name, so keys from all callers share one namespace, and clear
     * wipes them all.
     */
    static String name_SharedPreferences = iConstants.APP_NAME;

    public static void setInt(Context context, String name,int value)
    {
        SharedPreferences sharedPreferences=context.getApplicationContext().getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putInt(name, value);
        // commit writes to disk before returning, so the value is persisted by the time the setter
        // ends.
        editor.commit();
    }

    public static void setString(Context context,String name,String value)
    {
        SharedPreferences sharedPreferences=context.getApplicationContext().getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public static void setLong(Context context,String key,long value){

        SharedPreferences.Editor editor=  context.getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setBool(Context context,String key,boolean value){

        SharedPreferences.Editor editor=  context.getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Each getter returns its third argument when the key is absent. If a value of another type is
     * stored under the key, the platform call throws ClassCastException.
     */
    public static int getInt(Context context, String key, int value){
        SharedPreferences settings =context.getApplicationContext().getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE);
        return settings.getInt(key, value);
    }

    public static boolean getBool(Context context,String key,boolean bool){

        SharedPreferences settings = context.getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE);
        return settings.getBoolean(key, bool);
    }

    public static long getLong(Context context,String key,long value){

        SharedPreferences settings = context.getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE);
        return settings.getLong(key, value);
    }

    public static String getString(Context context, String key, String value){
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE);
        return settings.getString(key, value);
    }

    public static void clear(Context context){
        // Removes every key in the shared file, not only the keys written by one caller.
        context.getSharedPreferences(name_SharedPreferences, Context.MODE_PRIVATE).edit().clear().commit();

    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context applicationContext) {
        ActivityManager manager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the fully qualified class name, and returns true at the first running service
        // with that name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with 3 shows stored, no maximum stored (so 10) and checkTimeShow true, the result
     * is true. At 10 shows it is false whatever the time.
     */
    public static boolean canShowAd(Context mContext){

        int Pao_Times_Show = SharedPreferencesApp.getInt(mContext, "Pao_Times_Show", 0);// Dem so luong quang cao da hien thi

        // Defaults to a maximum of 10 when no limit is stored.
        int Pao_Times_Show_Max = SharedPreferencesApp.getInt(mContext, "Pao_Times_Show_Max", 10);

        if(Pao_Times_Show < Pao_Times_Show_Max && checkTimeShow(mContext)){ // Neu thoa man dieu kien hien thi, >> hien thi quang cao
            return true;
        }

        return false;
    }

    public static boolean checkTimeShow(Context mContext){ // Kiem tra khoang cach tu lan hien thi quang cao gan nhat

        long time_Show_Latest = SharedPreferencesApp.getLong(mContext, "Pao_Time_Show_Latest", 0); // Thoi gian lan hien thi gan nhat

        long time_Current = System.currentTimeMillis(); // Thoi gian hien tai

        long time_Between_Show =  SharedPreferencesApp.getLong(mContext, "Pao_Time_Between_Show", 0); // Khoang cach bao lau giua 2 lan show quang cao

        // Example: the last show was at 1,000,000 ms and the gap is 60,000 ms. At 1,050,000 the
        // difference of 50,000 is below the gap, so the result is false; at 1,060,000 it is not,
        // so the result is true. With nothing stored, both values are 0 and the check passes.
        if((time_Current - time_Show_Latest) < time_Between_Show){ // Neu khong du khoang cach giua 2 lan hien thi
            return false;
        }

        return true;
    }
}
