/*
 * Public, mutable static defaults shared across the app: the display name, ad and analytics
 * identifiers, a contact address, billing product and subscription ids, and two show thresholds.
 * Because the fields are not final, any code can reassign them at runtime.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.utility;

public class iConstants {

    /**
     * Also the preferences file name in SharedPreferencesApp and the fallback app name in
     * UpdateApp. Changing it switches to another file, so values written under the old name are no
     * longer read.
     */
    public static String APP_NAME = "iOS 14 Launcher";
    public static int ADS_TYPE_DEFAULT = 1;
    public static String TAG = "TAG:: ";

    public static String URL_APP_CONFIG_DEFAULT = "https://config.example/app";
    public static String ID_APP_ADMOB_DEFAULT = "ADMOB_APP_ID";
    public static String ID_FULL_ADS_ADMOB_DEFAULT = "ADMOB_INTERSTITIAL_ID";
    public static String ID_BANNER_ADMOB_DEFAULT = "ADMOB_BANNER_ID";
    public static String ID_NATIVE_ADMOB_DEFAULT = "ca-app-pub-3940256099942544/2247696110";
    public static String ID_FLURRY = "FLURRY_API_KEY";
    public static String ID_STARTAPP = "STARTAPP_APP_ID";

    public static String MAIL = "contact@app.example";

    public static String VIP_USER = "VIP_USER";

    public static int FIRST_SHOW = 5;
    public static int NEXT_SHOW = 10;

    // In-App-Billing
    public static String PRODUCT_ID_REMOVEADS = "android.test.purchased";

    // Subscription In-App-Billing
    public static String SUBSCRIPTION_ID = "vip_user";
    public static String LICENSE_KEY = "LICENSE_KEY";
    public static String MERCHANT_ID = "MERCHANT_ID";
}
