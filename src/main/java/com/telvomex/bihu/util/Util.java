/*
 * Holds app-wide constants and static helpers that read and write a single private
 * SharedPreferences file named by SHARED_PREFS. The stored values include the user id, an app-open
 * counter, a rated flag, a YouTube API key and ad-visibility flags. shouldShowAds and
 * shouldShowRateDialog combine these stored values with defaults and string resources to make
 * display decisions. Every writer uses apply(), so a change is visible to later reads in the same
 * process at once while the disk write finishes in the background.
 */
package com.telvomex.bihu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.telvomex.bihu.R;

public class Util {

    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String USER_ID = "userid";
    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String IS_APP_RATED = "isAppRated";
    public static final String YOUTUBE_API_KEY = "youtubeApi";
    public static final String ADS_VISIBILITY = "adsVisibility";

    public static final String EXIT_VIDEO_ID = "exitvideoid";
    public static final String BASE_URL = "https://backend.example/appapi/";
    public static final String BASE_URL_FOR_AD = "https://backend.example/adstack/";

    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";
    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";

    public static final String DB_NAME = "spt_assamese_bihu";

    /**
     * Example: passing MUKTAVANI_BOLD loads fonts/MuktaVaani-Bold.ttf from assets; a new Typeface
     * is created on each call.
     */
    public static Typeface getTypeface(Context context, String type) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + type);
    }


    public static void saveUserId(Context context, String userId) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Returns an empty string when no id has been saved yet.
        return sharedPref.getString(USER_ID, "");
    }

    public static int getAppOpenCount(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // With nothing stored this returns 1, and the first updateAppOpenCount also stores 1, so
        // the count reads 1 both before and after the first update.
        return sharedPref.getInt(APP_OPEN_COUNT, 1);
    }

    public static void updateAppOpenCount(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        int count = sharedPref.getInt(APP_OPEN_COUNT, 0);
        count++;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(APP_OPEN_COUNT, count);
        editor.apply();
    }

    public static String getYoutubeApiKey(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Falls back to the devname string resource until a key has been saved.
        return sharedPref.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.devname));
    }

    public static void saveYoutubeApiKey(Context context, String apiKey) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(YOUTUBE_API_KEY, apiKey);
        editor.apply();
    }

    public static boolean shouldShowAds(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        int videoShareCount = sharedPref.getInt(VIDEO_SHARE_COUNT, 10);
        int fbShareCount = sharedPref.getInt(VIDEO_FB_SHARE_COUNT, 1);
        // With the defaults 10 and 1, this is false only when both share counts have been stored
        // as exactly 0.
        boolean countCondition = videoShareCount != 0 || fbShareCount != 0;
        boolean apiCondition = sharedPref.getBoolean(ADS_VISIBILITY, true);
        // The resource must equal "YES" exactly; the comparison is case-sensitive.
        boolean resourceCondition = context.getString(R.string.ADS_VISIBILITY).equals("YES");
        // Ads show only when all three conditions hold.
        return apiCondition && countCondition && resourceCondition;
    }

    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        boolean isAppRated = sharedPref.getBoolean(IS_APP_RATED, false);
        if (isAppRated) {
            return false;
        } else {
            int appCount = sharedPref.getInt(APP_OPEN_COUNT, 1);
            // Example: counts 3, 6 and 9 show the dialog; with no stored count the default 1 gives
            // 1 % 3 = 1, so it does not show.
            return appCount % 3 == 0;
        }
    }

    public static void saveAppRatedToTrue(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Once set, shouldShowRateDialog returns false from then on.
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();
    }

}
