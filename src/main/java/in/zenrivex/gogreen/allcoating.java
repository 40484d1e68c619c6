/*
 * Lists coatings fetched from the service and lets a logged-in user submit an order for the total
 * shown on screen. onCreate starts Displayallcoating, which fills the data list on a background
 * thread. It then binds that list to the RecyclerView through Adapter_allcoting, which also
 * receives the total TextView. The buy button checks for the "id" key in MyPrefs. If the key is
 * there, submitcoat posts the text of tv_tottal_s with the profile id. Otherwise the user goes to
 * LoginPage. submitcoat reports its outcome through the success and msg fields rather than through
 * its return value.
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

public class allcoating extends AppCompatActivity {
    /**
     * Only Displayallcoating.doInBackground appends to this list, and it is never cleared. The
     * adapter reads it in onPostExecute.
     */
    private List<Data> data = new ArrayList<>();
    private Adapter_allcoting recydata;
    /**
     * These are the form field names the order service expects for the price and the order name.
     */
    private static final String TAG_showtotal = "allcoatorderprice";
    private static final String TAG_allcoatordername= "allcoatordername";
    SharedPreferences sharedpreferences;
    /**
     * This is the same preferences file name that forgotpassword declares and that
     * logindataretrive uses as a literal. Login data stored under it is therefore visible here.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;

    /**
     * submitcoat sets these from RespCode and RespText on its background thread, and onPostExecute
     * checks success.
     */
    private String success;
    private String msg;
    private String profileid;

    TextView tv_tottal_s;

    Button btnbuy;

    RecyclerView rv;

    Context context;
    String showt;
    CustomAdapterRecy customAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcoating);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("EA568296D15C927B7705AB1492B1CC95")
                .build();
        mAdView.loadAd(adRequest);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);



        btnbuy = findViewById(R.id.btnbuychek);

        btnbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presence of "id" counts as being logged in. The id is copied into profileid
                // before the task starts, because doInBackground reads that field rather than
                // taking parameters.
                if(sharedpreferences.contains("id")){

                    profileid=sharedpreferences.getString("id",null);

                    new submitcoat().execute();
                }
                else
                {
                    Intent i1 = new Intent(getApplicationContext(), LoginPage.class);
                    startActivity(i1);
                }
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tv_tottal_s =findViewById(R.id.tv_tottal_s);

         // The task starts before rv is looked up below. This still works because onPostExecute,
         // which uses rv, runs on the main thread and so cannot run until onCreate has returned.
         new Displayallcoating().execute();

        rv = findViewById(R.id.lv11);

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
        // The Up arrow behaves like Back, the home action opens the service screen, and any other
        // item goes to the default handler.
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


    private class submitcoat extends AsyncTask<String,String,String>{
        ProgressDialog progressDialog = new ProgressDialog(allcoating.this);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading.....");
            // The non-cancelable modal dialog blocks taps while the order is in flight.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            // Putting the constant first keeps a null success on the failure branch instead of
            // throwing. A null success comes from no reply or an unparseable reply.
            if ("success".equals(success)) {
                Toast.makeText(allcoating.this, "Thank you for buy", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(getApplicationContext(), service.class);
                startActivity(i);
            } else
                Toast.makeText(allcoating.this, "Somting Is worng", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... strings) {


            String plusdata = null;
            // Resetting to null at each run stops a previous "success" from carrying over into
            // this result.
            success = null;


            // The amount sent is the total text as it stands when the task runs. For example, a
            // total view showing 1500 posts allcoatorderprice=1500.
            showt = tv_tottal_s.getText().toString();

            List<NameValuePair> nameValuePairs = new ArrayList<>();

            nameValuePairs.add(new BasicNameValuePair(TAG_showtotal,showt));
            // The order name is a fixed literal and is not taken from any selected item.
            nameValuePairs.add(new BasicNameValuePair(TAG_allcoatordername,"package order id"));
            nameValuePairs.add(new BasicNameValuePair("pid",profileid));

            JSONParser jsonParser = new JSONParser();
            // A null body skips parsing, which leaves success null so the failure toast appears.
            plusdata = jsonParser.makeHttpRequest(Url.URL_allcotingorder, "POST", nameValuePairs);

            Log.wtf("boohtdata",""+plusdata);

            if(plusdata!= null){

                try {
                    JSONObject jsonObject = new JSONObject(plusdata);
                    // getString throws if a key is missing. If RespCode is present but RespText is
                    // absent, success stays set even though the exception is caught.
                    success = jsonObject.getString("RespCode");
                    msg = jsonObject.getString("RespText");
                }
                catch (JSONException e){
                    e.printStackTrace();
                }
            }
            else
                plusdata = null;

            return plusdata;
        }
    }
    private class Displayallcoating extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog = new ProgressDialog(allcoating.this);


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


            // The coating list request sends no form fields.
            String jsonStr = sh.makeHttpRequest(Url.URL_getcoating, "POST", nameValuePairs);



            if (jsonStr != null)
            {
                try
                {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Only a RespCode of exactly "success" leads to reading the array. Any other
                    // code nulls jsonStr and leaves data empty.
                    String success1 = jsonObj.getString("RespCode");
                    // Getting JSON Array node

                    if (success1.equals("success"))
                    {
                        // looping through all coatings
                        JSONArray jArray = jsonObj.getJSONArray("Country");


                            // Each array element becomes one Data row holding the name, small and
                            // pre strings. A missing key throws, which ends the loop but keeps the
                            // rows already added.
                            for (int i = 0; i < jArray.length() ; i++) {
                                JSONObject json_data = jArray.getJSONObject(i);

                                Data pData = new Data();

                                pData.allcoatname = json_data.getString("coatname");
                                pData.allcoatsmall = json_data.getString("coatsmall");
                                pData.allcoatpre = json_data.getString("coatpre");

                                data.add(pData);
                            }


                    }
                    else {
                        // onPostExecute never reads its argument, so the list still binds, and in
                        // this case it is empty.
                        jsonStr = null;
                    }

                }catch (JSONException e){
                    // Toasts must be shown on the main thread, so the exception text is posted
                    // there from the background thread.
                    runOnUiThread(() -> Toast.makeText(allcoating.this, e.toString(), Toast.LENGTH_LONG).show());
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

            // The adapter is built only after the data list is complete. It is handed tv_tottal_s
            // so it can reach the total view. A span count of 1 lays the items out as a single
            // column.
            recydata = new Adapter_allcoting(allcoating.this,data,tv_tottal_s);
            rv.setAdapter(recydata);
            rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        }
    }
}
