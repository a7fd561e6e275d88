/*
 * Drives the Home, Register, LogIn, ForgotPassword, NewPassword and Password screens under
 * Robolectric against a DiaryServer started for each test, and judges outcomes by field errors,
 * snackbar text, started Intents and the mayaSharePref preferences. Screens are reached as a user
 * would: a click records an Intent on the shadow activity, and open builds the next activity from
 * that Intent. Because answers come back after the click returns, next and snackbar poll through
 * waitFor, idling the main looper between tries. The helpers follow the app's flow, so register
 * only returns once Register has opened LogIn.
 */
package com.lanmefen.period_diary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import diaryserver.DiaryServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in and reset the password against the running server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The same address is used in every test; the taken-email check relies on registering it a
     * second time.
     */
    private static final String EMAIL = "maya@example.com";
    private DiaryServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server instance on port 443 with the keystore under
        // target/server, started before the test and stopped after it.
        server = new DiaryServer("target/server/server.jks", 443);
        server.start();
        // Register reads the device id, which needs READ_PHONE_STATE: a phone has both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fixed device id makes the value Register sends the same on every run.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
    }

    @After
    public void stopServer() {
        // This runs even when the test already stopped the server itself, as the no-answer test
        // does, so stop is then called twice.
        server.stop();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // register hands back the LogIn activity built from the Intent Register started, so the
        // log-in below runs on the screen the app itself opened.
        Activity logIn = register(registerForm(), "Maya", EMAIL, "secret");
        assertTrue(prefs().getBoolean("regdpref", false));
        logIn(logIn, EMAIL, "secret");
        // next waits until the log-in answer has come back and LogIn has started its next screen;
        // the class name shows a successful log-in leads to MayaBasic.
        assertEquals(MayaBasic.class.getName(), next(logIn).getComponent().getClassName());
        // The pin kept in preferences must equal the one the server holds for this account.
        assertEquals(server.pinOf(EMAIL), prefs().getString("pinCode", null));
    }

    @Test
    public void registerShowsFieldErrorTakenEmailAndNoAnswer() throws Exception {
        register(registerForm(), "Maya", EMAIL, "secret");
        Activity form = registerForm();
        // An empty name must put the register_name text as the name field's error.
        fill(form, "", EMAIL, "other");
        assertEquals(form.getString(R.string.register_name), ((EditText) form.findViewById(R.id.input_FullName)).getError());
        fill(form, "Eva", EMAIL, "other");
        assertEquals("This email is already registered", snackbar(form));
        // getNextStartedActivity removes the Intent it returns, so null here means neither attempt
        // on this form opened a screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        // No answer from the server is a failure, not a registration.
        server.stop();
        // The first registration set regdpref, so it is removed to let the final assertFalse show
        // that a failed request does not set it again.
        prefs().edit().remove("regdpref").commit();
        form = registerForm();
        fill(form, "Eva", "eva@example.com", "other");
        // With the server stopped the request gets no answer, and the form shows the servererror
        // string.
        assertEquals(form.getString(R.string.servererror), snackbar(form));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(prefs().getBoolean("regdpref", false));
    }

    @Test
    public void registerWithThePhonePermissionDenied() throws Exception {
        // This undoes the grant from startServer for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity form = registerForm();
        // Building the form makes it ask for the phone permission; its request code and
        // permissions are replayed with a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Draining this Intent keeps open inside register from reading it instead of the one for
        // LogIn.
        shadowOf(form).getNextStartedActivity(); // the system's permission screen
        register(form, "Maya", EMAIL, "secret");
        assertTrue(prefs().getBoolean("regdpref", false));
    }

    @Test
    public void logInShowsEmptyFieldAndWrongPassword() throws Exception {
        Activity logIn = register(registerForm(), "Maya", EMAIL, "secret");
        // An empty email must put the loginemail text as the email field's error.
        logIn(logIn, "", "secret");
        assertEquals(logIn.getString(R.string.loginemail), ((EditText) logIn.findViewById(R.id.myLogInEmail)).getError());
        logIn(logIn, EMAIL, "wrong");
        assertEquals(logIn.getString(R.string.loginSnackBar), snackbar(logIn));
        // Neither attempt may open a screen.
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }

    @Test
    public void forgotThenResetThenLogIn() throws Exception {
        Activity logIn = register(registerForm(), "Maya", EMAIL, "secret");
        logIn.findViewById(R.id.textViewForgotPassword).performClick();
        // The forgot-password label must open ForgotPassword.
        Activity forgot = open(logIn, ForgotPassword.class);
        type(forgot, R.id.inputForgotEmail, "nobody@example.com");
        forgot.findViewById(R.id.button_Submit).performClick();
        assertEquals("No account with this email", snackbar(forgot));

        // The stand-in prints the mail a real server would send: it holds the reset key.
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        // System.out is captured only around the request that makes the mail, and restored in
        // finally so a failing open does not leave output captured.
        System.setOut(new PrintStream(mail, true));
        Activity reset;
        try {
            type(forgot, R.id.inputForgotEmail, EMAIL);
            forgot.findViewById(R.id.button_Submit).performClick();
            reset = open(forgot, NewPassword.class);
        } finally {
            System.setOut(out);
        }
        // The key is read after NewPassword opened, because open waits for the answer to that
        // request.
        Matcher key = Pattern.compile("reset key is (\\d+)").matcher(mail.toString());
        assertTrue(key.find());

        // A wrong key must be refused on the same screen before the real key is tried.
        resetPassword(reset, "0000", "newpass");
        assertEquals("Invalid reset key", snackbar(reset));
        resetPassword(reset, key.group(1), "newpass");
        logIn = open(reset, LogIn.class);
        logIn(logIn, EMAIL, "newpass");
        assertEquals(MayaBasic.class.getName(), next(logIn).getComponent().getClassName());

        // Password shows the pin, and its label opens the same reset screen.
        Activity password = Robolectric.buildActivity(Password.class).setup().get();
        // The Password screen must show the same digits as the mailed reset key.
        assertEquals(key.group(1), ((TextView) password.findViewById(R.id.textView_Pin)).getText().toString());
        password.findViewById(R.id.textView_Password).performClick();
        open(password, NewPassword.class);
    }

    private Activity registerForm() throws Exception {
        // Every registration starts from Home's new-user button, the same path a user takes.
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.button_newuser).performClick();
        return open(home, Register.class);
    }

    private Activity register(Activity form, String name, String email, String password) throws Exception {
        // open fails the test if the screen started after sign-up is anything other than LogIn.
        fill(form, name, email, password);
        return open(form, LogIn.class);
    }

    private void fill(Activity form, String name, String email, String password) {
        type(form, R.id.input_FullName, name);
        // Mobile is fixed and the password is typed into both fields, so only name, email and
        // password vary between calls.
        type(form, R.id.input_Mobile, "0612345678");
        type(form, R.id.input_Email, email);
        type(form, R.id.input_password, password);
        type(form, R.id.input_Confpassword, password);
        form.findViewById(R.id.button_SignUp).performClick();
    }

    private void logIn(Activity logIn, String email, String password) {
        type(logIn, R.id.myLogInEmail, email);
        type(logIn, R.id.input_LogInPassword, password);
        logIn.findViewById(R.id.button_LogIn).performClick();
    }

    private void resetPassword(Activity reset, String key, String password) {
        type(reset, R.id.inputPin, key);
        type(reset, R.id.inputNewPassword_Password, password);
        type(reset, R.id.inputNewPassword_ConfPassword, password);
        reset.findViewById(R.id.button_NewPaasword_Submit).performClick();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private SharedPreferences prefs() {
        // The file name and the keys read from it must match what the app screens write; a rename
        // there makes these lookups return their defaults.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mayaSharePref", Context.MODE_PRIVATE);
    }

    /** The next screen started from this one, once the request behind it has come back. */
    private Intent next(Activity from) throws Exception {
        // waitFor gives null after its last try, which the assertion below turns into a failure
        // naming the screen.
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    private Activity open(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup takes the activity through its create, start and resume callbacks with the started
        // Intent, as the system would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String snackbar(Activity activity) throws Exception {
        // The snackbar's text view is absent until a snackbar has been shown, which keeps waitFor
        // polling.
        TextView text = waitFor(() -> activity.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_text));
        // Null means no snackbar appeared within waitFor's tries.
        return text == null ? null : text.getText().toString();
    }

    /**
     * Polls up to 100 times, idling the main looper so results posted to the main thread run, and
     * sleeps 50 ms between tries: about 5 seconds in all before it returns null.
     */
    private <T> T waitFor(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = found.get();
            if (t != null) return t;
            Thread.sleep(50);
        }
        return null;
    }
}
