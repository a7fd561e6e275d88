/*
 * Shows a splash layout for five seconds, then routes by two flags read from private preferences.
 * A logged-in user goes to MayaBasic, a registered user who is not logged in goes to LogIn, and
 * anyone else goes to Home.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class SplasScreen extends Activity
{
    // The delayed task that opens the next screen, cancelled while the splash screen is stopped.
    Handler handler;
    Runnable next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splas_screen);
        SharedPreferences shp=getSharedPreferences("mayaSharePref",MODE_PRIVATE);

        // Both flags default to false, so a first launch with no stored preferences goes to Home.
        // They are read once here, and a restarted delay reuses these captured values.
        final boolean isUserLoggedIn=shp.getBoolean("loggedin",false);
        final boolean isUserRegd=shp.getBoolean("regdpref",false);
        handler=new Handler();
        // The delay is 5000 ms. The runnable is kept in next so the lifecycle methods below can
        // cancel and repost exactly this task.
        handler.postDelayed(next = new Runnable() {
            @Override public void run() {
                // Each branch finishes the splash screen, so back from the next screen does not
                // return here.
                if (isUserLoggedIn == true)
                {
                    startActivity(new Intent(SplasScreen.this, MayaBasic.class));
                    SplasScreen.this.finish();
                } else {

                    if (isUserRegd == true)
                    {
                        startActivity(new Intent(SplasScreen.this, LogIn.class));
                        SplasScreen.this.finish();
                    } else {
                        startActivity(new Intent(SplasScreen.this, Home.class));
                        SplasScreen.this.finish();
                    }

                } } },5000);
    }

    // Leaving (back, or another app) before the delay ends opens nothing; coming back waits again.
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(next, 5000);
    }
}
