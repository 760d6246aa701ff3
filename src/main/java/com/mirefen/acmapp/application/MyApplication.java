package com.mirefen.acmapp.application;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import com.google.firebase.FirebaseApp;

import java.util.Locale;

/** The app: starts the default Firebase app, keeps its instance for the screens and shows every screen in Arabic. */
public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this); // from the google-services values, as FirebaseInitProvider does on a phone
    }

    /** Puts the app's Arabic locale back on the activity (a scanner may have changed it). */
    public static void applyLocale(Activity activity) {
        Locale locale = new Locale("ar");
        Locale.setDefault(locale);
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }
}
