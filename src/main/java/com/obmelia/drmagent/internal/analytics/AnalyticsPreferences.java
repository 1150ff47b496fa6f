/*
 * Persists analytics bookkeeping in a private SharedPreferences file: whether the first-launch
 * event went out, the month in which each monthly playback event was last sent, and per-API call
 * counters. Each write uses commit, so it is stored synchronously before the method returns.
 * Running totals live under one key per ApiMethod, and saveApiCounters copies them into separate
 * protected or unprotected snapshot keys.
 */
package com.obmelia.drmagent.internal.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AnalyticsPreferences {

    private static final String tag = "d";
    

    public static synchronized void markFirstLaunchEventSent(Context application) {
        SharedPreferences preferences = getSharedPreferences(application);
        preferences.edit().putBoolean("first_launch_event_sent", true).commit();
    }

    public static boolean isFirstLaunchEventSent(Context application) {
        SharedPreferences preferences = getSharedPreferences(application);
        return preferences.getBoolean("first_launch_event_sent", false);
    }

    /**
     * Stores the current month key; isMonthlyProtectedPlaybackEventSent compares against it, so
     * the flag effectively clears when the month changes.
     */
    public static synchronized void markMonthlyProtectedPlaybackEventSent(Context application) {
        SharedPreferences preferences = getSharedPreferences(application);
        preferences.edit().putString("monthly_protected_playback_event_sent", currentMonthKey()).commit();
    }

    public static synchronized void markMonthlyUnprotectedPlaybackEventSent(Context application) {
        SharedPreferences preferences = getSharedPreferences(application);
        preferences.edit().putString("monthly_unprotected_playback_event_sent", currentMonthKey()).commit();
    }

    public static boolean isMonthlyProtectedPlaybackEventSent(Context application) {
        SharedPreferences preferences = getSharedPreferences(application);
        String lastReportedMonth = preferences.getString("monthly_protected_playback_event_sent", "");
        return currentMonthKey().equals(lastReportedMonth);
    }

    public static boolean isMonthlyUnprotectedPlaybackEventSent(Context application) {
        SharedPreferences preferences = getSharedPreferences(application);
        String lastReportedMonth = preferences.getString("monthly_unprotected_playback_event_sent", "");
        return currentMonthKey().equals(lastReportedMonth);
    }

    /**
     * Copies each method's running total into a snapshot key with suffix _prot when determiner is
     * true and _unprot otherwise, committing once per method.
     */
    public static synchronized void saveApiCounters(Context application, boolean determiner) {
        for (ApiMethod method : ApiMethod.values()) {
            getSharedPreferences(application).edit().putInt(apiCounterKey(method) + (determiner ? "_prot" : "_unprot"), AnalyticsPreferences.getApiCounterTotal(application, method)).commit();
        }
    }

    /**
     * Returns the snapshot written by saveApiCounters, or 0 if none was saved for that method and
     * suffix.
     */
    public static synchronized int getApiCounter(Context application, ApiMethod method, boolean determiner) {
        SharedPreferences preferences = getSharedPreferences(application);
        return preferences.getInt(apiCounterKey(method) + (determiner ? "_prot" : "_unprot"), 0);
    }

    /**
     * Reads the total and writes it back plus one; both steps run under the class lock shared by
     * the other synchronized methods.
     */
    public static synchronized void incrementApiCounter(Context application, ApiMethod method) {
        SharedPreferences preferences = getSharedPreferences(application);
        preferences.edit().putInt(apiCounterKey(method), getApiCounterTotal(application, method) + 1).commit();
    }

    public static synchronized int getApiCounterTotal(Context application, ApiMethod method) {
        SharedPreferences preferences = getSharedPreferences(application);
        return preferences.getInt(apiCounterKey(method), 0);
    }

    public static void initApiCounters(Context application) {
        int maxLength = 0;
        for (ApiMethod apiMethod: ApiMethod.values()) {
            if (maxLength < apiMethod.name().length()+1) maxLength = apiMethod.name().length()+1;
        }

        for (ApiMethod method: ApiMethod.values()) {
            getApiCounterTotal(application,method);
        }

    }

    private static SharedPreferences getSharedPreferences(Context application) {
        return application.getSharedPreferences("analytics_private_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Lowercases the enum name, e.g. GET_DRM_CONTENT_HLS becomes api_counter_get_drm_content_hls,
     * and its snapshot key appends _prot or _unprot.
     */
    private static String apiCounterKey(ApiMethod method) {
        return "api_counter_" + method.name().toLowerCase();
    }

    /**
     * Calendar.MONTH counts from 0, and the int addition happens before concatenation, so month
     * index 2 gives 3 followed by an underscore and the year, not 21.
     */
    private static String currentMonthKey() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1 + "_" + Calendar.getInstance().get(Calendar.YEAR);
    }

}
