/*
 * Types that Gson fills by reflection from the weather service's JSON, matching private field
 * names to JSON keys. That is why fields such as dt_txt keep the service's spelling, and a rename
 * silently leaves a field at its default. Main and Temp round their doubles to whole degrees, and
 * Forecast53.init trims its list to the coming steps.
 */
package com.syvinor.studio.ilauncher.model;

import com.google.gson.Gson;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

import java.util.ArrayList;

/**
 * The weather service's answers as Gson reads them: current data, the 3-hourly forecast and the
 * daily forecast. toString gives the same JSON back, which is how WeatherManager saves them.
 */
public class WeatherData {

    /**
     * One condition of an answer. icon is the service's code ("10d"); getIcon gives the drawable
     * shown for it.
     */
    public static class Weather {
        /**
         * Both fields are filled from the JSON keys "description" and "icon".
         */
        private String description;
        private String icon;

        public String getDescription() {
            return description;
        }

        public Integer getIcon() {
            // Only the first two characters count, so "10d" and "10n" both map to rain; a null
            // code, or one shorter than two, becomes "" and falls to the default.
            String code = icon == null || icon.length() < 2 ? "" : icon.substring(0, 2);
            switch (code) {
                case "01":
                    return R.drawable.weather_clear;
                case "09":
                case "10":
                    return R.drawable.weather_rain;
                case "11":
                    return R.drawable.weather_thunder;
                case "13":
                    return R.drawable.weather_snow;
                case "50":
                    return R.drawable.weather_mist;
                default:
                    // Clouds cover every code not listed above.
                    return R.drawable.weather_clouds;
            }
        }
    }

    public static class Main {
        private double temp;

        public int getTemp() {
            // Math.round rounds halves up, so 21.5 gives 22 and -0.5 gives 0.
            return (int) Math.round(temp);
        }
    }

    public static class CurrentData {
        private String name;
        private Main main;
        /**
         * The empty default stays when a response has no "weather" key, so callers get an empty
         * list rather than null.
         */
        private ArrayList<Weather> weather = new ArrayList<>();

        public String getName() {
            return name;
        }

        public Main getMain() {
            return main;
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        @Override
        public String toString() {
            // A fresh Gson writes every non-transient field, in a form Gson can read back into
            // this class.
            return new Gson().toJson(this);
        }
    }

    public static class Forecast53 {
        /**
         * How many 3-hour steps init() keeps: the coming 24 hours.
         */
        private static final int HOURS_ITEMS = 8;
        private ArrayList<Item> list = new ArrayList<>();

        public ArrayList<Item> getList() {
            return list;
        }

        /**
         * Drops the steps that have already passed and keeps the coming 24 hours.
         */
        public void init() {
            // dt is compared in seconds, so the clock is divided down from milliseconds.
            long now = System.currentTimeMillis() / 1000L;
            ArrayList<Item> coming = new ArrayList<>();
            for (Item item : list) {
                // A step is kept while its 3-hour span has not ended: with dt 10800 and now 20000,
                // 10800+10800=21600 > 20000 keeps it. At most eight are kept, in list order.
                if (item.dt + 3 * 3600 > now && coming.size() < HOURS_ITEMS) {
                    coming.add(item);
                }
            }
            // The list is replaced, so calling init again only trims it further.
            list = coming;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public static class Item {
            private long dt;
            private String dt_txt;
            private Main main;
            private ArrayList<Weather> weather = new ArrayList<>();

            public String getDt_txt() {
                return dt_txt;
            }

            public Main getMain() {
                return main;
            }

            public ArrayList<Weather> getWeather() {
                return weather;
            }
        }
    }

    public static class ForecastDaily {
        private ArrayList<Item> list = new ArrayList<>();

        public ArrayList<Item> getList() {
            return list;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public static class Item {
            private long dt;
            private Temp temp;
            private ArrayList<Weather> weather = new ArrayList<>();

            public long getDt() {
                return dt;
            }

            public Temp getTemp() {
                return temp;
            }

            public ArrayList<Weather> getWeather() {
                return weather;
            }
        }

        public static class Temp {
            private double day;

            public int getDay() {
                // Rounds the same way as Main.getTemp.
                return (int) Math.round(day);
            }
        }
    }
}
