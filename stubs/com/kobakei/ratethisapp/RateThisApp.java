package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the RateThisApp library (com.kobakei.ratethisapp), which no registry here serves.
 * It shows a plain "Rate this app" prompt whose buttons only close it; it never opens a store.
 */
public class RateThisApp {

    private RateThisApp() {
    }

    /** Shows the rating prompt at once. Both buttons just dismiss it. */
    public static void showRateDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", null)
                .setNegativeButton("No, thanks", null)
                .show();
    }
}
