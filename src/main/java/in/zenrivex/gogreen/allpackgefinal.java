/*
 * Loads monthly and yearly package offers from two endpoints and shows each set in its own
 * RecyclerView. onCreate starts Displayallpackagelist and Displayallpackagelistyear in turn. Each
 * task parses its reply on a background thread into its own list, data or data1, then binds an
 * adapter in onPostExecute. Only the monthly task shows a loading dialog. The rows carry package
 * id, name and price, read from the Country array of each reply.
 */
package in.zenrivex.gogreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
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

public class allpackgefinal extends AppCompatActivity {
    /**
     * data feeds rv through Adapter_pack (held in recydata1). data1 feeds rv2 through
     * Adapter_packlist (held in recydata).
     */
    private List<Data> data = new ArrayList<>();
    private List<Data> data1 = new ArrayList<>();
    private Adapter_packlist recydata;
    private Adapter_pack recydata1;

    RecyclerView rv,rv2;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allpackgefinal);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("EA568296D15C927B7705AB1492B1CC95")
                .build();
        mAdView.loadAd(adRequest);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // With the default executor on current Android, execute() runs these tasks one at a time,
        // so the yearly request follows the monthly one. Their onPostExecute calls run on the main
        // thread after onCreate returns, by which point rv and rv2 are assigned.
        new Displayallpackagelist().execute();
        new Displayallpackagelistyear().execute();

        rv = findViewById(R.id.rvpack1);
        rv2=findViewById(R.id.rvpack2);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);


        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_home:
                Intent i = new Intent(this,service.class);
                startActivity(i);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }


    private class Displayallpackagelist extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog = new ProgressDialog(allpackgefinal.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading..");



            progressDialog.show();



        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser sh = new JSONParser();


            List<NameValuePair> nameValuePairs = new ArrayList<>();

            // The monthly request sends no form fields.
            String jsonStr = sh.makeHttpRequest(Url.URL_packagemonth, "POST", nameValuePairs);



           if (jsonStr != null)
            {
                try
                {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The array is read only when RespCode equals "success". For example,
                    // {"RespCode":"success","Country":[{"packname":…,"packprice":…,"packid":…}]}
                    // yields one Data with packagename, packageprice and packageid set.
                    String success1 = jsonObj.getString("RespCode");
                    // Getting JSON Array node

                    if (success1.equals("success"))
                    {
                        // looping through all monthly packages
                        JSONArray jArray = jsonObj.getJSONArray("Country");


                            for (int i = 0; i < jArray.length() ; i++)
                            {
                                // A missing key in any element throws, which ends the loop but
                                // keeps the rows added before it.
                                JSONObject json_data = jArray.getJSONObject(i);

                                Data pData = new Data();

                                pData.packagename = json_data.getString("packname");
                                pData.packageprice = json_data.getString("packprice");
                                pData.packageid=json_data.getString("packid");
                                data.add(pData);
                            }

                    }
                    else {
                        // onPostExecute ignores its argument, so an empty list is still bound in
                        // this case.
                        jsonStr = null;
                    }

                }catch (JSONException e){
                    // The toast is posted to the main thread because doInBackground runs off it.
                    runOnUiThread(() -> Toast.makeText(allpackgefinal.this, e.toString(), Toast.LENGTH_LONG).show());
                }

            }
            else
                jsonStr=null;

            return jsonStr;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

            // A span count of 1 gives a single column of monthly packages.
            recydata1 = new Adapter_pack(allpackgefinal.this,data);
            rv.setAdapter(recydata1);
            rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        }
    }

    /**
     * This task has no onPreExecute, so it shows no loading dialog. Its results appear in rv2
     * whenever it completes.
     */
    private class Displayallpackagelistyear extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // This binds the yearly list to the second RecyclerView.
            recydata = new Adapter_packlist(allpackgefinal.this,data1);
            rv2.setAdapter(recydata);
            rv2.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));


        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser sh = new JSONParser();

            List<NameValuePair> nameValuePairs = new ArrayList<>();

            String jsonStr = sh.makeHttpRequest(Url.URL_packageyear, "POST", nameValuePairs);

            if (jsonStr != null)
            {
                try
                {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String success1 = jsonObj.getString("RespCode");
                    // Getting JSON Array node

                    if (success1.equals("success"))
                    {
                        // looping through all yearly packages
                        JSONArray jArray = jsonObj.getJSONArray("Country");


                        for (int i = 0; i < jArray.length() ; i++)
                        {
                            JSONObject json_data = jArray.getJSONObject(i);

                            Data pData = new Data();

                            pData.packageid=json_data.getString("packid");
                            // Yearly rows use packageyearname and packageyearprice, separate
                            // fields of Data from the monthly ones. packageid is shared.
                            pData.packageyearname = json_data.getString("packname");
                            pData.packageyearprice = json_data.getString("packprice");

                            data1.add(pData);
                        }

                    }
                    else {
                        jsonStr = null;
                    }

                }catch (JSONException e){
                    runOnUiThread(() -> Toast.makeText(allpackgefinal.this, e.toString(), Toast.LENGTH_LONG).show());
                }

            }
            else
                jsonStr=null;

            return jsonStr;
        }
    }
}
