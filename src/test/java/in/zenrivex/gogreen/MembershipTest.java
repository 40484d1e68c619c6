/*
 * Tests the membership screen against the seeded web service. The long test opens it from home
 * while logged in and checks the current package price, the plan spinner and the offer that
 * follows the selected plan. It then checks a first submission, a refused repeat of the same
 * phone, a submission with the service stopped, and the request button. The other tests cover
 * field validation when logged out, and replies that lack a field.
 */
package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MembershipTest extends AppTest {

    static void fill(membership screen, String name, String phone, String car, String address) {
        ((EditText) screen.findViewById(R.id.m_ed_name)).setText(name);
        ((EditText) screen.findViewById(R.id.m_ed_ph)).setText(phone);
        ((EditText) screen.findViewById(R.id.m_ed_carno)).setText(car);
        ((EditText) screen.findViewById(R.id.m_ed_adress)).setText(address);
    }

    /**
     * Clearing old toasts makes toast() wait for this submission's toast, not one shown earlier.
     */
    static String submit(membership screen) throws Exception {
        ShadowToast.reset();
        screen.findViewById(R.id.m_btsubmit).performClick();
        return toast();
    }

    @Test
    public void membershipShowsPlansOffersCurrentPackageAndSubmitsOnce() throws Exception {
        logIn();
        List<NameValuePair> order = new ArrayList<>();
        order.add(new BasicNameValuePair("packordername", "m2"));
        order.add(new BasicNameValuePair("packorderprice", "1499"));
        order.add(new BasicNameValuePair("pid", "1"));
        // Stores a package order for customer 1 straight through the web service, so membership
        // shows 1499 as the current package.
        new JSONParser().makeHttpRequest(Url.URL_packageinsetorder, "POST", order);

        service home = start(service.class);
        ((ListView) home.findViewById(R.id.lv_service)).performItemClick(null, 4, 4);
        membership screen = next(home, membership.class);
        waitUntil(() -> text(screen, R.id.m_ed_cp).equals("1499"));
        Spinner plans = screen.findViewById(R.id.m_spinner);
        waitUntil(() -> text(screen, R.id.m_ed_offer).equals("One free interior wash"));
        assertEquals(3, plans.getCount());
        // Index 1 in the spinner is stored below as plan "2", and the offer field updates to
        // match.
        plans.setSelection(1);
        waitUntil(() -> text(screen, R.id.m_ed_offer).equals("Two free washes and a wax"));

        fill(screen, "Ravi Kumar", "9988776655", "MH 12 AB 1234", "12 Lake Road, Kothrud");
        assertEquals("congratulation!!you have been membership", submit(screen));
        Map<String, String> member = webService.table("membership").get(0);
        assertEquals("9988776655", member.get("phone"));
        assertEquals("2", member.get("plan"));
        assertEquals("Two free washes and a wax", member.get("offer"));
        assertEquals("Online", member.get("payment"));

        // The same phone number again must be refused, and the membership table keeps its single
        // row.
        fill(screen, "Ravi Kumar", "9988776655", "MH 12 AB 1234", "Kothrud12");
        assertEquals("Fail to register beacuse phone no. is already register ", submit(screen));
        assertEquals(1, webService.table("membership").size());

        plans.setSelection(2);
        waitUntil(() -> text(screen, R.id.m_ed_offer).equals("Free ceramic top-up every month"));
        // With the service stopped the request fails, and the test expects the same refusal
        // message as a duplicate phone.
        webService.stop();
        fill(screen, "Ravi Kumar", "9988776600", "MH 12 AB 1234", "Kothrud12");
        assertEquals("Fail to register beacuse phone no. is already register ", submit(screen));

        screen.findViewById(R.id.m_btnrequest).performClick();
        next(screen, packagewater.class);
    }

    @Test
    public void badFieldsAreRefused() throws Exception {
        membership screen = start(membership.class);
        // Without a saved login, the current package field shows this prompt instead of a price.
        assertEquals("Please Login To see Current Package", text(screen, R.id.m_ed_cp));
        // Only the name passes; the phone, car number and empty address must each get a field
        // error, and nothing may reach the service.
        fill(screen, "Ravi Kumar", "12345", "MH12AB1234", "");
        screen.findViewById(R.id.m_btsubmit).performClick();
        assertEquals("please fillup your details carefully", ShadowToast.getTextOfLatestToast());
        assertNull(((EditText) screen.findViewById(R.id.m_ed_name)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.m_ed_ph)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.m_ed_carno)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.m_ed_adress)).getError());
        assertEquals(0, webService.table("membership").size());
    }

    @Test
    public void planAndOfferRepliesLackingAFieldShowTheError() throws Exception {
        // Removes a field from the third plan and from the first offer; each reply gives one
        // toast, and the offer's error comes last.
        webService.table("plan").get(2).remove("planame");
        webService.table("offer").get(0).remove("offname");
        start(membership.class);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("org.json.JSONException: No value for offname", ShadowToast.getTextOfLatestToast());
    }
}
