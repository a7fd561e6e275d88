/*
 * Drives the language radio buttons on the Home and Language screens under Robolectric. It reads
 * each choice back from the app's shared preferences and checks that the relaunched screen shows
 * text in the new locale. storedLanguage reads the stored code. relaunched requires the old screen
 * to have started a fresh instance of itself while finishing, then builds that instance. The steps
 * depend on order: French on Home, then Arabic on Language, then English, which a newly built Home
 * must already reflect.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's and Language's radio buttons store en/fr/ar and relaunch the screen in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Reads the "radioButton" key of the "mayaSharePref" file; null means no language has been
     * stored yet.
     */
    private String storedLanguage() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mayaSharePref", Context.MODE_PRIVATE)
                .getString("radioButton", null);
    }

    /**
     * Takes the last intent the old activity started, requires it to target the expected class and
     * the old one to be finishing, then sets up the new screen from that captured intent.
     */
    private <T extends Activity> T relaunched(Activity old, Class<T> screen) {
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(old.isFinishing());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void radioButtonsSwitchTheLanguage() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.radioButton_Francais).performClick();
        assertEquals("fr", storedLanguage());
        home = relaunched(home, Home.class);
        assertEquals("Nouvel utilisateur", ((Button) home.findViewById(R.id.button_newuser)).getText().toString());

        Language language = Robolectric.buildActivity(Language.class).setup().get();
        language.findViewById(R.id.radioButton_ArabicL).performClick();
        assertEquals("ar", storedLanguage());
        language = relaunched(language, Language.class);
        // The Arabic locale is checked on the relaunched screen's action bar title rather than on
        // a button.
        assertEquals("اللغة", language.getSupportActionBar().getTitle().toString());

        language.findViewById(R.id.radioButton_EnglishL).performClick();
        assertEquals("en", storedLanguage());
        // No relaunch is followed here: a Home built after the English click must apply the stored
        // "en" by itself.
        home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals("New user", ((Button) home.findViewById(R.id.button_newuser)).getText().toString());
    }
}
