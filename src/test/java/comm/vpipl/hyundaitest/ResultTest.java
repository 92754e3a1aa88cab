/*
 * Robolectric tests of the result screen opened from the home result tile. They check the six
 * counts, the percentage and a pie chart of those counts, and the ways back to home. They also
 * check a sign-out that depends on the stored login flag, and the automatic sign-out after thirty
 * seconds.
 */
package comm.vpipl.hyundaitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import comm.vpipl.hyundaitest.New.Main2Activity;
import comm.vpipl.hyundaitest.New.ResultAfterExamActivity;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppController;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SPUtils;

import java.time.Duration;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Test;

public class ResultTest extends AppTestCase {

    private ResultAfterExamActivity openResult() {
        signIn(MOBILE, PASSWORD).findViewById(R.id.ll_result).performClick();
        return next(ResultAfterExamActivity.class);
    }

    @Test
    public void showsTheCountsPercentageAndChart() {
        ResultAfterExamActivity result = openResult();
        assertEquals("100", text(result, R.id.txt_res_ttl_q));
        assertEquals("90", text(result, R.id.txt_res_complete_q));
        assertEquals("75", text(result, R.id.txt_res_right_q));
        assertEquals("15", text(result, R.id.txt_res_wrong_q));
        assertEquals("95", text(result, R.id.txt_res_skipped_q));
        assertEquals("5", text(result, R.id.txt_res_not_complete_q));
        // 75 right of 100 questions agree with the 75 % shown.
        assertEquals("75 %", text(result, R.id.txt_res_percentage));
        List<SliceValue> slices = ((PieChartView) result.findViewById(R.id.chart)).getPieChartData().getValues();
        // The chart is expected to have one slice per count, in the order of the fields checked
        // above.
        float[] expected = {100, 90, 75, 15, 95, 5};
        assertEquals(expected.length, slices.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], slices.get(i).getValue(), 0f);
        }
    }

    @Test
    public void backOpensHomeAndLogoutFollowsTheLoginFlag() {
        ResultAfterExamActivity result = openResult();
        result.findViewById(R.id.img_menu).performClick();
        next(Main2Activity.class);
        result.onBackPressed();
        next(Main2Activity.class);

        result.findViewById(R.id.img_login_logout).performClick();
        assertEquals("Are you sure!!! Do you want to Sign Out?", dialogText());
        clickDialog(R.id.txt_cancel);
        // Clearing the login flag makes the same tap reach the login screen without any
        // confirmation being clicked.
        AppController.getSpIsLogin().edit().clear().commit();
        result.findViewById(R.id.img_login_logout).performClick();
        next(Login_Activity.class);
    }

    @Test
    public void signsOutAfterThirtySeconds() {
        openResult();
        // Advancing the main looper's clock by thirty seconds runs tasks posted with delays up to
        // that long, which is how the timed sign-out fires in the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        next(Login_Activity.class);
        assertFalse(AppController.getSpIsLogin().getBoolean(SPUtils.IS_LOGIN, false));
        // An empty result with an empty default shows the timed sign-out removed or blanked the
        // form number.
        assertEquals("", AppController.getSpUserInfo().getString(SPUtils.USER_FORM_NUMBER, ""));
    }
}
