/*
 * Stores a chosen language and country in preferences under sp_language and sp_country, and
 * applies that locale to resources. changeLanguage saves the pair and pushes the locale into the
 * application instance and the given context at once. attachBaseContext reads the saved pair back,
 * so a context being created gets the same locale. isSameWithSetting compares the locale a context
 * currently uses with the saved pair.
 */
package com.alrara.mydream11.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.alrara.mydream11.CricBoss11Application;

import java.util.Locale;

public class MultiLanguageUtils {
    public static void changeLanguage(Context context,String language,String country){
        // When both are empty, the saved pair is cleared and the current resources are left as
        // they are, so attachBaseContext then returns contexts unchanged. If only one part is
        // empty, a Locale is still built from both.
        if(TextUtils.isEmpty(language)&&TextUtils.isEmpty(country)){
            SPUtils.put(context,"sp_language","");
            SPUtils.put(context,"sp_country","");
            return;
        }
        Locale appLocale =new Locale(language,country);
        saveLanguageSetting(context,appLocale);
        // The application is updated as well as the caller's context, so resources fetched through
        // either one show the new locale.
        applyLocaleInPlace(CricBoss11Application.getInstance(), appLocale);
        applyLocaleInPlace(context, appLocale);
    }
    private static void applyLocaleInPlace(Context context, Locale locale) {
        Resources resources = context.getResources();
        // Works on a copy of the current configuration; updateConfiguration then writes it back
        // together with the current display metrics.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
    public static Context setAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // On API 24 and later, the locale is carried by the new context this branch returns, so
        // callers must use the return value rather than the argument. Below 24, the given
        // context's resources are updated and the same context comes back.
        if(Build.VERSION.SDK_INT >= 24){
            config.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            config.setLocales(localeList);
            return context.createConfigurationContext(config);
        }
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);
        return context;
    }
    public static Context attachBaseContext(Context context){
        String language= (String) SPUtils.get(context,"sp_language","");
        String country= (String) SPUtils.get(context,"sp_country","");
        // Both parts must have been saved; otherwise the context is returned unchanged.
        if(!TextUtils.isEmpty(language)&&!TextUtils.isEmpty(country)) {
            return setAppLanguage(context, new Locale(language, country));
        }else{
            return context;
        }
    }
    public static boolean isSameWithSetting(Context context){
        Locale appLocale = getAppLocale(context);
        String language = appLocale.getLanguage();
        String country = appLocale.getCountry();
        String cLanguage = (String) SPUtils.get(context,"sp_language","");
        String cCountry=(String) SPUtils.get(context,"sp_country","");
        // Both parts must match exactly. For example, a context on en_IN against saved values "en"
        // and "IN" gives true.
        return language.equals(cLanguage)&&country.equals(cCountry);
    }
    public static void saveLanguageSetting(Context context, Locale locale) {
        SPUtils.put(context,"sp_language",locale.getLanguage());
        SPUtils.put(context,"sp_country",locale.getCountry());
    }
    public static Locale getAppLocale(Context context) {
        // From API 24 the first entry of the locale list is used; earlier versions read the single
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else{
            return context.getResources().getConfiguration().locale;
        }
    }


    public static LocaleListCompat getSystemLanguage() {
        // Reads the system-wide configuration, so this returns the device's locales rather than
        // the app's.
        Configuration configuration = Resources.getSystem().getConfiguration();
        LocaleListCompat locales = ConfigurationCompat.getLocales(configuration);
        return locales;
    }

}
