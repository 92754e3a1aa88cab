/*
 * Runs a timed multiple-choice exam for one subject. It fetches the questions from a web service
 * and shows them one at a time, each with up to six text or image options. It records the option
 * chosen for each question and posts all answers back on submit or when the exam countdown ends.
 * Per-question state lives as string maps in AppController.examQuestionList, which the static
 * display helpers, the option listeners and the submit request read and write through the shared
 * index curr_ques_position. onCreate must bind the views and set the static context before the
 * load request returns, because the reply handler calls static helpers that use them.
 */
package comm.vpipl.hyundaitest.New;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import comm.vpipl.hyundaitest.Adapter.Question_List_Number_Adapter;
import comm.vpipl.hyundaitest.R;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppController;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.QueryUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The views, the current index and the context are static so the static helpers can redraw the
 * current question without an instance. Static fields keep their values between instances while
 * the process lives, which is why clearAll resets the exam state before each load.
 */
public class QuestionMainActivity extends AppCompatActivity {
    /**
     * Log tag, also passed to callWebServiceWithMultiParam with both the load and the submit
     * request.
     */
    private static final String TAG = "QuestionMainActivity";
    ImageView img_menu, img_login_logout, img_notification;
    /**
     * Static, so it is null in a fresh process or else keeps the adapter set by an earlier
     * instance, until showListView replaces it with one built over the newly loaded list.
     */
    private static Question_List_Number_Adapter adapter;
    static RecyclerView rv_question_number_list;
    /**
     * txt_question holds the question text, the six tv_question_option views hold option texts,
     * and tv_ttl_question holds the counter in the form "position/total", such as "3/25".
     */
    public static TextView txt_question, tv_question_optiona, tv_question_optionb, tv_question_optionc, tv_question_optiond, tv_question_optione, tv_question_optionf, tv_ttl_question;
    /**
     * The ll_question_option containers are the tap targets whose background shows the selection
     * state. The ll_*_img containers wrap the question and option images and are shown or hidden
     * as a group.
     */
    public static LinearLayout ll_question_optiona, ll_question_optionb, ll_question_optionc, ll_question_optiond, ll_question_optione,
            ll_question_optionf, ll_question_img, ll_optiona_img, ll_optionb_img, ll_optionc_img, ll_optiond_img, ll_optione_img, ll_optionf_img;
    /**
     * Image targets for Picasso, one for the question and one per option, each hidden when its URL
     * in the map is empty.
     */
    public static ImageView iv_question, iv_question_optiona, iv_question_optionb, iv_question_optionc, iv_question_optiond, iv_question_optione, iv_question_optionf;
    /**
     * Circular progress bar that newtimer advances by one step per pass, up to 100.
     */
    static ProgressBar mProgress;
    /**
     * Label the countdown timers rewrite on each one-second tick, for example "2 M:5 S", and set
     * to "00:00" when they end.
     */
    static TextView tv;
    private static Handler handler = new Handler();
    /**
     * Progress step shared between the newtimer worker thread, which raises it toward 100, and the
     * previous and next buttons, which reset it to 0.
     */
    static int pStatus;
    /**
     * Per-question display time parsed from QuestionDisplayTime each time a question is shown.
     */
    public static int ques_timing = 0;
    /**
     * Set to this activity in onCreate. backdrawable, RunAnimation and ImageDisplayOrNot use it to
     * load drawables, animations and images, so none of them may run before onCreate sets it.
     */
    static Context context;
    /**
     * Exam length in minutes as text, copied from the first question's examTime. getQuestionResult
     * converts it to milliseconds, and the timer's onFinish sets it to "00".
     */
    static String str_exam_time = "0";
    /**
     * Index into examQuestionList of the question on screen. The option listeners write the chosen
     * answer into the map at this index, and the previous and next buttons keep it between 0 and
     * size - 1.
     */
    static int curr_ques_position;
    /**
     * Stays "N" until an option is tapped, then becomes "Y". While it is "N", the menu icon, back
     * press, cancel and submit buttons show an alert instead of the finish or submit dialog.
     */
    static String q_attempt_sts = "N";
    /**
     * The most recently started exam countdown; onDestroy cancels this one.
     */
    CountDownTimer examTimer;
    /**
     * Device API level, read once, which backdrawable uses to choose between setBackground and
     * setBackgroundDrawable.
     */
    final static int sdk = Build.VERSION.SDK_INT;

