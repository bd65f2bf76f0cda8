/*
 * Holds the module's shared constants and process-wide static state in nested holder classes.
 * ActivityStack keeps location, reminder maps and one route-result slot, and forwards activity
 * registration to the core.app ActivityStack singleton. AppContextHolder keeps the Application and
 * an AppConfig built through AppConfig.Builder. Until AppContextHolder.init runs, the application
 * is null and every activity name from the default config is null. ConstantInitializer can fill in
 * the application from an activity when init has not set one.
 */
package com.zt.publicmodule.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;


import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared constants and app-wide state of the public module.
 */
public class Constant {

    /**
     * App-wide state: current location, open arrival reminders, the last route result and the
     * result codes the screens pass back.
     */
    public static class ActivityStack {
        public static final String NOTICE_MSG_TYPE = "1";
        public static final long DIALOG_TIMEOUT = 10000L;
        public static final int threadPoolSize = 3;

        /**
         * The three blocks 101–107, 201–207 and 301 share no value, so one result handler can
         * switch on all of them.
         */
        public static final int RESULT_CODE_N = 101;
        public static final int RESULT_CODE_O = 102;
        public static final int RESULT_CODE_P = 103;
        public static final int RESULT_CODE_Q = 104;
        public static final int RESULT_CODE_R = 105;
        public static final int RESULT_CODE_S = 106;
        public static final int RESULT_CODE_T = 107;
        public static final int RESULT_FORWARD_FIRST = 201;
        public static final int RESULT_FORWARD_SECOND = 202;
        public static final int RESULT_FORWARD_THIRD = 203;
        public static final int RESULT_FORWARD_FOURTH = 204;
        public static final int RESULT_FORWARD_FIFTH = 205;
        public static final int RESULT_FORWARD_SIXTH = 206;
        public static final int RESULT_FORWARD_SEVENTH = 207;
        public static final int RESULT_NICKNAME_CHANGED = 301;

        // Current location, 0/0 until the first fix
        public static double latitude;
        public static double longitude;

        // Open arrival reminders by key, and the notices already shown
        public static final Map<String, Object> remindMap = new ConcurrentHashMap<>();
        public static final Map<String, Object> noticeMap = new ConcurrentHashMap<>();

        /**
         * One slot shared by every caller: setBusRouteResult overwrites it, and getData returns
         * the last value set, or null before any set.
         */
        private static Object data;

        /**
         * Removing an absent key does nothing; a null key throws NullPointerException, because
         * ConcurrentHashMap accepts no null keys.
         */
        public static void removeRemind(String key) {
            remindMap.remove(key);
        }

        public static void setBusRouteResult(Object result) {
            data = result;
        }

        public static Object getData() {
            return data;
        }

        /** True when the city module runs as the main app (not embedded). */
        public static boolean isMain() {
            // Returns true on every call; no flag or config is read.
            return true;
        }

        public static boolean isTranslucentStatus() {
            // KITKAT is API 19, so this is true on 19 and above and false on API 18.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }

        public static String getParamKey(String key) {
            // Null becomes the empty string and other keys lose leading and trailing whitespace,
            // e.g. "  city " becomes "city".
            return key == null ? "" : key.trim();
        }

        public static void add(Activity activity) {
            // The full name is needed because this nested class has the same simple name as the
            // singleton; the singleton ignores duplicates.
            com.zt.publicmodule.core.app.ActivityStack.getInstance().addActivity(activity);
        }
    }

    /** Holds the application and the activity class names the modules open each other with. */
    public static class AppContextHolder {
        /**
         * Null until init or ConstantInitializer.init sets it; getApplication and getContext then
         * return the same object.
         */
        private static Application application;
        /**
         * Starts as a config with every name null and debugMode false, so the name getters return
         * null until init replaces it.
         */
        private static AppConfig config = new AppConfig.Builder().build();

        public static void init(Application app, AppConfig appConfig) {
            application = app;
            // A null appConfig makes every later name getter throw NullPointerException.
            config = appConfig;
        }

        public static Application getApplication() {
            return application;
        }

        public static Context getContext() {
            return application;
        }

        public static String getMainActivityName() {
            return config.mainActivity;
        }

        public static String getLoginActivityName() {
            return config.loginActivity;
        }

        public static String getTakeBusActivityName() {
            return config.takeBusActivity;
        }

        /** The pay login gate the pay screens open for a logged-out user. */
        public static String getLaunchActivity() {
            return config.payLoginActivity;
        }
    }

    /** Package and activity names set once at start. */
    public static class AppConfig {
        /**
         * These fields are package-private and final, and AppContextHolder reads them directly;
         * they are fixed once build() runs.
         */
        final String packageName;
        final String mainActivity;
        final String loginActivity;
        final String takeBusActivity;
        final String payLoginActivity;
        final String welcomeActivity;
        final boolean debugMode;

        AppConfig(Builder b) {
            packageName = b.packageName;
            mainActivity = b.mainActivity;
            loginActivity = b.loginActivity;
            takeBusActivity = b.takeBusActivity;
            payLoginActivity = b.payLoginActivity;
            welcomeActivity = b.welcomeActivity;
            debugMode = b.debugMode;
        }

        /**
         * Each setter returns this so calls chain; a setter that is never called leaves its field
         * null, or false for debugMode.
         */
        public static class Builder {
            String packageName;
            String mainActivity;
            String loginActivity;
            String takeBusActivity;
            String payLoginActivity;
            String welcomeActivity;
            boolean debugMode;

            public Builder packageName(String v) {
                packageName = v;
                return this;
            }

            public Builder mainActivity(String v) {
                mainActivity = v;
                return this;
            }

            public Builder loginActivity(String v) {
                loginActivity = v;
                return this;
            }

            public Builder takeBusActivity(String v) {
                takeBusActivity = v;
                return this;
            }

            public Builder payLoginActivity(String v) {
                payLoginActivity = v;
                return this;
            }

            public Builder welcomeActivity(String v) {
                welcomeActivity = v;
                return this;
            }

            public Builder debugMode(boolean v) {
                debugMode = v;
                return this;
            }

            public AppConfig build() {
                // The constructor copies the current builder values, so changing the builder later
                // does not alter an AppConfig already built.
                return new AppConfig(this);
            }
        }
    }

    /** Remote image slots (see DrawAbleManager). */
    public static class DrawAbleConstant {
        public enum DrawType {
            MODE1, MODE2, MODE3, MODE4, MODE5, MODE6, MODE7, MODE8, MODE9, MODE10,
            MODE11, MODE12, MODE13, MODE14, MODE15, MODE16, MODE17
        }
    }

    /** Starts the main screen's shared state. */
    public static class ConstantInitializer {
        /**
         * Only fills the application when it is still null, so an earlier AppContextHolder.init
         * keeps its value and the config is left as it was. It can reach the private field because
         * nested classes share the outer class's access.
         */
        public static void init(Activity main) {
            if (AppContextHolder.application == null) {
                AppContextHolder.application = main.getApplication();
            }
        }
    }
}
