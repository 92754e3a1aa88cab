package comm.vpipl.hyundaitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import comm.vpipl.hyundaitest.New.Main2Activity;

import examservice.ExamService;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app from its launcher against the service stand-in, which each test starts on the
 * port of the app's service_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String MOBILE = "9876543210";
    protected static final String PASSWORD = "tech@123";

    protected ExamService service;

    @Before
    public void startService() throws Exception {
        service = ExamService.start(URI.create(app().getString(R.string.service_url)).getPort());
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the manifest declares and returns the screen it opens. */
    protected Login_Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return next(Login_Activity.class);
    }

    /** Builds the activity that the app started last, once it has started one of that class. */
    protected static <T extends Activity> T next(Class<T> type) {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected Main2Activity signIn(String mobile, String password) {
        Login_Activity login = launch();
        type(login, R.id.edtxt_userid, mobile);
        type(login, R.id.edtxt_password_member, password);
        login.findViewById(R.id.button_login).performClick();
        return next(Main2Activity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds (10 s at most); the caller checks. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the app's dialog on screen, or "" when none shows. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : (TextView) dialog.findViewById(R.id.txt_DialogTitle);
        return title == null || !dialog.isShowing() ? "" : title.getText().toString();
    }

    protected static void waitForDialog(String text) {
        waitFor(() -> dialogText().equals(text));
        assertEquals(text, dialogText());
    }

    protected static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
