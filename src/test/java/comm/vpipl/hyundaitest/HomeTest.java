/*
 * Robolectric tests of the home screen after signing in with the shared test account. They cover
 * the profile fields it shows, the home, test and result tiles, and the bottom tabs. They also
 * cover the exit and sign-out confirmations, and the return to login when a recheck of the stored
 * credentials is refused. Each test signs in afresh, and the expected values are those of the
 * account the service returns.
 */
package comm.vpipl.hyundaitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.design.widget.BottomNavigationView;

import comm.vpipl.hyundaitest.New.Main2Activity;
import comm.vpipl.hyundaitest.New.ResultAfterExamActivity;
import comm.vpipl.hyundaitest.New.Subject_ListActivity;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppController;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SPUtils;

import org.junit.Test;
import org.robolectric.Shadows;

public class HomeTest extends AppTestCase {

    @Test
    public void showsTheSignedInProfile() {
        Main2Activity home = signIn(MOBILE, PASSWORD);
        assertEquals("Rahul Kumar", text(home, R.id.txt_user_name));
        assertEquals(MOBILE, text(home, R.id.txt_mobile_no));
        assertEquals("rahul.verma@example.com", text(home, R.id.txt_emailid));
        assertEquals("Service Technician", text(home, R.id.txt_exam_level));
        assertEquals("1", text(home, R.id.txt_exam_no));
    }

    @Test
    public void refusedRecheckReturnsToLogin() {
        Main2Activity home = signIn(MOBILE, PASSWORD);
        // The test expects the home tap to recheck the stored credentials; with the password
        // overwritten, the service answers with its login-failure message.
        AppController.getSpUserInfo().edit().putString(SPUtils.USER_PASSWORD, "changed").commit();
        home.findViewById(R.id.LL_home).performClick();
        next(Main2Activity.class);
        waitForDialog("Invalid mobile number or password.");
        clickDialog(R.id.txt_submit);
        // After this refusal the login screen is expected to start with an empty msg extra, not a
        // missing one.
        assertEquals("", next(Login_Activity.class).getIntent().getStringExtra("msg"));
    }

    @Test
    public void tilesAndTabsOpenTheirScreens() {
        Main2Activity home = signIn(MOBILE, PASSWORD);
        home.findViewById(R.id.LL_home).performClick();
        next(Main2Activity.class);
        home.findViewById(R.id.ll_take_test).performClick();
        next(Subject_ListActivity.class);
        home.findViewById(R.id.ll_result).performClick();
        // The result tile and the results tab both pass the counts on as string extras; 75 right
        // of 100 total are the same values ResultTest shows.
        assertEquals("75", next(ResultAfterExamActivity.class).getIntent().getStringExtra("RightQuestion"));

        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        next(Subject_ListActivity.class);
        navigation.setSelectedItemId(R.id.navigation_notifications);
        assertEquals("100", next(ResultAfterExamActivity.class).getIntent().getStringExtra("TotalQuestion"));
        navigation.setSelectedItemId(R.id.navigation_home);
        next(Main2Activity.class);
    }

    @Test
    public void backAsksToExitAndNoStays() {
        Main2Activity home = signIn(MOBILE, PASSWORD);
        home.onBackPressed();
        assertEquals("Are you sure!!! Do you want to Exit?", dialogText());
        clickDialog(R.id.txt_cancel);
        // After Cancel the test expects no dialog text and an activity that is not finishing, so
        // No keeps the user on home.
        assertEquals("", dialogText());
        assertFalse(home.isFinishing());
    }

    @Test
    public void signOutClearsTheUser() {
        Main2Activity home = signIn(MOBILE, PASSWORD);
        home.findViewById(R.id.img_login_logout).performClick();
        assertEquals("Are you sure!!! Do you want to Sign Out?", dialogText());
        clickDialog(R.id.txt_submit);
        next(Login_Activity.class);
        assertFalse(AppController.getSpIsLogin().getBoolean(SPUtils.IS_LOGIN, false));
        // A null read with a null default shows the form-number key was removed, not only blanked.
        assertNull(AppController.getSpUserInfo().getString(SPUtils.USER_FORM_NUMBER, null));
    }
}
