/*
 * Sends a password reset request for the entered email and moves on to NewPassword when the server
 * accepts it. A tap on submit builds a form-encoded body, checks connectivity with Utilities, and
 * starts the inner WebCall task. WebCall posts to Constant.URL_FORGOT_PWD off the main thread
 * while a progress dialog is shown. It then reads resp_code and message from the Response object
 * of the JSON reply and passes the outcome to onSuccess or onFailed on the main thread.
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

public class ForgotPassword extends AppCompatActivity {

    EditText editTextForgotEmail;
    Button buttonSubmit;
    Utilities utilities;
    CoordinatorLayout coordinatorLayout;
    /**
     * Request body, kept in a field so the click handler can fill it inside the try block and use
     * it afterwards.
     */
    String urlParameters;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password2);
        editTextForgotEmail=(EditText)findViewById(R.id.inputForgotEmail);
        buttonSubmit=(Button)findViewById(R.id.button_Submit);
        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.forgotPassword);

        toolbar=(Toolbar)findViewById(R.id.toolbar_ForgotPassword);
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

        utilities=new Utilities();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both values are URL-encoded, so an email holding + or & can't break the form
                    // fields. UTF-8 is a charset every Java platform must support, so the catch is
                    // not expected to run.
                    urlParameters = "submit=" + URLEncoder.encode("1", "UTF-8") + "&email=" + URLEncoder.encode(editTextForgotEmail.getText().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Without a connection no task starts and only a Snackbar is shown.
                if (utilities.isConnected(ForgotPassword.this)) {
                    // doInBackground reads these arguments as params[0] for the URL, params[1] for
                    // the method and params[2] for the body.
                    new WebCall().execute(Constant.URL_FORGOT_PWD, "POST", urlParameters);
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
        String errormessage = getString(R.string.servererror);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ForgotPassword.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty when there is no reply or the reply can't be parsed, and onPostExecute
            // treats that as failure.
            String success = "";
            MyHTTPRequest req = new MyHTTPRequest();
            try {
                jsonObject = req.makeHttpRequest(params[0], params[1], params[2]);
                if (jsonObject != null) {
                    // getJSONObject and getString throw when a key is missing, and the catch then
                    // returns whatever success already holds. For example, a reply that has
                    // resp_code but no message still returns the code while keeping the default
                    // error text.
                    JSONObject jsonObjectFP = jsonObject.getJSONObject("Response");
                    success = jsonObjectFP.getString("resp_code");
                    errormessage = jsonObjectFP.getString("message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        }

        @Override
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            progressDialog.dismiss();
            // Only resp_code "1" counts as success. Any other code, or the empty string, shows
            // errormessage.
            if (success.equals("1")) {
                onSuccess();
            } else {
                onFailed(errormessage);
            }
        }
    }
    public void onSuccess() {
        startActivity(new Intent(this, NewPassword.class));
        // finish removes this screen, so going back from NewPassword skips it.
        finish();
    }

    public void onFailed(String msg) {
        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG).show();
    }
}
