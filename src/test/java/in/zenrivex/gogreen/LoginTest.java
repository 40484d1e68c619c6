/*
 * Tests logging in, showing and clearing the saved login, and resetting a password. The tests
 * drive the screens and check toasts, the intents started and the "MyPrefs" values against the
 * seeded web service.
 */
package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    static LoginPage logInAs(String phone, String password) throws Exception {
        LoginPage login = start(LoginPage.class);
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_login_pass)).setText(password);
        login.findViewById(R.id.b_signin).performClick();
        // Waits for either outcome, because success opens a screen and failure shows a toast.
        waitUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    @Test
    public void loginSavesTheCustomerAndOpensHome() throws Exception {
        LoginPage login = logInAs("9876543210", "wash123");
        next(login, service.class);
        assertEquals("1", prefs().getString("id", null));
        assertEquals("Asha Rao", prefs().getString("name", null));
        assertEquals("9876543210", prefs().getString("phone", null));
        assertEquals("wash123", prefs().getString("pass", null));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginPage login = logInAs("9876543210", "wrong");
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login must leave the preferences untouched.
        assertFalse(prefs().contains("id"));
    }

    @Test
    public void myAccountShowsTheLoginAndLogoutClearsIt() throws Exception {
        logIn();
        logindataretrive account = start(logindataretrive.class);
        // Expects the saved id and name joined by two spaces.
        assertEquals("1  Asha Rao", text(account, R.id.show_data));
        account.findViewById(R.id.b_logout).performClick();
        assertFalse(prefs().contains("id"));
        next(account, LoginPage.class);
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        forgotpassword forgot = start(forgotpassword.class);
        EditText phone = forgot.findViewById(R.id.ed_fp);
        phone.setText("12");
        // A two-digit phone number must get a field error and open no screen.
        forgot.findViewById(R.id.b_next).performClick();
        assertNotNull(phone.getError());
        assertNull(shadowOf(forgot).getNextStartedActivity());

        phone.setText("9123456780");
        forgot.findViewById(R.id.b_next).performClick();
        // The text typed into the otp screen's field becomes the new password, as the later login
        // with "fresh789" shows.
        otp otp = next(forgot, otp.class);
        ((EditText) otp.findViewById(R.id.ed_otp)).setText("fresh789");
        otp.findViewById(R.id.b_otp).performClick();
        next(otp, LoginPage.class);

        next(logInAs("9123456780", "fresh789"), service.class);
        assertEquals("Vikram Shah", prefs().getString("name", null));
    }

    @Test
    public void forgotPasswordForAnUnknownPhoneFails() throws Exception {
        // Starts the otp screen directly with an unknown phone in the "pno" extra, skipping the
        // forgot-password step.
        Activity otp = start(otp.class, intent(otp.class).putExtra("pno", "9000000000"));
        ((EditText) otp.findViewById(R.id.ed_otp)).setText("fresh789");
        otp.findViewById(R.id.b_otp).performClick();
        assertEquals("Somting Is worng", toast());
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
}
