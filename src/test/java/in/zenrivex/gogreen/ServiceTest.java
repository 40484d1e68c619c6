package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;

public class ServiceTest extends AppTest {

    @Test
    public void homeListsSectionsAndCategoriesAndOpensEach() throws Exception {
        service home = start(service.class);
        ListView sections = home.findViewById(R.id.lv_service);
        assertEquals(10, sections.getAdapter().getCount());
        Class[] screens = {allcoating.class, allpackgefinal.class, packagewater.class, allpackage.class,
                membership.class, myorder.class, profile.class, logindataretrive.class, LoginPage.class, forgotpassword.class};
        for (int i = 0; i < screens.length; i++) {
            sections.performItemClick(null, i, i);
            next(home, screens[i]);
        }

        RecyclerView categories = home.findViewById(R.id.rv_category);
        assertEquals("Exterior Wash", text(row(categories, 0), R.id.tv1));
        assertEquals(3, categories.getAdapter().getItemCount());
    }

    @Test
    public void categoryOpensItsDetail() throws Exception {
        service home = start(service.class);
        row(home.findViewById(R.id.rv_category), 1).performClick();
        DetailPage detail = next(home, DetailPage.class);
        waitUntil(() -> text(detail, R.id.tv_detail_price).equals("499"));
        assertEquals("Interior Cleaning", text(detail, R.id.tv_detail_name));
        assertEquals("Vacuum, seat shampoo and dashboard polish", text(detail, R.id.tv_detail_desc));
    }

    @Test
    public void serviceDownLeavesCategoriesEmpty() throws Exception {
        webService.stop();
        service home = start(service.class);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        waitUntil(() -> categories.getAdapter() != null);
        assertEquals(0, categories.getAdapter().getItemCount());
        assertEquals(10, ((ListView) home.findViewById(R.id.lv_service)).getAdapter().getCount());
    }
}
