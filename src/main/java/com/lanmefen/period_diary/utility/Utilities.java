package com.lanmefen.period_diary.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

/**
 * Small helpers shared by the screens; callers make an instance with new Utilities().
 */
public class Utilities {

    public Utilities() {
    }

    /**
     * True only when there is an active network and it is connected. Needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Puts the language code ("en", "fr", "ar") on the context's resources, so views inflated
     * afterwards use that language's strings. The JVM default locale is left alone, so dates
     * formatted with SimpleDateFormat keep the same text whatever language is shown.
     */
    public void changelocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Also sets the layout direction, so Arabic lays out right to left where RTL is on.
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
