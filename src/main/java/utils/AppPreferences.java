/*
 * Keeps a few app flags and one counter in a single private SharedPreferences file, using static
 * getter and setter pairs that each take a Context. Every setter writes one key and saves with
 * commit, which writes to disk synchronously before returning. A getter for a key that was never
 * written returns a fixed default instead.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static final String KEY_HINT_MAIN = "Hint";
    private static final String KEY_HINT_FAVOURITE = "HintFavourite";
    private static final String PREFERENCE_FILE_NAME = "application_preferences";
    private static final String KEY_IS_AD_SHOWN = "isAdShown";
    private static final String KEY_AD_SHOWN_COUNTER = "isAdShownCounter";

    /**
     * Looks the file up by name on every call; the editor helper below builds a fresh editor each
     * time.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    public static void setHintMain(Context context, boolean isShowHintMain) {
        getSharedPreferencesEditor(context).putBoolean(KEY_HINT_MAIN, isShowHintMain).commit();
    }

    public static boolean getHintMain(Context context) {
        // Reads true until setHintMain stores a value; the other boolean getters use the same
        // default.
        return getSharedPreferences(context).getBoolean(KEY_HINT_MAIN, true);
    }

    public static void setHintFavourite(Context context, boolean isShowHintFav) {
        getSharedPreferencesEditor(context).putBoolean(KEY_HINT_FAVOURITE, isShowHintFav).commit();
    }

    public static boolean getHintFavourite(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_HINT_FAVOURITE, true);
    }

    public static void setIsAdShown(Context context, boolean isShown) {
        getSharedPreferencesEditor(context).putBoolean(KEY_IS_AD_SHOWN, isShown).commit();
    }

    public static boolean getIsAdShown(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_IS_AD_SHOWN, true);
    }

    public static void setAdShownCounter(Context context, int counter) {
        getSharedPreferencesEditor(context).putInt(KEY_AD_SHOWN_COUNTER, counter).commit();
    }

    public static int getAdShownCounter(Context context) {
        // Reads 1, not 0, when no counter has been stored yet.
        return getSharedPreferences(context).getInt(KEY_AD_SHOWN_COUNTER, 1);
    }


}
