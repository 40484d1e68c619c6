/*
 * Shows three kinds of packages, unlimited, six-month and three-month, each in its own
 * single-column RecyclerView. Each list has its own AsyncTask, web service call, backing list and
 * adapter field. All three tasks start in onCreate. With AsyncTask's default serial executor they
 * run one after another in start order, and only the first one, Displayun, shows a progress
 * dialog. Each task parses the "Country" array of a "success" response into Data objects on the
 * background thread and attaches its adapter in onPostExecute.
 */
package in.zenrivex.gogreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class packagewater extends AppCompatActivity {


    // unlimited, six month and three month package lists
    private List<Data> data = new ArrayList<>();
    /**
     * Holds the six-month rows; Displaysixmonth fills it and Adapter_sixmonth displays it.
     */
    private List<Data> data1 = new ArrayList<>();
    /**
     * Holds the three-month rows; Displaythreemonth fills it and Adapter_threemonth displays it.
     */
    private List<Data> data2 = new ArrayList<>();
    Context context;

    RecyclerView re1,re2,re3;
    /**
     * Adapter fields pair with lists as follows: recydata1 with data (unlimited), recydata with
     * data1 (six-month) and recydata2 with data2 (three-month).
     */
    private Adapter_unlimited recydata1;
    private Adapter_sixmonth recydata;
    private Adapter_threemonth recydata2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packagewater);

        AdView mAdView = findViewById(R.id.adView);
        // Same test-device setup as the other screens, so the emulator and the listed device
        // receive test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("EA568296D15C927B7705AB1492B1CC95").build();
        mAdView.loadAd(adRequest);

        //top back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

            // The three views take unlimited, six-month and three-month rows in that order.
            re1 = findViewById(R.id.recy_water1);
            re2 = findViewById(R.id.recy_water2);
            re3 = findViewById(R.id.recy_water3);


        // Started first, so the blocking dialog covers only the unlimited request; the two later
        // lists may still be loading after it closes.
        new Displayun().execute();
        new Displaysixmonth().execute();
        new Displaythreemonth().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including unknown ones, ends with true; only the up arrow does anything.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar up arrow behaves like the back button.
                super.onBackPressed();
                break;
            default:

        }
        return true;
    }

    private class Displaythreemonth extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs even after a failed request; the RecyclerView then shows whatever data2 holds,
            // which is empty on failure.
            recydata2 =new Adapter_threemonth(packagewater.this,data2);
            re3.setAdapter(recydata2);
            re3.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        }

        @Override
        protected String doInBackground(String... params) {
            JSONParser sh = new JSONParser();
            String jsonStr;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Sent as POST with an empty parameter list; the endpoint needs no input.
            jsonStr = sh.makeHttpRequest("http://washservice.example/WebService.asmx/getthreemonthpack","POST",nameValuePairs);

            if (jsonStr != null) {

                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String ss = jsonObj.getString("RespCode");
                    // Any RespCode other than "success" skips parsing and leaves data2 empty.
                    if(ss.equals("success")) {
                        JSONArray jArray = jsonObj.getJSONArray("Country");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            // This local named data1 hides the six-month field of the same name
                            // inside the loop; the row goes into data2.
                            Data data1 = new Data();
                            data1.packagethreename = json_data.getString("threename");
                           data1.packagethreeprice = json_data.getString("threeprice");
                            // Each three-month row carries name, price and id from the
                            // "threename", "threeprice" and "threeid" keys.
                            data1. packagethreeid = json_data.getString("threeid");

                            data2.add(data1);
                        }
                    }
                    else
                    {
                        return null;
                    }
                } catch (final JSONException  e) {
                    // The parse error is shown on the UI thread; rows added before it remain and
                    // are still displayed.
                    runOnUiThread(() -> Toast.makeText(packagewater.this,e.toString(),Toast.LENGTH_LONG).show());
                }
            }else{
                // A null response returns null, but onPostExecute still runs and attaches an
                // adapter over the empty list.
                return null;
            }
            return jsonStr;
        }

    }



    private class Displaysixmonth extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The six-month adapter is given data1, the list filled by this task.
            recydata =new Adapter_sixmonth(packagewater.this,data1);
            re2.setAdapter(recydata);
            re2.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        }

        @Override
        protected String doInBackground(String... params) {
            JSONParser sh = new JSONParser();
            String jsonStr;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // This endpoint supplies the six-month packages shown in re2.
            jsonStr = sh.makeHttpRequest("http://washservice.example/WebService.asmx/getpackagemonth","POST",nameValuePairs);

            if (jsonStr != null) {

                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String ss = jsonObj.getString("RespCode");
                    if(ss.equals("success")) {
                        JSONArray jArray = jsonObj.getJSONArray("Country");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            Data pData = new Data();
                            // Six-month rows use the "packname", "packprice" and "packid" keys;
                            // the id goes into Data.packageid.
                            pData.packagesixname = json_data.getString("packname");
                            pData.packagesixprice = json_data.getString("packprice");
                            pData. packageid = json_data.getString("packid");

                            data1.add(pData);
                        }
                    }
                    else
                    {
                        return null;
                    }
                } catch (final JSONException  e) {
                    runOnUiThread(() -> Toast.makeText(packagewater.this,e.toString(),Toast.LENGTH_LONG).show());
                }
            }else{
                return null;
            }
            return jsonStr;
        }

    }
    private class Displayun extends AsyncTask<String, String, String> {
        /**
         * The only progress dialog on this screen; the other two tasks load without one.
         */
        ProgressDialog progressDialog = new ProgressDialog(packagewater.this);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable; onPostExecute dismisses it whether or not the request succeeded.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading..");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Unlimited rows are shown from the field data, not from data1.
            recydata1 =new Adapter_unlimited(packagewater.this,data);
            re1.setAdapter(recydata1);
            re1.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        }

        @Override
        protected String doInBackground(String... params) {
            JSONParser sh = new JSONParser();
            String jsonStr;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // This endpoint supplies the unlimited-wash packages shown in re1.
            jsonStr = sh.makeHttpRequest("http://washservice.example/WebService.asmx/getunlimitedwash","POST",nameValuePairs);

            if (jsonStr != null) {

                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String ss = jsonObj.getString("RespCode");
                    if(ss.equals("success")) {
                        JSONArray jArray = jsonObj.getJSONArray("Country");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            Data data1 = new Data();
                            // Unlimited rows use the "unlimitedname", "unlimitedprice" and
                            // "unlimitedid" keys.
                            data1.packageunlimitedname = json_data.getString("unlimitedname");
                            data1.packageunlimitedprice = json_data.getString("unlimitedprice");
                            data1.packageunlimitedid = json_data.getString("unlimitedid");

                            // The local data1 built above goes into the unlimited list data.
                            data.add(data1);
                        }
                    }
                    else
                    {
                        return null;
                    }
                } catch (final JSONException  e) {
                    runOnUiThread(() -> Toast.makeText(packagewater.this,e.toString(),Toast.LENGTH_LONG).show());
                }
            }else{
                return null;
            }
            return jsonStr;
        }

    }
}
