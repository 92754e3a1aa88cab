/*
 * Shows exam result counts that arrive as string extras. Six counts are put into text views, right
 * over total gives a percentage, and the same six values become the slices of a pie chart with a
 * centre circle. A delayed task clears stored user info, the login flag and the AppController list
 * after 30 seconds, then restarts the login screen in a fresh task. Back and the toolbar's back
 * icon both start a new Main2Activity and finish this one.
 */
package comm.vpipl.hyundaitest.New;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import comm.vpipl.hyundaitest.Login_Activity;
import comm.vpipl.hyundaitest.R;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppController;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SPUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class ResultAfterExamActivity extends AppCompatActivity  {

private String TAG = "ResultAfterExamActivity";

    ImageView img_menu,img_login_logout;

    TextView txt_res_ttl_q,txt_res_complete_q,txt_res_right_q,txt_res_wrong_q,txt_res_skipped_q,txt_res_not_complete_q,txt_res_percentage;

    Activity act;
    int s_TotalMarks = 0;
    int s_ObtainMarks = 0;
    int s_TotalQuestion = 0;
    int s_AttendQuestion = 0;
    int s_RightQuestion = 0;
    int s_WrongQuestion = 0;
    int s_SeenQuestion = 0;
    int s_UnSeenQuestion = 0;
    /**
     * Turns the menu icon into a back arrow that returns home. The logout icon sends a logged-out
     * user to login and offers a logged-in user the sign-out dialog.
     */
    public void SetupToolbar(){

         img_menu = findViewById(R.id.img_menu);
         img_login_logout = findViewById(R.id.img_login_logout);
        img_menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_back_white));
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i_home = new Intent(ResultAfterExamActivity.this,Main2Activity.class);
                startActivity(i_home);
                finish();

            }
        });

        img_login_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.getSpIsLogin().getBoolean(SPUtils.IS_LOGIN, false)) {
                    Intent i_login = new Intent(ResultAfterExamActivity.this,Login_Activity.class);
                    // These flags start login as the root of a new task and clear the existing
                    // activities, so back from login cannot return here.
                    i_login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i_login.putExtra("msg", "");
                    startActivity(i_login);
                }else {
                    AppUtils.showDialogSignOut(ResultAfterExamActivity.this);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_after_exam);
        act = ResultAfterExamActivity.this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        SetupToolbar();

        txt_res_ttl_q = findViewById(R.id.txt_res_ttl_q);
        txt_res_complete_q = findViewById(R.id.txt_res_complete_q);
        txt_res_right_q = findViewById(R.id.txt_res_right_q);
        txt_res_wrong_q = findViewById(R.id.txt_res_wrong_q);
        txt_res_skipped_q = findViewById(R.id.txt_res_skipped_q);
        txt_res_not_complete_q = findViewById(R.id.txt_res_not_complete_q);

        txt_res_percentage = findViewById(R.id.txt_res_percentage);

        // The extras are read again below, outside this block, for the chart. Each of the six keys
        // must therefore hold an integer string, or parseInt throws during creation.
        if (!getIntent().getExtras().equals(null)) {

            txt_res_ttl_q.setText(getIntent().getExtras().getString("TotalQuestion"));
            txt_res_complete_q.setText(getIntent().getExtras().getString("AttendQuestion"));
            txt_res_right_q.setText(getIntent().getExtras().getString("RightQuestion"));
            txt_res_wrong_q.setText(getIntent().getExtras().getString("WrongQuestion"));
            txt_res_skipped_q.setText(getIntent().getExtras().getString("SeenQuestion"));
            txt_res_not_complete_q.setText(getIntent().getExtras().getString("UnSeenQuestion"));

            Double s_getPercentage = 0.0;
            Double s_getRightquestion = 0.0;
            Double s_gettotalquestion = 0.0;


            s_getRightquestion = Double.parseDouble(getIntent().getExtras().getString("RightQuestion"));
            s_gettotalquestion = Double.parseDouble(getIntent().getExtras().getString("TotalQuestion"));

            // Double division, so a total of "0" yields NaN or Infinity instead of throwing.
            // Worked values: 75 right of 100 gives 75.0, shown as "75 %"; 2 of 3 gives 66.666…,
            // shown as "66.67 %", because "##.##" keeps at most two decimals and drops trailing
            // zeros.
            s_getPercentage = s_getRightquestion / s_gettotalquestion * 100;

            DecimalFormat df2 = new DecimalFormat("##.##");
            txt_res_percentage.setText(df2.format(s_getPercentage) + " %");


        }
            // Log out and return to the login screen after 30 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both preference files and the model list are cleared before login starts, so
                    // the login screen sees a logged-out state. No code removes this callback, so
                    // it fires after 30 seconds even if the user has already gone home.
                    AppController.getSpUserInfo().edit().clear().commit();
                    AppController.getSpIsLogin().edit().clear().commit();
                    AppController.mymodelclassAppController.clear();
                    Intent mainIntent = new Intent(ResultAfterExamActivity.this, Login_Activity.class);
                    // Same flag set as the toolbar path, so login becomes the only activity in its
                    // task.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mainIntent.putExtra("msg", "");
                    startActivity(mainIntent);
                    finish();

                }
            }, 30000);

        PieChartView chartBottom = findViewById(R.id.chart);
        List<SliceValue> values = new ArrayList<SliceValue>();
        // Each slice size is a raw count, labelled with its own string. The total is itself a
        // slice, so each share is relative to the sum of all six. With the home screen's values,
        // 100+90+75+15+95+5 = 380, and the total slice is about 26%.
        values.add(new SliceValue(Integer.parseInt(getIntent().getExtras().getString("TotalQuestion")), Color.BLUE).setLabel(getIntent().getExtras().getString("TotalQuestion")));
        values.add(new SliceValue(Integer.parseInt(getIntent().getExtras().getString("AttendQuestion")), Color.MAGENTA).setLabel(getIntent().getExtras().getString("AttendQuestion")));
        values.add(new SliceValue(Integer.parseInt(getIntent().getExtras().getString("RightQuestion")), Color.GREEN).setLabel(getIntent().getExtras().getString("RightQuestion")));
        values.add(new SliceValue(Integer.parseInt(getIntent().getExtras().getString("WrongQuestion")), Color.RED).setLabel(getIntent().getExtras().getString("WrongQuestion")));
        values.add(new SliceValue(Integer.parseInt(getIntent().getExtras().getString("SeenQuestion")), Color.YELLOW).setLabel(getIntent().getExtras().getString("SeenQuestion")));
        values.add(new SliceValue(Integer.parseInt(getIntent().getExtras().getString("UnSeenQuestion")), Color.CYAN).setLabel(getIntent().getExtras().getString("UnSeenQuestion")));


        PieChartData pieChartData = new PieChartData(values);
        // Labels inside the slices use a small text size, so short counts fit.
        pieChartData.setHasLabels(true).setValueLabelTextSize(10);
        pieChartData.setHasCenterCircle(true).setCenterText1("Result").setCenterText1FontSize(20).setCenterText1Color(Color.parseColor("#1797A3"));
        pieChartData.setHasLabels(true);



        chartBottom.setPieChartData(pieChartData);

    }

    /**
     * Rebuilds home by starting a new Main2Activity and finishing this one, so its login request
     * runs again.
     */
    @Override
    public void onBackPressed() {

        try {
            Intent i_home = new Intent(ResultAfterExamActivity.this,Main2Activity.class);
            startActivity(i_home);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
