/*
 * Shows one package's name and price, taken from the launching Intent, and loads its detail lines
 * from a web service into a one-column RecyclerView. It also lets the user book the package. The
 * book button checks SharedPreferences for an "id" key: with it, the send task posts the name,
 * price and profile id; without it, the login screen opens. Both background tasks write the shared
 * success field. send clears it first, and its onPostExecute reads it to choose between a
 * confirmation that opens packagewater and an error toast.
 */
package in.zenrivex.gogreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class packagebye extends AppCompatActivity {

    /**
     * Filled from preferences only inside the book click, just before send starts, so send always
     * reads the id stored at click time.
     */
    private String profileid;
    /**
     * Comes from the "packageId" extra and may be null if the caller omitted it; packagedetail
     * sends it as the "packageid" query parameter.
     */
    String packageid;

    SharedPreferences sharedpreferences;
    /**
     * Same preference file name as in profile, so both screens read the same stored "id".
     */
    public static final String MyPREFERENCES = "MyPrefs" ;

    Button btn1;
    TextView tv1,tv2;
    RecyclerView re;
    //package detail------------
    private String success;
    private List<Data> data = new ArrayList<>();
    /**
     * Built in packagedetail's onPostExecute on the UI thread, after the background loop has
     * finished adding rows to data.
     */
    private Adapter_packdetail recydata;
    private static final String TAG_pname = "packordername";
    private static final String TAG_pprice = "packorderprice";
    /**
     * Overwritten for every row, so after the loop it holds the last row's "padetail" value.
     */
    String detail;
    //--------------------------
    String PName,PPrice,msg;
    String pana,papr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packagebye);

        AdView mAdView = findViewById(R.id.adView);
        // Marks the emulator and one more device id as test devices, so those devices receive test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("EA568296D15C927B7705AB1492B1CC95").build();
        mAdView.loadAd(adRequest);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        tv1 = findViewById(R.id.tv_packd_n);
        tv2 = findViewById(R.id.tv_packd_p);
        btn1 = findViewById(R.id.b_packde);
        re = findViewById(R.id.recyclerpacklist);
        // package id passed from the previous activity
        packageid = getIntent().getStringExtra("packageId");

        Log.d("bhoot",""+packageid);
        // These two TextViews also feed the order: send reads its name and price back from them,
        // so the booked values are exactly these extras.
        tv1.setText(getIntent().getStringExtra("packagename"));
        tv2.setText(getIntent().getStringExtra("packageprice"));

        //top back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // book button: logged-in users book, others go to login
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Presence of "id" is the logged-in test; its stored string becomes the profile id
                // sent with the order.
                if(sharedpreferences.contains("id"))
                {
                    profileid =  sharedpreferences.getString("id",null);
                    // A new task object is made per click because an AsyncTask instance can be
                    // executed only once.
                    new send().execute();
                }
                else
                {
                    // LoginPage is started on top, so this screen stays on the back stack.
                    Intent i1 = new Intent(getApplicationContext(),LoginPage.class);
                    startActivity(i1);
                }
            }
        });

        //package detail
        new packagedetail().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu, which supplies the action_home item handled below.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_home: {
                // The home action opens the service activity instead of going back.
                Intent i = new Intent(this, service.class);
                startActivity(i);
                break;
            }
            case android.R.id.home:
                // The toolbar up arrow acts like the system back button.
                super.onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private class packagedetail extends AsyncTask<String,String,String> {

        ProgressDialog progressDialog = new ProgressDialog(packagebye.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen is blocked until onPostExecute dismisses it, which
            // happens whatever the result.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The adapter is attached even when the request failed, in which case an empty list is
            // shown.
            recydata = new Adapter_packdetail(packagebye.this, data);
            re.setAdapter(recydata);
            // A span count of 1 makes the grid a single-column list.
            re.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        }

        @Override
        protected String doInBackground(String... params) {

            JSONParser sh = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("packageid", packageid));

            String jsonStr =sh.makeHttpRequest("http://washservice.example/WebService.asmx/getpackagedetail","GET",nameValuePairs);

            if (jsonStr != null) {

                try {
                    Log.d("bhoot",jsonStr);
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // getString throws JSONException when "RespCode" is missing; the catch below
                    // handles it.
                    success = jsonObj.getString("RespCode");
                    if(success.equals("success"))
                    {
                        // The "Country" array holds the detail rows; each row's "padetail" becomes
                        // one Data entry with only detail set.
                        JSONArray jArray = jsonObj.getJSONArray("Country");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            detail = json_data.getString("padetail");
                            Data pData = new Data();
                            pData.detail = json_data.getString("padetail");
                            data.add(pData);
                        }
                    }
                    else
                    {
                        // onPostExecute ignores its argument, so returning null here just ends the
                        // task with no rows added.
                        return null;
                    }


                } catch (final JSONException e) {
                    // Toast is posted to the UI thread because doInBackground runs off it; rows
                    // added before the error stay in the list.
                    runOnUiThread(() -> Toast.makeText(packagebye.this, e.toString(), Toast.LENGTH_LONG).show());
                }
            }else{
                return null;
            }
            return  jsonStr;
        }
    }

    private class send extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog = new ProgressDialog(packagebye.this);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only this dialog has a message; the detail loader's dialog shows none.
            progressDialog.setMessage("\tLoading.....");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Comparing from the literal side avoids a NullPointerException, since success is null
            // after a failed request or parse.
            if("success".equals(success)) {
                Toast.makeText(packagebye.this, "your selected package has been booked", Toast.LENGTH_SHORT).show();
                // A successful booking leads on to the package list screen.
                Intent i = new Intent(getApplicationContext(),packagewater.class);
                startActivity(i);
            }
            else
                Toast.makeText(packagebye.this, "Somting Is worng", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The TextViews are read on the background thread; they hold the name and price set
            // from the extras in onCreate.
            PName = tv1.getText().toString();
            PPrice = tv2.getText().toString();
            String jsonStr;
            // Reset first so that a "success" left by packagedetail or an earlier booking cannot
            // be taken as this booking's result.
            success = null;

                // Making a request to remote server
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("packordername", PName));
                nameValuePairs.add(new BasicNameValuePair("packorderprice", PPrice));
                nameValuePairs.add(new BasicNameValuePair("pid", profileid));

                JSONParser sh = new JSONParser();

              jsonStr = sh.makeHttpRequest("http://washservice.example/WebService.asmx/insertpackageorder","POST",nameValuePairs);

                if (jsonStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);

                        // msg keeps the server's RespText, but the toasts in onPostExecute use
                        // fixed text.
                        success = jsonObject.getString("RespCode");
                        msg = jsonObject.getString("RespText");
                    } catch (JSONException e) {
                        // A parse error is only logged; if RespCode was not read, success stays
                        // null and the error toast is shown.
                        e.printStackTrace();
                    }
                } else return jsonStr = null;
            return jsonStr;
        }
    }
}
