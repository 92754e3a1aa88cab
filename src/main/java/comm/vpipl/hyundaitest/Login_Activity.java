/*
 * Runs the login screen. It checks for a ten-digit mobile number and a password, sends them with a
 * device identifier to the login web service on a background task, and on a successful JSON reply
 * stores the returned profile in shared preferences and opens the main screen as a fresh task. The
 * login button and the keyboard's login action both call ValidateData, which schedules
 * executeLoginRequest, whose onPostExecute hands the data to saveLoginUserInfo. The remember-me
 * preference fills in the mobile field at start and is written again after a successful login. Any
 * text delivered through the SMS listener replaces the password field.
 */
package comm.vpipl.hyundaitest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import comm.vpipl.hyundaitest.New.Main2Activity;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppController;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.QueryUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SPUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SmsListener;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SmsReceiver;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Login_Activity extends AppCompatActivity {
    private static final String TAG = "Login_Activity";
    private EditText edtxt_userid_member, edtxt_password_member;
    private Button button_login;
    private CheckBox cb_login_rememberMe;
    private TextView txt_forgot_password,txt_login_sign_up;
    /**
     * Passed unchanged to the forgot-password screen as the "LoginType" extra.
     */
    private String LoginType = "Member";
    /**
     * Trimmed copies of the two fields, taken in ValidateData and read later by the background
     * task, so the request uses the values from the moment of validation.
     */
    String str_mobile_no, str_password;
   /**
    * Loop counter for newtimer; being static, it is shared by every instance and counts toward 100
    * across all newtimer calls.
    */
   static int pStatus = 0;
    /**
     * newtimer posts each timer start through this handler from its worker thread.
     */
    private static Handler handler = new Handler();
    /**
     * Read in doInBackground for the device identifier when phone-state permission is granted.
     */
    TelephonyManager telecomManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The soft keyboard stays hidden when the screen opens, even though the mobile field
        // exists.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        edtxt_userid_member = findViewById(R.id.edtxt_userid);
        edtxt_password_member = findViewById(R.id.edtxt_password_member);
        button_login = findViewById(R.id.button_login);
        cb_login_rememberMe = findViewById(R.id.cb_login_rememberMe);
        txt_forgot_password = findViewById(R.id.txt_forgot_password);
        txt_login_sign_up = findViewById(R.id.txt_login_sign_up);

        edtxt_userid_member.setHintTextColor(getResources().getColor(R.color.dark_gray));
        edtxt_password_member.setHintTextColor(getResources().getColor(R.color.dark_gray));

        telecomManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        Bundle extras = getIntent().getExtras();
        // The launching intent is expected to carry a "msg" extra; any non-empty value is shown at
        // once in an alert.
        String msg = extras.getString("msg");
        if (!msg.equalsIgnoreCase("") && !msg.isEmpty()) {
            AppUtils.alertDialog(Login_Activity.this, msg);
        }
        // This network check only warns; ValidateData and executeLoginRequest check again before
        // sending.
        if (!AppUtils.isNetworkAvailable(Login_Activity.this)) {
            AppUtils.alertDialog(Login_Activity.this, getResources().getString(R.string.txt_networkAlert));
        }
        // get User info from share preferences and set it in view
        if (AppController.getSpRememberUserInfo().getBoolean(SPUtils.IS_REMEMBER_User, false)) {
            cb_login_rememberMe.setChecked(true);
            String Id = AppController.getSpRememberUserInfo().getString(SPUtils.IS_REMEMBER_ID_Member, "");
            if (!Id.isEmpty()) {
                // The remembered value is split on ";" and only the first piece is used, e.g.
                // "12345;x" gives "12345" and a value without ";" is used whole.
                String str[] = Id.split(";");
                String pass = "";
                if (str.length > 0) {
                    pass = str[0];
                }
                if (str.length > 0) {
                    edtxt_userid_member.setText(pass);
                }
            }
        }
        // the code of a matching SMS goes into the password field
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                edtxt_password_member.setText(messageText);
            }
        });
        // submit the login when the enter/login action is pressed on the password field
        edtxt_password_member.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the login or enter action so the field does not handle
                // it further; other actions fall through to default handling.
                if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
                    ValidateData();
                    return true;
                }
                return false;
            }
        });
        button_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboardOnClick(Login_Activity.this, v);
                ValidateData();
            }
        });
        txt_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboardOnClick(Login_Activity.this, v);
                // Opens the forgot-password screen on top of this one, so back returns here.
                MovetoNext(new Intent(Login_Activity.this, Forget_Password_Activity.class).putExtra("LoginType",LoginType));
            }
        });
        // The click handler is empty; the same label is the display target for both countdown
        // methods below.
        txt_login_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Counts down l milliseconds in one-second ticks, showing minutes and seconds in
     * txt_login_sign_up and "00:00" at the end; a zero length shows "00:00" at once without
     * starting a timer.
     */
    public void startCountDownTimer(long l) {
        if (l != 0){
            new CountDownTimer(l,1000) {
                @Override
                public void onTick (long millisUntilFinished){
                    // For 125000 ms left, 125 % 60 gives 5 seconds and 125000/60000 gives 2
                    // minutes, shown as "2 M:5 S".
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                   // Minutes wrap at 60, so 3725000 ms shows as "2 M:5 S" because 62 % 60 is 2.
                   int minute =(int) (millisUntilFinished/60000 % 60);
                    txt_login_sign_up.setText(String.format("%d M:%d S", minute,seconds));
                    Log.e("timer_start", String.format("%d M:%d S", minute,seconds));
                }

                @Override
                public void onFinish () {
                    txt_login_sign_up.setText("00:00");
                    Log.e("timer_start", "timer stop");

                }

            }.start();
        }else {
            txt_login_sign_up.setText("00:00");
        }

    }
    /**
     * A worker thread loops while the shared pStatus is below 100. Each pass increments it, posts
     * a runnable that builds and starts a new countdown of millis on the handler's thread, then
     * sleeps millis. This gives at most 100 timers in total, one per interval.
     */
    public void newtimer(long millis) {
        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            public void run() {
                while (pStatus < 100) {
                    pStatus++;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CountDownTimer downTimer	= new CountDownTimer(millis,1000) {
                                @Override
                                public void onTick (long millisUntilFinished){
                                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                                    int minute =(int) (millisUntilFinished/60000 % 60);

                                    txt_login_sign_up.setText(String.format("%d M:%d S", minute,seconds));
                                    Log.e("timer_start", String.format("%d M:%d S", minute,seconds));
                                }

                                @Override
                                public void onFinish () {
                                    txt_login_sign_up.setText("00:00");
                                    Log.e("timer_start", "timer stop");

                                }

                            };


                            downTimer.start();   //set the timer start

                            // The label is checked immediately after start, so the timer is
                            // cancelled only when the text already reads exactly "0 M:1 S" at that
                            // moment.
                            if(txt_login_sign_up.getText().toString().equalsIgnoreCase("0 M:1 S")){
                                downTimer.cancel();
                            }
                        }
                    });
                    try {
                        // Sleeping a full timer length spaces each new timer after the previous
                        // one's span.
                        Thread.sleep(millis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Checks run in a fixed order and only the first failure is reported and focused. For example,
     * "98765" fails the length check and the password is never examined. On success with a
     * network, the request is scheduled 500 ms later rather than run here.
     */
    private void ValidateData() {
        boolean cancel = false;
        View focusView = null;
        // Store values at the time of the Validate attempt.
        str_mobile_no = edtxt_userid_member.getText().toString().trim();
        str_password = edtxt_password_member.getText().toString().trim();
        // Check Validation
        if (TextUtils.isEmpty(str_mobile_no)) {
            AppUtils.alertDialog(Login_Activity.this, getResources().getString(R.string.error_required_mobile_number));
            cancel = true;
            focusView = edtxt_userid_member;
        } else if (str_mobile_no.length() != 10) {
            AppUtils.alertDialog(Login_Activity.this, getResources().getString(R.string.error_invalid_mobile_number));
            cancel = true;
            focusView = edtxt_userid_member;
        } else if (TextUtils.isEmpty(str_password)) {
            AppUtils.alertDialog(Login_Activity.this, getResources().getString(R.string.error_required_password));
            cancel = true;
            focusView = edtxt_password_member;
        }
        if (cancel) {
            // focusView is assigned in every branch that sets cancel, so it is non-null here.
            focusView.requestFocus();
        } else {
            if (AppUtils.isNetworkAvailable(Login_Activity.this)) {
                Runnable progressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        executeLoginRequest();
                    }
                };
                // The handler is created on the thread running ValidateData, the UI thread for
                // both click and editor callbacks, so executeLoginRequest starts there.
                Handler pdCanceller = new Handler();
                pdCanceller.postDelayed(progressRunnable, 500);

            } else {
                AppUtils.alertDialog(Login_Activity.this, getResources().getString(R.string.txt_networkAlert));
            }
        }
    }

    /**
     * Network is checked again because half a second has passed. If offline, nothing is sent and
     * no message appears. The task runs on the shared thread pool rather than the serial executor.
     */
    private void executeLoginRequest() {
        try {

                // check for internet status
                if (AppUtils.isNetworkAvailable(Login_Activity.this)) {
                AsyncTask<Void, Void, String> LoginAsyncTask = new AsyncTask<Void, Void, String>() {

                    // The progress dialog shown here is dismissed in onPostExecute and again in
                    // saveLoginUserInfo.
                    @Override
                    protected void onPreExecute() {
                        //to show loading...
                        AppUtils.showProgressDialog(Login_Activity.this);
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        String response = "";
                        try {
                            // Fallback identifier sent when READ_PHONE_STATE is not granted.
                            String defaultDeviceId = "123456";
                            String reg_id = "";
                                if (ActivityCompat.checkSelfPermission(Login_Activity.this, android.Manifest.permission.READ_PHONE_STATE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    // reg_id starts empty, so this yields the device id as text; a
                                    // null id becomes "null" through string concatenation.
                                    reg_id = reg_id + telecomManager.getDeviceId();
                                } else {
                                    reg_id = defaultDeviceId;
                                }


                            // Pass user values through web service
                            List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
                            nameValuePairs.add(new BasicNameValuePair("Mobile", str_mobile_no));
                            nameValuePairs.add(new BasicNameValuePair("Password", str_password));
                            nameValuePairs.add(new BasicNameValuePair("Device", "" + reg_id));


                            // call web service to authenticate user
                            response = AppUtils.callWebServiceWithMultiParam(Login_Activity.this, nameValuePairs, QueryUtils.methodLoginMember, TAG);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty or non-JSON response makes the JSONObject constructor throw,
                        // which ends in the exception dialog.
                        return response;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        try {
                            AppUtils.dismissProgressDialog();
                            // parse json and get child object Data as jsonarray
                            JSONObject jsonObjectMain = new JSONObject(s);
                            String status = jsonObjectMain.getString("Status");
                            // Status is compared case-insensitively with "True"; any other value
                            // shows the server's Message.
                            if (status.equalsIgnoreCase("True")) {
                                JSONArray jsonArray = jsonObjectMain.getJSONArray("Data");
                                // A true status with an empty Data array is still treated as a
                                // failure and shows Message.
                                if (jsonArray.length() != 0) {
                                    saveLoginUserInfo(jsonArray);
                                } else {
                                    AppUtils.alertDialog(Login_Activity.this, jsonObjectMain.getString("Message"));
                                }
                            } else {
                                AppUtils.alertDialog(Login_Activity.this, jsonObjectMain.getString("Message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showExceptionDialog(Login_Activity.this);
                        }
                    }
                };
                LoginAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showExceptionDialog(Login_Activity.this);
        }
    }

    /**
     * Stores the profile from the first element of the array, which must carry every key read
     * below. A missing key throws, shows the exception dialog, skips setting the login flag and
     * navigation, and leaves the user preferences already cleared.
     */
    private void saveLoginUserInfo(JSONArray jsonArray) {

        try {
            AppUtils.dismissProgressDialog();
            // With the box unchecked, nothing is written or removed, so an earlier remembered
            // number stays.
            if (cb_login_rememberMe.isChecked()) {
                String rememberedMobileNo = edtxt_userid_member.getText().toString().trim();
                AppController.getSpRememberUserInfo().edit()
                        .putBoolean(SPUtils.IS_REMEMBER_User, true)
                        .putString(SPUtils.IS_REMEMBER_ID_Member, rememberedMobileNo)
                        .commit();
            }
            // Save user data in shared prefrence
            AppController.getSpUserInfo().edit().clear().commit();
            // The clear is committed first so no key from a previous user survives among the new
            // values.
            AppController.getSpUserInfo().edit()
                    .putString(SPUtils.USER_FORM_NUMBER, jsonArray.getJSONObject(0).getString("EmpID"))
                    .putString(SPUtils.USER_PASSWORD, "" + edtxt_password_member.getText().toString().trim())
                    .putString(SPUtils.USER_EXAM_NO, jsonArray.getJSONObject(0).getString("emp_exam"))
                    .putString(SPUtils.USRE_EXAM_LEVEL, jsonArray.getJSONObject(0).getString("emp_level"))
                    .putString(SPUtils.USRE_EXAM_NAME, jsonArray.getJSONObject(0).getString("ExamName"))
                    .putString(SPUtils.USER_FIRST_NAME, jsonArray.getJSONObject(0).getString("FirstName"))
                    .putString(SPUtils.USER_LAST_NAME, jsonArray.getJSONObject(0).getString("LastName"))
                    .putString(SPUtils.USER_EMAIL, jsonArray.getJSONObject(0).getString("Email"))
                    .putString(SPUtils.USER_MOBILE_NO, jsonArray.getJSONObject(0).getString("Mobile"))
                    .putString(SPUtils.USER_ADDRESS, jsonArray.getJSONObject(0).getString("Address"))
                    .putString(SPUtils.USER_CITY, jsonArray.getJSONObject(0).getString("City"))
                    .putString(SPUtils.USER_STATE_CODE, jsonArray.getJSONObject(0).getString("State"))
                    .putString(SPUtils.USER_PINCODE, jsonArray.getJSONObject(0).getString("PinCode"))
                    .putString(SPUtils.USER_DOJ, jsonArray.getJSONObject(0).getString("RTS"))
                    .commit();

            // set is_login Flag true
            AppController.getSpIsLogin().edit().putBoolean(SPUtils.IS_LOGIN, true).commit();

            // The login flag is committed before navigating, so it is set even if starting the
            // activity fails.
            startAsNewTask(new Intent(Login_Activity.this, Main2Activity.class));

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showExceptionDialog(Login_Activity.this);
        }
    }

    private void startAsNewTask(Intent intent) {
        try {
            // These flags start the main screen in a new task and clear this one, so back does not
            // return to the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------Method to move next activity
    private void MovetoNext(Intent intnt) {
        try {
            // A failure to start the activity is only printed; the user stays on this screen.
            startActivity(intnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
