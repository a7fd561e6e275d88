/*
 * Signs the user in by posting credentials to Constant.URL_LOGIN on a background task. A button
 * tap runs validate, which checks the fields. login then builds a URL-encoded body into the shared
 * urlParameters field and, if the device is online, runs WebCall. WebCall shows the shared
 * progressDialog, parses the JSON reply, stores the returned pin and routes to onLoginSuccess or
 * onLoginFailed. onResume offers a second path: when a Dropbox authentication has succeeded, it
 * finishes the session and logs in with the account email as login type "drop". onPause dismisses
 * and clears the dialog.
 */
package com.lanmefen.period_diary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AppKeyPair;
import com.lanmefen.period_diary.utility.Constant;
import com.lanmefen.period_diary.utility.MyHTTPRequest;
import com.lanmefen.period_diary.utility.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class LogIn extends AppCompatActivity implements View.OnClickListener {

    private static final int RC_SIGN_IN = 9879;
    private ProgressDialog progressDialog;
    private EditText editTextLogInEmail;
    private EditText editTextLogInPassword;
    private Toolbar toolbar;
    Utilities utilities;
    //Coordinante Layout
    private CoordinatorLayout coordinatorLayoutLogin;

    //google
    String googleTokenId;
    /**
     * These two values build the AppKeyPair that backs the Dropbox session created in onCreate.
     */
    final private static String APP_KEY = "YOUR_DROPBOX_APP_KEY";
    final private static String APP_SECRET = "YOUR_DROPBOX_APP_SECRET";
    /**
     * onResume checks this session's state to decide whether to run the Dropbox login path.
     */
    private DropboxAPI<AndroidAuthSession> mDBApi;
    //Dropbox
    String dropboxTokenId;
    /**
     * Written by login and read by the WebCall it starts. If encoding fails, it keeps its previous
     * value, which is null before the first call.
     */
    String urlParameters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        toolbar = (Toolbar) findViewById(R.id.toolbar_LogIn);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Permitting all thread operations lets onResume call mDBApi.accountInfo(), a network
        // request, on the main thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        editTextLogInEmail = (EditText) findViewById(R.id.myLogInEmail);
        editTextLogInPassword = (EditText) findViewById(R.id.input_LogInPassword);
        coordinatorLayoutLogin = (CoordinatorLayout) findViewById(R.id.loginScreen);
        utilities = new Utilities();

        AppKeyPair appKeys = new AppKeyPair(APP_KEY, APP_SECRET);
        AndroidAuthSession session = new AndroidAuthSession(appKeys);
        mDBApi = new DropboxAPI<AndroidAuthSession>(session);
        // Both tokens start as empty strings because login passes them to URLEncoder.encode, which
        // throws on null.
        googleTokenId = "";
        dropboxTokenId = "";

        findViewById(R.id.button_LogIn).setOnClickListener(this);
        findViewById(R.id.textViewForgotPassword).setOnClickListener(this);
    }

    /* Login */
    private int submit = 1;

    public void onConnected(@Nullable Bundle bundle) {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_LogIn:
                validate();
                break;
            case R.id.textViewForgotPassword:
                startActivity(new Intent(this, ForgotPassword.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears old field errors, then checks both fields. focusView ends on the last failing field,
     * so with both empty the password field gets focus.
     */
    private void validate() {
        View focusView = null;
        boolean valid = true;

        editTextLogInEmail.setError(null);
        editTextLogInPassword.setError(null);

        String textEmail = editTextLogInEmail.getText().toString();
        String textPwd = editTextLogInPassword.getText().toString();

        if (textEmail.isEmpty()) {
            editTextLogInEmail.setError(getString(R.string.loginemail));
            focusView = editTextLogInEmail;
            valid = false;
        }

        // The length test also covers the empty case. For example, "abc" is rejected and "abcd" is
        // accepted.
        if (textPwd.isEmpty() || textPwd.length() < 4) {
            editTextLogInPassword.setError(getString(R.string.loginpwd));
            focusView = editTextLogInPassword;
            valid = false;
        }

        if (!valid) {
            focusView.requestFocus();
        } else {
            login(textEmail, textPwd, "manual");
        }
    }

    private void login(String textEmail, String textPwd, String LoginType) {
        try {
            urlParameters = "email=" + URLEncoder.encode(textEmail, "UTF-8") +
                    "&login_type=" + URLEncoder.encode(LoginType, "UTF-8") +
                    "&password=" + URLEncoder.encode(textPwd, "UTF-8") +
                    "&google_account=" + URLEncoder.encode(googleTokenId, "UTF-8") +
                    "&dropbox_account=" + URLEncoder.encode(dropboxTokenId, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // No request is sent when offline; only the snackbar appears.
        if (utilities.isConnected(LogIn.this)) {
            WebCall webCall = new WebCall();
            // The argument order (url, method, body) matches params[0], params[1] and params[2] in
            // doInBackground.
            webCall.execute(Constant.URL_LOGIN, "POST", urlParameters);
        } else {
            Snackbar snackbar = Snackbar.make(coordinatorLayoutLogin, getString(R.string.noInternet), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    class WebCall extends AsyncTask<String, String, String> {
        JSONObject jsonObject;
        String pin;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the activity field rather than in the task, so onPause can
            // dismiss it.
            progressDialog = new ProgressDialog(LogIn.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String[] params) {
            // The value stays "" when the reply is null or resp_code cannot be read, and
            // onPostExecute treats that as a failed login.
            String success = "";

            MyHTTPRequest req = new MyHTTPRequest();
            try {
                jsonObject = req.makeHttpRequest(params[0], params[1], params[2]);
                if (jsonObject != null) {
                    JSONObject jsonObjectLogin = jsonObject.getJSONObject("Response");
                    success = jsonObjectLogin.getString("resp_code");
                    // resp_code is read first, so if reg_pin is missing the exception skips saving
                    // the pin but the response code is still returned.
                    pin = jsonObjectLogin.getString("reg_pin");
                    SharedPreferences shp = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shp.edit();
                    // The pin is saved whatever resp_code says, as long as both fields parse.
                    editor.putString("pinCode", pin);
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return success;
        }

        @Override
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            // The dialog may already be null here if onPause ran while the request was in flight.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // Only the exact string "1" counts as success.
                if (success.equals("1")) {
                    LogIn.this.onLoginSuccess();
                } else {
                    LogIn.this.onLoginFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void onLoginSuccess() {

        SharedPreferences shp = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = shp.edit();
        // Stores the logged-in flag in the same "mayaSharePref" store that the Language screen
        // uses.
        editor.putBoolean("loggedin", true);
        editor.apply();

        Snackbar.make(coordinatorLayoutLogin, getResources().getString(R.string.logInSucessMessage), Snackbar.LENGTH_LONG).show();

        Intent intent = new Intent(LogIn.this, MayaBasic.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from MayaBasic does not
        // return here.
        finish();
    }

    public void onLoginFailed() {

        Snackbar.make(coordinatorLayoutLogin, getResources().getString(R.string.loginSnackBar), Snackbar.LENGTH_LONG).show();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This is true only after a Dropbox authorization flow has returned to this activity.
        // finishAuthentication must run before the access token can be read.
        if (mDBApi.getSession().authenticationSuccessful()) {
            try {
                mDBApi.getSession().finishAuthentication();
                dropboxTokenId = mDBApi.getSession().getOAuth2AccessToken();
                String textEmail = mDBApi.accountInfo().email;

                // This path skips validate, so the empty password is not held to the
                // four-character rule. The stored dropboxTokenId goes into the request body.
                login(textEmail, "", "drop");

            } catch (IllegalStateException e) {
                Log.i("DbAuthLog", "Error authenticating", e);
            } catch (DropboxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the field makes onPostExecute's null check skip the dismiss if the task
        // finishes after the pause.
        progressDialog = null;
    }
}
