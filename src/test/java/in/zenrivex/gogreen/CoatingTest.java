/*
 * Tests the allcoating screen against the seeded web service. The tests cover the running total of
 * ticked prices, placing an order while logged in, being sent to login when logged out, recycled
 * rows keeping each coating's own ticks, a reply missing a field, and an order the service
 * refuses.
 */
package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import java.util.Map;

import org.junit.Test;

public class CoatingTest extends AppTest {

    @Test
    public void tickingSumsTheTotalAndBuyingStoresTheOrder() throws Exception {
        logIn();
        allcoating screen = start(allcoating.class);
        RecyclerView list = screen.findViewById(R.id.lv11);
        View teflon = row(list, 0), ceramic = row(list, 1);
        assertEquals("Teflon Coating", text(teflon, R.id.tv_all_list));
        assertEquals("1200", text(teflon, R.id.small_ch));

        teflon.findViewById(R.id.small_ch).performClick();
        ceramic.findViewById(R.id.pre_ch).performClick();
        // Worked numbers: Teflon small is 1200, so Ceramic's pre price must be 7700 - 1200 = 6500.
        // Unticking Teflon then leaves 6500.0.
        assertEquals("7700.0", text(screen, R.id.tv_tottal_s));
        teflon.findViewById(R.id.small_ch).performClick();
        assertEquals("6500.0", text(screen, R.id.tv_tottal_s));

        screen.findViewById(R.id.btnbuychek).performClick();
        next(screen, service.class);
        // The first stored order holds customer id 1 from logIn and the total at the moment of
        // buying.
        Map<String, String> order = webService.table("order").get(0);
        assertEquals("1", order.get("pid"));
        assertEquals("6500.0", order.get("ordprice"));
        assertEquals("coating", order.get("ordtype"));
    }

    @Test
    public void buyingWithoutLoginOpensLogin() throws Exception {
        allcoating screen = start(allcoating.class);
        screen.findViewById(R.id.btnbuychek).performClick();
        next(screen, LoginPage.class);
        assertEquals(0, webService.table("order").size());
    }

    @Test
    public void aRecycledRowShowsTheTicksOfItsOwnCoating() throws Exception {
        allcoating screen = start(allcoating.class);
        RecyclerView list = screen.findViewById(R.id.lv11);
        View row = row(list, 0);
        CheckBox small = row.findViewById(R.id.small_ch);
        small.performClick();
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);

        // Rebinding Teflon's holder to position 1 must show Ceramic's own small box unticked.
        // Ticking it gives 5700.0, which is Teflon's 1200 plus Ceramic small at 4500. Binding back
        // to 0 must show Teflon's tick again.
        list.getAdapter().bindViewHolder(holder, 1);
        assertFalse(small.isChecked());
        small.performClick();
        assertEquals("5700.0", text(screen, R.id.tv_tottal_s));
        list.getAdapter().bindViewHolder(holder, 0);
        assertTrue(small.isChecked());
    }

    @Test
    public void aCoatingReplyLackingAFieldShowsTheError() throws Exception {
        // Removes coatpre from the third seeded coating; the exception text is expected as a toast
        // while the rows parsed before it still show.
        webService.table("coating").get(2).remove("coatpre");
        allcoating screen = start(allcoating.class);
        assertEquals("org.json.JSONException: No value for coatpre", toast());
        assertEquals("Ceramic Coating", text(row(screen.findViewById(R.id.lv11), 1), R.id.tv_all_list));
    }

    @Test
    public void aRefusedOrderIsNotThanked() throws Exception {
        // A saved id of 99 rather than logIn's 1; the test expects the service to refuse the
        // order, showing a toast and opening no screen.
        prefs().edit().putString("id", "99").commit();
        allcoating screen = start(allcoating.class);
        row(screen.findViewById(R.id.lv11), 0).findViewById(R.id.small_ch).performClick();
        screen.findViewById(R.id.btnbuychek).performClick();
        assertEquals("Somting Is worng", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
