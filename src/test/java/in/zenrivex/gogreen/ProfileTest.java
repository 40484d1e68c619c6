package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    @Test
    public void profileLoadsAndUpdates() throws Exception {
        logIn();
        profile screen = start(profile.class);
        waitUntil(() -> text(screen, R.id.ed_name).equals("Asha Rao"));
        assertEquals("asha@example.com", text(screen, R.id.ed_email));
        assertEquals("9876543210", text(screen, R.id.ed_phone));
        assertEquals("12 Lake Road", text(screen, R.id.ed_adress));
        assertEquals("411001", text(screen, R.id.ed_pin));
        assertEquals("Pune", text(screen, R.id.ed_city));

        ((EditText) screen.findViewById(R.id.ed_city)).setText("Nashik");
        ((EditText) screen.findViewById(R.id.ed_pin)).setText("422001");
        screen.findViewById(R.id.b_login).performClick();
        assertEquals("Upadte Successfully", toast());

        profile again = start(profile.class);
        waitUntil(() -> text(again, R.id.ed_city).equals("Nashik"));
        assertEquals("422001", text(again, R.id.ed_pin));
        assertEquals("Asha Rao", text(again, R.id.ed_name));

        webService.stop();
        ShadowToast.reset();
        screen.findViewById(R.id.b_login).performClick();
        assertEquals("Somting Is worng", toast());
    }

    @Test
    public void updateWithoutLoginFails() throws Exception {
        profile screen = start(profile.class);
        ((EditText) screen.findViewById(R.id.ed_name)).setText("Nobody");
        screen.findViewById(R.id.b_login).performClick();
        assertEquals("Somting Is worng", toast());
    }
}
