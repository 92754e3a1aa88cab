/*
 * Robolectric tests of the forgot-password screen opened from the login screen. A registered
 * number leads back to login and shows the service's reply. An empty, short or unregistered number
 * keeps the user on the screen with a message.
 */
package comm.vpipl.hyundaitest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ForgotPasswordTest extends AppTestCase {

    /**
     * Every test enters through the login link, and the screen must carry LoginType "Member", so a
     * change to that extra fails here first.
     */
    private Forget_Password_Activity openFromLogin() {
        launch().findViewById(R.id.txt_forgot_password).performClick();
        Forget_Password_Activity screen = next(Forget_Password_Activity.class);
        assertEquals("Member", screen.getIntent().getStringExtra("LoginType"));
        return screen;
    }

    @Test
    public void knownNumberReturnsToLoginWithTheMessage() {
        Forget_Password_Activity screen = openFromLogin();
        type(screen, R.id.edtxt_mobile, MOBILE);
        screen.findViewById(R.id.button_submit).performClick();
        next(Login_Activity.class);
        assertEquals("Your password has been sent to " + MOBILE + ".", dialogText());
    }

    @Test
    public void invalidOrUnknownNumberShowsItsMessage() {
        Forget_Password_Activity screen = openFromLogin();
        screen.findViewById(R.id.button_submit).performClick();
        assertEquals(screen.getString(R.string.error_required_mobile_number), dialogText());

        type(screen, R.id.edtxt_mobile, "12345");
        screen.findViewById(R.id.button_submit).performClick();
        assertEquals(screen.getString(R.string.error_invalid_mobile_number), dialogText());

        // Ten digits pass the format check, and the message is the one ExamService.forgotPassword
        // builds for an unknown number; the test waits for it rather than reading it at once.
        type(screen, R.id.edtxt_mobile, "9000000000");
        screen.findViewById(R.id.button_submit).performClick();
        waitForDialog("The mobile number 9000000000 is not registered.");
    }
}
