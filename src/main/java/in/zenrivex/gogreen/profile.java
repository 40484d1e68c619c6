/*
 * Turns the registration layout into a profile editor by relabelling the title and main button and
 * hiding the reset button. The current user's id comes from the "id" key in SharedPreferences.
 * Displayprofile fetches that user's details into the pname to pcity fields on a background
 * thread, then copies them into the EditTexts in onPostExecute. The update button runs updatedata,
 * which reads all seven inputs including the password, posts them with the id and stores the
 * response code in success. onPostExecute reads success to choose the toast. If no id is stored,
 * pid is null and both requests still send it.
 */
package in.zenrivex.gogreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class profile extends AppCompatActivity {


    //***********SharePreferences******************************
    SharedPreferences sharedpreferences;
    /**
     * Read once in onCreate; it stays null when no "id" was stored, and both tasks send it
     * unchanged.
     */
    String pid;
    /**
     * Same preference file as packagebye, so both screens see the same logged-in id.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    //*****************************************************

    //******************Login_Registration****************************
    private EditText edt_name,edt_email,edt_city,edt_mb_no,edt_pass,edt_adress,edt_pincode;
    private Button btnlogin,btnreset;
    TextView tv;
    /**
     * success is cleared and then set by updatedata, and read in its onPostExecute; msg stores
     * RespText, but the toasts do not use it.
     */
    private String success,msg;

    /**
     * Filled by Displayprofile on the background thread and read in its onPostExecute; all stay
     * null if no row was parsed.
     */
    String pname,padd,ppno,pemail,ppin,pcity;

    private static final String TAG_emailu = "email";
    /**
     * Parameter names updatedata sends for name, address, mobile, password, pincode and city; the
     * email is sent under the literal key "email1".
     */
    private static final String TAG_nameu = "name1";
    private static final String TAG_addu = "add1";
    private static final String TAG_mbu = "mobile1";
    private static final String TAG_passu = "pwd1";
    private static final String TAG_pinu = "pincode1";
    private static final String TAG_cityu = "city1";

    String Nameu,Emailu,Addu,Phnu,passu,Pinu,Cityu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration layout is reused; the lines below relabel it for profile editing.
        setContentView(R.layout.activity_register);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("EA568296D15C927B7705AB1492B1CC95").build();
        mAdView.loadAd(adRequest);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // getString returns the given default, null, when no id is stored.
        pid =  sharedpreferences.getString("id",null);

        //*** Layout ***********************************
        edt_name = findViewById(R.id.ed_name);
        edt_pass = findViewById(R.id.ed_Password);
        edt_email = findViewById(R.id.ed_email);
        edt_city = findViewById(R.id.ed_city);
        edt_mb_no  = findViewById(R.id.ed_phone);
        edt_adress = findViewById(R.id.ed_adress);
        edt_pincode = findViewById(R.id.ed_pin);
        btnlogin = findViewById(R.id.b_login);
        btnreset = findViewById(R.id.b_reset);

        //top back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // reuse the registration layout as a profile screen
        tv = findViewById(R.id.tv_registration);
        tv.setText("PROFILE");
        btnlogin.setText("UPDATE");
        // GONE removes the reset button from the layout entirely, not just from view.
        btnreset.setVisibility(View.GONE);

        // Loading starts without a progress dialog, so the fields stay empty until onPostExecute
        // fills them.
        new Displayprofile().execute();

        // update button click
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task per click; pressing before the load finishes sends whatever the
                // fields hold at that moment.
                new updatedata().execute();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar up arrow acts as back; every item returns true.
                super.onBackPressed();
                break;
            default:

        }
        return true;
    }

    private class updatedata extends AsyncTask<String,String,String>
    {

        /**
         * Not cancelable, so the screen is blocked until onPostExecute dismisses it after the
         * request.
         */
        ProgressDialog progressDialog1 = new ProgressDialog(profile.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog1.setMessage("\tLoading.....");
            progressDialog1.setCancelable(false);
            progressDialog1.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Inputs are read on the background thread; the password field is never pre-filled, so
            // it sends only what the user typed.
            Nameu = edt_name.getText().toString();
            Emailu = edt_email.getText().toString();
            Phnu = edt_mb_no.getText().toString();
            passu = edt_pass.getText().toString();
            Addu = edt_adress.getText().toString();
            Pinu = edt_pincode.getText().toString();
            Cityu = edt_city.getText().toString();
            String jsonstr;
            // Cleared before the request, so a failed request or parse leaves it null and the
            // error toast is shown.
            success = null;

                JSONParser sh = new JSONParser();
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                // The id goes under "pid1" here, while Displayprofile sends it as "pid".
                nameValuePairs.add(new BasicNameValuePair("pid1",pid));
                nameValuePairs.add(new BasicNameValuePair(TAG_nameu, Nameu));
                nameValuePairs.add(new BasicNameValuePair("email1", Emailu));
                nameValuePairs.add(new BasicNameValuePair(TAG_mbu, Phnu));
                nameValuePairs.add(new BasicNameValuePair(TAG_passu, passu));
                nameValuePairs.add(new BasicNameValuePair(TAG_addu, Addu));
                nameValuePairs.add(new BasicNameValuePair(TAG_pinu, Pinu));
                nameValuePairs.add(new BasicNameValuePair(TAG_cityu, Cityu));

                jsonstr = sh.makeHttpRequest("http://washservice.example/WebService.asmx/updateprofile","POST",nameValuePairs);
                if (jsonstr != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(jsonstr);
                        success =jsonObject.getString("RespCode");
                        msg = jsonObject.getString("RespText");
                    } catch (final JSONException e) {
                        // A parse error shows a toast; the error toast from onPostExecute follows
                        // unless success was already set before the error.
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_SHORT).show());
                    }
                }else{
                    // With no response, success stays null, so onPostExecute shows the error
                    // toast.
                    return jsonstr =null;
                }
            return jsonstr;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog1.dismiss();
            // The comparison is written from the literal side, so a null success counts as failure
            // without throwing.
            if("success".equals(success))
            {
                Toast.makeText(profile.this, "Upadte Successfully",Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(profile.this, "Somting Is worng", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class Displayprofile extends AsyncTask<String,String,String> {
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The password field is not set here; only the six fetched values are copied in.
            edt_name.setText(pname);
            edt_email.setText(pemail);
            edt_city.setText(pcity);
            edt_mb_no.setText(ppno);
            edt_adress.setText(padd);
            edt_pincode.setText(ppin);
        }

        @Override
        protected String doInBackground(String... params) {

            // This local reuses the activity's class name but is only the parser used for this
            // request.
            JSONParser profile = new JSONParser();

            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("pid", pid));

            String jsonStr =profile.makeHttpRequest("http://washservice.example/webservice.asmx/getProfile","POST",nameValuePairs);

            if (jsonStr != null) {

                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String ss = jsonObj.getString("RespCode");
                    if(ss.equals("success")) {
                        JSONArray jArray = jsonObj.getJSONArray("Country");
                        // Each row overwrites the same fields, so with several rows the last one
                        // wins; an empty array leaves them null.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            pname = json_data.getString("pname");
                            padd = json_data.getString("padd");
                            ppno = json_data.getString("ppno");
                            pemail = json_data.getString("pemail");
                            ppin = json_data.getString("ppin");
                            pcity = json_data.getString("pcity");

                        }
                    }
                    else
                    {
                        // A non-success code returns early, and onPostExecute then copies the
                        // still-unset values.
                        return null;
                    }
                } catch (final JSONException  e) {
                    // The parse error toast runs on the UI thread; values parsed before the error
                    // are still shown.
                    runOnUiThread(() -> Toast.makeText(profile.this,e.toString(),Toast.LENGTH_LONG).show());
                }
            }else{
                return null;
            }
            return  jsonStr;
        }

}
}