    /**
     * Binds the three toolbar icons and turns the menu icon into a back control that follows the
     * same attempt gate as the back key.
     */
    public void SetupToolbar() {
        img_menu = findViewById(R.id.img_menu);
        img_login_logout = findViewById(R.id.img_login_logout);
        img_notification = findViewById(R.id.img_notification);
        // back icon on the menu button
        img_menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_back_white));
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showExitDialog can submit the exam, so it opens only after q_attempt_sts has
                // become "Y"; before that the user gets an alert asking for one attempt.
                if (q_attempt_sts.equalsIgnoreCase("Y")) {
                    showExitDialog();
                } else {
                    AppUtils.alertDialog(QuestionMainActivity.this, "Atleast one question attempt before submit exam.");
                }
            }
        });
    }

    int counter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls that follow, and SetupToolbar needs
        // the toolbar icons from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        SetupToolbar();
        // context is assigned before any static helper can run. The first such call comes from
        // getQuestionResult after the load request returns.
        context = this;
        txt_question = findViewById(R.id.txt_question);
        tv_question_optiona = findViewById(R.id.tv_question_optiona);
        tv_question_optionb = findViewById(R.id.tv_question_optionb);
        tv_question_optionc = findViewById(R.id.tv_question_optionc);
        tv_question_optiond = findViewById(R.id.tv_question_optiond);
        tv_question_optione = findViewById(R.id.tv_question_optione);
        tv_question_optionf = findViewById(R.id.tv_question_optionf);
        ll_question_optiona = findViewById(R.id.ll_question_optiona);
        ll_question_optionb = findViewById(R.id.ll_question_optionb);
        ll_question_optionc = findViewById(R.id.ll_question_optionc);
        ll_question_optiond = findViewById(R.id.ll_question_optiond);
        ll_question_optione = findViewById(R.id.ll_question_optione);
        ll_question_optionf = findViewById(R.id.ll_question_optionf);
        tv_ttl_question = findViewById(R.id.tv_ttl_question);
        ll_question_img = findViewById(R.id.ll_question_img);
        ll_optiona_img = findViewById(R.id.ll_optiona_img);
        ll_optionb_img = findViewById(R.id.ll_optionb_img);
        ll_optionc_img = findViewById(R.id.ll_optionc_img);
        ll_optiond_img = findViewById(R.id.ll_optiond_img);
        ll_optione_img = findViewById(R.id.ll_optione_img);
        ll_optionf_img = findViewById(R.id.ll_optionf_img);
        iv_question = findViewById(R.id.iv_question);
        iv_question_optiona = findViewById(R.id.iv_question_optiona);
        iv_question_optionb = findViewById(R.id.iv_question_optionb);
        iv_question_optionc = findViewById(R.id.iv_question_optionc);
        iv_question_optiond = findViewById(R.id.iv_question_optiond);
        iv_question_optione = findViewById(R.id.iv_question_optione);
        iv_question_optionf = findViewById(R.id.iv_question_optionf);

        // recyclerview init for question number list
        rv_question_number_list = findViewById(R.id.rv_question_number_list);
        // Horizontal strip of question numbers. The adapter set here is whatever the static field
        // holds at this moment; showListView swaps in a fresh one once the questions arrive.
        rv_question_number_list.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(QuestionMainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv_question_number_list.setLayoutManager(mLayoutManager);
        rv_question_number_list.setAdapter(adapter);

        // init the progress bar
        mProgress = findViewById(R.id.circularProgressbar);
        // Text label the countdown timers write the remaining time into.
        tv = findViewById(R.id.tv);

        // The order matters: shared state is reset first, so the load starts from an empty list
        // and index 0. The load runs asynchronously, so the bottom bar and the option listeners
        // are wired before any question is on screen.
        clearAll();
        LoadAllQuestions();
        LoadBottomBar();

        // Each of the six option listeners first marks the tap in q_attempt_sts. Then, if
        // UserQuestionTimerSts and QuestionAttemtSts are both "N", it stores its own letter as
        // QuestionAttemptedAnswer and sets its own background status to "G" and the other five to
        // "H", in the map and on screen. The handlers need a loaded question at
        // curr_ques_position.
        ll_question_optiona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the checks below, so even a refused tap enables the finish and submit
                // dialogs.
                q_attempt_sts = "Y";
                // UserQuestionTimerSts is set to "N" for every question in getQuestionResult, and
                // no line in this class changes it afterwards.
                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    // displayquestionada sets QuestionAttemtSts from whether an answer was already
                    // stored when the question was shown. So a choice can be changed freely during
                    // one display, and it is refused once the user leaves the question and comes
                    // back.
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        // Example: tapping A on question 3 stores "A", paints A green and resets B
                        // to F to the default background. The stored statuses let
                        // OptionBackgroungVisible repaint the same colours when question 3 is
                        // shown again.
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "A");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "G");
                        backdrawable(ll_question_optiona, "G");
                        backdrawable(ll_question_optionb, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "H");
                        backdrawable(ll_question_optionc, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "H");
                        backdrawable(ll_question_optiond, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "H");
                        backdrawable(ll_question_optione, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "H");
                        backdrawable(ll_question_optionf, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "H");
                    } else {
                        Toast.makeText(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same rule as option A's listener, with "B" as the stored answer and B as the green
        // option.
        ll_question_optionb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";
                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "B");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "G");
                        backdrawable(ll_question_optionb, "G");
                        backdrawable(ll_question_optiona, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "H");
                        backdrawable(ll_question_optionc, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "H");
                        backdrawable(ll_question_optiond, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "H");
                        backdrawable(ll_question_optione, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "H");
                        backdrawable(ll_question_optionf, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "H");
                    } else {
                        Toast.makeText(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same rule as option A's listener, with "C" stored and C painted green.
        ll_question_optionc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";
                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "C");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "G");
                        backdrawable(ll_question_optionc, "G");
                        backdrawable(ll_question_optionb, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "H");
                        backdrawable(ll_question_optiona, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "H");
                        backdrawable(ll_question_optiond, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "H");
                        backdrawable(ll_question_optione, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "H");
                        backdrawable(ll_question_optionf, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "H");
                    } else {
                        Toast.makeText(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same rule as option A's listener, with "D" stored and D painted green.
        ll_question_optiond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";
                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "D");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "G");
                        backdrawable(ll_question_optiond, "G");
                        backdrawable(ll_question_optionb, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "H");
                        backdrawable(ll_question_optiona, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "H");
                        backdrawable(ll_question_optionc, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "H");
                        backdrawable(ll_question_optione, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "H");
                        backdrawable(ll_question_optionf, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "H");
                    } else {
                        Toast.makeText(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same rule as option A's listener, with "E" stored and E painted green.
        ll_question_optione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";
                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "E");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "G");
                        backdrawable(ll_question_optione, "G");
                        backdrawable(ll_question_optionb, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "H");
                        backdrawable(ll_question_optiona, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "H");
                        backdrawable(ll_question_optionc, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "H");
                        backdrawable(ll_question_optiond, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "H");
                        backdrawable(ll_question_optionf, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "H");
                    } else {
                        Toast.makeText(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same rule as option A's listener, with "F" stored and F painted green.
        ll_question_optionf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";
                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "F");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "G");
                        backdrawable(ll_question_optionf, "G");
                        backdrawable(ll_question_optionb, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "H");
                        backdrawable(ll_question_optiona, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "H");
                        backdrawable(ll_question_optionc, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "H");
                        backdrawable(ll_question_optiond, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "H");
                        backdrawable(ll_question_optione, "H");
                        AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "H");
                    } else {
                        Toast.makeText(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts the left_to_right animation on the given view. Clearing first stops any animation
     * still running, so the new one starts from its beginning. context must already be set.
     */
    public static void RunAnimation(TextView textview) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
        animation.reset();
        textview.clearAnimation();
        textview.startAnimation(animation);
    }

    /**
     * Same as RunAnimation, but with the right_to_left animation.
     */
    public static void RunAnimation2(TextView textview) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);
        animation.reset();
        textview.clearAnimation();
        textview.startAnimation(animation);
    }

    // back press asks to finish the exam instead of leaving
    @Override
    public void onBackPressed() {
        // Exceptions from the gate or from the dialog helpers are printed and swallowed, so a back
        // press does not end the activity through a crash.
        try {
            if (q_attempt_sts.equalsIgnoreCase("Y")) {
                showExitDialog();
            } else {
                AppUtils.alertDialog(QuestionMainActivity.this, "Atleast one question attempt before submit exam.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearAll() {
        // These static values survive from a previous exam in the same process, so the index, the
        // attempt flag and the shared question list are reset before a new load.
        curr_ques_position = 0;
        q_attempt_sts = "N";
        AppController.examQuestionList.clear();
    }

    /**
     * load all the questions of the selected subject
     */
    private void LoadAllQuestions() {
        // Sends the question request on the thread pool behind a progress dialog. The JSON is
        // parsed and shown in onPostExecute, on the main thread, where views may be touched.
        new AsyncTask<Void, Void, String>() {
            String result = "";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                AppUtils.showProgressDialog(QuestionMainActivity.this);
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    List<NameValuePair> postParam = new ArrayList<NameValuePair>();
                    // Employee, exam and level come from saved user info, with "" as the default.
                    // The subject comes from the launching intent's "subjectid" extra, so if the
                    // intent has no extras the exception path runs.
                    postParam.add(new BasicNameValuePair("Employee", "" + AppController.getSpUserInfo().getString(SPUtils.USER_FORM_NUMBER, "")));
                    postParam.add(new BasicNameValuePair("subject", "" + getIntent().getExtras().getString("subjectid")));
                    postParam.add(new BasicNameValuePair("Exam", "" + AppController.getSpUserInfo().getString(SPUtils.USER_EXAM_NO, "")));
                    postParam.add(new BasicNameValuePair("Level", "" + AppController.getSpUserInfo().getString(SPUtils.USRE_EXAM_LEVEL, "")));
                    // If an exception is thrown, result stays "". The JSONObject constructor in
                    // onPostExecute then throws, and the exception dialog is shown.
                    result = AppUtils.callWebServiceWithMultiParam(QuestionMainActivity.this, postParam,
                            QueryUtils.methodLoadQuestionBySubject, TAG);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showExceptionDialog(QuestionMainActivity.this);
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    AppUtils.dismissProgressDialog();
                    // The reply needs Status, Data and Message. Status "True" with a non-empty
                    // Data array loads the questions, "True" with an empty array shows Message,
                    // and any other Status passes Message to alertDialogAfterSubmit.
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                        JSONArray arr = jsonObject.getJSONArray("Data");

                        // An empty Data array leaves the list empty, so no question is displayed
                        // and no timer starts.
                        if (arr.length() != 0) {
                            getQuestionResult(arr);
                        } else {
                            AppUtils.alertDialog(QuestionMainActivity.this, jsonObject.getString("Message"));
                        }
                    } else {
                        AppUtils.alertDialogAfterSubmit(QuestionMainActivity.this, jsonObject.getString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showExceptionDialog(QuestionMainActivity.this);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // getting all question
    private void getQuestionResult(JSONArray arr) {
        try {
            // Cleared again here, so a reply cannot be appended to questions already in the list.
            AppController.examQuestionList.clear();
            // Sno numbers the questions from 1 in reply order; for example, the third array entry
            // gets "3" and shows as "3/total".
            int Sno = 1;
            for (int i = 0; i < arr.length(); i++) {
                // Each server field is read with getString, so a missing key throws a
                // JSONException. The catch below then stops the whole load: nothing is displayed
                // and no timer starts.
                JSONObject c = arr.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Sno", "" + Sno);
                map.put("QuestionID", c.getString("AutoID"));
                map.put("Exam", c.getString("Exam"));
                map.put("Level", c.getString("_Level"));
                map.put("Subject", c.getString("Subject"));
                map.put("Question", c.getString("Question"));
                map.put("OptionA", c.getString("OptionA"));
                map.put("OptionB", c.getString("OptionB"));
                map.put("OptionC", c.getString("OptionC"));
                map.put("OptionD", c.getString("OptionD"));
                map.put("OptionE", c.getString("OptionE"));
                map.put("OptionF", c.getString("OptionF"));
                map.put("QuestionAnswer", c.getString("QuestionAnswer"));
                map.put("QuestionDisplayTime", c.getString("QuestionDisplayTime"));
                map.put("QuestionMarks", c.getString("QuestionMarks"));
                // Client-side fields start blank: SkipStatus is "N" until the question is
                // displayed, there is no chosen answer, all six options have the default "H"
                // background, and the per-question timer flag is "N".
                map.put("SkipStatus", "N");
                map.put("QuestionAttemptedAnswer", "");
                map.put("BackgroundStsA", "H");
                map.put("BackgroundStsB", "H");
                map.put("BackgroundStsC", "H");
                map.put("BackgroundStsD", "H");
                map.put("BackgroundStsE", "H");
                map.put("BackgroundStsF", "H");

                // isImage decides in ImageDisplayOrNot whether the image containers open for this
                // question.
                map.put("isImage", c.getString("isImage"));
                // Spaces in image paths become %20 so Picasso receives a usable URL; for example,
                // "q 1.png" becomes "q%201.png". An empty path stays empty, which later hides that
                // image.
                map.put("QImage", c.getString("QImage").replaceAll(" ", "%20"));
                map.put("AImage", c.getString("AImage").replaceAll(" ", "%20"));
                map.put("BImage", c.getString("BImage").replaceAll(" ", "%20"));
                map.put("CImage", c.getString("CImage").replaceAll(" ", "%20"));
                map.put("DImage", c.getString("DImage").replaceAll(" ", "%20"));
                map.put("EImage", c.getString("EImage").replaceAll(" ", "%20"));
                map.put("FImage", c.getString("FImage").replaceAll(" ", "%20"));

                map.put("UserQuestionTimerSts", "N");

                // Read from array entry 0 on every pass, so the exam length comes from the first
                // question whatever the others carry.
                str_exam_time = "" + arr.getJSONObject(0).getString("examTime");
                Sno++;
                AppController.examQuestionList.add(map);
            }

            // The list is non-empty whenever Data had entries. curr_ques_position is 0 from
            // clearAll, so the first question is shown.
            if (AppController.examQuestionList.size() > 0) {
                displayquestionada(curr_ques_position);
                // Writes the same text displayquestionada just set for position 0, for example
                // "1/25" for 25 questions.
                tv_ttl_question.setText("1" + "/" + AppController.examQuestionList.size());
            }
            // The number strip is filled after the list is complete, so the adapter sees every
            // question.
            showListView();
            // conver into milisecond and pass
            if (!str_exam_time.equalsIgnoreCase("")) {
                startCountDownTimer(TimeUnit.MINUTES.toMillis(Long.parseLong(str_exam_time)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showExceptionDialog(this);
        }
    }

    /**
     * show question listing in recyclerview
     **/
    private void showListView() {
        try {
            if (AppController.examQuestionList.size() > 0) {
                // The new adapter is built over the shared list object, so later changes to the
                // maps reach it after a notify.
                adapter = new Question_List_Number_Adapter(this, AppController.examQuestionList);
                rv_question_number_list.setAdapter(adapter);
                // Tells the strip to redraw from the new adapter's data.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showExceptionDialog(this);
        }
    }

    /**
     * display question at the given position and restart the timer
     **/
    public void displayquestion(int curr_ques_position) {
        // set question title
        txt_question.setText(AppController.examQuestionList.get(curr_ques_position).get("Question"));
        // set option text show and hide according to value
        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionA").equalsIgnoreCase("")) {
            // Unlike displayquestionada, this shows or hides each option container from its text
            // alone, ignoring option images, and it also starts a countdown.
            tv_question_optiona.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionA"));
            ll_question_optiona.setVisibility(View.VISIBLE);
        } else {
            ll_question_optiona.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionB").equalsIgnoreCase("")) {
            tv_question_optionb.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionB"));
            ll_question_optionb.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionb.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionC").equalsIgnoreCase("")) {
            tv_question_optionc.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionC"));
            ll_question_optionc.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionc.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionD").equalsIgnoreCase("")) {
            tv_question_optiond.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionD"));
            ll_question_optiond.setVisibility(View.VISIBLE);
        } else {
            ll_question_optiond.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionE").equalsIgnoreCase("")) {
            tv_question_optione.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionE"));
            ll_question_optione.setVisibility(View.VISIBLE);
        } else {
            ll_question_optione.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionF").equalsIgnoreCase("")) {
            tv_question_optionf.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionF"));
            ll_question_optionf.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionf.setVisibility(View.GONE);
        }

        ques_timing = Integer.parseInt(AppController.examQuestionList.get(curr_ques_position).get("QuestionDisplayTime"));
        // Starts a fresh 60-minute countdown on each call, independent of QuestionDisplayTime and
        // of the exam length.
        startCountDownTimer(TimeUnit.MINUTES.toMillis(60));
    }

    // display the question at the given position
    public static void displayquestionada(int pos) {
        // set question no to top corner
        tv_ttl_question.setText((pos + 1) + "/" + AppController.examQuestionList.size());
        // show hide option if not have data coming
        showhideall(pos);
        // Container and image visibility are settled first. The text views are then shown or
        // hidden one by one below, so an option with an image but no text keeps its container
        // while its text view is gone. SkipStatus "Y" written next is what the submit request
        // sends as IsSeen.
        ImageDisplayOrNot(pos);// if data is image to visible image view otherwise gone it
        // mark the question as seen
        AppController.examQuestionList.get(pos).put("SkipStatus", "Y");
        // The index must be updated before OptionBackgroungVisible and the QuestionAttemtSts
        // update, because both read curr_ques_position rather than pos.
        curr_ques_position = pos;
        OptionBackgroungVisible();
        // set question title
        if (!AppController.examQuestionList.get(pos).get("Question").equalsIgnoreCase("")) {
            // An empty question text hides the text view, which suits image-only questions whose
            // picture is shown through iv_question.
            txt_question.setText(AppController.examQuestionList.get(pos).get("Question"));
            txt_question.setVisibility(View.VISIBLE);
        } else {
            txt_question.setVisibility(View.GONE);
        }

        // Example: answer B on question 2, go to the next question and come back.
        // QuestionAttemptedAnswer is "B", so the flag becomes "Y" and further taps show the
        // already-attempted toast. A question with no stored answer gets "N" and accepts taps.
        if (!AppController.examQuestionList.get(pos).get("QuestionAttemptedAnswer").equalsIgnoreCase("")) {
            AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemtSts", "Y");
        } else {
            AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemtSts", "N");
        }

        // set option text show and hide according to value
        if (!AppController.examQuestionList.get(pos).get("OptionA").equalsIgnoreCase("")) {
            tv_question_optiona.setText(AppController.examQuestionList.get(pos).get("OptionA"));
            tv_question_optiona.setVisibility(View.VISIBLE);
        } else {
            tv_question_optiona.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(pos).get("OptionB").equalsIgnoreCase("")) {
            tv_question_optionb.setText(AppController.examQuestionList.get(pos).get("OptionB"));
            tv_question_optionb.setVisibility(View.VISIBLE);
        } else {
            tv_question_optionb.setVisibility(View.GONE);
        }
        if (!AppController.examQuestionList.get(pos).get("OptionC").equalsIgnoreCase("")) {
            tv_question_optionc.setText(AppController.examQuestionList.get(pos).get("OptionC"));
            tv_question_optionc.setVisibility(View.VISIBLE);
        } else {
            tv_question_optionc.setVisibility(View.GONE);
        }
        if (!AppController.examQuestionList.get(pos).get("OptionD").equalsIgnoreCase("")) {
            tv_question_optiond.setText(AppController.examQuestionList.get(pos).get("OptionD"));
            tv_question_optiond.setVisibility(View.VISIBLE);
        } else {
            tv_question_optiond.setVisibility(View.GONE);
        }
        if (!AppController.examQuestionList.get(pos).get("OptionE").equalsIgnoreCase("")) {
            tv_question_optione.setText(AppController.examQuestionList.get(pos).get("OptionE"));
            tv_question_optione.setVisibility(View.VISIBLE);
        } else {
            tv_question_optione.setVisibility(View.GONE);
        }
        if (!AppController.examQuestionList.get(pos).get("OptionF").equalsIgnoreCase("")) {
            tv_question_optionf.setText(AppController.examQuestionList.get(pos).get("OptionF"));
            tv_question_optionf.setVisibility(View.VISIBLE);
        } else {
            tv_question_optionf.setVisibility(View.GONE);
        }
        // Integer.parseInt throws for a non-integer QuestionDisplayTime. On the load path, the
        // catch in getQuestionResult handles it.
        ques_timing = Integer.parseInt(AppController.examQuestionList.get(pos).get("QuestionDisplayTime"));
    }

    /**
     * load all bottom bar button function
     **/
    public void LoadBottomBar() {
        // Wires cancel, previous, next and submit. Cancel and submit share the attempt gate but
        // open different dialogs, both of which end in QuestionSubmit.
        LinearLayout LL_cancel = findViewById(R.id.LL_cancel);
        LinearLayout ll_previous = findViewById(R.id.ll_previous);
        LinearLayout ll_next = findViewById(R.id.ll_next);
        LinearLayout ll_submit = findViewById(R.id.ll_submit);

        LL_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (q_attempt_sts.equalsIgnoreCase("Y")) {
                    showExitDialog();
                } else {
                    AppUtils.alertDialog(QuestionMainActivity.this, "Atleast one question attempt before submit exam.");
                }
            }
        });
        ll_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the progress step used by newtimer whenever the user moves to another
                // question.
                pStatus = 0;


                // Previous stops at index 0. Next stops at size - 1; for example, with 10
                // questions, next at index 9 shows the last-question toast and the index stays 9.
                if (curr_ques_position > 0) {
                    curr_ques_position -= 1;
                    // displayquestionada repaints the backgrounds, marks the question as seen and
                    // recomputes its lock from any stored answer.
                    displayquestionada(curr_ques_position);
                } else {
                    Toast.makeText(QuestionMainActivity.this, "This is First Question !!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pStatus = 0;
                if ((AppController.examQuestionList.size() - 1) > curr_ques_position) {
                    curr_ques_position += 1;
                    displayquestionada(curr_ques_position);
                } else {
                    Toast.makeText(QuestionMainActivity.this, "This is Last Question !!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the cancel button, but leads to the submit wording instead of the
                // finish wording.
                if (q_attempt_sts.equalsIgnoreCase("Y")) {
                    showSubmitDialog();
                } else {
                    AppUtils.alertDialog(QuestionMainActivity.this, "Atleast one question attempt before submit exam.");
                }

            }
        });
    }

    // dialog box for exit question page..
    private void showExitDialog() {
        try {
            // The dialog is not cancelable, so only Yes or No closes it. Yes submits through the
            // same request as the submit button, so finishing early still sends the answers.
            final Dialog dialog = AppUtils.createDialog(this, false);
            dialog.setCancelable(false);
            TextView txt_DialogTitle = dialog.findViewById(R.id.txt_DialogTitle);
            txt_DialogTitle.setText(Html.fromHtml("Are you sure!!! Do you want to Finish Exam?"));
            TextView dialogButton = dialog.findViewById(R.id.txt_submit);
            dialogButton.setText("Yes");
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The submission runs asynchronously. This dialog is dismissed straight
                        // away while the request runs behind its own progress dialog.
                        QuestionSubmit();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TextView btn_cancel = dialog.findViewById(R.id.txt_cancel);
            // The No label is taken from the string resource txt_signout_no, and pressing it only
            // dismisses the dialog.
            btn_cancel.setText(getResources().getString(R.string.txt_signout_no));
            btn_cancel.setOnClickListener(new View.OnClickListener() {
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

    // show submit alert.
    private void showSubmitDialog() {
        // Same layout and buttons as showExitDialog, with submit wording; Yes calls QuestionSubmit
        // and No just closes the dialog.
        try {
            final Dialog dialog = AppUtils.createDialog(this, false);
            dialog.setCancelable(false);
            TextView txt_DialogTitle = dialog.findViewById(R.id.txt_DialogTitle);
            txt_DialogTitle.setText(Html.fromHtml("Are you sure!!! Do you want to Submit Exam?"));
            TextView dialogButton = dialog.findViewById(R.id.txt_submit);
            dialogButton.setText("Yes");
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        QuestionSubmit();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TextView btn_cancel = dialog.findViewById(R.id.txt_cancel);
            btn_cancel.setText(getResources().getString(R.string.txt_signout_no));
            btn_cancel.setOnClickListener(new View.OnClickListener() {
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

    // display the exam countdown timer
    public void startCountDownTimer(long millsec) {
        // A zero duration starts no timer and only shows "00:00". Otherwise a new CountDownTimer
        // with one-second ticks starts, and examTimer now points to it instead of any earlier
        // timer.
        if (millsec != 0) {
            examTimer = new CountDownTimer(millsec, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds and minutes are both taken modulo 60. Example: 125,000 ms left is
                    // 125 s, which is 2 minutes and 5 seconds, shown as "2 M:5 S". With 3,725,000
                    // ms left, minutes is 62 % 60, so the label also reads "2 M:5 S".
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    String timeLeft = String.format("%d M:%d S", minutes, seconds);
                    tv.setText(timeLeft);
                    Log.e("timer_start", timeLeft);
                }

                @Override
                public void onFinish() {
                    // Marks the exam time as spent and opens the time's-up dialog, whose button
                    // submits the answers.
                    str_exam_time = "00";
                    tv.setText("00:00");
                    Log.e("timer_start", "timer stop");
                    alertDialogquestion(QuestionMainActivity.this, "Time's Up !!");
                }
            }.start();
        } else {
            tv.setText("00:00");
        }
    }

    // progress bar timer: steps the progress and starts a countdown each step
    public void newtimer(final long milsec_time) {
        // A worker thread raises pStatus by one per pass until it reaches 100, sleeping
        // milsec_time after each pass. Each pass posts to handler, which sets the progress bar and
        // starts a new countdown of milsec_time. Example: milsec_time 1000 gives about 100 passes
        // over about 100 seconds. The previous and next buttons can reset pStatus to 0 while the
        // loop runs, which lengthens it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (pStatus < 100) {
                    pStatus += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setProgress(pStatus);
                            CountDownTimer mCountDownTimer = new CountDownTimer(milsec_time, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                                    String timeLeft = String.format("%d M:%d S", minutes, seconds);
                                    tv.setText(timeLeft);
                                    Log.e("timer_start", timeLeft);
                                }

                                @Override
                                public void onFinish() {
                                    str_exam_time = "00";
                                    tv.setText("00:00");
                                    Log.e("timer_start", "timer stop");
                                    alertDialogquestion(QuestionMainActivity.this, "Time's Up !!");
                                }
                            };
                            mCountDownTimer.start();
                            // Checked right after start: if the label already reads "0 M:1 S" from
                            // an earlier tick, the countdown just started is cancelled at once.
                            if (tv.getText().toString().equalsIgnoreCase("0 M:1 S")) {
                                mCountDownTimer.cancel();
                            }
                        }
                    });
                    try {
                        // An InterruptedException is printed, and the loop continues with the next
                        // pass.
                        Thread.sleep(milsec_time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    // question alert dialog after timer finish
    public void alertDialogquestion(Context context, String msg) {
        try {
            // Shows msg in a dialog whose submit button sends the answers and then closes it.
            final Dialog dialog = AppUtils.createDialog(context, true);
            TextView txt_DialogTitle = dialog.findViewById(R.id.txt_DialogTitle);
            txt_DialogTitle.setText(msg);

            View dialogButton = dialog.findViewById(R.id.txt_submit);
            // if button is clicked, submit the exam and close the dialog
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionSubmit();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // submit question result
    public void QuestionSubmit() {
        // Single entry point for submission, used by the exit, submit and time's-up dialogs.
        requestAllQuestionsSubmit();
    }

    /**
     * request to set all questions into webservice.
     */
    private void requestAllQuestionsSubmit() {
        new AsyncTask<Void, Void, String>() {
            String result = "";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                AppUtils.showProgressDialog(QuestionMainActivity.this);

            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Builds one JSON object per question in list order, for example
                    // {"AutoID":"12","QuestionAttemptedAnswer":"B","IsSeen":"Y"}. An unanswered
                    // question sends an empty answer, and a question never displayed sends IsSeen
                    // "N".
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < AppController.examQuestionList.size(); i++) {
                        JSONObject jObect = new JSONObject();
                        // trim() throws if a key is missing from the map, which moves the request
                        // into the catch with an empty result.
                        jObect.put("AutoID", AppController.examQuestionList.get(i).get("QuestionID").trim());
                        jObect.put("QuestionAttemptedAnswer", AppController.examQuestionList.get(i).get("QuestionAttemptedAnswer").trim());
                        jObect.put("IsSeen", AppController.examQuestionList.get(i).get("SkipStatus").trim());
                        jsonArray.put(jObect);
                    }

                    List<NameValuePair> postParam = new ArrayList<NameValuePair>();
                    postParam.add(new BasicNameValuePair("Employee", "" + AppController.getSpUserInfo().getString(SPUtils.USER_FORM_NUMBER, "")));
                    postParam.add(new BasicNameValuePair("Exam", "" + AppController.getSpUserInfo().getString(SPUtils.USER_EXAM_NO, "")));
                    postParam.add(new BasicNameValuePair("Level", "" + AppController.getSpUserInfo().getString(SPUtils.USRE_EXAM_LEVEL, "")));
                    // The answers travel as one JSON string parameter, together with the employee,
                    // exam and level from user info and the subject from the launching intent.
                    postParam.add(new BasicNameValuePair("QuestionDetail", "" + jsonArray.toString()));
                    postParam.add(new BasicNameValuePair("SubjectID", "" + getIntent().getExtras().getString("subjectid")));
                    result = AppUtils.callWebServiceWithMultiParam(QuestionMainActivity.this, postParam,
                            QueryUtils.methodSubmitQuestion, TAG);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showExceptionDialog(QuestionMainActivity.this);
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // The progress dialog is dismissed before parsing, so it also closes when the
                    // reply is empty or malformed and the exception dialog follows.
                    AppUtils.dismissProgressDialog();
                    JSONObject jsonObject = new JSONObject(result);

                    // Status "True" with non-empty Data goes to alertDialogAfterSubmit, "True"
                    // with empty Data to alertDialog, and any other Status to
                    // alertDialogWithFinish, each with the reply's Message.
                    if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                        JSONArray arr = jsonObject.getJSONArray("Data");

                        if (arr.length() != 0) {
                            AppUtils.alertDialogAfterSubmit(QuestionMainActivity.this, jsonObject.getString("Message"));
                        } else {
                            AppUtils.alertDialog(QuestionMainActivity.this, jsonObject.getString("Message"));
                        }
                    } else {
                        AppUtils.alertDialogWithFinish(QuestionMainActivity.this, jsonObject.getString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showExceptionDialog(QuestionMainActivity.this);

                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // call backgournd of option wise
    public static void OptionBackgroungVisible() {
        // option a
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsA").equalsIgnoreCase("H")) {
            // Repaints the current question's six options from their stored statuses. For each
            // option at most one of the three checks matches, and a value other than "H", "G" or
            // "R" leaves that background unchanged.
            backdrawable(ll_question_optiona, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsA").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optiona, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsA").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optiona, "R");
        }
        // option b
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsB").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optionb, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsB").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optionb, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsB").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optionb, "R");
        }
        // option c
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsC").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optionc, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsC").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optionc, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsC").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optionc, "R");
        }
        // option d
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsD").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optiond, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsD").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optiond, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsD").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optiond, "R");
        }
        // option e
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsE").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optione, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsE").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optione, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsE").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optione, "R");
        }
        // option f
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsF").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optionf, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsF").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optionf, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsF").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optionf, "R");
        }
    }

    // set the option background for the given status
    public static void backdrawable(LinearLayout ll_layout, String type) {
        // "G" selects the green drawable, "R" the red one, and any other value the plain rounded
        // one. setBackground exists from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if (type.equalsIgnoreCase("G")) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                ll_layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home_green));
            } else {
                ll_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home_green));
            }
        } else if (type.equalsIgnoreCase("R")) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                ll_layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home_red));
            } else {
                ll_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home_red));
            }
        } else {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                ll_layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home));
            } else {
                ll_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home));
            }

        }
    }

    // animation of all title
    public static void animTextview() {
        // Options A, C and E run the left_to_right animation, and B, D and F run right_to_left.
        RunAnimation(tv_question_optiona);
        RunAnimation(tv_question_optionc);
        RunAnimation(tv_question_optione);
        RunAnimation2(tv_question_optionb);
        RunAnimation2(tv_question_optiond);
        RunAnimation2(tv_question_optionf);
    }

    // when data is image is image should be visible
    public static void isImageVisible() {
        // Opens the question image container and the six option image containers together.
        // ImageDisplayOrNot shows or hides the ImageViews inside them separately.
        ll_question_img.setVisibility(View.VISIBLE);
        ll_optiona_img.setVisibility(View.VISIBLE);
        ll_optionb_img.setVisibility(View.VISIBLE);
        ll_optionc_img.setVisibility(View.VISIBLE);
        ll_optiond_img.setVisibility(View.VISIBLE);
        ll_optione_img.setVisibility(View.VISIBLE);
        ll_optionf_img.setVisibility(View.VISIBLE);
    }

    // when data is not image so image should be gone
    public static void isImageGone() {
        // Hides all seven image containers together, which also hides any images they hold.
        ll_question_img.setVisibility(View.GONE);
        ll_optiona_img.setVisibility(View.GONE);
        ll_optionb_img.setVisibility(View.GONE);
        ll_optionc_img.setVisibility(View.GONE);
        ll_optiond_img.setVisibility(View.GONE);
        ll_optione_img.setVisibility(View.GONE);
        ll_optionf_img.setVisibility(View.GONE);
    }

    // imagedisplay or not handle all question imagee question
    public static void ImageDisplayOrNot(int pos) {
        // show image containers when the question has images
        if (AppController.examQuestionList.get(pos).get("isImage").equalsIgnoreCase("Y")) {
            // isImage "Y" opens all image containers. Each ImageView is then loaded and shown only
            // if its URL is non-empty; for example, with isImage "Y" and only QImage set, the
            // option containers are open but their images stay hidden.
            isImageVisible();
        } else {
            isImageGone();
        }
        // question img
        if (!AppController.examQuestionList.get(pos).get("QImage").equalsIgnoreCase("")) {
            // Picasso loads the image asynchronously into the view, which is made visible
            // immediately without waiting for the load.
            Picasso.with(context)
                    .load(AppController.examQuestionList.get(pos).get("QImage"))
                    .into(iv_question);
            iv_question.setVisibility(View.VISIBLE);
        } else {
            iv_question.setVisibility(View.GONE);
        }
        // option a img
        if (!AppController.examQuestionList.get(pos).get("AImage").equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(AppController.examQuestionList.get(pos).get("AImage"))
                    .into(iv_question_optiona);
            iv_question_optiona.setVisibility(View.VISIBLE);
        } else {
            iv_question_optiona.setVisibility(View.GONE);
        }
        // option B img
        if (!AppController.examQuestionList.get(pos).get("BImage").equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(AppController.examQuestionList.get(pos).get("BImage"))
                    .into(iv_question_optionb);
            iv_question_optionb.setVisibility(View.VISIBLE);
        } else {
            iv_question_optionb.setVisibility(View.GONE);
        }
        // option C img
        if (!AppController.examQuestionList.get(pos).get("CImage").equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(AppController.examQuestionList.get(pos).get("CImage"))
                    .into(iv_question_optionc);
            iv_question_optionc.setVisibility(View.VISIBLE);
        } else {
            iv_question_optionc.setVisibility(View.GONE);
        }
        // option D img
        if (!AppController.examQuestionList.get(pos).get("DImage").equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(AppController.examQuestionList.get(pos).get("DImage"))
                    .into(iv_question_optiond);
            iv_question_optiond.setVisibility(View.VISIBLE);
        } else {
            iv_question_optiond.setVisibility(View.GONE);
        }
        // option E img
        if (!AppController.examQuestionList.get(pos).get("EImage").equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(AppController.examQuestionList.get(pos).get("EImage"))
                    .into(iv_question_optione);
            iv_question_optione.setVisibility(View.VISIBLE);
        } else {
            iv_question_optione.setVisibility(View.GONE);
        }
        // option F img
        if (!AppController.examQuestionList.get(pos).get("FImage").equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(AppController.examQuestionList.get(pos).get("FImage"))
                    .into(iv_question_optionf);
            iv_question_optionf.setVisibility(View.VISIBLE);
        } else {
            iv_question_optionf.setVisibility(View.GONE);
        }

    }

    // hide an option when it has neither text nor image, show it otherwise
    public static void showhideall(int pos) {
        // option a
        if ((AppController.examQuestionList.get(pos).get("OptionA").equalsIgnoreCase(""))
                && AppController.examQuestionList.get(pos).get("AImage").equalsIgnoreCase("")) {
            // An option is hidden only when both its text and its image URL are empty. For
            // example, OptionE "" with EImage "" hides E, while OptionE "" with an EImage URL
            // keeps E visible.
            ll_question_optiona.setVisibility(View.GONE);
        } else {
            ll_question_optiona.setVisibility(View.VISIBLE);
        }
        // option b
        if ((AppController.examQuestionList.get(pos).get("OptionB").equalsIgnoreCase(""))
                && AppController.examQuestionList.get(pos).get("BImage").equalsIgnoreCase("")) {
            ll_question_optionb.setVisibility(View.GONE);
        } else {
            ll_question_optionb.setVisibility(View.VISIBLE);
        }
        // option c
        if ((AppController.examQuestionList.get(pos).get("OptionC").equalsIgnoreCase(""))
                && AppController.examQuestionList.get(pos).get("CImage").equalsIgnoreCase("")) {
            ll_question_optionc.setVisibility(View.GONE);
        } else {
            ll_question_optionc.setVisibility(View.VISIBLE);
        }
        // option d
        if ((AppController.examQuestionList.get(pos).get("OptionD").equalsIgnoreCase(""))
                && AppController.examQuestionList.get(pos).get("DImage").equalsIgnoreCase("")) {
            ll_question_optiond.setVisibility(View.GONE);
        } else {
            ll_question_optiond.setVisibility(View.VISIBLE);
        }
        // option e
        if ((AppController.examQuestionList.get(pos).get("OptionE").equalsIgnoreCase(""))
                && AppController.examQuestionList.get(pos).get("EImage").equalsIgnoreCase("")) {
            ll_question_optione.setVisibility(View.GONE);
        } else {
            ll_question_optione.setVisibility(View.VISIBLE);
        }
        // option f
        if ((AppController.examQuestionList.get(pos).get("OptionF").equalsIgnoreCase(""))
                && AppController.examQuestionList.get(pos).get("FImage").equalsIgnoreCase("")) {
            ll_question_optionf.setVisibility(View.GONE);
        } else {
            ll_question_optionf.setVisibility(View.VISIBLE);
        }
    }

    // bring the exam screen back to front when the app is sent to background
    @Override
    protected void onPause() {
        // Asks the system to move this task back to the front on each pause, so that leaving the
        // exam screen brings it back.
        super.onPause();
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 0);
    }

    // stop the exam timer with the screen
    @Override
    protected void onDestroy() {
        // examTimer is still null if the questions never loaded or the exam time was zero.
        if (examTimer != null) {
            examTimer.cancel();
        }
        super.onDestroy();
    }

    // the back key goes on to onBackPressed, which asks before the exam ends
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the home key code and the back key press. startTracking on back lets the
        // default onKeyUp treat the release as a completed press.
        if ((keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
