package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class SplasScreen extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splas_screen);
        // Both flags are read once from the "mayaSharePref" file, defaulting to false, and
        // captured as finals for the delayed task.
        SharedPreferences shp=getSharedPreferences("mayaSharePref",0);

        final boolean isUserLoggedIn=shp.getBoolean("loggedin",false);
        final boolean isUserRegd=shp.getBoolean("regdpref",false);
        Handler handler=new Handler();
        // After 5000 ms (5 s) the screen is chosen by priority. Logged in goes to MayaBasic,
        // otherwise registered goes to LogIn, otherwise Home. Each branch finishes the splash
        // screen so back never returns to it.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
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
}
