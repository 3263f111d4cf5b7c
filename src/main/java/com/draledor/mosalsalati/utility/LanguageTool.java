package com.draledor.mosalsalati.utility;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.draledor.mosalsalati.view.ui.home.HomeActivity;

import java.util.Locale;

public class LanguageTool {
    /**
     * Applies the saved language ("ar", the default, or "en") to the activity's resources; call
     * it before setContentView. Outside the start (isStart false, after a change in Setting) the
     * app starts again at Home so that every screen shows the new language.
     */
    public static void initLanguage(Activity activity, boolean isStart) {
        String language = DataSave.getInstance().getString("language");
        // A missing or empty saved language falls back to Arabic.
        Locale locale = new Locale(language.isEmpty() ? "ar" : language);
        // Also the JVM default, so formatting through Locale.getDefault follows the choice.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (!isStart) {
            Intent intent = new Intent(activity, HomeActivity.class);
            // CLEAR_TASK drops every screen still showing the old language. NEW_TASK must be set
            // together with it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
