package com.android.billingclient.api;

import android.text.TextUtils;

import com.miritix.base.App;

import java.util.Locale;

import app.upload.PreferencesHelper;

/**
 * The app's own helper (the shrinker left it in this package): a() gives the language messages
 * are translated into, the language chosen in settings or else the device language.
 */
public final class m0_2 {
    public static String a() {
        String language = PreferencesHelper.getLanguage(App.instance);
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }
}
