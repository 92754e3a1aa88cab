/*
 * Robolectric tests of the login screen that the launcher opens. They cover input checks that
 * block any request and a successful sign-in whose profile and password go into shared
 * preferences. They also cover the refusal of a wrong password, the no-network alert, the
 * remember-me option, and a password filled from an incoming SMS, whose raw PDU is built by hand.
 */
package comm.vpipl.hyundaitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import comm.vpipl.hyundaitest.WebServiceFiles.Utils.AppController;
import comm.vpipl.hyundaitest.WebServiceFiles.Utils.SPUtils;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LoginTest extends AppTestCase {

    @Test
    public void launcherOpensTheLoginScreen() {
        Login_Activity login = launch();
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtxt_userid).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtxt_password_member).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.button_login).getVisibility());
        assertEquals("", dialogText());
    }

    @Test
    public void invalidInputShowsItsErrorAndSendsNothing() {
        Login_Activity login = launch();
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.error_required_mobile_number), dialogText());

        // Five digits fail the mobile-number format check, so the invalid-number error shows
        // rather than the required one.
        type(login, R.id.edtxt_userid, "98765");
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.error_invalid_mobile_number), dialogText());

        // the keyboard's login action validates as the button does
        type(login, R.id.edtxt_userid, MOBILE);
        ((EditText) login.findViewById(R.id.edtxt_password_member)).onEditorAction(R.id.login);
        assertEquals(login.getString(R.string.error_required_password), dialogText());

        // Running the main looper two seconds on lets any delayed task run, so the following check
        // also rules out a navigation posted after a delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void knownUserSignsInAndIsStored() {
        signIn(MOBILE, PASSWORD);
        assertTrue(AppController.getSpIsLogin().getBoolean(SPUtils.IS_LOGIN, false));
        // ExamService.login removes Password from the row it returns, so the stored PASSWORD can
        // only match what was typed; the other values come from the returned account row.
        assertEquals("E1001", AppController.getSpUserInfo().getString(SPUtils.USER_FORM_NUMBER, ""));
        assertEquals("1", AppController.getSpUserInfo().getString(SPUtils.USER_EXAM_NO, ""));
        assertEquals("L1", AppController.getSpUserInfo().getString(SPUtils.USRE_EXAM_LEVEL, ""));
        assertEquals(PASSWORD, AppController.getSpUserInfo().getString(SPUtils.USER_PASSWORD, ""));
    }

    @Test
    public void wrongPasswordShowsTheServiceMessage() {
        Login_Activity login = launch();
        type(login, R.id.edtxt_userid, MOBILE);
        type(login, R.id.edtxt_password_member, "wrong");
        login.findViewById(R.id.button_login).performClick();
        // This is the message ExamService.login gives for an unknown number or wrong password, and
        // the test waits for it to appear.
        waitForDialog("Invalid mobile number or password.");
        assertFalse(AppController.getSpIsLogin().getBoolean(SPUtils.IS_LOGIN, false));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsTheAlert() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection; it is set before
        // launch, so the alert already shows on start and again on a login attempt.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Login_Activity login = launch();
        String alert = login.getString(R.string.txt_networkAlert);
        assertEquals(alert, dialogText());
        clickDialog(R.id.txt_submit);

        type(login, R.id.edtxt_userid, MOBILE);
        type(login, R.id.edtxt_password_member, PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        assertEquals(alert, dialogText());
    }

    @Test
    public void rememberedMobileNumberComesBack() {
        Login_Activity login = launch();
        ((CheckBox) login.findViewById(R.id.cb_login_rememberMe)).setChecked(true);
        type(login, R.id.edtxt_userid, MOBILE);
        type(login, R.id.edtxt_password_member, PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        next(comm.vpipl.hyundaitest.New.Main2Activity.class);

        Login_Activity again = launch();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_login_rememberMe)).isChecked());
        assertEquals(MOBILE, text(again, R.id.edtxt_userid));
    }

    @Test
    public void smsCodeFillsThePassword() {
        Login_Activity login = launch();
        // SMS_RECEIVED with a pdus array and a 3gpp format extra is the shape
        // Telephony.Sms.Intents.getMessagesFromIntent reads.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("HMRAAZ", "123456 is your password")})
                .putExtra("format", "3gpp");
        app().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456", text(login, R.id.edtxt_password_member));
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) from an alphanumeric sender, body in UCS-2. */
    private static byte[] deliverPdu(String sender, String body) {
        byte[] address = pack7bit(sender);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        // The 7-bit packed sender takes seven bits a character, counted in four-bit semi-octets
        // and rounded up: HMRAAZ is 42 bits, so (42 + 3) / 4 = 11.
        pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol identifier
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x43, 0x00, 0x00}, 0, 7); // time stamp
        // For UCS-2 the user data length counts octets, two per character, so the 23-character
        // body gives 46; it is written as a single byte.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    private static byte[] pack7bit(String s) {
        // Seven bits a character, rounded up to whole bytes: six characters need 42 bits, so (42 +
        // 7) / 8 = 6 bytes.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            int bit = i * 7;
            int c = s.charAt(i) & 0x7F;
            // The low bits go into the byte holding the start bit, and the byte cast drops the
            // bits that go past it.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // A character spills into the next byte only when it starts at offset 2 or more within
            // its byte, because offsets 0 and 1 leave room for all seven bits. For example, the
            // second character starts at bit 7, so its upper six bits go to out[1].
            if (bit % 8 > 1) {
                out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return out;
    }
}
