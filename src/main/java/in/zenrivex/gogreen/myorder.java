/*
 * Lists the logged-in customer's orders. onCreate reads the saved customer id from "MyPrefs" and
 * starts Displayorder. Displayorder posts that id as pid and turns each element of the reply's
 * "Country" array into a Data whose myord_* fields hold the order's name, price, type, date, time
 * and full image address. It appends each one to the shared data list, and onPostExecute then
 * wraps that list in a myorderAdapter shown in one column. With no reply or a RespCode other than
 * "success", the list stays empty.
 */
package in.zenrivex.gogreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the orders of the logged-in customer.
 */
public class myorder extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    String pid;

    RecyclerView rv;
    /**
     * Filled only on the background thread and read only in onPostExecute, which AsyncTask runs
     * after doInBackground returns.
     */
    private List<Data> data = new ArrayList<>();
    private myorderAdapter recydata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Null when nobody has logged in; the request still goes out, with an empty pid value.
        pid = sharedpreferences.getString("id", null);

        rv = findViewById(R.id.rv_myorder);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        new Displayorder().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }

    private class Displayorder extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            recydata = new myorderAdapter(myorder.this, data);
            rv.setAdapter(recydata);
            // A grid with a span count of 1 places one order per line, like a vertical list.
            rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser sh = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("pid", pid));

            String jsonStr = sh.makeHttpRequest(Url.URL_bookorder, "POST", nameValuePairs);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    if (jsonObj.getString("RespCode").equals("success")) {
                        JSONArray jArray = jsonObj.getJSONArray("Country");
                        // Every element needs all six fields; the first one missing throws, and
                        // the orders added before it are still shown.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            Data pData = new Data();
                            pData.myord_servicenm = json_data.getString("ordname");
                            pData.myord_price = json_data.getString("ordprice");
                            pData.myord_serv_type = json_data.getString("ordtype");
                            pData.myord_date = json_data.getString("orddate");
                            pData.myord_minute = json_data.getString("ordtime");
                            // The reply holds only the image name, so Url.Image_url is prefixed to
                            // make the full address.
                            pData.myord_img = Url.Image_url + json_data.getString("ordimg");
                            data.add(pData);
                        }
                    } else
                        jsonStr = null;
                } catch (JSONException e) {
                    // The parse error only ends the loop early; whatever rows are already in data
                    // still reach the adapter.
                    e.printStackTrace();
                }
            }
            return jsonStr;
        }
    }
}
