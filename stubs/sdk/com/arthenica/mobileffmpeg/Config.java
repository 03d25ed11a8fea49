/*
 * Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, which no registry serves):
 * it keeps the log and statistics callbacks the app sets, and names the success return code.
 */
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;

    private static LogCallback logCallback;
    private static StatisticsCallback statisticsCallback;

    public interface LogCallback {
        void apply(String message);
    }

    public interface StatisticsCallback {
        void apply(String statistics);
    }

    public static void enableLogCallback(LogCallback callback) {
        // Only stored; nothing here calls it, unlike the library.
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
