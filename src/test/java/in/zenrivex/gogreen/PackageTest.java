package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PackageTest extends AppTest {

    /** Taps the first row of the list and checks the packagebye that it opens. */
    static void opensPackagebye(Activity screen, int list, String id, String name, String price) throws Exception {
        row(screen.findViewById(list), 0).performClick();
        packagebye bye = next(screen, packagebye.class);
        assertEquals(id, bye.getIntent().getStringExtra("packageId"));
        assertEquals(name, text(bye, R.id.tv_packd_n));
        assertEquals(price, text(bye, R.id.tv_packd_p));
    }

    @Test
    public void monthlyAndYearlyPackagesOpenPackagebye() throws Exception {
        allpackgefinal screen = start(allpackgefinal.class);
        opensPackagebye(screen, R.id.rvpack1, "m1", "Monthly Basic", "999");
        opensPackagebye(screen, R.id.rvpack2, "y1", "Yearly Basic", "9999");
    }

    @Test
    public void unlimitedSixAndThreeMonthPackagesOpenPackagebye() throws Exception {
        packagewater screen = start(packagewater.class);
        opensPackagebye(screen, R.id.recy_water1, "u1", "Unlimited Wash", "2499");
        opensPackagebye(screen, R.id.recy_water2, "m1", "Monthly Basic", "999");
        opensPackagebye(screen, R.id.recy_water3, "t1", "Three-Month Saver", "2699");
    }

    @Test
    public void packagebyeShowsDetailLinesAndBooks() throws Exception {
        logIn();
        packagebye screen = start(packagebye.class,
                intent(packagebye.class).putExtra("packageId", "m2")
                .putExtra("packagename", "Monthly Premium").putExtra("packageprice", "1499"));
        RecyclerView lines = screen.findViewById(R.id.recyclerpacklist);
        assertEquals("8 exterior water washes", text(row(lines, 0), R.id.tv_packdetail));
        assertEquals("2 interior vacuums and a dashboard polish", text(row(lines, 1), R.id.tv_packdetail));

        screen.findViewById(R.id.b_packde).performClick();
        next(screen, packagewater.class);
        Map<String, String> order = webService.table("order").get(0);
        assertEquals("1", order.get("pid"));
        assertEquals("Monthly Premium", order.get("ordname"));
        assertEquals("1499", order.get("ordprice"));
    }

    @Test
    public void bookingWhenTheServiceIsDownIsNotShownAsBooked() throws Exception {
        logIn();
        packagebye screen = start(packagebye.class, intent(packagebye.class).putExtra("packageId", "m1"));
        row(screen.findViewById(R.id.recyclerpacklist), 0);
        webService.stop();
        screen.findViewById(R.id.b_packde).performClick();
        assertEquals("Somting Is worng", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void packageRepliesLackingAFieldShowTheError() throws Exception {
        for (String table : new String[] {"packagemonth", "packageyear", "unlimited", "threemonth"})
            webService.table(table).get(0).clear();
        start(allpackgefinal.class);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        ShadowToast.reset();
        start(packagewater.class);
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
    }

    @Test
    public void bookingWithoutLoginOpensLogin() throws Exception {
        packagebye screen = start(packagebye.class, intent(packagebye.class).putExtra("packageId", "m1"));
        screen.findViewById(R.id.b_packde).performClick();
        next(screen, LoginPage.class);
    }

    @Test
    public void packagePricesShowForSixAndTwelveMonths() throws Exception {
        allpackage screen = start(allpackage.class);
        ListView prices = screen.findViewById(R.id.list2);
        ((RadioButton) screen.findViewById(R.id.rb2)).setChecked(true);
        screen.findViewById(R.id.btnshowpack).performClick();
        assertEquals("16499", prices.getAdapter().getItem(0));
        assertEquals("19499", prices.getAdapter().getItem(3));
        ((RadioButton) screen.findViewById(R.id.rb1)).setChecked(true);
        screen.findViewById(R.id.btnshowpack).performClick();
        assertEquals("6499", prices.getAdapter().getItem(0));
    }
}
