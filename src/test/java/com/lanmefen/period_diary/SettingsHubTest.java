/*
 * Checks the settings hub screen under Robolectric: each row starts a given screen, hands a send
 * intent to the system chooser, or shows a dialog, and the screens it reaches behave as expected.
 * tap clicks a view, drains the main looper and returns the next started intent, which is null
 * when nothing started. open builds the activity that intent names, using the intent itself, so
 * taps can be chained across several screens. back closes a screen through its toolbar's
 * navigation button or the back key and requires it to finish. A new hub is built before every
 * test.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub, the screens it opens and the screens nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

    /**
     * Rebuilt by openHub before each test, so no test sees screens started by another.
     */
    private Settings_All hub;

    @Before
    public void openHub() {
        // MayaBasic's settings tab starts Settings_All with a plain intent.
        hub = Robolectric.buildActivity(Settings_All.class, new Intent()).setup().get();
    }

    /**
     * Returning null when the click started nothing lets several assertions prove that a tap
     * opened no screen.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Loads the target class by name from the intent's component, so the intent must name an
     * explicit component.
     */
    private static Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName())
                .asSubclass(Activity.class), i).setup().get();
    }

    /** Taps the toolbar's navigation icon (or presses back where the screen has none): the screen closes. */
    private static void back(Activity a) {
        Toolbar bar = findToolbar(a.getWindow().getDecorView());
        View nav = null;
        // The navigation button is found as the ImageButton whose drawable is the very object
        // returned as the toolbar's navigation icon.
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View c = bar.getChildAt(i);
            if (c instanceof ImageButton && ((ImageButton) c).getDrawable() == bar.getNavigationIcon()) nav = c;
        }
        // Screens without a toolbar, or whose toolbar has no navigation icon, are closed with the
        // back key instead.
        if (bar != null && bar.getNavigationIcon() != null) nav.performClick(); else a.onBackPressed();
        // The screen's simple class name is the failure message, so a failed assertion names the
        // screen that stayed open.
        assertTrue(a.getClass().getSimpleName(), a.isFinishing());
    }

    /**
     * Depth-first search that returns the first Toolbar met in the view tree, or null when there
     * is none.
     */
    private static Toolbar findToolbar(View v) {
        if (v instanceof Toolbar) return (Toolbar) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Toolbar t = findToolbar(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** Every row opens its screen; feature request and share go to the chooser; rate prompts. */
    @Test
    public void everyRowOpensItsScreenOrHandsOff() throws Exception {
        // Paired by index with screens: 13 row ids and 13 classes.
        int[] rows = {R.id.textView_PLength, R.id.textView_CLength, R.id.textView_OF, R.id.textView_Pregnancy,
                R.id.textView_Reminders, R.id.textView_AddAnatherUser, R.id.tableRowSmile, R.id.tableRowBackupRestore,
                R.id.tableRowPassword, R.id.tableRow_Language, R.id.tableRowMetric, R.id.tableRowShowStatus,
                R.id.tableRow_HelpUsTranslate};
        Class<?>[] screens = {Period_Length.class, Cycle_Length.class, Ovulation_Fertile.class, Pregnancy.class,
                Reminder.class, UserAccount.class, Symptoms.class, Backup_Restore.class,
                Password.class, Language.class, Metric_Imperial_Units.class, Show_Hide_Options.class,
                HelpUsTranslate.class};
        for (int k = 0; k < rows.length; k++) {
            Intent next = tap(hub, rows[k]);
            assertEquals(screens[k].getName(), next.getComponent().getClassName());
            // Each target is also built, so a screen that fails while starting fails this test.
            open(next);
        }
        // The add-user row itself starts nothing (its label does).
        assertNull(tap(hub, R.id.tableRowAddUser));

        Intent chooser = tap(hub, R.id.tableRow_RequestNewFeature);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The recipient list must hold exactly one address.
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        chooser = tap(hub, R.id.tableRow_SharewithFriend);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text must begin with the Play Store web prefix.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/"));

        // Rating starts no activity; it only shows an alert dialog.
        assertNull(tap(hub, R.id.tableRowBugReport_RateusonGooglePlay));
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
    }

    /** Both buttons open the suggestion form; an empty suggestion is refused, a full one is mailed. */
    @Test
    public void translationSuggestionIsValidatedThenMailed() throws Exception {
        Activity help = open(tap(hub, R.id.tableRow_HelpUsTranslate));
        // Only the class named by the translate button's intent is checked; the suggestion
        // button's target is the one actually opened.
        assertEquals(HelpTranslate_GiveSugestion.class.getName(), tap(help, R.id.button_Translate).getComponent().getClassName());
        Activity form = open(tap(help, R.id.button_GS));
        // A mail app that takes the plain/text send intent.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("plain/text");
        // Registering a mail activity with this filter lets the "plain/text" send intent resolve.
        // Without it the form takes the no-mail-app path checked in
        // missingMailAppOrNetworkIsReported.
        shadowOf(form.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(form.getPackageManager()).addIntentFilterForActivity(mailApp, filter);

        EditText exist = form.findViewById(R.id.inputExistingTranslation);
        EditText suggest = form.findViewById(R.id.inputSuggestTranslation);
        exist.setText("Cycle length");
        // With the suggestion empty, nothing is started and the error is set on the suggestion
        // field only.
        assertNull(tap(form, R.id.button_ReportUs));
        assertEquals(form.getString(R.string.mailSuggest), suggest.getError());
        assertNull(exist.getError());

        suggest.setText("Longueur du cycle");
        Intent chooser = tap(form, R.id.button_ReportUs);
        assertNull(suggest.getError());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"translations@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the failure message, so a failure shows what was actually sent.
        assertTrue(text, text.contains("Cycle length") && text.contains("Longueur du cycle"));
    }

    /** The weekly switch is kept; the restore row opens Restore, whose button opens MayaBasic. */
    @Test
    public void backupSwitchIsKeptAndRestoreOpensDashboard() throws Exception {
        Intent toBackup = tap(hub, R.id.tableRowBackupRestore);
        // The controller is kept so recreate can rebuild this screen, which must then read the
        // switch state back from storage.
        ActivityController<Backup_Restore> backup = Robolectric.buildActivity(Backup_Restore.class, toBackup).setup();
        ((SwitchCompat) backup.get().findViewById(R.id.switch_WeeklyBackup)).setChecked(true);
        backup.recreate();
        SwitchCompat weekly = backup.get().findViewById(R.id.switch_WeeklyBackup);
        assertTrue(weekly.isChecked());
        // Turning the switch off must persist as well.
        weekly.setChecked(false);
        backup.recreate();
        assertFalse(((SwitchCompat) backup.get().findViewById(R.id.switch_WeeklyBackup)).isChecked());

        Activity restore = open(tap(backup.get(), R.id.linearLayout_Restore));
        assertEquals(Restore.class, restore.getClass());
        // Restore's button must start MayaBasic and also finish Restore.
        assertEquals(MayaBasic.class.getName(), tap(restore, R.id.button_SignUp).getComponent().getClassName());
        assertTrue(restore.isFinishing());
    }

    /** Theme, Community, Video tutorial, Forum and Bug report/feedback open, and back returns. */
    @Test
    public void plainScreensOpenAndGoBack() throws Exception {
        int[] rows = {R.id.textView_Theme, R.id.tableRowCommunity, R.id.tableRow_VideoTutorial, R.id.tableRow_Forum,
                R.id.tableRow_BugReportFeedBack};
        // Paired by index with rows.
        Class<?>[] screens = {Theme.class, Community.class, VideoTutorial.class, Forum.class, Settings_FeedBack_Sugestion.class};
        for (int k = 0; k < rows.length; k++) {
            Activity screen = open(tap(hub, rows[k]));
            assertEquals(screens[k], screen.getClass());
            back(screen);
        }
    }

    /** The screens only the manifest names open when started; back returns; SocialConform goes on to MayaBasic; SettingsOne's rows open their screens. */
    @Test
    public void undeclaredScreensOpenWhenStarted() throws Exception {
        for (Class<? extends Activity> c : java.util.Arrays.asList(Calender_Configuration.class, Settings_Activity.class, SocialConform.class, SettingsOne.class)) {
            // Each screen is built with an empty intent and must close through back.
            back(Robolectric.buildActivity(c, new Intent()).setup().get());
        }
        // New instances are built because the ones in the loop were finished.
        Activity settings = Robolectric.buildActivity(SettingsOne.class, new Intent()).setup().get();
        assertEquals(Language.class.getName(), tap(settings, R.id.textView_languageoptions).getComponent().getClassName());
        Activity social = Robolectric.buildActivity(SocialConform.class, new Intent()).setup().get();
        assertEquals(MayaBasic.class.getName(), tap(social, R.id.button_Conform).getComponent().getClassName());
        assertTrue(social.isFinishing());
    }

    /** No mail app or no network never crashes; the user is told, or sent to the store for a mail app. */
    @Test
    public void missingMailAppOrNetworkIsReported() throws Exception {
        // With activity checking on, starting an intent that nothing resolves throws. The hub must
        // catch that, start nothing and toast emailerror. The setting is turned off again so later
        // taps can start unresolved intents.
        shadowOf(hub.getApplication()).checkActivities(true);
        assertNull(tap(hub, R.id.tableRow_RequestNewFeature));
        assertEquals(hub.getString(R.string.emailerror), ShadowToast.getTextOfLatestToast());
        shadowOf(hub.getApplication()).checkActivities(false);

        Activity form = open(tap(open(tap(hub, R.id.tableRow_HelpUsTranslate)), R.id.button_GS));
        ((EditText) form.findViewById(R.id.inputExistingTranslation)).setText("Cycle length");
        ((EditText) form.findViewById(R.id.inputSuggestTranslation)).setText("Longueur du cycle");
        // No mail activity is registered in this test, so the form sends the user to a market
        // details intent for a mail app instead of a chooser.
        Intent market = tap(form, R.id.button_ReportUs);
        assertEquals("market://details?id=com.google.android.gm", market.getDataString());

        // Clearing the active network makes the form start nothing and show the no-internet
        // message in a snackbar.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(form, R.id.button_ReportUs));
        TextView snack = form.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(form.getString(R.string.noInternet), snack.getText().toString());
    }
}
