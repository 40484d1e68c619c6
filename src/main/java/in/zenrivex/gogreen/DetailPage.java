/*
 * Fetches one service's details from the web service and shows them. onCreate reads the "sid"
 * extra and starts Displaydetail. Its doInBackground posts that id and copies scategory, sprice
 * and sdesc from the first element of the reply's "Country" array into the activity's fields.
 * onPostExecute then puts those fields into the three TextViews on the main thread. When there is
 * no reply, the RespCode is not "success" or parsing fails, the fields stay null.
 */
package in.zenrivex.gogreen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one service's name, price and description; its id comes as the "sid" extra.
 */
public class DetailPage extends AppCompatActivity {

    TextView tvname, tvprice, tvdesc;
    String sid, sname, sprice, sdesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_page);

        tvname = findViewById(R.id.tv_detail_name);
        tvprice = findViewById(R.id.tv_detail_price);
        tvdesc = findViewById(R.id.tv_detail_desc);
        // Null when the extra is absent; it is still sent, and JSONParser turns a null value into
        // an empty form value.
        sid = getIntent().getStringExtra("sid");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Runs the request on a background thread; the views are filled only when it finishes.
        new Displaydetail().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back key, and every item is reported as handled by returning
        // true.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }

    private class Displaydetail extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            tvname.setText(sname);
            tvprice.setText(sprice);
            tvdesc.setText(sdesc);
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser sh = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("sid", sid));

            // Blocks this background thread until the reply comes or JSONParser's 15-second
            // timeouts end it; a null result skips parsing.
            String jsonStr = sh.makeHttpRequest(Url.URL_detail, "POST", nameValuePairs);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // A missing RespCode makes getString throw, which the catch below swallows,
                    // leaving the fields unset.
                    if (jsonObj.getString("RespCode").equals("success")) {
                        // Only the first element is read; an empty array throws JSONException and
                        // leaves all three fields null.
                        JSONObject json_data = jsonObj.getJSONArray("Country").getJSONObject(0);
                        sname = json_data.getString("scategory");
                        sprice = json_data.getString("sprice");
                        sdesc = json_data.getString("sdesc");
                    } else
                        jsonStr = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // onPostExecute ignores this value and reads the fields set above.
            return jsonStr;
        }
    }
}
