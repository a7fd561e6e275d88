/*
 * Checks that several users can be added and switched between, and that each switch opens a
 * dashboard over that user's own periods. Screens are opened from the intent the previous one
 * started, with next checking that it names the expected class. Periods are counted through the
 * tracker tab, and the active name is read from Settings_All. Data saved by one user must not show
 * up for another.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** User accounts, each with its own data, the active name shown in Settings_All. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /**
     * Fails at once if the last click started a different screen, then builds the expected one
     * with the intent and drains the looper so its posted work has run.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Bottom-navigation index 1 opens PeriodDate_Tracker and 3 opens Settings_All.
     */
    private static Activity tab(MayaBasic basic, int tab, Class<? extends Activity> type) {
        ((AHBottomNavigation) basic.findViewById(R.id.bottom_navigation)).setCurrentItem(tab);
        return next(basic, type);
    }

    /** Starts a period today from the dashboard's box; returns the wheel's title. */
    private static String startPeriod(MayaBasic basic) {
        basic.findViewById(R.id.linearLayout_PJS).performClick();
        ActivitySetPeriod set = next(basic, ActivitySetPeriod.class);
        set.findViewById(R.id.imageButton_SubmitPeriod).performClick();
        // The wheel's title after submitting tells whether this tap started a period.
        return ((TextView) set.findViewById(R.id.textView_Wheel_Tittle)).getText().toString();
    }

    /**
     * Opens a new tracker on each call, so the count reflects what is stored now.
     */
    private static int periods(MayaBasic basic) {
        return ((ListView) tab(basic, 1, PeriodDate_Tracker.class).findViewById(R.id.list_PeriodTrack)).getAdapter().getCount();
    }

    private static UserAccount users(MayaBasic basic) {
        Settings_All settings = (Settings_All) tab(basic, 3, Settings_All.class);
        settings.findViewById(R.id.textView_AddAnatherUser).performClick();
        return next(settings, UserAccount.class);
    }

    /**
     * The row opens a dialog for the name; tapping its add text saves the user to the list.
     */
    private static void addUser(UserAccount screen, String name) {
        screen.findViewById(R.id.tableRowUserAccount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_AddNewUser)).setText(name);
        dialog.findViewById(R.id.textView_UserAdd).performClick();
    }

    /** Taps the user's row and confirms the switch; returns the dashboard it opens. */
    private static MayaBasic switchTo(UserAccount screen, int row) {
        // The row view is built from the adapter and clicked directly. This works because that
        // view's own click starts the switch dialog.
        ListView list = screen.findViewById(R.id.listView_NewUser);
        list.getAdapter().getView(row, null, list).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm starts the dashboard through posted work, so the looper runs before next
        // reads the intent.
        shadowOf(Looper.getMainLooper()).idle();
        return next(screen, MayaBasic.class);
    }

    private static String activeName(MayaBasic basic) {
        return ((TextView) tab(basic, 3, Settings_All.class).findViewById(R.id.textView_user)).getText().toString();
    }

    /**
     * Opens a day screen for a fixed date and counts what its list offers.
     */
    private static int listed(Class<? extends Activity> day, int listId) {
        Activity screen = Robolectric.buildActivity(day, new Intent().putExtra("c_date", "Mon, 01/01/2024")).setup().get();
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void usersAreAddedAndEachSwitchOpensThatUsersOwnData() {
        MayaBasic basic = Robolectric.buildActivity(MayaBasic.class).setup().get();
        // This period belongs to the account in use before any user is added.
        startPeriod(basic);
        basic = Robolectric.buildActivity(MayaBasic.class).setup().get();
        assertEquals(1, periods(basic));

        UserAccount accounts = users(basic);
        addUser(accounts, "Ann");
        addUser(accounts, "Bea");
        ListView list = accounts.findViewById(R.id.listView_NewUser);
        // Only the two names added here are listed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bea", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textView_AddUserListRow)).getText().toString());

        // The period saved before the switch is not Bea's; her first tap on the box starts one.
        basic = switchTo(accounts, 1);
        assertEquals("Bea", activeName(basic));
        // Her database gets the moods and symptoms that the day's rating screens list.
        assertEquals(10, listed(AddNote_Moods.class, R.id.listView_AddNoteMoods));
        assertEquals(10, listed(AddNote_Symptomps.class, R.id.listViewSymtopmsAddNote));
        // The new user's dashboard box shows its not-started text.
        assertEquals(basic.getString(R.string.basic_PStart), ((TextView) basic.findViewById(R.id.textView_PStart)).getText().toString());
        assertEquals(0, periods(basic));
        // Her first tap gets the start-date title.
        assertEquals(basic.getString(R.string.pstartdate), startPeriod(basic));
        basic = Robolectric.buildActivity(MayaBasic.class).setup().get();
        assertEquals(1, periods(basic));

        basic = switchTo(users(basic), 0);
        assertEquals("Ann", activeName(basic));
        // Ann has none, so the first period belonged to neither added user.
        assertEquals(0, periods(basic));
        basic = switchTo(users(basic), 1);
        assertEquals("Bea", activeName(basic));
        // Switching back to Bea finds the period she started.
        assertEquals(1, periods(basic));
    }
}
