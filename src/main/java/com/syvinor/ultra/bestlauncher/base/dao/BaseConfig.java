package com.syvinor.ultra.bestlauncher.base.dao;

/**
 * The app's base configuration: which theme the theme chooser shows first.
 */
public class BaseConfig {
    private Themes themes = new Themes();

    public Themes getThemes() {
        return themes;
    }

    public static class Themes {
        /**
         * "ios" puts the iOS theme on the first page of the theme chooser; anything else the
         * Android one.
         */
        private String priority = "ios";

        public String getPriority() {
            return priority;
        }
    }

    /**
     * One entry of the "more apps" list that settings hands to SettingsMoreAppsListener.
     */
    public static class more_apps {
    }
}
