/*
 * Runs a membership sign-up screen. On creation it fetches the plan list into the spinner and,
 * when a pid came with the Intent, the user's current package price. Choosing a plan stores its
 * planid and fetches that plan's offer into the offer field; pressing submit runs the validators
 * and then posts the form with that planid. Each server call is its own AsyncTask: doInBackground
 * writes results into activity fields (dataplan, membercurrnt, memberoffer, success), and the
 * matching onPostExecute puts them on screen. The spinner listener indexes dataplan, so it relies
 * on the plan list having been loaded into the adapter first.
 */
package in.zenrivex.gogreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class membership extends AppCompatActivity {
    Button membersubmit, memberrequest;
    EditText edname, edph, edadress, edcar, edoff, edcurrent;
    RadioButton btnonline, btnpaytm;
    RadioGroup rgpayment;
    private AwesomeValidation awesomeValidation;
    /**
     * success holds the RespCode of the request that wrote it last; currntlist, offermembership
     * and Membersubmit all assign it, and Membersubmit's onPostExecute reads it to pick its toast.
     */
    private String success, msg;
    private String pid;
    /**
     * Form values copied out of the views by Membersubmit just before they are posted.
     */
    private String Name, Phone, Address, Car_no, Payment, Plan, Offer;
    /**
     * Parameter keys under which Membersubmit posts each form value.
     */
    private static final String TAG_name = "name";
    private static final String TAG_phone = "phone";
    private static final String TAG_add = "address";
    private static final String TAG_car = "car";
    private static final String TAG_payment = "payment";
    private static final String TAG_plan = "plan";
    private static final String TAG_offer = "offer";
    /**
     * Plans in the order the plan request returned them; the spinner adapter is built from this
     * list in the same order, so a spinner position is also an index into it.
     */
    List<Data> dataplan = new ArrayList<Data>();
    /**
     * Written by currntlist and offermembership on the worker thread, then shown by their
     * onPostExecute.
     */
    String membercurrnt,memberoffer;
    /**
     * planid of the plan chosen in the spinner, sent both to the offer lookup and with the submit;
     * null until the first selection.
     */
    private String planid;
    Spinner memspin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);

        AdView adView = findViewById(R.id.adView);
        // Devices added with addTestDevice, including the emulator, are served test ads rather
        // than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("EA568296D15C927B7705AB1492B1CC95")
                .build();
        adView.loadAd(adRequest);

        edname = findViewById(R.id.m_ed_name);
        edph = findViewById(R.id.m_ed_ph);
        edadress = findViewById(R.id.m_ed_adress);
        edcar = findViewById(R.id.m_ed_carno);
        edoff = findViewById(R.id.m_ed_offer);
        edcurrent = findViewById(R.id.m_ed_cp);
        // pid is read only when a username extra is present; without one, pid stays null and the
        // current-package lookup below never starts. The username stays in the current-package
        // field until currntlist replaces it with a price.
        if (getIntent().hasExtra("username")) {
            edcurrent.setText("" + getIntent().getStringExtra("username"));
            pid = getIntent().getStringExtra("pid");
        } else
            edcurrent.setText("Please Login To see Current Package");
        membersubmit = findViewById(R.id.m_btsubmit);
        memberrequest = findViewById(R.id.m_btnrequest);
        btnonline = findViewById(R.id.m_r_online);
        btnpaytm = findViewById(R.id.m_r_paytm);
        rgpayment = findViewById(R.id.m_rg);
        memspin = findViewById(R.id.m_spinner);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Names are letters and spaces with at most one period, e.g. "R. Kumar" passes as "R",
        // ".", " Kumar".
        awesomeValidation.addValidation(this, R.id.m_ed_name, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        // Car numbers are groups separated by single spaces, such as "MH 12 AB 1234": two
        // capitals, one or two digits, one or two capitals, then one to four digits.
        awesomeValidation.addValidation(this, R.id.m_ed_carno, "[A-Z]{2}\\s[0-9|\\s]{1,2}\\s[A-Z|\\s]{1,2}\\s[0-9]{1,4}", R.string.carnoerror);
        // Phone is 10 to 13 digits with an optional leading plus, e.g. "+919876543210" has 12
        // digits.
        awesomeValidation.addValidation(this, R.id.m_ed_ph, "^[+]?[0-9]{10,13}$", R.string.noerror);
        // Address must start with a letter or digit; after that only letters, digits, spaces and ,
        // . / # - are allowed.
        awesomeValidation.addValidation(this, R.id.m_ed_adress, "^[0-9A-Za-z][0-9A-Za-z\\s,./#-]*$", R.string.adress);

        // The spinner receives its adapter only when this task finishes, so selection events can
        // refer only to plans already in dataplan.
        new Displaymemberplan().execute();

        // Runs only for a logged-in launch, because pid is set only when the username extra
        // exists.
        if (pid != null)
            new currntlist().execute();

        memberrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(), packagewater.class);
                startActivity(i);
            }
        });

        membersubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit starts only when every validator added above passes; with the BASIC
                // style each failing field shows its own error string.
                if (awesomeValidation.validate())
                    new Membersubmit().execute();
                else
                    Toast.makeText(membership.this, "please fillup your details carefully", Toast.LENGTH_SHORT).show();

            }
        });

        memspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into dataplan because Displaymemberplan built the
                // adapter array from it in order; every new selection fetches that plan's offer
                // again.
                planid = dataplan.get(i).getPlanid();
                new offermembership().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The Up arrow acts like Back, and true is returned for every item so it counts as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Posts pid and, on a "success" RespCode, stores the cprice of each element of the Country
     * array in turn, so with several elements the last one's price is the one kept.
     */
    private class currntlist extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // When no price arrived, membercurrnt is null and the username set in onCreate stays
            // on screen.
            if (getIntent().hasExtra("username")) {
                if (membercurrnt != null)
                    edcurrent.setText("" + membercurrnt);
            } else
                edcurrent.setText("Please Login To see Current Package");
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser sh = new JSONParser();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("pid", pid));

            // Making a request to url and getting response
            String jsonStr = sh.makeHttpRequest("http://api.example/WebService.asmx/grtpackcurrnt", "POST", nameValuePairs);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // A missing RespCode or Country array throws JSONException, which ends in the
                    // catch below and shows a toast.
                    success = jsonObj.getString("RespCode");
                    if (success.equals("success")) {

                        // Getting JSON Array node
                        JSONArray jArray = jsonObj.getJSONArray("Country");

                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            membercurrnt = json_data.getString("cprice");


                            Log.d("bhoot", "" + membercurrnt);

                        }
                    } else
                        jsonStr = null;
                } catch (JSONException e) {
                    // Toasts must be shown on the UI thread, and doInBackground runs on a worker
                    // thread.
                    runOnUiThread(() -> Toast.makeText(membership.this, e.toString(), Toast.LENGTH_LONG).show());
                }

            } else {
                jsonStr = null;
            }
            // onPostExecute ignores this value; results travel through the activity fields.
            return jsonStr;
        }
    }

    /**
     * Posts the validated form to the membership insert call under a blocking progress dialog,
     * then reports the outcome from success.
     */
    private class Membersubmit extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog = new ProgressDialog(membership.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading.....");
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Name, phone, car number and address are cleared whatever the outcome; the offer
            // field is left because it belongs to the selected plan.
            edname.setText(null);
            edph.setText(null);
            edcar.setText(null);
            edadress.setText(null);
            // Any RespCode containing "success" counts as success; a null success, from no reply
            // or a parse failure, falls to the failure toast, which always gives an
            // already-registered phone number as the reason.
            if (success != null && success.contains("success")) {
                Toast.makeText(membership.this, "congratulation!!you have been membership", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(membership.this, "Fail to register beacuse phone no. is already register ", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // Values are read when the task runs, so they reflect the fields as they are at that
            // moment.
            Name = edname.getText().toString();
            Phone = edph.getText().toString();
            Car_no = edcar.getText().toString();
            Address = edadress.getText().toString();
            // Payment is the label of the online button if it is checked, otherwise the paytm
            // button's label, even when neither is checked.
            if (btnonline.isChecked())
                Payment = btnonline.getText().toString();
            else
                Payment = btnpaytm.getText().toString();
            // Plan is null if no spinner selection has happened yet.
            Plan = planid;
            Offer = edoff.getText().toString();
            // Cleared first so that a code left by another request isn't taken as this submit's
            // result.
            success = null;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair(TAG_name, Name));
            nameValuePairs.add(new BasicNameValuePair(TAG_phone, Phone));
            nameValuePairs.add(new BasicNameValuePair(TAG_car, Car_no));
            nameValuePairs.add(new BasicNameValuePair(TAG_add, Address));
            nameValuePairs.add(new BasicNameValuePair(TAG_payment, Payment));
            nameValuePairs.add(new BasicNameValuePair(TAG_plan, Plan));
            nameValuePairs.add(new BasicNameValuePair(TAG_offer, Offer));

            JSONParser sh = new JSONParser();
            // Making a request to url and getting response
            String json = sh.makeHttpRequest("http://api.example/WebService.asmx/insertmembership", "POST", nameValuePairs);

            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    success = jsonObject.getString("RespCode");
                    msg = jsonObject.getString("RespText");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else json = null;

            return json;
        }
    }

    /**
     * Fetches the offer for planid; when the Country array has several entries, the last offname
     * is the one kept.
     */
    private class offermembership extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // memberoffer is only overwritten when entries arrive, so a failed or empty lookup
            // sets the field again to the value it last held, which is null before any offer has
            // loaded.
            edoff.setText(memberoffer);
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser sh = new JSONParser();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("planid", planid));

            // Making a request to url and getting response
            String jsonStr = sh.makeHttpRequest("http://api.example/WebService.asmx/planoffer", "POST", nameValuePairs);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    success = jsonObj.getString("RespCode");
                    if (success.equals("success")) {

                        // Getting JSON Array node
                        JSONArray jArray = jsonObj.getJSONArray("Country");

                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            memberoffer = json_data.getString("offname");

                        }
                    } else
                        jsonStr = null;
                } catch (JSONException e) {
                    runOnUiThread(() -> Toast.makeText(membership.this, e.toString(), Toast.LENGTH_LONG).show());
                }

            } else {
                jsonStr = null;
            }
            return jsonStr;
        }
    }

    /**
     * Loads every plan into dataplan and then builds the spinner's adapter from those plans.
     */
    private class Displaymemberplan extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Labels are built in dataplan order so that spinner positions match dataplan indices;
            // if the request failed, the array is empty and the spinner offers nothing to pick.
            String[] array = new String[dataplan.size()];
            for (int i = 0; i < dataplan.size(); i++) {
                array[i] = dataplan.get(i).planname;

            }
            ArrayAdapter aa = new ArrayAdapter(membership.this, android.R.layout.simple_spinner_item, array);
            aa.setDropDownViewResource(R.layout.spinner_inner);
            memspin.setAdapter(aa);

        }


        @Override
        protected String doInBackground(String... strings) {
            // The plan request sends no parameters.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            JSONParser sh = new JSONParser();
            // Making a request to url and getting response
            String jsonStr = sh.makeHttpRequest("http://api.example/WebService.asmx/plan", "POST", nameValuePairs);

            // RespCode is not checked here; Country is read directly. Plans parsed before a
            // JSONException stay in dataplan because each one is appended as it is read.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray jArray = jsonObj.getJSONArray("Country");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json_data = jArray.getJSONObject(i);

                        Data pData = new Data();

                        // The server keys differ from the field names: plaid fills planid and
                        // planame fills planname.
                        pData.planid = json_data.getString("plaid");
                        pData.planname = json_data.getString("planame");

                        dataplan.add(pData);
                    }
                } catch (JSONException e) {
                    runOnUiThread(() -> Toast.makeText(membership.this, e.toString(), Toast.LENGTH_LONG).show());
                }

            }
            return jsonStr;
        }
    }
}
