package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

public class MyOrderTest extends AppTest {

    @Test
    public void myOrdersListsWhatTheCustomerBought() throws Exception {
        logIn();
        List<NameValuePair> order = new ArrayList<>();
        order.add(new BasicNameValuePair("allcoatorderprice", "4500.0"));
        order.add(new BasicNameValuePair("allcoatordername", "package order id"));
        order.add(new BasicNameValuePair("pid", "1"));
        new JSONParser().makeHttpRequest(Url.URL_allcotingorder, "POST", order);
        order.set(2, new BasicNameValuePair("pid", "2"));
        new JSONParser().makeHttpRequest(Url.URL_allcotingorder, "POST", order);

        myorder screen = start(myorder.class);
        RecyclerView list = screen.findViewById(R.id.rv_myorder);
        View row = row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("package order id", text(row, R.id.tv_my_ord_serv_name));
        assertEquals("4500.0", text(row, R.id.tv_my_ord_price));
        assertEquals("coating", text(row, R.id.tv_my_ord_serv_type));
        assertEquals(LocalDate.now().toString(), text(row, R.id.tv_my_ord_date));
    }
}
