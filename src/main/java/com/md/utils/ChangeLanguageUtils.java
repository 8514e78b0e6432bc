/*
 * Switches the app's resources between Simplified Chinese and US English and pairs each language
 * with a bundled asset font. changeLanguage saves the resolved code (0 or 1) under the "languare"
 * preference, writes the locale into the Resources configuration, then calls changetff. changetff
 * loads the matching font and puts it into the static Typeface.MONOSPACE field by reflection, so
 * text using that typeface draws with it. mResources holds the Resources of the last context
 * passed in.
 */
package com.md.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.Locale;

public class ChangeLanguageUtils {
    public static final int CHANGE_LANGUAGE_CHINA = 0;
    public static final int CHANGE_LANGUAGE_ENGLISH = 1;
    private static Resources mResources;

    /**
     * 0 gives Locale.SIMPLIFIED_CHINESE (zh-TW would not match values-zh on Android 7+) and 1
     * gives Locale.US; any other value follows the system language and is saved as 0 or 1.
     */
    public static void changeLanguage(Context context, int languageType) {
        // 本地语言设置
        mResources = context.getResources();
        DisplayMetrics dm = mResources.getDisplayMetrics();
        Configuration config = mResources.getConfiguration();
        // 应用用户选择语言
        switch (languageType) {
            case CHANGE_LANGUAGE_CHINA:
                PreferencesUtils.putInt(context, "languare", CHANGE_LANGUAGE_CHINA);
                // setLocale exists only from API 17; older versions write the public locale field
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    config.setLocale(Locale.SIMPLIFIED_CHINESE);
                } else {
                    config.locale = Locale.SIMPLIFIED_CHINESE;
                }
                break;
            case CHANGE_LANGUAGE_ENGLISH:
                PreferencesUtils.putInt(context, "languare", CHANGE_LANGUAGE_ENGLISH);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    config.setLocale(Locale.US);
                } else {
                    config.locale = Locale.US;
                }
                break;
            // Any other code is resolved by one recursive call, e.g. 5 with system language "zh"
            // becomes 0; the return skips the update below because the recursive call already did
            // it.
            default:
                // Follow the system language
                Locale locale = Locale.getDefault();
                String language = locale.getLanguage();
                if ("zh".equals(language.toLowerCase())) {
                    PreferencesUtils.putInt(context, "languare", CHANGE_LANGUAGE_CHINA);
                    changeLanguage(context, CHANGE_LANGUAGE_CHINA);
                } else {
                    PreferencesUtils.putInt(context, "languare", CHANGE_LANGUAGE_ENGLISH);
                    changeLanguage(context, CHANGE_LANGUAGE_ENGLISH);
                }
                return;
        }
        mResources.updateConfiguration(config, dm);
        changetff(context, languageType);
    }


    /**
     * Only 0 and 1 map to a font file; changeLanguage only ever reaches this with one of them.
     */
    public static void changetff(Context cxt, int languageType) {
        String sFilePath = "";
        if (languageType == CHANGE_LANGUAGE_ENGLISH) {
            sFilePath = "QUICKSAND LIGHT.TTF";
        } else if (languageType == CHANGE_LANGUAGE_CHINA) {
            sFilePath = "文鼎粗圆体.ttf";
        }
        Typeface typeface = Typeface.createFromAsset(cxt.getAssets(), sFilePath);

        // Replace the MONOSPACE typeface with the loaded font via reflection
        try {
            // MONOSPACE is static, so set takes null as the target; on any failure the trace is
            // printed and the previous typeface stays.
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
