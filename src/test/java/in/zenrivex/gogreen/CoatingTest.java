package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

import org.junit.Test;

public class CoatingTest extends AppTest {

    @Test
    public void tickingSumsTheTotalAndBuyingStoresTheOrder() throws Exception {
        logIn();
        allcoating screen = start(allcoating.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv11);
        View teflon = row(list, 0), ceramic = row(list, 1);
        assertEquals("Teflon Coating", text(teflon, R.id.tv_all_list));
        assertEquals("1200", text(teflon, R.id.small_ch));

        teflon.findViewById(R.id.small_ch).performClick();
        ceramic.findViewById(R.id.pre_ch).performClick();
        assertEquals("7700.0", text(screen, R.id.tv_tottal_s));
        teflon.findViewById(R.id.small_ch).performClick();
        assertEquals("6500.0", text(screen, R.id.tv_tottal_s));

        screen.findViewById(R.id.btnbuychek).performClick();
        next(screen, service.class);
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
}
