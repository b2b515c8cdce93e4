/*
 * Sets up PreferenceStore in Application.onCreate, so every screen and loader that reads it later
 * finds it ready.
 */
package com.quanetor.hijabfashionsuit;

import android.app.Application;

import unnamed.PreferenceStore;

/**
 * Readies PreferenceStore before any screen reads it.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStore.initialize(this);
    }
}
