/*
 * Opens the three SharedPreferences files once, in the application's onCreate, and exposes them
 * through static getters so any code can read them without a Context. The getters return null
 * until that onCreate has run. The two static lists hold the questions of the current exam and
 * stay shared across activities for the life of the process.
 */
package comm.vpipl.hyundaitest.WebServiceFiles.Utils;

import android.app.Application;
import android.content.SharedPreferences;

import comm.vpipl.hyundaitest.model.MyModelClass;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The application: holds the three preference stores (signed-in user, login flag, remembered
 * login) and the questions of the exam in progress.
 */
public class AppController extends Application {

    public static ArrayList<HashMap<String, String>> examQuestionList = new ArrayList<>();
    public static ArrayList<MyModelClass> mymodelclassAppController = new ArrayList<>();

    private static SharedPreferences spUserInfo, spIsLogin, spRememberUserInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        spUserInfo = getSharedPreferences("UserInfo", MODE_PRIVATE);
        spIsLogin = getSharedPreferences("IsLogin", MODE_PRIVATE);
        spRememberUserInfo = getSharedPreferences("RememberUserInfo", MODE_PRIVATE);
    }

    public static SharedPreferences getSpUserInfo() {
        return spUserInfo;
    }

    public static SharedPreferences getSpIsLogin() {
        return spIsLogin;
    }

    public static SharedPreferences getSpRememberUserInfo() {
        return spRememberUserInfo;
    }
}
