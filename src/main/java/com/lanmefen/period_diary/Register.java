/*
 * Runs a sign-up form. The sign-up button only gets its listener after READ_PHONE_STATE is
 * granted, or after the user answers the permission request; when the permission is granted the
 * device id is read for the request. validate checks every field and then calls register. register
 * URL-encodes all values into a form body, which a WebCall AsyncTask posts while a progress dialog
 * is shown. A non-zero response code stores a "registered" flag in shared preferences and opens
 * LogIn; anything else shows the server message, or a generic error, in a Snackbar.
 */
package com.lanmefen.period_diary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanmefen.period_diary.utility.Constant;
import com.lanmefen.period_diary.utility.MyHTTPRequest;
import com.lanmefen.period_diary.utility.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class Register extends AppCompatActivity {

    CoordinatorLayout coordinatorLayoutRegister;
    EditText editTextFullName, editTextMob, editTextEmail, editTextPassword, editTextConfPassword;
    Button buttonSignUp;
    SharedPreferences shp;
    Utilities utilities;
    /**
     * The two token fields are sent as empty strings; mobileImeiNo stays null unless the device id
     * could be read.
     */
    String googleTokenId, dropboxTokenId, lanId, mobileImeiNo;
    ProgressDialog progressDialog;
    /**
     * Request code that onRequestPermissionsResult matches to find this permission's answer.
     */
    private static final int REQUEST_READ_PHONESTATE = 9876;
    /**
     * Always sent as the first form field, with the value 1.
     */
    int submit = 1;
    /**
     * Built by register and passed to WebCall as the request body.
     */
    String urlParameters;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        toolbar = (Toolbar) findViewById(R.id.toolbar_Register);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editTextFullName = (EditText) findViewById(R.id.input_FullName);
        editTextMob = (EditText) findViewById(R.id.input_Mobile);
        editTextEmail = (EditText) findViewById(R.id.input_Email);
        editTextPassword = (EditText) findViewById(R.id.input_password);
        editTextConfPassword = (EditText) findViewById(R.id.input_Confpassword);
        buttonSignUp = (Button) findViewById(R.id.button_SignUp);
        coordinatorLayoutRegister = (CoordinatorLayout) findViewById(R.id.relativeLayOutRegister);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lanId = bundle.getString("languageId");
            // When extras are present, lanId ends up as "1" whatever value was passed in.
            lanId = "1";
        }
        shp = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
        utilities = new Utilities();

        int hasReadPhoneStatePermit = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        // Until the user answers the request, the sign-up button has no listener, so tapping it
        // does nothing.
        if (hasReadPhoneStatePermit != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONESTATE);
        }
        else
        {
            try {
                TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // If reading the id throws, the error is only logged and mobileImeiNo stays null;
                // register then sends it as an empty string.
                mobileImeiNo = mngr.getDeviceId();
            } catch (Exception e) {
                Log.e("IMEI Error", "device id", e);
            }
            googleTokenId = "";
            dropboxTokenId = "";
            buttonSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validate();
                }
            });
        }
    }

    /**
     * Clears old errors and then runs every check, even after one has failed. Each failed check
     * overwrites focusView, so focus goes to the last failing field in the order name, mobile,
     * email, password, confirm. Example: an empty name plus a 3-character password puts focus on
     * the password field. register runs only when all checks pass.
     */
    private void validate() {
        String name, mobile, eMail, passWord, confPass;
        View focusView = null;
        boolean isError = false;
        editTextFullName.setError(null);
        editTextMob.setError(null);
        editTextEmail.setError(null);
        editTextPassword.setError(null);
        editTextConfPassword.setError(null);
        name = editTextFullName.getText().toString();
        mobile = editTextMob.getText().toString();
        eMail = editTextEmail.getText().toString();
        passWord = editTextPassword.getText().toString();
        confPass = editTextConfPassword.getText().toString();

        if (name.isEmpty()) {
            focusView = editTextFullName;
            isError = true;
            editTextFullName.setError(getString(R.string.register_name));
        }
        // Only the length is checked, 1 to 10 characters, not whether it is digits; "12345678901"
        // (11 characters) fails, "abc" passes.
        if (mobile.isEmpty() || mobile.length() > 10 || mobile.length() < 1) {
            focusView = editTextMob;
            isError = true;
            editTextMob.setError(getString(R.string.register_validno));
        }
        // An email passes as long as it contains an '@' somewhere.
        if (eMail.isEmpty() || !eMail.contains("@")) {

            focusView = editTextEmail;
            isError = true;
            editTextEmail.setError(getString(R.string.reggister_email));
        }
        if (passWord.isEmpty() || passWord.length() < 4) {

            focusView = editTextPassword;
            isError = true;
            editTextPassword.setError(getString(R.string.register_pwd));
        }
        // Whether confirm matches the password is checked only once confirm is itself at least 4
        // characters.
        if (confPass.isEmpty() || confPass.length() < 4) {
            focusView = editTextConfPassword;
            isError = true;
            editTextConfPassword.setError(getString(R.string.register_pl));

        } else {
            if (!confPass.equals(passWord)) {
                focusView = editTextConfPassword;
                isError = true;
                editTextConfPassword.setError(getString(R.string.register_cnfpwd));
            }
        }
        if (isError) {
            focusView.requestFocus();
        } else {
            // Form sign-ups always send reg_type "manual".
            register(name, eMail, passWord, mobile, "manual");
        }
    }

    /**
     * Every value is encoded as UTF-8 form data, so a name such as "Ann Lee" is sent as
     * name=Ann+Lee. The request starts only if Utilities reports a connection; otherwise a
     * Snackbar appears and nothing is sent.
     */
    private void register(String name, String eMail, String passWord, String mobile, String regType) {

        try {
            urlParameters = "submit=" + URLEncoder.encode(Integer.toString(submit), "UTF-8") +
                    "&name=" + URLEncoder.encode(name, "UTF-8") +
                    "&email=" + URLEncoder.encode(eMail, "UTF-8") +
                    "&reg_type=" + URLEncoder.encode(regType, "UTF-8") +
                    "&password=" + URLEncoder.encode(passWord, "UTF-8") +
                    "&mobile=" + URLEncoder.encode(mobile, "UTF-8") +
                    "&mob_ini=" + URLEncoder.encode(mobileImeiNo == null ? "" : mobileImeiNo, "UTF-8") +
                    "&language_id=" + URLEncoder.encode(lanId, "UTF-8") +
                    "&google_account=" + URLEncoder.encode(googleTokenId, "UTF-8") +
                    "&dropbox_account=" + URLEncoder.encode(dropboxTokenId, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (utilities.isConnected(Register.this)) {
            WebCall webCall = new WebCall();
            webCall.execute(Constant.URL_REGISTER, "POST", urlParameters);
        } else {
            Snackbar snackbar = Snackbar.make(coordinatorLayoutRegister, getString(R.string.noInternet), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Dismisses the dialog and clears the field, which is why onPostExecute checks for null before
     * dismissing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Stores regdpref true in the same preferences file as onCreate, then opens LogIn and
     * finishes, so Back does not return to this form.
     */
    public void onSignUpSuccess() {
        SharedPreferences shp = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
        SharedPreferences.Editor edit = shp.edit();
        edit.putBoolean("regdpref", true);
        edit.apply();
        startActivity(new Intent(Register.this, LogIn.class));
        finish();
    }

    public void onSignUpFailed(String msg) {
        Snackbar.make(coordinatorLayoutRegister, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * execute takes three strings in order: URL, HTTP method and form body.
     */
    class WebCall extends AsyncTask<String, String, String> {
        JSONObject jsonObject;
        // Shown when no answer, or no message, comes back.
        String errorMessage = getString(R.string.servererror);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog goes into the activity field so that onPause can dismiss it as well.
            progressDialog = new ProgressDialog(Register.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String success = "";
            MyHTTPRequest req = new MyHTTPRequest();
            try {
                // Runs on the background thread; any parse or network exception is caught below
                // and leaves success empty.
                jsonObject = req.makeHttpRequest(params[0], params[1], params[2]);
                if (jsonObject != null) {
                    JSONObject jsonObjectResponse = jsonObject.getJSONObject("Response");
                    success = jsonObjectResponse.getString("resp_code");
                    // resp_code is read before message, so a response with a code but no message
                    // keeps the default error text.
                    errorMessage = jsonObjectResponse.getString("message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        }

        @Override
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // No resp_code (no answer, or one that could not be read) is a failure too.
            if (success.equals("0") || success.isEmpty()) {
                onSignUpFailed(errorMessage);
            } else {
                onSignUpSuccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only this screen's request code is handled here; any other code goes to the superclass.
        switch (requestCode) {
            case REQUEST_READ_PHONESTATE:
                // grantResults can be empty when the request was interrupted, so its length is
                // checked before reading it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try
                    {
                        TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        mobileImeiNo = mngr.getDeviceId();
                    } catch (Exception e) {
                        Log.e("IMEI Error", "device id", e);
                    }
                }
                // Same setup as in onCreate once the user has answered; without the permission
                // the device id stays empty.
                googleTokenId = "";
                dropboxTokenId = "";
                buttonSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validate();
                    }
                });
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
