/*
 * Fetches the subjects of the signed-in user's exam on a background thread and fills a plain list
 * with their names. The request uses the form number, exam number and level from the user
 * preference store. The ids are kept in a parallel list, so a tapped row's position picks the
 * matching subject id, which is passed as "subjectid" to QuestionMainActivity. Back, from the
 * system or the menu icon, opens the home screen and closes this one; the logout icon asks to sign
 * out.
 */
package comm.vpipl.hyundaitest.New;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import comm.vpipl.hyundaitest.R;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppController;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.QueryUtils;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the subjects of the user's exam; a tap opens the exam for that subject.
 */
public class Subject_ListActivity extends AppCompatActivity {
    private static final String TAG = "Subject_ListActivity";
    ImageView img_menu, img_login_logout;
    ListView lv_subject;
    /**
     * subjectIds.get(i) and subjectNames.get(i) come from the same Data element, so a row's
     * position in the name list also indexes its id.
     */
    ArrayList<String> subjectIds = new ArrayList<>();
    ArrayList<String> subjectNames = new ArrayList<>();

    public void SetupToolbar() {
        img_menu = findViewById(R.id.img_menu);
        img_login_logout = findViewById(R.id.img_login_logout);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This calls the override below, so the menu icon goes to the home screen rather
                // than only closing this one.
                onBackPressed();
            }
        });
        img_login_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showDialogSignOut(Subject_ListActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        SetupToolbar();

        lv_subject = findViewById(R.id.lv_subject);
        lv_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i_question = new Intent(Subject_ListActivity.this, QuestionMainActivity.class);
                // The tapped row's position matches the index in subjectIds because the adapter is
                // built over subjectNames, which is filled in the same order.
                i_question.putExtra("subjectid", subjectIds.get(position));
                startActivity(i_question);
            }
        });
        // Called once per onCreate. The lists are appended to and never cleared, so a second call
        // would list each subject twice.
        LoadSubjects();
    }

    // the take-test tile finished the home screen, so back opens it again
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Subject_ListActivity.this, Main2Activity.class));
        finish();
    }

    private void LoadSubjects() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                AppUtils.showProgressDialog(Subject_ListActivity.this);
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = "";
                try {
                    List<NameValuePair> postParam = new ArrayList<NameValuePair>();
                    // Each value falls back to "" when the key is absent from the user store, for
                    // example after sign-out has cleared it.
                    postParam.add(new BasicNameValuePair("Employee", "" + AppController.getSpUserInfo().getString(SPUtils.USER_FORM_NUMBER, "")));
                    postParam.add(new BasicNameValuePair("Exam", "" + AppController.getSpUserInfo().getString(SPUtils.USER_EXAM_NO, "")));
                    postParam.add(new BasicNameValuePair("Level", "" + AppController.getSpUserInfo().getString(SPUtils.USRE_EXAM_LEVEL, "")));
                    result = AppUtils.callWebServiceWithMultiParam(Subject_ListActivity.this, postParam, QueryUtils.methodLoadSubjectsNew, TAG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    AppUtils.dismissProgressDialog();
                    JSONObject jsonObject = new JSONObject(result);
                    // Data is read before Status is checked, so a reply without a Data array
                    // throws and shows the exception dialog instead of its Message.
                    JSONArray arr = jsonObject.getJSONArray("Data");
                    // A True status with an empty Data array is handled like a failure and shows
                    // the reply's Message.
                    if (jsonObject.getString("Status").equalsIgnoreCase("True") && arr.length() != 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            subjectIds.add(arr.getJSONObject(i).getString("SubjectID"));
                            subjectNames.add(arr.getJSONObject(i).getString("SubjectName"));
                        }
                        // The adapter is set only after both lists are filled, so every name shown
                        // has its id at the same index.
                        lv_subject.setAdapter(new ArrayAdapter<String>(Subject_ListActivity.this, android.R.layout.simple_list_item_1, subjectNames));
                    } else {
                        AppUtils.alertDialog(Subject_ListActivity.this, jsonObject.getString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showExceptionDialog(Subject_ListActivity.this);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
