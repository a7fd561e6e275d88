/*
 * Lets a user set a new password using a reset pin. On submit, the pin and both password fields
 * are URL-encoded into a form body and, if the device is online, sent by WebCall, which shows a
 * progress dialog, posts in the background and parses the reply. A reply code of 1 opens LogIn and
 * closes this screen; any other outcome, including no reply, shows a message in a snackbar. Both
 * passwords go to the server, as password and confirm_pass.
 */
package com.lanmefen.period_diary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanmefen.period_diary.utility.Constant;
import com.lanmefen.period_diary.utility.MyHTTPRequest;
import com.lanmefen.period_diary.utility.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class NewPassword extends AppCompatActivity {

    Toolbar toolbar;
    EditText etPin, etNewPwd, etConfPwd;
    Button buttonSubmit;
    CoordinatorLayout coordinatorLayout;
    Utilities utilities;
    /**
     * Rebuilt on each submit click and passed to WebCall as its third parameter.
     */
    String urlParameters;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        etPin = (EditText) findViewById(R.id.inputPin);
        etNewPwd = (EditText) findViewById(R.id.inputNewPassword_Password);
        etConfPwd = (EditText) findViewById(R.id.inputNewPassword_ConfPassword);
        buttonSubmit = (Button) findViewById(R.id.button_NewPaasword_Submit);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.codinatorlayOut);
        toolbar = (Toolbar) findViewById(R.id.toolbar_NewPassword);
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
        utilities = new Utilities();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Each value is encoded as UTF-8 so characters such as & or = in a field do
                    // not split the form body; e.g. a password a&b is sent as a%26b.
                    urlParameters = "resetkey="
                            + URLEncoder.encode(etPin.getText().toString(), "UTF-8")
                            + "&password="
                            + URLEncoder.encode(etNewPwd.getText().toString(), "UTF-8")
                            + "&confirm_pass="
                            + URLEncoder.encode(etConfPwd.getText().toString(), "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (utilities.isConnected(NewPassword.this)) {
                    WebCall webCall = new WebCall();
                    // Parameters go in a fixed order: URL, HTTP method, then body, matching the
                    // indices read in doInBackground.
                    webCall.execute(new String[]{Constant.URL_NEW_PWD, "POST", urlParameters});
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.noInternet), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        });

    }

    class WebCall extends AsyncTask<String, String, String> {
        JSONObject jsonObject;
        ProgressDialog progressDialog;
        // Shown when no answer, or no message, comes back.
        String msg = getString(R.string.servererror);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(NewPassword.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String[] params) {
            // Stays empty when there is no reply or parsing fails, and onPostExecute treats that
            // as failure.
            String success = "";

            MyHTTPRequest req = new MyHTTPRequest();
            try {
                jsonObject = req.makeHttpRequest(params[0], params[1], params[2]);
                if (jsonObject != null) {
                    // Expects a reply shaped as a Response object holding resp_code and message; a
                    // missing key throws and is caught below, so success and msg keep whatever was
                    // read before the throw.
                    JSONObject jsonObjectNPwd = jsonObject.getJSONObject("Response");
                    success = jsonObjectNPwd.getString("resp_code");
                    msg = jsonObjectNPwd.getString("message");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        }


        @Override
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            // The dialog is dismissed before branching so it closes on both success and failure.
            progressDialog.dismiss();
            try {
                // Only the exact string 1 counts as success; e.g. 0 or an empty string shows msg
                // instead.
                if (success.equals("1")) {
                    onSuccess();
                } else {
                    onFailed(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts the login screen and finishes this one, so going back does not return to the reset
     * form.
     */
    public void onSuccess(){
        startActivity(new Intent(this,LogIn.class));
        finish();
    }

    public void onFailed(String msg){
        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG).show();

    }
}
