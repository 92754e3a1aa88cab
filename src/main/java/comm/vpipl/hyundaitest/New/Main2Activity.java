/*
 * Home screen shown after login. onCreate fills the profile fields from stored user preferences
 * when the login flag is set. It wires three layout rows and a bottom navigation bar to the home,
 * subject list and result screens, then calls executeLoginRequest. That request re-sends the
 * stored mobile number and password to the login web method on a background thread and reacts to
 * the returned Status. Back opens an exit confirmation that ends the process, and the navigation
 * bar's subject-list item is the only route that leaves this activity unfinished.
 */
package comm.vpipl.hyundaitest.New;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import comm.vpipl.hyundaitest.R;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppController;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.QueryUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Main2Activity extends AppCompatActivity {


    private static final String TAG = "Main2Activity";
    ImageView img_menu,img_login_logout;
    LinearLayout ll_result,ll_home,ll_take_test;

    TextView txt_section_name,txt_user_name,txt_mobile_no,txt_emailid,txt_exam_level,txt_exam_no;

    ImageView img_notification,img_member_login;

    /**
     * Hides the menu icon and makes the logout icon open the sign-out dialog on every tap; unlike
     * the result screen, it does not check the login flag first.
     */
    public void SetupToolbar(){

        img_menu = findViewById(R.id.img_menu);
        img_login_logout = findViewById(R.id.img_login_logout);
        img_menu.setVisibility(View.GONE);
        img_login_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showDialogSignOut(Main2Activity.this);
            }
        });


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blank title so the action bar shows no activity label over the custom toolbar views.
        getSupportActionBar().setTitle("");
        // Must run after setContentView, because SetupToolbar looks its views up in the inflated
        // layout; earlier, findViewById returns null and setVisibility throws.
        SetupToolbar();

        ll_result = findViewById(R.id.ll_result);
        ll_home = findViewById(R.id.LL_home);
        ll_take_test = findViewById(R.id.ll_take_test);

        txt_section_name = findViewById(R.id.txt_section_name);
        txt_user_name = findViewById(R.id.txt_user_name);
        txt_mobile_no = findViewById(R.id.txt_mobile_no);
        txt_emailid = findViewById(R.id.txt_emailid);
        txt_exam_level = findViewById(R.id.txt_exam_level);
        txt_exam_no = findViewById(R.id.txt_exam_no);

        // Profile fields are filled only when the login flag is true; otherwise they keep the
        // layout's own text. A missing preference shows "NA", and the first name is title-cased by
        // capitalizeFully, e.g. "aBC dEF" becomes "Abc Def".
        if (AppController.getSpIsLogin().getBoolean(SPUtils.IS_LOGIN, false)) {
            String s_name = WordUtils.capitalizeFully(AppController.getSpUserInfo().getString(SPUtils.USER_FIRST_NAME, "NA"));
            txt_section_name.setText(s_name);
            txt_user_name.setText(s_name);
            String s_mobile = AppController.getSpUserInfo().getString(SPUtils.USER_MOBILE_NO, "NA");
            txt_mobile_no.setText(s_mobile);
            String s_email = AppController.getSpUserInfo().getString(SPUtils.USER_EMAIL, "NA");
            txt_emailid.setText(s_email);
            String s_exam_name = AppController.getSpUserInfo().getString(SPUtils.USRE_EXAM_NAME, "NA");
            txt_exam_level.setText(s_exam_name);
            String s_exam_no = AppController.getSpUserInfo().getString(SPUtils.USER_EXAM_NO, "NA");
            txt_exam_no.setText(s_exam_no);

        }


        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Relaunches this same activity and finishes the current one, so the screen is rebuilt and
        // executeLoginRequest runs again.
        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i_home = new Intent(Main2Activity.this,Main2Activity.class);
                startActivity(i_home);
                finish();
            }
        });

        // Finishes this screen after opening the subject list, so back from there does not return
        // here.
        ll_take_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i_home = new Intent(Main2Activity.this,Subject_ListActivity.class);
                startActivity(i_home);
                finish();

            }
        });

        // Opens the result screen without finishing this one, passing fixed counts as string
        // extras. ResultAfterExamActivity parses every one with Integer.parseInt, so each value
        // must stay a whole-number string.
        ll_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i_home = new Intent(Main2Activity.this,ResultAfterExamActivity.class);
                i_home.putExtra("TotalMarks", "100");
                i_home.putExtra("ObtainMarks", "75");
                i_home.putExtra("TotalQuestion", "100");
                i_home.putExtra("AttendQuestion", "90");
                i_home.putExtra("RightQuestion", "75");
                i_home.putExtra("WrongQuestion", "15");
                i_home.putExtra("SeenQuestion", "95");
                i_home.putExtra("UnSeenQuestion", "5");
                startActivity(i_home);
            }
        });
        // Runs on every creation, including each relaunch through Home.
        executeLoginRequest();

    }
    /**
     * Back never leaves the screen directly; it always goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {


        try {
            showExitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showExitDialog() {
        try {
            final Dialog dialog = AppUtils.createDialog(Main2Activity.this, false);
            // Not cancelable, so back and outside taps leave it open; only the Yes and cancel
            // buttons close it.
            dialog.setCancelable(false);

            TextView txt_DialogTitle = dialog.findViewById(R.id.txt_DialogTitle);
            txt_DialogTitle.setText(Html.fromHtml("Are you sure!!! Do you want to Exit?"));

            TextView txt_submit = dialog.findViewById(R.id.txt_submit);
            txt_submit.setText("Yes");
            txt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        // Kills the whole app process rather than finishing the activity, so
                        // nothing else in the task stays running.
                        android.os.Process.killProcess(android.os.Process.myPid());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
            // The cancel button only dismisses the dialog and leaves the screen as it was.
            txt_cancel.setText(getResources().getString(R.string.txt_signout_no));
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Home relaunches and finishes this screen, dashboard opens the subject list while keeping
     * this screen beneath it, and notifications opens the result screen with the same fixed counts
     * as the result row. Returning true marks the item as selected; any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    startActivity(new Intent(Main2Activity.this,Main2Activity.class));
                    finish();
                    return true;
                case R.id.navigation_dashboard:
                    startActivity(new Intent(Main2Activity.this,Subject_ListActivity.class));
                    return true;
                case R.id.navigation_notifications:
                    Intent i_result = new Intent(Main2Activity.this,ResultAfterExamActivity.class);
                    i_result.putExtra("TotalMarks", "100");
                    i_result.putExtra("ObtainMarks", "75");
                    i_result.putExtra("TotalQuestion", "100");
                    i_result.putExtra("AttendQuestion", "90");
                    i_result.putExtra("RightQuestion", "75");
                    i_result.putExtra("WrongQuestion", "15");
                    i_result.putExtra("SeenQuestion", "95");
                    i_result.putExtra("UnSeenQuestion", "5");
                    startActivity(i_result);
                    return true;
            }
            return false;
        }
    };

    /**
     * Nothing is sent when the network is unavailable. Missing credentials are sent as empty
     * strings.
     */
    private void executeLoginRequest() {
        try {
            if (AppUtils.isNetworkAvailable(Main2Activity.this)) {
                AsyncTask<Void, Void, String> mAsyncTask = new AsyncTask<Void, Void, String>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        // Starts empty, so if the call throws, onPostExecute receives "" and new
                        // JSONObject("") throws, which ends in the exception dialog.
                        String response = "";
                        try {
                            List<NameValuePair> nameValuePairList = new ArrayList<>();

                            nameValuePairList.add(new BasicNameValuePair("Mobile", AppController.getSpUserInfo().getString(SPUtils.USER_MOBILE_NO, "")));
                            nameValuePairList.add(new BasicNameValuePair("Password", AppController.getSpUserInfo().getString(SPUtils.USER_PASSWORD, "")));
                            response = AppUtils.callWebServiceWithMultiParam(Main2Activity.this, nameValuePairList, QueryUtils.methodLoginMember, TAG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return response;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        try {
                            JSONObject job_main = new JSONObject(s);
                            String status = job_main.getString("Status");
                            // Status is matched case-insensitively against "True".
                            if (status.equalsIgnoreCase("True")) {

                                JSONArray ja_data = job_main.getJSONArray("Data");

                            } else {
                                // The Data array is read before the message is shown, so a failure
                                // reply without Data goes to the catch and shows the exception
                                // dialog instead of Message.
                                JSONArray ja_data = job_main.getJSONArray("Data");

                                AppUtils.alertDialogWithFinishHome(Main2Activity.this, job_main.getString("Message"));

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showExceptionDialog(Main2Activity.this);
                        }
                    }
                };
                // Uses the thread pool executor so this request does not queue behind other
                // AsyncTasks on the default serial executor.
                mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showExceptionDialog(Main2Activity.this);
        }
    }

}
