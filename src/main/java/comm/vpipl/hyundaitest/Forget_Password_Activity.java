/*
 * Checks the typed mobile number, then posts it with the login type to the forgot-password method
 * on a background thread and reads the JSON reply. A reply whose Status is true restarts the login
 * screen in a cleared task, carrying the reply's Message. Any other Status shows that Message in a
 * dialog, and a failed call or an unparsable reply shows the exception dialog. The number is kept
 * in a field because the worker thread reads it again.
 */
package comm.vpipl.hyundaitest;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.QueryUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the service to send the password of a mobile number; on success the login screen shows
 * the service's message.
 */
public class Forget_Password_Activity extends AppCompatActivity {
    /**
     * Passed to the web call as its log tag.
     */
    private static final String TAG = "Forget_Password_Activity";
    private EditText edtxt_mobile;
    /**
     * ValidateData sets this on the UI thread and doInBackground reads it, so validation must run
     * before the request starts.
     */
    String str_mobile_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edtxt_mobile = findViewById(R.id.edtxt_mobile);
        Button button_submit = findViewById(R.id.button_submit);
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboardOnClick(Forget_Password_Activity.this, v);
                ValidateData();
            }
        });
    }

    private void ValidateData() {
        // Trimmed, so leading or trailing spaces do not count toward the ten characters; inner
        // spaces still do.
        str_mobile_no = edtxt_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(str_mobile_no)) {
            AppUtils.alertDialog(Forget_Password_Activity.this, getResources().getString(R.string.error_required_mobile_number));
        } else if (str_mobile_no.length() != 10) {
            AppUtils.alertDialog(Forget_Password_Activity.this, getResources().getString(R.string.error_invalid_mobile_number));
        } else if (AppUtils.isNetworkAvailable(Forget_Password_Activity.this)) {
            // Reached only with a non-empty ten-character number and a connected active network.
            executeForgotPasswordRequest();
        } else {
            AppUtils.alertDialog(Forget_Password_Activity.this, getResources().getString(R.string.txt_networkAlert));
        }
    }

    private void executeForgotPasswordRequest() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                AppUtils.showProgressDialog(Forget_Password_Activity.this);
            }

            @Override
            protected String doInBackground(Void... params) {
                String response = "";
                try {
                    List<NameValuePair> nameValuePairs = new ArrayList<>();
                    nameValuePairs.add(new BasicNameValuePair("Mobile", str_mobile_no));
                    // LoginType comes from the intent that opened this screen. The "" prefix turns
                    // a missing extra into the text "null", so URLEncoder always receives a
                    // string.
                    nameValuePairs.add(new BasicNameValuePair("LoginType", "" + getIntent().getStringExtra("LoginType")));
                    // An IOException from the call lands in the catch below and leaves response as
                    // "".
                    response = AppUtils.callWebServiceWithMultiParam(Forget_Password_Activity.this, nameValuePairs, QueryUtils.methodToForgetPasswordUser, TAG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                try {
                    // Dismissed before parsing so the spinner also closes when parsing throws.
                    AppUtils.dismissProgressDialog();
                    // An empty response from a failed call throws JSONException here, which leads
                    // to the exception dialog.
                    JSONObject jsonObjectMain = new JSONObject(s);
                    // Compared ignoring case, so "true" and "TRUE" both count as success.
                    if (jsonObjectMain.getString("Status").equalsIgnoreCase("True")) {
                        Intent i_login = new Intent(Forget_Password_Activity.this, Login_Activity.class);
                        // These flags clear the task, so the login screen is alone on the stack
                        // and back does not return here.
                        i_login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The login screen shows this text; other callers pass "" when there is
                        // nothing to show.
                        i_login.putExtra("msg", jsonObjectMain.getString("Message"));
                        startActivity(i_login);
                    } else {
                        AppUtils.alertDialog(Forget_Password_Activity.this, jsonObjectMain.getString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showExceptionDialog(Forget_Password_Activity.this);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
