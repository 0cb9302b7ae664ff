/*
 * Fetches current weather, a 5-day/3-hour forecast and a daily forecast for the last saved
 * location from a weather web API. Each fetch runs on its own new Thread. It builds the URL from a
 * template and AppSettings' coordinates, device language and units, then checks both the HTTP
 * status and the body's cod field. Each result is parsed with Gson, cached as text under the app's
 * files/txt directory, and passed to the WeatherListener. The static getters read those cache
 * files back, so callers can show the last result without a network call.
 */
package com.syvinor.studio.ilauncher.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvinor.studio.ilauncher.model.WeatherData;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.BaseApplication;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.utils.Log;

import java.io.File;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class WeatherManager {
    private static final String API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";
    /**
     * Templates share one shape: xxxxxx and yyyyyy mark latitude and longitude, and the query ends
     * with an empty lang= that the request code fills with the device language code.
     */
    private static final String URL_FORECAST_5_3 = "https://api.openweathermap.org/data/2.5/forecast?lat=xxxxxx&lon=yyyyyy&appid=" + API_KEY + "&lang=";
    /**
     * cnt=8 asks for eight daily entries; forecastDaily drops the first of them before saving.
     */
    private static final String URL_FORECAST_DAILY = "https://api.openweathermap.org/data/2.5/forecast/daily?lat=xxxxxx&lon=yyyyyy&appid=" + API_KEY + "&cnt=8&lang=";
    private static final String URL_CURRENT_DATA = "https://api.openweathermap.org/data/2.5/weather?lat=xxxxxx&lon=yyyyyy&appid=" + API_KEY + "&lang=";

    /**
     * With the system property ilauncher.weather.base set (e.g. http://127.0.0.1:8080), the URL's
     * scheme and host are replaced by it; unset, the URL stays as written.
     */
    private static String base(String url) {
        String base = System.getProperty("ilauncher.weather.base");
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        return base + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    /**
     * Starts two independent threads, so the Forecast53 and ForecastDaily callbacks can arrive in
     * either order. Without a location, onFailure("location null") is called twice.
     */
    public static void forecast(Context context, WeatherListener weatherListener) {
        forecast53(context, weatherListener);
        forecastDaily(context, weatherListener);
    }

    /**
     * Returns right away. The listener is called later from the worker thread, so UI work must be
     * posted to the main thread.
     */
    public static void forecast53(Context context, WeatherListener weatherListener) {
        // Without a saved location no thread starts, and onFailure runs on the caller's thread.
        if (TextUtils.isEmpty(AppSettings.get().locationLastLat()) || TextUtils.isEmpty(AppSettings.get().locationLastLong())) {
            if (weatherListener != null) {
                weatherListener.onFailure("location null");
            }
            return;
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // base runs before the markers are replaced, so its search for "//" and the
                    // next '/' sees only the template's own scheme and host.
                    String url = base(URL_FORECAST_5_3).replace("xxxxxx", AppSettings.get().locationLastLat()).replace("yyyyyy", AppSettings.get().locationLastLong());
                    url += Locale.getDefault().getLanguage();
                    // 0 selects metric and 1 imperial; any other value adds no units parameter,
                    // leaving the API's default units.
                    switch (AppSettings.get().weatherUnits()) {
                        case 0:
                            url += "&units=metric";
                            break;
                        case 1:
                            url += "&units=imperial";
                            break;
                    }
                    // the API key is masked so it never ends up in the log
                    Log.v("url weather forecast53: " + url.replace(API_KEY, "***"));

                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // execute blocks until the reply arrives, which is why this runs off the
                    // calling thread.
                    Response response = BaseApplication.getInstance().getOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        String result = response.body().string();

                        JSONObject data = new JSONObject(result);
                        // A successful HTTP reply is checked again through the body's cod field. A
                        // missing or unreadable cod throws, and the catch below turns it into
                        // onFailure.
                        if (data.getInt("cod") == 200) {
                            Gson gson = new Gson();
                            WeatherData.Forecast53 forecast53 = gson.fromJson(result, WeatherData.Forecast53.class);

                            if (forecast53 != null) {
                                // init runs before saving, so the cache file holds the initialized
                                // object that the listener also receives.
                                forecast53.init();
                                saveForecast53(context, forecast53);

                                if (weatherListener != null) {
                                    weatherListener.onResult(forecast53);
                                }
                            } else {
                                if (weatherListener != null) {
                                    weatherListener.onFailure("forecast53 data null");
                                }
                            }
                        } else {
                            if (weatherListener != null) {
                                weatherListener.onFailure("forecast53 api: " + data.getString("message"));
                            }
                        }
                    } else {
                        response.close();
                        if (weatherListener != null) {
                            weatherListener.onFailure("forecast53 khong isSuccessful");
                        }
                    }
                } catch (Exception e) {
                    if (weatherListener != null) {
                        weatherListener.onFailure("forecast53: " + e.getMessage());
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Same flow as forecast53 against the daily template, except that the first list entry is
     * dropped before saving.
     */
    public static void forecastDaily(Context context, WeatherListener weatherListener) {
        if (TextUtils.isEmpty(AppSettings.get().locationLastLat()) || TextUtils.isEmpty(AppSettings.get().locationLastLong())) {
            if (weatherListener != null) {
                weatherListener.onFailure("location null");
            }
            return;
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String url = base(URL_FORECAST_DAILY).replace("xxxxxx", AppSettings.get().locationLastLat()).replace("yyyyyy", AppSettings.get().locationLastLong());
                    url += Locale.getDefault().getLanguage();
                    switch (AppSettings.get().weatherUnits()) {
                        case 0:
                            url += "&units=metric";
                            break;
                        case 1:
                            url += "&units=imperial";
                            break;
                    }
                    Log.v("url weather forecastDaily: " + url.replace(API_KEY, "***"));

                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    Response response = BaseApplication.getInstance().getOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        String result = response.body().string();

                        JSONObject data = new JSONObject(result);
                        if (data.getInt("cod") == 200) {
                            Gson gson = new Gson();
                            WeatherData.ForecastDaily forecastDaily = gson.fromJson(result, WeatherData.ForecastDaily.class);

                            if (forecastDaily != null) {
                                // Example: a reply with eight entries leaves seven in the saved
                                // file and in the object the listener gets; an empty list is left
                                // as it is.
                                if (forecastDaily.getList().size() > 0) {
                                    forecastDaily.getList().remove(0);
                                }
                                saveForecastDaily(context, forecastDaily);

                                if (weatherListener != null) {
                                    weatherListener.onResult(forecastDaily);
                                }
                            } else {
                                if (weatherListener != null) {
                                    weatherListener.onFailure("forecastDaily data null");
                                }
                            }
                        } else {
                            if (weatherListener != null) {
                                weatherListener.onFailure("forecastDaily api: " + data.getString("message"));
                            }
                        }
                    } else {
                        response.close();
                        if (weatherListener != null) {
                            weatherListener.onFailure("forecastDaily khong isSuccessful");
                        }
                    }
                } catch (Exception e) {
                    if (weatherListener != null) {
                        weatherListener.onFailure("forecastDaily: " + e.getMessage());
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Same flow as forecast53 against the current-weather template; the raw reply body is also
     * logged before parsing.
     */
    public static void currentData(Context context, WeatherListener weatherListener) {
        if (TextUtils.isEmpty(AppSettings.get().locationLastLat()) || TextUtils.isEmpty(AppSettings.get().locationLastLong())) {
            if (weatherListener != null) {
                weatherListener.onFailure("location null");
            }
            return;
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String url = base(URL_CURRENT_DATA).replace("xxxxxx", AppSettings.get().locationLastLat()).replace("yyyyyy", AppSettings.get().locationLastLong());
                    url += Locale.getDefault().getLanguage();
                    switch (AppSettings.get().weatherUnits()) {
                        case 0:
                            url += "&units=metric";
                            break;
                        case 1:
                            url += "&units=imperial";
                            break;
                    }
                    Log.v("url weather current: " + url.replace(API_KEY, "***"));

                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    Response response = BaseApplication.getInstance().getOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Log.i("result: " + result);

                        JSONObject data = new JSONObject(result);
                        if (data.getInt("cod") == 200) {
                            Gson gson = new Gson();
                            WeatherData.CurrentData currentData = gson.fromJson(result, WeatherData.CurrentData.class);

                            if (currentData != null) {
                                saveCurrentData(context, currentData);

                                if (weatherListener != null) {
                                    weatherListener.onResult(currentData);
                                }
                            } else {
                                if (weatherListener != null) {
                                    weatherListener.onFailure("current data null");
                                }
                            }
                        } else {
                            if (weatherListener != null) {
                                weatherListener.onFailure("current api: " + data.getString("message"));
                            }
                        }
                    } else {
                        response.close();
                        if (weatherListener != null) {
                            weatherListener.onFailure("current khong isSuccessful");
                        }
                    }
                } catch (Exception e) {
                    if (weatherListener != null) {
                        weatherListener.onFailure("current : " + e.getMessage());
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Writes data.toString() to files/txt/currentData.txt. getCurrentData parses the file with
     * Gson, so the round trip holds only if toString yields JSON that maps back to CurrentData.
     */
    public static void saveCurrentData(Context context, WeatherData.CurrentData data) {
        if (data != null) {
            BaseUtils.writeTxtFile(new File(context.getFilesDir().getPath() + "/txt/currentData.txt"), data.toString());
        }
    }

    /**
     * Returns null when the file text is null or empty, since Gson.fromJson returns null for such
     * input; malformed text throws instead.
     */
    public static WeatherData.CurrentData getCurrentData(Context context) {
        String result = BaseUtils.readTxtFile(new File(context.getFilesDir().getPath() + "/txt/currentData.txt"));

        Gson gson = new Gson();
        return gson.fromJson(result, WeatherData.CurrentData.class);
    }

    /**
     * Same caching rule as saveCurrentData, for files/txt/forecast53.txt; a null argument writes
     * nothing and leaves the old file.
     */
    public static void saveForecast53(Context context, WeatherData.Forecast53 data) {
        if (data != null) {
            BaseUtils.writeTxtFile(new File(context.getFilesDir().getPath() + "/txt/forecast53.txt"), data.toString());
        }
    }

    /**
     * Reads back what saveForecast53 wrote, after init and before any caller changes.
     */
    public static WeatherData.Forecast53 getForecast53(Context context) {
        String result = BaseUtils.readTxtFile(new File(context.getFilesDir().getPath() + "/txt/forecast53.txt"));

        Gson gson = new Gson();
        return gson.fromJson(result, WeatherData.Forecast53.class);
    }

    /**
     * Caches the daily forecast after its first entry has been removed.
     */
    public static void saveForecastDaily(Context context, WeatherData.ForecastDaily data) {
        if (data != null) {
            BaseUtils.writeTxtFile(new File(context.getFilesDir().getPath() + "/txt/forecastDaily.txt"), data.toString());
        }
    }

    /**
     * The object returned has the shortened list that forecastDaily saved, not the full reply.
     */
    public static WeatherData.ForecastDaily getForecastDaily(Context context) {
        String result = BaseUtils.readTxtFile(new File(context.getFilesDir().getPath() + "/txt/forecastDaily.txt"));

        Gson gson = new Gson();
        return gson.fromJson(result, WeatherData.ForecastDaily.class);
    }

    /**
     * Which onResult overload is called tells which request finished. Callbacks come from the
     * worker threads, except the "location null" failure, which arrives on the caller's thread.
     */
    public interface WeatherListener {
        void onResult(WeatherData.CurrentData data);

        void onResult(WeatherData.Forecast53 data);

        void onResult(WeatherData.ForecastDaily data);

        void onFailure(String mess);
    }
}
